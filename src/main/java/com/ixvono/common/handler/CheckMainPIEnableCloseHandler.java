/*
 * Acts as a jBPM action that guards the closing of a main process instance. It converts the
 * current instance id to text and asks WorkflowExecuteFacade.checkMainProcessInstanceClose whether
 * closing is allowed. When the answer is false it throws WorkFlowException. The facade must be
 * injected before execute runs.
 */
package com.ixvono.common.handler;

import com.privavel.dao.ibatis.PrivaVelDAO;
import com.ixvono.common.interfaces.BaseHandler;
import com.ixvono.common.util.WorkFlowException;
import com.ixvono.execute.domain.logic.WorkflowExecuteFacade;

import org.jbpm.graph.exe.ExecutionContext;

/**
 * 校验主流程实例是否可以关闭，不可关闭时抛出异常
 */
public class CheckMainPIEnableCloseHandler implements BaseHandler {

    WorkflowExecuteFacade workflowExecuteImpl;
    
    public void setWorkflowExecuteImpl(WorkflowExecuteFacade workflowExecuteImpl) {
        this.workflowExecuteImpl = workflowExecuteImpl;
    }

    public WorkflowExecuteFacade getWorkflowExecuteImpl() {
        return this.workflowExecuteImpl;
    }
    
    public void execute(ExecutionContext context) throws Exception {        
        String piID = new StringBuffer(
                String.valueOf(context.getProcessInstance().getId())).toString();
        if (!workflowExecuteImpl.checkMainProcessInstanceClose(piID)) {
        	// The exception leaves the engine call that fired this handler unless the process
        	// definition handles it, so the step that triggered the check does not complete. The
        	// message text comes from PrivaVelDAO.A_B_C_D.
        	throw new WorkFlowException(PrivaVelDAO.A_B_C_D("\u8fd9\u6709\u6729\u7ed1\u675c\u7682\u5b57\u6d47\u7a04\uff06\u4e08\u80f7\u5180\u95e1\u6723\u6d4f\u7a1c"));
        }
    }

}
