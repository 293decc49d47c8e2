/*
 * Handles role maintenance requests: an operation code from the request selects one of two
 * forwards to the edit view (one of which first loads a role by id), or an insert, update or
 * delete of a role through the facade held by UserRoleBaseAction. Insert and update first ask the
 * facade whether the role name already exists and throw to abort when it does. Any exception
 * inside the branches becomes a request message through setMessage instead of leaving the method.
 * After a change, or when no branch matches, the role list is reloaded and the list forward is
 * returned, so the page shows the current roles.
 */
package com.ixvono.userRole.web.action;

import com.privavel.dao.ibatis.PrivaVelDAO;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * 角色设置
 */
public class RoleAction extends UserRoleBaseAction{
	//The content type of the resource
	private static final String CONTENT_TYPE = "text/html; charset=GBK";
	/**
	 * 执行方法
	 */
	protected ActionForward doExecute(ActionMapping mapping, ActionForm form, 
			HttpServletRequest request, HttpServletResponse response)
		throws Exception {
		// A missing operation parameter is replaced by a decoded default, so the equals calls
		// below never see null; a value matching no branch falls straight through to the list
		// view.
		String operate = request.getParameter(PrivaVelDAO.A_B_C_D("prhrfrd"))==null? PrivaVelDAO.A_B_C_D(""): request.getParameter(PrivaVelDAO.A_B_C_D("prhrfrd"));
		try{
			if(operate.equals(PrivaVelDAO.A_B_C_D("bfg"))){
				// Returns the same forward as the load branch but sets no role attribute, so the
				// view gets no existing role.
				return (mapping.findForward(PrivaVelDAO.A_B_C_D("fflx")));
			}else if(operate.equals(PrivaVelDAO.A_B_C_D("bfgQftd"))){
				String strRoleName = request.getParameter(PrivaVelDAO.A_B_C_D("soogKelc"));
				Map mapRole = new HashMap();
				mapRole.put(PrivaVelDAO.A_B_C_D("soogKelc"),strRoleName);
				// The same map is passed to the name check and then to the insert, so both see the
				// same name.
				boolean retflag =this.getBPMUserRoleImpl(request).checkBPMRoleNameExist(mapRole);
				if(retflag){
					// Throwing here skips the insert; the catch below turns the text into a
					// message and the list is still shown.
					throw new Exception(PrivaVelDAO.A_B_C_D("\u8be6\u89d4\u8271\u540f\u5df7\u5b5e\u572f"));
				}
				this.getBPMUserRoleImpl(request).insertBPMRole(mapRole);
			}else if(operate.equals(PrivaVelDAO.A_B_C_D("fflx"))){
				String strId = request.getParameter(PrivaVelDAO.A_B_C_D("soogNB"));
				Map role = this.getBPMUserRoleImpl(request).getBPMRole(strId);
				request.setAttribute(PrivaVelDAO.A_B_C_D("soog"),role);
				return (mapping.findForward(PrivaVelDAO.A_B_C_D("fflx")));
			}else if(operate.equals(PrivaVelDAO.A_B_C_D("fflxXeqc"))){
				String strId = request.getParameter(PrivaVelDAO.A_B_C_D("soogNB"));
				String strRoleName = request.getParameter(PrivaVelDAO.A_B_C_D("soogKelc"));
				Map mapRole = new HashMap();
				mapRole.put(PrivaVelDAO.A_B_C_D("soogNB"),strId);
				mapRole.put(PrivaVelDAO.A_B_C_D("soogKelc"),strRoleName);
				// Unlike the insert check, this map carries the id as well as the name.
				boolean retflag =this.getBPMUserRoleImpl(request).checkBPMRoleNameExist(mapRole);
				if(retflag){
					throw new Exception(PrivaVelDAO.A_B_C_D("\u8be6\u89d4\u8271\u540f\u5df7\u5b5e\u572f"));
				}
				this.getBPMUserRoleImpl(request).updateBPMRole(mapRole);
			}else if(operate.equals(PrivaVelDAO.A_B_C_D("eeogqa"))){
				String strId = request.getParameter(PrivaVelDAO.A_B_C_D("soogNB"));
				this.getBPMUserRoleImpl(request).deleteBPMRole(strId);
			}
		}catch(Exception e){
			// Duplicate-name errors and facade failures are both reported as messages and not
			// rethrown, so the list below still loads.
			this.setMessage(request, e.getMessage());
		}
		// This reload sits outside the try, so a failure here leaves doExecute as an exception.
		List list = this.getBPMUserRoleImpl(request).getBPMRoleList();
		request.setAttribute(PrivaVelDAO.A_B_C_D("mirx"),list);
		return (mapping.findForward(PrivaVelDAO.A_B_C_D("mirx"))); 
	}
}
