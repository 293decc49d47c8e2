/*
 * Gives the process-definition actions one WorkflowDefineFacade fetched from the Spring web
 * application context when Struts assigns the servlet, plus a helper that appends messages to a
 * list kept per request.
 */
package com.ixvono.define.web.action;

import com.privavel.dao.ibatis.PrivaVelDAO;
import com.framework.web.action.BaseAction;
import com.ixvono.define.domain.logic.WorkflowDefineFacade;

import java.util.ArrayList;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionServlet;
import org.springframework.web.context.support.WebApplicationContextUtils;

public abstract class ProcessDefineBaseAction extends BaseAction
{
  /**
   * Package-private; stays null until setServlet runs with a non-null servlet.
   */
  WorkflowDefineFacade workflowDefineObjFactory;

  /**
   * Ignores the request and returns the cached facade.
   */
  public WorkflowDefineFacade getWorkflowDefineObjFactory(HttpServletRequest paramHttpServletRequest)
  {
    return this.workflowDefineObjFactory;
  }

  public void setServlet(ActionServlet paramActionServlet)
  {
    super.setServlet(paramActionServlet);
    // getRequiredWebApplicationContext throws when no root context is registered, so a missing
    // Spring setup fails here rather than on first use.
    if (paramActionServlet != null)
      this.workflowDefineObjFactory = ((WorkflowDefineFacade)WebApplicationContextUtils.getRequiredWebApplicationContext(paramActionServlet.getServletContext()).getBean(PrivaVelDAO.A_B_C_D("xoqicjjqMmmcciHca~")));
  }

  public void setMessage(HttpServletRequest paramHttpServletRequest, String paramString)
  {
    // Request attributes last one request, so messages do not carry over; the first call creates
    // the list.
    ArrayList localArrayList = (ArrayList)paramHttpServletRequest.getAttribute(PrivaVelDAO.A_B_C_D("nerqfcdu"));
    if (localArrayList == null)
    {
      localArrayList = new ArrayList();
      paramHttpServletRequest.setAttribute(PrivaVelDAO.A_B_C_D("nerqfcdu"), localArrayList);
    }
    localArrayList.add(paramString);
  }
}
