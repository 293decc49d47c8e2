package com.ixvono.assign.domain.logic;

public interface WorkflowAssignFacade{

	
	
	/**
	 * 功能描述：取得流程任务分配树的源代码
	 * 
	 * @param taskType
	 *            业务类型ID
	 * @return 流程任务分配树源代码
	 */
	public String getProcessAssignTreeCode(String taskType);


	

	
	


}
