/*
 * Action handler that loads the workflow's process instance record for the running jBPM instance.
 * It then asks the facade to set a division token from that record's business type, creating
 * division and current division, plus a fixed literal flag.
 */
package com.ixvono.common.handler;

import com.privavel.dao.ibatis.PrivaVelDAO;
import com.ixvono.common.beans.ProcessInstance;
import com.ixvono.common.interfaces.BaseHandler;
import com.ixvono.execute.domain.logic.WorkflowExecuteFacade;

import org.jbpm.graph.exe.ExecutionContext;

public class SetDivTokenHandler implements BaseHandler{
	
	WorkflowExecuteFacade workflowExecuteImpl;

	public WorkflowExecuteFacade getWorkflowExecuteImpl() {
		return workflowExecuteImpl;
	}

	public void setWorkflowExecuteImpl(WorkflowExecuteFacade workflowExecuteImpl) {
		this.workflowExecuteImpl = workflowExecuteImpl;
	}

	public void execute(ExecutionContext ec) throws Exception {
        String	piID = (new StringBuffer(String.valueOf(ec.getProcessInstance().getId()))).toString();
		ProcessInstance pi=workflowExecuteImpl.getProcessInstance(piID);
		// The argument order is creating division first, then current division.
		workflowExecuteImpl.callSetDivTokenFromWorkFlowExecute(pi.getBusinessTypeID(),pi.getCreateDivID(),pi.getDivID(),PrivaVelDAO.A_B_C_D("Z"));
		
	}

}
