package com.ixvono.common.action;

import com.privavel.dao.ibatis.PrivaVelDAO;
import com.ixvono.common.interfaces.IActionHandle;
import com.ixvono.execute.domain.logic.WorkflowExecuteFacade;

import java.math.BigDecimal;
import java.util.List;
import java.util.Map;

public class CheckProjectCanSendAction implements IActionHandle {

	WorkflowExecuteFacade workflowExecuteImpl ;
	
	public WorkflowExecuteFacade getWorkflowExecuteImpl() {
		return workflowExecuteImpl;
	}

	public void setWorkflowExecuteImpl(WorkflowExecuteFacade workflowExecuteImpl) {
		this.workflowExecuteImpl = workflowExecuteImpl;
	}

	public boolean canDoTask(String taskId, String taskFormType,Map params,StringBuffer sMessage){
		
		String PROID = (String)params.get(PrivaVelDAO.A_B_C_D(""));
		
		String sql = PrivaVelDAO.A_B_C_D("");
		
		List list = workflowExecuteImpl.getSQlList(sql);
		
		Map map = (Map) list.get(0);
		
		if(map!=null){
			
			String divID = (String)map.get(PrivaVelDAO.A_B_C_D(""));
			
			String cSql = new StringBuffer(PrivaVelDAO.A_B_C_D(""))
			.append(divID).append(PrivaVelDAO.A_B_C_D("")).append(PROID).append(PrivaVelDAO.A_B_C_D(""))
			.toString();
			
			list = workflowExecuteImpl.getSQlList(cSql);
			
			map = (Map) list.get(0);
			
			BigDecimal count = (BigDecimal)map.get(PrivaVelDAO.A_B_C_D(""));
			
			if(count.intValue()>0){
				
				sMessage.append(PrivaVelDAO.A_B_C_D(""));
				
				return false;
			}
			
		}
		return true;
	}
}
