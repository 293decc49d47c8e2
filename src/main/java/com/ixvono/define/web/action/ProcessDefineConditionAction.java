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
    String str1 = paramHttpServletRequest.getParameter(PrivaVelDAO.A_B_C_D("prhrfrd")) == null ? PrivaVelDAO.A_B_C_D("") : paramHttpServletRequest.getParameter(PrivaVelDAO.A_B_C_D("prhrfrd"));
    ProcessDefinition localProcessDefinition = (ProcessDefinition)paramHttpServletRequest.getSession().getAttribute(PrivaVelDAO.A_B_C_D("qf"));
    String str2 = paramHttpServletRequest.getParameter(PrivaVelDAO.A_B_C_D("ooggNB"));
    try
    {
      if (str1.equals(PrivaVelDAO.A_B_C_D("taug")))
      {
        String[] arrayOfString1 = paramHttpServletRequest.getParameterValues(PrivaVelDAO.A_B_C_D("waqkfhkcBN"));
        String[] arrayOfString2 = paramHttpServletRequest.getParameterValues(PrivaVelDAO.A_B_C_D("doptfxdUreiea"));
        String[] arrayOfString3 = paramHttpServletRequest.getParameterValues(PrivaVelDAO.A_B_C_D("waqkfhkc_ig\u007fj"));
        String[] arrayOfString4 = paramHttpServletRequest.getParameterValues(PrivaVelDAO.A_B_C_D("waqkfhkcMi\u007fkYu\u007fk"));
        String[] arrayOfString5 = paramHttpServletRequest.getParameterValues(PrivaVelDAO.A_B_C_D("utdnxmsohhDP"));
        String[] arrayOfString6 = paramHttpServletRequest.getParameterValues(PrivaVelDAO.A_B_C_D("doptfxdI{npz"));
        String str3 = paramHttpServletRequest.getParameter(PrivaVelDAO.A_B_C_D("jsGgcetl}"));
        for (int i = 0; i < arrayOfString5.length; i++)
        {
          Transition localTransition = (Transition)localProcessDefinition.getTransitions().get(arrayOfString5[i]);
          localTransition.setVariableID(arrayOfString1[i]);
          localTransition.setCompareSymbol(arrayOfString2[i]);
          localTransition.setVariableValue(arrayOfString3[i]);
          localTransition.setVariableDataType(arrayOfString4[i]);
          if ((str3 != null) && (Integer.parseInt(str3) == i))
            localTransition.setIsDefault(PrivaVelDAO.A_B_C_D("Z"));
          else
            localTransition.setIsDefault(PrivaVelDAO.A_B_C_D("O"));
          localTransition.setCompareOrder(Integer.parseInt(arrayOfString6[i]));
          localTransition.setIsModified(PrivaVelDAO.A_B_C_D("Z"));
        }
        paramHttpServletRequest.setAttribute(PrivaVelDAO.A_B_C_D("jsRcsa"), PrivaVelDAO.A_B_C_D("Z"));
      }
      else if (str1.equals(PrivaVelDAO.A_B_C_D("xtdt")))
      {
        return paramActionMapping.findForward(PrivaVelDAO.A_B_C_D("xtdt"));
      }
    }
    catch (Exception localException)
    {
      setMessage(paramHttpServletRequest, localException.getMessage());
    }
    List localList1 = getWorkflowDefineObjFactory(paramHttpServletRequest).getVariableList(localProcessDefinition);
    paramHttpServletRequest.setAttribute(PrivaVelDAO.A_B_C_D("waqkfhkcEaz\u0080"), localList1);
    ArrayList localArrayList = new ArrayList();
    Iterator localIterator = localProcessDefinition.getTransitions().values().iterator();
    while (localIterator.hasNext())
    {
      Transition localTransition = (Transition)localIterator.next();
      if (str2.equals(localTransition.getFromNode()))
        localArrayList.add(localTransition);
    }
    paramHttpServletRequest.setAttribute(PrivaVelDAO.A_B_C_D("utdnxmsohhGc\u0080z"), localArrayList);
    return paramActionMapping.findForward(PrivaVelDAO.A_B_C_D("mirx"));
  }
}
