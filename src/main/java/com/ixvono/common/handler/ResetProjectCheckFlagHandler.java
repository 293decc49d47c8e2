/*
 * Action handler that loads the workflow's own process instance record for the running jBPM
 * instance and hands that record's serID to the data-check service's updateProjectid. Both the
 * facade and the IDataCheck must be injected before execute runs.
 */
package com.ixvono.common.handler;

import com.common.IDataCheck;
import com.ixvono.common.beans.ProcessInstance;
import com.ixvono.common.interfaces.BaseHandler;
import com.ixvono.execute.domain.logic.WorkflowExecuteFacade;

import org.jbpm.graph.exe.ExecutionContext;

public class ResetProjectCheckFlagHandler implements BaseHandler{
	WorkflowExecuteFacade workflowExecuteImpl;
	
	IDataCheck datacheck;

	public IDataCheck getDatacheck() {
		return datacheck;
	}

	public void setDatacheck(IDataCheck datacheck) {
		this.datacheck = datacheck;
	}

	public WorkflowExecuteFacade getWorkflowExecuteImpl() {
		return workflowExecuteImpl;
	}

	public void setWorkflowExecuteImpl(WorkflowExecuteFacade workflowExecuteImpl) {
		this.workflowExecuteImpl = workflowExecuteImpl;
	}

	public void execute(ExecutionContext ec) throws Exception {
        String	piID = (new StringBuffer(String.valueOf(ec.getProcessInstance().getId()))).toString();
		// The serID comes from this stored record rather than from jBPM, so a missing record makes
		// pi null here.
		ProcessInstance pi=workflowExecuteImpl.getProcessInstance(piID);
		String ID=pi.getSerID();
		datacheck.updateProjectid(ID);
        	}

}
