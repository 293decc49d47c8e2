/*
 * Acts as a jBPM action that passes the current process instance id, as decimal text, to the
 * one-argument WorkflowExecuteFacade.updateBusinessMainState. Unlike CheckFlagSyncHandler it sends
 * no transition name, so it can run on events where no transition is involved. The facade must be
 * injected first.
 */
package com.ixvono.common.handler;

import com.ixvono.common.interfaces.BaseHandler;
import com.ixvono.execute.domain.logic.WorkflowExecuteFacade;

import org.jbpm.graph.exe.ExecutionContext;

/**
 * 同步流程实例对应的业务主数据状态
 */
public class CheckNPFlagSyncHandler implements BaseHandler{
	WorkflowExecuteFacade workflowExecuteImpl;
	/**
	 * @return the workflowExecuteImpl
	 */
	public WorkflowExecuteFacade getWorkflowExecuteImpl() {
		return workflowExecuteImpl;
	}
	/**
	 * @param workflowExecuteImpl the workflowExecuteImpl to set
	 */
	public void setWorkflowExecuteImpl(WorkflowExecuteFacade workflowExecuteImpl) {
		this.workflowExecuteImpl = workflowExecuteImpl;
	}
	
	public void execute(ExecutionContext context) throws Exception {
        String piID = new StringBuffer(String.valueOf(context.getProcessInstance().getId())).toString();
        workflowExecuteImpl.updateBusinessMainState(piID);
    }
}
