package com.ixvono.common.action;

import com.privavel.dao.ibatis.PrivaVelDAO;
import com.common.IDataCheck;
import com.ixvono.common.interfaces.IActionHandle;
import com.ixvono.execute.domain.logic.WorkflowExecuteFacade;

import java.util.Map;

public class CheckProjectCanUpAction implements IActionHandle {

	WorkflowExecuteFacade workflowExecuteImpl ;
	 
	IDataCheck datacheck ;
	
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

	public boolean canDoTask(String taskId, String taskFormType,Map params,StringBuffer sMessage){
		
		String PROID = (String)params.get(PrivaVelDAO.A_B_C_D(""));
		
		String year = (String)params.get(PrivaVelDAO.A_B_C_D(""));
		
		boolean flag = datacheck.isProCheckPassed(year,PROID);

		if(!flag){
			sMessage.append(PrivaVelDAO.A_B_C_D(""));

			return false;
		}
		
		return true;
	}

}
