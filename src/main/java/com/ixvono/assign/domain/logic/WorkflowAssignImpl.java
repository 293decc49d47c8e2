package com.ixvono.assign.domain.logic;

import com.privavel.dao.ibatis.PrivaVelDAO;
import com.ixvono.common.beans.BusinessType;
import com.ixvono.define.dao.IWorkflowDefineDAO;
import com.ixvono.execute.dao.IWorkflowExecuteDAO;

import java.util.List;

public class WorkflowAssignImpl  implements WorkflowAssignFacade{

	IWorkflowDefineDAO workflowDefineDAO;

	IWorkflowExecuteDAO workflowExecuteDAO;

	public IWorkflowExecuteDAO getWorkflowExecuteDAO() {
		return workflowExecuteDAO;
	}

	public void setWorkflowExecuteDAO(IWorkflowExecuteDAO workflowExecuteDAO) {
		this.workflowExecuteDAO = workflowExecuteDAO;
	}

	public IWorkflowDefineDAO getWorkflowDefineDAO() {
		return workflowDefineDAO;
	}

	public void setWorkflowDefineDAO(IWorkflowDefineDAO workflowDefineDAO) {
		this.workflowDefineDAO = workflowDefineDAO;
	}

	/**
	 * 功能描述：取得流程任务分配树的子树源代码
	 * 
	 * @param 源代码存放
	 * @return 流程任务分配树源代码
	 */
	private final String getProcessAssignSecondTreeCode(StringBuffer treeCode,
			String CurrentParentNode) {
		
		   String decodeString=PrivaVelDAO.decodeString("");	
		
		   treeCode.append(new StringBuffer(PrivaVelDAO.decodeString("")).append(CurrentParentNode).append(PrivaVelDAO.decodeString("")).toString()).append(PrivaVelDAO.decodeString(""));
		   treeCode.append(PrivaVelDAO.decodeString(""));
		   treeCode.append(new StringBuffer(PrivaVelDAO.decodeString("")).append(decodeString).append(PrivaVelDAO.decodeString("")).append(CurrentParentNode).append(PrivaVelDAO.decodeString("")).toString());
		   
		   treeCode.append(PrivaVelDAO.decodeString(""));
		   treeCode.append(new StringBuffer(PrivaVelDAO.decodeString("")).append(CurrentParentNode).append(PrivaVelDAO.decodeString("")).toString()).append(PrivaVelDAO.decodeString(""));
		   treeCode.append(PrivaVelDAO.decodeString(""));
		   treeCode.append(new StringBuffer(PrivaVelDAO.decodeString("")).append(decodeString).append(PrivaVelDAO.decodeString("")).append(CurrentParentNode).append(PrivaVelDAO.decodeString("")).toString());
	   
		   treeCode.append(PrivaVelDAO.decodeString(""));
		   treeCode.append(new StringBuffer(PrivaVelDAO.decodeString("")).append(CurrentParentNode).append(PrivaVelDAO.decodeString("")).toString()).append(PrivaVelDAO.decodeString(""));
		   treeCode.append(PrivaVelDAO.decodeString(""));
		   treeCode.append(new StringBuffer(PrivaVelDAO.decodeString("")).append(decodeString).append(PrivaVelDAO.decodeString("")).append(CurrentParentNode).append(PrivaVelDAO.decodeString("")).toString());
		   
		   treeCode.append(PrivaVelDAO.decodeString(""));

		return treeCode.toString();
	}

	/**
	 * 功能描述：取得流程任务分配树源代码
	 * 
	 * @param taskType
	 *            业务类型ID
	 * @return 流程任务分配树源代码
	 */
	public String getProcessAssignTreeCode(String taskType) {
		StringBuffer treeCode = new StringBuffer(PrivaVelDAO.decodeString(""));
		treeCode.append(PrivaVelDAO.decodeString(""));

		treeCode.append(PrivaVelDAO.decodeString(""));
		// 树发节点
		List list = this.workflowDefineDAO.getBusinessTypeList();
		if (list != null) {
			for (int i = 0; i < list.size(); i++) {
				BusinessType btyp = (BusinessType) list.get(i);
				if (!(taskType.equals(PrivaVelDAO.decodeString("")) && btyp.getTypeID()
						.equals(PrivaVelDAO.decodeString("")))) {

					// 树代码全局源代码数据
					treeCode
							.append(
									new StringBuffer(PrivaVelDAO.decodeString("")).append(btyp
											.getTypeID()).append(PrivaVelDAO.decodeString(""))
											.toString())
							.append(
									new StringBuffer(PrivaVelDAO.decodeString("")).append(btyp
											.getTypeName())
											.append(PrivaVelDAO.decodeString("")).append(btyp
													.getTypeName()).append(PrivaVelDAO.decodeString(""))
									.toString()).append(PrivaVelDAO.decodeString(""));
					this.getProcessAssignSecondTreeCode(treeCode, btyp
									.getTypeID());
					treeCode.append(PrivaVelDAO.decodeString(""));
				}
			}
		}
		treeCode.append(PrivaVelDAO.decodeString(""));

		treeCode.append(PrivaVelDAO.decodeString(""));
		return treeCode.toString();
	}

	
}
