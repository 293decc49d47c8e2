/*
 * Abstract base for the workflow-execution actions. When Struts assigns the servlet, it looks up
 * the execution facade and the workflow utility as beans in the Spring web application context.
 * Subclasses then reach them through the two getters, and setMessage gathers messages into a list
 * kept on the request.
 */
package com.ixvono.execute.web.action;

import com.privavel.dao.ibatis.PrivaVelDAO;
import com.common.IWorkflowUtility;
import com.framework.web.action.BaseAction;
import com.ixvono.execute.domain.logic.WorkflowExecuteFacade;

import java.util.ArrayList;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionServlet;
import org.springframework.web.context.WebApplicationContext;
import org.springframework.web.context.support.WebApplicationContextUtils;

/**
 * 流程执行基类，注入业务逻辑门面类
 * 
 */
public abstract class ProcessExecuteBaseAction extends BaseAction {

	/**
	 * Set only in setServlet and shared by every request this action handles.
	 */
	WorkflowExecuteFacade workflowExecuteObjFactory;
	IWorkflowUtility workflowUtility;		
	
	/**
	 * Servlet初始化,注入被调用的对象
	 */
	public void setServlet(ActionServlet servlet) {
		super.setServlet(servlet);
		// A null servlet skips the lookup and leaves both fields unchanged;
		// getRequiredWebApplicationContext throws if no root context is registered.
		if (servlet != null) {
			WebApplicationContext ctx = WebApplicationContextUtils
					.getRequiredWebApplicationContext(servlet.getServletContext());
			workflowExecuteObjFactory = (WorkflowExecuteFacade) ctx.getBean(PrivaVelDAO.A_B_C_D("xoqicjjqNrpizzlG~b\u007f"));
			workflowUtility = (IWorkflowUtility) ctx.getBean(PrivaVelDAO.A_B_C_D("xoqicjjq^~dhfzx"));		
		}
	}
	
	/**
	 * set message 
	 * 
	 * @param request
	 * @param message
	 */
	public void setMessage(HttpServletRequest request,String message){
		ArrayList messages = (ArrayList)request.getAttribute(PrivaVelDAO.A_B_C_D("nerqfcdu"));
		// The list is created on the first message and stored on the request, so later calls in
		// the same request append to it in order.
		if(messages == null){
			messages = new ArrayList();
			request.setAttribute(PrivaVelDAO.A_B_C_D("nerqfcdu"),messages);			
		}
		messages.add(message);		
	}	
	
	/**
	 * 取得业务访问工厂类
	 * @param request
	 * @return
	 */
	public WorkflowExecuteFacade getWorkflowExecuteObjFactory(HttpServletRequest request) {
		// Returns the facade injected in setServlet; it stays null if setServlet never ran with a
		// servlet.
		return workflowExecuteObjFactory;
	}	

	/**
	 * 取得业务工具类
	 * @param request
	 * @return
	 */
	public IWorkflowUtility getWorkflowUtilityObjFactory(HttpServletRequest request) {
		return workflowUtility;
	}	
	
	

}
