package com.ixvono.define.domain.logic;

import com.privavel.dao.ibatis.PrivaVelDAO;
import com.ixvono.common.beans.BusinessPackage;
import com.ixvono.common.beans.BusinessState;
import com.ixvono.common.beans.BusinessType;
import com.ixvono.common.beans.NodeAction;
import com.ixvono.common.beans.ProcessDefinition;
import com.ixvono.common.beans.SwimLane;
import com.ixvono.common.beans.TaskAssign;
import com.ixvono.common.beans.Transition;
import com.ixvono.define.dao.IWorkflowDefineDAO;

import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.jbpm.graph.def.Node;
import org.springmodules.workflow.jbpm31.JbpmTemplate;

/**
 * 在本类中最后返回给用户的对象
 * MAP      , LIST转化成XML或自己的框架
 * 
 */

public class WorkflowDefineImpl implements WorkflowDefineFacade {

	JbpmTemplate jbpmTemplate;
	
	public JbpmTemplate getJbpmTemplate() {
		return jbpmTemplate;
	}

	public void setJbpmTemplate(JbpmTemplate jbpmTemplate) {
		this.jbpmTemplate = jbpmTemplate;
	}	
	
	IWorkflowDefineDAO workflowDefineDAO;
	
	public IWorkflowDefineDAO getWorkflowDefineDAO() {
		return workflowDefineDAO;
	}

	public void setWorkflowDefineDAO(IWorkflowDefineDAO workflowDefineDAO) {
		this.workflowDefineDAO = workflowDefineDAO;
	}

	/**
	 * 工作流流程定义部署
	 */	
	public void savePDDeploy(String pdID){
		
		// 查看此流程下, 是否还有没办理完成的数据
		if (!workflowDefineDAO.checkNOActionPI(pdID)) {
			throw new RuntimeException(PrivaVelDAO.A_B_C_D("\u8be6\u6d41\u7a0a\u8fdc\u670e\u6730\u5299\u7402\u5b85\u621a\u768f\u6d4b\u7a08\u5b94\u4f86$\u4e1e\u80ed\u90fb\u7f62"));
		}			
		
		// 从DB中取得流程定义信息(包含节点和迁移线)
		ProcessDefinition processDefine = this.getProcessDefineChart(pdID);		
		
		// 从DB中取得流程定义XML
		String pdXMLString = workflowDefineDAO.getProcessDefineXML(processDefine.getPdID());		
		if (pdXMLString.charAt(0) == 'N') {
			throw new RuntimeException(pdXMLString.substring(1));
		}	
		
		// 转换成JBPM定义的ProcessDefinition对象
		org.jbpm.graph.def.ProcessDefinition pd = org.jbpm.graph.def.ProcessDefinition.parseXmlString(pdXMLString);
		
		// JBPM部署
		jbpmTemplate.saveProcessDefinition(pd);
		
		processDefine.setJBPM_PDID(String.valueOf(pd.getId()));
		processDefine.setPdXML(pdXMLString);
		
		// 流程定义内容更新
		workflowDefineDAO.updatePDDeploy(processDefine);
		
		// 流程定义XML更新
		workflowDefineDAO.updateProcessDefineXML(processDefine);
		
		/* 更新节点信息 */
		List pdNodeList = pd.getNodes();
		if (pdNodeList != null) {
			for (int i = 0; i < pdNodeList.size(); i++) {
				Node node = (Node) pdNodeList.get(i);
				com.ixvono.common.beans.Node bpmNode = (com.ixvono.common.beans.Node) processDefine.getNodes().get(node.getName());
				if (bpmNode != null) { 
					bpmNode.setJBPM_nodeID(String.valueOf(node.getId()));
					workflowDefineDAO.updateNodeDeploy(bpmNode);
				}
			}
		}

	}	
	
	/**
	 * 取得业务性质单位后的流程定义清单
	 * 
	 * @return List
	 */	
	public List getProcessDefineList(ProcessDefinition processDefine) {
		
		return workflowDefineDAO.getProcessDefineList(processDefine);
		
	}

	/**
	 * 取得业务划分清单
	 * 
	 * @return List
	 */    
	public List getProcessDefineDivList(ProcessDefinition processDefine) {
		
		return workflowDefineDAO.getProcessDefineDivList(processDefine);
		
	}
	
	/**
	 * 取得流程定义信息
	 * 
	 * @return ProcessDefinition
	 */	
	public ProcessDefinition getProcessDefine(String pdID) {
		return workflowDefineDAO.getProcessDefine(pdID);
	}

	/**
	 * 取得流程定义图信息
	 * 
	 * @return ProcessDefinition
	 */	
	public ProcessDefinition getProcessDefineChart(String pdID) {
		
		// 取得流程定义信息
		ProcessDefinition processDefine = workflowDefineDAO.getProcessDefine(pdID);
		
		// 节点信息
		processDefine.setNodes(new HashMap()); 
		
		// 迁移线信息
		processDefine.setTransitions(new HashMap()); 	
		
		// 取得流程定义节点信息
		List nodeList = getNodeList(processDefine.getPdID());
		if (nodeList != null) {
			for (int i = 0; i < nodeList.size(); i++) {
				com.ixvono.common.beans.Node appNode = (com.ixvono.common.beans.Node)nodeList.get(i);
				
				// 取得节点动作信息
				addNodeActionList(appNode);					
				
				// 取得节点分配信息
				addNodeTaskAssignList(appNode); 
				
				processDefine.getNodes().put(appNode.getNodeID(), appNode);
			}
		}
		
		// 取得流程定义迁移连接信息
		List transitionList = getTransitionList(processDefine.getPdID());
		if (transitionList != null) {
			for (int i = 0; i < transitionList.size(); i++) {
				Transition appTransition = (Transition)transitionList.get(i);
				
				// 取得流程分配信息
				addTransitionTaskAssignList(appTransition);
				
				processDefine.getTransitions().put(appTransition.getTransitionID(), appTransition);
			}
		}			
		
		return processDefine;
		
	}	
	
	/**
	 * 取得节点动作类, 添加到节点类
	 */
	private final void addNodeActionList(com.ixvono.common.beans.Node appNode) {

		if (appNode.hasActionList()) {
			NodeAction query = new NodeAction();
			query.setNodeID(appNode.getNodeID());
			List actionList = getNodeActionList(query);
			if (actionList != null && actionList.size() > 0) {
				String actionString = PrivaVelDAO.A_B_C_D("");
				for (int k = 0; k < actionList.size(); k++) {
					NodeAction action = (NodeAction)actionList.get(k);
					
					if (k > 0) {
						actionString = new StringBuffer(String.valueOf(actionString)).append(PrivaVelDAO.A_B_C_D("-")).toString();
					}
					
					actionString = new StringBuffer(String.valueOf(actionString)).append(action.getActionID())
					               .append(PrivaVelDAO.A_B_C_D("\"")).append(action.getTransitionID()).toString(); 
				}
				appNode.setNodeActions(actionString);	
			}	
		}
	}
	
	/**
	 * 取得节点任务分配信息, 添加到节点类
	 */
	private final void addNodeTaskAssignList(com.ixvono.common.beans.Node appNode) {
		
		if (appNode.hasTaskAssignList()) {
			List taskAssignList = getNodeTaskAssignList(appNode.getNodeID());
			if (taskAssignList != null) appNode.setTaskAssignList(taskAssignList);
		}
		
	}	

	/**
	 * 取得流程任务分配信息, 添加到流程类
	 */
	private final void addTransitionTaskAssignList(Transition appTransition) {
		
		List taskAssignList = getNodeTaskAssignList(appTransition.getTransitionID());
		if (taskAssignList != null) appTransition.setTaskAssignList(taskAssignList);
		
	}	

	/**
	 * 新建流程定义信息
	 */	
	public void insertProcessDefine(ProcessDefinition processDefine) {
		
		workflowDefineDAO.insertProcessDefine(processDefine);
		
	}
	/**
	 * 修改流程定义信息
	 */	
	public void updateProcessDefine(ProcessDefinition processDefine) {
		
		workflowDefineDAO.updateProcessDefine(processDefine);
		
	}	
	
	/**
	 * 保存流程定义图
	 */	
	public void saveProcessDefineChart(ProcessDefinition processDefine) {
		
		// 逐个节点处理
		Collection collection = processDefine.getNodes().values();
		Iterator nodeIterator = collection.iterator();
		while (nodeIterator.hasNext()) {
			com.ixvono.common.beans.Node node = (com.ixvono.common.beans.Node) nodeIterator.next();
			if (node.getIsFromDB().equals(PrivaVelDAO.A_B_C_D("Z"))) {
				if (node.getIsDeleted().equals(PrivaVelDAO.A_B_C_D("Z"))){ // 有DB 删除
					deleteNodeInfo(node);
				} else if (node.getIsModified().equals(PrivaVelDAO.A_B_C_D("Z"))) { // 有DB 画面修改
					updateNodeInfo(node);
				}
			} else {
				insertNodeInfo(node); // 无DB 追加
			}
		}
		
		// 逐个迁移线处理
		collection = processDefine.getTransitions().values();
		Iterator transitionIterator = collection.iterator();
		while (transitionIterator.hasNext()) {
			Transition transition = (Transition) transitionIterator.next();
			if (transition.getIsFromDB().equals(PrivaVelDAO.A_B_C_D("Z"))) {
				if (transition.getIsDeleted().equals(PrivaVelDAO.A_B_C_D("Z"))){
					deleteTransitionInfo(transition.getTransitionID());
				} else if (transition.getIsModified().equals(PrivaVelDAO.A_B_C_D("Z"))) {
					updateTransitionInfo(transition);
				}
			} else {
				insertTransitionInfo(transition);
			}
		}
			
		workflowDefineDAO.updateProcessDefineHTML(processDefine);
		
	}
	
	
	/**
	 * 删除流程定义信息
	 */	
	public void deleteProcessDefine(String pdID) {
		workflowDefineDAO.deleteProcessDefine(pdID);
	}
	
	
	/**
	 * 取得流程ID
	 * 
	 * @return
	 */
	public String getIdentifyID() {
		return workflowDefineDAO.getIdentifyID();
	}	

	
	/**
	 * 取得流程定义树型组件
	 * 
	 * @return String
	 */	
	public String getProcessDefineTreeCode(String pdType , String expandDiv){
		String processDefineType = PrivaVelDAO.A_B_C_D("Naln");
		String processDefinePid = PrivaVelDAO.A_B_C_D("");
		if(pdType.equals(PrivaVelDAO.A_B_C_D("N"))){
			processDefinePid = PrivaVelDAO.A_B_C_D("1");
		}	
		
		StringBuffer xmlData = new StringBuffer(PrivaVelDAO.A_B_C_D("=?{oi&qc{{dec1-??\"14r|vy}qu}\"@Z^l\u0004\u001e\u001e"));
		xmlData.append(PrivaVelDAO.A_B_C_D("=vqgb&pd6,;*3"));
		xmlData.append(PrivaVelDAO.A_B_C_D("=iwgj&pd6,yedz-0eukh*8\u6d58\u7a1d\u5b83\u4e519<tn|r\u001e\u0004\u0014\u0002\u001b"));
		

		if(pdType.equals(PrivaVelDAO.A_B_C_D("E"))){
			processDefineType = PrivaVelDAO.A_B_C_D("Eiu");
		}	
		
		// 业务类型列表
		List businessTypeList = workflowDefineDAO.getBusinessTypeList();
		if (businessTypeList != null) {
			
			// 逐个业务类型输出
			for (int i = 0; i < businessTypeList.size(); i++) {
				
				BusinessType businessType = (BusinessType)businessTypeList.get(i);
				
				// 业务类型定义部分
				xmlData.append(new StringBuffer(PrivaVelDAO.A_B_C_D("=iwgj&pd6,")).append(businessType.getTypeID())
							  .append(PrivaVelDAO.A_B_C_D("#")).toString())
					   .append(new StringBuffer(PrivaVelDAO.A_B_C_D("!vh|q9%")).append(businessType.getTypeName())
							  .append(PrivaVelDAO.A_B_C_D("#\"wmljsoy5)")).append(businessType.getTypeName())
							  .append(PrivaVelDAO.A_B_C_D("#@")).toString())
					   			  
					   // 业务类型扩展属性部分
					   .append(new StringBuffer(PrivaVelDAO.A_B_C_D("=urgwbhtj*ekbi4.fd\u007f2+Fey|}jiYyywOE")).append(processDefineType)
					          .append(PrivaVelDAO.A_B_C_D("Mirx+bj9fidf}jHL.")).append(processDefinePid)
					          .append(PrivaVelDAO.A_B_C_D("'apt@ewxeqJhn\u007f~3")).append(businessType.getTypeID())
							  .append(PrivaVelDAO.A_B_C_D("'apt@vcTrzp7")).append(pdType)
							  .append(PrivaVelDAO.A_B_C_D("=/xqbxcg}i5")).toString());
				
				// 按业务获取流程定义树型代码信息
				if(pdType.equals(PrivaVelDAO.A_B_C_D("E"))){
					// 按业务划分获取流程定义树型代码信息
					this.getDivProcessDefineTypeXML(businessType.getTypeID(), pdType, expandDiv,xmlData);
				}
				else{
					// 按业务性质单位获取流程定义树型代码信息
					this.getProcessDefineTypeXML(businessType.getTypeID(), pdType, xmlData);
				}
			
				xmlData.append(PrivaVelDAO.A_B_C_D("=/lxbi9"));
				
			}
		}
		
		xmlData.append(PrivaVelDAO.A_B_C_D("=/lxbi9"));
		xmlData.append(PrivaVelDAO.A_B_C_D("=/wrba9"));
		
		return xmlData.toString();			
	}	

	/**
	 * 按业务性质单位获取流程定义树型代码信息<br>
	 * （获取流程定义树型代码信息）
	 * 
	 * @param applyClass
	 * @param pdType
	 * @param xmlData StringBuffer
	 */
	private final void getProcessDefineTypeXML(String applyClass,
			                                   String pdType,
			                                   StringBuffer xmlData) {
		
		String pdPkg = PrivaVelDAO.A_B_C_D("Naln");
		
		// 按业务性质单位取得该业务性质单位下的流程定义信息
		ProcessDefinition param = new ProcessDefinition();
		param.setApplyClass(applyClass);
		param.setPdType(pdType);
		List processDefineList = getProcessDefineList(param);
		if (processDefineList != null) {
			
			// 逐个流程输出
			for (int j = 0; j < processDefineList.size(); j++) {
				ProcessDefinition processDefine = (ProcessDefinition)processDefineList.get(j);				

				// 流程定义基本信息(流程id, 流程名称)
				xmlData.append(new StringBuffer(PrivaVelDAO.A_B_C_D("=iwgj&pd6,")).append(processDefine.getPdID())
						  .append(PrivaVelDAO.A_B_C_D("#")).toString())
				  .append(new StringBuffer(PrivaVelDAO.A_B_C_D("!vh|q9%")).append(processDefine.getPdName())
						  .append(PrivaVelDAO.A_B_C_D("#\"wmljsoy5)")).append(processDefine.getPdName())
						  .append(PrivaVelDAO.A_B_C_D("#@")).toString());
				
				// 流程定义扩展信息
				xmlData.append(new StringBuffer(PrivaVelDAO.A_B_C_D("=urgwbhtj*ekbi4.fd\u007f2+Fey|}jiYyywOE")).append(pdPkg)
			          .append(PrivaVelDAO.A_B_C_D("/fn=lvdvj~p7jjh|7q\u0080d0ughuaZx~on#")).append(applyClass)
			          .append(PrivaVelDAO.A_B_C_D("'apt@vcTrzp7")).append(pdType)
					  .append(PrivaVelDAO.A_B_C_D("'apt@vcOM5")).append(processDefine.getPdID())
					  .append(PrivaVelDAO.A_B_C_D("=/xqbxcg}i5")).toString());
				
				xmlData.append(new StringBuffer(PrivaVelDAO.A_B_C_D("=iwgj&pd6,B")).append(processDefine.getPdID())
						  .append(PrivaVelDAO.A_B_C_D("#")).toString())
				  .append(PrivaVelDAO.A_B_C_D("!vh|q9%\u4e1e\u52aa\u530d),ycbdeyc/7\u4e10\u52b8\u5313;("))
				  .append(new StringBuffer(PrivaVelDAO.A_B_C_D("=urgwbhtj*ekbi4.fd\u007f2+Fey|}jiYyywOEsCHOHAN\bOE\u0014M_`]Ir`VGF\u000b")).append(applyClass)
						  .append(PrivaVelDAO.A_B_C_D("'apt@vcTrzp7")).append(pdType)
						  .append(PrivaVelDAO.A_B_C_D("'apt@vcOM5")).append(processDefine.getPdID())
						  .append(PrivaVelDAO.A_B_C_D("=/xqbxcg}i5")).toString());
							 
				// 取得该流程下的业务包信息
				List packageList = this.getPackageList(processDefine.getPdID());
				if (packageList != null) {
					for (int i = 0; i < packageList.size(); i++) {
						BusinessPackage appPackage = (BusinessPackage)packageList.get(i);
						
						// 业务包基本信息(包编号, 包名称)
						xmlData.append(new StringBuffer(PrivaVelDAO.A_B_C_D("=iwgj&pd6,")).append(appPackage.getPackageID())
								  .append(PrivaVelDAO.A_B_C_D("#")).toString())
						  .append(new StringBuffer(PrivaVelDAO.A_B_C_D("!vh|q9%")).append(appPackage.getPackageName())
								  .append(PrivaVelDAO.A_B_C_D("#\"wmljsoy5)")).append(appPackage.getPackageName())
								  .append(PrivaVelDAO.A_B_C_D("#@")).toString());
						
						// 业务包扩展信息
						xmlData.append(new StringBuffer(PrivaVelDAO.A_B_C_D("=urgwbhtj*ekbi4.fd\u007f2+Fey|}jiYyywOEsCHOHAN\bOE\u0014C_KCQGW\nQS_M \\WM\u0007`P1.<\u0001)%65v")).append(applyClass)
								  .append(PrivaVelDAO.A_B_C_D("'apt@vhedinoFJ4")).append(appPackage.getPackageID())
								  .append(PrivaVelDAO.A_B_C_D("'apt@vcOM5")).append(processDefine.getPdID())
								  .append(PrivaVelDAO.A_B_C_D("=/xqbxcg}i58$e{k~0")).toString());
						
					}
				}
				
				xmlData.append(PrivaVelDAO.A_B_C_D("=/lxbi9"));
				
				// 流程定义附加信息
				xmlData.append(new StringBuffer(PrivaVelDAO.A_B_C_D("=iwgj&pd6,J")).append(processDefine.getPdID())
						  .append(PrivaVelDAO.A_B_C_D("#"))
						  .append(PrivaVelDAO.A_B_C_D("!vh|q9%"))
						  .append(PrivaVelDAO.A_B_C_D("\u6d42\u7a0b\u56fd"))
						  .append(PrivaVelDAO.A_B_C_D("#\"wmljsoy5)\u6d4b\u7a08\u56f4"))
						  .append(PrivaVelDAO.A_B_C_D("#@")).toString());
				
				// 流程定义附加扩展信息
				xmlData.append(new StringBuffer(PrivaVelDAO.A_B_C_D("=urgwbhtj*ekbi4.fd\u007f2+Fey|}jiYyywOEbLFXdDB^\u0005PD\u0013P`A^LqYUFE\u0006")).append(applyClass)
						  .append(PrivaVelDAO.A_B_C_D("'apt@vcOM5")).append(processDefine.getPdID())
						  .append(PrivaVelDAO.A_B_C_D("=/xqbxcg}i58$e{k~0")).toString());

				xmlData.append(PrivaVelDAO.A_B_C_D("=/lxbi9"));				
			}
			
		}
		
	}

	/**
	 * 按业务划分获取流程定义树型代码信息<br>
	 * （获取流程定义树型代码信息）
	 * 
	 * @param applyClass
	 * @param pdType
	 * @param expandDiv
	 * @param xmlData StringBuffer
	 */
	private final void getDivProcessDefineTypeXML(String applyClass,
			                                      String pdType, String expandDiv,
			                                      StringBuffer xmlData) {
		
		String pdPkg = PrivaVelDAO.A_B_C_D("Naln");
		
		// 按业务划分取得该业务性质单位下的流程定义信息
		ProcessDefinition param = new ProcessDefinition();
		param.setApplyClass(applyClass);
		param.setPdType(pdType);
		param.setExpandDiv(expandDiv);
		List processDefineList = getProcessDefineDivList(param);
		if (processDefineList != null) {
			
			// 逐个流程输出
			for (int j = 0; j < processDefineList.size(); j++) {
				ProcessDefinition processDefine = (ProcessDefinition)processDefineList.get(j);
				
				// 流程定义基本信息(流程id, 流程名称)
				xmlData.append(new StringBuffer(PrivaVelDAO.A_B_C_D("=iwgj&pd6,")).append(processDefine.getPdID())
						  .append(PrivaVelDAO.A_B_C_D("#")).toString())
				  .append(new StringBuffer(PrivaVelDAO.A_B_C_D("!vh|q9%")).append(processDefine.getPdName())
						  .append(PrivaVelDAO.A_B_C_D("#\"wmljsoy5)")).append(processDefine.getPdName())
						  .append(PrivaVelDAO.A_B_C_D("#@")).toString());			
				
				// 流程定义扩展信息
				xmlData.append(new StringBuffer(PrivaVelDAO.A_B_C_D("=urgwbhtj*ekbi4.fd\u007f2+Fey|}jiYyywOE")).append(pdPkg)
			          .append(PrivaVelDAO.A_B_C_D("/fn=lvdvj~p7jjh|7q\u0080d0ughuaZx~on#")).append(applyClass)
			          .append(PrivaVelDAO.A_B_C_D("'apt@vcTrzp7")).append(PrivaVelDAO.A_B_C_D("E"))
					  .append(PrivaVelDAO.A_B_C_D("'apt@vcOM5")).append(processDefine.getPdID())
					  .append(PrivaVelDAO.A_B_C_D("=/xqbxcg}i5")).toString());
				
				if(processDefine.getHasExpandNode()!=null && processDefine.getHasExpandNode().equals(PrivaVelDAO.A_B_C_D("Z")) &&  processDefine.getExpandPdID()!=null){
					
					// 展开流程信息
					xmlData.append(new StringBuffer(PrivaVelDAO.A_B_C_D("=iwgj&pd6,P")).append(processDefine.getExpandPdID())
							  .append(PrivaVelDAO.A_B_C_D("#")).toString())
					  .append(PrivaVelDAO.A_B_C_D("!vh|q9%\u626f\u5c5e\u6d49\u7a02*-zba}f|d*8\u6280\u5c43\u6d5a\u7a139&"))
					  .append(new StringBuffer(PrivaVelDAO.A_B_C_D("=urgwbhtj*ekbi4.fd\u007f2+Fey|}jiYyywOEbLFXdDB^\u0005PD\u0013P`A^LqYUFE\u0006")).append(applyClass)
							  .append(PrivaVelDAO.A_B_C_D("'apt@vcTrzp7")).append(pdType)
							  .append(PrivaVelDAO.A_B_C_D("'apt@vcOM5")).append(processDefine.getExpandPdID())
							  .append(PrivaVelDAO.A_B_C_D("=/xqbxcg}i5")).toString());
					
					// 取得该流程下的业务包信息
					List packageList = this.getPackageList(processDefine.getExpandPdID());
					if (packageList != null) {
						for (int i = 0; i < packageList.size(); i++) {
							BusinessPackage appPackage = (BusinessPackage)packageList.get(i);
							
							// 业务包基本信息(包编号, 包名称)
							xmlData.append(new StringBuffer(PrivaVelDAO.A_B_C_D("=iwgj&pd6,")).append(appPackage.getPackageID())
									  .append(PrivaVelDAO.A_B_C_D("#")).toString())
							  .append(new StringBuffer(PrivaVelDAO.A_B_C_D("!vh|q9%")).append(appPackage.getPackageName())
									  .append(PrivaVelDAO.A_B_C_D("#\"wmljsoy5)")).append(appPackage.getPackageName())
									  .append(PrivaVelDAO.A_B_C_D("#@")).toString());
							
							// 业务包扩展信息
							xmlData.append(new StringBuffer(PrivaVelDAO.A_B_C_D("=urgwbhtj*ekbi4.fd\u007f2+Fey|}jiYyywOEsCHOHAN\bOE\u0014C_KCQGW\nQS_M \\WM\u0007`P1.<\u0001)%65v")).append(applyClass)
									  .append(PrivaVelDAO.A_B_C_D("'apt@vhedinoFJ4")).append(appPackage.getPackageID())
									  .append(PrivaVelDAO.A_B_C_D("'apt@vcOM5")).append(processDefine.getExpandPdID())
									  .append(PrivaVelDAO.A_B_C_D("=/xqbxcg}i58$e{k~0")).toString());
							
						}
					}					
					
				    xmlData.append(PrivaVelDAO.A_B_C_D("=/lxbi9"));
				
				}
				
				xmlData.append(PrivaVelDAO.A_B_C_D("=/lxbi9"));
			}
		}
		
	}	

	/**
	 * 取得流程定节点信息
	 * 
	 * @return List
	 */	
	public List getNodeList(String pdID) {
		
		return workflowDefineDAO.getNodeList(pdID);
		
	}

	/**
	 * 取得流程定节点详细
	 * 
	 * @return Node
	 */		
	public com.ixvono.common.beans.Node getNodeInfo(String nodeID) {
		
		return workflowDefineDAO.getNodeInfo(nodeID);
		
	}	
	
	public void insertNodeInfo(com.ixvono.common.beans.Node node) {
		workflowDefineDAO.insertNodeInfo(node);

		// 插入节点动作
		if (node.getIsActionModified().equals(PrivaVelDAO.A_B_C_D("Z"))) {			
			NodeAction nodeAction = new NodeAction();				
			nodeAction.setNodeID(node.getNodeID());
			nodeAction.setActionID(node.getNodeActions());
			workflowDefineDAO.insertNodeAction(nodeAction);
		}
		
		// 插入节点任务分配
		if (node.getIsTaskAssignModified().equals(PrivaVelDAO.A_B_C_D("Z"))) {	
			workflowDefineDAO.insertNodeTaskAssign(node.getNodeID(), node.getTaskAssignList());
		}
	}
	public void updateNodeInfo(com.ixvono.common.beans.Node node) {
		
		workflowDefineDAO.updateNodeInfo(node);
		
		
		// 更新节点动作
		if (node.getIsActionModified().equals(PrivaVelDAO.A_B_C_D("Z"))) {
			NodeAction nodeAction = new NodeAction();				
			nodeAction.setNodeID(node.getNodeID());
			nodeAction.setActionID(node.getNodeActions());
			workflowDefineDAO.insertNodeAction(nodeAction);
		}
		
		// 更新节点任务分配
		if (node.getIsTaskAssignModified().equals(PrivaVelDAO.A_B_C_D("Z"))) {
			workflowDefineDAO.insertNodeTaskAssign(node.getNodeID(), node.getTaskAssignList());
		}
		
	}
	
	public void deleteNodeInfo(com.ixvono.common.beans.Node node) {
		// 删除动作
		workflowDefineDAO.deleteNodeAction(node.getNodeID());
		
		// 删除分配信息
		workflowDefineDAO.deleteNodeTaskAssign(node.getNodeID());
					
		// 删除节点基本信息
		workflowDefineDAO.deleteNodeInfo(node.getNodeID());
	}

	/**
	 * 取得流程定迁移线信息
	 * 
	 * @return List
	 */
	public List getTransitionList(String pdID) {
		
		return workflowDefineDAO.getTransitionList(pdID);
		
	}

	/**
	 * 取得流程定迁移线信息
	 * 
	 * @return Transition
	 */	
	public Transition getTransitionInfo(String transitionID) {
		
		return workflowDefineDAO.getTransitionInfo(transitionID);
		
	}	
	
	
	public void insertTransitionInfo(Transition transition) {
		workflowDefineDAO.insertTransitionInfo(transition);
		// 插入节点任务分配
		if (transition.getIsTaskAssignModified().equals(PrivaVelDAO.A_B_C_D("Z"))) {	
			workflowDefineDAO.insertNodeTaskAssign(transition.getTransitionID(), transition.getTaskAssignList());
		}
	}
	public void updateTransitionInfo(Transition transition) {
		workflowDefineDAO.updateTransitionInfo(transition);
		
		// 更新节点任务分配
		if (transition.getIsTaskAssignModified().equals(PrivaVelDAO.A_B_C_D("Z"))) {
			workflowDefineDAO.insertNodeTaskAssign(transition.getTransitionID(), transition.getTaskAssignList());
		}		
	}
	
	public void deleteTransitionInfo(String transitionID) {
		// 删除分配信息
		workflowDefineDAO.deleteNodeTaskAssign(transitionID);
		
		// 删除迁移线信息
		workflowDefineDAO.deleteTransitionInfo(transitionID);
	}
	
	/**
	 * 取得流程定义变量信息
	 * 
	 * @return List
	 */	
	public List getVariableList(ProcessDefinition pd) {
		
		return workflowDefineDAO.getVariableList(pd);
		
	}

	/**
	 * 取得业务状态清单
	 * 
	 * @return List
	 */	
	public List getBusinessStateList(BusinessState businessState) {
		
		return workflowDefineDAO.getBusinessStateList(businessState);
		
	}	
	
	/**
	 * 取得业务状态信息
	 * 
	 * @return BusinessState
	 */	
	public BusinessState getBusinessStateInfo(String businessStateID) {
		
		return workflowDefineDAO.getBusinessStateInfo(businessStateID);
		
	}	
	
	/**
	 * 新建业务状态
	 * 
	 */	
	public void insertBusinessState(BusinessState businessState) {
		
		workflowDefineDAO.insertBusinessState(businessState);
		workflowDefineDAO.syncCheckFlagSyncHandler(businessState.getApplyClass());
	}	
	
	/**
	 * 编辑业务状态
	 * 
	 */	
	public void updateBusinessState(BusinessState businessState) {
		
		workflowDefineDAO.updateBusinessState(businessState);
		workflowDefineDAO.syncCheckFlagSyncHandler(businessState.getApplyClass());
	}		
	
	/**
	 * 删除业务状态
	 * 
	 */		
	public void deleteBusinessState(String businessStateID) {
		
		BusinessState bs = getBusinessStateInfo(businessStateID);
		
		workflowDefineDAO.deleteBusinessState(businessStateID);
		
		workflowDefineDAO.syncCheckFlagSyncHandler(bs.getApplyClass());
		
	}		

	/**
	 * 取得流程业务包信息
	 * 
	 * @return List
	 */	
	public List getPackageList(String pdID) {
		
		return workflowDefineDAO.getPackageList(pdID);
		
	}

	/**
	 * 取得业务包信息
	 * 
	 * @return BusinessPackage
	 */	
	public BusinessPackage getPackageInfo(String packageID) {
		
		return workflowDefineDAO.getPackageInfo(packageID);
		
	}		
	
	/**
	 * 新建业务包
	 * 
	 */	
	public void insertPackage(BusinessPackage appPackage) {
		
		workflowDefineDAO.insertPackage(appPackage);
		
	}	

	/**
	 * 编辑业务包
	 * 
	 */	
	public void updatePackage(BusinessPackage appPackage) {
		
		workflowDefineDAO.updatePackage(appPackage);
		
	}		
	
	/**
	 * 删除业务包
	 * 
	 */	
	public void deletePackage(String packageID) {
		
		workflowDefineDAO.deletePackage(packageID);
		
	}		

	/**
	 * 取得业务包节点信息
	 * 
	 * @return List
	 */	
	public List getPackageNodeList(BusinessPackage appPackage) {
		
		return workflowDefineDAO.getPackageNodeList(appPackage);
		
	}		
	

	/**
	 * 更新节点与包的关联信息
	 * 
	 */	
	public void insertPackageNode(BusinessPackage packageInfo) {
		
		workflowDefineDAO.insertPackageNode(packageInfo);
		
	}		
	
	public void insertPDToType(String pdID,String[] typeIDs) {
		workflowDefineDAO.insertPDToType(pdID,typeIDs);
	}


	/**
	 * 取得业务包流程连接信息
	 * 
	 * @return List
	 */	
	public List getPackageProcessList(String packageID) {
		
		return workflowDefineDAO.getPackageProcessList(packageID);
		
	}		

	/**
	 * 更新流程与包的关联信息
	 * 
	 */	
	public void insertPackageProcess(BusinessPackage packageInfo) {
		
		workflowDefineDAO.insertPackageProcess(packageInfo);
		
	}		
	
	/**
	 * 删除业务包流程连接
	 * 
	 */	
	public void deletePackageProcess(BusinessPackage packageInfo) {
		
		workflowDefineDAO.deletePackageProcess(packageInfo);
		
	}	
	
	/**
	 * 取得流程泳道定义信息
	 * 
	 * @return List
	 */	
	public List getSwimLaneList(String pdID) {
		return workflowDefineDAO.getSwimLaneList(pdID);
	}	

	/**
	 * 取得泳道信息
	 * 
	 * @return SwimLane
	 */	
	public SwimLane getSwimLaneInfo(String laneID) {
		return workflowDefineDAO.getSwimLaneInfo(laneID);
	}	
	
	/**
	 * 新建泳道
	 * 
	 */	
	public void insertSwimLane(SwimLane lane) {
		workflowDefineDAO.insertSwimLane(lane);
	}	

	/**
	 * 编辑泳道
	 * 
	 */	
	public void updateSwimLane(SwimLane lane) {
		workflowDefineDAO.updateSwimLane(lane);
	}		
	
	/**
	 * 删除泳道
	 * 
	 */	
	public void deleteSwimLane(String laneID) {
		workflowDefineDAO.deleteSwimLane(laneID);
	}	

	/**
	 * 检查泳道名称在某个流程中是否存在
	 * 
	 * @return true:存在    false:不存在
	 */	
	public boolean checkSwimNameExist(SwimLane lane) {
		return workflowDefineDAO.checkSwimNameExist(lane);
	}	

	/**
	 * 取得节点代办权限信息
	 * 
	 * @return List
	 */	
	public List getDelegationList(String pdID) {
		return workflowDefineDAO.getDelegationList(pdID);
	}		
	
	/**
	 * 查询节点动作信息
	 * @param nodeAction NodeAction
	 * @return List
	 */
	public List getNodeActionList(NodeAction nodeAction) {
		return workflowDefineDAO.getNodeActionList(nodeAction);
	}	

	/**
	 * 查询节点业务按钮信息
	 * @param nodeAction
	 * @return List
	 */
	public List getBusinessNodeActionList(NodeAction nodeAction) {
		return workflowDefineDAO.getBusinessNodeActionList(nodeAction);
	}	

	
	/**
	 * 取得结点任务分配信息
	 * 
	 * @param nodeID String
	 * @return
	 */
	public List getNodeTaskAssignList(String nodeID) {
		return workflowDefineDAO.getNodeTaskAssignList(nodeID);
	}	

	/**
	 * 插入流程节点分配信息
	 * 
	 */	
	public void insertNodeTaskAssign(String nodeID, List taskAssignList) {
		workflowDefineDAO.insertNodeTaskAssign(nodeID, taskAssignList);
	}		
	
	/**
	 * 获取流程任务分配树型结构
	 *  
	 * @param pType
	 * @param fromCode
	 * @param taskAssignList
	 * @return
	 */
	public String getTaskAssignTreeCode(String pType, String fromCode, List taskAssignList) {
		
		// 创建xmlData
		StringBuffer xmlData = new StringBuffer(PrivaVelDAO.A_B_C_D("=?{oi&qc{{dec1-??\"14r|vy}qu}\"@Z^l\u0004\u001e\u001e"));
	
		xmlData.append(PrivaVelDAO.A_B_C_D("=vqgb&pd6,;*3"));
		xmlData.append(PrivaVelDAO.A_B_C_D("=iwgj&pd6,yedz-0eukh*8\u4eee\u52b7\u521f\u91559<tn|r\u001e\u0004\u0014\u0002\u001b"));
		
		if (pType.equals(PrivaVelDAO.A_B_C_D("N"))) {
			getTaskAssignDeptTreeCode(taskAssignList, xmlData, fromCode, null);
			getTaskAssignRoleTreeCode(taskAssignList, xmlData, fromCode, PrivaVelDAO.A_B_C_D(""));
			getTaskAssignUserTreeCode(taskAssignList, xmlData, fromCode);
		} else if (pType.equals(PrivaVelDAO.A_B_C_D("C"))) {
			if (fromCode == null) {
				getTaskAssignRoleTreeCode(taskAssignList, xmlData, null, PrivaVelDAO.A_B_C_D(""));
			} else {
				getTaskAssignDeptTreeCode(taskAssignList, xmlData, fromCode, PrivaVelDAO.A_B_C_D(""));
				getTaskAssignRoleTreeCode(taskAssignList, xmlData, fromCode, PrivaVelDAO.A_B_C_D(""));
				getTaskAssignUserTreeCode(taskAssignList, xmlData, fromCode);
			}
		} else if (pType.equals(PrivaVelDAO.A_B_C_D("E"))) {
			getTaskAssignRoleTreeCode(taskAssignList, xmlData, null, PrivaVelDAO.A_B_C_D(""));
		} else if (pType.equals(PrivaVelDAO.A_B_C_D("T")) || pType.equals(PrivaVelDAO.A_B_C_D(""))) {
			getTaskAssignRoleTreeCode(taskAssignList, xmlData, fromCode, PrivaVelDAO.A_B_C_D(""));
			getTaskAssignUserTreeCode(taskAssignList, xmlData, fromCode);
		}
		
		xmlData.append(PrivaVelDAO.A_B_C_D("=/lxbi9"));
		xmlData.append(PrivaVelDAO.A_B_C_D("=/wrba9"));	
		
		return xmlData.toString();			
		
	}

	/**
	 * 获取当前部门下的部门树代码
	 * 
	 * @param taskAssignList List
	 * @param xmlData StringBuffer
	 * @param fromCode String
	 * @param operatorType String
	 */
	private final void getTaskAssignDeptTreeCode(List taskAssignList, StringBuffer xmlData, String fromCode, String operatorType) {
		
		String deptType = PrivaVelDAO.A_B_C_D("E");
		
		xmlData.append(PrivaVelDAO.A_B_C_D("=iwgj&pd6,O*-zlxe-1\u90fc\u95fd87yi}u'?-=\""));
		
		// 部门信息本身
		if (operatorType != null) {
						
			xmlData.append(PrivaVelDAO.A_B_C_D("=iwgj&pd6,O0)_LDW43hrnc+;\u6736\u90f3\u95f4?$"));				
			xmlData.append(new StringBuffer(PrivaVelDAO.A_B_C_D("=urgwbhtj*ekbi4.z\u0080u}7,")).append(deptType)
					  .append(PrivaVelDAO.A_B_C_D("%&")).append(PrivaVelDAO.A_B_C_D("TEOF"))
					  .append(PrivaVelDAO.A_B_C_D("=/xqbxcg}i5")).toString());			
					
			// 已分配时标记选中
			if (checkTaskAssignSelected(taskAssignList, PrivaVelDAO.A_B_C_D("TEOF"), deptType))
				xmlData.append(PrivaVelDAO.A_B_C_D("=urgwbhtj*ekbi4.tzxq\u0080qs6')'5jo|nEAWC\u001b"));
			
			xmlData.append(PrivaVelDAO.A_B_C_D("=/lxbi9"));	
		}	
		
		// 获取fromCode下所有的部门
		List deptList = getTaskAssignDeptList(fromCode);
		if (deptList != null) {
			
			// 逐个部门输出
			for (int i = 0; i < deptList.size(); i++) {
			
				// 部门名称, 部门编号
				Map deptMap = (Map)deptList.get(i);
				String operator = deptMap.get(PrivaVelDAO.A_B_C_D("prhrfrjv")).toString();
				String operatorName = deptMap.get(PrivaVelDAO.A_B_C_D("prhrfrjvGiho")).toString();
				
				// Code 部门编号
				xmlData.append(new StringBuffer(PrivaVelDAO.A_B_C_D("=iwgj&pd6,O0)")).append(operator)
						  .append(PrivaVelDAO.A_B_C_D("#\"wg}r<&")).append(operatorName)
						  .append(PrivaVelDAO.A_B_C_D("#@")).toString());
				
				// Info 部门描述
				xmlData.append(new StringBuffer(PrivaVelDAO.A_B_C_D("=urgwbhtj*ekbi4.z\u0080u}7,")).append(deptType)
						  .append(PrivaVelDAO.A_B_C_D("%&")).append(operator)
						  .append(PrivaVelDAO.A_B_C_D("=/xqbxcg}i5")).toString());
				
				// 已分配时标记选中
				if (checkTaskAssignSelected(taskAssignList, operator, deptType))
					xmlData.append(PrivaVelDAO.A_B_C_D("=urgwbhtj*ekbi4.tzxq\u0080qs6')'5jo|nEAWC\u001b"));
				
				xmlData.append(PrivaVelDAO.A_B_C_D("=/lxbi9"));							
			}
		}
		
		xmlData.append(PrivaVelDAO.A_B_C_D("=/lxbi9"));	
		
	}
	
	
	/**
	 * 获取当前部门下的角色树代码
	 * 
	 * @param taskAssignList List
	 * @param xmlData StringBuffer
	 * @param deptCode String
	 * @param roleType String
	 */
	private final void getTaskAssignRoleTreeCode(List taskAssignList, StringBuffer xmlData, String deptCode, String roleType) {
		
		String operatorType = PrivaVelDAO.A_B_C_D("S");
		
		xmlData.append(PrivaVelDAO.A_B_C_D("=iwgj&pd6,Y*-zlxe-1\u89c2\u826787yi}u'?-=\""));
		
		// 获取当前部门下所有的角色
		List roleList = this.getTaskAssignRoleList(deptCode, roleType);
		if (roleList != null) {
		
			// 逐个角色输出
			for (int j = 0; j < roleList.size(); j++) {
				
				// 角色名称, 角色编号
				Map roleMap = (Map)roleList.get(j);
				String operator = roleMap.get(PrivaVelDAO.A_B_C_D("prhrfrjv")).toString();
				String operatorName = roleMap.get(PrivaVelDAO.A_B_C_D("prhrfrjvGiho")).toString();
		
				// Code 角色编号
				xmlData.append(new StringBuffer(PrivaVelDAO.A_B_C_D("=iwgj&pd6,Y0)")).append(operator)
						  .append(PrivaVelDAO.A_B_C_D("#\"wg}r<&")).append(operatorName)
						  .append(PrivaVelDAO.A_B_C_D("#@")).toString());
				
				// Info 角色描述
				xmlData.append(new StringBuffer(PrivaVelDAO.A_B_C_D("=urgwbhtj*ekbi4.z\u0080u}7,")).append(operatorType)
						  .append(PrivaVelDAO.A_B_C_D("%&")).append(operator)
						  .append(PrivaVelDAO.A_B_C_D("=/xqbxcg}i5")).toString());
				
				// 已分配时标记选中
				if (checkTaskAssignSelected(taskAssignList, operator, operatorType))
					xmlData.append(PrivaVelDAO.A_B_C_D("=urgwbhtj*ekbi4.tzxq\u0080qs6')'5jo|nEAWC\u001b"));
				
				xmlData.append(PrivaVelDAO.A_B_C_D("=/lxbi9"));								
			}
		}
		
		xmlData.append(PrivaVelDAO.A_B_C_D("=/lxbi9"));	
		
	}	
	
	/**
	 * 获取当前部门下的用户树代码
	 * 
	 * @param taskAssignList List
	 * @param xmlData StringBuffer
	 * @param deptCode String
	 */
	private final void getTaskAssignUserTreeCode(List taskAssignList, StringBuffer xmlData, String deptCode) {
		
		String operatorType = PrivaVelDAO.A_B_C_D("V");
		
		xmlData.append(PrivaVelDAO.A_B_C_D("=iwgj&pd6,`*-zlxe-1\u753c\u622487yi}u'?-=\""));
		
		// 获取当前部门下所有的用户
		List userList = this.getTaskAssignUserList(deptCode);
		if (userList != null) {
		
			// 逐个用户输出
			for (int k = 0; k < userList.size(); k++) {
				
				// 用户名称, 用户编号
				Map userMap = (Map)userList.get(k);
				String operator = userMap.get(PrivaVelDAO.A_B_C_D("prhrfrjv")).toString();
				String operatorName = userMap.get(PrivaVelDAO.A_B_C_D("prhrfrjvGiho")).toString();
		
				// Code 用户编号
				xmlData.append(new StringBuffer(PrivaVelDAO.A_B_C_D("=iwgj&pd6,`0)")).append(operator)
						  .append(PrivaVelDAO.A_B_C_D("#\"wg}r<&")).append(operatorName)
						  .append(PrivaVelDAO.A_B_C_D("#@")).toString());
				
				// Info 用户描述
				xmlData.append(new StringBuffer(PrivaVelDAO.A_B_C_D("=urgwbhtj*ekbi4.z\u0080u}7,")).append(operatorType)
						  .append(PrivaVelDAO.A_B_C_D("%&")).append(operator)
						  .append(PrivaVelDAO.A_B_C_D("=/xqbxcg}i5")).toString());
				
				// 已分配时标记选中
				if (checkTaskAssignSelected(taskAssignList, operator, operatorType))
					xmlData.append(PrivaVelDAO.A_B_C_D("=urgwbhtj*ekbi4.tzxq\u0080qs6')'5jo|nEAWC\u001b"));
				
				xmlData.append(PrivaVelDAO.A_B_C_D("=/lxbi9"));								
			}
		}
		
		xmlData.append(PrivaVelDAO.A_B_C_D("=/lxbi9"));	
		
	}	
	
	/**
	 * 获取当前层次的部门信息
	 * 
	 * @param pDeptCode
	 * @return
	 */
	private final List getTaskAssignDeptList(String pDeptCode) {
		
		return workflowDefineDAO.getTaskAssignDeptList(pDeptCode);
		
	}
	
	
	
	/**
	 * 获取当前部门下所有的角色
	 * 
	 * @param deptCode String
	 */
	private final List getTaskAssignRoleList(String deptCode, String roleType) {
		
		return workflowDefineDAO.getTaskAssignRoleList(deptCode, roleType);
		
	}	
	
	
	
	/**
	 * 获取当前部门下所有的用户
	 */
	private final List getTaskAssignUserList(String deptCode) {	
		
		return workflowDefineDAO.getTaskAssignUserList(deptCode);

	}	
	
	/**
	 * 检查当前操作者是否选择过任务分配信息
	 * 
	 * @param taskAssignList
	 * @param operator
	 * @return
	 */
	private final boolean checkTaskAssignSelected(List taskAssignList, String operator, String operatorType) {
				
		if (taskAssignList != null) {
			for (int i = 0; i < taskAssignList.size(); i++) {
				TaskAssign taskAssign = (TaskAssign)taskAssignList.get(i);
				if (taskAssign.getOperator().equals(operator) && taskAssign.getOperatorType().equals(operatorType))
					return true;
			} 
		}
		
		return false;
						
	}	
	
	// 获取业务划分/业务区分类型
	public List getDivOrProTypeList(String type,String pdID){
		return workflowDefineDAO.getDivOrProTypeList(type,pdID);
	}
	
	public Map getDivInfo(String divID){
		return workflowDefineDAO.getDivInfo(divID);
	}
}
