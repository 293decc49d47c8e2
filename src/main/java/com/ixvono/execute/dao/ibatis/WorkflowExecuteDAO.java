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
import java.util.Arrays;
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
		return this.getSqlMapClientTemplate().queryForList(PrivaVelDAO.A_B_C_D("hewTwkfc|{Df\u0080zpbtu_{hb"), processInstance);
	}
	
    /**
     * 根据流程实例ID获取流程实例对象
     * @param piID
     * @return ProcessInstance
     */
    public ProcessInstance getProcessInstance(String piID){
    	return (ProcessInstance) this.getSqlMapClientTemplate().queryForObject(PrivaVelDAO.A_B_C_D("hewTwkfc|{Df\u0080zpbtu"), piID);
    }
    
    /**
     * 新增一个流程实例
     * @param processInstance
     */
    public void insertProcessInstance(ProcessInstance processInstance){
    	this.getSqlMapClientTemplate().insert(PrivaVelDAO.A_B_C_D("jprgwrWvhkpy\u0080Ea}eq}qr"), processInstance);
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
    	this.getSqlMapClientTemplate().update(PrivaVelDAO.A_B_C_D("vrgcqaWOL}yzjd{B\u0080vx"), processInstance);
    	//记下这次流转(执行人, 迁移线, 意见)到jBPM经过节点时写的日志中
    	this.getSqlMapClientTemplate().update(PrivaVelDAO.A_B_C_D("vrgcqaWOL}yzjd{B\u0080vx`|s"), processInstance);
    }
    /**
     * 删除流程实例相关数据
     * @param piID
     */
    public void deleteProcessInstance(String piID){      
        //计数大于0时不允许删除
        String sql=PrivaVelDAO.A_B_C_D("TEOGHR'EJ[_$PC\\BE:9;5UF8]]ZSR]S8\u0012\u0012\f\u000b\u0005ev\blg\u0080fy\u007f\u000fjc\u007f\u0080\u0014dtjhkwz\u007fpobw\u000f\u0013\u0017\u0003\u000b\u0007\u0004h \u0002\u0010\u001a\nn\b\u001d\u0016 \u0017\u0017\u0011vlx\u0080\u0018~|\u001e\u0014\u001b\u00801)3+!F\\HX");
        Map countMap=dynamicDAO.queryForMap(sql, piID);
        
        int counts=((BigDecimal)countMap.get(PrivaVelDAO.A_B_C_D("DOXNQW"))).intValue();
        if(counts>0){
        	throw new RuntimeException(PrivaVelDAO.A_B_C_D("\u8be6\u6d41\u7a0a\u670b\u6b68\u572e\u6262\u884c\u768d\u5b5a\u6d4c\u7a01\uff01\u4e01\u80f4\u5230\u9675"));
        }else{
        	//删除
            dynamicDAO.update(PrivaVelDAO.A_B_C_D("EEOGQA'B[GH,\\LR`ZOXLRWDDXL;MUYM[\u0001rlka\u0006\u001c\b\u0018"), piID);
            dynamicDAO.update(PrivaVelDAO.A_B_C_D("EEOGQA'B[GH,\\LR]FTG]`QY8PR`JZ>OWjf\u0003\u001f\u0005\u001b"), piID);
            dynamicDAO.update(PrivaVelDAO.A_B_C_D("EEOGQA'B[GH,\\LRKIURGAQJ\\X_;MUYM[\u0001rlka\u0006\u001c\b\u0018"), piID);
            dynamicDAO.update(PrivaVelDAO.A_B_C_D("EEOGQA'B[GH,\\LR`C_RWHGJ_WKO[S_\\@xjhrb\u0006wobn\u000b\u0017\r\u0013"), piID);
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
        //checkDataDivID为'区域ID1','区域ID2'…，每个区域ID一个?参数
        List checkDataDivIDs=getQuotedValues(checkDataDivID);
        List args=new ArrayList();
        args.add(businessTypeID);
        args.add(businessTypeID);
        args.add(userID);
        StringBuffer divIDMarks=new StringBuffer();
        for(int i=0;i<checkDataDivIDs.size();i++){
        	divIDMarks.append(i>0?PrivaVelDAO.A_B_C_D("-\">"):PrivaVelDAO.A_B_C_D("@"));
        	args.add(checkDataDivIDs.get(i));
        }
        String sql=new StringBuffer(PrivaVelDAO.A_B_C_D("TEOGHR'X'ZDCI\"/`?CXB^R7RKWX<L\\BPsobgxwzog{\u007fkcol\u0010a\u0012f|rht\u0018i\u0018yopuq{\u0014\u0013\u0017\u001b\u0015\u0001\u0010\u0004iuku"))
                  .append(PrivaVelDAO.A_B_C_D("!AMH%V)XM^T\\J.408T64V\\S8I8TIZT[[e\u0002 \u0004\u0004l\u0002"))
                  .append(PrivaVelDAO.A_B_C_D(""))
                  .append(PrivaVelDAO.A_B_C_D(""))
                  .append(PrivaVelDAO.A_B_C_D("!AMH%V)XMAO,FD/(DU_WXB7H]Q_<[PRS\u0001we}uxjen{zuiiig\u007fu\u0013e}qes\u0019yklqe~t\u0002\u0013\u0012dzfz"))
                  .append(PrivaVelDAO.A_B_C_D("*"))
                  .append(PrivaVelDAO.A_B_C_D(""))
                  .append(PrivaVelDAO.A_B_C_D("!AMH%V)E[ML`JJHZZV3[[6?E^V`YI>RNhig\u0004cxjk\t{tyty~kc\u0012f|rht\u0018nk\u0080jvz\u001f\u0003a\u007f"))
                  .append(PrivaVelDAO.A_B_C_D("*"))
                  .append(PrivaVelDAO.A_B_C_D(""))
                  .append(PrivaVelDAO.A_B_C_D(""))
                  .append(PrivaVelDAO.A_B_C_D("!AMH%V)UN\\DP-EA09"))
                  .append(divIDMarks)
                  .append(PrivaVelDAO.A_B_C_D("*")).toString();
        List taskList=dynamicDAO.queryForList(sql, args.toArray());    
        int failureCount=0;
        String info=PrivaVelDAO.A_B_C_D("");
        String failureDivID=PrivaVelDAO.A_B_C_D("('");
        if(taskList!=null && taskList.size()>0){
        	for(int i=0;i<taskList.size();i++){
        		Map taskMap=(Map)taskList.get(i);
        		String piID=(String)taskMap.get(PrivaVelDAO.A_B_C_D("QILH"));
        		String divID=(String)taskMap.get(PrivaVelDAO.A_B_C_D("TEQKA"));	
        		try{
            		deletePI(piID);
            		//清除区域业务状态
            		clearDivBusinessState(businessTypeID,divID);
        		}catch(Exception e){
        			failureCount++;
        			failureDivID=new StringBuffer(failureDivID).append(PrivaVelDAO.A_B_C_D("-'")).append(divID).append(PrivaVelDAO.A_B_C_D("(")).toString();
        			info=e.getMessage();
        		}   		
        	}
        	if(!info.equals(PrivaVelDAO.A_B_C_D(""))){
        		String divNameStr=getDivNameFromDivID(failureDivID);
        		info=new StringBuffer(PrivaVelDAO.A_B_C_D("\u5356\u4f4d")).append(divNameStr).append(PrivaVelDAO.A_B_C_D("\u5221\u9666\u4e19\u52a3\u6d46\u7a0f\u5938\u8d23\uff13")).append(info).toString();
        	}
        	return new StringBuffer(PrivaVelDAO.A_B_C_D("\u6211\u529f\u5223\u9668"))
        	     .append(taskList.size()-failureCount)
        	     .append(PrivaVelDAO.A_B_C_D("\u4e2b\u4e1c\u52a4\u6d43\u7a10\u3008"))
        	     .append(info).toString();
        }else{
        	return PrivaVelDAO.A_B_C_D("\u6241\u9009\u5358\u4f4f\u6ca6\u670d\u53ea\u4ee3\u5229\u966e\u768f\u4e12\u52ae\u6d4d\u7a06");
        }
    }
    /**
     * 根据piID删除对应的流程实例相关数据
     * @param piID
     */
    private final void deletePI(String piID){
        //判断piID是否存在
        String sql=new StringBuffer(PrivaVelDAO.A_B_C_D("TEOGHR'EJ[_$PC\\BE:9;5UF8]]ZSR]S8\u0012\u0012\f\u000b\u0005ev\blg\u0080fy\u007f\u000fjc\u007f\u0080\u0014dtjhkwz\u007fpobw\u000f\u0013\u0017\u0003\u000b\u0007\u0004h \u0002\u0010\u001a\nn\u001f\u0007\u001a\u0016sous"))
		.append(piID)
		.append(PrivaVelDAO.A_B_C_D("("))
		.toString(); 
        Map countMap=dynamicDAO.queryForMap(sql);
        
        int counts=((BigDecimal)countMap.get(PrivaVelDAO.A_B_C_D("DOXNQW"))).intValue();
        if(counts>0){
        	//删除
            dynamicDAO.batchUpdate(new String[]{
    				new StringBuffer(PrivaVelDAO.A_B_C_D("EEOGQA'B[GH,\\LR`ZOXLRWDDXL;MUYM[\u0001rlka\u0006\u001c\b\u0010")).append(piID).append(PrivaVelDAO.A_B_C_D("(")).toString(),
    				new StringBuffer(PrivaVelDAO.A_B_C_D("EEOGQA'B[GH,\\LR]FTG]`QY8PR`JZ>OWjf\u0003\u001f\u0005\u0003")).append(piID).append(PrivaVelDAO.A_B_C_D("(")).toString(),
    				new StringBuffer(PrivaVelDAO.A_B_C_D("EEOGQA'B[GH,\\LRKIURGAQJ\\X_;MUYM[\u0001rlka\u0006\u001c\b\u0010")).append(piID).append(PrivaVelDAO.A_B_C_D("(")).toString(),
    				new StringBuffer(PrivaVelDAO.A_B_C_D("EEOGQA'B[GH,\\LR`C_RWHGJ_WKO[S_\\@xjhrb\u0006wobn\u000b\u0017\r\u000b")).append(piID).append(PrivaVelDAO.A_B_C_D("(")).toString()
    				});
        }else{
        	throw new RuntimeException(PrivaVelDAO.A_B_C_D("\u6d42\u7a0b\u5b9d\u4f89\u4e0a\u5b5e\u572f"));
        }
    }
    
    /**
     * 把'值1','值2'…形式的列表拆成各个值，作为?参数传入
     * @param quotedValues
     * @return List
     */
    private final List getQuotedValues(String quotedValues){
    	return Arrays.asList(quotedValues.substring(1,quotedValues.length()-1).split(PrivaVelDAO.A_B_C_D("(.&")));
    }
    
    
    /**
     * 新增流通记录
     * @param excuteLog
     */
    public void insertExecuteLog(ExecuteLog excuteLog){
    	this.getSqlMapClientTemplate().insert(PrivaVelDAO.A_B_C_D("jprgwrD\u0080nk\u0080\u0080jBbi"), excuteLog);
    }
    
    /**
     * 根据PIID获取流通记录list
     * @param piID
     * @return List
     */
    public List getPIExecuteLogList(String piID){
    	return this.getSqlMapClientTemplate().queryForList(PrivaVelDAO.A_B_C_D("hewTNA\u007fcl}\u007foAcjDzcg"), piID);
    }
    
    /**
     * 根据PIID获取所有流通记录list
     * @param piID
     * @return List
     */
    public List getPIExecuteLogAllList(String piID){
    	return this.getSqlMapClientTemplate().queryForList(PrivaVelDAO.A_B_C_D("hewTNA\u007fcl}\u007foAcjO}~_{hb"), piID);
    }
    
    /**
     * 获取流通记录描述
     * @param excuteLog
     * @return List
     */
    public List getPIExecuteTransitionDescList(ExecuteLog excuteLog){
    	return this.getSqlMapClientTemplate().queryForList(PrivaVelDAO.A_B_C_D("hewTNA\u007fcl}\u007foY\u0080pbdyg{||Ssl{Wspj"), excuteLog);
    }
    
    /**
     * 根据流程实例查询当前节点，并获取当前节点可以访问的路径集合
     * @param processInstance
     * @return List()
     */
    public List getUserAccessTransitionList(ProcessInstance processInstance){
    	//查询当前节点
    	String currentNodeID=(String)this.getSqlMapClientTemplate().queryForObject(PrivaVelDAO.A_B_C_D("hewWxauGlkpy\u0080Z}o\u007fc|h~{y\\rkoVtz|"), processInstance);
    	
    	//根据当前节点确定可访问路径集合
		if(currentNodeID!=null && !currentNodeID.equals(PrivaVelDAO.A_B_C_D(""))){
			return this.getSqlMapClientTemplate().queryForList(PrivaVelDAO.A_B_C_D("hewWxauGlkpy\u0080Z}o\u007fc|h~{y\\rko"), currentNodeID);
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
    	Map params=new HashMap();
    	params.put(PrivaVelDAO.A_B_C_D("qtnabwvOg{\u007fkcol"), mainProcessInstance);
    	params.put(PrivaVelDAO.A_B_C_D("nuoHntPD|"), getQuotedValues(mainProcessInstance.getMulDivID()));
    	params.put(PrivaVelDAO.A_B_C_D("teqKAw"), getQuotedValues(mainProcessInstance.getSerID()));
    	return this.getSqlMapClientTemplate().queryForList(PrivaVelDAO.A_B_C_D("djhapNhu[}ecckKggB\\"), params);
    }
    
    /**
     * 检查是否有正在运行的主流程
     * @param mainProcessInstance
     * @return boolean
     */
    public boolean checkHasRuningMainPI(ProcessInstance mainProcessInstance){
    	int counts=((Integer)this.getSqlMapClientTemplate().queryForObject(PrivaVelDAO.A_B_C_D("djhapNhu[}ecckDoz\u0080C["), mainProcessInstance)).intValue();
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
    	return (String)this.getSqlMapClientTemplate().queryForObject(PrivaVelDAO.A_B_C_D("hewHntCcoi\u0080hy^K"), createPIInfo);
    }
    
    /**
     * 检索业务类型对应的默认流程
     * @param createPIInfo
     * @return String
     */
    public String getBusinessDefaultPD(ProcessInstance createPIInfo){
    	return (String)this.getSqlMapClientTemplate().queryForObject(PrivaVelDAO.A_B_C_D("hewBrwpjn{zPjlp{}fCX"), createPIInfo);
    }
    
    /**
     * 检索对应扩展区域的流程
     * @param createPIInfo
     * @return String
     */
    public String getDivExpandPD(ProcessInstance createPIInfo){
    	return (String)this.getSqlMapClientTemplate().queryForObject(PrivaVelDAO.A_B_C_D("hewHntD\u0080yiep]J"), createPIInfo);
    }
    
    /**
     * 检索对应的默认主流程
     * @param createPIInfo
     * @return String
     */
    public String getMainDefaultPD(ProcessInstance createPIInfo){
    	return (String)this.getSqlMapClientTemplate().queryForObject(PrivaVelDAO.A_B_C_D("hewOfmiDnpl\u007faz_L"), createPIInfo);
    }

    
    
    /**
     * 查询流程实例使用的流程定义
     * @param piID
     * @return ProcessDefinition
     */
    public ProcessDefinition getPIPDHTML(String piID){
    	return (ProcessDefinition)this.getSqlMapClientTemplate().queryForObject(PrivaVelDAO.A_B_C_D("hewTNVCP]EG"), piID);
    }
    
    /**
     * 获取流程实例重新分配的操作字符串
     * @param processInstance
     * @return String
     */
    public String getPIAssignAgainStr(ProcessInstance processInstance){
    	return (String)this.getSqlMapClientTemplate().queryForObject(PrivaVelDAO.A_B_C_D("hewTNEvuboeKlmhbDfa"), processInstance);
    }
    
    /**
     * 更新流程实例表中的默认执行人员字段
     * @param processInstance
     */
    public void updatePIDefaultExecutor(ProcessInstance processInstance){
    	this.getSqlMapClientTemplate().update(PrivaVelDAO.A_B_C_D("vrgcqaWOMmmkzb{Kiurga{e"), processInstance);
    }
    
    /**
     * 根据节点ID及角色ID获取角色用户集合
     * @param divID
     * @param roleID
     * @return List
     */
    public List getRoleUserList(String divID,String roleID){
    	String sql=new StringBuffer(PrivaVelDAO.A_B_C_D("TEOGHR'!^/+K`.B`VDTH\\HCOI]7<J4LMftlh\u0005ev\bhzpznzb~\u001d\u0012h\u001ebgtfwyx\u007f\u001d}n \u0010\u0012\b\u0012\u0006\u0012\n\u0016\u0007\t\b\u000fm\f\u001d\u0001\u001er\u0002\u000b\b\u000b\u0004\u0005\u001e\f{\u000f}\u0018\u0012\u0017/B6&<16#;79%!)O>Q?=T'\\$%>,4@]A_+\u00af\u00d5\u00d2\u00c7\u00d7\u00cd\u00c3\u00a8\u00e0\u00c2\u00d0\u00da\u00ca\u00ae\u00dd\u00a2\u00c3\u00df\u00df\u00d7\u00de\u00d2\u00b7\u00ab\u00b9\u00a7")).append(PrivaVelDAO.A_B_C_D("!AMH%Q)I[ODP-1/1")).append(PrivaVelDAO.A_B_C_D("!OQHBX'FR*`&Z_L^ZV")).toString();
    	return dynamicDAO.queryForList(sql, roleID, divID);
    }
   
    /**
     * 根据部门ID获取部门用户集合
     * @param nodeID
     * @param deptID
     * @return List
     */
    public List getDeptUserList(String nodeID,String deptID){
    	String sql=new StringBuffer(PrivaVelDAO.A_B_C_D("TEOGHR'!^/+K`.B`VDTH\\HCOI]7<JO\\Njf\u0003cx\u0006jxn|l\u0080d\u0080\u0003\u0010fcxb{u|s\u0019yj\u001ctn|n\u0002\u0016\u000e\u0012\u000b\u0005\f\u0003i\u0010\u0019\u0005\u0002n\u001e\u0017\u0004\u000f\b\u0001\u0012\bw\u0001\u0011\u001d\t\u001f}\u0013\r\u0019*&C_E[")).append(PrivaVelDAO.A_B_C_D("!OQHBX'FR*`YJ`HL")).toString();
    	return dynamicDAO.queryForList(sql, deptID);
    }

    
    /**
     * 根据流程实例ID获取重新分配的对象信息
     * @param piID
     * @return String[3]
     */
    public String[] getAssignAgainObjDivInfo(String piID){
    	String sql=new StringBuffer(PrivaVelDAO.A_B_C_D("TEOGHR'X'ND^FJ/OD2TAH]RZX\\QIIP3@q\u0010brbescma}ci\u0002\u000fm\u001fv|f{u|s\u0019yj\u001c\u0080p|\u007f\u0015\u0005\u0007\u000b\u0013\f\b\u000b\u000ej\r\u001a\u0004\u0001o\u0019\u0017\u000f\u0003\u0002\u001c\u0017\u0014\u0005\f\u0007\u0014\u0016\u0010\n \u0012$%C4E*$\"=J!%&$O=*#.8>$@%275\\@^22\u00a1\u00c3\u00ad\u00c8\u00ce\u00d4\u00d0\u00c4\u00a9\u00b5\u00ab\u00dc\u00a3\u00cf\u00dd\u00cb\u00d2\u00c6\u00d8\u00d8\u00de\u00c4\u00e0\u00d4\u00b9\u00cf\u00d3\u00df\u00cf\u00d9\u00bf\u00d0\u008f\u00f2\u00ec\u00eb\u00e1\u0086\u009c\u0088\u0090")).append(piID).append(PrivaVelDAO.A_B_C_D("(")).toString();
    	Map map=dynamicDAO.queryForMap(sql);
    	
    	String assignObjStr=(String)map.get(PrivaVelDAO.A_B_C_D("BSRKDLJFC[_Z"));
    	String creatorDivID=(String)map.get(PrivaVelDAO.A_B_C_D("DTHCQACO_AO"));
    	String creatorDivName=(String)map.get(PrivaVelDAO.A_B_C_D("DTHCQACO_HLGJ"));
    	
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
    	Map params=new HashMap();
    	params.put(PrivaVelDAO.A_B_C_D("qtnabwvOg{\u007fkcol"), processInstance);
    	params.put(PrivaVelDAO.A_B_C_D("teoghrdd_ig\u007fj\u007f"), getQuotedValues(selectedValues));
    	this.getSqlMapClientTemplate().update(PrivaVelDAO.A_B_C_D("jprgwrPj|~lfpiLxvshh|h"), params);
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
    		dynamicDAO.batchUpdate(PrivaVelDAO.A_B_C_D("JPRGWR'OG^F,\\LR]FTG]`QY81JTSY2?Zptjnlbd\f\t~fajdao~u\u001f\u0014{{ssr~\u0014\u001ck}sk\u0006\u0013cl|jgyejvhmsh"),segregateList);
    		dynamicDAO.batchUpdate(PrivaVelDAO.A_B_C_D("JPRGWR'OG^F,\\LRKIURGAQJ\\X_;4QSZWe\u000e\u0003tnmc\f\tzyocckk\u001d\u0012gbv|f\u007fmqvvvz\u0013 \u000f\u0005\u001b\u0018\u000b\u000b\u0003\u0003ej \u0019\n \b\f}r\u0018\f\u0012\u0017\u0004\u0004\u001e\u001e\u001c\u0010\u001au\u007f\r&.(!1F2\"8;0;C$,8%(4@YVJGUZFJQ^BM\u00ad\u00a2\u00be\u00b8\u00a9\u00a6\u00ba\u00b3\u00a5\u00aa\u00da\u00d3\u00e0\u00da\u00c8\u00c3\u00d6\u00c3\u00c7\u00d3\u00da\u00c6\u00b7\u00d2\u00cb\u00d7\u00d8\u00bc\u00d9\u00c9\u00e0\u00d4\u0081\u00f7\u00eb\u00e7\u00f7\u00e1\u0087\u00ea\u00e8\u00fe\u008b\u00ef\u00f5\u00e5\u00fe\u00fc\u00e4\u0092\u009b\u00e1\u00f2\u00fa\u00f4\u00f5\u00ed\u009a\u008c\u009c\u00fb\u00f0\u00f2\u00f3\u00e1\u0097\u0085\u009d\u0082\u009e\u0084\u0085\u009e\u009e\u0090\u0095\u0081\u0083\u008a\u00f0\u0088\u009a\u0098\u0082\u0092\u00f6\u0087\u009f\u0092\u009e\u00fb\u00e7\u00fd\u00e3\u00f0\u0100\u00a2\u00b0\u00a7\u00c4\u00ab\u00a1\u00bf\u00b4\u00a7\u00a7\u00af\u00af\u00cd\u00d1\u00cf\u00d1\u00c5\u00d2\u00b4\u00be\u00b1\u00d6\u00a4\u00a5\u00be\u00ac\u00b4\u00c0\u00dd\u00b5\u00ae\u00e0\u014f\u0155\u014f\u0150\u012e"),aggregatedList);
    	}
    }

    /**
     * 从子令牌表(SubToken)中删除记录
     * @param piID
     * @param subtoken
     */
    public void deleteSubToken(String piID,String subtoken){
    	 dynamicDAO.update(new StringBuffer(PrivaVelDAO.A_B_C_D("EEOGQA'B[GH,\\LR]FTG]`QY8PR`JZ>OWjf\u0003\u001f\u0005\u001b"))
          .append(PrivaVelDAO.A_B_C_D("!AMH%DJVDHFPJ.400")).toString(), piID, subtoken);
    }
    
    /**
	 * 获取用户针对流程实例的访问SQL语句
	 * @param allParams
	 * @return String
	 */
	public String getUserAccessPISQL(ProcessInstance allParams){
		return (String)this.getSqlMapClientTemplate().queryForObject(PrivaVelDAO.A_B_C_D("hewWxauGlkpy\u0080^H]B^"),allParams);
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
    	Object[] args=null;
    	if(turnDivID!= null && !turnDivID.equals(PrivaVelDAO.A_B_C_D(""))){
    		sql=new StringBuffer(PrivaVelDAO.A_B_C_D("TEOGHR'EJ[_$PC\\BE:9;5UF8]]ZSR]S8\u0012\u0012\f\u000b\u0005ev\blg\u0080fy\u007f\u000fjc\u007f\u0080\u0014dtjhkwz\u007fpobw\u000f\u0013\u0017\u0003\u000b\u0007\u0004h\u0019j\u0001\u0005\u0006\u0004o\u0006\u0013\u0002 \r\u0001\u001b\u001e\u0013\u0017z\u000f|\u0014\u0014\u007f\u001d\"37L1L76(+09@%!=%1=12+W7,Z-;/?7?\u00d3\u00aa\u00b1\u00b4\u00ae\u00ad\u00a7\u00bb\u00a9\u00da\u00a5\u00dc\u00c6\u00c5\u00cb\u00b0\u00d2\u00e0\u00d7\u00b4\u00c1\u00bc\u00d4\u00da\u00dd\u00c7\u00bb\u00d3\u00d0\u00be\u00d1\u00cb\u00ed\u00ee\u0083\u00ea\u00ec\u00ed\u00e9\u0088\u00e3\u00ec\u00fb\u00e7\u00f4\u00e4\u00e2\u00ec\u00f6\u0092\u00e7\u00fe\u0095\u00fb\u00f9\u0098\u00ed\u00f8\u0095\u00f3\u00f9\u00e3\u009f\u0083\u00e1\u0096\u00ed\u008e\u008c\u0082\u0084\u0099\u00e9\u0084\u0086\u0083\u0083\u00ee\u009a\u008a\u0090\u00a0\u009e\u0098\u0092\u008b\u0098\u0095\u008d\u0091\u0096\u0096\u00fd\u009d\u00ff\u0091\u00af\u00c2\u00a4\u00ce\u00ab\u00ab\u00a3\u00a3\u00a2\u00ae\u00cb\u00d7\u00cd\u00ba\u00a1\u00c2\u00bf\u00b1\u00c0\u00b7\u00ac\u00d6\u00a2\u00c0\u00be\u00ac\u00c0\u00dc\u00ad\u00d4\u00b8\u00ad\u0146\u0150\u0147\u0147\u0141\u0126\u013c\u0128\u0130\u0148\u012e\u012c\u014e\u0144\u014b\u0130\u0152\u0140\u0154\u0151\u0141\u015d\u015a\u015a\u0152\u015e\u013b\u0127\u013d\u0123"))
            .append(PrivaVelDAO.A_B_C_D("!AMH%V)UN\\DP-1/1"))
            .append(PrivaVelDAO.A_B_C_D("!AMH%R)JJEPU-1/1"))
            .append(PrivaVelDAO.A_B_C_D("!AMH%V)F^[DFJ_^\\JBX[Q6,8("))
            .append(PrivaVelDAO.A_B_C_D(""))
            .append(PrivaVelDAO.A_B_C_D("!AMH%V)XM^T\\J.400")).toString();
    		args=new Object[]{userRoleID,actionValue,turnDivID,userID,divID};
    	}else{
    		sql=new StringBuffer(PrivaVelDAO.A_B_C_D("TEOGHR'EJ[_$PC\\BE:9;5UF8]]ZSR]S8\u0012\u0012\f\u000b\u0005ev\blg\u0080fy\u007f\u000fjc\u007f\u0080\u0014dtjhkwz\u007fpobw\u000f\u0013\u0017\u0003\u000b\u0007\u0004h\u0019j\u0001\u0005\u0006\u0004o\u0006\u0013\u0002 \r\u0001\u001b\u001e\u0013\u0017z\u000f|\u0014\u0014\u007f\u001d\"37L1L76(+09@%!=%1=12+W7,Z-;/?7?\u00d3\u00aa\u00b1\u00b4\u00ae\u00ad\u00a7\u00bb\u00a9\u00da\u00a5\u00dc\u00c6\u00c5\u00cb\u00b0\u00d2\u00e0\u00d7\u00b4\u00c1\u00bc\u00c7\u00d7\u00cb\u00dd\u00d5\u00d0\u00c4\u00be\u00d8\u00cd\u0081\u00f0\u00f8\u00f0\u00e9\u0086\u00ed\u00e9\u00e2\u00e8\u008b\u00e2\u00ef\u00fe\u00e4\u00f1\u00ff\u00ff\u00f7\u00f7\u0095\u00e2\u00f9\u0098\u00f8\u00f8\u009b\u00f0\u00f3\u0094\u00f8\u00fc\u00a0\u00e2\u0100\u00e4\u0091\u00ec\u0089\u0089\u008d\u008d\u0096\u00ec\u0087\u0083\u0088\u0082\u00f1\u0087\u0095\u008d\u009b\u009b\u0093\u0093\u0088\u0099\u009a\u0090\u0096\u0093\u0091\u0100\u00a2\u00c2\u00ae\u00ae\u00c5\u00a5\u00c9\u00aa\u00a8\u00ae\u00b0\u00a3\u00a9\u00ce\u00d4\u00d0\u00a5\u00c0\u00dd\u00be\u00b6\u00b9\u00b4\u00a9\u00d9\u00af\u00b3\u00bf\u00af\u00b9\u00df\u00b0\u012f\u0149\u0152\u0147\u014b\u0142\u0144\u0144\u0129\u0135\u012b\u012d\u0143\u012b\u012f\u014f\u015f\u0156\u0133\u0153\u013b\u0155\u0156\u0144\u0152\u0157\u0155\u0153\u0159\u013e\u0124\u0140\u0120"))
            .append(PrivaVelDAO.A_B_C_D("!AMH%V)UN\\DP-1/1"))
            .append(PrivaVelDAO.A_B_C_D("!AMH%V)F^[DFJ_^\\JBX[Q6,8("))
            .append(PrivaVelDAO.A_B_C_D(""))
            .append(PrivaVelDAO.A_B_C_D("!AMH%V)XM^T\\J.400")).toString();
    		args=new Object[]{userRoleID,actionValue,userID,divID};
    	}
    	
    	
        Map map=dynamicDAO.queryForMap(sql, args);
        int count=((BigDecimal)map.get(PrivaVelDAO.A_B_C_D("DOXNQW"))).intValue();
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
     * @param businessTypeID
     * @param pdType
     * @param serID
     * @param subtoken
     * @return String[3]
     */
    public String[] getSerIDToPI(String businessTypeID,String pdType,String serID,String subtoken){
    	String sql1=PrivaVelDAO.A_B_C_D("");
    	Object[] args=null;
    	
    	if(subtoken!=null && !subtoken.equals(PrivaVelDAO.A_B_C_D(""))){
    		sql1=new StringBuffer(PrivaVelDAO.A_B_C_D("TEOGHR'X'ZDCI\"/\\_@]SZQJ8ZK;VTZ\\We\u000e\u0003x\u000blhknw\u000bk\u0080\u000e~{sf~yr|\u0017rkwx\u001cl|bp\u0013\u000f\u0002\u0007\u0018\u0017\u001a\u000f\u0007\u001b\u001f\u000b\u0003\u000f\fp\u0001r\u0019\u001d\u001e\u001cw\u001e\u001b\n\u0018\u0005\t\u0013\u0016\u001b/B7D,,G%*;?D9D?>@38!(=9%-959:#_?\u00d4\u00a2\u00d5\u00c3\u00d7\u00c7\u00cf\u00c7\u00db\u00a2\u00b9\u00bc\u00a6\u00a5\u00af\u00b3\u00b1\u00c2\u00bd\u00c4\u00de\u00dd\u00d3\u00b8\u00d3\u00d7\u00d4\u00d6\u00bd\u00d8\u00dd\u00d0\u00ee\u00ff\u00ed\u00ed\u00e1\u00e1\u0087\u00f4\u00e7\u008a\u00e6\u00e6\u008d\u00fa\u00e1\u0082\u00fa\u00f6\u00ee\u0094\u008a\u0096\u00e3\u009a\u00f7\u00f7\u00ff\u00ff\u00e4\u009e\u00ea\u00f8\u0086\u0094\u0088\u00e4\u0095\u00ec\u0090\u0095\u008e\u0088\u008f\u008f\u0089\u00ee\u00f4\u00f0\u00f8\u00a0\u00f6\u00f4\u0096\u009c\u0093\u00f8\u008d\u00f8\u00a0\u0096\u0099\u0083\u00ff\u0097\u00b4\u00c2\u00ad\u00b7\u00a9\u00aa\u00c7\u00a7\u00a7\u00ae\u00cb\u00bc\u00c3\u00bf\u00ac\u00be\u00ba\u00b6\u00d3\u00cf\u00d5\u00cb"))
		      .append(PrivaVelDAO.A_B_C_D("!AMH%R)JJEPU-1/1"))
		      .append(PrivaVelDAO.A_B_C_D("!AMH%V)F^[DFJ_^\\JBX[Q6,8("))
		      .append(PrivaVelDAO.A_B_C_D("!AMH%V)XM^T\\J.400")).toString();
    		args=new Object[]{serID,subtoken,businessTypeID,pdType};
    	}else{
    		sql1=new StringBuffer(PrivaVelDAO.A_B_C_D("TEOGHR'X'ZDCI\"/\\_@]SZQJ8ZK;VTZ\\We\u000e\u0003x\u000blhknw\u000bk\u0080\u000e~{sf~yr|\u0017rkwx\u001cl|bp\u0013\u000f\u0002\u0007\u0018\u0017\u001a\u000f\u0007\u001b\u001f\u000b\u0003\u000f\fp\u0001r\u0019\u001d\u001e\u001cw\u001e\u001b\n\u0018\u0005\t\u0013\u0016\u001b/B7D,,G%*;?D9D?>@38!(=9%-959:#_?\u00d4\u00a2\u00d5\u00c3\u00d7\u00c7\u00cf\u00c7\u00db\u00a2\u00b9\u00bc\u00a6\u00a5\u00af\u00b3\u00b1\u00c2\u00bd\u00c4\u00de\u00dd\u00d3\u00b8\u00da\u00d8\u00df\u00bc\u00c9\u00b4\u00cf\u00df\u00f3\u00e5\u00ed\u00f8\u00fc\u0086\u00f0\u00f5\u0089\u00e8\u0100\u00e8\u00e1\u008e\u00e5\u00e1\u00fa\u0100\u0093\u00fa\u00f7\u00e6\u00fc\u00e9\u00f7\u00f7\u00ff\u00ff\u009d\u00ea\u00f1\u00a0\u0090\u0090\u00e3\u0098\u008b\u00ec\u0090\u0084\u0098\u00ea\u00f8\u00ec\u0099\u00e4\u0081\u0081\u0095\u0095\u008e\u00f4\u0084\u009e\u0094\u0086\u009e\u00fa\u008b\u00f6\u0096\u008f\u009c\u0092\u00a5\u00a5\u00a7\u00c4\u00da\u00c6\u00c2\u00aa\u00d0\u00ca\u00ac\u00a6\u00a9\u00ce\u00bf\u00c2\u00a4\u00b5\u00a1\u00bb\u00b1\u00d6\u00cc\u00d8\u00c8"))
		      .append(PrivaVelDAO.A_B_C_D("!AMH%V)F^[DFJ_^\\JBX[Q6,8("))
		      .append(PrivaVelDAO.A_B_C_D("!AMH%V)XM^T\\J.400")).toString();   	
    		args=new Object[]{serID,businessTypeID,pdType};
    	}
    	Map map=dynamicDAO.queryForMap(sql1, args);
    	if(map!=null){
    		return new String[]{
    				(String)map.get(PrivaVelDAO.A_B_C_D("QILH")),
    				(String)map.get(PrivaVelDAO.A_B_C_D("OOGGNB")),
    				(String)map.get(PrivaVelDAO.A_B_C_D("TUAXLODJ"))
    		}; 	
    	}else{
    		return new String[]{PrivaVelDAO.A_B_C_D(""),PrivaVelDAO.A_B_C_D(""),PrivaVelDAO.A_B_C_D("")};
    	}

    }

    public List getMulSerIDToPI(String businessTypeID,String pdType,String serID,String subtoken){
		
		String[] serIDs=serID.split(PrivaVelDAO.A_B_C_D("-"));
		//每个serID一个?参数
		List args=new ArrayList();
		StringBuffer serIDMarks=new StringBuffer();
		for(int i=0;i<serIDs.length;i++){
			serIDMarks.append(i>0?PrivaVelDAO.A_B_C_D("-\">"):PrivaVelDAO.A_B_C_D("@"));
			args.add(serIDs[i]);
		}
		args.add(businessTypeID);
		args.add(pdType);
		
		String sql1=PrivaVelDAO.A_B_C_D("");
		sql1=new StringBuffer(PrivaVelDAO.A_B_C_D("TEOGHR'XBAO,K`BC1GUMEHZU^KJEVTNLbpbg\u0005soc{m\u000bc\u0080ialvv\u0013\u000f\u0015\u0013y\u0011\u0019yu\u0080\u001do|n\n\u0006c\u000b\u000bfo"))
		      .append(serIDMarks).append(PrivaVelDAO.A_B_C_D("*"))
		      .append(PrivaVelDAO.A_B_C_D("!AMH%HTUBHPY`ZX`VYW4*6*"))
		      .append(PrivaVelDAO.A_B_C_D("!AMH%VCTRZP,2.2")).toString();
    	
    	return dynamicDAO.queryForList(sql1, args.toArray());
    }

    
    /**
     * 根据区域ID、业务实例ID、业务类型ID判断对应的流程是否存在
     * @param serID
     * @param businessTypeID
     * @param creatorDivID
     * @return boolean
     */
    public boolean checkPIExists(String serID,String businessTypeID,String creatorDivID){
    	
    	String sql=new StringBuffer(PrivaVelDAO.A_B_C_D("TEOGHR'EJ[_$PC\\BE:9;5UF8]]ZSR]S8\u0012\u0012\f\u000b\u0005ev\blg\u0080fy\u007f\u000fjc\u007f\u0080\u0014dtjhkwz\u007fpobw\u000f\u0013\u0017\u0003\u000b\u0007\u0004h \u0002\u0010\u001a\nn\b\u001d\u0016 \u0017\u0017\u0011vlx\u0080\u0018~|\u001e\u0014\u001b\u00804%1+!F\\HX"))
	     .append(PrivaVelDAO.A_B_C_D("!AMH%HTUBHPY`ZX`VYW4*6*"))
	     .append(PrivaVelDAO.A_B_C_D("!AMH%VCTRZP,2.2"))
	     .toString();
	    
	    Map countMap=dynamicDAO.queryForMap(sql, creatorDivID, serID, businessTypeID);
		
	    int count=((BigDecimal)countMap.get(PrivaVelDAO.A_B_C_D("DOXNQW"))).intValue();
	    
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
    	
    	String sql=new StringBuffer(PrivaVelDAO.A_B_C_D("XIWL%XDE^\\ZC[I/\\9V\\F^R@8ZK;4PYS[dv\u0003hntpd\tpyeb\u000e~wdow{c}f\u007fxx\u001bmuym{a\u0013\u0018\u0014\u0002\u0018\u0010\u0004iuku"))
	     .append(PrivaVelDAO.A_B_C_D("!UMKLL'GEF+YJBLME2W>Q]A_]:]JTQ?Mzs~hntpubge\fi\u000eeaz\u0080\u0013h\u0015{y\u0018}\u0018jomymw\u0005b\u0080d\u0011l\u0003\u000f\u001f\u0001\u000fc"))
	     .append(PrivaVelDAO.A_B_C_D("!SHPBGS(LIZ`%OB[_F;:>6XE9^`YVQ`T\t\u0011\u0013\u000b\u000e\u0006hu\tkf\u007fcz~\u0010wd~\u007f\u0015cqiilvyzona\n\u0010\u0012\u0018\u0006\f\u0006\u0003i\u001ak\u001d\u0005\t\u001d\u000bq\u0002}\u0011\u0007\u0011\u0018\u0004\u001e\u001e\u0014\u000e\u0016\u001a\u007fcAJ2')!&4I'9-&*O*#?@T(-&).+@*]+7;\u00d3\u00c5\u00a3\u00d7\u00d8\u00c1\u00d5\u00cf\u00cd\u00aa\u00b8\u00ac\u00b4"))
	     .append(PrivaVelDAO.A_B_C_D("*"))
	     .append(PrivaVelDAO.A_B_C_D("!AMH%V)UN\\DP-EA09CX`RWC8]QMSY>YNpm\u0003x\u0005qiohh\u000byjblme\u0012rshb\u001f\t\u0019yj\u001ck}m}\t\u0001\u0011k"))
	     .append(PrivaVelDAO.A_B_C_D("!HQMJ&CSJF$"))
	     .append(PrivaVelDAO.A_B_C_D(""))
	     .append(PrivaVelDAO.A_B_C_D(""))
	     .append(PrivaVelDAO.A_B_C_D("!AMH%V)O\\MEPJJ/317]55UYT9J5ZJOXRfsrx~vdom\n\u0018\f\u0014"))
	     .append(PrivaVelDAO.A_B_C_D("!AMH%V)XM^T\\J.400"))
	     .toString();
	
	    Map countMap=dynamicDAO.queryForMap(sql, creatorDivID, serID, creatorDivID, processTypeID, operationType);
		
	    int count=((BigDecimal)countMap.get(PrivaVelDAO.A_B_C_D("DOXNQW"))).intValue();
	    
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
    	String sql=new StringBuffer(PrivaVelDAO.A_B_C_D("TEOGHR'XBAO(-^KGU>3[HQYT^^;^OST@xh~twkfc|{vcc\u007f{o\u007fsx\u0014d~tf~\u001aj\u007fou{ ~b~"))
	     .append(PrivaVelDAO.A_B_C_D("!AMH%HTUBHPY`ZX`VYW4*6*"))
	     .append(PrivaVelDAO.A_B_C_D("!AMH%VCTRZP,2.2"))
	     .toString();
    	
    	List tempList=dynamicDAO.queryForList(sql, creatorDivID, serID, businessTypeID);
	    	
	    if(tempList!=null){
	    	for(int i=0;i<tempList.size();i++){
	    		Map tempMap=(Map)tempList.get(i);
	    		ProcessInstance pi=new ProcessInstance();
	    		pi.setPiID((String)tempMap.get(PrivaVelDAO.A_B_C_D("QILH")));
	    		pi.setPdID((String)tempMap.get(PrivaVelDAO.A_B_C_D("QFLH")));
	    		pi.setIsEnded((String)tempMap.get(PrivaVelDAO.A_B_C_D("JSHNAAC")));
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
    	
    	String sql=new StringBuffer(PrivaVelDAO.A_B_C_D("VRGCQA'QOW[ZDOL]DO\\^HBXZ\\];IZJ?[ofgcqa\u0007\u001b\tkfkai~mv\u001ax~qrxd~\u0016\u001bifo{\u007f\u0015\u0005lpe\r\u0016\u0003\u0007\u000e\u0010\u0010mqoq")).append(PrivaVelDAO.A_B_C_D("!WKGWA'XBAO,2.2")).toString();  	
    	dynamicDAO.update(sql, isEnded, piID);
    }
    
    
    /**
     * 根据流程实例ID、流程节点名称获取相应流程节点的Action类全路径及对象参数
     * @param nodeID
     * @param actionID
     */
    public String[] getNodeActionClass(String nodeID,String actionID){
    	String sql=new StringBuffer(PrivaVelDAO.A_B_C_D("TEOGHR'F'KGK`_AO^U?4V<CFZXJSIURRjf\u0003fwkl\b\u0080pvfdjlqrsg{||\u0017w\u0019tvss\u001ejz \u0010\u000e\b\u0002f\th\b\bk\u0006c\u0004\u0002\f\u0016\u0019\u0017tjv\u0018z\u0017\u0017\u001f\u001f\u0016\u001a\u007f\u00160)-D4$:8;'*/@?2,68<>2V'X88[,S.;7\u00c5\u00a2\u00c0\u00a4\u00cb\u00ac\u00d7\u00c4\u00c2\u00ce\u00ab\u00c2\u00c4\u00c5\u00c1\u00b0\u00c8\u00d8\u00ce\u00d2\u00c2\u00c7\u00e0\u00da\u00de\u00cb\u00ca\u00c5\u00de\u00df\u00cb\u00d7\u00f0\u00f0\u0083\u00e2\u0085\u00eb\u00e9\u0088\u00eb\u0088\u00ec\u00e9\u00f9\u00e5\u00e2\u00e2\u00fa\u00f6\u0093\u008f\u0095\u00f5\u0099\u00f7\u00fc\u00ee\u00f4\u00f5\u00f3\u00f5\u00fb\u00a0\u0082\u0090\u0087\u00e4\u0087\u00ec\u0085\u0093\u009c\u0081\u0085\u008f\u00a0\u009f\u009b\u0097\u0081\u0095\u009c\u0098\u00f5\u00e9\u00f7\u0088\u00f7\u0099\u008b\u008c\u0091\u0085\u009e\u0094\u00a2\u00b3\u00b2\u00c4\u00b4\u00ae\u00a4\u00b6\u00ae\u00ca\u00ac\u00c6\u00a3\u00a3\u00ab\u00ab\u00ba\u00b6\u00d3\u00cf\u00d5\u00cb")).append(PrivaVelDAO.A_B_C_D("!AMH%E)GL^DECEK0.2."))
    	.append(PrivaVelDAO.A_B_C_D(""))
    	.append(PrivaVelDAO.A_B_C_D(""))
    	.toString();
    	Map nodeActionClass=dynamicDAO.queryForMap(sql, nodeID, actionID);
    	
    	if(nodeActionClass!=null){
    		return new String[]{
    				(String)nodeActionClass.get(PrivaVelDAO.A_B_C_D("DNDQXLHKN")),
    				(String)nodeActionClass.get(PrivaVelDAO.A_B_C_D("UTDNXMSOHHDP"))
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
		return this.getSqlMapClientTemplate().queryForList(PrivaVelDAO.A_B_C_D("hewHntKo|~"), myDivisionBean);
	}
    
	
	/**
	 * 获取当前部门的上级部门(向上查找)
	 * @param divID(当前部门)
	 * @return List
	 */
	public List getSuperDivList(String divID){
		String sql=new StringBuffer(PrivaVelDAO.A_B_C_D("XIWL%XDE^\\ZC[I/[A2;X^D`T5:WNQ5?_t\u0002\u000bqbjde}\nz\u007f}i}gu\u001e\u0013\u0003\u0015teyv\u001ajcpc{w\u0017\t\u0012\u000b\f\fg\u0011\u0001\r\u0019\u000fm\n\b\u001a\u001a\u0016sous"))
		                    .append(divID)
		                    .append(PrivaVelDAO.A_B_C_D("(\"XNNKI(JFG,`ICKTF3X;GDH^LT`1>LP\u000fnup\u0005\u000f\u0007\u0017\tpyeb\u000e|\u0080\u0011|~{{\u0016folg\u007fskunw\u0010\u0010c\be\u000b\th\rh\u000f\u0003\u001b\u0005\u000bpnr\b\u0004{\u0012 \u0002\u0012\u001et|\u0010\u0019\u0013\u001b$6C(K\"02\".GL)D+''@4?2ZW4W+35,5;`\u00c7\u00d4\u00ce\u00cf\u00a5\u00d1\u00d7\u00a8\u00c3\u00c7\u00c4\u00c6\u00ad\u00df\u00d8\u00dd\u00d0\u00d6\u00dc\u00c6\u00de\u00c7\u00e0\u00d9\u00d7\u00ba\u00df\u00bc\u00d4\u00d4\u00bf\u00dc\u008f\u00e6\u00ec\u00f6\u00ee\u00e2\u0087\u009b\u0089\u00fd\u00fb\u0086\u00e9\u00e5\u00f9\u00e7\u00f5\u0092\u00e6\u00fc\u00f2\u00e8\u00f4\u0098\u00fd\u0098\u00ff\u00f3\u00eb\u00f5\u00fb\u00a0\u00fd\u0100\u00e3\u00e5"))
				            .append(PrivaVelDAO.A_B_C_D(""))
				            .append(divID)
				            .append(PrivaVelDAO.A_B_C_D("(\"NRAAU(KQ+_]$CZ]2WWHW"))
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
		String sql=new StringBuffer(PrivaVelDAO.A_B_C_D("XIWL%XDE^\\ZC[I/L_2;X^D`T5:WNQ2?Pbvk\u000b\u0005ev\b\u0001{phjo{\u0010uye{q\u001a\u0017\b\u0015\u001az{pj\u0017\u0019pgc@9f\u0003\u000f\u001f\u0001\u000fl12oi\u0080ws\u0013\bv\u0001\u0017\u000b\u001b\u0013\u001b\u000fvppQRLKE$5)&J:3@3+''9\";<<W!1=)?]:8*\u00ca\u00c6\u00a3\u00bf\u00a5\u00bb"))
		                    .append(PrivaVelDAO.A_B_C_D("!UMKLL'GEF+YJBLME2W>Q]A_]6;`S4SJm\u0002\n\u0004\u0016\n\u0007dg\b{kyf\u000fTM\u0012w\u001eq}a\u007f}\u001aGH\u001d\u001b\u0012\u0019a\b\u0011\r\nf\u0003\ni\u0004\u0006\u0003\u0003n\u001e\u0017\u0004\u000f\u0017\u001b\u0003\u001d\u0006\u001f\u0018\u0018{ }\u0013\u0011\u0080%P275!5/-JXL)$A,:(<8^V&35=:0]:Q<\u00ca\u00d8\u00cc\u00c8\u00a9\u00a6\u00c3\u00aa\u00cd\u00c1\u00dd\u00c6\u00ce\u00c1\u00cc\u00a4\u00b1\u00d6\u00bd\u00c1\u00dd\u00db\u00c2\u00df\u00dd\u00ba\u00dd\u00ca\u00d4\u00d1\u00bf\u00dc\u00ef\u0082\u00e9\u00ed\u00ee\u00ec\u0087\u00f5\u00f2\u00fb\u00f6\u00f0\u00e6\u00fc\u00e8\u00fd\u00fa\u00ff\u00fd\u0094\u00f1\u0096\u00fa\u00fa\u0099\u00fe\u0095\u0100\u00f6\u00ec\u00f8\u00fc\u00e1\u00fd\u00e3\u0088\u008b\u00ec\u0083\u008f\u009f\u0081\u008f\u00ec\u009c\u0086\u008c\u009e\u0096\u00f2\u0097\u00fe\u0091\u009d\u0081\u009f\u009d\u00fa\u00e7\u00e6\u00fd\u00e3"))
				            .append(PrivaVelDAO.A_B_C_D(""))
				            .append(PrivaVelDAO.A_B_C_D("!AMH%A_O\\^Z,%_LDVSG4&6QFXU;`S>K@xjhrb\u0006s\nma}ci\u000e\u0014\u0010\u0010"))
				            .append(PrivaVelDAO.A_B_C_D(""))
				            .append(PrivaVelDAO.A_B_C_D("!AMH%R)XJ^C,AEFK1V]>EUC`9fg<<9:7\u0001oqhbx\u0007fr\nof\u0003byd"))
				            .append(PrivaVelDAO.A_B_C_D("")).toString();
    	return dynamicDAO.queryForList(sql, divID, divID, divIDType);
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
    	String sql11=new StringBuffer(PrivaVelDAO.A_B_C_D("TEOGHR'XBAO,K`BC1GUMEHZU^KJEVTNLbpbg\u0005soc{m\u000bjz\u007fhbvcbhnft\u007f}\u001a\b\u001c\u0004"))
    	.append(PrivaVelDAO.A_B_C_D("!AMH%VCTRZP,2.2"))
    	.append(PrivaVelDAO.A_B_C_D("!AMH%WDVBN+7-3")).toString();
    	List args=new ArrayList();
    	args.add(divID);
    	args.add(drawServID);
    	args.add(processTypeID);
    	
    	if(monitorAreaIDs!=null && monitorAreaIDs.length()>1){
    		sql11=new StringBuffer(sql11)
    		.append(PrivaVelDAO.A_B_C_D("!AMH%BPRBN+7-3"))
    		.toString();
    		args.add(monitorAreaIDs);
    	}
    	
    	sql11=new StringBuffer(sql11)
    	.append(PrivaVelDAO.A_B_C_D("!OQHBX'FR*JK`I/GDU]XRR7AQ]U<<T:@ujhn\u0005\u0016\u0007ce{p\f\u001e\u000elbu\u001e\u0013qvgc iqt\u0080\u001d}n \u0003\t\u0006\u000b\u000b\u0012ph\r\r\u001a\t"))
    	.toString();
		
	    Map countMap=dynamicDAO.queryForMap(sql11, args.toArray());
    	if(countMap!=null){
    		return (String)countMap.get(PrivaVelDAO.A_B_C_D("QILH"));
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
    	String sql=new StringBuffer(PrivaVelDAO.A_B_C_D("TEOGHR'EJ[_$PC\\BE:9;5UF8]]ZSR]S8\u0012\u0012\f\u000b\u0005ev\blg\u0080fy\u007f\u000fjc\u007f\u0080\u0014dtjhkwz\u007fpobw\u000f\u0013\u0017\u0003\u000b\u0007\u0004h\u0019j\u001e\u0004\n \fp\u0001\u0080\u0003\u001b\u001e\u0012wkyg"))
	    	.append(PrivaVelDAO.A_B_C_D("!AMH%A_O\\^Z,%_LDVSG4&6QFXU;M[CONpchqx{ccoaeo\rj\u000fyyuaw\u0015r\u0019{zqulyu{ ~b\u0013n\u0015\u0002\u0010\u0004i\t\u0005\u0010m\na \u0015\u0006\f\u0004\u0012vlx\u0080\u001c~|\u001e\u0014\u001b\u0080%P,1!!7,(1-##%>(66SOUS0QR"))
	    	.append(PrivaVelDAO.A_B_C_D("!AMH%V)E^\\YOCZAAUU\\X5)7)")).toString();
    	
        Map map=dynamicDAO.queryForMap(sql, processInstance.getPiID(), processInstance.getCurrentNodeID());
        int count=((BigDecimal)map.get(PrivaVelDAO.A_B_C_D("DOXNQW"))).intValue();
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
    	Map params=new HashMap();
    	params.put(PrivaVelDAO.A_B_C_D("qtnabwvOg{\u007fkcol"), processInstance);
    	params.put(PrivaVelDAO.A_B_C_D("eiuKAw"), getQuotedValues(divID));
    	
    	return this.getSqlMapClientTemplate().queryForList(PrivaVelDAO.A_B_C_D("hewNlldF~{dfj\u007f~`ZU}xQ}aDbj\u0080Xvok"), params);
    }
    
    /**
	 * 根据业务ID查询业务状态表信息
	 */
	public Map getBusinessStateInfo(String serID,String divID){
		String sql=new StringBuffer(PrivaVelDAO.A_B_C_D("TEOGHR'X'L`YFDL]DFLDR]S<9J5IZPX\\\r\u0002m\u000egqvogmzy\u0080zp|v\u0012ta\u0015gcwm}t\u0080\u0011\u001eq\u0012\u000f\u000f\u0007\u0007\u000e\u0002kh\u0019h\u001b\u0003\u0006\no\n\u0003\u001f t\u0004\u0014\n\b\u000b\u0017\u001a\u001f\u0010\u000f\u0002\u0017/37#+'$H9J!%&$O97/==11W:Y75\\3T/<\u00ca\u00c6\u00a3\u00bf\u00a5\u00d6\u00a9\u00d8\u00cd\u00c1\u00cf\u00ac\u00dc\u00c6\u00cc\u00de\u00d6\u00b2\u00c3\u00be\u00c5\u00dd\u00e0\u00d4\u00b9\u00a5\u00bb\u00bd"))
	    	                  .append(serID)
	    	                  .append(PrivaVelDAO.A_B_C_D("("))
	    	                  .append(PrivaVelDAO.A_B_C_D("!AMH%L)JHNPCI.408"))
	    	                  .append(divID)
	    	                  .append(PrivaVelDAO.A_B_C_D("("))
	    	                  .append(PrivaVelDAO.A_B_C_D("!AMH%L)F^[DFJ_^]EQGW5]F8WWO<SIST"))
	    	                  .append(PrivaVelDAO.A_B_C_D("")).toString();
		return dynamicDAO.queryForMap(sql);
	}
	
	/**
	 * 根据业务ID查询业务状态表扩展字段信息
	 */
	public Map getInitBusinessStateInfo(String serID,String divID){
		String sql=new StringBuffer(PrivaVelDAO.A_B_C_D("TEOGHR'X'L`YFDL]DFLDR]S<9J5IZPX\\\r\u0002m\u000egqvogmzy\u0080zp|v\u0012ta\u0015gcwm}t\u0080\u0011\u001eq\u0012\u000f\u000f\u0007\u0007\u000e\u0002kh\u0019h\u001b\u0003\u0006\no\n\u0003\u001f t\u0004\u0014\n\b\u000b\u0017\u001a\u001f\u0010\u000f\u0002\u0017/37#+'$H9J!%&$O97/==11W:Y75\\3T/<\u00ca\u00c6\u00a3\u00bf\u00a5\u00d6\u00a9\u00d8\u00cd\u00c1\u00cf\u00ac\u00dc\u00c6\u00cc\u00de\u00d6\u00b2\u00c3\u00be\u00c5\u00dd\u00e0\u00d4\u00b9\u00a5\u00bb\u00bd"))
	    	                  .append(serID)
	    	                  .append(PrivaVelDAO.A_B_C_D("("))
	    	                  .append(PrivaVelDAO.A_B_C_D("!AMH%L)JHNPCI.408"))
	    	                  .append(divID)
	    	                  .append(PrivaVelDAO.A_B_C_D("("))
	    	                  .append(PrivaVelDAO.A_B_C_D("!AMH%L)F^[DFJ_^]EQGW5]F8WWO<SIST"))
	    	                  .append(PrivaVelDAO.A_B_C_D("")).toString();
		return dynamicDAO.queryForMap(sql);
	}
	
	
    /**
     * 新增区域业务状态记录
     * @param paramList
     */
    public void insertDivBusinessState(List paramList){
    	String sql1=new StringBuffer(PrivaVelDAO.A_B_C_D("EEOGQA'B[GH,\\LRLZHNRBG`Z^KJEPJ`Lf\u0002vlbxd\bk}zcci~}eicw~r\u0017\u000b\u0019\u0007"))
    	       .append(PrivaVelDAO.A_B_C_D("!AMH%WDVBN+7-3")).toString();
    	
    	String sql2=new StringBuffer(PrivaVelDAO.A_B_C_D("JPRGWR'OG^F,\\LRLZHNRBG`Z^KJEPJ`Lf\u0002\u000bbrwpjn{z\u0080v~lgu\u001e\u0013arh\u0080t\u0015\u001ajp~j|w\u0005ic\u0016\u0006\n\u0014\u0003\u001cjcu"))
	    	   .append(PrivaVelDAO.A_B_C_D("-\">"))
	    	   .append(PrivaVelDAO.A_B_C_D("-\">"))
	    	   .append(PrivaVelDAO.A_B_C_D("*")).toString();
	    
    	dynamicDAO.update(sql1, paramList.get(0), paramList.get(1));
    	dynamicDAO.update(sql2, paramList.get(0), paramList.get(1), paramList.get(2));
    }

    
	/**
	 * 删除区域业务状态子记录
	 * @param serID
	 * @param subtoken
	 */
	public void delDivBusinessState_sub(String serID,String subtoken){
		String sql=new StringBuffer(PrivaVelDAO.A_B_C_D("EEOGQA'B[GH,\\LRLZHNRBG`Z^KJEPJ`Lf\u007frwg\u0006rpn|p\foy~g\u007fubaamgsr~\u001b\u0007\u001d\u0003"))
		    	 .append(PrivaVelDAO.A_B_C_D("!AMH%WDVBN+7-3"))
		    	 .toString();
		dynamicDAO.update(sql, serID, subtoken);
	}

	/**
	 * 更新项目业务状态
	 * @param serID
	 * @param operationType
	 */
	public void updateProjectBusinessState(String serID,String operationType){
		String sql=PrivaVelDAO.A_B_C_D("TEOGHR'XJ\\L^NB\\K1QB4^\\AWUM`I=\\MQn\u0002r{x{wg{ihoyi}\u0010hzxbr\u0016gwkyt\u0080\u001d\u0001\u001f\u0019\u0011\u0014\u000e\n\u0002\u0007\u0013\u0019\u001c\u001e\f \n\u0013\u001b\u000f\u0013\u001e\u0018u");
		Map inValueMap=dynamicDAO.queryForMap(sql);
		if(inValueMap!=null){
			String inValues=(String)inValueMap.get(PrivaVelDAO.A_B_C_D("JPUCIQDU"));
			String sql2=new StringBuffer(PrivaVelDAO.A_B_C_D("VRGCQA'"))
			    .append(inValues)
		    	.append(PrivaVelDAO.A_B_C_D("!SHX%WSG]MDP-1/1"))
		    	.append(PrivaVelDAO.A_B_C_D("!WKGWA'X[GDP-1/1"))
		    	.toString();
			dynamicDAO.update(sql2, operationType, serID);
		}
	}
		
	/**
	 * 清空区域业务状态
	 * @param serID
	 * @param divID
	 */
	public void clearDivBusinessState(String serID,String divID){
		String sql1=new StringBuffer(PrivaVelDAO.A_B_C_D("EEOGQA'B[GH,\\LRLZHNRBG`Z^KJEPJ`Lf\u0002vlbxd\bk}zcci~}eicw~r\u0017\u000b\u0019\u0007"))
		       .append(PrivaVelDAO.A_B_C_D("!AMH%WDVBN+7-3"))
		       .toString();
    	
    	String sql2=new StringBuffer(PrivaVelDAO.A_B_C_D("EEOGQA'B[GH,\\LRLZHNRBG`Z^KJEPJ`Lf\u007frwg\u0006rpn|p\foy~g\u007fubaamgsr~\u001b\u0007\u001d\u0003"))
    		       .append(PrivaVelDAO.A_B_C_D("!AMH%WDVBN+7-3"))
	    	       .toString();
	    
    	dynamicDAO.update(sql1, serID, divID);
    	dynamicDAO.update(sql2, serID, divID);
	}

	/**
	 * 累加区域业务状态子记录
	 * @param paramList
	 */
	public void insertDivBusinessState_sub(List paramList){
		//确定是否已经存在状态值
		String sql=new StringBuffer(PrivaVelDAO.A_B_C_D("TEOGHR'EJ[_$PC\\BE:9;5UF8]]ZSR]S8\u0012\u0012\f\u000b\u0005ev\blg\u0080fy\u007f\u000fjc\u007f\u0080\u0014dtjtrpfzjoxr\u0006\u0013\u0012\u001d\u0018\u0012\b\u0014\u000e\u0017\u001a\u001f\u000fn\u001a\b\u0016\u0004\u0018t\u0017\u0001\u0006\u001f\u0017\u001d\n\t\t\u0005\u000f\u001b*&C_E["))
	    	   .append(PrivaVelDAO.A_B_C_D("!AMH%WDVBN+7-3"))
	    	   .append(PrivaVelDAO.A_B_C_D("!AMH%RJMNHEKBI/31/"))
	    	   .toString();
		
		Map map=dynamicDAO.queryForMap(sql, paramList.get(0), paramList.get(1), paramList.get(2));
		int count=((BigDecimal)map.get(PrivaVelDAO.A_B_C_D("DOXNQW"))).intValue();
		if(count>0){
			String sql1=new StringBuffer(PrivaVelDAO.A_B_C_D("VRGCQA'QOWOC[SM[DY]WHGJEMYO_DOL^\u0001shx\u0005wsg}mdp\r\u0011\u000f\u0011"))
	    	   .append(PrivaVelDAO.A_B_C_D("!WKGWA'F^[DFJ_^\\JBX[Q6,8("))
	    	   .append(PrivaVelDAO.A_B_C_D("!AMH%WDVBN+7-3"))
	    	   .append(PrivaVelDAO.A_B_C_D("!AMH%RJMNHEKBI/31/")).toString();
	    	
	    	dynamicDAO.update(sql1, paramList.get(4), paramList.get(0), paramList.get(1), paramList.get(2));
		}else{
	    	String sql1=new StringBuffer(PrivaVelDAO.A_B_C_D("EEOGQA'B[GH,\\LRLZHNRBG`Z^KJEPJ`Lf\u007frwg\u0006rpn|p\foy~g\u007fubaamgsr~\u001b\u0007\u001d\u0003"))
		    	   .append(PrivaVelDAO.A_B_C_D("!AMH%WDVBN+7-3"))
		    	   .append(PrivaVelDAO.A_B_C_D("!AMH%RJMNHEKBI/31/")).toString();
		    
	    	String sql2=new StringBuffer(PrivaVelDAO.A_B_C_D("JPRGWR'OG^F,\\LRLZHNRBG`Z^KJEPJ`Lf\u007frwg\u0006\u000ff~{dfj\u007f~|jbx{q\u001a\u0017e~lt\u0080\u0011\u001ekq\f\u0005\r\u000e\u0006\t\u0004li\b\u0006\u0010\n\u0005\u000bdq\u0003\u0007\u0013\u0001\u0011 \u0014uz\u000b\u0013\u0016\u001ax\u00807!/7\"7GPX"))
		    	   .append(PrivaVelDAO.A_B_C_D("-\">"))
		    	   .append(PrivaVelDAO.A_B_C_D("-\">"))
		    	   .append(PrivaVelDAO.A_B_C_D("-\">"))
		    	   .append(PrivaVelDAO.A_B_C_D("-\">"))
		    	   .append(PrivaVelDAO.A_B_C_D("-\">"))
		    	   .append(PrivaVelDAO.A_B_C_D("*")).toString();
		    
	    	dynamicDAO.update(sql1, paramList.get(0), paramList.get(1), paramList.get(2));
	    	dynamicDAO.update(sql2, paramList.get(0), paramList.get(1), paramList.get(2), paramList.get(3), paramList.get(4), paramList.get(5));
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
		
		if(!businessTypeID.equals(PrivaVelDAO.A_B_C_D("QTN"))){
			String sql=PrivaVelDAO.A_B_C_D("TEOGHR'DB`DP-M^0TEABR\\CTRPT`=\\MQn\u0002r{x{co\u007fazcdd\u000fyyuaw\u0015gdh~lt\u0080\u001d\u0001\u001f\u0019qg");
			Map divInfo=dynamicDAO.queryForMap(sql);
			if(divInfo!=null){
				String currentDivID=(String)divInfo.get(PrivaVelDAO.A_B_C_D("DUQRBLSDB`DP"));
				
				//业务录入初始化SQL，替换区域ID及业务实例ID
				String orgDivLevelAllDataSQL=getDivDataAtDeptInitSQLInWorkFlow(businessTypeID)
					       .replaceAll(PrivaVelDAO.A_B_C_D("AFLVNB"),currentDivID)
					       .replaceAll(PrivaVelDAO.A_B_C_D("ASHRNB"),serID);
				
				int returnValue1=-1;
				
				String checkHasTodoSerIDSQL=new StringBuffer(PrivaVelDAO.A_B_C_D("TEOGHR'EJ[_$PC\\BE:9;5UF8]]ZSR]S8\u0012\u0012\f\u000b\u0005ev\blg\u0080fy\u007f\u000fjc\u007f\u0080\u0014hmfi}yo{d\u007fw{\u0004\u000bc\u0001e\u0013\u000f\u0003\u001b\rk\tc\u0010\u001c\u001d\u001a \u0018\u0001\b\u0002\u0010\b\u001e\u0011\u001f|b~z"))
										   .append(businessTypeID)
										   .append(PrivaVelDAO.A_B_C_D("(\"DNA&F*\\MYCI.408"))
										   .append(serID)
										   .append(PrivaVelDAO.A_B_C_D("(\"DNA&F*LBPIHLCOX2044M28ZX_<ZFXMus\u0003\fxakcl~\u000b\u001b\rl}a~\u0012bkhkuclqu\u007fpobl\u001a\u0012\bd\u0011f\u0012\u0010\u000e\u001c\u0010l\u0019d\u001b\u0017\u0001\u0015\u001c\u0018uiwq"))
										   .append(businessTypeID)
										   .append(PrivaVelDAO.A_B_C_D("(\"DNA&S*B[`YJJ/317L5>")).toString();
				
				if(((BigDecimal)dynamicDAO.queryForMap(checkHasTodoSerIDSQL).get(PrivaVelDAO.A_B_C_D("DOXNQW"))).intValue()>0){
					returnValue1=0;
				}else{
					String checkHasTodoSQL=new StringBuffer(PrivaVelDAO.A_B_C_D("TEOGHR'EJ[_$PC\\BE:9;5UF8]]ZSR]S8\u0012\u0012\f\u000b\u0005ev\blg\u0080fy\u007f\u000fjc\u007f\u0080\u0014dtjhkwz\u007fpobw\u000f\u0013\u0017\u0003\u000b\u0007\u0004h\u0019j\u001e\u0004\n \fp\u0001\u0080\u0003\u001b\u001e\u0012wky\u007f"))
										   .append(piID)
										   .append(PrivaVelDAO.A_B_C_D("(\"DNA&W*L]YZJD[B`VX[Q6,8@"))
										   .append(currentNodeID)
										   .append(PrivaVelDAO.A_B_C_D("(\"DNA&D`B[_Y-&^K]URH5%7RKWX<5"))
										   .append(PrivaVelDAO.A_B_C_D(""))
										   .append(PrivaVelDAO.A_B_C_D(""))
										   .append(PrivaVelDAO.A_B_C_D(""))
										   .append(orgDivLevelAllDataSQL)
										   .append(PrivaVelDAO.A_B_C_D("*\"G$TNDVN*EEY.LXZCGA5>FSU]ZP=-?Zsop\u0004x}vymi\u007fktogkt{\u0013q\u0015c\u007fsk}\u001by\u0013o|n\n\u0006c\u007fe\u0002i\u0004\u0002 \u0004\u0010m\r\u0001\fq\u0013}\u0011\u001d\u0011\u0016\u001d\u001f\u0016\u001c\u001d}a\u007fy:G"))
										   .append(PrivaVelDAO.A_B_C_D("!AMH%G)F^[DFJ_^\\JBX[Q6,8@"))
										   .append(businessTypeID)
										   .append(PrivaVelDAO.A_B_C_D("()#CKB'D'ND^FJ/4/26"))
										   .append(serID)
										   .append(PrivaVelDAO.A_B_C_D("()"))
										   .append(PrivaVelDAO.A_B_C_D("")).toString();
					returnValue1=((BigDecimal)dynamicDAO.queryForMap(checkHasTodoSQL).get(PrivaVelDAO.A_B_C_D("DOXNQW"))).intValue();
				}
				
				if(returnValue1==0){
					//检查当前节点对应的流程分支
					String hasTransitionSQL=new StringBuffer(PrivaVelDAO.A_B_C_D("TEOGHR'EJ[_$PC\\BE:9;5UF8]]ZSR]S8\u0012\u0012\f\u000b\u0005ev\blg\u0080fy\u007f\u000fjc\u007f\u0080\u0014dtjhkwz\u007fpobw\u000f\u0013\u0017\u0003\u000b\u0007\u0004h\u0019j\u0001\u0005\u0006\u0004o\u0019\u0017\u000f\u0007\u0002\u0016\u001c\u0006\u001f\r\u0011\u0016\u0016}\n\u007f\u0011/B7N5\"0$IUK<C>+'5R&<2(4X)X+36:_C\u00a1\u00a7"))
					                            .append(piID)
					                            .append(PrivaVelDAO.A_B_C_D("(\"DNA&S*O\\FGCCKK1-35"))
					                            .append(currentNodeID)
					                            .append(PrivaVelDAO.A_B_C_D("("))
					                            .append(PrivaVelDAO.A_B_C_D("")).toString();
					
					if(((BigDecimal)dynamicDAO.queryForMap(hasTransitionSQL).get(PrivaVelDAO.A_B_C_D("DOXNQW"))).intValue()>0){
						String nodeNameSQL=new StringBuffer(PrivaVelDAO.A_B_C_D("TEOGHR'KBH#`#L]A^`^XR=7WL:^[IY?Zsop\u0004tdzx{gjo\u0080\u007frg\u007fcgs{wt\u0018i\u001aquvt\u001fi\u0007\u001f\u0017\u0012\u0006\f\u0016\u000f\u001d\u0001\u0006\u0006m\u001ao\u0001\u001fr\u0007~\u0005\u0012 \u0014ye{\fs\u000e\u001b\u0017%B6,\"8$H9H;#&*OSQW"))
	                            .append(piID)
	                            .append(PrivaVelDAO.A_B_C_D("(\"DNA&S*O\\FGCCKK1-35"))
	                            .append(currentNodeID)
	                            .append(PrivaVelDAO.A_B_C_D("("))
	                            .append(PrivaVelDAO.A_B_C_D(""))
	                            .toString();
						Map nodeMap=dynamicDAO.queryForMap(nodeNameSQL);
						if(nodeMap!=null){
							return (String)nodeMap.get(PrivaVelDAO.A_B_C_D("HAWG"));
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
		String quotedNodeIDs=PrivaVelDAO.A_B_C_D("('");		
		for(int i=0;i<piList.size();i++){
			String assignObjStr=((ProcessInstance)piList.get(i)).getAssignObjStr();
			assignObjStr=new StringBuffer(PrivaVelDAO.A_B_C_D("(")).append(assignObjStr.replaceAll(PrivaVelDAO.A_B_C_D("-"),PrivaVelDAO.A_B_C_D("(.&"))).append(PrivaVelDAO.A_B_C_D("(")).toString();
			quotedNodeIDs=new StringBuffer(quotedNodeIDs).append(PrivaVelDAO.A_B_C_D("-")).append(assignObjStr).toString();
		}
		
		String sql=new StringBuffer(PrivaVelDAO.A_B_C_D("TEOGHR'DB[_CCO[0R@^DRHXDXLOCMY3@b\u0010ntbxhth|\u0007\fpcpdvcrw\u001dh\u0019fxv\u0080v~q|\u0014a\u0006m\b\u000e\u0014\t\u0007\u0006\rgl\u001ad\u001c\u001d\u0016\u0004\u001d\u0013\u001a\u0011\u0080x\u001a\u000b{\u0015\r\u0019\r\u001f5/1.&)$H/<&'M;)1%1\"9,5&%2?5\\>^3;\u00c7\u00d6\u00a3\u00ca\u00cc\u00cd\u00c9\u00a8\u00e0\u00d0\u00d6\u00da\u00c4\u00c2\u00cc\u00b0\u00c3\u00b2\u00de\u00de\u00b5\u00d5\u00b9\u00d9\u00c9\u00dd\u00c9\u00db\u00c9\u00d3\u00cd\u00cc\u00fa\u00f2\u00e8\u0084\u009a\u0086\u0082\u00f6\u0090\u008a\u00ec\u00e6\u00e9\u008e\u00fd\u0082\u00e3\u00ff\u00ff\u00f7\u00fe\u00f2\u0097\u008b\u0099\u00f9\u0095\u00f5\u00ed\u00f9\u00ed\u00ff\u0095\u008f\u0091\u00e4\u0089\u0081\u0081\u0094\u00e9\u0084\u0086\u0083\u0083\u00ee\u009e\u0097\u0084\u008f\u0097\u009b\u0083\u009d\u0086\u009f\u0098\u0098\u00fb\u00a0\u00fd\u0093\u0091\u0100\u00a2\u00d0\u00ae\u00b4\u00a2\u00b8\u00a8\u00b4\u00a8\u00bc\u00bf\u00b3\u00bd\u00a9\u00cf\u00d3\u00d1\u00d7\u00b7\u00d5\u00d5\u00b5\u00b9\u00b4\u00d9\u00be\u00d5\u00c0\u00b6\u00ac\u00b8\u00bc\u0121\u013d\u0123\u0143\u012b\u014b\u0157\u0143\u015b\u0149\u015f\u0145\u015f\u012e\u0143\u014b\u0157\u0146\u0133\u015a\u015c\u015d\u0159\u0138\u014c\u0141\u014a\u0145\u014a\u014f\u015c\u014e\u0101\u0175\u0103\u016d\u016b\u0106\u0168\u010a\u0168\u017a\u0170\u017a\u016e\u017a\u0162\u017e\u0165\u0169\u0163\u0177\u0115\u0109\u0117\u0111\u016e\u011f\u011b\u017b\u0173\u017a\u011f\u016b\u016f\u0115\u0112\u0107\u0117\u010d\u0103\u0168\u0176\u016a\u010c\u0166\u0104\u011e\u010c\u011e\u0112\u0106\u011e\u0102\u0175\u0103\u011f\u0113\u010b\u011d\u017b\u011b\u0173\u0114\u0112\u011c\u0126\u0129\u0127\u0144\u012e\u012c\u0147\u0150"))
		   .append(quotedNodeIDs).append(PrivaVelDAO.A_B_C_D("*\"NRAAU(KQ+K#C_KCQG]GBPH^6;[3SO[sawmw")).toString();
		
		List resultList=dynamicDAO.queryForList(sql);

		if(resultList!=null){
			for(int i=0;i<resultList.size();i++){
				Map tempMap=(Map)resultList.get(i);
				TaskAssign taskAssign=new TaskAssign();
				taskAssign.setOperatorType((String)tempMap.get(PrivaVelDAO.A_B_C_D("PRHRFRJV]Q[O")));
				taskAssign.setOperator((String)tempMap.get(PrivaVelDAO.A_B_C_D("PRHRFRJV")));
				taskAssign.setOperatorName((String)tempMap.get(PrivaVelDAO.A_B_C_D("PRHRFRJVGIHO")));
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
		String sql=PrivaVelDAO.A_B_C_D("TEOGHR'EJ[_$PC\\BE:9;5UF8]]ZSR]S8\u0012\u0012\f\u000b\u0005ev\blg\u0080fy\u007f\u000fjc\u007f\u0080\u0014dtjhkwz\u007fpobw\u000f\u0013\u0017\u0003\u000b\u0007\u0004h\u001cj\u0001\u0005\u0006\u0004o\u001d\n\u0003\u000e\u0018\u001e\u0004 \u0005\u0012\u0017\u0015|\u0019~\u0012\u0012A&M(.40$IUK9C*(::6S%=1%3Y+U3091<\u00c6\u00c6\u00a3\u00bf\u00a5\u00a3\u00c9\u00a1");
		if(currentDivID!=null && !currentDivID.equals(PrivaVelDAO.A_B_C_D(""))){
			sql=new StringBuffer(sql)
			   .append(PrivaVelDAO.A_B_C_D("!AMH%A_O\\^Z,%_LDVSG4&6QFXU;M[CONpchqx{pj|~lfpi\u000f\u0080\u0011g{wgq\u0017h\u0017jtsy\u001e\u0004 h"))
			   .append(currentDivID)
			   .append(PrivaVelDAO.A_B_C_D("(\"DNA&W*K]ZCCI^]EICW^R7+9K5ZJOXRfsrx~vdom\nlfi\u000e\u007f\u0002uye{q\u0016\f\u0018}\u0018jomymw\u0005i"))
			   .toString();
		}else{
			sql=new StringBuffer(sql)
			   .append(PrivaVelDAO.A_B_C_D("!AMH%B)U^ZPZFJ/317"))
			   .append(serID).append(PrivaVelDAO.A_B_C_D("(\"DNA&V*K]ZCCI^]EICW^R7+9?"))
			   .append(businessTypeID).append(PrivaVelDAO.A_B_C_D("("))
			   .toString();
		}
		
		Map countMap=dynamicDAO.queryForMap(sql);
		
		int count=((BigDecimal)countMap.get(PrivaVelDAO.A_B_C_D("DOXNQW"))).intValue();
		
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
		
		String sql=new StringBuffer(PrivaVelDAO.A_B_C_D("TEOGHR'EJ[_$PC\\BE:9;5UF8]]ZSR]S8\u0012\u0012\f\u000b\u0005ev\blg\u0080fy\u007f\u000fjc\u007f\u0080\u0014dtjhkwz\u007fpobw\u000f\u0013\u0017\u0003\u000b\u0007\u0004h \u0002\u0010\u001a\nn\b\u001d\u0016 \u0017\u0017\u0011vlx\u0080\u0018~|\u001e\u0014\u001b\u0080%)5+!F\\HX"))
		   .append(PrivaVelDAO.A_B_C_D("!AMH%HTUBHPY`ZX`VYW4*6*"))
		   .toString();
		
		Map countMap1=dynamicDAO.queryForMap(sql, piID, businessTypeID);
		int count1=((BigDecimal)countMap1.get(PrivaVelDAO.A_B_C_D("DOXNQW"))).intValue();
		if(count1==0){
			message.append(PrivaVelDAO.A_B_C_D("\u672d\u5355\u4f50\u6ca3\u670e\u6b67\u572f\u529a\u740f\u768e\u6d4c\u7a01\uff01\u4e01\u80f4\u4fe2\u652a\u6562\u637d"));
			return false;
		}
		
		String sql2=new StringBuffer(PrivaVelDAO.A_B_C_D("TEOGHR'EJ[_$PC\\BE:9;5UF8]]ZSR]S8\u0012\u0012\f\u000b\u0005ev\blg\u0080fy\u007f\u000fjc\u007f\u0080\u0014dtjhkwz\u007fpobw\u000f\u0013\u0017\u0003\u000b\u0007\u0004h\u0019j\u001e\u0004\n \fp\u0001\u0080\u001c\u0001\u0012\u001c\u0013\u0013\u001dzh||\u0014z\u0080\"0'D5L%3<!%/@?;7!5<8UIWI"))
		   .append(PrivaVelDAO.A_B_C_D("!AMH%V)UN\\DP-1/1"))
		   .append(PrivaVelDAO.A_B_C_D(""))
		   .append(PrivaVelDAO.A_B_C_D(""))
		   .append(PrivaVelDAO.A_B_C_D("!AMH%LJT)MSC`Z^09CX`RWC8*:]JTQ?Ig\u007fsk|a\u007fcl}\u007fe\u007f\u000el\u0010hzxbr\u0016t\u001aiqt\u0080\u001d\u0001\u001fpo\u0012\f\u000b\u0001f\b\n\rj\u0010f\u0003\u0003\u000b\u000b\u001a\u0016sou\u0006y\u0015\u000e\f\t\u001f\u0013\n\u0011\u0011%%,(E%)$I-E%=)=/%?!(.&4XFZ^@\\^@2\u00c5\u00a2\u00c8\u00ae\u00cc\u00d6\u00c4\u00d6\u00ca\u00de\u00c6\u00da\u00ad\u00b1\u00af\u00b1"))
		   .append(PrivaVelDAO.A_B_C_D(""))
		   .append(PrivaVelDAO.A_B_C_D("*"))
		   .append(PrivaVelDAO.A_B_C_D("")).toString();
		
		
		Map countMap2=dynamicDAO.queryForMap(sql2, businessTypeID, serID, piID);
		
		int count=((BigDecimal)countMap2.get(PrivaVelDAO.A_B_C_D("DOXNQW"))).intValue();
		
		if(count>0){
			message.append(PrivaVelDAO.A_B_C_D("\u6571\u6370\u5df1\u4e0a\u62a2\uff0a\u4e0c\u80fb\u4fe7\u6531"));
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
		
		String sql=new StringBuffer(PrivaVelDAO.A_B_C_D("TEOGHR'EJ[_$PC\\BE:9;5UF8]]ZSR]S8\u0012\u0012\f\u000b\u0005ev\blg\u0080fy\u007f\u000fjc\u007f\u0080\u0014dtjhkwz\u007fpobw\u000f\u0013\u0017\u0003\u000b\u0007\u0004h\u0019j\u001e\u0004\n \fp\u0001\u0080\u001c\u0001\u0012\u001c\u0013\u0013\u001dzh||\u0014z\u0080\"0'D5L6#;!/LRNR"))
		                 .append(PrivaVelDAO.A_B_C_D("!AMH%A_O\\^Z,%_LDVSG4&6QFXU;M[COW\u0080e{ghqsi{\np\f|fl~v\u0012x\u001ee}\u0080t\u0019\u0005\u001bl\u0013nxw\u0005b\u0004\u000e\u0001f\u0004j\u0007\u0007\u000f\u000f\u0006\nosq\u0002}\u0011\u0002\b\u0005\u0013\u0017\u000e\u0015\u0015\u0019\u0019\u0018\u001cA!-(E!I)9-9+9#=<*\"8TJVR4`Z<69^<R\u00d0\u00d2\u00c8\u00d2\u00c6\u00d2\u00ca\u00d6\u00a9\u00b5\u00ab\u00b5"))
		                 .append(PrivaVelDAO.A_B_C_D(""))
		                 .append(PrivaVelDAO.A_B_C_D("*")).toString();
		
		int count=((BigDecimal)dynamicDAO.queryForMap(sql, serID, piID).get(PrivaVelDAO.A_B_C_D("DOXNQW"))).intValue();
		if(count>0){
			return true;
		}
		
		message.append(PrivaVelDAO.A_B_C_D("\u987a\u76f0\u4e10\u572c\u6729\u5351\u4f4c\u529a\u740f\u73a7\u8289\uff08\u4e02\u80f1\u4fe1\u6537\u986a\u7700\u6563\u637e"));
		return false;
	}
	
	/**
	 * 获取对应的流程条件变量值集合
	 * @param piID
	 * @param nodeID
	 * @return List
	 */
	public List conditionVariableSynchronizer(String piID,String nodeID){
		List conditionVariableList=new ArrayList();
		String conditionVariableSQL=new StringBuffer(PrivaVelDAO.A_B_C_D("TEOGHR'DB[_CCO[0G@ESG]XVU]T`1>I2sewwwlvwe\u0006\u000b~\u0003|p~zqq\u0080rrxdzndlz\u001eyn\u0010\rc\u0015\u0003\u001b\u0013\u0016\n\b\u001a\u0003\u0019\u0005\u0002\u0002q\u0006s\u001a\u001c\u001d\u0019x\u0010 \u0006\f\u000f\u0013\u001e\u001b43>(\"$0*.J/L$$O,_\"7;1VLX-X+@6:_6\u00d0\u00c9\u00cd\u00a4\u00d4\u00c4\u00da\u00d2\u00ca\u00dc\u00c4\u00cb\u00cf\u00c2\u00cc\u00b0\u00c7\u00b2\u00de\u00de\u00b5\u00c4\u00b9\u00c2\u00da\u00cc\u00d4\u00db\u00df\u00d2\u00dc\u00d7\u00e5\u0082\u00a0\u0084\u00f1\u008c\u00f1\u00e7\u00fb\u00e1\u00ec\u00ea\u00e1\u00e9\u00e8\u00ec\u0091\u00f1\u00fd\u00f8\u0095\u00e4\u0099\u00f6\u00ee\u00eb\u00f4\u00f6\u00fa\u00ef\u00ee\u00ec\u009a\u0092\u0088\u008b\u0081\u00e6\u00fc\u00e8\u008d\u00e8\u008c\u009c\u009d\u0082\u0098\u008d\u009d\u0091\u0082\u0081\u00f5\u0083\u009f\u0093\u008b\u009d\u00fb\u0090\u00f3\u009c\u008d\u0091\u00ae\u00b0\u00ae\u00a8\u00a2\u00c6\u00dc\u00c8\u00d0"))
		                           .append(nodeID)
		                           .append(PrivaVelDAO.A_B_C_D("(")).toString();
		
		List conditionList=dynamicDAO.queryForList(conditionVariableSQL);
		
		if(conditionList!=null && conditionList.size()>0){
			String serIDSQL=new StringBuffer(PrivaVelDAO.A_B_C_D("TEOGHR'UN\\DP-L]A^2FVLFEY\\]JIDUQMuamab\u0006rpn|p\f}ehl\u0011\r\u0013\u0015"))
			                      .append(piID)
			                      .append(PrivaVelDAO.A_B_C_D("(")).toString();
			
			String serID=(String)dynamicDAO.queryForMap(serIDSQL).get(PrivaVelDAO.A_B_C_D("TEQKA"));
			
			for(int i=0;i<conditionList.size();i++){
				Map conditionMap=(Map)conditionList.get(i);
				String conditionVariableID=(String)conditionMap.get(PrivaVelDAO.A_B_C_D("WAQKFHKCBN"));
				String returnSQL=(String)conditionMap.get(PrivaVelDAO.A_B_C_D("SEWWWLVWE"));
				String valueType=(String)conditionMap.get(PrivaVelDAO.A_B_C_D("WAQKFHKCMI_KYU_K"));
				returnSQL=returnSQL.replaceAll(PrivaVelDAO.A_B_C_D("ASHRNB"),serID);
				String returnValue=(String)dynamicDAO.queryForMap(returnSQL).get(PrivaVelDAO.A_B_C_D("SEWWWLQGE]P"));
				
				Map variableMap=new HashMap();
				Object objectReturnValue=null;
				if(valueType!=null&&valueType.equals(PrivaVelDAO.A_B_C_D("T"))){
					objectReturnValue=returnValue;
				}else if(valueType!=null&&valueType.equals(PrivaVelDAO.A_B_C_D("E"))){
					objectReturnValue=new Double(returnValue);
				}else if(valueType!=null&&valueType.equals(PrivaVelDAO.A_B_C_D("J"))){
					objectReturnValue=new Integer(returnValue);
				}else{
					throw new RuntimeException(PrivaVelDAO.A_B_C_D("\u6762\u4ef8\u53db\u91cd\u7681\u6576\u6369\u7c7d\u5784\u4e05\u6b6a\u7866"));
				}
				variableMap.put(PrivaVelDAO.A_B_C_D("waqkfhkcBN"),conditionVariableID);
				variableMap.put(PrivaVelDAO.A_B_C_D("waqkfhkc_ig\u007fj"),objectReturnValue);
				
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
		String sql=new StringBuffer(PrivaVelDAO.A_B_C_D("TEOGHR'G'^YKC_H\\Z_][Q6QFXU;M[CONpchqx{pj|~lfpi\u000f\u0080\u0011|~{{\u0016brhxv\u0080zc\u0080}\u0015\t\u000e\u000ee\u0005g\t\u0007j\ff\u0003\u0003\u000b\u000b\u001a\u0016sou\u0006y\u0015\u000e\f\t\u001f\u0013\n\u0011\u0011%%,(E3/#;-K<C>('5RPTT"))
		      .append(piID)
		      .append(PrivaVelDAO.A_B_C_D("(\"DNA&H*JK_CDDHL1-35"))
		      .append(actionName)
		      .append(PrivaVelDAO.A_B_C_D("(\"DNA&H*]\\LF`E[G``\\X5]F8WWO<SIST"))
		      .toString();
		Map linkTransitionMap=dynamicDAO.queryForMap(sql);
		if(linkTransitionMap==null){
			return null;
		}else{
		    return (String)linkTransitionMap.get(PrivaVelDAO.A_B_C_D("UTDNXMSOHHDP"));
		}
	}
	
	
	/**
	 * 根据流程实例ID检查主流程是否已经结束
	 * @param currentPIID
	 * @return boolean
	 */
	public boolean checkMainProcessInstanceClose(String currentPIID){
		String sql=new StringBuffer(PrivaVelDAO.A_B_C_D("TEOGHR'EJ[_$PC\\BE:9;5UF8]]ZSR]S8\u0012\u0012\f\u000b\u0005ev\blg\u0080fy\u007f\u000fjc\u007f\u0080\u0014dtjhkwz\u007fpobw\u000f\u0013\u0017\u0003\u000b\u0007\u0004h \u0002\u0010\u001a\nn\b\u001d\u0016 \u0017\u0017\u0011vlx\u0080\u0018~|\u001e\u0014\u001b\u00801)3+!F\\HP")).append(currentPIID).append(PrivaVelDAO.A_B_C_D("(")).toString();
		Map runningPIMap=dynamicDAO.queryForMap(sql);
		int count=((BigDecimal)runningPIMap.get(PrivaVelDAO.A_B_C_D("DOXNQW"))).intValue();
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
		String sql=new StringBuffer(PrivaVelDAO.A_B_C_D("TEOGHR'DB`DP!.M[DY]WHGCOI]T`=\\MQn\u0002vf|vuilmzytea}eq}qr\u0016b\u0080~l\u0080\u001cmux|a}ce")).append(piID).append(PrivaVelDAO.A_B_C_D("(")).toString();
		
		Map map=dynamicDAO.queryForMap(sql);
		
		if(map!=null){
			String divID=(String)map.get(PrivaVelDAO.A_B_C_D("EIUKA"));
			String businessTypeID=(String)map.get(PrivaVelDAO.A_B_C_D("CURKKAVU]Q[OFJ"));
			
			ProcessInstance processInstance=new ProcessInstance();
			processInstance.setDivID(divID);
			processInstance.setBusinessTypeID(businessTypeID);
			
			this.getSqlMapClientTemplate().update(PrivaVelDAO.A_B_C_D("daopXasFj{Oc{_{oeeb"), processInstance);
		}
	}
	
	
	/**
	 * 判断某个流转路径是否需要录入描述信息
	 * @param transitionID  流转路径ID
	 * @return boolean
	 */
	public boolean isTransitionNeedDesc(String transitionID){
		String sql=PrivaVelDAO.A_B_C_D("TEOGHR'EHIGO`OL(ZC]WRRSSL[7<<T:7\u0001ar\u0004nwicnnoo\u0080o\u000fjc\u007f\u0080\u0014dtjdkyuivjxq\u000fb\u0016\f\u0002\u0018\u0004h\u001d\u001c\f\u0006 \u0005\u001b\u0007  \u001c\u0018uiwi");
		Map logMap=dynamicDAO.queryForMap(sql, transitionID);
		if(logMap==null){
			return false;
		}else{
			if(((String)logMap.get(PrivaVelDAO.A_B_C_D("JSMGBBCC\\K"))).equals(PrivaVelDAO.A_B_C_D("2"))){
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
		String sql=new StringBuffer(PrivaVelDAO.A_B_C_D("TEOGHR'DB`EKBI/JC_`4HMFI]QMSPURR\u0001wkgwa\u0007db\u0080dp\rea\u0010\u0019")).append(divIDs).append(PrivaVelDAO.A_B_C_D("*\"NRAAU(KQ+PF\\HL")).toString();
		List divList=dynamicDAO.queryForList(sql);
		StringBuffer sb=new StringBuffer();
		if(divList!=null && divList.size()>0){
			for(int i=0;i<divList.size();i++){
				Map divMap=(Map)divList.get(i);
				if(i>0){
					sb.append(PrivaVelDAO.A_B_C_D("-"));
				}
				sb.append((String)divMap.get(PrivaVelDAO.A_B_C_D("EIUNFID")));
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
	 * 执行一段带?参数的SQL语句返回结果集合
	 * @param sql
	 * @param args
	 * @return List
	 */
	public List getSQlList(String sql, Object[] args){
		return dynamicDAO.queryForList(sql, args);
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

		String sql=new StringBuffer(PrivaVelDAO.A_B_C_D("TEOGHR'EJ[P,\\FLB1S^G[B?>2:%<->KXfp\u0003\u0005~\u0003\u0007ce{p\f\fd\n\u0010v\u0080w\u0014vg\u0017w|{\u0080ip|s\u007f\bb\u0005\u0012\f\tg\u0011\u000f\u0017\u001b\u001a\u0004\u000f\f\u001d\u0004\u000f\u001c\u001e\b\u0002\u0018\u001a\u001c\u001d{\f}\u0018\u0012\u0017/B)\"5):4(#0&M:O!?R23(\"_$W*)5@9.-\u00ca\u00d0\u00d2\u00d8\u00c6\u00cc\u00c6\u00c3\u00d8\u00aa\u00cc\u00d9\u00ad\u00dc\u00d0\u00de\u00d4\u00da\u00d4\u00c2\u00bd\u00a8\u00a7\u00bf\u00b2\u00ba\u00a8\u00bc\u00cd\u00b4\u00cf\u00d7\u00ea\u00e6\u0083\u00e3\u00eb\u00e2\u0087\u00f4\u0087\u00ed\u00e5\u00f0\u00f4\u008e\u00e8\u00fd\u0091\u0100\u00e8\u0100\u00f9\u0096\u00fd\u00f9\u00f2\u00f8\u009b\u00f2\u00ff\u00ee\u00f4\u00e1\u008f\u008f\u0087\u0087\u00e5\u0092\u0089\u00e8\u0088\u0088\u00eb\u00a0\u0083\u00e4\u0088\u008c\u0090\u00f2\u00f0\u00f4\u0081\u00fc\u0099\u0099\u009d\u009d\u0086\u00fc\u0097\u0093\u0098\u0092\u00c1\u00b7\u00a5\u00bd\u00ab\u00ab\u00a3\u00a3\u00b8\u00a9\u00aa\u00c0\u00a6\u00a3\u00a1\u00d0\u00b2\u00d2\u00be\u00be\u00d5\u00b5\u00d9\u00ba\u00b8\u00be\u00c0\u00b3\u00b9\u00de\u00c4\u00e0\u0155\u0150\u012d\u014e\u0146\u0149\u0144\u0159\u0129\u015f\u0143\u014f\u015f\u0149\u012f\u0160\u013f\u0159\u0142\u0157\u015b\u0152\u0154\u0154\u0139\u0125\u013b\u013d\u0153\u013b\u013f\u015f\u016f\u0166\u0103\u0174\u010b\u0176\u0170\u016f\u016d\u010a\u0118\u010c\u0170\u0163\u0170\u0164\u0176\u0163\u0172\u0177\u011d\u017c\u0164\u017c\u0175\u0171\u017d\u0114\u0104"))
	    	.append(PrivaVelDAO.A_B_C_D("-\"&nrjk!\"&+\\#^HGU93S[R7UXYW_P_\\8u\u0010mcjaz\f\t\u000fE_AB\n\u0007\u0011\r\u0013q|u{sl{\u0080\u0014sist\n\bk}"))
	    	.append(PrivaVelDAO.A_B_C_D("-\"&%.*'!g}gh,%/O_V3S;UVDRWUSY>$@ "))
	    	.append(PrivaVelDAO.A_B_C_D("!AMH%V)F^[DFJ_^\\JBX[Q6,8\\W\\XZO^[\tpxpima\u0010\u0018"))
	    	.append(PrivaVelDAO.A_B_C_D(""))
	    	.append(PrivaVelDAO.A_B_C_D("-\"&nrjk!\"&+\\#P\\]Z`XAHBPH^Q_3=]Q\\\u0001r\rtar\u0080xn\n\u0018\fpcpdvcrw\u001d|d|uq}\u0014\u0004"))
	    	.append(PrivaVelDAO.A_B_C_D("-\"&nrjk!\"&+\\#^K\\JBX;5UYT9J5IZPX\\\u0001\u001d\u0003alekc|kp\u0004cycdzx\u001b\r"))
	    	.append(PrivaVelDAO.A_B_C_D("-\"&nrjk!\"&+\\#_L^ZV<4V\\S8^BTIIO?8teoghr\u0007\u0017\tpyeb\u000ezjpb|mrntunnvj\u001dy\u0013 i\u0013\b\u0010\u0002\u0007\u0013h\f\t\u001a eso\u000f\u0004r\u0005\u0013\u0007\u0017\u001f\u0017\u000bq"))
	    	.append(PrivaVelDAO.A_B_C_D("!AR$RWDVBN',PM^\\9/3SH6AWK[S[O5"))
	    	.append(PrivaVelDAO.A_B_C_D("!AR$AMQOM*MZDA/LFQ_;5N7AQ]I_=Y1Pjig\u0004\u001a\u0006w\nyadp\rmal\u0011u\u001d~|rt\u007f}\u001a\b\u001cit\u0011r\u0002\r\b\u001de\u0005\t\u0004ib\u0010f\u0004\u001e\f\u001e\u0012\u0006\u001e\u0002\u0001\r\u0007\u0013ye{}\n{\u007f\u001f/&C'K+7#;)?%?NTP)`(!2(@4Y7)\\:T20\u00c6\u00d4\u00c4\u00d8\u00cc\u00d8\u00d3\u00df\u00d9\u00cd\u00ab\u00b7\u00ad\u00ab\u00cb\u00a9\u00b1\u00d1\u00dd\u00d8\u00b5\u00d1\u00b9\u00d9\u00c9\u00dd\u00c9\u00db\u00c9\u00d3\u00cd\u00c0\u009e\u0082\u00fb\u008e\u00e1\u00ed\u00f1\u00ef\u00ed\u008a\u00e6\u00fa\u008d\u00e9\u0081\u00e1\u00e1\u00f5\u00e1\u00f3\u00e1\u00fb\u00e5\u00e4\u00e2\u00ea\u0100\u009c\u0082\u009e\u009a\u00ee\u00e8\u00e2\u0084\u008e\u0081\u00e6\u0084\u00ea\u0088\u009a\u0090\u009a\u008e\u009a\u0082\u009e\u00f1\u0099\u009d\u00f4\u00fd\u0087\u0094\u009c\u009e\u009b\u008f\u00fc\u008f\u00f4\u008d\u0091\u00ad\u00a5\u00ac\u00a8\u00c5\u00a4\u00b5\u00a9\u00a6\u00ca\u00be\u00ae\u00b4\u00b9\u00be\u00ab\u00a3\u00af\u00a1\u00bd\u00b9\u00b1\u00d7\u00a6\u00d9\u00af\u00b3\u00bf\u00af\u00b9\u00df\u00ae\u012f\u0155\u0152\u0147\u0157\u014d\u0143\u0128\u0136\u012a\u0153\u0126\u015a\u015f\u014c\u015e\u015a\u0156\u013c\u013b\u013e")).toString();
		String accessFlag=(String)(dynamicDAO.queryForMap(sql,productID,PrivaVelDAO.A_B_C_D("").equals(processTypeID)?null:processTypeID,productDivID,operationType,operationObject,loginDivID,userID,businessTypeID).get(PrivaVelDAO.A_B_C_D("BCBGXWALJO")));
        if(accessFlag!=null && accessFlag.equals(PrivaVelDAO.A_B_C_D("Z"))){
        	return PrivaVelDAO.A_B_C_D("Oomg");
        }else{
        	return PrivaVelDAO.A_B_C_D("\u65e1\u6743\u6266\u8850\u6b61\u64c9\u4f5b");
        }
    }
	
	
	/**
	 * 获取尚未形成流程实例的项目信息
	 * @return List
	 */
	public List getNoPIProjectInfo(){
		String sql0=PrivaVelDAO.A_B_C_D("TEOGHR'THWJDN`']JCWSAQ;8@ADCF;8@]^\u0003\u0005\n\u0016\u0018\u000b\u0019\u0019\u000e\fn\u007f\u000fzzufxvbt\u0018\u007flvw\u001dzl\u007f\r");
		String viewDate=(String)dynamicDAO.queryForMap(sql0).get(PrivaVelDAO.A_B_C_D("WIHUAESC"));
		String sql=new StringBuffer(PrivaVelDAO.A_B_C_D("TEOGHR'X'ZYEFJ#0A@CB\\\\X[^:]JTQ?Mzs~twkmcl~\u000b|\r{gkcu\u0013~|b\u0017saqjpp\u001e\u0017m\u0006\u000e\b\u0001\u0011fxh\u000f\u001c\u0006\u0007m\u001b\t\u0011\u0001\u0004\u001e\u0011\u0012\u0007\u0006\t\u0012\u0018\n\u0010\u001e\u0014\u001e\u001bA)C5-!5#I!E)?)0<664(2VIKY.6%9=+;\u00a9\u00a7"))
		.append(viewDate)
		.append(PrivaVelDAO.A_B_C_D("(.#%^]`_&EH'IJ*'1Q]X5]9E^LT`=!?P\u000frqmnb\u0007ggn\u000bc\u0003p|}z\u0080xahbph~q\u007f\u001c\u0002\u001e\u001ap\u0013\u000ffd\u0006\f\u0003h\u0002h\u001b\u0010\u0019\u0015\u001f\u000bqmsu\u0017s\u0080x\u0018\f\u001f\u001f\u000f~\u001d\u0007A2M47+0$"))
		.append(PrivaVelDAO.A_B_C_D(""))
		.append(PrivaVelDAO.A_B_C_D(""))
		.append(PrivaVelDAO.A_B_C_D(""))
		.toString();
		return dynamicDAO.queryForList(sql);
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
		
		this.getSqlMapClientTemplate().update(PrivaVelDAO.A_B_C_D("daopXasDb\u0080_ehiaJc\u007f\u0080E|h~Ruwn_ey~kUE"), processInstance);
	}
	
	
	/**
	 * 获取状态表在当前区域下的状态值
	 * @param businessTypeID
	 * @param creatorDivID
	 * @return Map
	 */
	public Map getJbpmInitBusinessStateInfo(String businessTypeID,String creatorDivID){
		String sql=new StringBuffer(PrivaVelDAO.A_B_C_D("TEOGHR'X'L`YFDL]DFLDR]S<9J5IZPX\\\r\u0002m\u000ekkccbn\u0007\f}\u0004\u007fgzv\u0013vg{|\u0018p\u0080flos~{\u0014\u0013\u001e\u000b\u000b\u0017\u0013\u0007\u0007\u000b\u0010l\u001dn\u0005\u0001\u001a s\u0005\u0013\u000b\u0019\u0019\u001d\u001d{\u0016}\u0013\u0011\u0080/P3(.\"G[I:E<)%+P(:8\"2V'Z)14@]A_Y"))
	    .append(businessTypeID)
	    .append(PrivaVelDAO.A_B_C_D("(\"DNA&I*CL[GTDBLVYW4*62"))
	    .append(PrivaVelDAO.A_B_C_D(""))
	    .append(creatorDivID)
	    .append(PrivaVelDAO.A_B_C_D("("))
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
		String sql=new StringBuffer(PrivaVelDAO.A_B_C_D("TEOGHR'D'NPHJKP\\Z_]XRGV8ef;=5;?d]\u0002rwgwsv\u0001n\u0005pjblirf|}{}s\u001c\u0019v\u0080v|jw\u0018\u0005p\u0002\u0010\u0006\u0017\u0016\n\n\u0005\u0010cmgo~zr/0us\u0080qy\u0019\n|\u001e\u001f\u000b\u001700-#*!G\";'(LE?,$63'TT"))
	                     .append(linktransitionID)
	                     .append(PrivaVelDAO.A_B_C_D("(\"DQ%MC(O\\FG-J\\O]93Y5ZTRM:QUVT?Ig\u007fwrflvo}aff\rz\u000fa\u007f\u0012g\u001eahxzlqosttx|a}c\tk\r\u0003h\u0003\u0007\u0004\u0006m\u001b\t\u0011\u0015\u0015\u001f\u0017\u0014\u0015\u0003\u001f\u0018\u0018{ }\u0013\u0011\u0080%P'')!\"'=!&&&*OSQ3>391&5>R/V23);\u00c5\u00c5\u00cf\u00c7\u00c4\u00c5\u00d3\u00cf\u00c8\u00c8\u00a7\u00ac\u00c8\u00a4\u00c8\u00cc\u00ba")).toString();
		return dynamicDAO.queryForMap(sql);
	}
	
	
	/**
	 * 检查正在被流通表中没有审核通过的数目
	 * @param serID
	 * @param drawServID
	 * @return Map
	 */
	public Map getSubStateNoPassCount(String serID,String drawServID){
		String getDivBusinessStateNoPassSQL=new StringBuffer(PrivaVelDAO.A_B_C_D("TEOGHR'EJ[_$PC\\BE:9;5UF8]]ZSR]S8\u0012\u0012\f\u000b\u0005ev\blg\u0080fy\u007f\u000fjc\u007f\u0080\u0014dtjtrpfzjoxr\u0006\u0013\u0012\u001d\u0018\u0012\b\u0014\u000e\u0017\u001a\u001f\u000fn\u001a\b\u0016\u0004\u0018t\u0017\u0001\u0006\u001f\u0017\u001d\n\t\t\u0005\u000f\u001b*&C \u0019F64*>0#)NTPX"))
		     .append(serID)
		     .append(PrivaVelDAO.A_B_C_D("(\"DNA&VC[AO,2.*"))
		     .append(drawServID)
		     .append(PrivaVelDAO.A_B_C_D("("))
		     .toString();
		return dynamicDAO.queryForMap(getDivBusinessStateNoPassSQL);	
	}
	
	/**
	 * 获取业务录入初始化SQL（优先从数据库获取）
	 * @param businessTypeID
	 * @return String
	 */
	private final String getDivDataAtDeptInitSQLInWorkFlow(String businessTypeID){
		String operationSQL=(String)this.getSqlMapClientTemplate().queryForObject(PrivaVelDAO.A_B_C_D("hewHntCg}iL\u0080Ii\u007f|Z\u0080|hHE[_wOvjx\\sqX"), businessTypeID);
		if(operationSQL==null || operationSQL.trim().equals(PrivaVelDAO.A_B_C_D(""))){
			operationSQL=(String)(new DivDataAtDeptInitSQL()).getInitSQLMap().get(businessTypeID);
		}
		return operationSQL;
	}
}
