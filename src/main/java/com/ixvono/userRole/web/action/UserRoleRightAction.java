/*
 * Shows and saves assignments between roles and users. The flag parameter picks the direction: in
 * role mode, updateRoleUser receives the session user's organization, pId and the selected ids;
 * otherwise updateUserRole receives pId and the selected ids. The save runs only when init matches
 * the decoded code, and success or failure becomes a request message. In every case, the selection
 * list for pId is then loaded in the same direction and the list forward is returned.
 */
package com.ixvono.userRole.web.action;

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
 * 设定用户与角色关系Action
 */
public class UserRoleRightAction extends UserRoleBaseAction{
	//The content type of the resource
	private static final String CONTENT_TYPE = "text/html; charset=GBK";
	/**
	 * 执行方法
	 */
	protected ActionForward doExecute(ActionMapping mapping, ActionForm form, 
			HttpServletRequest request, HttpServletResponse response)
		throws Exception {
		//取当前用户所在的机构
		SysUserDto userInfo = (SysUserDto)request.getSession().getAttribute(Constants.APP_USERINFO_BEAN);
		// A missing session user makes userInfo null, and this call throws NullPointerException.
		String parent = userInfo.getOrgid(); 
		String init = request.getParameter(PrivaVelDAO.A_B_C_D("jplx"))==null? PrivaVelDAO.A_B_C_D(""): request.getParameter(PrivaVelDAO.A_B_C_D("jplx"));
		String flag = request.getParameter(PrivaVelDAO.A_B_C_D("gnde"))==null? PrivaVelDAO.A_B_C_D(""): request.getParameter(PrivaVelDAO.A_B_C_D("gnde"));
		// Unlike init and flag, pId is not defaulted and may reach the facade as null.
		String pId =request.getParameter(PrivaVelDAO.A_B_C_D("qIg")); 
		try{
			if(init.equals(PrivaVelDAO.A_B_C_D("taug"))){
				// getParameterValues returns null when no value was submitted, and that null is
				// passed on unchanged.
				String[] selectedIDs = request.getParameterValues(PrivaVelDAO.A_B_C_D("teoghrddBN")); 
				if(flag.equals(PrivaVelDAO.A_B_C_D("soog"))){
					/*角色添加*/
					this.getBPMUserRoleImpl(request).updateRoleUser(parent, pId, selectedIDs);
				}else{
					/*用户添加*/
					this.getBPMUserRoleImpl(request).updateUserRole(pId, selectedIDs);
				}
				// This line is reached only if the update did not throw, so the success message
				// and an error message never appear together for one save.
				this.setMessage(request,PrivaVelDAO.A_B_C_D("\u6571\u6370\u4fe0\u5b5c\u6215\u529b"));
			}
		}catch(Exception e){
			this.setMessage(request, e.getMessage());
		}
		List list = null;
		// This uses the same flag test as the save, so the list shown matches the direction just
		// saved.
		if(flag.equals(PrivaVelDAO.A_B_C_D("soog"))){
			list = this.getBPMUserRoleImpl(request).getRoleSelectedUserList(parent, pId);
		}
		else
		{
			list = this.getBPMUserRoleImpl(request).getUserSelectedRoleList(pId);
		}
		request.setAttribute(PrivaVelDAO.A_B_C_D("mirx"),list);
		return (mapping.findForward(PrivaVelDAO.A_B_C_D("mirx"))); 
	}
}
