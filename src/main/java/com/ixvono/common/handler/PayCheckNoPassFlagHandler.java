/*
 * Action handler for jBPM that, when fired on a transition, records a business sub-state for the
 * running process instance by passing the instance id, the token name and a fixed state literal to
 * the injected WorkflowExecuteFacade, which must be set with setWorkflowExecuteImpl before execute
 * runs.
 */
package com.ixvono.common.handler;

import com.privavel.dao.ibatis.PrivaVelDAO;
import com.ixvono.common.interfaces.BaseHandler;
import com.ixvono.execute.domain.logic.WorkflowExecuteFacade;

import org.jbpm.graph.exe.ExecutionContext;

public class PayCheckNoPassFlagHandler implements BaseHandler{
	WorkflowExecuteFacade workflowExecuteImpl;

	public WorkflowExecuteFacade getWorkflowExecuteImpl() {
		return workflowExecuteImpl;
	}

	public void setWorkflowExecuteImpl(WorkflowExecuteFacade workflowExecuteImpl) {
		this.workflowExecuteImpl = workflowExecuteImpl;
	}

	public void execute(ExecutionContext ec) throws Exception {
		
        String	piID = (new StringBuffer(String.valueOf(ec.getProcessInstance().getId()))).toString();
        String tokenName=ec.getToken().getName(); 
        // The node id is taken from the transition's source node, so the state is recorded against
        // the node being left, not the one being entered.
        String curNodeID = (new StringBuffer(String.valueOf(ec.getTransition()
				.getFrom().getId()))).toString();
        workflowExecuteImpl.updateBusinessSubState(piID, curNodeID, tokenName,
				PrivaVelDAO.A_B_C_D("djhapWtfOflm`uamYq}xyqe;WWK[PO"));
        	}

}
