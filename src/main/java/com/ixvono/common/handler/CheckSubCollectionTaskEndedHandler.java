/*
 * Acts as a jBPM action that makes two checks in a fixed order and throws WorkFlowException on the
 * first one that fails. First WorkflowExecuteFacade.checkSubDivCollectTaskEnded must accept the
 * instance id. Then the stored instance is loaded and IDataCheck.isCheckPassed must accept its
 * businessTypeID and divID. Both collaborators are injected through setters and must be set before
 * the engine calls execute.
 */
package com.ixvono.common.handler;

import com.privavel.dao.ibatis.PrivaVelDAO;
import com.common.IDataCheck;
import com.ixvono.common.beans.ProcessInstance;
import com.ixvono.common.interfaces.BaseHandler;
import com.ixvono.common.util.WorkFlowException;
import com.ixvono.execute.domain.logic.WorkflowExecuteFacade;

import org.jbpm.graph.exe.ExecutionContext;

/**
 * 根据 node enter, node leave, transition 检查集体任务的完成情况及正确性
 */
public class CheckSubCollectionTaskEndedHandler implements BaseHandler {

	WorkflowExecuteFacade workflowExecuteImpl;
	IDataCheck datacheck;
	/**
	 * @return the datacheck
	 */
	public IDataCheck getDatacheck() {
		return datacheck;
	}
	/**
	 * @param datacheck the datacheck to set
	 */
	public void setDatacheck(IDataCheck datacheck) {
		this.datacheck = datacheck;
	}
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
		String piID = new StringBuffer(
				String.valueOf(context.getProcessInstance().getId()))
				.toString();

		// This check runs first, so if it fails the instance is never loaded and the data check
		// never runs.
		if (!workflowExecuteImpl.checkSubDivCollectTaskEnded(piID)) {
			throw new WorkFlowException(PrivaVelDAO.A_B_C_D("\u4e0c\u7ea7\u5358\u4f4f\u7681\u4eff\u52a8\u5c1e\u6723\u5162\u90e3\u5b88\u621d\uff02\u4e04\u80f3\u6d52\u8f7e"));
		}
        // The instance is loaded again through the facade, so the data check uses the stored
        // businessTypeID and divID and not any value held by the engine context.
        ProcessInstance pi = workflowExecuteImpl.getProcessInstance(piID);
        // The check is keyed by business type and division. A failure throws a separate
        // WorkFlowException whose message is distinct from the first one, so callers can tell
        // which check stopped the step.
        if (!datacheck.isCheckPassed(pi.getBusinessTypeID(),pi.getDivID())){
            throw new WorkFlowException(PrivaVelDAO.A_B_C_D("\u672d\u5355\u4f50\u6574\u636b\u5c20\u672d\u901e\u8fd0\u5ba9\u6833\uff08\u4e02\u80f1\u6d50\u8f64"));
        }
	}

}
