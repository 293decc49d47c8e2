/*
 * Writes tree XML straight to the response instead of forwarding to a view. The flag parameter
 * chooses the content: the role tree from getRoleXML when it matches the decoded code, otherwise
 * the user tree from getDivUserXML for the organization of the user in the session. Returning null
 * tells Struts the response is already complete, so no forward is looked up.
 */
package com.ixvono.userRole.web.action;

import com.privavel.dao.ibatis.PrivaVelDAO;
import com.framework.common.constants.Constants;
import com.framework.domain.dto.SysUserDto;

import java.io.PrintWriter;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * 角色配置
 */
public class UserRoleLeftAction extends UserRoleBaseAction{
	//The content type of the resource
	private static final String CONTENT_TYPE = "";
	/**
	 * 执行方法
	 */
	protected ActionForward doExecute(ActionMapping mapping, ActionForm form, 
			HttpServletRequest request, HttpServletResponse response)
		throws Exception {
		
		//取当前用户所在的机构
		SysUserDto userInfo = (SysUserDto)request.getSession().getAttribute(Constants.APP_USERINFO_BEAN);
		// The session must hold the user bean; if it is missing, userInfo is null and this call
		// throws NullPointerException.
		String parent = userInfo.getOrgid(); 
		String init = request.getParameter(PrivaVelDAO.A_B_C_D("jplx"))==null? PrivaVelDAO.A_B_C_D(""): request.getParameter(PrivaVelDAO.A_B_C_D("jplx"));
		String flag = request.getParameter(PrivaVelDAO.A_B_C_D("gnde"))==null? PrivaVelDAO.A_B_C_D(""): request.getParameter(PrivaVelDAO.A_B_C_D("gnde"));
		String roleid=PrivaVelDAO.A_B_C_D("");
		String treeXML;
		
		// A missing flag is defaulted before this test, so it fails to match and the user tree is
		// built.
		if(flag.equals(PrivaVelDAO.A_B_C_D("soog"))){
			treeXML = this.getBPMUserRoleImpl(request).getRoleXML();
		}else{
			treeXML = this.getBPMUserRoleImpl(request).getDivUserXML(parent);
		}
		// Set the content type for the response
	    response.setContentType(PrivaVelDAO.A_B_C_D("ue{x,nske3+iem}}vf0UW_"));
	    // Return the XML text
	    PrintWriter out = response.getWriter();
	    out.println(treeXML);
	    
		return null;
	}
}
