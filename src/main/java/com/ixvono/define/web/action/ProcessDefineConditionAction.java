/*
 * Edits the branching conditions on the transitions that leave one node of the chart held in the
 * session. A save posts parallel arrays with one entry per transition. Each entry's variable,
 * comparison symbol, value, data type and order are written onto the matching Transition in the
 * session chart, which is then marked modified, and one index may mark the default branch. This
 * action calls no save method, so the edits stay on the session object. Every path that does not
 * return early lists the process variables and the node's outgoing transitions for the view.
 */
package com.ixvono.define.web.action;

import com.privavel.dao.ibatis.PrivaVelDAO;
import com.ixvono.common.beans.ProcessDefinition;
import com.ixvono.common.beans.Transition;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class ProcessDefineConditionAction extends ProcessDefineBaseAction
{
  private static final String CONTENT_TYPE = "";

  protected ActionForward doExecute(ActionMapping paramActionMapping, ActionForm paramActionForm, HttpServletRequest paramHttpServletRequest, HttpServletResponse paramHttpServletResponse)
    throws Exception
  {
    String operate = paramHttpServletRequest.getParameter(PrivaVelDAO.A_B_C_D("prhrfrd")) == null ? PrivaVelDAO.A_B_C_D("") : paramHttpServletRequest.getParameter(PrivaVelDAO.A_B_C_D("prhrfrd"));
    // The chart must be in the session: both the save loop and the listing below call
    // getTransitions() on it.
    ProcessDefinition localProcessDefinition = (ProcessDefinition)paramHttpServletRequest.getSession().getAttribute(PrivaVelDAO.A_B_C_D("qf"));
    // nodeID.equals is called during listing, so this parameter must be present on every path that
    // reaches it.
    String nodeID = paramHttpServletRequest.getParameter(PrivaVelDAO.A_B_C_D("ooggNB"));
    try
    {
      if (operate.equals(PrivaVelDAO.A_B_C_D("taug")))
      {
        String[] variableIDs = paramHttpServletRequest.getParameterValues(PrivaVelDAO.A_B_C_D("waqkfhkcBN"));
        String[] compareSymbols = paramHttpServletRequest.getParameterValues(PrivaVelDAO.A_B_C_D("doptfxdUreiea"));
        String[] variableValues = paramHttpServletRequest.getParameterValues(PrivaVelDAO.A_B_C_D("waqkfhkc_ig\u007fj"));
        String[] variableDataTypes = paramHttpServletRequest.getParameterValues(PrivaVelDAO.A_B_C_D("waqkfhkcMi\u007fkYu\u007fk"));
        String[] transitionIDs = paramHttpServletRequest.getParameterValues(PrivaVelDAO.A_B_C_D("utdnxmsohhDP"));
        String[] compareOrders = paramHttpServletRequest.getParameterValues(PrivaVelDAO.A_B_C_D("doptfxdI{npz"));
        String defaultIndex = paramHttpServletRequest.getParameter(PrivaVelDAO.A_B_C_D("jsGgcetl}"));
        // All arrays are indexed in step with transitionIDs, so each needs at least as many
        // entries. A shorter one throws inside the try, and transitions updated before that point
        // keep their changes.
        for (int i = 0; i < transitionIDs.length; i++)
        {
          // Looked up by ID in the chart's transition map; an unknown ID yields null and the next
          // setter throws, which the catch reports as a message.
          Transition localTransition = (Transition)localProcessDefinition.getTransitions().get(transitionIDs[i]);
          localTransition.setVariableID(variableIDs[i]);
          localTransition.setCompareSymbol(compareSymbols[i]);
          localTransition.setVariableValue(variableValues[i]);
          localTransition.setVariableDataType(variableDataTypes[i]);
          // Example: with defaultIndex "1" and three transitions, only the second gets the default
          // flag and the others the other value; without defaultIndex all three get the other
          // value; a non-numeric index throws NumberFormatException.
          if ((defaultIndex != null) && (Integer.parseInt(defaultIndex) == i))
            localTransition.setIsDefault(PrivaVelDAO.A_B_C_D("Z"));
          else
            localTransition.setIsDefault(PrivaVelDAO.A_B_C_D("O"));
          localTransition.setCompareOrder(Integer.parseInt(compareOrders[i]));
          localTransition.setIsModified(PrivaVelDAO.A_B_C_D("Z"));
        }
        // Reached only when the whole loop succeeds, since any exception skips it.
        paramHttpServletRequest.setAttribute(PrivaVelDAO.A_B_C_D("jsRcsa"), PrivaVelDAO.A_B_C_D("Z"));
      }
      else if (operate.equals(PrivaVelDAO.A_B_C_D("xtdt")))
      {
        return paramActionMapping.findForward(PrivaVelDAO.A_B_C_D("xtdt"));
      }
    }
    catch (Exception localException)
    {
      setMessage(paramHttpServletRequest, localException.getMessage());
    }
    List variableList = getWorkflowDefineObjFactory(paramHttpServletRequest).getVariableList(localProcessDefinition);
    paramHttpServletRequest.setAttribute(PrivaVelDAO.A_B_C_D("waqkfhkcEaz\u0080"), variableList);
    ArrayList localArrayList = new ArrayList();
    // Scans every transition and keeps those whose getFromNode() equals nodeID, giving the node's
    // outgoing transitions in the map's iteration order.
    Iterator localIterator = localProcessDefinition.getTransitions().values().iterator();
    while (localIterator.hasNext())
    {
      Transition localTransition = (Transition)localIterator.next();
      if (nodeID.equals(localTransition.getFromNode()))
        localArrayList.add(localTransition);
    }
    paramHttpServletRequest.setAttribute(PrivaVelDAO.A_B_C_D("utdnxmsohhGc\u0080z"), localArrayList);
    return paramActionMapping.findForward(PrivaVelDAO.A_B_C_D("mirx"));
  }
}
