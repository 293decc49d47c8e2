package com.ixvono.execute.domain.logic;

import com.privavel.dao.ibatis.PrivaVelDAO;
import com.common.DivisionBean;
import com.common.ISecuUtility;
import com.common.IWorkflowUtility;
import com.ixvono.common.beans.BusinessType;
import com.ixvono.common.beans.ExecuteLog;
import com.ixvono.common.beans.MyDivisionBean;
import com.ixvono.common.beans.ProcessDefinition;
import com.ixvono.common.beans.ProcessInstance;
import com.ixvono.common.beans.TaskAssign;
import com.ixvono.common.beans.Transition;
import com.ixvono.common.util.WorkFlowException;
import com.ixvono.define.dao.IWorkflowDefineDAO;
import com.ixvono.execute.dao.IWorkflowExecuteDAO;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.jbpm.graph.exe.Token;
import org.springmodules.workflow.jbpm31.JbpmTemplate;

public class WorkflowExecuteImpl implements WorkflowExecuteFacade{
	IWorkflowDefineDAO workflowDefineDAO;
	IWorkflowExecuteDAO workflowExecuteDAO;
	JbpmTemplate jbpmTemplate;
	ISecuUtility secuUtility;
	IWorkflowUtility workflowUtility;
	public IWorkflowUtility getWorkflowUtility() {
		return workflowUtility;
	}
	public void setWorkflowUtility(IWorkflowUtility workflowUtility) {
		this.workflowUtility = workflowUtility;
	}
	public ISecuUtility getSecuUtility() {
		return secuUtility;
	}
	public void setSecuUtility(ISecuUtility secuUtility) {
		this.secuUtility = secuUtility;
	}
	public JbpmTemplate getJbpmTemplate() {
		return jbpmTemplate;
	}
	public void setJbpmTemplate(JbpmTemplate jbpmTemplate) {
		this.jbpmTemplate = jbpmTemplate;
	}
	/**
	 * @return the workflowExecuteDAO
	 */
	public IWorkflowExecuteDAO getWorkflowExecuteDAO() {
		return workflowExecuteDAO;
	}
	/**
	 * @param workflowExecuteDAO the workflowExecuteDAO to set
	 */
	public void setWorkflowExecuteDAO(IWorkflowExecuteDAO workflowExecuteDAO) {
		this.workflowExecuteDAO = workflowExecuteDAO;
	}
	
	
	
	/**
	 * @return the workflowDefineDAO
	 */
	public IWorkflowDefineDAO getWorkflowDefineDAO() {
		return workflowDefineDAO;
	}
	/**
	 * @param workflowDefineDAO the workflowDefineDAO to set
	 */
	public void setWorkflowDefineDAO(IWorkflowDefineDAO workflowDefineDAO) {
		this.workflowDefineDAO = workflowDefineDAO;
	}
	
	/**
	 * 生成单位流程实例。
	 * 传入参数：businessTypeID,serID，mulDivID。 
	 * 操作包括：
	 * 1，检查是否有相关的单位流程实例在执行。如果有，抛出异常。
	 * 2，根据businessTypeID得到Div的默认流程定义。
	 * 3，根据默认流程定义和创建单位得到展开流程定义，有则使用展开流程定义，否则使用默认流程定义。
	 * 4，如果serID为空，则serID等于单位ID。
	 * 5,对每个单位创建流程实例，同时在流程实例表中保存流程信息。
	 * 6,执行默认动作。
	 * @param piInfo
	 */
	public void insertProcessInstanceForDiv(ProcessInstance piInfo) {
		piInfo.setPdType(PrivaVelDAO.A_B_C_D("E"));
		//首先检查是否有相关的流程在执行。如果有则扔出失败异常
		ProcessInstance p1=new ProcessInstance();
		p1.setBusinessTypeID(piInfo.getBusinessTypeID());
		
		String tmpMulDivIDs=piInfo.getMulDivID();
		tmpMulDivIDs=new StringBuffer(PrivaVelDAO.A_B_C_D("(")).append(tmpMulDivIDs.replaceAll(PrivaVelDAO.A_B_C_D("-"), PrivaVelDAO.A_B_C_D("(.&"))).append(PrivaVelDAO.A_B_C_D("(")).toString();
		p1.setMulDivID(tmpMulDivIDs);
		if(piInfo.getSerID()==null||piInfo.getSerID().equals(PrivaVelDAO.A_B_C_D("")))
		{
			p1.setSerID(tmpMulDivIDs);
		}else
		{
			p1.setSerID(new StringBuffer(PrivaVelDAO.A_B_C_D("(")).append(piInfo.getSerID()).append(PrivaVelDAO.A_B_C_D("(")).toString());
		}

		List runningPIs=checkHasRuningDivPI(p1);
		if(runningPIs!=null&&runningPIs.size()>0)
		{
			String runDiv=PrivaVelDAO.A_B_C_D("");
			for(int i=0;i<runningPIs.size();i++)
			{
				ProcessInstance p=(ProcessInstance)runningPIs.get(i);
				runDiv=new StringBuffer(String.valueOf(runDiv)).append(PrivaVelDAO.A_B_C_D("-")).append(p.getDivName()).append(PrivaVelDAO.A_B_C_D("")).toString();
			}
			throw new WorkFlowException(new StringBuffer(PrivaVelDAO.A_B_C_D("\u5356\u4f4d")).append(runDiv.substring(1)).append(PrivaVelDAO.A_B_C_D("\u5df3\u6709\u6b62\u572c\u6264\u884a\u7683\u6d47\u7a04\uff06\u4e08\u80f7\u91c2\u5901\u5216\u5ef6")).toString());
		}
				
		
		String[] divIDs=piInfo.getMulDivID().split(PrivaVelDAO.A_B_C_D("-"));
		String serID=piInfo.getSerID();
		for(int i=0;i<divIDs.length;i++)
		{
			ProcessInstance p=new ProcessInstance();
			p.setBusinessTypeID(piInfo.getBusinessTypeID());
			
			//1，根据BusinessType提取其默认的流程定义ID
			String defaultPDID=getDivDefaultPD(p);
			if(defaultPDID==null)
			{
				throw new WorkFlowException(PrivaVelDAO.A_B_C_D("\u6ca2\u6709\u5b99\u4e4b\u5352\u4f49\u9edf\u8ba4\u6d4a\u7a03\uff07\u4e07\u80f2\u5217\u5ef5\u6d4f\u7a1c"));
			}
			p.setMainpdID(defaultPDID);
			
			//2，根据默认流程定义ID和创建单位ID提取其展开流程定义ID
			p.setCreateDivID(piInfo.getCreateDivID());
			String expandPDID=getDivExpandPD(p);
			
			if(expandPDID!=null)
			{
				piInfo.setPdID(expandPDID);
			}else
			{
				piInfo.setPdID(defaultPDID);
			}
			piInfo.setDivID(divIDs[i]);
			
			if(serID==null||serID.equals(PrivaVelDAO.A_B_C_D("")))
			{
				piInfo.setSerID(piInfo.getDivID());
			}
			//生成流程实例			
			createProcessInstance(piInfo);
			//公用本工作流实施调用的动作
			this.doDefaultAction(piInfo);
		}
		
	}

	/**
	 * 生成项目流程实例，传入参数：division,businessTypeID
	 * 操作包括：
	 * 1，检查是否有相关的主流程实例在执行。如果有，抛出异常。
	 * 2，根据businessTypeID得到默认流程定义。并设置流程实例的流程定义ID。
	 * 3，生成流程实例
	 * @param piInfo
	 */
	public void insertProcessInstanceForMain(ProcessInstance piInfo)
	{
		piInfo.setPdType(PrivaVelDAO.A_B_C_D("N"));
		
		//首先检查是否有相关的流程在执行。如果有则扔出失败异常
		ProcessInstance p1=new ProcessInstance();
		p1.setBusinessTypeID(piInfo.getBusinessTypeID());
		if(this.checkHasRuningMainPI(piInfo))
		{
			throw new WorkFlowException(PrivaVelDAO.A_B_C_D("\u8be6\u4e1c\u52a4\u7c79\u5790\u5df8\u6710\u6b65\u5721\u626f\u8847\u7690\u4e38\u6d4d\u7a06\uff04\u4e1e\u80ed\u91e0\u591f\u5210\u5ef0"));
		}
		
		
		//如果没有正在执行的流程，则根据BusinessType提取其默认的流程定义ID
		ProcessInstance p=new ProcessInstance();
		p.setBusinessTypeID(piInfo.getBusinessTypeID());
		String defaultPDID=this.getMainDefaultPD(p);
		if(defaultPDID==null)
		{
			throw new WorkFlowException(PrivaVelDAO.A_B_C_D("\u6ca2\u6709\u5b99\u4e4b\u9edd\u8ba2\u7683\u4e3d\u6d4a\u7a03\uff07\u4e07\u80f2\u5217\u5ef5\u4e35\u6d52\u7a1b"));
		}
		piInfo.setPdID(defaultPDID);	
		piInfo.setSerID(piInfo.getDivID());

		createProcessInstance(piInfo);
	}
	
	/**
	 * 生成业务主流程实例。没有默认流程定义时，如果不需要指定则直接返回，否则抛出异常
	 * @param piInfo
	 */
	public void insertProcessInstanceForBusiness(ProcessInstance piInfo)
	{		
		piInfo.setPdType(PrivaVelDAO.A_B_C_D("C"));
		
		//根据pdType和BusinessType提取默认的流程定义ID
		String defaultPDID=this.getBusinessDefaultPD(piInfo);
		if(defaultPDID==null||defaultPDID.equals(PrivaVelDAO.A_B_C_D("")))
		{
			if(piInfo.getIsNotNeedAssign()!=null&&piInfo.getIsNotNeedAssign().equals(PrivaVelDAO.A_B_C_D("Z")))
			{
				return;
			}
			
			
			throw new WorkFlowException(PrivaVelDAO.A_B_C_D("\u6ca2\u6709\u5b99\u4e4b\u9edd\u8ba2\u7683\u4e1e\u52aa\u6d49\u7a02\uff08\u4e02\u80f1\u5216\u5ef6\u4e0b\u52b1\u6d54\u7a19"));
		}
		//根据BusinessTypeID和SerID检查是否存在流程
		List ps=getSerIDToPIList(piInfo.getBusinessTypeID(),piInfo.getPdType(),piInfo.getSerID());
		if(ps!=null&&ps.size()>0)			
		{
			for(int i=0;i<ps.size();i++)
			{
				ProcessInstance pp=(ProcessInstance)ps.get(i);
				if(pp.getIsEnded().equals(PrivaVelDAO.A_B_C_D("O")))
				{
					this.updatePIEndFlag(pp.getPiID(), PrivaVelDAO.A_B_C_D("Z"));
					//清除单位业务状态
					workflowExecuteDAO.clearDivBusinessState(piInfo.getBusinessTypeID(), piInfo.getSerID());
				}
			}
			piInfo.setPdID(defaultPDID);
		}else
		{
			piInfo.setPdID(defaultPDID);
		}
		
		piInfo.setPdID(defaultPDID);
		//生成流程实例
		this.createProcessInstance(piInfo);
		//公用本工作流实施调用的动作
		this.doDefaultAction(piInfo);
	}
	
	/**
	 * 公用本工作流实施调用的动作，完成任务节点的自动作业
	 * @param piInfo
	 */
	private final void doDefaultAction(ProcessInstance piInfo)
	{
		String defaultAction=PrivaVelDAO.A_B_C_D("EEECRJSTJ[B");
		if(piInfo.getPdType().equals(PrivaVelDAO.A_B_C_D("")))
		{
			defaultAction=PrivaVelDAO.A_B_C_D("");
		}
		
		//调用updateExecutePI操作，完成节点自动作业
		ProcessInstance p=this.workflowExecuteDAO.getProcessInstance(piInfo.getPiID());
		Map spvs=new HashMap();
		spvs.put(PrivaVelDAO.A_B_C_D("qiLH"), p.getPiID());
		spvs.put(PrivaVelDAO.A_B_C_D("ooggNB"),p.getCurrentNodeID());

		if(!workflowUtility.canDoTheAction(p.getBusinessTypeID(), p.getPdType(), p.getCreateDivID(), p.getCreator(), null, p.getSerID(), defaultAction, spvs, new StringBuffer()))
		{
			return;
		}		
		String TransitionID=this.workflowExecuteDAO.getPINodeActionLinkTransitionID(p.getPiID(), defaultAction);
		if(TransitionID!=null)
		{
			p.setTransitionID(TransitionID);						
			p.setIsNotNeedAssign(PrivaVelDAO.A_B_C_D("Z"));
			updateExecutePI(p);
		}
		
		
	}
	
	//生成流程实例
	private final void createProcessInstance(ProcessInstance piInfo)
	{
		ProcessDefinition pd=workflowDefineDAO.getProcessDefine(piInfo.getPdID());
		org.jbpm.graph.exe.ProcessInstance pi=jbpmTemplate.createProcessInstance(new Long(pd.getJBPM_PDID()));			
		piInfo.setJbpm_processInstanceID(String.valueOf(pi.getId()));
		piInfo.setPiID(String.valueOf(pi.getId()));
		piInfo.setCurrentNodeID(pi.getRootToken().getNode().getName());			
		workflowExecuteDAO.insertProcessInstance(piInfo);
		
		//更新流程当前节点
		updatePICurrentNode(piInfo);
		//生成主处理人
		updatePIDefaultExecutor(piInfo);
		//更新项目流程状态
		this.updateBusinessMainState(piInfo.getPiID(), piInfo.getCurrentNodeID(), null);
	}
	
	/**
	 * 根据流程实例，完成用户对流程的操作。
	 * 操作包括：
	 * 1，如果流程实例需要人工指定，则在流程实例的指定执行者表中插入记录。
	 * 2，得到实例的JBPM流程实例
	 * 3，更新jbpm的节点信息,同时更新流程实例的当前节点
	 * 4,如果是从顺序节点流转到分离节点，在流程实例的子token表中插入子token。
	 * 		如果是从分离节点流出到顺序节点上，在流程实例的子token表中删除子token。
	 * 5,如果没有指定执行者且节点需要重新指定，则抛出异常。
	 * 6,更新该实例的默认执行者
	 * @param piInfo
	 */
	public void updateExecutePI(ProcessInstance piInfo)
	{
		
			
		//1，如果流程实例需要人工指定，则在流程实例的指定执行者表中插入记录。
		if(piInfo.getIsNotNeedAssign()!=null&&piInfo.getIsNotNeedAssign().equals(PrivaVelDAO.A_B_C_D("Z")))
		{
			if(piInfo.getAssignObjStr()!=null&&piInfo.getSelectedValues()!=null)
			{
				workflowExecuteDAO.insertInstanceExecutor(piInfo.getPiID(), piInfo.getCurrentNodeID(),piInfo.getAssignObjStr(),piInfo.getSelectedValues());
			}
		}
		//2，得到实例的JBPM流程实例
		org.jbpm.graph.exe.ProcessInstance processInstance=jbpmTemplate.findProcessInstance(new Long(piInfo.getPiID()));
		//3，更新jbpm的节点信息,同时更新流程实例的当前节点
		String tmpCurrentNodeID=processInstance.getRootToken().getNode().getName();
		String tmpToCurrentNodeID=PrivaVelDAO.A_B_C_D("");
		String newCurrentNodeID;
		if(tmpCurrentNodeID.charAt(1)=='F') //从分离节点流出下一个节点
		{	
			
			if(piInfo.getSubtoken()==null||piInfo.getSubtoken().equals(PrivaVelDAO.A_B_C_D("")))
			{
				throw new WorkFlowException(PrivaVelDAO.A_B_C_D("\u5207\u652f\u8281\u70bb\u4e0f\u7682\u6d48\u8f6c\u5fce\u9873\u630e\u5b92\u5b5d\u4eea\u7243"));
			}
			//根据subtoken和transitionID，通过jbpmTemplate，进行流程片段的跳转
			jbpmTemplate.signal(processInstance, piInfo.getSubtoken(),piInfo.getTransitionID());
			
			//子token的下一节点
			newCurrentNodeID=processInstance.findToken(new StringBuffer(PrivaVelDAO.A_B_C_D("")).append(piInfo.getSubtoken()).toString()).getNode().getName();
			tmpToCurrentNodeID=processInstance.getRootToken().getNode().getName();	//这是根节点的名字
		}else
		{
			//如果流程流转时出现异常，则抛出异常
			try{
				jbpmTemplate.signal(processInstance, piInfo.getTransitionID());
				
			}catch(Exception ex)
			{
				String message=ex.getMessage();
				if(message==null&&ex.getCause()!=null)message=ex.getCause().getMessage();
				if(message==null)message=PrivaVelDAO.A_B_C_D("");
				if(ex.getCause() instanceof com.ixvono.common.util.WorkFlowException)
				{
					throw new WorkFlowException(message);
				}else
				{
					message=PrivaVelDAO.A_B_C_D("\u6d42\u7a0b\u6d44\u8f70\u51ff\u951d");
					throw new RuntimeException(message);
				}				
			}
			piInfo.setSubtoken(null);
			newCurrentNodeID=processInstance.getRootToken().getNode().getName();	//这是根节点的名字
		}
		
		//当前节点已经变更
		piInfo.setCurrentNodeID(newCurrentNodeID);
		
		//没有指定执行者时，检查节点是否需要重新指定执行者
		if(piInfo.getIsNotNeedAssign()==null&&(piInfo.getAssignObjStr()==null||piInfo.getAssignObjStr().equals(PrivaVelDAO.A_B_C_D(""))))
		{
			String assignAgainInfo=this.getPIAssignAgainStr(piInfo);
			if(assignAgainInfo!=null)
			{
				piInfo.setAssignObjStr(assignAgainInfo);
				//抛出异常，提示指定执行者。
				throw new WorkFlowException(PrivaVelDAO.A_B_C_D("bsrkdlHajae"));
			}
		}
		
		//进入分离节点时，插入子Token，同时更新子Token的流程实例默认执行者
		if(tmpCurrentNodeID.charAt(1)!='F'&&newCurrentNodeID.charAt(1)=='F')
		{
			//更新subtoken
			List tmpList=new ArrayList();
			
			List tmpList1=new ArrayList();
			Collection col=processInstance.getRootToken().getChildren().values();
			for(Iterator it=col.iterator();it.hasNext();)
			{
				 Token subToken=(Token)it.next();
				 if(subToken.getNode().getName().charAt(1)=='J') continue;
				 List v1=new ArrayList();
				 v1.add(piInfo.getPiID());
				 v1.add(piInfo.getCurrentNodeID());
				 v1.add(subToken.getName());
				 v1.add(subToken.getNode().getName());
				 tmpList.add(v1);
				 
				//subToken执行者列表
				 ProcessInstance pp=new ProcessInstance();
				 pp.setPiID(piInfo.getPiID());
				 pp.setCurrentNodeID(subToken.getNode().getName());
				 this.updatePIDefaultExecutor(pp);
				 
				 v1=new ArrayList();
				 v1.add(piInfo.getPiID());
				 v1.add(piInfo.getCurrentNodeID());
				 v1.add(piInfo.getTransitionID());
				 v1.add(subToken.getNode().getName());
				 v1.add(piInfo.getExecutor());
				 tmpList1.add(v1);
			}
			//插入流程实例的子token表中
			workflowExecuteDAO.insertSubToken(piInfo.getPiID(), piInfo.getCurrentNodeID(), tmpList,tmpList1);					
			//更新项目流程状态
			this.updateBusinessMainState(piInfo.getPiID(), piInfo.getCurrentNodeID(), tmpList);
		}else
			
		{		
			if(tmpCurrentNodeID.charAt(1)=='F'&&tmpToCurrentNodeID.charAt(1)!='F')
			{
				//更新项目流程状态
				this.updateBusinessMainState(piInfo.getPiID(), piInfo.getCurrentNodeID(), null);
				//由分离节点进入顺序节点
				workflowExecuteDAO.deleteSubToken(piInfo.getPiID(), piInfo.getCurrentNodeID());
				piInfo.setCurrentNodeID(tmpToCurrentNodeID);	
				piInfo.setSubtoken(null);
				
				//更新项目流程状态
				this.updateBusinessMainState(piInfo.getPiID(), piInfo.getCurrentNodeID(), null);
			}else
				if(tmpCurrentNodeID.charAt(1)=='F'&&tmpToCurrentNodeID.charAt(1)=='F')
				{
					//在分离节点的分支内流转
					if(piInfo.getSubtoken()!=null)
					{
						//更新项目流程状态
						if(piInfo.getCurrentNodeID().charAt(1)!='J')this.updateBusinessSubState(piInfo.getPiID(), piInfo.getCurrentNodeID(),piInfo.getSubtoken());
					}
				}else
				{
					this.updateBusinessMainState(piInfo.getPiID(), piInfo.getCurrentNodeID(), null);
				}
			
		}
		
	
				
		this.updatePICurrentNode(piInfo);
		//6,更新该实例的默认执行者
		this.updatePIDefaultExecutor(piInfo);
		
		
		//如果分支流程汇合不是自动的，则需要在此处理流程的汇合操作。
		if(piInfo.getSubtoken()!=null&&piInfo.getCurrentNodeID().charAt(1)=='J')
		{
			String leaveingGate=this.workflowExecuteDAO.isAutoEndFork(piInfo.getPiID());
			if(leaveingGate!=null&&leaveingGate.length()>1)//应该结束分支流程
			{
				//更新项目流程状态
				this.updateBusinessMainState(piInfo.getPiID(), piInfo.getCurrentNodeID(), null);
				this.jbpmTemplate.endFork(processInstance, leaveingGate);
				piInfo.setCurrentNodeID(processInstance.getRootToken().getNode().getName()); 
				piInfo.setSubtoken(null);	
				
				
				//更新项目流程状态
				this.updateBusinessMainState(piInfo.getPiID(), piInfo.getCurrentNodeID(), null);
				
				
				this.updatePICurrentNode(piInfo);
				//生成主处理人
				this.updatePIDefaultExecutor(piInfo);
			}
		}
	
		
	}

	
	/**
	 * 批量更新流程实例
	 * @param piInfoList
	 * @param assignObjList
	 * @param nothingNeedAsign
	 * @param executor
	 */
	public void updateBatchExecutePI(List piInfoList,String assignObjList,String nothingNeedAsign,String executor)
	{
		StringBuffer sb=new StringBuffer(PrivaVelDAO.A_B_C_D(""));
		boolean alertFlag=false;
		if(nothingNeedAsign!=null&&nothingNeedAsign.equals(PrivaVelDAO.A_B_C_D("Z"))&&assignObjList!=null)
		{
			String assignArgs[]=assignObjList.split(PrivaVelDAO.A_B_C_D("-"));
			for(int j=0;j<assignArgs.length;j++)
			{
				String tmpStr1[]=assignArgs[j].split(PrivaVelDAO.A_B_C_D("."));
				sb.append(new StringBuffer(PrivaVelDAO.A_B_C_D("(")).append(tmpStr1[0]).append(PrivaVelDAO.A_B_C_D("")).append(tmpStr1[1]).append(PrivaVelDAO.A_B_C_D("(")).toString());
				if(j<assignArgs.length-1) sb.append(PrivaVelDAO.A_B_C_D("-"));
			}
		}
		for(int i=0;i<piInfoList.size();i++)
		{
			ProcessInstance pi=(ProcessInstance)piInfoList.get(i);
			pi.setExecutor(executor);
			
			if(nothingNeedAsign!=null&&nothingNeedAsign.equals(PrivaVelDAO.A_B_C_D("Z")))
			{
				pi.setSelectedValues(sb.toString());
				pi.setIsNotNeedAssign(PrivaVelDAO.A_B_C_D("Z"));
				updateExecutePI(pi);
			}else
			{
				try{updateExecutePI(pi);}
				catch(Exception ex)
				{
					if(ex.getMessage()==null||!ex.getMessage().equals(PrivaVelDAO.A_B_C_D("bsrkdlHajae")))
					{
						throw new RuntimeException(ex.getMessage());
					}
					alertFlag=true;
				}
			}
		}
		if(alertFlag) throw new RuntimeException(PrivaVelDAO.A_B_C_D("bsrkdlHajae"));
	}
	
	/**
	 * 根据流程查询条件，得到符合该条件的流程实例列表
	 * @param pi
	 * @return
	 */
	public List getProcessInstanceList(ProcessInstance pi)
	{
		return workflowExecuteDAO.getProcessInstanceList(pi);
	}
	/**
	 * 根据流程实例ID查询流程实例信息
	 * @param piID
	 * @return
	 */
	public ProcessInstance getProcessInstance(String piID)
	{
		return workflowExecuteDAO.getProcessInstance(piID);
	}
	
	/**
	 * 根据流程实例对象，更新流程实例信息
	 * @param piInfo
	 */
	public void updateProcessInstance(ProcessInstance piInfo)
	{
		workflowExecuteDAO.updateProcessInstance(piInfo);
	}
	
	/**
	 * 更新流程实例当前节点
	 * @param pInfo
	 */
	private final void updatePICurrentNode(ProcessInstance pInfo)
	{
		workflowExecuteDAO.updatePICurrentNode(pInfo);
	}
	/**
	 * 根据流程实例ID，删除流程实例
	 * @param piID
	 */
	public void deleteProcessInstance(String piID)
	{
		workflowExecuteDAO.deleteProcessInstance(piID);
	}
	
	/**
	 * 根据业务流程定义类型、involvementType、serID删除流程实例
	 * @param piDefineType
	 * @param involvementType
	 * @param serID
	 */
	public String deleteMulBusinessPI(String piDefineType,String involvementType,String serID)
	{
		return workflowExecuteDAO.deleteMulBusinessPI(piDefineType, involvementType, serID);
	}
	/**
	 * 在流程执行日志表中插入相应的日志信息
	 * @param el
	 */
	public void insertExecuteLog(ExecuteLog el)
	{
		workflowExecuteDAO.insertExecuteLog(el);
	}
	
	/**
	 * 根据流程实例ID，得到该流程实例的操作日志列表
	 * @param piID
	 * @return
	 */
	public List getPIExecuteLogList(String piID)
	{
		return workflowExecuteDAO.getPIExecuteLogList(piID);
	}
	/**
	 * 根据流程实例ID，得到指定流程实例全部的操作列表
	 * @param piID
	 * @return
	 */
	public List getPIExecuteLogAllList(String piID)
	{
		return workflowExecuteDAO.getPIExecuteLogAllList(piID);
	}
	
	/**
	 * 根据流程操作日志信息，查询transition描述列表
	 * @param el
	 * @return
	 */
	public List getPIExecuteTransitionDescList(ExecuteLog el)
	{
		return workflowExecuteDAO.getPIExecuteTransitionDescList(el);
	}
	
	/**
	 * 根据流程实例，查询用户可以执行的transition列表
	 * @param piInfo
	 * @return
	 */
	public List getUserAccessTransitionList(ProcessInstance piInfo)
	{
		return workflowExecuteDAO.getUserAccessTransitionList(piInfo);
	}

	/**
	 * 根据输入条件，得到transition列表
	 * @param transitionInfo
	 * @return
	 */
	public List getTransitionList(Transition transitionInfo)
	{
		return workflowExecuteDAO.getTransitionList(transitionInfo);
		
	}
	/**
	 * 查询业务类型列表。
	 * @return
	 */
	public List getBusinessTypeList()
	{
		return workflowDefineDAO.getBusinessTypeList();
	}
	
	/**
	 * 根据传入的一级树的typeID，生成其第二级树
	 * @param html
	 * @param typeID
	 * @return
	 */
	private final String getProcessExecuteSecondTreeCode(StringBuffer html,String typeID)
	{
		String listUrl=PrivaVelDAO.A_B_C_D("QtnabwvCqmj\u007fyiCgdf=x|");
		html.append(new StringBuffer(PrivaVelDAO.A_B_C_D("=iwgj&pd6,")).append(typeID).append(PrivaVelDAO.A_B_C_D("S$#xb~s;+\u5f8d\u5295*3")).toString())
			.append(PrivaVelDAO.A_B_C_D(""))
			.append(PrivaVelDAO.A_B_C_D(""))
			.append(new StringBuffer(PrivaVelDAO.A_B_C_D("=urgwbhtj*ekbi4.fd\u007f2+")).append(listUrl).append(PrivaVelDAO.A_B_C_D("@vdqpDtjlKfpj1]*r}c)waf\u007fw}jiIeo{jf ")).append(typeID).append(PrivaVelDAO.A_B_C_D("=/xqbxcg}i5")).toString());
		html.append(PrivaVelDAO.A_B_C_D("=/lxbi9"));
		html.append(new StringBuffer(PrivaVelDAO.A_B_C_D("=iwgj&pd6,")).append(typeID).append(PrivaVelDAO.A_B_C_D("N$#xb~s;+\u5dfc\u5295*3")).toString())
			.append(PrivaVelDAO.A_B_C_D(""))
			.append(PrivaVelDAO.A_B_C_D(""))
			.append(new StringBuffer(PrivaVelDAO.A_B_C_D("=urgwbhtj*ekbi4.fd\u007f2+")).append(listUrl).append(PrivaVelDAO.A_B_C_D("@vdqpDtjlKfpj1D*r}c)waf\u007fw}jiIeo{jf ")).append(typeID).append(PrivaVelDAO.A_B_C_D("=/xqbxcg}i5")).toString());
		html.append(PrivaVelDAO.A_B_C_D("=/lxbi9"));
		html.append(new StringBuffer(PrivaVelDAO.A_B_C_D("=iwgj&pd6,")).append(typeID).append(PrivaVelDAO.A_B_C_D("F$#xb~s;+\u5dfc\u53dc*3")).toString())
			.append(PrivaVelDAO.A_B_C_D(""))
			.append(PrivaVelDAO.A_B_C_D(""))
			.append(new StringBuffer(PrivaVelDAO.A_B_C_D("=urgwbhtj*ekbi4.fd\u007f2+")).append(listUrl).append(PrivaVelDAO.A_B_C_D("@vdqpDtjlKfpj1L*r}c)waf\u007fw}jiIeo{jf ")).append(typeID).append(PrivaVelDAO.A_B_C_D("=/xqbxcg}i5")).toString());
		html.append(PrivaVelDAO.A_B_C_D("=/lxbi9"));
		return html.toString();
	}
	
	/**
	 * 根据流程类型，生成业务类型树
	 * @param piType
	 * @return
	 */
	public String getProcessExecuteTreeCode(String piType)
	{
		StringBuffer atreeCodeBuffer=new StringBuffer(PrivaVelDAO.A_B_C_D("=?{oi&qc{{dec1-??\"14r|vy}qu}\"@Z^l\u0004\u001e\u001e\u0019RUCN\nDP\u0012\u0010\u001f\u000e\u000f\u000e\\HRY\u0017_]\u0005\u0019JTSK\u001ea6(<1ye\u6d07\u7a44\u622f\u8807jm#?+?mqcwl"));
		atreeCodeBuffer.append(PrivaVelDAO.A_B_C_D(""));
		atreeCodeBuffer.append(PrivaVelDAO.A_B_C_D(""));
		
		List businessTypeList=workflowDefineDAO.getBusinessTypeList();
		if(businessTypeList!=null)
		{
			for(int i=0;i<businessTypeList.size();i++)
			{
				BusinessType bt=(BusinessType)businessTypeList.get(i);
				//指定流程类型下跳过指定的业务类型
				if(piType.equals(PrivaVelDAO.A_B_C_D("O"))&&bt.getTypeID().equals(PrivaVelDAO.A_B_C_D("QTN")))
				{
					continue;
				}
				
				atreeCodeBuffer.append(new StringBuffer(PrivaVelDAO.A_B_C_D("=iwgj&pd6,")).append(bt.getTypeID()).append(PrivaVelDAO.A_B_C_D("#")).toString())
					.append(new StringBuffer(PrivaVelDAO.A_B_C_D("!vh|q9%")).append(bt.getTypeName()).append(PrivaVelDAO.A_B_C_D("#\"wmljsoy5)")).append(bt.getTypeName()).append(PrivaVelDAO.A_B_C_D("#@")).toString())
					.append(PrivaVelDAO.A_B_C_D(""));
				this.getProcessExecuteSecondTreeCode(atreeCodeBuffer, bt.getTypeID());
				atreeCodeBuffer.append(PrivaVelDAO.A_B_C_D("=/lxbi9"));
			}
		}
		atreeCodeBuffer.append(PrivaVelDAO.A_B_C_D("=/lxbi9<(~yoj4"));
		atreeCodeBuffer.append(PrivaVelDAO.A_B_C_D(""));
		return atreeCodeBuffer.toString();

	}
	
	
	/**
	 * 根据上级ID和divID得到下级组织的树
	 * @param parentID
	 * @param divID
	 * @param userDivIDs
	 * @return
	 */
	public String getOrgTreeXml(String parentID,String divID,String userDivIDs)
	{
		String udivids[]=null;
		if(userDivIDs!=null&&!userDivIDs.equals(PrivaVelDAO.A_B_C_D("")))
		{
			udivids=userDivIDs.split(PrivaVelDAO.A_B_C_D("-"));
		}
		StringBuffer xmlBuffer=new StringBuffer(PrivaVelDAO.A_B_C_D("=?{oi&qc{{dec1-??\"14r|vy}qu}\"@Z^l\u0004\u001e\u001e\u0019RUCN\nDP\u0012\u0010\u001f\u000e\u000f"));
		xmlBuffer.append(PrivaVelDAO.A_B_C_D(""));
		
		if(parentID==null)//表明为父节点
		{
			MyDivisionBean requestInfo=new MyDivisionBean();
			requestInfo.setDivId(divID);
			List divList=workflowExecuteDAO.getDivList(requestInfo);
			if(divList!=null&&divList.size()>0)
			{
				MyDivisionBean div=(MyDivisionBean)divList.get(0);
				xmlBuffer.append(new StringBuffer(PrivaVelDAO.A_B_C_D("=iwgj&pd6,")).append(div.getDivId()).append(PrivaVelDAO.A_B_C_D("#\"wg}r<&")).append(div.getDivName()).append(PrivaVelDAO.A_B_C_D("#@")).toString());				
				if(div.getEndFlag()!=null&&div.getEndFlag().equals(PrivaVelDAO.A_B_C_D("1")))
				{
					xmlBuffer.append(new StringBuffer(PrivaVelDAO.A_B_C_D("=urgwbhtj*ekbi4.ddr2+Fey|}jiZf|}VVHmWCsVNMjEII\u0001L`\u000fBGEQE\u007f]\u0005")).append(div.getDivId()).append(PrivaVelDAO.A_B_C_D("=/xqbxcg}i5")).toString());
				}
				xmlBuffer.append(PrivaVelDAO.A_B_C_D("=/lxbi9"));							
			}
		}else
		{
			List divList=secuUtility.getSecuDivByParent(parentID, divID);
			if(divList!=null)
			{
				for(int i=0;i<divList.size();i++)
				{
					DivisionBean div=(DivisionBean)divList.get(i);
					xmlBuffer.append(new StringBuffer(PrivaVelDAO.A_B_C_D("=iwgj&pd6,")).append(div.getDivId()).append(PrivaVelDAO.A_B_C_D("#\"wg}r<&")).append(PrivaVelDAO.A_B_C_D("")).append(div.getShowid()).append(PrivaVelDAO.A_B_C_D("!")).append(div.getDivName()).append(PrivaVelDAO.A_B_C_D("#@")).toString());
					xmlBuffer.append(new StringBuffer(PrivaVelDAO.A_B_C_D("=urgwbhtj*ekbi4.gq\u007fgr8)")).append(div.getDivId()).append(PrivaVelDAO.A_B_C_D("=/xqbxcg}i5")).toString());
					if(div.getEndFlag()!=null&&div.getEndFlag().equals(PrivaVelDAO.A_B_C_D("1")))
					{
						xmlBuffer.append(new StringBuffer(PrivaVelDAO.A_B_C_D("=urgwbhtj*ekbi4.ddr2+Fey|}jiZf|}VVHmWCsVNMjEII\u0001L`\u000fBGEQE\u007f]\u0005")).append(div.getDivId()).append(PrivaVelDAO.A_B_C_D("=/xqbxcg}i5")).toString());
					}
					if(this.isSelectedOrgID(udivids, div.getDivId())) xmlBuffer.append(PrivaVelDAO.A_B_C_D("=urgwbhtj*ekbi4.tzxq\u0080qs6')'5jo|nEAWC\u001b"));
					xmlBuffer.append(PrivaVelDAO.A_B_C_D("=/lxbi9"));

				}
			}
		}
		
		xmlBuffer.append(PrivaVelDAO.A_B_C_D("=/wrba9"));
		return xmlBuffer.toString(); 
	}
	
	/**
	 * 判断@divid是否在用户支持的单位中
	 * @param udivids
	 * @param divid
	 * @return
	 */
	private final boolean isSelectedOrgID(String udivids[],String divid)
	{
		if(udivids==null) return false;
		for(int i=0;i<udivids.length;i++)
		{
			if(divid.equals(udivids[i])) return true;
		}
		return false;
	}
	
	/**
	 * 根据上级ID和divID得到下级组织的树
	 * @param parentID
	 * @param divID
	 * @param businessTypeID
	 * @param isCreate
	 * @return
	 */
	public String getBusinessPIOrgTreeXml(String parentID,String divID,String businessTypeID,String isCreate)
	{
		StringBuffer xmlBuffer=new StringBuffer(PrivaVelDAO.A_B_C_D("=?{oi&qc{{dec1-??\"14r|vy}qu}\"@Z^l\u0004\u001e\u001e\u0019RUCN\nDP\u0012\u0010\u001f\u000e\u000f"));
		xmlBuffer.append(PrivaVelDAO.A_B_C_D(""));
		
		if(parentID==null)//表明为父节点
		{
			MyDivisionBean requestInfo=new MyDivisionBean();
			requestInfo.setDivId(divID);
			List divList=workflowExecuteDAO.getDivList(requestInfo);
			if(divList!=null&&divList.size()>0)
			{
				MyDivisionBean div=(MyDivisionBean)divList.get(0);
				xmlBuffer.append(new StringBuffer(PrivaVelDAO.A_B_C_D("=iwgj&pd6,")).append(div.getDivId()).append(PrivaVelDAO.A_B_C_D("#\"wg}r<&")).append(div.getDivName()).append(PrivaVelDAO.A_B_C_D("#@")).toString());				
				if(div.getEndFlag()!=null&&div.getEndFlag().equals(PrivaVelDAO.A_B_C_D("1")))
				{
					xmlBuffer.append(new StringBuffer(PrivaVelDAO.A_B_C_D("=urgwbhtj*ekbi4.ddr2+Fey|}jiZf|}VVHmWCsVNMjEII\u0001L`\u000fBGEQE\u007f]\u0005")).append(div.getDivId()).append(PrivaVelDAO.A_B_C_D("'apt@htubhpy\u0080Zx\u0080v-")).append(businessTypeID).append(PrivaVelDAO.A_B_C_D("'apt@kwBein7")).append(isCreate).append(PrivaVelDAO.A_B_C_D("=/xqbxcg}i5")).toString());
				}
				xmlBuffer.append(PrivaVelDAO.A_B_C_D("=/lxbi9"));							
			}
		}else
		{
			List divList=secuUtility.getSecuDivByParent(parentID, divID);
			if(divList!=null)
			{
				for(int i=0;i<divList.size();i++)
				{
					DivisionBean div=(DivisionBean)divList.get(i);
					xmlBuffer.append(new StringBuffer(PrivaVelDAO.A_B_C_D("=iwgj&pd6,")).append(div.getDivId()).append(PrivaVelDAO.A_B_C_D("#\"wg}r<&")).append(PrivaVelDAO.A_B_C_D("")).append(div.getShowid()).append(PrivaVelDAO.A_B_C_D("!")).append(div.getDivName()).append(PrivaVelDAO.A_B_C_D("#@")).toString());
					xmlBuffer.append(new StringBuffer(PrivaVelDAO.A_B_C_D("=urgwbhtj*ekbi4.gq\u007fgr8)")).append(div.getDivId()).append(PrivaVelDAO.A_B_C_D("=/xqbxcg}i5")).toString());
					if(div.getEndFlag()!=null&&div.getEndFlag().equals(PrivaVelDAO.A_B_C_D("1")))
					{
						xmlBuffer.append(new StringBuffer(PrivaVelDAO.A_B_C_D("=urgwbhtj*ekbi4.ddr2+Fey|}jiZf|}VVHmWCsVNMjEII\u0001L`\u000fBGEQE\u007f]\u0005")).append(div.getDivId()).append(PrivaVelDAO.A_B_C_D("'apt@htubhpy\u0080Zx\u0080v-")).append(businessTypeID).append(PrivaVelDAO.A_B_C_D("'apt@kwBein7")).append(isCreate).append(PrivaVelDAO.A_B_C_D("=/xqbxcg}i5")).toString());
						boolean subPIExists=this.workflowExecuteDAO.checkSUBPIExists(businessTypeID, PrivaVelDAO.A_B_C_D("C"), div.getDivId(), parentID);
						if(isCreate.equals(PrivaVelDAO.A_B_C_D("Z"))&&!subPIExists)
						{
							xmlBuffer.append(PrivaVelDAO.A_B_C_D("=urgwbhtj*ekbi4.\u0080bx~7,(,8mj\u007foz\u0080lB "));
						}else
							if(isCreate.equals(PrivaVelDAO.A_B_C_D("O"))&&subPIExists)
							{
								xmlBuffer.append(PrivaVelDAO.A_B_C_D("=urgwbhtj*ekbi4.\u0080bx~7,(,8mj\u007foz\u0080lB "));
							}
					}else
					{
						boolean piExists=this.workflowExecuteDAO.checkPIExists(businessTypeID, PrivaVelDAO.A_B_C_D("C"), div.getDivId());
							if(isCreate.equals(PrivaVelDAO.A_B_C_D("Z"))&&piExists)
							{
								xmlBuffer.append(PrivaVelDAO.A_B_C_D("=urgwbhtj*ekbi4.tzxq\u0080qs6')'5jo|nEAWC\u001b"));
							}else
							if(isCreate.equals(PrivaVelDAO.A_B_C_D("O"))&&!piExists)
							{
								xmlBuffer.append(PrivaVelDAO.A_B_C_D("=urgwbhtj*ekbi4.uybswztt;(,(4in{SFDXF\u001c"));
							}
					}
					xmlBuffer.append(PrivaVelDAO.A_B_C_D("=/lxbi9"));

				}
			}
		}
		
		xmlBuffer.append(PrivaVelDAO.A_B_C_D("=/wrba9"));
		return xmlBuffer.toString(); 
	}	

	
	/**
	 * 根据单位ID、业务类型ID和serID，查询在执行的流程
	 * @param pi
	 * @return
	 */
	public List checkHasRuningDivPI(ProcessInstance pi)
	{
		return workflowExecuteDAO.checkHasRuningDivPI(pi);
	}
	
	/**
	 * 查询是否有在执行的主流程
	 * @param pi
	 * @return
	 */
	public boolean checkHasRuningMainPI(ProcessInstance pi)
	{
		return workflowExecuteDAO.checkHasRuningMainPI(pi);
	}
	
	/**
	 *  得到单位级工作流的默认流程定义
	 *  @param pi  业务类型ID
	 *  @return 流程定义ID
	 */
	public String getDivDefaultPD(ProcessInstance pi)
	{
		return workflowExecuteDAO.getDivDefaultPD(pi);
	}
	
	/**
	 * 得到业务主流程的默认流程定义ID
	 * @param pi
	 * @return
	 */
	public String getBusinessDefaultPD(ProcessInstance pi)
	{
		return workflowExecuteDAO.getBusinessDefaultPD(pi);
	}
	
	/**
	 * 根据@pi的主流程定义ID、创建单位，得到其展开的流程定义
	 * @param pi
	 * @return
	 */
	public String getDivExpandPD(ProcessInstance pi)
	{
		return workflowExecuteDAO.getDivExpandPD(pi);
	}
		
	/**
	 * 根据@pi的业务类型ID，得到项目级工作流的默认流程定义。
	 * @param pi
	 * @return
	 */
	public String getMainDefaultPD(ProcessInstance pi)
	{
		return workflowExecuteDAO.getMainDefaultPD(pi);
	}

	/**
	 * 根据流程实例ID，得到其对应的流程定义
	 * @param piID
	 * @return
	 */
	public ProcessDefinition getPIPDHTML(String piID)
	{
		return workflowExecuteDAO.getPIPDHTML(piID);
	}
	
	/**
	 * 得到流程实例当前节点需要重新指定执行者的字符串
	 * @param pi
	 * @return
	 */
	public String getPIAssignAgainStr(ProcessInstance pi)
	{
		return workflowExecuteDAO.getPIAssignAgainStr(pi);
	}

	/**
	 * 更新流程实例的默认执行者
	 * @param pi
	 */
	public void updatePIDefaultExecutor(ProcessInstance pi)
	{
		try{
			workflowExecuteDAO.updatePIDefaultExecutor(pi);
		}catch(Exception ex)
		{
			throw new WorkFlowException(PrivaVelDAO.A_B_C_D(""));
		}
		
	}
	
	/**
	 * 根据流程实例列表，生成可重新指定执行者的树
	 * @param piList
	 * @return
	 */
	public String getNodeAssignAgainTreeXML(List piList)
	{
		ProcessInstance pi=(ProcessInstance)piList.get(0);
		String divInfo[]=workflowExecuteDAO.getAssignAgainObjDivInfo(pi.getPiID());
		List operatorList=this.getOperatorList(divInfo[2], divInfo[0], piList);
		boolean hasGroup0=false;
		boolean hasGroup1=false;
		boolean hasGroup2=false;
		StringBuffer xmlBuffer=new StringBuffer(PrivaVelDAO.A_B_C_D("=?{oi&qc{{dec1-??\"14r|vy}qu}\"@Z^l\u0004\u001e\u001e\u0019RUCN\nDP\u0012\u0010\u001f\u000e\u000f"));
		xmlBuffer.append(PrivaVelDAO.A_B_C_D(""));
		xmlBuffer.append(PrivaVelDAO.A_B_C_D(""));
		if(operatorList!=null&&operatorList.size()>0)
		{
			//按执行者类型分组
			StringBuffer groupBuffers[]=new StringBuffer[3];
			groupBuffers[0]=new StringBuffer(PrivaVelDAO.A_B_C_D(""));
			groupBuffers[1]=new StringBuffer(PrivaVelDAO.A_B_C_D(""));
			groupBuffers[2]=new StringBuffer(PrivaVelDAO.A_B_C_D(""));
			for(int i=0;i<operatorList.size();i++)
			{
				TaskAssign ta=(TaskAssign)operatorList.get(i);
				String operator=ta.getOperator();
				String operatorName=ta.getOperatorName();
				if(ta.getOperatorType().equals(PrivaVelDAO.A_B_C_D("S")))
				{
					hasGroup0=true;
					groupBuffers[0].append(new StringBuffer(PrivaVelDAO.A_B_C_D("=iwgj&pd6,")).append(ta.getOperatorType()).append(operator).append(PrivaVelDAO.A_B_C_D("#\"wg}r<&")).append(operatorName).append(PrivaVelDAO.A_B_C_D("#@")).toString());
					String value=new StringBuffer(String.valueOf(ta.getOperatorType())).append(PrivaVelDAO.A_B_C_D(".")).append(operator).append(PrivaVelDAO.A_B_C_D(".")).append(divInfo[0]).append(PrivaVelDAO.A_B_C_D(".")).append(divInfo[1]).toString();
					groupBuffers[0].append(new StringBuffer(PrivaVelDAO.A_B_C_D("=urgwbhtj*ekbi4.gq\u007fgr8)")).append(value).append(PrivaVelDAO.A_B_C_D("=/xqbxcg}i5")).toString());
					groupBuffers[0].append(PrivaVelDAO.A_B_C_D(""));
					if(!operator.equals(PrivaVelDAO.A_B_C_D("")))
					{
						groupBuffers[0].append(new StringBuffer(PrivaVelDAO.A_B_C_D("=urgwbhtj*ekbi4.ddr2+Fey|}jiZf|}VVHcXWPAGiNKFD{^VUr]QQ\u0019TX\u0007VLZP`L&}\",.*#b*%;q##++\u00071?'2i")).append(value).append(PrivaVelDAO.A_B_C_D("=/xqbxcg}i5")).toString());
					}
					groupBuffers[0].append(PrivaVelDAO.A_B_C_D("=/lxbi9"));
				}else if(ta.getOperatorType().equals(PrivaVelDAO.A_B_C_D("E")))
				{
					hasGroup1=true;
					groupBuffers[1].append(new StringBuffer(PrivaVelDAO.A_B_C_D("=iwgj&pd6,")).append(ta.getOperatorType()).append(operator).append(PrivaVelDAO.A_B_C_D("#\"wg}r<&")).append(operatorName).append(PrivaVelDAO.A_B_C_D("#@")).toString());
					String value=new StringBuffer(String.valueOf(ta.getOperatorType())).append(PrivaVelDAO.A_B_C_D(".")).append(operator).append(PrivaVelDAO.A_B_C_D(".")).append(divInfo[0]).append(PrivaVelDAO.A_B_C_D(".")).append(divInfo[1]).toString();
					groupBuffers[1].append(new StringBuffer(PrivaVelDAO.A_B_C_D("=urgwbhtj*ekbi4.gq\u007fgr8)")).append(value).append(PrivaVelDAO.A_B_C_D("=/xqbxcg}i5")).toString());
					groupBuffers[1].append(PrivaVelDAO.A_B_C_D(""));
					groupBuffers[1].append(new StringBuffer(PrivaVelDAO.A_B_C_D("=urgwbhtj*ekbi4.ddr2+Fey|}jiZf|}VVHcXWPAGiNKFD{^VUr]QQ\u0019TX\u0007VLZP`L&}\",.*#b*%;q##++\u00071?'2i")).append(value).append(PrivaVelDAO.A_B_C_D("=/xqbxcg}i5")).toString());
					groupBuffers[1].append(PrivaVelDAO.A_B_C_D("=/lxbi9"));
				}else if(ta.getOperatorType().equals(PrivaVelDAO.A_B_C_D("V")))
				{
					hasGroup2=true;
					groupBuffers[2].append(new StringBuffer(PrivaVelDAO.A_B_C_D("=iwgj&pd6,")).append(ta.getOperatorType()).append(operator).append(PrivaVelDAO.A_B_C_D("#\"wg}r<&")).append(operatorName).append(PrivaVelDAO.A_B_C_D("#@")).toString());
					String value=new StringBuffer(String.valueOf(ta.getOperatorType())).append(PrivaVelDAO.A_B_C_D(".")).append(operator).append(PrivaVelDAO.A_B_C_D(".")).append(divInfo[0]).append(PrivaVelDAO.A_B_C_D(".")).append(divInfo[1]).toString();
					groupBuffers[2].append(new StringBuffer(PrivaVelDAO.A_B_C_D("=urgwbhtj*ekbi4.gq\u007fgr8)")).append(value).append(PrivaVelDAO.A_B_C_D("=/xqbxcg}i5")).toString());
					groupBuffers[2].append(PrivaVelDAO.A_B_C_D(""));
					groupBuffers[2].append(PrivaVelDAO.A_B_C_D("=/lxbi9"));
				}
			}
			if(hasGroup0) xmlBuffer.append(new StringBuffer(String.valueOf(groupBuffers[0].toString())).append(PrivaVelDAO.A_B_C_D("")).toString());
			if(hasGroup1) xmlBuffer.append(new StringBuffer(String.valueOf(groupBuffers[1].toString())).append(PrivaVelDAO.A_B_C_D("")).toString());
			if(hasGroup2) xmlBuffer.append(new StringBuffer(String.valueOf(groupBuffers[2].toString())).append(PrivaVelDAO.A_B_C_D("")).toString());
		}
		xmlBuffer.append(PrivaVelDAO.A_B_C_D("=/wrba9"));
		xmlBuffer.append(PrivaVelDAO.A_B_C_D(""));
		return xmlBuffer.toString();
	}
	
	/**
	 * 根据执行者类型节点，生成其下的人员树
	 * @param nodeValue
	 * @return
	 */
	public String getNodeAssignAgainTreeXML(String nodeValue)
	{
		String args[]=nodeValue.split(PrivaVelDAO.A_B_C_D("."));
		StringBuffer xmlBuffer=new StringBuffer(PrivaVelDAO.A_B_C_D("=?{oi&qc{{dec1-??\"14r|vy}qu}\"@Z^l\u0004\u001e\u001e\u0019RUCN\nDP\u0012\u0010\u001f\u000e\u000f"));
		xmlBuffer.append(PrivaVelDAO.A_B_C_D(""));
		if(args!=null)
		{
			List userList=null;
			if(args[0].equals(PrivaVelDAO.A_B_C_D("S")))
			{
				userList=workflowExecuteDAO.getRoleUserList(args[2], args[1]);
			}else if(args[0].equals(PrivaVelDAO.A_B_C_D("E")))
			{
				userList=workflowExecuteDAO.getDeptUserList(args[2], args[1]);
			}
			if(userList!=null)
			{
				for(int i=0;i<userList.size();i++)
				{
					Map row=(Map)userList.get(i);
					String operator=(String)row.get(PrivaVelDAO.A_B_C_D("PRHRFRJV"));
					String operatorName=(String)row.get(PrivaVelDAO.A_B_C_D("PRHRFRJVGIHO"));
					String operatorType=(String)row.get(PrivaVelDAO.A_B_C_D("PRHRFRJV]Q[O"));
					xmlBuffer.append(new StringBuffer(PrivaVelDAO.A_B_C_D("=iwgj&pd6,")).append(operatorType).append(operator).append(PrivaVelDAO.A_B_C_D("#\"wg}r<&")).append(operatorName).append(PrivaVelDAO.A_B_C_D("#@")).toString());
					String value=new StringBuffer(String.valueOf(operatorType)).append(PrivaVelDAO.A_B_C_D(".")).append(operator).append(PrivaVelDAO.A_B_C_D(".")).append(args[2]).append(PrivaVelDAO.A_B_C_D(".")).append(args[3]).toString();
					xmlBuffer.append(new StringBuffer(PrivaVelDAO.A_B_C_D("=urgwbhtj*ekbi4.gq\u007fgr8)")).append(value).append(PrivaVelDAO.A_B_C_D("=/xqbxcg}i5")).toString());
					xmlBuffer.append(PrivaVelDAO.A_B_C_D("=/lxbi9"));
				}
			}
		}
		xmlBuffer.append(PrivaVelDAO.A_B_C_D("=/wrba9"));
		return xmlBuffer.toString();
	}
	
	/**
	 * 得到用户可访问的流程实例的查询语句
	 * @param pi
	 * @return
	 */
	public String getUserAccessPISQL(ProcessInstance pi)
	{
		return workflowExecuteDAO.getUserAccessPISQL(pi);
	}
	
	/**
	 * 根据serID查询与之关联的流程实例列表。
	 * @param businessTypeID
	 * @param piDefineType
	 * @param serID
	 * @param subtoken
	 * @return
	 */
	public List getMulSerIDToPI(String businessTypeID,String piDefineType,String serID, String subtoken)
	{
		return workflowExecuteDAO.getMulSerIDToPI(businessTypeID, piDefineType, serID, subtoken);
	}
	/**
	 * 根据serID查询与之关联的流程实例信息
	 * @param businessTypeID
	 * @param piDefineType
	 * @param serID
	 * @param refOrgID
	 * @return 编号0为流程实例ID，1为流程实例节点名
	 */
	public String[] getSerIDToPI(String businessTypeID,String piDefineType,String serID, String refOrgID)
	{
		return workflowExecuteDAO.getSerIDToPI(businessTypeID, piDefineType, serID, refOrgID);
	}
	
	/**
	 * 根据业务类型ID、流程类型和serID，查询与之匹配的流程实例列表
	 * @param businessTypeID
	 * @param piDefineType
	 * @param serID
	 * @return
	 */
	public List getSerIDToPIList(String businessTypeID,String piDefineType,String serID)
	{
		return workflowExecuteDAO.getSerIDToPIList(businessTypeID, piDefineType, serID);
	}
	
	/**
	 * 更新流程实例的结束状态
	 * @param piID
	 * @param isEnded
	 */
	public void updatePIEndFlag(String piID,String isEnded)
	{
		workflowExecuteDAO.updatePIEndFlag(piID, isEnded);
	}
	
	/**
	 * 判断登录人是否有指定的操作权限
	 * @param transitionID
	 * @param userID
	 * @param userDivID
	 * @param userRoleName
	 * @param userOrgID
	 * @param userPostID
	 * @param businessTypeID
	 * @return
	 */
	public boolean hasTheAction(String transitionID,String userID,String userDivID,String userRoleName,String userOrgID,String userPostID,String businessTypeID)
	{
		return workflowExecuteDAO.hasTheAction(transitionID, userID, userDivID, userRoleName, userOrgID,  userPostID, businessTypeID);
	}
	
	/**
	 * 得到指定节点执行指定操作的执行方法
	 * @param currentNodeID
	 * @param actionDesc
	 */
	public String[] getNodeActionClass(String currentNodeID,String actionDesc)
	{
		return workflowExecuteDAO.getNodeActionClass(currentNodeID, actionDesc);
	}
	
	/**
	 * 根据树的类型，得到相应的树
	 * @param treeType
	 * @param userDivID
	 * @param businessTypeID
	 * @param refDivID
	 * @return
	 */
	public String getDivSingleSelectTree(String treeType,String userDivID, String businessTypeID, String refDivID)
	{
		if(treeType!=null&&treeType.equals(PrivaVelDAO.A_B_C_D("E")))
		{
			return this.getDownDivTreeXml(userDivID, businessTypeID, refDivID);
		}else
			if(treeType!=null&&treeType.equals(PrivaVelDAO.A_B_C_D("V")))
			{
				return this.getSuperDivTreeXml(businessTypeID);
			}else
				return null;
	}
	
	/**
	 * 得到下级单位树
	 * @return
	 */
	private final String getDownDivTreeXml(String userDivID, String businessTypeID, String refDivID)
	{
		StringBuffer treeBuffer=new StringBuffer(PrivaVelDAO.A_B_C_D("=?{oi&qc{{dec1-??\"14r|vy}qu}\"@Z^l\u0004\u001e\u001e\u0019RUCN\nDP\u0012\u0010\u001f\u000e\u000f"));
		treeBuffer.append(PrivaVelDAO.A_B_C_D(""));
		List divs=this.workflowExecuteDAO.getSubDivList(businessTypeID, refDivID);
		if(divs!=null&&divs.size()>0) this.getSuperDivTreeXml(divs, 0, treeBuffer);
		treeBuffer.append(PrivaVelDAO.A_B_C_D("=/wrba9"));
		return treeBuffer.toString();
	}
	
	/**
	 * 得到上级单位树
	 * @return
	 */
	private final String getSuperDivTreeXml(String businessTypeID)
	{
		StringBuffer treeBuffer=new StringBuffer(PrivaVelDAO.A_B_C_D("=?{oi&qc{{dec1-??\"14r|vy}qu}\"@Z^l\u0004\u001e\u001e\u0019RUCN\nDP\u0012\u0010\u001f\u000e\u000f"));
		treeBuffer.append(PrivaVelDAO.A_B_C_D(""));
		List divs=this.workflowExecuteDAO.getSuperDivList(businessTypeID);
		if(divs!=null&&divs.size()>0) this.getSuperDivTreeXml(divs,0, treeBuffer);
		treeBuffer.append(PrivaVelDAO.A_B_C_D("=/wrba9"));
		return treeBuffer.toString();
	}
	
	//逐级嵌套生成单位树节点
	private final void getSuperDivTreeXml(List divs,int seq,StringBuffer treeBuffer)
	{
		if(divs!=null&&divs.size()>seq)
		{
			Map row=(Map)divs.get(seq);
			String divID=row.get(PrivaVelDAO.A_B_C_D("EIUKA")).toString();
			String divName=row.get(PrivaVelDAO.A_B_C_D("EIUNFID")).toString();
			String showID=row.get(PrivaVelDAO.A_B_C_D("TJNUNB")).toString();
			
			treeBuffer.append(new StringBuffer(PrivaVelDAO.A_B_C_D("=iwgj&pd6,")).append(divID).append(PrivaVelDAO.A_B_C_D("#\"wg}r<&")).append(PrivaVelDAO.A_B_C_D("")).append(showID).append(PrivaVelDAO.A_B_C_D("!")).append(divName).append(PrivaVelDAO.A_B_C_D("#@")).toString());
			
			treeBuffer.append(new StringBuffer(PrivaVelDAO.A_B_C_D("=urgwbhtj*ekbi4.gq\u007fgr8)")).append(divID).append(PrivaVelDAO.A_B_C_D("=/xqbxcg}i58z\u007fl~uqgs5|x{~%9v~q|>\u001f")).append(showID).append(divName).append(PrivaVelDAO.A_B_C_D("=/xqbxcg}i5")).toString());
			seq++;
			getSuperDivTreeXml(divs, seq, treeBuffer);
			treeBuffer.append(PrivaVelDAO.A_B_C_D("=/lxbi9"));
		}
	}
	
	/**
	 * 在流程实例当前节点执行与动作描述对应的流转，并写入单位令牌信息
	 * @param piID
	 * @param actionDesc
	 * @param upperDivID
	 * @param userID
	 * @param orgID
	 */
	
	public void updateDoDivUpperAction(String piID,String actionDesc,String upperDivID,String userID,String orgID)
	{
		
		ProcessInstance pj0=this.getProcessInstance(piID);
		String currentNodeID=pj0.getCurrentNodeID();
		
		String nodeActionClass[]=this.getNodeActionClass(currentNodeID, actionDesc);
		if(nodeActionClass[1]==null||nodeActionClass[1].equals(PrivaVelDAO.A_B_C_D("")))//没有相应的操作
		{
			return;
		}
		ProcessInstance pj=new ProcessInstance();
		pj.setPiID(piID);
		pj.setCurrentNodeID(currentNodeID);
		pj.setTransitionID(nodeActionClass[1]);
		pj.setSubtoken(null);
		pj.setUserID(userID);	
		pj.setDivID(orgID);	
		pj.setIsNotNeedAssign(PrivaVelDAO.A_B_C_D(""));
		updateExecutePI(pj);
		
		this.callSetDivTokenFromWorkFlowExecute(pj0.getBusinessTypeID(), orgID, upperDivID, PrivaVelDAO.A_B_C_D(""));
	}
	
	/**
	 * 对每个serID，在其流程实例上执行相应操作，结束该流程实例，并重新生成单位流程实例
	 * @param serID
	 * @param transitionName
	 * @param refOrgID
	 * @param userID
	 * @param orgID
	 */
	public void updateDoProjectCollectAction(String serID,String transitionName,String refOrgID,String userID,String orgID)
	{
		String businessTypeID=PrivaVelDAO.A_B_C_D("QTN");
		String pdType=PrivaVelDAO.A_B_C_D("E");
		String tmpStr[]=serID.split(PrivaVelDAO.A_B_C_D("-"));		
		if(tmpStr!=null&&tmpStr.length>0)
		{
			for(int i=0;i<tmpStr.length;i++)
			{
				if(tmpStr[i]==null||tmpStr[i].equals(PrivaVelDAO.A_B_C_D("")))	continue;
				String tmpStr1[]=this.getSerIDToPI(businessTypeID,pdType,tmpStr[i], null);
				if(!tmpStr1[0].equals(PrivaVelDAO.A_B_C_D("")))
				{
					
					String nodeActionClass[]=this.getNodeActionClass(tmpStr1[1], transitionName);
					if(nodeActionClass[1]!=null&&!nodeActionClass[1].equals(PrivaVelDAO.A_B_C_D("")))
					{
						ProcessInstance pj=new ProcessInstance();
						pj.setPiID(tmpStr1[0]);
						pj.setCurrentNodeID(tmpStr1[1]);
						pj.setTransitionID(nodeActionClass[1]);
						pj.setSubtoken(null);
						pj.setUserID(userID);
						pj.setDivID(orgID);
						pj.setIsNotNeedAssign(PrivaVelDAO.A_B_C_D(""));
						updateExecutePI(pj);			
					}
					
					this.updatePIEndFlag(tmpStr1[0], PrivaVelDAO.A_B_C_D("Z"));
					
					ProcessInstance pi0=new ProcessInstance();
					pi0.setBusinessTypeID(businessTypeID);
					pi0.setPdType(pdType);
					pi0.setCreateDivID(orgID);
					pi0.setDivID(refOrgID);
					pi0.setUserID(userID);
					pi0.setSerID(tmpStr[i]);
					pi0.setMulDivID(pi0.getDivID());
					//重新开启新的流程
					this.insertProcessInstanceForDiv(pi0);
				}
			}
			return;
		}
	}
	
	/**
	 * 根据相应的参数，返回被监控的流程实例ID。
	 * @param busiTypeID
	 * @param serID
	 * @param divID
	 * @param refDivID
	 * @return
	 */
	public String getMonitorPIID(String busiTypeID,String serID,String divID,String refDivID)
	{
		return workflowExecuteDAO.getMonitorPIID(busiTypeID, serID, divID, refDivID);
	}
	
	/**
	 * 判断业务主流程可以创建
	 * @param pi
	 * @return
	 */
	public boolean enableCreateBusinessProcess(ProcessInstance pi)
	{
		return workflowExecuteDAO.enableCreateBusinessProcess(pi);
	}
	
	/**
	 * 得到相应业务类型没有结束的流程实例的单位类型列表。
	 * @param businessTypeID
	 * @param serID
	 * @param refDivID
	 * @return
	 */
	public List getNoneBusinessPIEndDivTypeList(String businessTypeID,String serID,String refDivID)
	{
		return workflowExecuteDAO.getNoneBusinessPIEndDivTypeList(businessTypeID, serID, refDivID);
	}
	
	/**
	 * 更新业务状态。进入分离节点时，同时初始化各子Token的业务子状态
	 * @param piID
	 * @param nodeID
	 * @param subTokens
	 */
	public void updateBusinessMainState(String piID, String nodeID, List subTokens)
	{
		ProcessInstance pi=this.getProcessInstance(piID);
		String serID=pi.getSerID();
		String businessTypeID=pi.getBusinessTypeID();
		
		Map amap=workflowExecuteDAO.getBusinessStateInfo(piID,nodeID);
		
		if(businessTypeID.equals(PrivaVelDAO.A_B_C_D("QTN")))
		{
			if(amap!=null)
			{
				String projectID=(String)amap.get(PrivaVelDAO.A_B_C_D("TEQKA"));
				String value=(String)amap.get(PrivaVelDAO.A_B_C_D("TVDXBMC"));
				workflowExecuteDAO.updateProjectBusinessState(projectID,value);
			}
		}else
		{
			if(amap!=null)
			{
				List a=new ArrayList();
				a.add((String)amap.get(PrivaVelDAO.A_B_C_D("CURKKAVU]Q[OFJ")));
				a.add(serID);
				a.add((String)amap.get(PrivaVelDAO.A_B_C_D("TVDXBMC")));
				workflowExecuteDAO.insertDivBusinessState(a);//插入新的状态
			}
			if(nodeID.charAt(1)=='F'&&subTokens!=null&&subTokens.size()>0)
			{
				//从顺序节点向分离节点转换
				workflowExecuteDAO.delDivBusinessState_sub(businessTypeID, serID);//删除原有的状态
				for(int i=0;i<subTokens.size();i++)
				{
					List v1=(List)subTokens.get(i);
					updateInitBusinessSubState(piID, (String)v1.get(3),(String)v1.get(2));
				}
			}
		}
	}
	
	/**
	 * 根据流程实例ID和节点，插入初始的业务子状态
	 * @param piID
	 * @param nodeID
	 * @param tokenName
	 */
	private final void updateInitBusinessSubState(String piID,String nodeID,String tokenName)
	{
		ProcessInstance pi=this.getProcessInstance(piID);
		String businessTypeID=pi.getBusinessTypeID();
		
		Map amap=workflowExecuteDAO.getInitBusinessStateInfo(piID, nodeID);
		
		
			if(amap!=null)
			{
				List a=new ArrayList();
				a.add((String)amap.get(PrivaVelDAO.A_B_C_D("CURKKAVU]Q[OFJ")));
				a.add((String)amap.get(PrivaVelDAO.A_B_C_D("TEQKA")));
				a.add(tokenName);
				a.add((String)amap.get(PrivaVelDAO.A_B_C_D("OOGGNB")));
				String tmpStateID=(String)amap.get(PrivaVelDAO.A_B_C_D("TVDXBMC"));
				if(tmpStateID==null) tmpStateID=PrivaVelDAO.A_B_C_D("");
						
				a.add(tmpStateID);
				a.add((String)amap.get(PrivaVelDAO.A_B_C_D("QILH")));
				workflowExecuteDAO.insertDivBusinessState_sub(a);
			}
			
	}
	/**
	 * 根据流程实例ID和节点，更新业务子状态
	 * @param piID
	 * @param nodeID
	 * @param tokenName
	 */
	public void updateBusinessSubState(String piID,String nodeID,String tokenName)
	{
		ProcessInstance pi=this.getProcessInstance(piID);
		String businessTypeID=pi.getBusinessTypeID();
		
		Map amap=workflowExecuteDAO.getBusinessStateInfo(piID, nodeID);
		
		
			if(amap!=null)
			{
				List a=new ArrayList();
				a.add((String)amap.get(PrivaVelDAO.A_B_C_D("CURKKAVU]Q[OFJ")));
				a.add((String)amap.get(PrivaVelDAO.A_B_C_D("TEQKA")));
				a.add(tokenName);
				a.add((String)amap.get(PrivaVelDAO.A_B_C_D("OOGGNB")));
				a.add((String)amap.get(PrivaVelDAO.A_B_C_D("TVDXBMC")));
				a.add((String)amap.get(PrivaVelDAO.A_B_C_D("QILH")));
				workflowExecuteDAO.insertDivBusinessState_sub(a);
			}
			
	}
	
	/**
	 * 根据相关的数据，得到可操作的人员列表
	 * 
	 * @param operatorType
	 * @param orgID
	 * @param process
	 * @return
	 */
	public List getOperatorList(String operatorType,String orgID,List process)
	{
		return workflowExecuteDAO.getOperatorList(operatorType, orgID, process);
	}
	
	/**
	 * 检查@piID满足@transitionID对应的检查项目
	 * @param piID
	 * @param transitionID
	 * @return
	 */
	public boolean checkSubDivCollectTaskEnded(String piID,String transitionID)
	{
		return workflowExecuteDAO.checkSubDivCollectTaskEnded(piID, transitionID);
	}
	
	/**
	 * 检查项目的动作是否已经全部结束
	 * @param projectID
	 * @return
	 */
	public boolean checkSubDivCollectTaskEnded(String projectID)
	{
		return workflowExecuteDAO.checkSubDivCollectTaskEnded(projectID);
	}
	
	/**
	 * 操作未区分流程类型时，判断是否可以编辑数据
	 * @param busiTypeID
	 * @param serID
	 * @param refDivID
	 * @param returnStringBuffer
	 * @return
	 */
	public boolean isEditNoPROData(String busiTypeID,String serID,String refDivID,StringBuffer returnStringBuffer)
	{
		return workflowExecuteDAO.isEditNoPROData(busiTypeID, serID, refDivID,returnStringBuffer);
	}
	
	/**
	 * 操作区分流程类型时，判断是否可以编辑数据
	 * @param busiTypeID
	 * @param refDivID
	 * @param returnStringBuffer
	 * @return
	 */
	public boolean isEditPROData(String busiTypeID,String refDivID,StringBuffer returnStringBuffer)
	{
		return workflowExecuteDAO.isEditPROData(busiTypeID, refDivID, returnStringBuffer);
	}
	
	/**
	 * 条件变量同步器
	 * @param piID
	 * @param nodeID
	 * @return
	 */
	public List conditionVariableSynchronizer(String piID,String nodeID)
	{
		return workflowExecuteDAO.conditionVariableSynchronizer(piID, nodeID);
	}
	
	/**
	 * 检查项目级流程是否都结束。
	 * @param piID
	 * @return
	 */
	public boolean checkMainProcessInstanceClose(String piID)
	{
		return workflowExecuteDAO.checkMainProcessInstanceClose(piID);
	}
	
	/**
	 * 同步单位状态
	 * @param projectID
	 */
	public void callSetBasDivStatus(String projectID)
	{
		workflowExecuteDAO.callSetBasDivStatus(projectID);
	}

	/**
	 * 判断流程转换是否需要描述
	 * @param transitionID
	 * @return
	 */
	public boolean isTransitionNeedDesc(String transitionID)
	{
		return workflowExecuteDAO.isTransitionNeedDesc(transitionID);
	}

	/**
	 * 根据divID得到divName
	 * @param divID
	 * @return
	 */
	public String getDivNameFromDivID(String divID)
	{
		return workflowExecuteDAO.getDivNameFromDivID(divID);
	}
	/**
	 * 用sql语句得到其执行结果。
	 * @param sql
	 */
	public List getSQlList(String sql)
	{
		return workflowExecuteDAO.getSQlList(sql);
	}
	/**
	 * 用带?参数的sql语句得到其执行结果。
	 * @param sql
	 * @param args
	 */
	public List getSQlList(String sql, Object[] args)
	{
		return workflowExecuteDAO.getSQlList(sql, args);
	}
	
	/**
	 * 直接执行不需要返回的sql语句
	 * @param sql
	 */
	public void executeSQL(String sql)
	{
		workflowExecuteDAO.executeSQL(sql);
	}
	
	/**
	 * 检查机构是否为末级
	 * 如果是真的，则表明该机构为末级
	 * @param divID
	 * @return
	 */
	
	public boolean checkDivEndFlag(String divID)
	{
		MyDivisionBean mdb=new MyDivisionBean();
		mdb.setDivId(divID);
		List a=workflowExecuteDAO.getDivList(mdb);
		if(a!=null&&a.size()>0)
		{
			MyDivisionBean mdb_1=(MyDivisionBean)a.get(0);
			if(mdb_1.getEndFlag().equals(PrivaVelDAO.A_B_C_D("2")))
				return true;
			else
				return false;
		}else return false;
	}
	/**
	 * 检查用户是否拥有某项操作的权限
	 * @param busiTypeID
	 * @param pdType
	 * @param divID
	 * @param createDivID
	 * @param serID
	 * @param creator
	 * @param curNodeID
	 * @param transitionID
	 * @return
	 */
	public String checkUserAccessAction(String busiTypeID,String pdType,String divID,String createDivID,String serID,String creator,String curNodeID,String transitionID)
	{
		return workflowExecuteDAO.checkUserAccessAction(busiTypeID,pdType,divID,createDivID,serID,creator,curNodeID,transitionID);
	}
	
	/**
	 * 查询没有相应流程的项目
	 * @return
	 */
	public List getNoPIProjectInfo()
	{
		return workflowExecuteDAO.getNoPIProjectInfo();
	}
	
	/**
	 * 写入单位令牌信息
	 * @param busiTypeID
	 * @param projectID
	 * @param divID
	 * @param creator0
	 */
	public void callSetDivTokenFromWorkFlowExecute(String busiTypeID, String projectID, String divID,String creator0)
	{
		workflowExecuteDAO.callSetDivTokenFromWorkFlowExecute(busiTypeID, projectID,divID, creator0);
	}
	
	/**
	 * 根据transition的动作名称更新分流程状态
	 * @param piID
	 * @param nodeID
	 * @param tokenName
	 * @param transitionID
	 */
	public void updateBusinessSubState(String piID,String nodeID,String tokenName,String transitionID)
	{
		//查询transitionID的动作名称以更新状态
		Map amap=workflowExecuteDAO.getTransitionActionName(transitionID);
		if(amap!=null)
		{
			String actionDesc=(String)amap.get(PrivaVelDAO.A_B_C_D("BCWKLLIGFM"));
			String actionDesc1[]=actionDesc.split(PrivaVelDAO.A_B_C_D("]*"));
			if(actionDesc1.length>0)
			{
				actionDesc=actionDesc1[actionDesc1.length-1];
				actionDesc=actionDesc.substring(0, actionDesc.length()-1);
			}else
			{
				return;
			}
			
		Map bmap=workflowExecuteDAO.getJbpmInitBusinessStateInfo(piID, nodeID);
		
		
			if(bmap!=null)
			{
				List a=new ArrayList();
				a.add((String)bmap.get(PrivaVelDAO.A_B_C_D("CURKKAVU]Q[OFJ")));
				a.add((String)bmap.get(PrivaVelDAO.A_B_C_D("TEQKA")));
				a.add(tokenName);
				a.add((String)bmap.get(PrivaVelDAO.A_B_C_D("OOGGNB")));
				a.add(actionDesc);
				a.add((String)bmap.get(PrivaVelDAO.A_B_C_D("QILH")));
				workflowExecuteDAO.insertDivBusinessState_sub(a);
			}
		}
			
	}
	
	/**
	 * 根据transition的动作名称更新业务状态
	 * @param piID
	 * @param transitionID
	 */
	public void updateBusinessMainState(String piID,String transitionID)
	{
		ProcessInstance pi=this.getProcessInstance(piID);
		String serID=pi.getSerID();
		String businessTypeID=pi.getBusinessTypeID();
		
		//查询transitionID的动作名称以更新状态
		Map amap=workflowExecuteDAO.getTransitionActionName(transitionID);
		if(amap!=null)
		{
			String actionDesc=(String)amap.get(PrivaVelDAO.A_B_C_D("BCWKLLIGFM"));
			String actionDesc1[]=actionDesc.split(PrivaVelDAO.A_B_C_D("]*"));
			if(actionDesc1.length>0)
			{
				actionDesc=actionDesc1[actionDesc1.length-1];
				actionDesc=actionDesc.substring(0, actionDesc.length()-1);
			}else
			{
				return;
			}
			
		
		
		if(businessTypeID.equals(PrivaVelDAO.A_B_C_D("QTN")))
		{
			workflowExecuteDAO.updateProjectBusinessState(serID,actionDesc);
		}else
		{
			List a=new ArrayList();
			a.add(businessTypeID);
			a.add(serID);
			a.add(actionDesc);
			workflowExecuteDAO.insertDivBusinessState(a);//插入新的状态
		}
		}
			
	}
	
	/**
	 * 子状态中有未通过项时更新业务状态
	 * @param piID
	 */
	public void updateBusinessMainState(String piID)
	{
		ProcessInstance pi=this.getProcessInstance(piID);
		String serID=pi.getSerID();
		String businessTypeID=pi.getBusinessTypeID();
		
		Map countMap=this.workflowExecuteDAO.getSubStateNoPassCount(businessTypeID+PrivaVelDAO.A_B_C_D("OOSCXW"), serID);
		if(countMap!=null&&((BigDecimal)countMap.get(PrivaVelDAO.A_B_C_D("DOXNQW"))).intValue()>0)
		{
			List a=new ArrayList();
			a.add(businessTypeID);
			a.add(serID);
			a.add(businessTypeID+PrivaVelDAO.A_B_C_D("OOSCXW"));
			workflowExecuteDAO.insertDivBusinessState(a);//插入新的状态
		}
	}
}
