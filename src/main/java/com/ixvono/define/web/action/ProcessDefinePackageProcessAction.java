/*
 * Manages which processes belong to a package, can delete a process definition, and then lists the
 * package's processes. The set branch builds the same kind of wrapped id string as the
 * package-node action, then deletes and re-inserts the package's entries, so the submitted
 * selection replaces rather than adds. A separate branch deletes a process definition by id alone.
 * The package's process list and the servlet path without its leading character are passed to the
 * page.
 */
package com.ixvono.define.web.action;

import com.privavel.dao.ibatis.PrivaVelDAO;
import com.ixvono.common.beans.BusinessPackage;

import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class ProcessDefinePackageProcessAction extends ProcessDefineBaseAction {

  private static final String CONTENT_TYPE = "text/html; charset=GBK";

  protected ActionForward doExecute(ActionMapping mapping,
                                    ActionForm form,
                                    HttpServletRequest httpServletRequest,
                                    HttpServletResponse httpServletResponse
  ) throws Exception {
    String operate = httpServletRequest.getParameter(PrivaVelDAO.A_B_C_D("prhrfrd"))==null?PrivaVelDAO.A_B_C_D(""):httpServletRequest.getParameter(PrivaVelDAO.A_B_C_D("prhrfrd"));
    try {
      if (operate.equals(PrivaVelDAO.A_B_C_D("taug"))) { //save package nodes
        String a[] = httpServletRequest.getParameterValues(PrivaVelDAO.A_B_C_D("jsRgiaftnn"));
        String processID = httpServletRequest.getParameter(PrivaVelDAO.A_B_C_D("qfLH"));
        String packageID = httpServletRequest.getParameter(PrivaVelDAO.A_B_C_D("qabifcdOM"));
        // Starts from one prefix value; each checked id is then added between a leading and a
        // trailing wrapper, and with none checked only the prefix is stored.
        StringBuffer tmpAction = new StringBuffer(PrivaVelDAO.A_B_C_D("('"));
        if (a!=null)
          for (int i=0;i<a.length;i++) {
            tmpAction.append(new StringBuffer(PrivaVelDAO.A_B_C_D("-'")).append(a[i]).append(PrivaVelDAO.A_B_C_D("(")).toString());
          }
        BusinessPackage businessPackage = new BusinessPackage();
        businessPackage.setPackageID(packageID);
        businessPackage.setPdID(processID);
        businessPackage.setNodeID(tmpAction.toString());
        // Delete is called before insert so the submitted set replaces what was stored; if insert
        // then throws, the delete has already run and only a message is shown.
        getWorkflowDefineObjFactory(httpServletRequest).deletePackageProcess(businessPackage);
        getWorkflowDefineObjFactory(httpServletRequest).insertPackageProcess(businessPackage);
        setMessage(httpServletRequest,PrivaVelDAO.A_B_C_D("\u6571\u6370\u4fe0\u5b5c\u6215\u529b"));
      }
      else if (operate.equals(PrivaVelDAO.A_B_C_D("xtdt"))) { //return
        return mapping.findForward(PrivaVelDAO.A_B_C_D("xtdt"));
      }
      else if (operate.equals(PrivaVelDAO.A_B_C_D("eeo"))) {
        // Only the process id is passed to this delete, with no package id.
        String processID = httpServletRequest.getParameter(PrivaVelDAO.A_B_C_D("qfLH"));
        getWorkflowDefineObjFactory(httpServletRequest).deleteProcessDefine(processID);
      }
    } catch (Exception e) {
      // Errors from any branch become a message, and the list below still loads.
      setMessage(httpServletRequest,e.getMessage());
    }

    String processID = httpServletRequest.getParameter(PrivaVelDAO.A_B_C_D("qfLH"));
    String packageID = httpServletRequest.getParameter(PrivaVelDAO.A_B_C_D("qabifcdOM"));

    List packageprocesslist =
        getWorkflowDefineObjFactory(httpServletRequest).getPackageProcessList(packageID);
    httpServletRequest.setAttribute(PrivaVelDAO.A_B_C_D("qfokxr"),packageprocesslist);

    // substring(1) drops the first character of the servlet path, so "/x.do" gives "x.do"; an
    // empty servlet path makes it throw.
    String servletName = httpServletRequest.getServletPath().substring(1);
    httpServletRequest.setAttribute(PrivaVelDAO.A_B_C_D("marxRXK"),servletName);
    return mapping.findForward(PrivaVelDAO.A_B_C_D("mirx"));
  }
}
