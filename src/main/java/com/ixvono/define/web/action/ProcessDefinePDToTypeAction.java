/*
 * Saves which types a process definition maps to, then reloads the type list for the page. The set
 * branch passes the checked values and the process id to the factory and sets a result message.
 * The return branch forwards at once, and any other operate value just redisplays the list.
 */
package com.ixvono.define.web.action;

import com.privavel.dao.ibatis.PrivaVelDAO;

import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class ProcessDefinePDToTypeAction extends ProcessDefineBaseAction {

  private static final String CONTENT_TYPE = "text/html; charset=GBK";

  protected ActionForward doExecute(ActionMapping mapping,
                                    ActionForm form,
                                    HttpServletRequest httpServletRequest,
                                    HttpServletResponse httpServletResponse
  ) throws Exception {
    String operate = httpServletRequest.getParameter(PrivaVelDAO.A_B_C_D("prhrfrd"))==null?PrivaVelDAO.A_B_C_D(""):httpServletRequest.getParameter(PrivaVelDAO.A_B_C_D("prhrfrd"));
    String businessTypeID = httpServletRequest.getParameter(PrivaVelDAO.A_B_C_D("curkkavu]q{oFJ"));
    String processDefineID = httpServletRequest.getParameter(PrivaVelDAO.A_B_C_D("qfLH"));
    try {
      if (operate.equals(PrivaVelDAO.A_B_C_D("taug"))) { //save process-to-type mapping
        String typeIDs[] = httpServletRequest.getParameterValues(PrivaVelDAO.A_B_C_D("jsRgiaftnn"));
        // typeIDs is null when nothing is checked, and it is passed on as is.
        getWorkflowDefineObjFactory(httpServletRequest).insertPDToType(processDefineID,typeIDs);
        setMessage(httpServletRequest,PrivaVelDAO.A_B_C_D("\u6571\u6370\u4fe0\u5b5c\u6215\u529b"));
      }
      else if (operate.equals(PrivaVelDAO.A_B_C_D("xtdt"))) { //return
        return mapping.findForward(PrivaVelDAO.A_B_C_D("xtdt"));
      }
    } catch (Exception e) {
      // A failed save shows the exception message and the list is still redisplayed.
      setMessage(httpServletRequest,e.getMessage());
    }
    // Built on every path that does not return, so after a set the page shows the stored state.
    List divOrProTypeList = getWorkflowDefineObjFactory(httpServletRequest).
                                    getDivOrProTypeList(businessTypeID,processDefineID);

    httpServletRequest.setAttribute(PrivaVelDAO.A_B_C_D("mirx"),divOrProTypeList);
    return mapping.findForward(PrivaVelDAO.A_B_C_D("mirx"));
  }
}
