/*
 * Base class for Struts actions that use the workflow services. When the servlet is set, it looks
 * up three beans in the Spring web application context, by names produced with
 * PrivaVelDAO.decodeString, and keeps them in fields. The getters return those stored beans and
 * ignore their request argument, so they return null until setServlet has run with a non-null
 * servlet. setMessage collects the messages for one request in a list kept as a request attribute.
 */
package com.ixvono.assign.web.action;

import com.privavel.dao.ibatis.PrivaVelDAO;
import com.common.IWorkflowUtility;
import com.framework.web.action.BaseAction;
import com.ixvono.assign.domain.logic.WorkflowAssignFacade;
import com.ixvono.execute.domain.logic.WorkflowExecuteFacade;

import java.util.ArrayList;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionServlet;
import org.springframework.web.context.WebApplicationContext;
import org.springframework.web.context.support.WebApplicationContextUtils;

public abstract class ProcessAssignBaseAction extends BaseAction {

	WorkflowAssignFacade workflowAssignObjFactory;

	WorkflowExecuteFacade workflowExecuteObjFactory;
	
	IWorkflowUtility workflowUtility;

	/**
	 * 功能描述：web容器自动加载的方法
	 * 
	 * @param servlet扩展类
	 */
	public void setServlet(ActionServlet servlet) {
		super.setServlet(servlet);
		// With a null servlet only the superclass is updated, and the stored beans keep their
		// earlier values.
		if (servlet != null) {
			// This throws IllegalStateException when no root web application context is registered
			// for the servlet context.
			WebApplicationContext wac = WebApplicationContextUtils
					.getRequiredWebApplicationContext(servlet.getServletContext());
			this.workflowAssignObjFactory = (WorkflowAssignFacade) wac
					.getBean(PrivaVelDAO.decodeString("xoqicjjqJ{zcldHca~"));
			this.workflowExecuteObjFactory = (WorkflowExecuteFacade) wac
					.getBean(PrivaVelDAO.decodeString("xoqicjjqNrpizzlG~b\u007f"));
			this.workflowUtility = (IWorkflowUtility) wac
					.getBean(PrivaVelDAO.decodeString("xoqicjjq^~dhfzx"));

		}
	}

	public void setMessage(HttpServletRequest request, String msg){
		ArrayList messageArr = (ArrayList) request.getAttribute(PrivaVelDAO.decodeString("nerqfcdu"));
		// The list is created and stored on first use, so later calls in the same request add to
		// that same list in call order.
		if (messageArr == null) {
			messageArr = new ArrayList();
			request.setAttribute(PrivaVelDAO.decodeString("nerqfcdu"), messageArr);
		}
		messageArr.add(msg);
	}
	
	/**
	 * 功能描述：获得流程任务分配对象类
	 * 
	 * @param request请求
	 * @return 流程任务分配对象类
	 */
	public WorkflowAssignFacade getWorkflowAssignObjFactory(
			HttpServletRequest request) {
		return this.workflowAssignObjFactory;
	}

	/**
	 * 功能描述：获得流程执行对象类
	 * 
	 * @param request请求
	 * @return 流程执行对象类
	 */
	public WorkflowExecuteFacade getWorkflowExecuteObjFactory(
			HttpServletRequest request) {
		return this.workflowExecuteObjFactory;
	}

	/**
	 * 功能描述：获得流程综合工具类
	 * 
	 * @param request请求
	 * @return 流程综合工具类
	 */
	public IWorkflowUtility getWorkflowUtilityObjFactory(
			HttpServletRequest request) {
		return this.workflowUtility;
	}
}
