/*
 * Acts as a jBPM node action that writes the same ExecuteLog entry as ExecuteLogHandler and then
 * moves the token out of the current node. That makes it suited to a node whose action must both
 * log and continue the process, where ExecuteLogHandler leaves the token in place.
 */
package com.ixvono.common.handler;

import com.ixvono.common.beans.ExecuteLog;
import com.ixvono.common.interfaces.BaseHandler;
import com.ixvono.execute.domain.logic.WorkflowExecuteFacade;

import org.jbpm.graph.exe.ExecutionContext;

/**
 * 
 * 记录节点日志，并离开当前节点
 * 
 */
public class ExecuteNodeLogHandler implements BaseHandler {

    WorkflowExecuteFacade workflowExecuteImpl;
    
    public void setWorkflowExecuteImpl(WorkflowExecuteFacade workflowExecuteImpl) {
        this.workflowExecuteImpl = workflowExecuteImpl;
    }

    public WorkflowExecuteFacade getWorkflowExecuteImpl() {
        return this.workflowExecuteImpl;
    }

    public void execute(ExecutionContext context) throws Exception {
        String nodeName = context.getNode().getName();
        ExecuteLog executeLog = new ExecuteLog();
        executeLog.setNextNode(nodeName);
        executeLog.setPiID(new StringBuffer(String.valueOf(context.getProcessInstance().getId())).toString());
        workflowExecuteImpl.insertExecuteLog(executeLog);
        // This runs after the insert, so the log row is written before the token moves on. If
        // insertExecuteLog throws, this line is never reached and the token stays in the node.
        // leaveNode takes the node's default leaving transition.
        context.leaveNode();
    }

}
