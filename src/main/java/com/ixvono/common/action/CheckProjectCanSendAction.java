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

	public boolean canDoTask(String divID, String userID,Map params,StringBuffer sMessage){
		
		String PROID = (String)params.get(PrivaVelDAO.A_B_C_D("teqKA"));
		
		String sql = PrivaVelDAO.A_B_C_D("TEOGHR'DB`DP-L]A^2BKHKS_OQJSTT?Iieqg\u0005wtxn|dp\r\u0011\u000f\t\u0001\u0017");
		
		List list = workflowExecuteImpl.getSQlList(sql);
		
		Map map = list.isEmpty() ? null : (Map) list.get(0);
		
		if(map!=null){
			
			String topDivID = (String)map.get(PrivaVelDAO.A_B_C_D("EIUKA"));
			
			String cSql = new StringBuffer(PrivaVelDAO.A_B_C_D("TEOGHR'EJ[_$PC\\BE:9;5UF8]]ZSR]S8\u0012\u0012\f\u000b\u0005ev\blg\u0080fy\u007f\u000fjc\u007f\u0080\u0014dtjhkwz\u007fpobw\u000f\u0013\u0017\u0003\u000b\u0007\u0004h \u0002\u0010\u001a\nn\u000b\u0007\u0007\u0019\u0017tilwi"))
			.append(PrivaVelDAO.A_B_C_D("!AMH%WDVBN+7-3")).append(PrivaVelDAO.A_B_C_D("!AMH%MVCGNPP-1/)_7"))
			.toString();
			
			list = workflowExecuteImpl.getSQlList(cSql, new Object[] { topDivID, PROID });
			
			map = (Map) list.get(0);
			
			BigDecimal count = (BigDecimal)map.get(PrivaVelDAO.A_B_C_D("DOXNQW"));
			
			if(count.intValue()>0){
				
				sMessage.append(PrivaVelDAO.A_B_C_D("\u987a\u76f0\u5df1\u4e09\u8fbb\u5236\u5354\u4f4b\u5297\u7410\uff07\u4e07\u80f2\u91c1\u5904\u4e05\u8faf"));
				
				return false;
			}
			
		}
		return true;
	}
}
