/*
 * Acts as a jBPM action: when the engine fires it, it turns the current process instance's numeric
 * id into a String and passes it to WorkflowExecuteFacade.callSetBasDivStatus. The facade must be
 * injected through setWorkflowExecuteImpl before execute runs, because execute calls it without
 * checking for null.
 */
package com.ixvono.common.handler;

import com.ixvono.common.interfaces.BaseHandler;
import com.ixvono.execute.domain.logic.WorkflowExecuteFacade;

import org.jbpm.graph.exe.ExecutionContext;

/**
 * 根据 node enter, node leave, transition 调用业务的完成处理
 */
public class CallBasSetBasDivStatusHandler implements BaseHandler {

    WorkflowExecuteFacade workflowExecuteImpl;

    public void setWorkflowExecuteImpl(
            WorkflowExecuteFacade workflowExecuteImpl) {
        this.workflowExecuteImpl = workflowExecuteImpl;
    }

    public WorkflowExecuteFacade getWorkflowExecuteImpl() {
        return this.workflowExecuteImpl;
    }

    public void execute(ExecutionContext context) throws Exception {
        String piID = new StringBuffer(String.valueOf(context
                .getProcessInstance().getId())).toString();
        workflowExecuteImpl.callSetBasDivStatus(piID);
    }

}
