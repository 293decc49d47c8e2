/*
 * Handles a deploy request for one process definition by its id. It loads the definition's node
 * list through the base action's factory and saves the deployment only when that list has entries.
 * It then writes either the success text or the exception message straight into the response body
 * instead of forwarding to a view.
 */
package com.ixvono.define.web.action;

import com.privavel.dao.ibatis.PrivaVelDAO;

import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * 流程部署
 */
public class ProcessDefineDeployAction extends ProcessDefineBaseAction  {
  private static final String CONTENT_TYPE = "text/html; charset=GBK";

  @Override
protected ActionForward doExecute(ActionMapping mapping, ActionForm form,
	      HttpServletRequest request, HttpServletResponse response) throws Exception {
    String operation = (request.getParameter(PrivaVelDAO.A_B_C_D("prhrfrd"))==null?PrivaVelDAO.A_B_C_D(""):request.getParameter(PrivaVelDAO.A_B_C_D("prhrfrd")));                      //操作方式
	String info;

    //模式的编号
    String pdId = request.getParameter(PrivaVelDAO.A_B_C_D("qfLH"));
    String errorMessage = PrivaVelDAO.A_B_C_D("");

    try {
      List nodeList = getWorkflowDefineObjFactory(request).getNodeList(pdId);
      // A null or empty node list throws into the catch below, so savePDDeploy is skipped and the
      // thrown message becomes the response text.
      if(nodeList == null || nodeList.size() <= 0){
        throw new Exception(PrivaVelDAO.A_B_C_D("\u6d42\u7a0b\u4e30\u6ca3\u670e\u5ba0\u4e50\u4efd\u4f5e\u5bf1\u8c6c(\u4e02\u80f1\u90e7\u7f7e"));
      }
      getWorkflowDefineObjFactory(request).savePDDeploy(pdId);
      info = PrivaVelDAO.A_B_C_D("\u6d42\u7a0b\u90eb\u7f72\u6215\u529b");
    }
    catch (Exception e) {
      setMessage(request,e.getMessage());
      info = e.getMessage();
    }

    response.setContentType(PrivaVelDAO.A_B_C_D("ue{x,nske3+iem}}vf0UW_"));
      response.getWriter().println(info);
    // Returning null tells Struts the response is already written, so no forward is looked up.
    return null;
  }


}
