/*
 * Abstract base for the user-role actions that looks up the role facade bean in the Spring web
 * application context when Struts assigns the servlet. Subclasses reach the facade only through
 * getBPMUserRoleImpl, so setServlet must have run with a non-null servlet first; otherwise the
 * field is null. It also gathers messages into one request-scoped list.
 */
package com.ixvono.userRole.web.action;

import com.privavel.dao.ibatis.PrivaVelDAO;
import com.framework.web.action.BaseAction;
import com.ixvono.userRole.domain.logic.UserRoleFacade;

import java.util.ArrayList;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionServlet;
import org.springframework.web.context.WebApplicationContext;
import org.springframework.web.context.support.WebApplicationContextUtils;

/**
 * 角色设置
 */
public abstract class UserRoleBaseAction extends BaseAction{
	/**
	 * UserRoleFacade for UserRole
	 */
	UserRoleFacade BPMUserRoleImpl;
	/**
	 *  设置servlet
	 */
	public void setServlet(ActionServlet servlet) {
		// Calls the superclass first so the Struts wiring is kept before the lookup.
		super.setServlet(servlet);
		// check the servlet is not null
		if(servlet != null){
			// getRequiredWebApplicationContext throws IllegalStateException when no root context
			// is registered, so setup fails at once.
			WebApplicationContext ctx = WebApplicationContextUtils.getRequiredWebApplicationContext(servlet.getServletContext());
			BPMUserRoleImpl = (UserRoleFacade) ctx.getBean(PrivaVelDAO.A_B_C_D("vshrWkkcBe{h"));
		}
	}
	/**
	 * 设置错误消息
	 * 
	 * @param request
	 * @param msg
	 */
	public void setMessage(HttpServletRequest request,String msg){
		// 从request中获得错误消息
		ArrayList msgList = (ArrayList)request.getAttribute(PrivaVelDAO.A_B_C_D("nerqfcdu"));

		// 如果不存在错误消息，重新生成空的消息数组
		if(msgList==null){
			// The new list is stored before the add, so later calls in the same request append to
			// it and messages keep their order.
			msgList = new ArrayList();
			request.setAttribute(PrivaVelDAO.A_B_C_D("nerqfcdu"),msgList);
		}
		// 添加消息
		msgList.add(msg);
		
	}
	/**
	 * @return UserRoleFacade
	 * @param request
	 */
	public UserRoleFacade getBPMUserRoleImpl(HttpServletRequest request)
	{
		// The request argument is ignored; every request served by this action instance gets the
		// same facade.
		return this.BPMUserRoleImpl;
	}
}
