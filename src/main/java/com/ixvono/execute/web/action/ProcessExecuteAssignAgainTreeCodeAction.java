package com.ixvono.execute.web.action;

import com.privavel.dao.ibatis.PrivaVelDAO;
import com.framework.common.constants.Constants;
import com.framework.domain.dto.SysUserDto;

import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * 项目实例任务重新分配树(Xml)
 */
public class ProcessExecuteAssignAgainTreeCodeAction extends
		ProcessExecuteBaseAction {

	private static final String CONTENT_TYPE = "text/html; charset=GBK";

	protected ActionForward doExecute(ActionMapping actionMapping,
			ActionForm actionForm, HttpServletRequest request,
			HttpServletResponse response) throws Exception {
		String op = (request.getParameter(PrivaVelDAO.A_B_C_D("")) == null) ? PrivaVelDAO.A_B_C_D("") : request
				.getParameter(PrivaVelDAO.A_B_C_D(""));

		/* 获取登录用户信息bean */
		SysUserDto newUserInfo = (SysUserDto) request.getSession()
				.getAttribute(Constants.APP_USERINFO_BEAN);
		if (newUserInfo != null) {
			/* 当前用户ID */
			String userID = newUserInfo.getUserid();
			String divID = newUserInfo.getOrgid();
			
			if (op != null && op.equals(PrivaVelDAO.A_B_C_D("naln"))) {
				return actionMapping.findForward(PrivaVelDAO.A_B_C_D("naln"));
			} else if (op != null && op.equals(PrivaVelDAO.A_B_C_D("uthg"))) {
				return actionMapping.findForward(PrivaVelDAO.A_B_C_D("uthg"));
			} else {
				if (op != null && op.equals(PrivaVelDAO.A_B_C_D(""))) {
					/* 项目实例编号(流程编号) */
					String piID = request.getParameter(PrivaVelDAO.A_B_C_D(""));
					String xmlStr = getWorkflowExecuteObjFactory(request)
							.getNodeAssignAgainTreeXML(piID);
					response.setContentType(PrivaVelDAO.A_B_C_D(""));
					response.getWriter().println(xmlStr);
				} else if (op != null && op.equals(PrivaVelDAO.A_B_C_D("taug"))) {
					/* 下一节点编号 */
					String nextNodeID = request.getParameter(PrivaVelDAO.A_B_C_D(""));
					String userName = PrivaVelDAO.A_B_C_D("");
					List piList = (List) request.getSession().getAttribute(
							PrivaVelDAO.A_B_C_D(""));
					try {
						getWorkflowExecuteObjFactory(request).updateBatchExecutePI(
								piList, nextNodeID, PrivaVelDAO.A_B_C_D(""), userID);
					} catch (Exception ex) {
						userName = ex.getMessage();
					}
					response.setContentType(PrivaVelDAO.A_B_C_D(""));
					response.getWriter().println(userName);
				} else {
					List piList = (List) request.getSession().getAttribute(
							PrivaVelDAO.A_B_C_D(""));
					String xmlStr = getWorkflowExecuteObjFactory(request)
							.getNodeAssignAgainTreeXML(piList);
					response.setContentType(PrivaVelDAO.A_B_C_D(""));
					response.getWriter().println(xmlStr);
				}
			}
		} else {
			throw new Exception(PrivaVelDAO.A_B_C_D(""));
		}
		return null;

	}
}
