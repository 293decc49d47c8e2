/*
 * Allows a task only when the process instance named in params has a creating division ID equal to
 * its current division ID; otherwise it appends a fixed message to sMessage and returns false.
 */
package com.ixvono.common.action;

import com.privavel.dao.ibatis.PrivaVelDAO;
import com.ixvono.common.beans.ProcessInstance;
import com.ixvono.common.interfaces.IActionHandle;
import com.ixvono.execute.domain.logic.WorkflowExecuteFacade;

import java.util.Map;

public class CheckPIHasSameDivAction implements IActionHandle {
	WorkflowExecuteFacade workflowExecuteImpl ;
	public WorkflowExecuteFacade getWorkflowExecuteImpl() {
		return workflowExecuteImpl;
	}
	public void setWorkflowExecuteImpl(WorkflowExecuteFacade workflowExecuteImpl) {
		this.workflowExecuteImpl = workflowExecuteImpl;
	}
	public boolean canDoTask(String divID, String userID,Map params,StringBuffer sMessage){
		String piID = (String)params.get(PrivaVelDAO.A_B_C_D("qiLH"));
		// When this entry is absent from params, nothing is appended and the method returns false.
		if(piID!=null){
			ProcessInstance pi = workflowExecuteImpl.getProcessInstance(piID);
			if(pi.getCreateDivID().equals(pi.getDivID())){
				sMessage.append(PrivaVelDAO.A_B_C_D(""));
				return true;
			}
			sMessage.append(PrivaVelDAO.A_B_C_D("\u4e0e\u662f\u672f\u5357\u4f4a\u81f0\u5efd\u7684\u6d4a\u7a03\uff07\u4e07\u80f2\u626b\u8843\u6b6c\u64de\u4f4e"));
		}
		return false;
	}

}
