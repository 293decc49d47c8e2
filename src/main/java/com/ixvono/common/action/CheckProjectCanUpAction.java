/*
 * Lets a task run only when the IDataCheck collaborator reports that the record named in params
 * passed its check for the given business type; a failed check appends a fixed message to sMessage
 * and returns false.
 */
package com.ixvono.common.action;

import com.privavel.dao.ibatis.PrivaVelDAO;
import com.common.IDataCheck;
import com.ixvono.common.interfaces.IActionHandle;
import com.ixvono.execute.domain.logic.WorkflowExecuteFacade;

import java.util.Map;

public class CheckProjectCanUpAction implements IActionHandle {

	WorkflowExecuteFacade workflowExecuteImpl ;
	 
	/**
	 * Like workflowExecuteImpl, this must be injected through its setter before canDoTask runs,
	 * but canDoTask itself only uses datacheck.
	 */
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

	public boolean canDoTask(String divID, String userID,Map params,StringBuffer sMessage){
		
		String PROID = (String)params.get(PrivaVelDAO.A_B_C_D("teqKA"));
		
		String businessTypeID = (String)params.get(PrivaVelDAO.A_B_C_D("curkkavu]q{oFJ"));
		
		boolean flag = datacheck.isProCheckPassed(businessTypeID,PROID);

		if(!flag){
			sMessage.append(PrivaVelDAO.A_B_C_D("\u987a\u76f0\u6573\u636e\u672f\u9020\u8fc2\u5ba7\u6831\uff06\u4e08\u80f7\u4e07\u62a9"));

			return false;
		}
		
		return true;
	}

}
