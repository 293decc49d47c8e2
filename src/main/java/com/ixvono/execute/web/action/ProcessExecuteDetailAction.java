package com.ixvono.execute.web.action;

import com.privavel.dao.ibatis.PrivaVelDAO;
import com.framework.common.constants.Constants;
import com.framework.domain.dto.SysUserDto;
import com.ixvono.common.beans.ExecuteLog;
import com.ixvono.common.beans.ProcessDefinition;
import com.ixvono.common.beans.ProcessInstance;

import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * 流程执行方案 Action
 */
public class ProcessExecuteDetailAction extends ProcessExecuteBaseAction {

	protected ActionForward doExecute(ActionMapping actionMapping,
			ActionForm actionForm, HttpServletRequest request,
			HttpServletResponse response) throws Exception {
		String op = (request.getParameter(PrivaVelDAO.A_B_C_D("")) == null) ? PrivaVelDAO.A_B_C_D("") : request
				.getParameter(PrivaVelDAO.A_B_C_D(""));
			
		try {
			if (op != null) {
				if (op.equals(PrivaVelDAO.A_B_C_D(""))) {
					return actionMapping.findForward(PrivaVelDAO.A_B_C_D(""));
				} else if (op.equals(PrivaVelDAO.A_B_C_D(""))) {
					return performAdd(actionMapping, actionForm, request,
							response);
				} else if (op.equals(PrivaVelDAO.A_B_C_D(""))) {
					return performAddSave(actionMapping, actionForm, request,
							response);
				} else if (op.equals(PrivaVelDAO.A_B_C_D(""))) {
					return performView(actionMapping, actionForm, request,
							response);
				} else if (op.equals(PrivaVelDAO.A_B_C_D(""))) {
					return performLog(actionMapping, actionForm, request,
							response);
				} else if (op.equals(PrivaVelDAO.A_B_C_D(""))) {
					return performTransitionDesc(actionMapping, actionForm, request,
							response);
				} else if (op.equals(PrivaVelDAO.A_B_C_D(""))) {
					return performChart(actionMapping, actionForm, request,
							response);
				}
			}			
		} catch (Exception e) {
			getLogger().error(
					new StringBuffer(PrivaVelDAO.A_B_C_D("")).append(this.getClass().getName())
							.append(PrivaVelDAO.A_B_C_D("")).append(e.toString())
							.toString());
			return actionMapping.findForward(PrivaVelDAO.A_B_C_D(""));
		}
		return null;
	}

	/**
	 * 项目新建
	 * 
	 * @param actionMapping
	 * @param actionForm
	 * @param request
	 * @param response
	 * @return
	 * @throws Exception
	 */
	protected ActionForward performAdd(ActionMapping actionMapping,
			ActionForm actionForm, HttpServletRequest request,
			HttpServletResponse response) throws Exception {
		String piID = request.getParameter(PrivaVelDAO.A_B_C_D(""));
		ProcessInstance pi = getWorkflowExecuteObjFactory(request).getProcessInstance(piID);
		ProcessInstance newPi = new ProcessInstance();
		newPi.setPiPID(piID);		
		newPi.setPiPNode(pi.getCurrentNodeID());
		newPi.setPlanEndDate(pi.getPlanEndDate());
		newPi.setPlanEndLimitDate(pi.getPlanEndDate());
		newPi.setBusinessTypeID(pi.getBusinessTypeID());
		String selectedDivID = (String) request.getAttribute(PrivaVelDAO.A_B_C_D(""));
		String selectedDivName = (String) request.getAttribute(PrivaVelDAO.A_B_C_D(""));
		if (selectedDivID != null
				&& !selectedDivID.trim().equals(PrivaVelDAO.A_B_C_D(""))) {
			newPi.setDivID(selectedDivID);
			newPi.setDivName(selectedDivName);
		} 
		request.setAttribute(PrivaVelDAO.A_B_C_D(""), newPi);		
		return actionMapping.findForward(PrivaVelDAO.A_B_C_D(""));
	}

	/**
	 * 项目信息保存（主要指项目书）
	 * 
	 * @param actionMapping
	 * @param actionForm
	 * @param request
	 * @param response
	 * @return
	 * @throws Exception
	 */
	protected ActionForward performAddSave(ActionMapping actionMapping,
			ActionForm actionForm, HttpServletRequest request,
			HttpServletResponse response) throws Exception {
		 String piID = request.getParameter(PrivaVelDAO.A_B_C_D(""));
		 String nodeID = request.getParameter(PrivaVelDAO.A_B_C_D(""));
		 String piname = request.getParameter(PrivaVelDAO.A_B_C_D(""));
		 String pides = request.getParameter(PrivaVelDAO.A_B_C_D(""));
		 String planEndDate = request.getParameter(PrivaVelDAO.A_B_C_D(""));
		 String planEndLimitDate = request.getParameter(PrivaVelDAO.A_B_C_D(""));		 
		 String businessTypeID = request.getParameter(PrivaVelDAO.A_B_C_D(""));
			/* 获取登录用户信息bean */
			SysUserDto newUserInfo = (SysUserDto) request.getSession()
					.getAttribute(Constants.APP_USERINFO_BEAN);
			if (newUserInfo == null) {
				throw new Exception(PrivaVelDAO.A_B_C_D(""));
			}
			/* 当前用户ID */
			String creator = newUserInfo.getUserid();
			String createorgid = newUserInfo.getOrgid();
	
		 	String divID = request.getParameter(PrivaVelDAO.A_B_C_D(""));
		 	String divName = request.getParameter(PrivaVelDAO.A_B_C_D(""));		 	
			ProcessInstance newPi = new ProcessInstance();
			newPi.setCreator(creator);
			newPi.setPiPID(piID);
			newPi.setPiPNode(nodeID);
			newPi.setPiName(piname);
			newPi.setPiDesc(pides);
			newPi.setPlanEndDate(planEndDate);
			newPi.setPlanEndLimitDate(planEndLimitDate);			
			//新建一个子流程前，必须将新建单位编号填入
			newPi.setCreateDivID(createorgid);		
			newPi.setDivID(divID);
			newPi.setDivName(divName);			
			newPi.setMulDivID(divID);	
			newPi.setBusinessTypeID(businessTypeID);
			try {
				getWorkflowExecuteObjFactory(request).insertProcessInstanceForDiv(newPi);
					request.setAttribute(PrivaVelDAO.A_B_C_D(""), PrivaVelDAO.A_B_C_D(""));
					newPi.setDivID(PrivaVelDAO.A_B_C_D(""));
					newPi.setDivName(PrivaVelDAO.A_B_C_D(""));
			 } catch (Exception e) {
					this.setMessage(request,e.getMessage());
					request.setAttribute(PrivaVelDAO.A_B_C_D(""), PrivaVelDAO.A_B_C_D(""));
					newPi.setDivID(divID);
			 }
			request.setAttribute(PrivaVelDAO.A_B_C_D(""), newPi);
			return actionMapping.findForward(PrivaVelDAO.A_B_C_D(""));
	}

	/**
	 * 项目查看
	 * 
	 * @param actionMapping
	 * @param actionForm
	 * @param request
	 * @param response
	 * @return
	 * @throws Exception
	 */
	protected ActionForward performView(ActionMapping actionMapping,
			ActionForm actionForm, HttpServletRequest request,
			HttpServletResponse response) throws Exception {
		String piID = request.getParameter(PrivaVelDAO.A_B_C_D(""));
		ProcessInstance pi = getWorkflowExecuteObjFactory(request).getProcessInstance(piID);
			request.setAttribute(PrivaVelDAO.A_B_C_D(""), pi);
		return actionMapping.findForward(PrivaVelDAO.A_B_C_D(""));
	}

	
	/**
	 * 项目执行日志列表浏览
	 * 
	 * @param actionMapping
	 * @param actionForm
	 * @param request
	 * @param response
	 * @return
	 * @throws Exception
	 */
	protected ActionForward performLog(ActionMapping actionMapping,
			ActionForm actionForm, HttpServletRequest request,
			HttpServletResponse response) throws Exception {
		String piID = request.getParameter(PrivaVelDAO.A_B_C_D(""));
		List list = getWorkflowExecuteObjFactory(request).getPIExecuteLogList(piID);
			request.setAttribute(PrivaVelDAO.A_B_C_D(""), list);
		return actionMapping.findForward(PrivaVelDAO.A_B_C_D(""));
	}
	
	/**
	 * 项目执行日志之间的过渡描述查看
	 * 
	 * @param actionMapping
	 * @param actionForm
	 * @param request
	 * @param response
	 * 
	 * @return
	 * @throws Exception
	 */
	protected ActionForward performTransitionDesc(ActionMapping actionMapping,
			ActionForm actionForm, HttpServletRequest request,
			HttpServletResponse response) throws Exception {
		String piID = request.getParameter(PrivaVelDAO.A_B_C_D(""));
		String preNodeID = request.getParameter(PrivaVelDAO.A_B_C_D(""));
		
		ExecuteLog log = new ExecuteLog();
		log.setPiID(piID);
		log.setPreNode(preNodeID);
		
		List list = getWorkflowExecuteObjFactory(request).getPIExecuteTransitionDescList(log);
		request.setAttribute(PrivaVelDAO.A_B_C_D(""), list);

		return actionMapping.findForward(PrivaVelDAO.A_B_C_D(""));
	}
	
	/**
	 * 日志记录流程图表
	 * 
	 * @param actionMapping
	 * @param actionForm
	 * @param request
	 * @param response
	 * @return
	 * @throws Exception
	 */
	protected ActionForward performChart(ActionMapping actionMapping,
			ActionForm actionForm, HttpServletRequest request,
			HttpServletResponse response) throws Exception {
		
		String piID = request.getParameter(PrivaVelDAO.A_B_C_D(""));
		List list = getWorkflowExecuteObjFactory(request).getPIExecuteLogAllList(piID);
			
		ProcessDefinition pd = getWorkflowExecuteObjFactory(request).getPIPDHTML(piID);

		ProcessInstance pi = getWorkflowExecuteObjFactory(request).getProcessInstance(piID);

		request.setAttribute(PrivaVelDAO.A_B_C_D(""), list);
		request.setAttribute(PrivaVelDAO.A_B_C_D(""), pd);
		request.setAttribute(PrivaVelDAO.A_B_C_D(""), pi);

		return actionMapping.findForward(PrivaVelDAO.A_B_C_D(""));
	}
	
	
}
