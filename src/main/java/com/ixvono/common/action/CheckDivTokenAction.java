package com.ixvono.common.action;

import com.privavel.dao.ibatis.PrivaVelDAO;
import com.ixvono.common.interfaces.IActionHandle;
import com.ixvono.execute.domain.logic.WorkflowExecuteFacade;

import java.util.List;
import java.util.Map;

public class CheckDivTokenAction implements IActionHandle {

	WorkflowExecuteFacade workflowExecuteImpl ;
	
	public WorkflowExecuteFacade getWorkflowExecuteImpl() {
		return workflowExecuteImpl;
	}

	public void setWorkflowExecuteImpl(WorkflowExecuteFacade workflowExecuteImpl) {
		this.workflowExecuteImpl = workflowExecuteImpl;
	}

	public boolean canDoTask(String taskId, String taskFormType,Map params,StringBuffer sMessage){
		
		String divID = (String)params.get(PrivaVelDAO.A_B_C_D(""));
		
		String year = (String)params.get(PrivaVelDAO.A_B_C_D(""));
		
		String sql = new StringBuffer(
		PrivaVelDAO.A_B_C_D(
		"")).append(year).append(
		PrivaVelDAO.A_B_C_D(
		"")).append(
		taskId).append(
		PrivaVelDAO.A_B_C_D(
		"")).append(
		divID).append(
		PrivaVelDAO.A_B_C_D(
		"")).toString();
		
		
		List list = workflowExecuteImpl.getSQlList(sql);
		
		Map map = (Map) list.get(0);
		
		String isToken = (String)map.get(PrivaVelDAO.A_B_C_D(""));
		
		if((isToken!=null)&&(isToken.equals(PrivaVelDAO.A_B_C_D("")))){
			return true;
		}
		return false;
	}

}
