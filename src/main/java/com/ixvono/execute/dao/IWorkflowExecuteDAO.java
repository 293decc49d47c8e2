package com.ixvono.execute.dao;

import com.ixvono.common.beans.ExecuteLog;
import com.ixvono.common.beans.MyDivisionBean;
import com.ixvono.common.beans.ProcessDefinition;
import com.ixvono.common.beans.ProcessInstance;
import com.ixvono.common.beans.Transition;

import java.util.List;
import java.util.Map;

/**
 * Data access for running workflows: process instances, execution logs, transitions, sub tokens,
 * executors and division business state.
 */
public interface IWorkflowExecuteDAO {
	   /**
     * 取得流程实例信息List
     * @param instance ProcessInstance
     * @return List
     */
    public List getProcessInstanceList(ProcessInstance instance);

    /**
     * 取得流程实例信息
     * @param piID String
     * @return ProcessInstance
     */
    public ProcessInstance getProcessInstance(String piID);

    /**
     * 插入流程实例
     * @param instance ProcessInstance
     */
    public void insertProcessInstance(ProcessInstance instance); 

    /**
     * 更新流程实例
     * @param instance ProcessInstance
     */
    public void updateProcessInstance(ProcessInstance instance);
    
    /**
     * 更新流程实例当前节点
     * @param instance ProcessInstance
     */
    public void updatePICurrentNode(ProcessInstance instance);

    /**
     * 删除流程实例
     * @param piID String
     */
    public void deleteProcessInstance(String piID);
    
    /**
     * 删除流程实例
     * @param mainPDID String
     * @param itemPrimaryKeys String
     * @param divId String
     * @return String
     */
    public String deleteMulBusinessPI(String mainPDID,String itemPrimaryKeys,String divId);
    /**
     * 插入执行日志
     * @param log ExecuteLog
     */
    public void insertExecuteLog(ExecuteLog log);

    /**
     * 取得流程执行日志List
     * @param piId String
     * @return List
     */
    public List getPIExecuteLogList(String piId);
    /**
     * Takes the same instance id as getPIExecuteLogList and also returns a List.
     */
    public List getPIExecuteLogAllList(String piId);
    /**
     * 取得执行日志的流转决策描述
     * @param log
     * @return List
     */
    public List getPIExecuteTransitionDescList(ExecuteLog log);
    /**
     * 取得特定节点的出度弧集合
     * @param trs Transition
     * @return List
     */
    public List getTransitionList(Transition trs);
    /**
     * 取得当前用户可访问的弧集合
     * @param condition
     *            ProcessInstance
     * @return List
     */
    public List getUserAccessTransitionList(ProcessInstance condition);
    /**
     * 检查是否有运行中的分支流程实例
     * @param condition
     *            ProcessInstance
     * @return List
     */
    public List checkHasRuningDivPI(ProcessInstance condition);
    /**
     * 检查是否有运行中的主流程实例
     * @param condition
     *            ProcessInstance
     * @return boolean
     */
    public boolean checkHasRuningMainPI(ProcessInstance condition);
    /**
     * 取得分支默认流程定义
     * @param instance
     *            ProcessInstance
     * @return String
     */
    public String getDivDefaultPD(ProcessInstance instance);
    /**
     * 取得业务默认流程定义
     * @param instance
     *            ProcessInstance
     * @return String
     */
    public String getBusinessDefaultPD(ProcessInstance instance);
    /**
     * 取得分支扩展流程定义
     * @param instance
     *            ProcessInstance
     * @return String
     */
    public String getDivExpandPD(ProcessInstance instance);

    /**
     * 取得主流程默认流程定义
     * @param instance
     *            ProcessInstance
     * @return String
     */
    public String getMainDefaultPD(ProcessInstance instance);
    /**
     * Looks up a ProcessDefinition by process instance id.
     */
    public ProcessDefinition getPIPDHTML(String piId);
    /**
     * 取得流程实例重新指派信息
     * @param instance
     *            ProcessInstance
     * @return String
     */
    public String getPIAssignAgainStr(ProcessInstance instance);
    /**
     * 更新流程实例默认执行者
     * @param instance
     *            ProcessInstance
     */
    public void updatePIDefaultExecutor(ProcessInstance instance);
    /**
     * 根据角色ID以及部门ID取得用户列表
     * @param divID
     * @param roleID
     * @return List
     */
    public List getRoleUserList(String divID,String roleID);

    /**
     * 根据部门取得用户列表
     * @param roleID
     * @param divID
     * @return List
     */
    public List getDeptUserList(String roleID,String divID);

    /**
     * 取得重新指派对象的分支信息
     * @param piID
     * @return String[]
     */
    public String[] getAssignAgainObjDivInfo(String piID);
    /**
     * 插入流程实例执行者
     * @param piID
     *            String
     * @param nodeID
     *            String
     * @param userID
     *            String
     * @param divID
     *            String
     */
    public void insertInstanceExecutor(String piID,String nodeID,String userID,String divID);

    /**
     * 插入子令牌
     * @param piID
     *            String
     * @param divID
     *            String
     * @param billNoList
     *            List
     * @param billNoProcessInstanceList
     *            List
     */

    public void insertSubToken(String piID,String divID,List billNoList,List billNoProcessInstanceList);
    /**
     * 删除子令牌
     * @param divID
     *            String
     * @param billNo
     *            String
     */

    public void deleteSubToken(String divID,String billNo);

    /**
     * Returns SQL text built from the instance, not query results.
     */
    public String getUserAccessPISQL(ProcessInstance instance);

	/**
	 * Returns a String array for one match. getMulSerIDToPI below takes the same four arguments
	 * and returns a List instead.
	 */
	public String[] getSerIDToPI(String businessTypeID,String pdType,String serID,String subtoken);
	
	public List getMulSerIDToPI(String businessTypeID,String pdType,String serID,String subtoken);

    /**
     * checkSUBPIExists below takes the same arguments plus a node id.
     */
    public boolean checkPIExists(String mainPDID,String itemPrimaryKeys,
    		String divId);
    
    public boolean checkSUBPIExists(String mainPDID,String itemPrimaryKeys,
    		String divId,String NODEID);
    /**
     * The argument order here is instance id, division id, bill number, which differs from several
     * other methods that take divId first.
     */
    public List getSerIDToPIList(String piId ,String divId, String billNo);
    
    /**
     * Keyed by main process definition id and item keys only, with no division id.
     */
    public void updatePIEndFlag(String mainPDID,String itemPrimaryKeys);
    
    /**
     * All seven parameters are Strings, so swapping two of them still compiles. Keep the order
     * userID, roleID, divID, nodeID, billNO, actionID, PIID.
     */
    public boolean hasTheAction(String userID,String roleID,String divID,String nodeID,String billNO,String actionID,String
    		PIID);

    /**
     * Returns an array, not a single class name, for the node and action pair.
     */
    public String[] getNodeActionClass(String nodeID,String actionID);
    
    public List getDivList(MyDivisionBean divInfo);
    
    public List getSuperDivList(String divId);
    
    /**
     * Unlike getSuperDivList, this also takes a division group id.
     */
    public List getSubDivList(String divId,String divGroupId);
    
    public String getMonitorPIID (String mainPDID,String itemPrimaryKeys,String divID,String roleId);
   
    
    public boolean enableCreateBusinessProcess(ProcessInstance instance);

    public List getNoneBusinessPIEndDivTypeList(String mainPIID,
			 String businessId,String divId);
    public Map getBusinessStateInfo(String divId,String billNo);
    public Map getInitBusinessStateInfo(String divId,String billNo);
    /**
     * Takes a whole list per call. delDivBusinessState_sub and insertDivBusinessState_sub follow
     * the same divId and billNo pairing.
     */
    public void insertDivBusinessState(List divBusinessStateList);
    public void delDivBusinessState_sub(String divId,String billNo);
    public void insertDivBusinessState_sub(List divBusinessStateList);
    public void clearDivBusinessState(String divId,String billNo);
    
    public String isAutoEndFork(String piId);
    public void updateProjectBusinessState(String billNo,String state);
    
    public List getOperatorList(String divId,String billNo,List statusList);
    
    /**
     * Overloaded: the one-argument form below takes only the bill number, with no division id.
     */
    public boolean checkSubDivCollectTaskEnded(String divId,String billNo);
    
    public boolean checkSubDivCollectTaskEnded(String billNo);
    /**
     * Besides the boolean result, the caller passes a mutable StringBuffer that the call may use
     * to carry text back.
     */
    public boolean isEditNoPROData(String divId,String billNo,String
            				PIID,StringBuffer appendNoPROName);
    
    /**
     * Same shape as isEditNoPROData but without billNo, so the String arguments shift position.
     */
    public  boolean isEditPROData(String divId,String
            				PIID,StringBuffer appendNoPROName);
    
    public List conditionVariableSynchronizer(String piID,String nodeID);

    public String getPINodeActionLinkTransitionID(String piId,String actionClass);
    
    public boolean checkMainProcessInstanceClose(String mainPIID);
    
    public void callSetBasDivStatus(String divId);
    
    public boolean isTransitionNeedDesc(String lineID);
    
    public String getDivNameFromDivID(String divId);
    /**
     * The query overloads differ only in whether positional arguments are passed separately from
     * the query text.
     */
    public List getSQlList(String query);
    public List getSQlList(String query, Object[] args);
    /**
     * Returns nothing; the statement is passed as one string.
     */
    public void executeSQL(String sql);
    
    /**
     * Eight String parameters; as with hasTheAction, the compiler cannot catch a swapped argument.
     */
    public String checkUserAccessAction(String divID,String businessNodeId,String
            				accessAction,String userID,String accessRole,String billNo,
                            String mainPIID,String destNode);

    public List getNoPIProjectInfo();
    
    public void callSetDivTokenFromWorkFlowExecute(String divId,String billNo,String businessNodeId,String destNodeId);
    /**
     * Same divId and billNo arguments as getInitBusinessStateInfo, and also returns a Map.
     */
    public Map getJbpmInitBusinessStateInfo(String divId,String billNo);
    public Map getTransitionActionName(String divId);
    public Map getSubStateNoPassCount(String divId,String billNo);
    
}
