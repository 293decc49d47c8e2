package com.ixvono.define.web.action;

import com.privavel.dao.ibatis.PrivaVelDAO;
import com.ixvono.common.beans.ProcessDefinition;

import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * 流程模式列表界面的操作类
 */
public class ProcessDefineMainListAction extends ProcessDefineBaseAction {
	private static final String CONTENT_TYPE = "text/html; charset=GBK";

	@Override
	protected ActionForward doExecute(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response)
			throws Exception {
		String operation = (request.getParameter(PrivaVelDAO.A_B_C_D("prhrfrd")) == null ? PrivaVelDAO.A_B_C_D(""): 
			request.getParameter(PrivaVelDAO.A_B_C_D("prhrfrd"))); // 操作方式

		String pdId = request.getParameter(PrivaVelDAO.A_B_C_D("qfLH")); // 模式的编号
		// 应用场景
		String applyClass = request.getParameter(PrivaVelDAO.A_B_C_D("brsp~Gkg|{"));
		// 流程类型
		String pdType = request.getParameter(PrivaVelDAO.A_B_C_D("qfW{ua"));

		if (operation.equals(PrivaVelDAO.A_B_C_D("eeo"))) { // 删除功能
			try {
				getWorkflowDefineObjFactory(request).deleteProcessDefine(
						pdId);
				request.setAttribute(PrivaVelDAO.A_B_C_D("jsQgcxdua"), PrivaVelDAO.A_B_C_D("Z"));
			} catch (Exception e) {
				String info = e.getMessage();
				if (info == null) {
					info = e.toString();
				}
				int index1 = 0;
				int index2 = 0;
				index1 = info.indexOf(PrivaVelDAO.A_B_C_D("PTD/7678:"));
				if (index1 > 0) {
					index2 = info.indexOf(PrivaVelDAO.A_B_C_D("\u000b"), index1);
					if (index2 < 0) {
						index2 = info.length();
					}
					info = info.substring(index1 + PrivaVelDAO.A_B_C_D("PTD/7678:").length() + 2, index2);
				}
				setMessage(request, info);
			}
        }
		
		ProcessDefinition pd = new ProcessDefinition();
		pd.setApplyClass(applyClass); // 设置访问域
		pd.setPdType(pdType); // 设置流程类型
		
		List pdList = getWorkflowDefineObjFactory(request)
				.getProcessDefineList(pd);
		request.setAttribute(PrivaVelDAO.A_B_C_D("qfokxr"), pdList);
		return mapping.findForward(PrivaVelDAO.A_B_C_D("mirx"));
	}

}
