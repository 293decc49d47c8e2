/*
 * Adds, edits and deletes business packages belonging to a process definition, dispatching on opt.
 * Two values only forward to the edit page, one of them after loading the package name into a
 * request attribute. The insert, update and delete branches write through the factory, set a
 * request attribute, and fall through to reload the package list. That list is stored in the
 * session rather than the request, so it outlives this request.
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

public class ProcessDefinePackageAction extends ProcessDefineBaseAction {

  private static final String CONTENT_TYPE = "text/html; charset=GBK";

  protected ActionForward doExecute(ActionMapping mapping,
                                    ActionForm form,
                                    HttpServletRequest httpServletRequest,
                                    HttpServletResponse httpServletResponse
  ) throws Exception {
    String opt = httpServletRequest.getParameter(PrivaVelDAO.A_B_C_D("prhrfrd"))==null?PrivaVelDAO.A_B_C_D(""):httpServletRequest.getParameter(PrivaVelDAO.A_B_C_D("prhrfrd"));
    try {
      if (opt.equals(PrivaVelDAO.A_B_C_D("bfg"))) {
        httpServletRequest.getParameter(PrivaVelDAO.A_B_C_D("qabifcdJjep"));
        // Forwards to the edit page with no package loaded, as for a new entry.
        return mapping.findForward(PrivaVelDAO.A_B_C_D("fflx"));
      }
      else if (opt.equals(PrivaVelDAO.A_B_C_D("bfgQftd"))) {
        String packagename = httpServletRequest.getParameter(PrivaVelDAO.A_B_C_D("qabifcdJjep"));
        String processid = httpServletRequest.getParameter(PrivaVelDAO.A_B_C_D("qfLH"));
        BusinessPackage businesspackage = new BusinessPackage();
        businesspackage.setPdID(processid);
        businesspackage.setPackageName(packagename);
        getWorkflowDefineObjFactory(httpServletRequest).insertPackage(businesspackage);
        // The insert, update and delete branches each set this attribute to the same value.
        httpServletRequest.setAttribute(PrivaVelDAO.A_B_C_D("jsQgcxdua^yoj"),PrivaVelDAO.A_B_C_D("Z"));
      }
      else if (opt.equals(PrivaVelDAO.A_B_C_D("fflx"))) {
        String packageid = httpServletRequest.getParameter(PrivaVelDAO.A_B_C_D("qabifcdOM"));
        BusinessPackage businesspackage =
            getWorkflowDefineObjFactory(httpServletRequest).getPackageInfo(packageid);
        httpServletRequest.setAttribute(PrivaVelDAO.A_B_C_D("qabifcdJjep"),businesspackage.getPackageName());
        return mapping.findForward(PrivaVelDAO.A_B_C_D("fflx"));
      }
      else if (opt.equals(PrivaVelDAO.A_B_C_D("fflxXeqc"))) {
        String packagename = httpServletRequest.getParameter(PrivaVelDAO.A_B_C_D("qabifcdJjep"));
        String processid = httpServletRequest.getParameter(PrivaVelDAO.A_B_C_D("qfLH"));
        String packageid = httpServletRequest.getParameter(PrivaVelDAO.A_B_C_D("qabifcdOM"));
        BusinessPackage businesspackage = new BusinessPackage();
        // Unlike insert, update sets the package id alongside the process id and name.
        businesspackage.setPackageID(packageid);
        businesspackage.setPdID(processid);
        businesspackage.setPackageName(packagename);
        getWorkflowDefineObjFactory(httpServletRequest).updatePackage(businesspackage);
        httpServletRequest.setAttribute(PrivaVelDAO.A_B_C_D("jsQgcxdua^yoj"),PrivaVelDAO.A_B_C_D("Z"));
      }
      else if (opt.equals(PrivaVelDAO.A_B_C_D("eeogqa"))) {
        String packageid = httpServletRequest.getParameter(PrivaVelDAO.A_B_C_D("qabifcdOM"));
        getWorkflowDefineObjFactory(httpServletRequest).deletePackage(packageid);
        httpServletRequest.setAttribute(PrivaVelDAO.A_B_C_D("jsQgcxdua^yoj"),PrivaVelDAO.A_B_C_D("Z"));
      }

      // Read again here because the branch copies are out of scope; the delete branch also relies
      // on this parameter for the reload.
      String processid = httpServletRequest.getParameter(PrivaVelDAO.A_B_C_D("qfLH"));
      List packagelist =
          getWorkflowDefineObjFactory(httpServletRequest).
              getPackageList(processid);
      // Stored in session scope, replacing any earlier list under the same key.
      httpServletRequest.getSession().setAttribute(PrivaVelDAO.A_B_C_D("mirx"),packagelist);

      return mapping.findForward(PrivaVelDAO.A_B_C_D("mirx"));
    } catch (Exception e) {
      // Any failure, including in the reload, becomes a message; the same forward is used, but the
      // session list is not refreshed on that path.
      setMessage(httpServletRequest,e.getMessage());
    }
    return mapping.findForward(PrivaVelDAO.A_B_C_D("mirx"));
  }
}
