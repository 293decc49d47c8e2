/*
 * Edits and shows the actions attached to one node of the process definition held in the session.
 * When operate selects the set branch, the checked values are joined into one string on the node
 * and the node is flagged as changed; the return branch forwards away at once. On every other
 * path, including after a set, the business action list for the node's business type is loaded.
 * Entries named in the node's action string are marked selected and given their transition, and
 * the node's outgoing transitions are collected for the page.
 */
package com.ixvono.define.web.action;

import com.privavel.dao.ibatis.PrivaVelDAO;
import com.ixvono.common.beans.Node;
import com.ixvono.common.beans.NodeAction;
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

public class ProcessDefineNodeActionAction extends ProcessDefineBaseAction {

  private static final String CONTENT_TYPE = "text/html; charset=GBK";

  protected ActionForward doExecute(ActionMapping mapping,
                                    ActionForm form,
                                    HttpServletRequest httpServletRequest,
                                    HttpServletResponse httpServletResponse
  ) throws Exception {
    // A missing operate parameter is replaced by A_B_C_D(""), so the equals checks below never run
    // on null.
    String operate = httpServletRequest.getParameter(PrivaVelDAO.A_B_C_D("prhrfrd"))==null?PrivaVelDAO.A_B_C_D(""):httpServletRequest.getParameter(PrivaVelDAO.A_B_C_D("prhrfrd"));
    String nodeID = httpServletRequest.getParameter(PrivaVelDAO.A_B_C_D("ooggNB"));
    ProcessDefinition processDefinition = (ProcessDefinition)httpServletRequest.getSession().getAttribute(PrivaVelDAO.A_B_C_D("qf"));
    // The node comes from the session's definition, so the edits below change that shared session
    // object; a missing definition in the session makes this line throw.
    Node node = (Node)processDefinition.getNodes().get(nodeID);
    String businessTypeID = httpServletRequest.getParameter(PrivaVelDAO.A_B_C_D("curkkavu]q{oFJ"));

    try {
      if (operate.equals(PrivaVelDAO.A_B_C_D("taug"))) { //set node action
        String a[] = httpServletRequest.getParameterValues(PrivaVelDAO.A_B_C_D("jsRgiaftnn"));
        // Values are joined in submission order, with the separator placed only between items; two
        // values x and y give x, separator, y, and no values leave an empty string.
        StringBuffer tmpAction = new StringBuffer(PrivaVelDAO.A_B_C_D(""));
        if (a!=null)
          for (int i=0;i<a.length;i++) {
            if (i>0)
              tmpAction.append(PrivaVelDAO.A_B_C_D("-"));
            tmpAction.append(a[i]);
          }
        // Replaces the node's whole action string, so any action that was not checked drops out.
        node.setNodeActions(tmpAction.toString());
        node.setIsActionModified(PrivaVelDAO.A_B_C_D("Z"));
        node.setIsModified(PrivaVelDAO.A_B_C_D("Z"));
        httpServletRequest.setAttribute(PrivaVelDAO.A_B_C_D("jsRcsa"),PrivaVelDAO.A_B_C_D("Z"));
      }
      else if (operate.equals(PrivaVelDAO.A_B_C_D("xtdt"))) { //return
        return mapping.findForward(PrivaVelDAO.A_B_C_D("xtdt"));
      }
    } catch (Exception e) {
      setMessage(httpServletRequest,e.getMessage());
    }

    NodeAction nodeaction = new NodeAction();
    // Holds the node's action string, either just set or unchanged, and is read back into actions
    // after the factory call.
    nodeaction.setActionID(node.getNodeActions());
    nodeaction.setBusinessTypeID(businessTypeID);
    List nodeActionList = getWorkflowDefineObjFactory(httpServletRequest).getBusinessNodeActionList(nodeaction);
    String actions = nodeaction.getActionID();
    // Action strings of two characters or fewer are skipped, so no entry is marked selected.
    if (actions!=null&&actions.length()>2) {
      String actionID[] = actions.split(PrivaVelDAO.A_B_C_D("-"));
      if (actionID!=null&&actionID.length>0) {
        for (int i=0;i<actionID.length;i++) {
          // Each entry is split again; its first part is matched against the list's action ids,
          // and a second part becomes the transition id only when the split gives exactly two
          // parts.
          String t[] = actionID[i].split(PrivaVelDAO.A_B_C_D("\""));
          if (t!=null) {
            for (int j=0;j<nodeActionList.size();j++) {
              NodeAction tmpObj = (NodeAction)nodeActionList.get(j);
              // Every list item with a matching id is marked, so matching duplicates in the list
              // are all selected.
              if (tmpObj.getActionID().equals(t[0])) {
                tmpObj.setIsSelected(PrivaVelDAO.A_B_C_D("Z"));
                if (t.length==2) {
                  tmpObj.setTransitionID(t[1]);
                }
              }
            }
          }
        }
      }
    }

    httpServletRequest.setAttribute(PrivaVelDAO.A_B_C_D("mirx"),nodeActionList);

    ArrayList translist = new ArrayList();
    // Keeps only transitions whose from-node equals nodeID, in the map's iteration order.
    Iterator it = processDefinition.getTransitions().values().iterator();
    while (it.hasNext()) {
      Transition trans = (Transition)it.next();
      if (nodeID.equals(trans.getFromNode()))
        translist.add(trans);
    }
    httpServletRequest.setAttribute(PrivaVelDAO.A_B_C_D("utdnxmsohhGc\u0080z"),translist);

    return mapping.findForward(PrivaVelDAO.A_B_C_D("mirx"));
  }
}
