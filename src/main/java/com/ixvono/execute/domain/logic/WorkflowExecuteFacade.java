package com.ixvono.execute.domain.logic;

import com.ixvono.common.beans.ExecuteLog;
import com.ixvono.common.beans.ProcessDefinition;
import com.ixvono.common.beans.ProcessInstance;
import com.ixvono.common.beans.Transition;

import java.util.List;

/**
 * 流程执行前台业务逻辑接口
 */
public interface WorkflowExecuteFacade {

	/**
	 * 新建项目（部门项目）
	 * @param pi
	 */
	public void insertProcessInstanceForDiv(ProcessInstance pi);
	
	/**
	 * 新建项目（公司主项目）
	 * @param pi
	 */
	public void insertProcessInstanceForMain(ProcessInstance pi);
	
	/**
	 * 新建项目（业务归档）
	 * @param pi
	 */
	public void insertProcessInstanceForBusiness(ProcessInstance pi);
	
	/**
	 * 执行一个业务项目，与当前业务执行的下一节点和操作无关
	 * @param pi
	 */
	public void updateExecutePI(ProcessInstance pi);
	
	/**
	 * 批量执行业务项目
	 * @param piList
	 * @param nextNodeID
	 * @param action
	 * @param userID
	 */
	public void updateBatchExecutePI(List piList,String nextNodeID,String action,String userID);
	
	/**
	 * 按条件查询项目实例，返回聚领（主）对象
	 * @param pi
	 * @return
	 */
	public List getProcessInstanceList(ProcessInstance pi);

	/**
	 * 根据流程实例编号查询项目
	 * @param piId
	 * @return
	 */
	public ProcessInstance getProcessInstance(String piId);	
	
	/**
	 * 修改项目
	 * @param pi
	 */
	public void updateProcessInstance(ProcessInstance pi);	
	
	/**
	 * 删除一个项目
	 * @param piId
	 */
	public void deleteProcessInstance(String piId);	
	/**
	 * 删除多个业务项目（用逗号分开piIDs）
	 * @param piIds
	 * @param divID
	 * @param userID
	 * @return
	 */
	public String deleteMulBusinessPI(String piIds,String divID,String userID);

	/**
	 * 插入项目执行日志
	 * @param executeLog
	 */
	public void insertExecuteLog(ExecuteLog executeLog);	

  	/**
  	 * 根据流程实例编号查找执行日志 
  	 * @return
  	 */		
	public List getPIExecuteLogList(String piId);	
	
  	/**
  	 * 根据流程实例编号查找执行日志（包含过程中的任何事件日志） 
  	 * @return
  	 */		
	public List getPIExecuteLogAllList(String piId);
	
	/**
	 * 根据执行日志编号查找执行日志节点之间的过渡描述
	 * @param executeLog
	 * @return
	 */
	public List getPIExecuteTransitionDescList(ExecuteLog executeLog);
	
	/**
	 *获取一个项目实例当前执行节点的有权访问的操作的迁移集合
	 * @param pi
	 * @return
	 */
	public List getUserAccessTransitionList(ProcessInstance pi);
	
	/** 
	 * 根据执行日志的前节点和本节点编号，查询转换意见的描述，统一为List格式返回
	 * @param trans
	 * @return
	 */
	public List getTransitionList(Transition trans);
	
	/**
	 * 取得业务流程定义类属性列表（包括未维护业务流程定义）
	 * @return
	 */
	public List getBusinessTypeList();
	
	/**
	 * 根据流程执行实例编号查找执行树编码 
     * @param piId
     * @return
	 */
	public String getProcessExecuteTreeCode(String piId);
	
	/**
	 * 根据部门编号获取部门树XML表示
	 * @param rootOrgID ：根部门编号
	 * @param xmlType ：返回Xml类型(同GetTreeXML方法)
	 * @param otherPara ：其他参数(同GetTreeXML方法)
	 * @return String 部门树XML表示
	 */
	public String getOrgTreeXml(String rootOrgID,String xmlType,String otherPara);
	
	/**
	 * 获取ProcessInstance的业务类型ProcessInstance的当前执行部门节点渲染树（其他参数（otherPara）使用内容为：
	 * “PI+ProcessInsatance对象+是否包括人员（是true，否false）”,例如"PI+piObject+true"），ProcessInstance为业务流程对象
	 * @param rootOrgID
	 * @param otherPara
	 * @param xmlType
	 * @return
	 */
	public String getBusinessPIOrgTreeXml(String rootOrgID,String otherPara,String xmlType,String piID);
	
	/**
	 * 获得选择部门的缺省流程停止节点
	 * @param pi
	 * @return
	 */
	public String getDivDefaultPD(ProcessInstance pi);

	/**
	 * 根据部门获得完整的流程所有可分配到的节点
	 * @param pi
	 * @return
	 */		
	public String getDivExpandPD(ProcessInstance pi);

	/**
	 * 查询一个项目实例流程定义图像映射，返回流程定义对象（利用HTML MAP）
	 * @param piID 项目实例对应的流程定义编号
	 * @return
	 */
	public ProcessDefinition getPIPDHTML(String piID);
	
	/**
	 * 根据流程编号获取任务重新分配树
	 * @param pi
	 * @return
	 */
	public String getPIAssignAgainStr(ProcessInstance pi);
	
	/**
	 * 更新项目实例默认执行者
	 * @param pi
	 */
	public void updatePIDefaultExecutor(ProcessInstance pi);	
		
	/**
	 * 批量获取任务转换树XML对象（节点迁移信息，呈树的形式）
	 * @param piList
	 * @return
	 */
	public String getNodeAssignAgainTreeXML(List piList);
	
	/**
	 * 获取任务转换树XML对象（节点迁移信息，呈树的形式）
	 * @param piID
	 * @return
	 */
	public String getNodeAssignAgainTreeXML(String piID);
		
	/**
	 * 获取当前登陆用户具有访问权限的项目执行查询的限定Sql语句
	 * ProcessInstance对象中包含：piID(流程编号),divID(项目所在公司),createDivID(项目创建公司编号),
     * processDefinition(编号),creator(创建者),currentExecutor(当前执行人),currentState(审批业务类型)
     * 如果piID不为空，则立刻返回空，可以直接以此为条件访问DB
     * 操作使用内容：0：无权限访问(不能看到任何相关项目)，1：查看所有项目，2：查看自己所在公司及以下公司的项目，
     * 3：查看自己部门所有项目，4：查看自己所参与的项目
	 * @param pi
	 * @return
	 */
	public String getUserAccessPISQL(ProcessInstance pi);

	/**
     * 判断用户是否有若干后继节点的执行权限
     * @param piID
     * @param users
     * @param nextNodes
     * @return
     */
    public boolean hasTheAction(String piID,String currentNodeID,String divID,String userID,String users,String nextNodes,String nodeAction);

    /**
     * 根据流程实例号+当前节点编号+部门编号 获取服务类编号（用逗号隔开，例如"001,002,004"），用于计算项目状态（DefineAudiState）
     * @param businessTypeID ：业务类型编号
     * @param pdType ：流程定义类型
     * @return
     */
    public String[] getSerIDToPI(String businessTypeID,String pdType,String serID,String subtoken);

    /**
     * 根据流程实例号+当前节点编号获取服务类编号（用逗号隔开，例如"001,002,004"），用于计算项目状态（DefineAudiState），主要指子流程并发情形
     * @param serID ：业务编号(用逗号相隔)
     * @param pdType ：流程定义类型
     * @return
     */
    public List getMulSerIDToPI(String businessTypeID,String pdType,String serID,String subtoken);
	
	
	/**
	 * 根据流程编号/流程实例号获取对应节点所配置服务类编号（用逗号隔开，例如"001","002","004"）,用于子流程情况下查找到项目主流程以匹配其业务状态
	 * @param nodeID ：节点编号
	 * @param actionID ：动作编号
	 * @return
	 */
	public String[] getNodeActionClass(String nodeID,String actionID);
	

	 /**
	 * 根据组织机构编号和X,Y轴的坐标，获得Div单选Xml
	 * @param treeType ：树类型(D 下级单位，U 上级单位)
	 * @return ：返回的标示为 1.树状：Str ：树状字段拼成的Xml
     *                2.图像map： Obj ：hmlmapDivDtoBean对象
	 */		
	public String getDivSingleSelectTree(String treeType,String userID,String divID,String refDivID);

	/**
	 * 多部门按服务类执行跳转到上级主流程的转换操作
	 * 例如 6个子公司，6个服务类 ：1、2、3跳转到P1，4、5、6跳转到P2
	 * @param piID ：流程实例编号
	 */
	public void updateDoDivUpperAction(String piID,String actionDesc,String upperDivID,String userID,String orgID);	
	
	
	/**
	 * 子文档归档，按服务类执行跳转到下级子流程的转换操作
	 * 例如：6个子公司，执行时归档到哪个子流程可以设置
	 * @param piID ：流程实例编号
	 */
	public void updateDoProjectCollectAction(String serID,String transitionName,String refOrgID,String userID,String orgID);

	/**
     * 主项目编号（pi1+pi2+pi3+pi4+...,创建时间顺序，其中pi1为主项目，变长字段50*8，批量创建DEMO）
     * 如果已是存在在监听树中的实例，返回“Yes”，否则，返回piID，并更新piID到DIV.MonitorPiID上
     * @param piID
     * @return
     */
	public String getMonitorPIID(String piID,String projCode,String projName,String monitorDivID);
		
	 /**
     * 是否允许创建子流程
     * @param pi
     * @return
     */
    public boolean enableCreateBusinessProcess(ProcessInstance pi); 
    
    
	/**
	 * 获取项目实例多部门业务节点结束线（“部门”格式,例如“10，11”），非业务归档情况下获取，主要用于验证各个业务分支是否全部结束，结束才能归档
	 * @param piID ：项目实例编号
	 * @return ArrayList String[2] <br>	 
	 * 	 piID ：业务流程实例编号<br>	 
     *   divIDType : 部门代码以及其对应的类型代码，用逗号隔开，例如："10，11" <br>	   
	 */			
	public List getNoneBusinessPIEndDivTypeList(String piID,String nextNodeID,String userID);

	/**
	 * 根据默认的业务归档收口节点以及部门编号获得某部门业务环节是否全部结束（"多部门项目结束确认"验证）
	 * @param piID ：流程实例编号
	 * @return
	 */
	public boolean checkSubDivCollectTaskEnded(String piID,String currentNodeID); 
	
	public boolean checkSubDivCollectTaskEnded(String piID); 
	
	/**
	 * [保密核心]，检查flag位，如已处位思密状态，返回false，否则，返回true
	 * @param piID
	 * @return
	 */
	public boolean isEditNoPROData(String piID,String nodeID,String userID,StringBuffer msg); 

	/**
	 * [非保密]，检查flag位，如已处位思密状态，返回false，否则，返回true
	 * @param piID
	 * @return
	 */
	public boolean isEditPROData(String piID,String divID,StringBuffer msg); 

	/**
	 * 状态切换后返回外部参数列表（PARA01,PARA02,PARA03,PARA04,PARA05）
	 * 如ProcessInsatance中divID与mulDivID已经同步通过ConditionVariableObjectAction已经完成基本的同步操作，因为CommentDiv可能发生变化
	 * @param piID
	 * @return
	 */
	public List conditionVariableSynchronizer(String piID,String nodeID);
	
	/**
	 * 回写缺省主流程统一执行接口（例如DIV表的部门状态，项目状态等操作）
	 * @param piID
	 * @return
	 */
	public boolean checkMainProcessInstanceClose(String piID);

	/**
	 * 当部门状态改变时，回写缺省主流程统一执行接口（例如DIV表的部门状态，项目状态等操作）
	 * @param divID
	 */
	public void callSetBasDivStatus(String divID);

	/**
	 * 通过以下实现来决定workflow_transitiondesc的内容:
	 *  1.主流程默认4个有意见框的节点，第1个为"处理意见：" ,第2,3,4为"处理方案:"
	 *  2.子文档的各个流程均不存在workflow_transitiondesc内容
	 *  3.存档流程没有多部门,故只有一个"处理意见："
	 * @param currentNodeID
	 * @return
	 */
	public boolean isTransitionNeedDesc(String currentNodeID);
	
	/**
	 * 根据divID获取divName
	 * @param divID
	 * @return
	 */
	public String getDivNameFromDivID(String divID);

	/**
	 * 根据piID获取所有SQl列表
	 * @param piID
	 * @return List<String[]>：防止重复，可取List里前四个字符组成String Key
	 */
	public List getSQlList(String piID);

	/**
	 * 执行带?参数的SQL语句，返回结果集合
	 * @param sql
	 * @param args ?参数的值
	 * @return List
	 */
	public List getSQlList(String sql, Object[] args);
	
	
	/**
	 * 执行SQl语句,流程实例结束或者整个流程平台结束时执行SQL
	 * @param sql
	 */
	public void executeSQL(String sql); 
	
	/**
	 * 如果divID所有者为可视用户且为可视部门，仍然有权访问（文档件随公司传递）
	 * @param piID
	 * @return true 不能访问
	 */
	public boolean checkDivEndFlag(String piID);    
	
	/****
	 * 检查用户是否具有访问某个文档的权限，返回None如无异常，
	 * currentNodeID,currentPINode：根据currentNodeID的参数值是否为空，可决定是查询ProcessInstance表或HistoryPI表 
	 * 角色与用户会签型节点同理，角色可通配可按单人
	 * @param piID
	 * @param currentNodeID
	 * @param currentPINode
	 * @param divID
	 * @param userID
	 * @param orgID
	 * @param defActionID
	 * @param roleID
	 * @param nodeAction
	 * @return
	 */
	public String checkUserAccessAction(String piID,String currentNodeID,
			String currentPINode,String divID,String userID,
			String orgID,String defActionID,String roleID);	
	
	/**
	 * 查询尚未关联流程实例的项目信息
	 * @return
	 */
	public List getNoPIProjectInfo();

	
	/**
	 * 回写缺省主流程统一执行接口,可根据部门服务类执行不同的策略
	 * @param piID
	 *            流程实例号
	 * @param divID
	 *            流程部门号
	 * @param userID
	 *            用户号
	 * @param token
	 *            标识号，可以从执行部门中任意一个部门，没有可以为空
	 */
	public void callSetDivTokenFromWorkFlowExecute(String piID, String divID,
			String userID, String token);
	
	   /**
     * 子文档收口，同时将顺序结束改为结束，以便于主项目方便监视状态
     * @param piId
     * @param nodeID
     * @param flag
     */
	public void updateBusinessSubState(String piId,String nodeID,String flag,String assigneeID);	
	
	/**
     * 主项目监听树节点同步状态
     * @param piId
     * @param flag
     */	
	public void updateBusinessMainState(String piId,String flag);	
	
	/**
     * 主项目监听树节点同步状态，主要指添加子项目之后执行
     * @param piId
     */	
	public void updateBusinessMainState(String piId);	
}
