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

		if (!workflowExecuteImpl.checkSubDivCollectTaskEnded(piID)) {
			throw new WorkFlowException(PrivaVelDAO.A_B_C_D(""));
		}
        ProcessInstance pi = workflowExecuteImpl.getProcessInstance(piID);
        if (!datacheck.isCheckPassed(pi.getBusinessTypeID(),pi.getDivID())){
            throw new WorkFlowException(PrivaVelDAO.A_B_C_D(""));
        }
	}

}
