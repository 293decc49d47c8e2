package com.ixvono.common.action;

import com.privavel.dao.ibatis.PrivaVelDAO;
import com.ixvono.common.interfaces.IActionHandle;
import com.ixvono.execute.domain.logic.WorkflowExecuteFacade;

import java.util.List;
import java.util.Map;

public class CheckDivTokenAction implements IActionHandle {

	WorkflowExecuteFacade workflowExecuteImpl ;
	
	public WorkflowExecuteFacade getWorkflowExecuteImpl() {
		return workflowExecuteImpl;
	}

	public void setWorkflowExecuteImpl(WorkflowExecuteFacade workflowExecuteImpl) {
		this.workflowExecuteImpl = workflowExecuteImpl;
	}

	public boolean canDoTask(String divID, String userID,Map params,StringBuffer sMessage){
		
		String serID = (String)params.get(PrivaVelDAO.A_B_C_D("teqKA"));
		
		String businessTypeID = (String)params.get(PrivaVelDAO.A_B_C_D("curkkavu]q{oFJ"));
		
		String sql = new StringBuffer(
		PrivaVelDAO.A_B_C_D(
		"TEOGHR'KJR#`DGLB:2TA5]FDXS`V=\\MQn\u0002r{x{co\u007fw\u007fehia\u0010hzxbr\u0016uclqu\u007fpokg\u0011\u0005\f\beygy")).append(
		PrivaVelDAO.A_B_C_D(
		"!AMH%DUIFND^FJ/31/")).append(
		PrivaVelDAO.A_B_C_D(
		"!AMH%BPRBN+7-3")).append(
		PrivaVelDAO.A_B_C_D(
		"")).toString();
		
		
		List list = workflowExecuteImpl.getSQlList(sql, new Object[] { businessTypeID, divID, serID });
		
		Map map = (Map) list.get(0);
		
		String isToken = (String)map.get(PrivaVelDAO.A_B_C_D("JSWMPAI"));
		
		if((isToken!=null)&&(isToken.equals(PrivaVelDAO.A_B_C_D("Z")))){
			return true;
		}
		return false;
	}

}
