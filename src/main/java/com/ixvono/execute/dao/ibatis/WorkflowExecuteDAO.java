package com.ixvono.execute.dao.ibatis;

import com.privavel.dao.ibatis.PrivaVelDAO;
import com.common.DivDataAtDeptInitSQL;
import com.framework.dao.DynamicDAO;
import com.ixvono.common.beans.ExecuteLog;
import com.ixvono.common.beans.MyDivisionBean;
import com.ixvono.common.beans.ProcessDefinition;
import com.ixvono.common.beans.ProcessInstance;
import com.ixvono.common.beans.TaskAssign;
import com.ixvono.common.beans.Transition;
import com.ixvono.execute.dao.IWorkflowExecuteDAO;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.orm.ibatis.support.SqlMapClientDaoSupport;

/**
 * 
 * 工作流执行操作DAO
 * 
 */

public class WorkflowExecuteDAO extends
		SqlMapClientDaoSupport implements IWorkflowExecuteDAO {
	
	DynamicDAO dynamicDAO;

	public DynamicDAO getDynamicDAO() {
		return dynamicDAO;
	}

	public void setDynamicDAO(DynamicDAO dynamicDAO) {
		this.dynamicDAO = dynamicDAO;
	}

	/**
	 * 获取流程实例列表
	 * @param processInstance
	 * @return List
	 */
	public List getProcessInstanceList(ProcessInstance processInstance){
		return this.getSqlMapClientTemplate().queryForList(PrivaVelDAO.A_B_C_D(""), processInstance);
	}
	
    /**
     * 根据流程实例ID获取流程实例对象
     * @param piID
     * @return ProcessInstance
     */
    public ProcessInstance getProcessInstance(String piID){
    	return (ProcessInstance) this.getSqlMapClientTemplate().queryForObject(PrivaVelDAO.A_B_C_D(""), piID);
    }
    
    /**
     * 新增一个流程实例
     * @param processInstance
     */
    public void insertProcessInstance(ProcessInstance processInstance){
    	this.getSqlMapClientTemplate().insert(PrivaVelDAO.A_B_C_D(""), processInstance);
    }
    
    /**
     * 更新流程实例
     * @param processInstance
     */
    public void updateProcessInstance(ProcessInstance processInstance){
    	this.getSqlMapClientTemplate().update(PrivaVelDAO.A_B_C_D(""), processInstance);
    }
    
    /**
     * 更新流程实例当前节点字段
     * @param processInstance
     */
    public void updatePICurrentNode(ProcessInstance processInstance){
    	this.getSqlMapClientTemplate().update(PrivaVelDAO.A_B_C_D(""), processInstance);
    }
    /**
     * 删除流程实例相关数据
     * @param piID
     */
    public void deleteProcessInstance(String piID){      
        //计数大于0时不允许删除
        String sql=new StringBuffer(PrivaVelDAO.A_B_C_D(""))
			.append(piID)
			.append(PrivaVelDAO.A_B_C_D(""))
			.toString(); 
        Map countMap=dynamicDAO.queryForMap(sql);
        
        int counts=((BigDecimal)countMap.get(PrivaVelDAO.A_B_C_D(""))).intValue();
        if(counts>0){
        	throw new RuntimeException(PrivaVelDAO.A_B_C_D(""));
        }else{
        	//删除
            dynamicDAO.batchUpdate(new String[]{
    				new StringBuffer(PrivaVelDAO.A_B_C_D("")).append(piID).append(PrivaVelDAO.A_B_C_D("")).toString(),
    				new StringBuffer(PrivaVelDAO.A_B_C_D("")).append(piID).append(PrivaVelDAO.A_B_C_D("")).toString(),
    				new StringBuffer(PrivaVelDAO.A_B_C_D("")).append(piID).append(PrivaVelDAO.A_B_C_D("")).toString(),
    				new StringBuffer(PrivaVelDAO.A_B_C_D("")).append(piID).append(PrivaVelDAO.A_B_C_D("")).toString()
    				});
        }
    }    

    /**
     * 根据businessTypeID(项目类型)、userID(用户ID)、checkDataDivID(查询区域ID)删除对应的任务
     * @param userID(用户ID)
     * @param checkDataDivID(查询区域ID)
     * @param businessTypeID(项目类型)
     */
    public String deleteMulBusinessPI(String userID,String checkDataDivID,String businessTypeID){
    	//调用task列表SQL，查出task列表list；
        String sql=new StringBuffer(PrivaVelDAO.A_B_C_D(""))
                  .append(businessTypeID)
                  .append(PrivaVelDAO.A_B_C_D(""))
                  .append(PrivaVelDAO.A_B_C_D(""))
                  .append(PrivaVelDAO.A_B_C_D(""))
                  .append(PrivaVelDAO.A_B_C_D("")).append(businessTypeID)
                  .append(PrivaVelDAO.A_B_C_D(""))
                  .append(PrivaVelDAO.A_B_C_D(""))
                  .append(PrivaVelDAO.A_B_C_D(""))
                  .append(userID)
                  .append(PrivaVelDAO.A_B_C_D(""))
                  .append(PrivaVelDAO.A_B_C_D(""))
                  .append(PrivaVelDAO.A_B_C_D(""))
                  .append(PrivaVelDAO.A_B_C_D(""))
                  .append(checkDataDivID)
                  .append(PrivaVelDAO.A_B_C_D("")).toString();
        List taskList=dynamicDAO.queryForList(sql);    
        int failureCount=0;
        String info=PrivaVelDAO.A_B_C_D("");
        String failureDivID=PrivaVelDAO.A_B_C_D("");
        if(taskList!=null && taskList.size()>0){
        	for(int i=0;i<taskList.size();i++){
        		Map taskMap=(Map)taskList.get(i);
        		String piID=(String)taskMap.get(PrivaVelDAO.A_B_C_D(""));
        		String divID=(String)taskMap.get(PrivaVelDAO.A_B_C_D(""));	
        		try{
            		deletePI(piID);
            		//清除区域业务状态
            		clearDivBusinessState(businessTypeID,divID);
        		}catch(Exception e){
        			failureCount++;
        			failureDivID=new StringBuffer(failureDivID).append(PrivaVelDAO.A_B_C_D("")).append(divID).append(PrivaVelDAO.A_B_C_D("")).toString();
        			info=e.getMessage();
        		}   		
        	}
        	if(!info.equals(PrivaVelDAO.A_B_C_D(""))){
        		String divNameStr=getDivNameFromDivID(failureDivID);
        		info=new StringBuffer(PrivaVelDAO.A_B_C_D("")).append(divNameStr).append(PrivaVelDAO.A_B_C_D("")).append(info).toString();
        	}
        	return new StringBuffer(PrivaVelDAO.A_B_C_D(""))
        	     .append(taskList.size()-failureCount)
        	     .append(PrivaVelDAO.A_B_C_D(""))
        	     .append(info).toString();
        }else{
        	return PrivaVelDAO.A_B_C_D("");
        }
    }
    /**
     * 根据piID删除对应的流程实例相关数据
     * @param piID
     */
    private final void deletePI(String piID){
        //判断piID是否存在
        String sql=new StringBuffer(PrivaVelDAO.A_B_C_D(""))
		.append(piID)
		.append(PrivaVelDAO.A_B_C_D(""))
		.toString(); 
        Map countMap=dynamicDAO.queryForMap(sql);
        
        int counts=((BigDecimal)countMap.get(PrivaVelDAO.A_B_C_D(""))).intValue();
        if(counts>0){
        	//删除
            dynamicDAO.batchUpdate(new String[]{
    				new StringBuffer(PrivaVelDAO.A_B_C_D("")).append(piID).append(PrivaVelDAO.A_B_C_D("")).toString(),
    				new StringBuffer(PrivaVelDAO.A_B_C_D("")).append(piID).append(PrivaVelDAO.A_B_C_D("")).toString(),
    				new StringBuffer(PrivaVelDAO.A_B_C_D("")).append(piID).append(PrivaVelDAO.A_B_C_D("")).toString(),
    				new StringBuffer(PrivaVelDAO.A_B_C_D("")).append(piID).append(PrivaVelDAO.A_B_C_D("")).toString()
    				});
        }else{
        	throw new RuntimeException(PrivaVelDAO.A_B_C_D(""));
        }
    }
    
    
    /**
     * 新增流通记录
     * @param excuteLog
     */
    public void insertExecuteLog(ExecuteLog excuteLog){
    	this.getSqlMapClientTemplate().insert(PrivaVelDAO.A_B_C_D(""), excuteLog);
    }
    
    /**
     * 根据PIID获取流通记录list
     * @param piID
     * @return List
     */
    public List getPIExecuteLogList(String piID){
    	return this.getSqlMapClientTemplate().queryForList(PrivaVelDAO.A_B_C_D(""), piID);
    }
    
    /**
     * 根据PIID获取所有流通记录list
     * @param piID
     * @return List
     */
    public List getPIExecuteLogAllList(String piID){
    	return this.getSqlMapClientTemplate().queryForList(PrivaVelDAO.A_B_C_D(""), piID);
    }
    
    /**
     * 获取流通记录描述
     * @param excuteLog
     * @return List
     */
    public List getPIExecuteTransitionDescList(ExecuteLog excuteLog){
    	return this.getSqlMapClientTemplate().queryForList(PrivaVelDAO.A_B_C_D(""), excuteLog);
    }
    
    /**
     * 根据流程实例查询当前节点，并获取当前节点可以访问的路径集合
     * @param processInstance
     * @return List()
     */
    public List getUserAccessTransitionList(ProcessInstance processInstance){
    	//查询当前节点
    	String currentNodeID=(String)this.getSqlMapClientTemplate().queryForObject(PrivaVelDAO.A_B_C_D(""), processInstance);
    	
    	//根据当前节点确定可访问路径集合
		if(currentNodeID!=null && !currentNodeID.equals(PrivaVelDAO.A_B_C_D(""))){
			return this.getSqlMapClientTemplate().queryForList(PrivaVelDAO.A_B_C_D(""), currentNodeID);
	    }else{
			return null;
		}
    }
    
    /**
     * 查询符合条件的节点路径集合
     * @param transition
     * @return List
     */
    public List getTransitionList(Transition transition){
    	return this.getSqlMapClientTemplate().queryForList(PrivaVelDAO.A_B_C_D(""), transition);
    }
    
    /**
     * 检查是否有正在运行的二级流程
     * @param mainProcessInstance
     * @return List
     */
    public List checkHasRuningDivPI(ProcessInstance mainProcessInstance){
    	return this.getSqlMapClientTemplate().queryForList(PrivaVelDAO.A_B_C_D(""), mainProcessInstance);
    }
    
    /**
     * 检查是否有正在运行的主流程
     * @param mainProcessInstance
     * @return boolean
     */
    public boolean checkHasRuningMainPI(ProcessInstance mainProcessInstance){
    	int counts=((Integer)this.getSqlMapClientTemplate().queryForObject(PrivaVelDAO.A_B_C_D(""), mainProcessInstance)).intValue();
        if(counts>0){
        	return true;
        }else{
        	return false;
        }
    }
    
    /**
     * 检索区域对应的默认流程
     * @param createPIInfo
     * @return String
     */
    public String getDivDefaultPD(ProcessInstance createPIInfo){
    	return (String)this.getSqlMapClientTemplate().queryForObject(PrivaVelDAO.A_B_C_D(""), createPIInfo);
    }
    
    /**
     * 检索业务类型对应的默认流程
     * @param createPIInfo
     * @return String
     */
    public String getBusinessDefaultPD(ProcessInstance createPIInfo){
    	return (String)this.getSqlMapClientTemplate().queryForObject(PrivaVelDAO.A_B_C_D(""), createPIInfo);
    }
    
    /**
     * 检索对应扩展区域的流程
     * @param createPIInfo
     * @return String
     */
    public String getDivExpandPD(ProcessInstance createPIInfo){
    	return (String)this.getSqlMapClientTemplate().queryForObject(PrivaVelDAO.A_B_C_D(""), createPIInfo);
    }
    
    /**
     * 检索对应的默认主流程
     * @param createPIInfo
     * @return String
     */
    public String getMainDefaultPD(ProcessInstance createPIInfo){
    	return (String)this.getSqlMapClientTemplate().queryForObject(PrivaVelDAO.A_B_C_D(""), createPIInfo);
    }

    
    
    /**
     * 查询流程实例使用的流程定义
     * @param piID
     * @return ProcessDefinition
     */
    public ProcessDefinition getPIPDHTML(String piID){
    	return (ProcessDefinition)this.getSqlMapClientTemplate().queryForObject(PrivaVelDAO.A_B_C_D(""), piID);
    }
    
    /**
     * 获取流程实例重新分配的操作字符串
     * @param processInstance
     * @return String
     */
    public String getPIAssignAgainStr(ProcessInstance processInstance){
    	return (String)this.getSqlMapClientTemplate().queryForObject(PrivaVelDAO.A_B_C_D(""), processInstance);
    }
    
    /**
     * 更新流程实例表中的默认执行人员字段
     * @param processInstance
     */
    public void updatePIDefaultExecutor(ProcessInstance processInstance){
    	this.getSqlMapClientTemplate().update(PrivaVelDAO.A_B_C_D(""), processInstance);
    }
    
    /**
     * 根据节点ID及角色ID获取角色用户集合
     * @param nodeID
     * @param roleID
     * @return List
     */
    public List getRoleUserList(String nodeID,String roleID){
    	String sql=new StringBuffer(PrivaVelDAO.A_B_C_D("")).append(roleID).append(PrivaVelDAO.A_B_C_D("")).append(nodeID).append(PrivaVelDAO.A_B_C_D("")).toString();
    	return dynamicDAO.queryForList(sql);
    }
   
    /**
     * 根据部门ID获取部门用户集合
     * @param nodeID
     * @param deptID
     * @return List
     */
    public List getDeptUserList(String nodeID,String deptID){
    	String sql=new StringBuffer(PrivaVelDAO.A_B_C_D("")).append(deptID).append(PrivaVelDAO.A_B_C_D("")).toString();
    	return dynamicDAO.queryForList(sql);
    }

    
    /**
     * 根据流程实例ID获取重新分配的对象信息
     * @param piID
     * @return String[3]
     */
    public String[] getAssignAgainObjDivInfo(String piID){
    	String sql=new StringBuffer(PrivaVelDAO.A_B_C_D("")).append(piID).append(PrivaVelDAO.A_B_C_D("")).toString();
    	Map map=dynamicDAO.queryForMap(sql);
    	
    	String assignObjStr=(String)map.get(PrivaVelDAO.A_B_C_D(""));
    	String creatorDivID=(String)map.get(PrivaVelDAO.A_B_C_D(""));
    	String creatorDivName=(String)map.get(PrivaVelDAO.A_B_C_D(""));
    	
    	return new String[]{
    			assignObjStr,
    			creatorDivID,
    			creatorDivName
    			};
    }
    
    /**
     * 流程节点重分配操作
     * @param piID
     * @param currentNodeID
     * @param assignObjStr
     * @param selectedValues
     */
    public void insertInstanceExecutor(String piID,String currentNodeID,String assignObjStr,String selectedValues){
    	ProcessInstance processInstance=new ProcessInstance();
    	processInstance.setPiID(piID);
    	processInstance.setCurrentNodeID(currentNodeID);
    	processInstance.setAssignObjStr(assignObjStr);
    	processInstance.setSelectedValues(selectedValues);
    	this.getSqlMapClientTemplate().update(PrivaVelDAO.A_B_C_D(""), processInstance);
    }

    /**
     * 向子令牌表(SubToken)新增记录
     * @param piID
     * @param subtoken
     * @param segregateList
     * @param aggregatedList
     */
    public void insertSubToken(String piID,String subtoken,List segregateList,List aggregatedList){
    	//插入前先删除已有的子令牌
    	deleteSubToken(piID,subtoken);
    	if(segregateList!=null && segregateList.size()>0){
    		dynamicDAO.batchUpdate(PrivaVelDAO.A_B_C_D(""),segregateList);
    		dynamicDAO.batchUpdate(PrivaVelDAO.A_B_C_D(""),aggregatedList);
    	}
    }

    /**
     * 从子令牌表(SubToken)中删除记录
     * @param piID
     * @param subtoken
     */
    public void deleteSubToken(String piID,String subtoken){
    	 dynamicDAO.update(new StringBuffer(PrivaVelDAO.A_B_C_D(""))
          .append(piID)
          .append(PrivaVelDAO.A_B_C_D(""))
          .append(subtoken)
          .append(PrivaVelDAO.A_B_C_D("")).toString());
    }
    
    /**
	 * 获取用户针对流程实例的访问SQL语句
	 * @param allParams
	 * @return String
	 */
	public String getUserAccessPISQL(ProcessInstance allParams){
		return (String)this.getSqlMapClientTemplate().queryForObject(PrivaVelDAO.A_B_C_D(""),allParams);
	}
	
	
    /**
     * 判断用户是否拥有指定操作的访问权限
     * @param userID      用户ID
     * @param divID       查询权限的区域ID
     * @param businessTypeID        访问项目类型
     * @param serID       访问项目ID
     * @param turnDivID   访问项目流转到部门ID
     * @param actionValue 操作
     * @param userRoleID  角色权限表ID
     * @return boolean
     */
    public boolean hasTheAction(String userID,
    	                        String divID, 
    	                        String businessTypeID, 
    	                        String serID,
    	                        String turnDivID,
    	                        String actionValue,
    	                        String userRoleID){
    	
    	String sql=PrivaVelDAO.A_B_C_D("");
    	if(turnDivID!= null && !turnDivID.equals(PrivaVelDAO.A_B_C_D(""))){
    		sql=new StringBuffer(PrivaVelDAO.A_B_C_D(""))
            .append(userRoleID)
            .append(PrivaVelDAO.A_B_C_D(""))
            .append(actionValue)
            .append(PrivaVelDAO.A_B_C_D(""))
            .append(turnDivID)
            .append(PrivaVelDAO.A_B_C_D(""))
            .append(PrivaVelDAO.A_B_C_D(""))
            .append(userID)
            .append(PrivaVelDAO.A_B_C_D(""))
            .append(divID)
            .append(PrivaVelDAO.A_B_C_D("")).toString();
    	}else{
    		sql=new StringBuffer(PrivaVelDAO.A_B_C_D(""))
            .append(userRoleID)
            .append(PrivaVelDAO.A_B_C_D(""))
            .append(actionValue)
            .append(PrivaVelDAO.A_B_C_D(""))
            .append(PrivaVelDAO.A_B_C_D(""))
            .append(userID)
            .append(PrivaVelDAO.A_B_C_D(""))
            .append(divID)
            .append(PrivaVelDAO.A_B_C_D("")).toString();
    	}
    	
    	
        Map map=dynamicDAO.queryForMap(sql);
        int count=((BigDecimal)map.get(PrivaVelDAO.A_B_C_D(""))).intValue();
        if(count>0){
        	return true;
        }else{
        	return false;
        }
    }
    
    
    /**
     * 判断用户是否拥有指定操作的访问权限（始终返回false）
     * @return boolean
     */
    public boolean hasUserAccessAction(String userID,
                                       String businessTypeID,
                                       String productID, 
                                       String productDivID,
                                       String processTypeID,
                                       String operationType,
                                       String operationObject,
                                       String loginDivID){
    	return false;
    }

    
    /**
     * 匹配查询对应serID(业务实例ID)的流程实例信息
     * @param serID
     * @param businessTypeID
     * @param creatorDivID
     * @param matchType
     * @return String[3]
     */
    public String[] getSerIDToPI(String serID,String businessTypeID,String creatorDivID,String matchType){
    	String sql1=PrivaVelDAO.A_B_C_D("");
    	
    	if(matchType!=null && !matchType.equals(PrivaVelDAO.A_B_C_D(""))){
    		sql1=new StringBuffer(PrivaVelDAO.A_B_C_D(""))
		      .append(creatorDivID).append(PrivaVelDAO.A_B_C_D("")).append(matchType)
		      .append(PrivaVelDAO.A_B_C_D(""))
		      .append(PrivaVelDAO.A_B_C_D("")).append(serID)
		      .append(PrivaVelDAO.A_B_C_D("")).append(businessTypeID)
		      .append(PrivaVelDAO.A_B_C_D("")).toString();
    	}else{
    		sql1=new StringBuffer(PrivaVelDAO.A_B_C_D(""))
		      .append(creatorDivID).append(PrivaVelDAO.A_B_C_D(""))
		      .append(PrivaVelDAO.A_B_C_D("")).append(serID)
		      .append(PrivaVelDAO.A_B_C_D("")).append(businessTypeID)
		      .append(PrivaVelDAO.A_B_C_D("")).toString();   	
    	}
    	Map map=dynamicDAO.queryForMap(sql1);
    	if(map!=null){
    		return new String[]{
    				(String)map.get(PrivaVelDAO.A_B_C_D("")),
    				(String)map.get(PrivaVelDAO.A_B_C_D("")),
    				(String)map.get(PrivaVelDAO.A_B_C_D(""))
    		}; 	
    	}else{
    		return new String[]{PrivaVelDAO.A_B_C_D(""),PrivaVelDAO.A_B_C_D(""),PrivaVelDAO.A_B_C_D("")};
    	}

    }

    public List getMulSerIDToPI(String serID,String businessTypeID,String creatorDivID,String matchType){
		
		creatorDivID=new StringBuffer(PrivaVelDAO.A_B_C_D("")).append(creatorDivID.replaceAll(PrivaVelDAO.A_B_C_D(""),PrivaVelDAO.A_B_C_D(""))).append(PrivaVelDAO.A_B_C_D("")).toString();
		
		String sql1=PrivaVelDAO.A_B_C_D("");
		sql1=new StringBuffer(PrivaVelDAO.A_B_C_D(""))
		      .append(creatorDivID).append(PrivaVelDAO.A_B_C_D(""))
		      .append(PrivaVelDAO.A_B_C_D("")).append(serID)
		      .append(PrivaVelDAO.A_B_C_D("")).append(businessTypeID)
		      .append(PrivaVelDAO.A_B_C_D("")).toString();
    	
    	return dynamicDAO.queryForList(sql1);
    }

    
    /**
     * 根据区域ID、业务实例ID、业务类型ID判断对应的流程是否存在
     * @param serID
     * @param businessTypeID
     * @param creatorDivID
     * @return boolean
     */
    public boolean checkPIExists(String serID,String businessTypeID,String creatorDivID){
    	
    	String sql=new StringBuffer(PrivaVelDAO.A_B_C_D(""))
	     .append(creatorDivID).append(PrivaVelDAO.A_B_C_D(""))
	     .append(serID).append(PrivaVelDAO.A_B_C_D(""))
	     .append(businessTypeID).append(PrivaVelDAO.A_B_C_D(""))
	     .toString();
	    
	    Map countMap=dynamicDAO.queryForMap(sql);
		
	    int count=((BigDecimal)countMap.get(PrivaVelDAO.A_B_C_D(""))).intValue();
	    
		if(count>0){
			return true;
		}else{
			return false;
		}
    }
    
    
    /**
     * 判断对应的子流程是否存在
     * @param processTypeID
     * @param operationType
     * @param creatorDivID
     * @param serID
     * @return boolean
     */
    public boolean checkSUBPIExists(String processTypeID,String operationType,String creatorDivID,String serID){
    	
    	String sql=new StringBuffer(PrivaVelDAO.A_B_C_D(""))
	     .append(creatorDivID).append(PrivaVelDAO.A_B_C_D(""))
	     .append(PrivaVelDAO.A_B_C_D(""))
	     .append(serID).append(PrivaVelDAO.A_B_C_D(""))
	     .append(PrivaVelDAO.A_B_C_D("")).append(creatorDivID)
	     .append(PrivaVelDAO.A_B_C_D(""))
	     .append(PrivaVelDAO.A_B_C_D(""))
	     .append(PrivaVelDAO.A_B_C_D(""))
	     .append(PrivaVelDAO.A_B_C_D("")).append(processTypeID)
	     .append(PrivaVelDAO.A_B_C_D("")).append(operationType)
	     .append(PrivaVelDAO.A_B_C_D(""))
	     .toString();
	
	    Map countMap=dynamicDAO.queryForMap(sql);
		
	    int count=((BigDecimal)countMap.get(PrivaVelDAO.A_B_C_D(""))).intValue();
	    
		if(count>0){
			return true;
		}else{
			return false;
		}
    }
    
    
    /**
     * 根据区域ID、业务实例ID、业务类型ID查找对应的流程实例集合
     * @param serID
     * @param businessTypeID
     * @param creatorDivID
     * @return List
     */
    public List getSerIDToPIList(String serID,String businessTypeID,String creatorDivID){
		
    	List taskList=new ArrayList();
    	String sql=new StringBuffer(PrivaVelDAO.A_B_C_D(""))
	     .append(creatorDivID).append(PrivaVelDAO.A_B_C_D(""))
	     .append(serID).append(PrivaVelDAO.A_B_C_D(""))
	     .append(businessTypeID).append(PrivaVelDAO.A_B_C_D(""))
	     .toString();
    	
    	List tempList=dynamicDAO.queryForList(sql);
	    	
	    if(tempList!=null){
	    	for(int i=0;i<tempList.size();i++){
	    		Map tempMap=(Map)tempList.get(i);
	    		ProcessInstance pi=new ProcessInstance();
	    		pi.setPiID((String)tempMap.get(PrivaVelDAO.A_B_C_D("")));
	    		pi.setPdID((String)tempMap.get(PrivaVelDAO.A_B_C_D("")));
	    		pi.setIsEnded((String)tempMap.get(PrivaVelDAO.A_B_C_D("")));
	    		taskList.add(pi);
	    	}
	    	return taskList;
	    }else{
	    	return taskList;
	    }
    	
    }

    /**
     * 更新流程实例结束标志
     * @param piID
     * @param isEnded
     */
    public void updatePIEndFlag(String piID,String isEnded){
    	
    	String sql=new StringBuffer(PrivaVelDAO.A_B_C_D("")).append(isEnded).append(PrivaVelDAO.A_B_C_D("")).append(piID).append(PrivaVelDAO.A_B_C_D("")).toString();  	
    	dynamicDAO.update(sql);
    }
    
    
    /**
     * 根据流程实例ID、流程节点名称获取相应流程节点的Action类全路径及对象参数
     * @param piID
     * @param nodeName
     */
    public String[] getNodeActionClass(String piID,String nodeName){
    	String sql=new StringBuffer(PrivaVelDAO.A_B_C_D("")).append(piID).append(PrivaVelDAO.A_B_C_D(""))
    	.append(nodeName)
    	.append(PrivaVelDAO.A_B_C_D(""))
    	.append(PrivaVelDAO.A_B_C_D(""))
    	.append(PrivaVelDAO.A_B_C_D(""))
    	.toString();
    	Map nodeActionClass=dynamicDAO.queryForMap(sql);
    	
    	if(nodeActionClass!=null){
    		return new String[]{
    				(String)nodeActionClass.get(PrivaVelDAO.A_B_C_D("")),
    				(String)nodeActionClass.get(PrivaVelDAO.A_B_C_D(""))
    				};
    	}else{
    		return new String[]{PrivaVelDAO.A_B_C_D(""),PrivaVelDAO.A_B_C_D(""),PrivaVelDAO.A_B_C_D("")};
    	}
    	
    }
    
        

	/**
	 * 获取区域集合
	 * @param myDivisionBean
	 * @return List
	 */
	public List getDivList(MyDivisionBean myDivisionBean){
		return this.getSqlMapClientTemplate().queryForList(PrivaVelDAO.A_B_C_D(""), myDivisionBean);
	}
    
	
	/**
	 * 获取当前部门的上级部门(向上查找)
	 * @param divID(当前部门)
	 * @return List
	 */
	public List getSuperDivList(String divID){
		String sql=new StringBuffer(PrivaVelDAO.A_B_C_D(""))
		                    .append(divID)
		                    .append(PrivaVelDAO.A_B_C_D(""))
				            .append(PrivaVelDAO.A_B_C_D(""))
				            .append(divID)
				            .append(PrivaVelDAO.A_B_C_D(""))
				            .append(PrivaVelDAO.A_B_C_D("")).toString();
    	return dynamicDAO.queryForList(sql);
	}
	
    /**
     * 获取当前部门的下级部门(向下查找)
     * @param divID
     * @param divIDType
     * @return List
     */
    public List getSubDivList(String divID,String divIDType){
		String sql=new StringBuffer(PrivaVelDAO.A_B_C_D(""))
		                    .append(divID)
		                    .append(PrivaVelDAO.A_B_C_D(""))
				            .append(PrivaVelDAO.A_B_C_D(""))
				            .append(divID)
				            .append(PrivaVelDAO.A_B_C_D(""))
				            .append(PrivaVelDAO.A_B_C_D(""))
				            .append(divIDType)
				            .append(PrivaVelDAO.A_B_C_D(""))
				            .append(PrivaVelDAO.A_B_C_D("")).toString();
    	return dynamicDAO.queryForList(sql);
	}

    /**
     * 获取监控部门对应的监控流程实例ID
     * @param divID
     * @param drawServID
     * @param monitorAreaIDs
     * @param processTypeID
     * @return String
     */
    public String getMonitorPIID(String divID,String drawServID,String monitorAreaIDs,String processTypeID){
    	String sql11=new StringBuffer(PrivaVelDAO.A_B_C_D(""))
    	.append(divID).append(PrivaVelDAO.A_B_C_D(""))
    	.append(drawServID).append(PrivaVelDAO.A_B_C_D(""))
    	.append(processTypeID).append(PrivaVelDAO.A_B_C_D("")).toString();
    	
    	if(monitorAreaIDs!=null && monitorAreaIDs.length()>1){
    		sql11=new StringBuffer(sql11)
    		.append(PrivaVelDAO.A_B_C_D(""))
    		.append(monitorAreaIDs).append(PrivaVelDAO.A_B_C_D(""))
    		.toString();
    	}
    	
    	sql11=new StringBuffer(sql11)
    	.append(PrivaVelDAO.A_B_C_D(""))
    	.toString();
		
	    Map countMap=dynamicDAO.queryForMap(sql11);
    	if(countMap!=null){
    		return (String)countMap.get(PrivaVelDAO.A_B_C_D(""));
    	}else{
    		return PrivaVelDAO.A_B_C_D("");
    	}
    }
    
    /**
     * 判断是否能够创建目标实例
     * @param processInstance(用piID、currentNodeID)
     * @return boolean
     */
    public boolean enableCreateBusinessProcess(ProcessInstance processInstance){
    	String sql=new StringBuffer(PrivaVelDAO.A_B_C_D(""))
	    	.append(processInstance.getPiID())
	    	.append(PrivaVelDAO.A_B_C_D(""))
	    	.append(PrivaVelDAO.A_B_C_D(""))
	    	.append(processInstance.getCurrentNodeID())
	    	.append(PrivaVelDAO.A_B_C_D("")).toString();
    	
        Map map=dynamicDAO.queryForMap(sql);
        int count=((BigDecimal)map.get(PrivaVelDAO.A_B_C_D(""))).intValue();
        if(count>0){
        	return true;
        }else{
        	return false;
        }
    }
    
    
    /**
     * 获取已结束流程实例的区域类型集合
     * @param userID
     * @param divID
     * @param businessTypeID
     * @return List
     */
    public List getNoneBusinessPIEndDivTypeList(String userID,String divID,String businessTypeID){
    	ProcessInstance processInstance=new ProcessInstance();
    	processInstance.setDivID(divID);
    	processInstance.setBusinessTypeID(businessTypeID);
    	processInstance.setUserID(userID);
    	
    	return this.getSqlMapClientTemplate().queryForList(PrivaVelDAO.A_B_C_D(""), processInstance);
    }
    
    /**
	 * 根据业务ID查询业务状态表信息
	 */
	public Map getBusinessStateInfo(String serID,String divID){
		String sql=new StringBuffer(PrivaVelDAO.A_B_C_D(""))
	    	                  .append(serID)
	    	                  .append(PrivaVelDAO.A_B_C_D(""))
	    	                  .append(PrivaVelDAO.A_B_C_D(""))
	    	                  .append(divID)
	    	                  .append(PrivaVelDAO.A_B_C_D(""))
	    	                  .append(PrivaVelDAO.A_B_C_D(""))
	    	                  .append(PrivaVelDAO.A_B_C_D("")).toString();
		return dynamicDAO.queryForMap(sql);
	}
	
	/**
	 * 根据业务ID查询业务状态表扩展字段信息
	 */
	public Map getInitBusinessStateInfo(String serID,String divID){
		String sql=new StringBuffer(PrivaVelDAO.A_B_C_D(""))
	    	                  .append(serID)
	    	                  .append(PrivaVelDAO.A_B_C_D(""))
	    	                  .append(PrivaVelDAO.A_B_C_D(""))
	    	                  .append(divID)
	    	                  .append(PrivaVelDAO.A_B_C_D(""))
	    	                  .append(PrivaVelDAO.A_B_C_D(""))
	    	                  .append(PrivaVelDAO.A_B_C_D("")).toString();
		return dynamicDAO.queryForMap(sql);
	}
	
	
    /**
     * 新增区域业务状态记录
     * @param paramList
     */
    public void insertDivBusinessState(List paramList){
    	String sql1=new StringBuffer(PrivaVelDAO.A_B_C_D(""))
    	       .append(paramList.get(0)).append(PrivaVelDAO.A_B_C_D(""))
    	       .append(paramList.get(1)).append(PrivaVelDAO.A_B_C_D("")).toString();
    	
    	String sql2=new StringBuffer(PrivaVelDAO.A_B_C_D(""))
	    	   .append(paramList.get(0)).append(PrivaVelDAO.A_B_C_D(""))
	    	   .append(paramList.get(1)).append(PrivaVelDAO.A_B_C_D(""))
	    	   .append(paramList.get(2)).append(PrivaVelDAO.A_B_C_D("")).toString();
	    
    	dynamicDAO.batchUpdate(new String[]{sql1,sql2});
    }

    
	/**
	 * 删除区域业务状态子记录
	 * @param serID
	 * @param subtoken
	 */
	public void delDivBusinessState_sub(String serID,String subtoken){
		String sql=new StringBuffer(PrivaVelDAO.A_B_C_D(""))
		    	 .append(serID)
		    	 .append(PrivaVelDAO.A_B_C_D(""))
		    	 .append(subtoken)
		    	 .append(PrivaVelDAO.A_B_C_D(""))
		    	 .toString();
		dynamicDAO.update(sql);
	}

	/**
	 * 更新项目业务状态
	 * @param serID
	 * @param operationType
	 */
	public void updateProjectBusinessState(String serID,String operationType){
		String sql=PrivaVelDAO.A_B_C_D("");
		Map inValueMap=dynamicDAO.queryForMap(sql);
		if(inValueMap!=null){
			String inValues=(String)inValueMap.get(PrivaVelDAO.A_B_C_D(""));
			String sql2=new StringBuffer(PrivaVelDAO.A_B_C_D(""))
			    .append(inValues)
		    	.append(PrivaVelDAO.A_B_C_D(""))
		    	.append(operationType)
		    	.append(PrivaVelDAO.A_B_C_D(""))
		    	.append(serID)
		    	.append(PrivaVelDAO.A_B_C_D(""))
		    	.toString();
			dynamicDAO.update(sql2);
		}
	}
		
	/**
	 * 清空区域业务状态
	 * @param serID
	 * @param divID
	 */
	public void clearDivBusinessState(String serID,String divID){
		String sql1=new StringBuffer(PrivaVelDAO.A_B_C_D(""))
		       .append(serID)
		       .append(PrivaVelDAO.A_B_C_D(""))
		       .append(divID)
		       .append(PrivaVelDAO.A_B_C_D(""))
		       .toString();
    	
    	String sql2=new StringBuffer(PrivaVelDAO.A_B_C_D(""))
	    	       .append(serID)
    		       .append(PrivaVelDAO.A_B_C_D(""))
    		       .append(divID)
	    	       .append(PrivaVelDAO.A_B_C_D(""))
	    	       .toString();
	    
    	dynamicDAO.batchUpdate(new String[]{sql1,sql2});
	}

	/**
	 * 累加区域业务状态子记录
	 * @param paramList
	 */
	public void insertDivBusinessState_sub(List paramList){
		//确定是否已经存在状态值
		String sql=new StringBuffer(PrivaVelDAO.A_B_C_D(""))
	    	   .append(paramList.get(0)).append(PrivaVelDAO.A_B_C_D(""))
	    	   .append(paramList.get(1)).append(PrivaVelDAO.A_B_C_D(""))
	    	   .append(paramList.get(2)).append(PrivaVelDAO.A_B_C_D(""))
	    	   .toString();
		
		Map map=dynamicDAO.queryForMap(sql);
		int count=((BigDecimal)map.get(PrivaVelDAO.A_B_C_D(""))).intValue();
		if(count>0){
			String sql1=new StringBuffer(PrivaVelDAO.A_B_C_D(""))
	    	   .append(paramList.get(4))
	    	   .append(PrivaVelDAO.A_B_C_D(""))
	    	   .append(PrivaVelDAO.A_B_C_D(""))
	    	   .append(paramList.get(0))
	    	   .append(PrivaVelDAO.A_B_C_D(""))
	    	   .append(paramList.get(1))
	    	   .append(PrivaVelDAO.A_B_C_D(""))
	    	   .append(paramList.get(2))
	    	   .append(PrivaVelDAO.A_B_C_D("")).toString();
	    	
	    	dynamicDAO.update(sql1);
		}else{
	    	String sql1=new StringBuffer(PrivaVelDAO.A_B_C_D(""))
		    	   .append(paramList.get(0)).append(PrivaVelDAO.A_B_C_D(""))
		    	   .append(PrivaVelDAO.A_B_C_D("")).append(paramList.get(1))
		    	   .append(PrivaVelDAO.A_B_C_D("")).append(paramList.get(2))
		    	   .append(PrivaVelDAO.A_B_C_D("")).toString();
		    
	    	String sql2=new StringBuffer(PrivaVelDAO.A_B_C_D(""))
		    	   .append(paramList.get(0)).append(PrivaVelDAO.A_B_C_D(""))
		    	   .append(paramList.get(1)).append(PrivaVelDAO.A_B_C_D(""))
		    	   .append(paramList.get(2)).append(PrivaVelDAO.A_B_C_D(""))
		    	   .append(paramList.get(3)).append(PrivaVelDAO.A_B_C_D(""))
		    	   .append(paramList.get(4)).append(PrivaVelDAO.A_B_C_D(""))
		    	   .append(paramList.get(5)).append(PrivaVelDAO.A_B_C_D("")).toString();
		    
	    	dynamicDAO.batchUpdate(new String[]{sql1,sql2}); 
		} 		
	}
	
	
	/**
	 * 判断流程实例当前分支是否可以自动结束，可以时返回对应的节点名称
	 * @param piID
	 * @return String
	 */
	public String isAutoEndFork(String piID){
		ProcessInstance pi=this.getProcessInstance(piID);
		String serID=pi.getSerID();
		String businessTypeID=pi.getBusinessTypeID();
		String currentNodeID=pi.getCurrentNodeID();
		
		if(!businessTypeID.equals(PrivaVelDAO.A_B_C_D(""))){
			String sql=PrivaVelDAO.A_B_C_D("");
			Map divInfo=dynamicDAO.queryForMap(sql);
			if(divInfo!=null){
				String currentDivID=(String)divInfo.get(PrivaVelDAO.A_B_C_D(""));
				
				//业务录入初始化SQL，替换区域ID及业务实例ID
				String orgDivLevelAllDataSQL=getDivDataAtDeptInitSQLInWorkFlow(businessTypeID)
					       .replaceAll(PrivaVelDAO.A_B_C_D(""),currentDivID)
					       .replaceAll(PrivaVelDAO.A_B_C_D(""),serID);
				
				int returnValue1=-1;
				
				String checkHasTodoSerIDSQL=new StringBuffer(PrivaVelDAO.A_B_C_D(""))
										   .append(businessTypeID)
										   .append(PrivaVelDAO.A_B_C_D(""))
										   .append(serID)
										   .append(PrivaVelDAO.A_B_C_D(""))
										   .append(businessTypeID)
										   .append(PrivaVelDAO.A_B_C_D("")).toString();
				
				if(((BigDecimal)dynamicDAO.queryForMap(checkHasTodoSerIDSQL).get(PrivaVelDAO.A_B_C_D(""))).intValue()>0){
					returnValue1=0;
				}else{
					String checkHasTodoSQL=new StringBuffer(PrivaVelDAO.A_B_C_D(""))
										   .append(piID)
										   .append(PrivaVelDAO.A_B_C_D(""))
										   .append(currentNodeID)
										   .append(PrivaVelDAO.A_B_C_D(""))
										   .append(PrivaVelDAO.A_B_C_D(""))
										   .append(PrivaVelDAO.A_B_C_D(""))
										   .append(PrivaVelDAO.A_B_C_D(""))
										   .append(orgDivLevelAllDataSQL)
										   .append(PrivaVelDAO.A_B_C_D(""))
										   .append(PrivaVelDAO.A_B_C_D(""))
										   .append(businessTypeID)
										   .append(PrivaVelDAO.A_B_C_D(""))
										   .append(serID)
										   .append(PrivaVelDAO.A_B_C_D(""))
										   .append(PrivaVelDAO.A_B_C_D("")).toString();
					returnValue1=((BigDecimal)dynamicDAO.queryForMap(checkHasTodoSQL).get(PrivaVelDAO.A_B_C_D(""))).intValue();
				}
				
				if(returnValue1==0){
					//检查当前节点对应的流程分支
					String hasTransitionSQL=new StringBuffer(PrivaVelDAO.A_B_C_D(""))
					                            .append(piID)
					                            .append(PrivaVelDAO.A_B_C_D(""))
					                            .append(currentNodeID)
					                            .append(PrivaVelDAO.A_B_C_D(""))
					                            .append(PrivaVelDAO.A_B_C_D("")).toString();
					
					if(((BigDecimal)dynamicDAO.queryForMap(hasTransitionSQL).get(PrivaVelDAO.A_B_C_D(""))).intValue()>0){
						String nodeNameSQL=new StringBuffer(PrivaVelDAO.A_B_C_D(""))
	                            .append(piID)
	                            .append(PrivaVelDAO.A_B_C_D(""))
	                            .append(currentNodeID)
	                            .append(PrivaVelDAO.A_B_C_D(""))
	                            .append(PrivaVelDAO.A_B_C_D(""))
	                            .toString();
						Map nodeMap=dynamicDAO.queryForMap(nodeNameSQL);
						if(nodeMap!=null){
							return (String)nodeMap.get(PrivaVelDAO.A_B_C_D(""));
						}
					}
		        }
			}	
		}

		return PrivaVelDAO.A_B_C_D("");
	}
	
	/**
	 * 获取可能的实际操作人员，仅用于显示
	 * @param operatorType
	 * @param nodeName
	 * @param piList
	 * @return List
	 */
	public List getOperatorList(String operatorType,String nodeName,List piList){
		List returnList=new ArrayList();
		String operatorIDStrs=PrivaVelDAO.A_B_C_D("");		
		for(int i=0;i<piList.size();i++){
			String assignObjStr=((ProcessInstance)piList.get(i)).getAssignObjStr();
			assignObjStr=new StringBuffer(PrivaVelDAO.A_B_C_D("")).append(assignObjStr.replaceAll(PrivaVelDAO.A_B_C_D(""),PrivaVelDAO.A_B_C_D(""))).append(PrivaVelDAO.A_B_C_D("")).toString();
			operatorIDStrs=new StringBuffer(operatorIDStrs).append(PrivaVelDAO.A_B_C_D("")).append(assignObjStr).toString();
		}
		
		String sql=new StringBuffer(PrivaVelDAO.A_B_C_D(""))
		   .append(operatorIDStrs).append(PrivaVelDAO.A_B_C_D("")).toString();
		
		List resultList=dynamicDAO.queryForList(sql);

		if(resultList!=null){
			for(int i=0;i<resultList.size();i++){
				Map tempMap=(Map)resultList.get(i);
				TaskAssign taskAssign=new TaskAssign();
				taskAssign.setOperatorType((String)tempMap.get(PrivaVelDAO.A_B_C_D("")));
				taskAssign.setOperator((String)tempMap.get(PrivaVelDAO.A_B_C_D("")));
				taskAssign.setOperatorName((String)tempMap.get(PrivaVelDAO.A_B_C_D("")));
				returnList.add(taskAssign);
			}
			return returnList;
		}else{
			return returnList;
		}	
	}
	
	/**
	 * 检查区域收集任务是否处于已完成状态
	 * @param serID
	 * @param businessTypeID
	 * @return boolean
	 */
	public boolean checkSubDivCollectTaskEnded(String serID,String businessTypeID){
		return checkSubDivCollectTaskEnded(null,serID,businessTypeID);
	}
	
	/**
	 * 检查区域收集任务是否处于已完成状态
	 * @param currentDivID
	 * @return boolean
	 */
	public boolean checkSubDivCollectTaskEnded(String currentDivID){
		return checkSubDivCollectTaskEnded(currentDivID,null,null);
	}
	
	/**
	 * 检查需要合并的分支任务是否处于已完成状态
	 * @param currentDivID
	 * @param serID
	 * @param businessTypeID
	 */
	private final boolean checkSubDivCollectTaskEnded(String currentDivID,String serID,String businessTypeID){
		String sql=PrivaVelDAO.A_B_C_D("");
		if(currentDivID!=null && !currentDivID.equals(PrivaVelDAO.A_B_C_D(""))){
			sql=new StringBuffer(sql)
			   .append(PrivaVelDAO.A_B_C_D(""))
			   .append(currentDivID)
			   .append(PrivaVelDAO.A_B_C_D(""))
			   .toString();
		}else{
			sql=new StringBuffer(sql)
			   .append(PrivaVelDAO.A_B_C_D(""))
			   .append(serID).append(PrivaVelDAO.A_B_C_D(""))
			   .append(businessTypeID).append(PrivaVelDAO.A_B_C_D(""))
			   .toString();
		}
		
		Map countMap=dynamicDAO.queryForMap(sql);
		
		int count=((BigDecimal)countMap.get(PrivaVelDAO.A_B_C_D(""))).intValue();
		
		if(count>0){
			return false;
		}else{
			return true;
		}
	}
	
	/**
	 * 判断是否可以修改无隶属流程的数据，不可修改时向message追加提示信息
	 * @param piID 当前piID
	 * @param serID 当前serID
	 * @param businessTypeID
	 * @param message
	 * @return boolean
	 */
	public boolean isEditNoPROData(String piID,String serID,String businessTypeID,StringBuffer message){
		
		String sql=new StringBuffer(PrivaVelDAO.A_B_C_D(""))
		   .append(piID).append(PrivaVelDAO.A_B_C_D(""))
		   .append(businessTypeID).append(PrivaVelDAO.A_B_C_D(""))
		   .toString();
		
		Map countMap1=dynamicDAO.queryForMap(sql);
		int count1=((BigDecimal)countMap1.get(PrivaVelDAO.A_B_C_D(""))).intValue();
		if(count1==0){
			message.append(PrivaVelDAO.A_B_C_D(""));
			return false;
		}
		
		String sql2=new StringBuffer(PrivaVelDAO.A_B_C_D(""))
		   .append(businessTypeID)
		   .append(PrivaVelDAO.A_B_C_D(""))
		   .append(PrivaVelDAO.A_B_C_D(""))
		   .append(PrivaVelDAO.A_B_C_D(""))
		   .append(serID)
		   .append(PrivaVelDAO.A_B_C_D(""))
		   .append(PrivaVelDAO.A_B_C_D(""))
		   .append(piID)
		   .append(PrivaVelDAO.A_B_C_D(""))
		   .append(PrivaVelDAO.A_B_C_D("")).toString();
		
		
		Map countMap2=dynamicDAO.queryForMap(sql2);
		
		int count=((BigDecimal)countMap2.get(PrivaVelDAO.A_B_C_D(""))).intValue();
		
		if(count>0){
			message.append(PrivaVelDAO.A_B_C_D(""));
			return false;
		}
		
		return true;
	}
	
	
	/**
	 * 判断是否可以修改流程相关数据，不可修改时向message追加提示信息
	 * @param piID
	 * @param serID
	 * @param message
	 */
	public boolean isEditPROData(String piID,String serID,StringBuffer message){
		
		String sql=new StringBuffer(PrivaVelDAO.A_B_C_D(""))
		                 .append(serID)
		                 .append(PrivaVelDAO.A_B_C_D(""))
		                 .append(PrivaVelDAO.A_B_C_D(""))
		                 .append(piID).append(PrivaVelDAO.A_B_C_D("")).toString();
		
		int count=((BigDecimal)dynamicDAO.queryForMap(sql).get(PrivaVelDAO.A_B_C_D(""))).intValue();
		if(count>0){
			return true;
		}
		
		message.append(PrivaVelDAO.A_B_C_D(""));
		return false;
	}
	
	/**
	 * 获取对应的流程条件变量值集合
	 * @param piID
	 * @param serID
	 * @return List
	 */
	public List conditionVariableSynchronizer(String piID,String serID){
		List conditionVariableList=new ArrayList();
		String conditionVariableSQL=new StringBuffer(PrivaVelDAO.A_B_C_D(""))
		                           .append(serID)
		                           .append(PrivaVelDAO.A_B_C_D("")).toString();
		
		List conditionList=dynamicDAO.queryForList(conditionVariableSQL);
		
		if(conditionList!=null && conditionList.size()>0){
			String getTableSQL=new StringBuffer(PrivaVelDAO.A_B_C_D(""))
			                      .append(piID)
			                      .append(PrivaVelDAO.A_B_C_D("")).toString();
			
			String businessTypeID=(String)dynamicDAO.queryForMap(getTableSQL).get(PrivaVelDAO.A_B_C_D(""));
			
			for(int i=0;i<conditionList.size();i++){
				Map conditionMap=(Map)conditionList.get(i);
				String conditionVariableID=(String)conditionMap.get(PrivaVelDAO.A_B_C_D(""));
				String returnSQL=(String)conditionMap.get(PrivaVelDAO.A_B_C_D(""));
				String valueType=(String)conditionMap.get(PrivaVelDAO.A_B_C_D(""));
				returnSQL=returnSQL.replaceAll(PrivaVelDAO.A_B_C_D(""),businessTypeID);
				String returnValue=(String)dynamicDAO.queryForMap(returnSQL).get(PrivaVelDAO.A_B_C_D(""));
				
				Map variableMap=new HashMap();
				Object objectReturnValue=null;
				if(valueType!=null&&valueType.equals(PrivaVelDAO.A_B_C_D(""))){
					objectReturnValue=returnValue;
				}else if(valueType!=null&&valueType.equals(PrivaVelDAO.A_B_C_D(""))){
					objectReturnValue=new Double(returnValue);
				}else if(valueType!=null&&valueType.equals(PrivaVelDAO.A_B_C_D(""))){
					objectReturnValue=new Integer(returnValue);
				}else{
					throw new RuntimeException(PrivaVelDAO.A_B_C_D(""));
				}
				variableMap.put(PrivaVelDAO.A_B_C_D(""),conditionVariableID);
				variableMap.put(PrivaVelDAO.A_B_C_D(""),objectReturnValue);
				
				conditionVariableList.add(variableMap);
			}
			return conditionVariableList;
		}else{
			return conditionVariableList;
		}	
	}

	/**
	 * 获得流转对应的路径ID
	 * @param piID
	 * @param actionName
	 * @return String
	 */
	public String getPINodeActionLinkTransitionID(String piID,String actionName){
		String sql=new StringBuffer(PrivaVelDAO.A_B_C_D(""))
		      .append(piID)
		      .append(PrivaVelDAO.A_B_C_D(""))
		      .append(actionName)
		      .append(PrivaVelDAO.A_B_C_D(""))
		      .toString();
		Map linkTransitionMap=dynamicDAO.queryForMap(sql);
		if(linkTransitionMap==null){
			return null;
		}else{
		    return (String)linkTransitionMap.get(PrivaVelDAO.A_B_C_D(""));
		}
	}
	
	
	/**
	 * 根据流程实例ID检查主流程是否已经结束
	 * @param currentPIID
	 * @return boolean
	 */
	public boolean checkMainProcessInstanceClose(String currentPIID){
		String sql=new StringBuffer(PrivaVelDAO.A_B_C_D("")).append(currentPIID).append(PrivaVelDAO.A_B_C_D("")).toString();
		Map runningPIMap=dynamicDAO.queryForMap(sql);
		int count=((BigDecimal)runningPIMap.get(PrivaVelDAO.A_B_C_D(""))).intValue();
		if(count>0){
			return false;
		}else{
			return true;
		}
	}


	/**
	 * 根据piID设置对应区域的状态
	 * @param piID
	 */
	public void callSetBasDivStatus(String piID){
		String sql=new StringBuffer(PrivaVelDAO.A_B_C_D("")).append(piID).append(PrivaVelDAO.A_B_C_D("")).toString();
		
		Map map=dynamicDAO.queryForMap(sql);
		
		if(map!=null){
			String divID=(String)map.get(PrivaVelDAO.A_B_C_D(""));
			String businessTypeID=(String)map.get(PrivaVelDAO.A_B_C_D(""));
			
			ProcessInstance processInstance=new ProcessInstance();
			processInstance.setDivID(divID);
			processInstance.setBusinessTypeID(businessTypeID);
			
			this.getSqlMapClientTemplate().update(PrivaVelDAO.A_B_C_D(""), processInstance);
		}
	}
	
	
	/**
	 * 判断某个流转路径是否需要录入描述信息
	 * @param transitionID  流转路径ID
	 * @return boolean
	 */
	public boolean isTransitionNeedDesc(String transitionID){
		String sql=new StringBuffer(PrivaVelDAO.A_B_C_D("")).append(transitionID).append(PrivaVelDAO.A_B_C_D("")).toString();
		Map logMap=dynamicDAO.queryForMap(sql);
		if(logMap==null){
			return false;
		}else{
			if(((String)logMap.get(PrivaVelDAO.A_B_C_D(""))).equals(PrivaVelDAO.A_B_C_D(""))){
				return true;
			}else{
				return false;
			}
		}
	}

    /**
	 * 根据部门ID获取部门名称，多个名称以分隔符连接
	 * @param divIDs  部门ID
	 * @return String
	 */
	public String getDivNameFromDivID(String divIDs){
		String sql=new StringBuffer(PrivaVelDAO.A_B_C_D("")).append(divIDs).append(PrivaVelDAO.A_B_C_D("")).toString();
		List divList=dynamicDAO.queryForList(sql);
		StringBuffer sb=new StringBuffer();
		if(divList!=null && divList.size()>0){
			for(int i=0;i<divList.size();i++){
				Map divMap=(Map)divList.get(i);
				if(i>0){
					sb.append(PrivaVelDAO.A_B_C_D(""));
				}
				sb.append((String)divMap.get(PrivaVelDAO.A_B_C_D("")));
			}
		}
		return sb.toString();
	}
	
	/**
	 * 执行一段SQL语句返回结果集合
	 * @param sql
	 * @return List
	 */
	public List getSQlList(String sql){
		return dynamicDAO.queryForList(sql);
	}
	
	/**
	 * 执行一段SQL语句
	 * @param sql
	 */
	public void executeSQL(String sql){
		dynamicDAO.update(sql);
	}
	
	/**
	 * 检查用户是否拥有指定操作的访问权限，返回对应的提示信息
	 * @param userID       用户ID
	 * @param businessTypeID 业务类型ID
	 * @param productID    访问产品ID
	 * @param productDivID 产品所在地
	 * @param processTypeID
	 * @param operationType
	 * @param operationObject
	 * @param loginDivID
	 * @return String
	 */
	public String checkUserAccessAction(String userID,
	                                    String businessTypeID,
		                                String productID,
		                                String productDivID, 
		                                String processTypeID,
		                                String operationType,
		                                String operationObject,		                                
		                                String loginDivID){

		String sql3=new StringBuffer(PrivaVelDAO.A_B_C_D(""))
		    .append(productID)
	    	.append(PrivaVelDAO.A_B_C_D(""))
	    	.append(processTypeID)
	    	.append(PrivaVelDAO.A_B_C_D(""))
	    	.append(productDivID)
	    	.append(PrivaVelDAO.A_B_C_D(""))
	    	.append(PrivaVelDAO.A_B_C_D(""))
	    	.append(operationType)
	    	.append(PrivaVelDAO.A_B_C_D(""))
	    	.append(operationObject)
	    	.append(PrivaVelDAO.A_B_C_D(""))
	    	.append(loginDivID)
	    	.append(PrivaVelDAO.A_B_C_D(""))
	    	.append(userID)
	    	.append(PrivaVelDAO.A_B_C_D(""))
	    	.append(businessTypeID)
	    	.append(PrivaVelDAO.A_B_C_D("")).toString();
		String message=(String)(dynamicDAO.queryForMap(sql3).get(PrivaVelDAO.A_B_C_D("")));
        if(message!=null && message.equals(PrivaVelDAO.A_B_C_D(""))){
        	return PrivaVelDAO.A_B_C_D("");
        }else{
        	return PrivaVelDAO.A_B_C_D("");
        }
    }
	
	
	/**
	 * 获取尚未形成流程实例的项目信息
	 * @return List
	 */
	public List getNoPIProjectInfo(){
		String sql0=PrivaVelDAO.A_B_C_D("");
		String viewDate=(String)dynamicDAO.queryForMap(sql0).get(PrivaVelDAO.A_B_C_D(""));
		String sql=new StringBuffer(PrivaVelDAO.A_B_C_D(""))
		.append(viewDate)
		.append(PrivaVelDAO.A_B_C_D(""))
		.append(PrivaVelDAO.A_B_C_D(""))
		.append(PrivaVelDAO.A_B_C_D(""))
		.append(PrivaVelDAO.A_B_C_D(""))
		.toString();
		List resultList=dynamicDAO.queryForList(sql);
		return resultList;
	}
	
	
	/**
	 * 设置分支用户令牌
	 * @param businessTypeID
	 * @param serID
	 * @param divID
	 * @param subtoken
	 */
	public void callSetDivTokenFromWorkFlowExecute(String businessTypeID,String serID,String divID,String subtoken){
		ProcessInstance processInstance=new ProcessInstance();
		processInstance.setBusinessTypeID(businessTypeID);
		processInstance.setCreateDivID(serID);
		processInstance.setDivID(divID);
		processInstance.setSubtoken(subtoken);
		
		this.getSqlMapClientTemplate().update(PrivaVelDAO.A_B_C_D(""), processInstance);
	}
	
	
	/**
	 * 获取状态表在当前区域下的状态值
	 * @param businessTypeID
	 * @param creatorDivID
	 * @return Map
	 */
	public Map getJbpmInitBusinessStateInfo(String businessTypeID,String creatorDivID){
		String sql=new StringBuffer(PrivaVelDAO.A_B_C_D(""))
	    .append(businessTypeID)
	    .append(PrivaVelDAO.A_B_C_D(""))
	    .append(PrivaVelDAO.A_B_C_D(""))
	    .append(creatorDivID)
	    .append(PrivaVelDAO.A_B_C_D(""))
	    .append(PrivaVelDAO.A_B_C_D(""))
	    .append(PrivaVelDAO.A_B_C_D("")).toString();
        
		return dynamicDAO.queryForMap(sql);
	}
	
	
	/**
	 * 获得流转路径对应的流转名称
	 * @param linktransitionID 
	 * @return Map
	 */
	public Map getTransitionActionName(String linktransitionID){
		String sql=new StringBuffer(PrivaVelDAO.A_B_C_D(""))
	                     .append(linktransitionID)
	                     .append(PrivaVelDAO.A_B_C_D("")).toString();
		Map map = dynamicDAO.queryForMap(sql);
		return map;
	}
	
	
	/**
	 * 检查正在被流通表中没有审核通过的数目
	 * @param serID
	 * @param drawServID
	 * @return Map
	 */
	public Map getSubStateNoPassCount(String serID,String drawServID){
		String getDivBusinessStateNoPassSQL=new StringBuffer(PrivaVelDAO.A_B_C_D(""))
		     .append(serID)
		     .append(PrivaVelDAO.A_B_C_D(""))
		     .append(drawServID)
		     .append(PrivaVelDAO.A_B_C_D(""))
		     .toString();
		return dynamicDAO.queryForMap(getDivBusinessStateNoPassSQL);	
	}
	
	/**
	 * 获取业务录入初始化SQL（优先从数据库获取）
	 * @param businessTypeID
	 * @return String
	 */
	private final String getDivDataAtDeptInitSQLInWorkFlow(String businessTypeID){
		String operationSQL=(String)this.getSqlMapClientTemplate().queryForObject(PrivaVelDAO.A_B_C_D(""), businessTypeID);
		if(operationSQL==null || operationSQL.trim().equals(PrivaVelDAO.A_B_C_D(""))){
			operationSQL=(String)(new DivDataAtDeptInitSQL()).getInitSQLMap().get(businessTypeID);
		}
		return operationSQL;
	}
}
