/*
 * Serves the task-reassignment tree and the batch reassignment submit as one Struts action. It
 * requires a user bean in the session, then chooses a path by the op parameter: two values only
 * forward to a mapped view, one writes tree XML for a single instance id, one runs a batch
 * execution over the instance list held in the session and writes a result line, and any other
 * value writes tree XML for that session list. Every path that writes output ends by returning
 * null.
 */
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
		// op falls back to a default value when the parameter is absent, so the comparisons below
		// always have a string to test.
		String op = (request.getParameter(PrivaVelDAO.A_B_C_D("prhrfrd")) == null) ? PrivaVelDAO.A_B_C_D("") : request
				.getParameter(PrivaVelDAO.A_B_C_D("prhrfrd"));

		/* 获取登录用户信息bean */
		SysUserDto newUserInfo = (SysUserDto) request.getSession()
				.getAttribute(Constants.APP_USERINFO_BEAN);
		// With no user bean in the session the request fails with an exception, and no facade call
		// is made.
		if (newUserInfo != null) {
			/* 当前用户ID */
			String userID = newUserInfo.getUserid();
			String divID = newUserInfo.getOrgid();
			
			// These two op values only forward to a mapped view and write nothing to the response.
			if (op != null && op.equals(PrivaVelDAO.A_B_C_D("naln"))) {
				return actionMapping.findForward(PrivaVelDAO.A_B_C_D("naln"));
			} else if (op != null && op.equals(PrivaVelDAO.A_B_C_D("uthg"))) {
				return actionMapping.findForward(PrivaVelDAO.A_B_C_D("uthg"));
			} else {
				if (op != null && op.equals(PrivaVelDAO.A_B_C_D("djlpa"))) {
					/* 项目实例编号(流程编号) */
					String nodeValue = request.getParameter(PrivaVelDAO.A_B_C_D("ooggSeksn"));
					// The instance id comes from a request parameter, and the String overload
					// builds the tree for that one instance.
					String xmlStr = getWorkflowExecuteObjFactory(request)
							.getNodeAssignAgainTreeXML(nodeValue);
					response.setContentType(PrivaVelDAO.A_B_C_D("ue{x,nske3+iem}}vf0UW_"));
					response.getWriter().println(xmlStr);
				} else if (op != null && op.equals(PrivaVelDAO.A_B_C_D("taug"))) {
					/* 下一节点编号 */
					String assignObjList = request.getParameter(PrivaVelDAO.A_B_C_D("bsrkdlJfcFdyy"));
					// userName is the reply text: it keeps its fixed value unless
					// updateBatchExecutePI throws, in which case it carries the exception message,
					// so the client reads the failure as text rather than getting an error page.
					String userName = PrivaVelDAO.A_B_C_D("pk");
					// The instance list must have been stored in the session under this key by an
					// earlier request; the default branch reads the same key.
					List piList = (List) request.getSession().getAttribute(
							PrivaVelDAO.A_B_C_D("bsrkdlWOEaz\u0080"));
					try {
						// The request parameter is passed as the next-node argument, together with
						// a fixed action value and the session user's id.
						getWorkflowExecuteObjFactory(request).updateBatchExecutePI(
								piList, assignObjList, PrivaVelDAO.A_B_C_D("Z"), userID);
					} catch (Exception ex) {
						userName = ex.getMessage();
					}
					response.setContentType(PrivaVelDAO.A_B_C_D("ue{x,nske3+iem}}vf0UW_"));
					response.getWriter().println(userName);
				} else {
					List piList = (List) request.getSession().getAttribute(
							PrivaVelDAO.A_B_C_D("bsrkdlWOEaz\u0080"));
					String xmlStr = getWorkflowExecuteObjFactory(request)
							.getNodeAssignAgainTreeXML(piList);
					response.setContentType(PrivaVelDAO.A_B_C_D("ue{x,nske3+iem}}vf0UW_"));
					response.getWriter().println(xmlStr);
				}
			}
		} else {
			throw new Exception(PrivaVelDAO.A_B_C_D("\u7cfc\u7edf\u4f19\u8bdf\u8fc4\u671b\uff0b\u8bf1\u9009\u51f4\u7cf2\u7ed5\u91c2\u65be\u7676\u964a"));
		}
		// Returning null tells Struts the response has already been written, so no forward takes
		// place.
		return null;

	}
}
