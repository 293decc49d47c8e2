/*
 * Allows a task only when the facade's checkSubDivCollectTaskEnded reports true for the acting
 * division and the business type taken from params; otherwise it appends a fixed message to
 * sMessage and returns false.
 */
package com.ixvono.common.action;

import com.privavel.dao.ibatis.PrivaVelDAO;
import com.ixvono.common.interfaces.IActionHandle;
import com.ixvono.execute.domain.logic.WorkflowExecuteFacade;

import java.util.Map;

public class CheckSubTaskEndedAction implements IActionHandle {

	WorkflowExecuteFacade workflowExecuteImpl;
	
	public WorkflowExecuteFacade getWorkflowExecuteImpl() {
		return workflowExecuteImpl;
	}

	public void setWorkflowExecuteImpl(WorkflowExecuteFacade workflowExecuteImpl) {
		this.workflowExecuteImpl = workflowExecuteImpl;
	}
	
	public boolean canDoTask(String divID, String userID,Map params,StringBuffer sMessage){
		
		String businessTypeID = (String)params.get(PrivaVelDAO.A_B_C_D("curkkavu]q{oFJ"));
		
		// The division passed here is the caller's divID, not a value read from params.
		boolean flag = workflowExecuteImpl.checkSubDivCollectTaskEnded(divID, businessTypeID);
		
		if(flag){
			return true ;
		}else{
			sMessage.append(PrivaVelDAO.A_B_C_D("\u4e0c\u7ea7\u5358\u4f4f\u7681\u4eff\u52a8\u5c1e\u6723\u5162\u90e3\u5b88\u621d\uff02\u4e04\u80f3\u4e1b\u62b5"));
			return false ;
		}
	}
}
