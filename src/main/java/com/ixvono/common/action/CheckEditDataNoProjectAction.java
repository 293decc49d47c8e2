/*
 * Decides whether a task may run by reading two entries from params and passing them, with the
 * division ID and sMessage, to the facade's isEditNoPROData, whose answer is returned unchanged.
 */
package com.ixvono.common.action;

import com.privavel.dao.ibatis.PrivaVelDAO;
import com.ixvono.common.interfaces.IActionHandle;
import com.ixvono.execute.domain.logic.WorkflowExecuteFacade;

import java.util.Map;

public class CheckEditDataNoProjectAction implements IActionHandle {

	/**
	 * Must be set through the setter before canDoTask is called, because canDoTask uses it
	 * directly.
	 */
	WorkflowExecuteFacade workflowExecuteImpl;
	
	public WorkflowExecuteFacade getWorkflowExecuteImpl() {
		return workflowExecuteImpl;
	}

	public void setWorkflowExecuteImpl(WorkflowExecuteFacade workflowExecuteImpl) {
		this.workflowExecuteImpl = workflowExecuteImpl;
	}
	
	public boolean canDoTask(String divID, String userID,Map params,StringBuffer sMessage){
		
		String serID = (String)params.get(PrivaVelDAO.A_B_C_D("teqKA"));
		
		String businessTypeID = (String)params.get(PrivaVelDAO.A_B_C_D("curkkavu]q{oFJ"));
		
		return workflowExecuteImpl.isEditNoPROData(divID, serID, businessTypeID, sMessage);
	}
}
