package com.ixvono.common.handler;

import com.privavel.dao.ibatis.PrivaVelDAO;
import com.common.IDataCheck;
import com.ixvono.common.beans.ProcessInstance;
import com.ixvono.common.interfaces.BaseHandler;
import com.ixvono.common.util.WorkFlowException;
import com.ixvono.execute.domain.logic.WorkflowExecuteFacade;

import java.util.List;
import java.util.Map;

import org.jbpm.graph.exe.ExecutionContext;

/**
 * 校验项目数据是否已通过审核，未通过时抛出异常
 */
public class CheckProjectDataIsPassedHandler implements BaseHandler {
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
    	ProcessInstance pi = workflowExecuteImpl.getProcessInstance(piID);
		String serID = pi.getSerID();
		String businessTypeID=pi.getBusinessTypeID();
		if(!datacheck.isProCheckPassed(businessTypeID,serID)){
			String strMessage = PrivaVelDAO.A_B_C_D("");
			// 查询配置的错误信息，组成异常提示
			String sql = PrivaVelDAO.A_B_C_D("TEOGHR'KJR#CYIDGU93SH6`D^UT`=\\MQn\u0002r{x{fpnkbufzlc\u0011g{wgq\u0017\u007flmj\u007fy\u001e\u0004 h\u0019f");
			List list = workflowExecuteImpl.getSQlList(sql);
			Map maptemp = (Map)list.get(0);
			if(maptemp != null){
				String itemID = (String)maptemp.get(PrivaVelDAO.A_B_C_D("JVHONB"));
				
				sql = PrivaVelDAO.A_B_C_D("TEOGHR'KJR#O_`B^^CV;5UF8^LIUOQNY\u0001hqmj\u0006v\u007f|wjdjofqcubgyb\u0017aq}i\u007f\u001duk{\u000e\t\u0007dzfz")+PrivaVelDAO.A_B_C_D("!AMH%WDVBN+7-3");
				List listMessage = workflowExecuteImpl.getSQlList(sql, new Object[] { itemID, serID });
				Map mapm = (Map)listMessage.get(0);
				String str = (String)mapm.get(PrivaVelDAO.A_B_C_D("FTQMWIVA"));
				if(str != null){
					strMessage = new StringBuffer(PrivaVelDAO.A_B_C_D("\u5ba2\u683a\u6729\u901a\u8fc4\uff20")).append(str).append(PrivaVelDAO.A_B_C_D("")).toString();
				}
				else{
					strMessage = PrivaVelDAO.A_B_C_D("\u987a\u76f0\u6573\u636e\u672f\u9020\u8fc2\u5ba7\u6831");
				}
			}
			throw new WorkFlowException(new StringBuffer(PrivaVelDAO.A_B_C_D("")).append(strMessage).append(PrivaVelDAO.A_B_C_D("\uff0d\u4e0d\u8100\u6d43\u8f69")).toString());
		}
    }

}
