/*
 * Writes the process definition tree markup straight into the response for the logged-in user. It
 * chooses a level flag from the user's record and passes it, with the user's organisation id, to
 * the workflow define object factory.
 */
package com.ixvono.define.web.action;

import com.privavel.dao.ibatis.PrivaVelDAO;
import com.framework.common.constants.Constants;
import com.framework.domain.dto.SysUserDto;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class ProcessDefineTreeCodeAction extends ProcessDefineBaseAction {
    //页面的返回字符集
    private final static String CONTENT_TYPE = "text/html; charset=GBK";	
	/**
	 * 业务执行方法
	 * @param  mapping, struts action mapping
	 * @param  form, action form bean
	 * @param  request, servlet request
	 * @param  response, servlet response
	 * @return ActionForward
	 * @throws Exception
	 */
	protected ActionForward doExecute(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response)
			throws Exception {
		    /**
		     * 1.必要字段
		     */
		    //登陆用户Id
		    String userId = null;
		    //登陆用户机构Id
		    String deptId = null;
		    SysUserDto sysUser = (SysUserDto)request.getSession().getAttribute(Constants.APP_USERINFO_BEAN);
		    // With no user in the session, the exception leaves doExecute uncaught, so no tree is
		    // written.
		    if(sysUser == null)
		    {
		    	throw new Exception(PrivaVelDAO.A_B_C_D("\u7cfc\u7edf\u4f19\u8bdf\u8fc4\u671b\uff0b\u8bf1\u9009\u51f4\u7cf2\u7ed5\u91c2\u65be\u7676\u964a"));
		    }
		    else
		    {
		    	//取得用户Id
		    	userId = sysUser.getUserid();
		    	//取得用户所属机构Id
		    	deptId = sysUser.getOrgid();		    	
		    	//级别
		    	String loginFlg = PrivaVelDAO.A_B_C_D("N");
		    	// Only a non-null value equal to this constant picks the first flag; a null or any
		    	// other value picks the second.
		    	if(sysUser.getIsczuser()!=null&&sysUser.getIsczuser().equals(PrivaVelDAO.A_B_C_D("2")))
		    	{
		    		loginFlg = PrivaVelDAO.A_B_C_D("N");
		    	}
		    	else
		    	{
		    		loginFlg = PrivaVelDAO.A_B_C_D("E");
		    	}
		    	String divId = deptId;
		    	//取得流程定义树代码
		    	String treeHtml = this.getWorkflowDefineObjFactory(request).getProcessDefineTreeCode(loginFlg,divId);
		    	response.setContentType(PrivaVelDAO.A_B_C_D("ue{x,nske3+iem}}vf0UW_"));
		    	response.getWriter().println(treeHtml);
		    	// Returning null ends Struts handling here, since the tree markup has already been
		    	// written.
		    	return null;
		    }
	}

}
