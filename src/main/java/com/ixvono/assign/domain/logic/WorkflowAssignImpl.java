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
			String typeID) {
		
		   String listUrl=PrivaVelDAO.decodeString("QtnabwvG|{dmcBh}e@w}");	
		
		   treeCode.append(new StringBuffer(PrivaVelDAO.decodeString("=iwgj&pd6,")).append(typeID).append(PrivaVelDAO.decodeString("S$#xb~s;+\u5f8d\u5295*3")).toString()).append(PrivaVelDAO.decodeString(""));
		   treeCode.append(PrivaVelDAO.decodeString(""));
		   treeCode.append(new StringBuffer(PrivaVelDAO.decodeString("=urgwbhtj*ekbi4.fd\u007f2+")).append(listUrl).append(PrivaVelDAO.decodeString("@vdqpDtjlKfpj1]*r}c)waf\u007fw}jiIeo{jf ")).append(typeID).append(PrivaVelDAO.decodeString("=/xqbxcg}i5")).toString());
		   
		   treeCode.append(PrivaVelDAO.decodeString("=/lxbi9"));
		   treeCode.append(new StringBuffer(PrivaVelDAO.decodeString("=iwgj&pd6,")).append(typeID).append(PrivaVelDAO.decodeString("N$#xb~s;+\u5dfc\u5295*3")).toString()).append(PrivaVelDAO.decodeString(""));
		   treeCode.append(PrivaVelDAO.decodeString(""));
		   treeCode.append(new StringBuffer(PrivaVelDAO.decodeString("=urgwbhtj*ekbi4.fd\u007f2+")).append(listUrl).append(PrivaVelDAO.decodeString("@vdqpDtjlKfpj1D*r}c)waf\u007fw}jiIeo{jf ")).append(typeID).append(PrivaVelDAO.decodeString("=/xqbxcg}i5")).toString());
	   
		   treeCode.append(PrivaVelDAO.decodeString("=/lxbi9"));
		   treeCode.append(new StringBuffer(PrivaVelDAO.decodeString("=iwgj&pd6,")).append(typeID).append(PrivaVelDAO.decodeString("F$#xb~s;+\u5dfc\u53dc*3")).toString()).append(PrivaVelDAO.decodeString(""));
		   treeCode.append(PrivaVelDAO.decodeString(""));
		   treeCode.append(new StringBuffer(PrivaVelDAO.decodeString("=urgwbhtj*ekbi4.fd\u007f2+")).append(listUrl).append(PrivaVelDAO.decodeString("@vdqpDtjlKfpj1L*r}c)waf\u007fw}jiIeo{jf ")).append(typeID).append(PrivaVelDAO.decodeString("=/xqbxcg}i5")).toString());
		   
		   treeCode.append(PrivaVelDAO.decodeString("=/lxbi9"));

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
		StringBuffer treeCode = new StringBuffer(PrivaVelDAO.decodeString("=?{oi&qc{{dec1-??\"14r|vy}qu}\"@Z^l\u0004\u001e\u001e\u0019RUCN\nDP\u0012\u0010\u001f\u000e\u000f\u000e\\HRY\u0017_]\u0005\u0019JTSK\u001ea6(<1ye\u4ebd\u52ea\u5250\u9108jm#?+?mqcwl"));
		treeCode.append(PrivaVelDAO.decodeString(""));

		treeCode.append(PrivaVelDAO.decodeString(""));
		// 树发节点
		List list = this.workflowDefineDAO.getBusinessTypeList();
		if (list != null) {
			for (int i = 0; i < list.size(); i++) {
				BusinessType btyp = (BusinessType) list.get(i);
				if (!(taskType.equals(PrivaVelDAO.decodeString("O")) && btyp.getTypeID()
						.equals(PrivaVelDAO.decodeString("QTN")))) {

					// 树代码全局源代码数据
					treeCode
							.append(
									new StringBuffer(PrivaVelDAO.decodeString("=iwgj&pd6,")).append(btyp
											.getTypeID()).append(PrivaVelDAO.decodeString("#"))
											.toString())
							.append(
									new StringBuffer(PrivaVelDAO.decodeString("!vh|q9%")).append(btyp
											.getTypeName())
											.append(PrivaVelDAO.decodeString("#\"wmljsoy5)")).append(btyp
													.getTypeName()).append(PrivaVelDAO.decodeString("#@"))
									.toString()).append(PrivaVelDAO.decodeString(""));
					this.getProcessAssignSecondTreeCode(treeCode, btyp
									.getTypeID());
					treeCode.append(PrivaVelDAO.decodeString("=/lxbi9"));
				}
			}
		}
		treeCode.append(PrivaVelDAO.decodeString("=/lxbi9<(~yoj4"));

		treeCode.append(PrivaVelDAO.decodeString(""));
		return treeCode.toString();
	}

	
}
