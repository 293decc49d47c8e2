/*
 * Handles the screens for a single project instance. doExecute dispatches on the op parameter to
 * handlers that prepare a new child instance, save it, show an instance, list its execution logs,
 * show transition descriptions or draw its chart. Each handler reads ids from the request, loads
 * data through the facade, stores the results as request attributes and returns a forward. Any
 * exception a handler throws is logged and turned into a fixed forward, and an op that matches
 * nothing gets null.
 */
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
		// A missing op parameter is replaced by a default value, so the equals checks below run on
		// a string.
		String op = (request.getParameter(PrivaVelDAO.A_B_C_D("prhrfrd")) == null) ? PrivaVelDAO.A_B_C_D("") : request
				.getParameter(PrivaVelDAO.A_B_C_D("prhrfrd"));
			
		try {
			if (op != null) {
				// This op value goes straight to the add view without loading a parent instance,
				// unlike performAdd, which uses the same forward.
				if (op.equals(PrivaVelDAO.A_B_C_D("oev"))) {
					return actionMapping.findForward(PrivaVelDAO.A_B_C_D("bfg"));
				} else if (op.equals(PrivaVelDAO.A_B_C_D("bfg"))) {
					return performAdd(actionMapping, actionForm, request,
							response);
				} else if (op.equals(PrivaVelDAO.A_B_C_D("bfgQftd"))) {
					return performAddSave(actionMapping, actionForm, request,
							response);
				} else if (op.equals(PrivaVelDAO.A_B_C_D("wihu"))) {
					return performView(actionMapping, actionForm, request,
							response);
				} else if (op.equals(PrivaVelDAO.A_B_C_D("mof"))) {
					return performLog(actionMapping, actionForm, request,
							response);
				} else if (op.equals(PrivaVelDAO.A_B_C_D("utdnxmsohhOo\u0080o"))) {
					return performTransitionDesc(actionMapping, actionForm, request,
							response);
				} else if (op.equals(PrivaVelDAO.A_B_C_D("djdrq"))) {
					return performChart(actionMapping, actionForm, request,
							response);
				}
			}			
		} catch (Exception e) {
			// The log line carries the class name and the exception text; the exception does not
			// propagate past this catch.
			getLogger().error(
					new StringBuffer(PrivaVelDAO.A_B_C_D("")).append(this.getClass().getName())
							.append(PrivaVelDAO.A_B_C_D("")).append(e.toString())
							.toString());
			return actionMapping.findForward(PrivaVelDAO.A_B_C_D("tyrxbiZc{|fzT~piv"));
		}
		// Reached only when op matches none of the values above.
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
		// piID names the parent instance; the new instance records it and the parent's current
		// node as its parent links and copies the plan dates and business type, so the add form
		// opens pre-filled.
		String piID = request.getParameter(PrivaVelDAO.A_B_C_D("qiLH"));
		ProcessInstance pi = getWorkflowExecuteObjFactory(request).getProcessInstance(piID);
		ProcessInstance newPi = new ProcessInstance();
		newPi.setPiPID(piID);		
		// If the facade returns no instance, this call throws, and doExecute's catch turns that
		// into its fixed forward.
		newPi.setPiPNode(pi.getCurrentNodeID());
		newPi.setPlanEndDate(pi.getPlanEndDate());
		newPi.setPlanEndLimitDate(pi.getPlanEndLimitDate());
		newPi.setBusinessTypeID(pi.getBusinessTypeID());
		String selectedDivID = (String) request.getAttribute(PrivaVelDAO.A_B_C_D(""));
		String selectedDivName = (String) request.getAttribute(PrivaVelDAO.A_B_C_D(""));
		// The division is preset only when the attribute holds a non-blank id; otherwise divID and
		// divName stay unset.
		if (selectedDivID != null
				&& !selectedDivID.trim().equals(PrivaVelDAO.A_B_C_D(""))) {
			newPi.setDivID(selectedDivID);
			newPi.setDivName(selectedDivName);
		} 
		// The unsaved instance goes under the same attribute key that performAddSave uses, so both
		// paths fill one form.
		request.setAttribute(PrivaVelDAO.A_B_C_D("oevTn"), newPi);		
		return actionMapping.findForward(PrivaVelDAO.A_B_C_D("bfg"));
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
		 // Each form field is read as a raw parameter; none is checked here before it is copied
		 // into the new instance.
		 String piID = request.getParameter(PrivaVelDAO.A_B_C_D("qiLH"));
		 String nodeID = request.getParameter(PrivaVelDAO.A_B_C_D("ooggNB"));
		 String piname = request.getParameter(PrivaVelDAO.A_B_C_D("qiMcja"));
		 String pides = request.getParameter(PrivaVelDAO.A_B_C_D("qiGgxg"));
		 String planEndDate = request.getParameter(PrivaVelDAO.A_B_C_D("qndnBlcDj~p"));
		 String planEndLimitDate = request.getParameter(PrivaVelDAO.A_B_C_D("qndnBlcLbed\u0080Im{k"));		 
		 String businessTypeID = request.getParameter(PrivaVelDAO.A_B_C_D("curkkavu]q{oFJ"));
			/* 获取登录用户信息bean */
			SysUserDto newUserInfo = (SysUserDto) request.getSession()
					.getAttribute(Constants.APP_USERINFO_BEAN);
			// Without a session user the save stops here, and the exception reaches doExecute's
			// catch.
			if (newUserInfo == null) {
				throw new Exception(PrivaVelDAO.A_B_C_D(""));
			}
			/* 当前用户ID */
			String creator = newUserInfo.getUserid();
			String createorgid = newUserInfo.getOrgid();
	
		 	String divID = request.getParameter(PrivaVelDAO.A_B_C_D("eiuKA"));
		 	String divName = request.getParameter(PrivaVelDAO.A_B_C_D("eiuNfid"));		 	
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
			// For a new instance created for one division, the multi-division id starts equal to
			// divID.
			newPi.setMulDivID(divID);	
			newPi.setBusinessTypeID(businessTypeID);
			try {
				getWorkflowExecuteObjFactory(request).insertProcessInstanceForDiv(newPi);
					// On success a flag attribute gets one fixed value, and the division fields
					// are overwritten so the redisplayed form does not carry over the division
					// just used.
					request.setAttribute(PrivaVelDAO.A_B_C_D("jsRcsac"), PrivaVelDAO.A_B_C_D("Z"));
					newPi.setDivID(PrivaVelDAO.A_B_C_D(""));
					newPi.setDivName(PrivaVelDAO.A_B_C_D(""));
			 } catch (Exception e) {
					// On failure the exception message is queued through setMessage, and the flag
					// gets a different fixed value for the page to test.
					this.setMessage(request,e.getMessage());
					request.setAttribute(PrivaVelDAO.A_B_C_D("jsRcsac"), PrivaVelDAO.A_B_C_D("O"));
					// divID is set back to the submitted value so the user's choice is still on
					// the form for another attempt.
					newPi.setDivID(divID);
			 }
			// The same attribute key and forward as performAdd, so create and save show the same
			// page.
			request.setAttribute(PrivaVelDAO.A_B_C_D("oevTn"), newPi);
			return actionMapping.findForward(PrivaVelDAO.A_B_C_D("bfg"));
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
		String piID = request.getParameter(PrivaVelDAO.A_B_C_D("qiLH"));
		// The loaded instance is stored under the same attribute key that performChart uses.
		ProcessInstance pi = getWorkflowExecuteObjFactory(request).getProcessInstance(piID);
			request.setAttribute(PrivaVelDAO.A_B_C_D("qi"), pi);
		return actionMapping.findForward(PrivaVelDAO.A_B_C_D("wihu"));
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
		String piID = request.getParameter(PrivaVelDAO.A_B_C_D("qiLH"));
		// This list comes from getPIExecuteLogList; performChart uses getPIExecuteLogAllList and
		// stores it under this same key.
		List list = getWorkflowExecuteObjFactory(request).getPIExecuteLogList(piID);
			request.setAttribute(PrivaVelDAO.A_B_C_D("mofPnws"), list);
		return actionMapping.findForward(PrivaVelDAO.A_B_C_D("mof"));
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
		String piID = request.getParameter(PrivaVelDAO.A_B_C_D("qiLH"));
		String preNodeID = request.getParameter(PrivaVelDAO.A_B_C_D("qthNlbd"));
		
		// The ExecuteLog only carries the query keys: the instance id and the preceding node. No
		// other field is set.
		ExecuteLog log = new ExecuteLog();
		log.setPiID(piID);
		log.setPreNode(preNodeID);
		
		List list = getWorkflowExecuteObjFactory(request).getPIExecuteTransitionDescList(log);
		request.setAttribute(PrivaVelDAO.A_B_C_D("eeraImvt"), list);

		return actionMapping.findForward(PrivaVelDAO.A_B_C_D("utdnxmsohhOo\u0080o"));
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
		
		// One piID drives three lookups: the full log list, the process definition with its image
		// map, and the instance, which the chart view reads together.
		String piID = request.getParameter(PrivaVelDAO.A_B_C_D("qiLH"));
		List list = getWorkflowExecuteObjFactory(request).getPIExecuteLogAllList(piID);
			
		ProcessDefinition pd = getWorkflowExecuteObjFactory(request).getPIPDHTML(piID);

		ProcessInstance pi = getWorkflowExecuteObjFactory(request).getProcessInstance(piID);

		request.setAttribute(PrivaVelDAO.A_B_C_D("mofPnws"), list);
		request.setAttribute(PrivaVelDAO.A_B_C_D("qf"), pd);
		request.setAttribute(PrivaVelDAO.A_B_C_D("qi"), pi);

		return actionMapping.findForward(PrivaVelDAO.A_B_C_D("djdrq"));
	}
	
	
}
