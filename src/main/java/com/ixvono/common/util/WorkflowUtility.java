/*
 * Facade that business code uses to query and drive the workflow instance attached to a business
 * document. Most methods find the instance and its current node either through getSerIDToPI, from
 * business type, process type, serID and subtoken, or from piID and nodeID already in a parameter
 * map. canDoTheAction delegates the permission decision to a Spring bean implementing
 * IActionHandle, found through MyBeanFactory. doTheAction repeats that check and then moves the
 * instance along a transition with updateExecutePI. The facade must be injected first.
 */
package com.ixvono.common.util;

import com.privavel.dao.ibatis.PrivaVelDAO;
import com.common.IWorkflowUtility;
import com.ixvono.common.beans.ProcessInstance;
import com.ixvono.common.beans.Transition;
import com.ixvono.common.interfaces.IActionHandle;
import com.ixvono.execute.domain.logic.WorkflowExecuteFacade;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WorkflowUtility extends MyBeanFactory implements
		IWorkflowUtility {

	WorkflowExecuteFacade workflowExecuteImpl;

	/**
	 * 判断某个业务单据上是否挂有某流程，返回true代表有，否则代表没有
	 */
	public boolean hasTheAction(String businessTypeID, String pdType,
			String divID, String userID, String subtoken, String serID,
			String actionType) {
		// A subtoken equal to this fixed literal is replaced by null before the lookup;
		// doTheAction and doTransition do the same.
		if (subtoken != null && subtoken.equals(PrivaVelDAO.A_B_C_D(""))) {
			subtoken = null;
		}
		return workflowExecuteImpl.hasTheAction(businessTypeID,
				pdType, divID, userID, subtoken, serID, actionType);
	}

	/**
	 * 判断用户是否可以访问某动作，true可以访问，false不能访问
	 */
	public boolean userAccessTheAction(String businessTypeID, String pdType,
			String divID, String userID, String subtoken, String serID,
			String actionType) {
		boolean flag = false;
		String str = workflowExecuteImpl.checkUserAccessAction(userID, divID,
				null, actionType, subtoken, businessTypeID, pdType, serID);
		// Access is granted only when the facade's result equals this fixed literal; any other
		// string means denied.
		if (str.equals(PrivaVelDAO.A_B_C_D("Oomg"))) {
			flag = true;
		}
		return flag;
	}

	public boolean userAccessTheAction(String userID, String divID,
			String piID, String actionType, String subtoken) {
		boolean flag = false;
		String str = workflowExecuteImpl.checkUserAccessAction(userID, divID,
				piID, actionType, subtoken, null, null, null);
		if (str.equals(PrivaVelDAO.A_B_C_D("Oomg"))) {
			flag = true;
		}
		return flag;
	}

	/**
	 * 向WorkFlow里写入业务单据和流程的相关信息
	 */
	public boolean createWorkflowInstance(String businessTypeID,
			String pdType, String createDivID, String divID, String userID,
			String serID, String typeID) {
		ProcessInstance ps = new ProcessInstance();
		ps.setBusinessTypeID(businessTypeID);
		ps.setPdType(pdType);
		ps.setCreateDivID(createDivID);
		ps.setDivID(divID);
		ps.setUserID(userID);
		ps.setExecutor(userID);
		ps.setSerID(serID);
		// Only two pdType values insert anything. One stores the division as mulDivID and inserts
		// a division-level instance, the other stores typeID and inserts a business-level
		// instance. Any other or null pdType inserts nothing, yet the method still returns true.
		if (pdType != null&&pdType.equals(PrivaVelDAO.A_B_C_D("E"))) {
			ps.setMulDivID(divID);
			workflowExecuteImpl.insertProcessInstanceForDiv(ps);
		} else if (pdType != null&&pdType.equals(PrivaVelDAO.A_B_C_D("C"))) {
			ps.setTypeID(typeID);
			workflowExecuteImpl.insertProcessInstanceForBusiness(ps);
		}
		return true;
	}

	/**
	 * 判断用户是否可以执行某动作，true可以执行，false不能执行，并且把动作执行不了 的原因放在reason里，以便取出
	 */
	public boolean canDoTheAction(String businessTypeID, String pdType,
			String divID, String userID, String subtoken, String serID,
			String actionType, Map paraMap, StringBuffer reason) {
		// paraMap serves as both input and output: subtoken and action type are written into it so
		// the IActionHandle bean can read them.
		paraMap.put(PrivaVelDAO.A_B_C_D("tuaxlodj"), subtoken);
		paraMap.put(PrivaVelDAO.A_B_C_D("bcwkllS\u007fym"), actionType);
		String[] pi_NodeID = null;
		/* 存在piID和nodeID时 */
		String piID = (String) paraMap.get(PrivaVelDAO.A_B_C_D("qiLH"));
		String nodeID = (String) paraMap.get(PrivaVelDAO.A_B_C_D("ooggNB"));
		// Both piID and nodeID are taken from paraMap. With only piID, the node comes from the
		// stored instance. A nodeID without piID is ignored, and the instance is resolved from the
		// document by getSerIDToPI. There, a first element equal to the literal stops the method
		// with a reason and false.
		if (piID != null && nodeID != null) {
			pi_NodeID = new String[] { piID, nodeID };
			paraMap.put(PrivaVelDAO.A_B_C_D("qiLH"), piID);
			paraMap.put(PrivaVelDAO.A_B_C_D("curkkavu]q{oFJ"), businessTypeID);
			paraMap.put(PrivaVelDAO.A_B_C_D("qfW{ua"), pdType);
			paraMap.put(PrivaVelDAO.A_B_C_D("teqKA"), serID);
		}
		/* 当piID存在，nodeID 为null时，在表中取nodeID */
		else if (piID != null && nodeID == null) {
			ProcessInstance ps = workflowExecuteImpl.getProcessInstance(piID);
			nodeID = ps.getCurrentNodeID();
			pi_NodeID = new String[] { piID, nodeID };
			paraMap.put(PrivaVelDAO.A_B_C_D("qiLH"), piID);
			paraMap.put(PrivaVelDAO.A_B_C_D("curkkavu]q{oFJ"), ps.getBusinessTypeID());
			paraMap.put(PrivaVelDAO.A_B_C_D("qfW{ua"), ps.getPdType());
			paraMap.put(PrivaVelDAO.A_B_C_D("teqKA"), ps.getSerID());

		} else {
			pi_NodeID = workflowExecuteImpl.getSerIDToPI(businessTypeID, pdType,
					serID, subtoken);
			if (pi_NodeID[0].equals(PrivaVelDAO.A_B_C_D(""))) {
				reason.append(PrivaVelDAO.A_B_C_D("\u6ca2\u6709\u627d\u5234\u5bfe\u5e92\u7683\u6d47\u7a04\u5b98\u4f82"));
				return false;
			}
			paraMap.put(PrivaVelDAO.A_B_C_D("curkkavu]q{oFJ"), businessTypeID);
			paraMap.put(PrivaVelDAO.A_B_C_D("qfW{ua"), pdType);
			paraMap.put(PrivaVelDAO.A_B_C_D("teqKA"), serID);
			paraMap.put(PrivaVelDAO.A_B_C_D("qiLH"), pi_NodeID[0]);
		}
		// After any branch, paraMap holds the resolved piID and nodeID, which doTheAction reads
		// back.
		paraMap.put(PrivaVelDAO.A_B_C_D("ooggNB"), pi_NodeID[1]);
		// Index 0 of the result names the checker bean; doTheAction uses index 1 as the transition
		// to take.
		String[] actionClas = workflowExecuteImpl.getNodeActionClass(
				pi_NodeID[1], actionType);
		if (actionClas[0] == null || actionClas[0].equals(PrivaVelDAO.A_B_C_D(""))) {
			reason.append(PrivaVelDAO.A_B_C_D("\u6d42\u7a0b\u5f52\u524f\u8287\u70bd\u6ca8\u670f\u6b6d\u52a2\u4f57"));
			return false;
		} else {
			try {
				// A failed bean lookup, a failed cast or an exception from canDoTask is caught
				// here. Its message is appended to reason and the method returns false.
				IActionHandle actionHandler = (IActionHandle) lookupBean(actionClas[0]);
				return actionHandler.canDoTask(divID, userID, paraMap, reason);
			} catch (Exception e) {
				reason.append(e.getMessage());
			}
		}
		return false;
	}

	/**
	 * 执行某动作，true：执行成功；false：执行失败
	 */
	public boolean doTheAction(String businessTypeID, String pdType,
			String divID, String userID, String subtoken, String serID,
			String actionType, Map paraMap, StringBuffer reason) {
		// The check fills paraMap with piID and nodeID, so the move below uses the same instance
		// and node that were checked.
		if (canDoTheAction(businessTypeID, pdType, divID, userID, subtoken,
				serID, actionType, paraMap, reason) == false) {
			return false;
		}
		/* 检查所用的流程实例和节点 */
		String[] pi_NodeID = new String[] { (String) paraMap.get(PrivaVelDAO.A_B_C_D("qiLH")),
				(String) paraMap.get(PrivaVelDAO.A_B_C_D("ooggNB")) };
		String[] nodeActionClas = workflowExecuteImpl.getNodeActionClass(
				pi_NodeID[1], actionType);
		// With no transition configured, the action is check-only: passing the check counts as
		// success and the instance stays on its node.
		if (nodeActionClas[1] == null || nodeActionClas[1].equals(PrivaVelDAO.A_B_C_D(""))) {
			return true;
		}
		/* 移到下个节点去：即执行跳转 */
		if (subtoken != null && subtoken.equals(PrivaVelDAO.A_B_C_D(""))) {
			subtoken = null;
		}
		ProcessInstance ps = new ProcessInstance();
		ps.setPiID(pi_NodeID[0]);
		ps.setCurrentNodeID(pi_NodeID[1]);
		ps.setTransitionID(nodeActionClas[1]);
		ps.setSubtoken(subtoken);
		ps.setUserID(userID);
		ps.setDivID(divID);
		// doTransition sets the same literal for isNotNeedAssign, so both ways of advancing an
		// instance send the facade identical flags.
		ps.setIsNotNeedAssign(PrivaVelDAO.A_B_C_D("Z"));
		workflowExecuteImpl.updateExecutePI(ps);
		return true;
	}

	/**
	 * 判断用户是可以进入流程的分支节点，true为可以，false为不可以
	 */
	public boolean isEnterForkNode(String businessTypeID, String pdType,
			String divID, String userID, String subtoken, String serID) {
		String[] pi_Node = workflowExecuteImpl.getSerIDToPI(businessTypeID,
				pdType, serID, null);
		if (pi_Node[1].equals(PrivaVelDAO.A_B_C_D(""))) {
			return false;
		}
		// Only the second character of the current node id decides: an id with 'F' at index 1
		// returns true, and anything else returns false.
		char c = pi_Node[1].charAt(1);
		if (c == 'F') {
			return true;
		}
		return false;
	}

	/**
	 * 获取用户挂可以执行的transtion的list，最终结果存放在返回list里
	 */
	public List getTransitionList(String businessTypeID, String pdType,
			String divID, String userID, String subtoken, String serID) {
		String[] pi_Node = workflowExecuteImpl.getSerIDToPI(businessTypeID,
				pdType, serID, subtoken);
		// Returns null when no instance is found. A found instance with no accessible transitions,
		// including a null list from the facade, gives an empty list.
		if (pi_Node[0].equals(PrivaVelDAO.A_B_C_D(""))) {
			return null;
		}
		ProcessInstance ps = new ProcessInstance();
		ps.setPiID(pi_Node[0]);
		ps.setCurrentNodeID(pi_Node[1]);
		ps.setUserID(userID);
		ps.setDivID(divID);
		List transitions = workflowExecuteImpl
				.getUserAccessTransitionList(ps);
		List arrTransitionList = new ArrayList();
		for (int i = 0; transitions != null && i < transitions.size(); i++) {
			Transition transition = (Transition) transitions.get(i);
			Map paraMap = new HashMap();
			// Each Transition is copied into a new map holding only its id and name under two
			// fixed keys.
			paraMap.put(PrivaVelDAO.A_B_C_D("utdnxmsohhDP"), transition.getTransitionID());
			paraMap.put(PrivaVelDAO.A_B_C_D("utdnxmsohhEkbi"), transition
					.getTransitionName());
			arrTransitionList.add(paraMap);
		}
		return arrTransitionList;
	}

	/**
	 * 执行跳转，true为执行成功，false为执行失败
	 */
	public boolean doTransition(String businessTypeID, String pdType,
			String divID, String userID, String subtoken, String serID,
			String transitionID) {
		// Unlike doTheAction, no permission check is made; the caller's transitionID is used as
		// given.
		if (subtoken != null && subtoken.equals(PrivaVelDAO.A_B_C_D(""))) {
			subtoken = null;
		}
		String[] pi_NodeID = workflowExecuteImpl.getSerIDToPI(businessTypeID,
				pdType, serID, subtoken);
		if (pi_NodeID[0].equals(PrivaVelDAO.A_B_C_D(""))) {
			return false;
		}
		ProcessInstance ps = new ProcessInstance();
		ps.setPiID(pi_NodeID[0]);
		ps.setCurrentNodeID(pi_NodeID[1]);
		ps.setTransitionID(transitionID);
		ps.setSubtoken(subtoken);
		ps.setUserID(userID);
		ps.setDivID(divID);
		ps.setIsNotNeedAssign(PrivaVelDAO.A_B_C_D("Z"));
		workflowExecuteImpl.updateExecutePI(ps);
		return true;
	}

	/**
	 * The SQL is built by the facade from a ProcessInstance carrying only business type, process
	 * type, user and division.
	 */
	public String getTheTasksSQL(String businessTypeID, String pdType,
			String divID, String userID, String dateParaRange) {
		ProcessInstance pi = new ProcessInstance();
		pi.setBusinessTypeID(businessTypeID);
		pi.setPdType(pdType);
		pi.setUserID(userID);
		pi.setDivID(divID);
		return workflowExecuteImpl.getUserAccessPISQL(pi);
	}

	public WorkflowExecuteFacade getWorkflowExecuteImpl() {
		return workflowExecuteImpl;
	}

	public void setWorkflowExecuteImpl(WorkflowExecuteFacade workflowExecuteImpl) {
		this.workflowExecuteImpl = workflowExecuteImpl;
	}

}
