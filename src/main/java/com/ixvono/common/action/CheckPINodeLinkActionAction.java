/*
 * Limits one kind of action to the creator of the process instance. When the action type in params
 * matches a fixed value, the instance is loaded and only its creator may proceed; any other action
 * type, including a missing one, passes.
 */
package com.ixvono.common.action;

import com.privavel.dao.ibatis.PrivaVelDAO;
import com.ixvono.common.beans.ProcessInstance;
import com.ixvono.common.interfaces.IActionHandle;
import com.ixvono.execute.domain.logic.WorkflowExecuteFacade;

import java.util.Map;

public class CheckPINodeLinkActionAction implements IActionHandle {
	WorkflowExecuteFacade workflowExecuteImpl ;
	public WorkflowExecuteFacade getWorkflowExecuteImpl() {
		return workflowExecuteImpl;
	}
	public void setWorkflowExecuteImpl(WorkflowExecuteFacade workflowExecuteImpl) {
		this.workflowExecuteImpl = workflowExecuteImpl;
	}
	public boolean canDoTask(String divID, String userId,Map params,StringBuffer sMessage){
		String piID = (String)params.get(PrivaVelDAO.A_B_C_D("qiLH"));
		
		String actionType = (String)params.get(PrivaVelDAO.A_B_C_D("bcwkllS\u007fym"));
		
		if((actionType!=null)&&(actionType.equals(PrivaVelDAO.A_B_C_D("EEOGQASG\\C")))){
			ProcessInstance pi = workflowExecuteImpl.getProcessInstance(piID);
			// The creator is compared with userId by exact string equality, and a mismatch returns
			// false without adding a message.
			if(pi.getCreator().equals(userId)){
				sMessage.append(PrivaVelDAO.A_B_C_D(""));
				return true;
			}
			return false;
		}
		return true;
	}
}
