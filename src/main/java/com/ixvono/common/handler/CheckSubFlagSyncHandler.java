/*
 * Acts as a jBPM action that passes four values to WorkflowExecuteFacade.updateBusinessSubState:
 * the instance id, the id of the node the current transition leaves (as text), the current token's
 * name and the transition's name. Because it reads context.getTransition(), it relies on the
 * engine firing it while a transition is available in the execution context. The facade must be
 * injected first.
 */
package com.ixvono.common.handler;

import com.ixvono.common.interfaces.BaseHandler;
import com.ixvono.execute.domain.logic.WorkflowExecuteFacade;

import org.jbpm.graph.exe.ExecutionContext;

/**
 * 按当前节点、token 名和转移名同步子流程对应的业务数据状态
 */
public class CheckSubFlagSyncHandler implements BaseHandler{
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
    	// The token name is passed through as is, so separate tokens of the same instance can
    	// produce different state updates.
    	String tokenName = context.getToken().getName();
        //取当前节点的ID
        String NodeID = new StringBuffer(String.valueOf(context.getTransition().getFrom().getId())).toString();
        //取当前的转移名
        String TransName=context.getTransition().getName();
        
        workflowExecuteImpl.updateBusinessSubState(piID,NodeID,tokenName,TransName);
    }
}
