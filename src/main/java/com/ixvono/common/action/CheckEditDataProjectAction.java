/*
 * Decides whether a task may run by reading one entry from params and returning the facade's
 * isEditPROData answer for that value and the division ID, with sMessage passed along to the
 * facade.
 */
package com.ixvono.common.action;

import com.privavel.dao.ibatis.PrivaVelDAO;
import com.ixvono.common.interfaces.IActionHandle;
import com.ixvono.execute.domain.logic.WorkflowExecuteFacade;

import java.util.Map;

public class CheckEditDataProjectAction implements IActionHandle {

	WorkflowExecuteFacade workflowExecuteImpl;
	
	public WorkflowExecuteFacade getWorkflowExecuteImpl() {
		return workflowExecuteImpl;
	}

	public void setWorkflowExecuteImpl(WorkflowExecuteFacade workflowExecuteImpl) {
		this.workflowExecuteImpl = workflowExecuteImpl;
	}

	public boolean canDoTask(String divID, String userID,Map params,StringBuffer sMessage){
		
		String PROID = (String)params.get(PrivaVelDAO.A_B_C_D("teqKA"));
		
		return workflowExecuteImpl.isEditPROData(divID, PROID, sMessage);
	}
}
