package com.ixvono.define.dao.ibatis;

import com.privavel.dao.ibatis.PrivaVelDAO;
import com.framework.dao.DynamicDAO;
import com.ixvono.common.beans.BusinessPackage;
import com.ixvono.common.beans.BusinessState;
import com.ixvono.common.beans.Node;
import com.ixvono.common.beans.NodeAction;
import com.ixvono.common.beans.PDToType;
import com.ixvono.common.beans.ProcessDefinition;
import com.ixvono.common.beans.SwimLane;
import com.ixvono.common.beans.TaskAssign;
import com.ixvono.common.beans.Transition;
import com.ixvono.define.dao.IWorkflowDefineDAO;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.orm.ibatis.support.SqlMapClientDaoSupport;

public class WorkflowDefineDAO extends SqlMapClientDaoSupport implements
		IWorkflowDefineDAO {

	DynamicDAO dynamicDAO;

	public DynamicDAO getDynamicDAO() {
		return dynamicDAO;
	}

	public void setDynamicDAO(DynamicDAO dynamicDAO) {
		this.dynamicDAO = dynamicDAO;
	}

	public List getProcessDefineList(ProcessDefinition pd) {
		return this.getSqlMapClientTemplate().queryForList(
				PrivaVelDAO.A_B_C_D(""), pd);
	}

	public List getProcessDefineDivList(ProcessDefinition pd) {
		return this.getSqlMapClientTemplate().queryForList(
				PrivaVelDAO.A_B_C_D(""), pd);
	}

	public ProcessDefinition getProcessDefine(String processDefineID) {
		ProcessDefinition pd = (ProcessDefinition) this
				.getSqlMapClientTemplate().queryForObject(
						PrivaVelDAO.A_B_C_D(""), processDefineID);

		return pd;
	}

	public String getProcessDefineXML(String processDefineID) {
		ProcessDefinition pd = (ProcessDefinition) this
				.getSqlMapClientTemplate().queryForObject(
						PrivaVelDAO.A_B_C_D(""), processDefineID);

		return pd.getPdXML();
	}

	public void insertProcessDefine(ProcessDefinition pd) {
		this.getSqlMapClientTemplate().insert(PrivaVelDAO.A_B_C_D(""), pd);
	}

	public void updateProcessDefine(ProcessDefinition pd) {
		this.getSqlMapClientTemplate().update(PrivaVelDAO.A_B_C_D(""), pd);
	}

	public void updateProcessDefineHTML(ProcessDefinition pd) {

		this.getSqlMapClientTemplate().update(PrivaVelDAO.A_B_C_D(""), pd);
		this.getSqlMapClientTemplate().update(PrivaVelDAO.A_B_C_D(""), pd);

	}

	public void deleteProcessDefine(String processDefineID) {
		this.getSqlMapClientTemplate().delete(PrivaVelDAO.A_B_C_D(""),
				processDefineID);
	}

	public String getIdentifyID() {
		return this.getSqlMapClientTemplate()
				.queryForObject(PrivaVelDAO.A_B_C_D(""),
						PrivaVelDAO.A_B_C_D(""))
				.toString();
	}

	public List getNodeList(String PDID) {
		return this.getSqlMapClientTemplate().queryForList(
				PrivaVelDAO.A_B_C_D(""), PDID);
	}

	public Node getNodeInfo(String nodeID) {
		Node node = (Node) this.getSqlMapClientTemplate().queryForObject(
				PrivaVelDAO.A_B_C_D(""), nodeID);

		return node;
	}

	public void insertNodeInfo(Node node) {
		this.getSqlMapClientTemplate().insert(PrivaVelDAO.A_B_C_D(""),
				node);
	}

	public void updateNodeInfo(Node node) {
		this.getSqlMapClientTemplate().update(PrivaVelDAO.A_B_C_D(""),
				node);
	}

	public void deleteNodeInfo(String nodeID) {
		this.getSqlMapClientTemplate().delete(PrivaVelDAO.A_B_C_D(""),
				nodeID);
	}

	public void updatePDDeploy(ProcessDefinition pd) {
		this.getSqlMapClientTemplate().update(PrivaVelDAO.A_B_C_D(""),
				pd);
	}

	public void updateProcessDefineXML(ProcessDefinition pd) {

		this.getSqlMapClientTemplate().update(PrivaVelDAO.A_B_C_D(""),
				pd);
	}

	public void updateNodeDeploy(Node node) {
		this.getSqlMapClientTemplate().update(PrivaVelDAO.A_B_C_D(""),
				node);
	}

	public boolean checkNOActionPI(String pdID) {
		StringBuffer sql = new StringBuffer(PrivaVelDAO.A_B_C_D(""));
		sql.append(pdID).append(PrivaVelDAO.A_B_C_D(""));

		Map map = (Map) dynamicDAO.queryForMap(sql.toString());

		BigDecimal count = (BigDecimal) map.get(PrivaVelDAO.A_B_C_D(""));

		if (count.intValue() > 0) {
			return false;
		}
		return true;
	}

	public List getTransitionList(String PDID) {
		return this.getSqlMapClientTemplate().queryForList(
				PrivaVelDAO.A_B_C_D(""), PDID);
	}

	public Transition getTransitionInfo(String transitionID) {
		Transition transition = (Transition) this.getSqlMapClientTemplate()
				.queryForObject(PrivaVelDAO.A_B_C_D(""), transitionID);

		return transition;
	}

	public void insertTransitionInfo(Transition transition) {
		this.getSqlMapClientTemplate().insert(PrivaVelDAO.A_B_C_D(""),
				transition);
	}

	public void updateTransitionInfo(Transition transition) {
		this.getSqlMapClientTemplate().update(PrivaVelDAO.A_B_C_D(""),
				transition);
	}

	public void deleteTransitionInfo(String transitionID) {
		this.getSqlMapClientTemplate().delete(PrivaVelDAO.A_B_C_D(""),
				transitionID);
	}

	public List getVariableList(ProcessDefinition pd) {

		return this.getSqlMapClientTemplate().queryForList(
				PrivaVelDAO.A_B_C_D(""), pd);

	}

	// ----------------------业务状态维护方法-------------------

	// 得到业务状态列表
	public List getBusinessStateList(BusinessState businessState) {
		return this.getSqlMapClientTemplate().queryForList(
				PrivaVelDAO.A_B_C_D(""), businessState);

	}

	public BusinessState getBusinessStateInfo(String stateID) {
		BusinessState businessState = (BusinessState) this
				.getSqlMapClientTemplate().queryForObject(
						PrivaVelDAO.A_B_C_D(""), stateID);

		return businessState;
	}

	public void insertBusinessState(BusinessState businessState) {
		this.getSqlMapClientTemplate().insert(PrivaVelDAO.A_B_C_D(""),
				businessState);
		System.out.println(businessState.getStateID());
	}

	public void updateBusinessState(BusinessState businessState) {
		this.getSqlMapClientTemplate().update(PrivaVelDAO.A_B_C_D(""),
				businessState);
	}

	public void deleteBusinessState(String stateID) {
		this.getSqlMapClientTemplate().delete(PrivaVelDAO.A_B_C_D(""),
				stateID);
	}

	public List getPackageList(String typeID) {
		return this.getSqlMapClientTemplate().queryForList(
				PrivaVelDAO.A_B_C_D(""), typeID);
	}

	public BusinessPackage getPackageInfo(String packageID) {
		BusinessPackage businessPackage = (BusinessPackage) this
				.getSqlMapClientTemplate().queryForObject(
						PrivaVelDAO.A_B_C_D(""), packageID);

		return businessPackage;
	}

	public void insertPackage(BusinessPackage bp) {
		this.getSqlMapClientTemplate().insert(PrivaVelDAO.A_B_C_D(""),
				bp);
	}

	public void updatePackage(BusinessPackage bp) {
		this.getSqlMapClientTemplate().update(PrivaVelDAO.A_B_C_D(""),
				bp);
	}

	public void deletePackage(String packageID) {
		this.getSqlMapClientTemplate().delete(PrivaVelDAO.A_B_C_D(""),
				packageID);
	}

	public List getPackageNodeList(BusinessPackage bp) {
		return this.getSqlMapClientTemplate().queryForList(
				PrivaVelDAO.A_B_C_D(""), bp);

	}

	public void insertPackageNode(BusinessPackage bp) {
		this.getSqlMapClientTemplate().delete(PrivaVelDAO.A_B_C_D(""),
				bp.getPackageID());

		this.getSqlMapClientTemplate().insert(PrivaVelDAO.A_B_C_D(""),
				bp);
	}

	public void insertPDToType(String pdID, String[] typeIDS) {
		this.getSqlMapClientTemplate().delete(PrivaVelDAO.A_B_C_D(""),
				pdID);
		if (typeIDS != null && typeIDS.length > 0) {
			for (int i = 0; i < typeIDS.length; i++) {
				PDToType pdToType = new PDToType();
				pdToType.setPdID(pdID);
				pdToType.setTypeID(typeIDS[i]);

				this.getSqlMapClientTemplate().insert(
						PrivaVelDAO.A_B_C_D(""), pdToType);
			}
		}
	}

	public List getPackageProcessList(String packageID) {
		return this.getSqlMapClientTemplate().queryForList(
				PrivaVelDAO.A_B_C_D(""), packageID);

	}

	public void insertPackageProcess(BusinessPackage bp) {
		this.getSqlMapClientTemplate().insert(PrivaVelDAO.A_B_C_D(""),
				bp);

	}

	public void deletePackageProcess(BusinessPackage bp) {
		this.getSqlMapClientTemplate()
				.delete(PrivaVelDAO.A_B_C_D(""), bp.getPackageID());
	}

	// ---------------泳道维护方法------------------

	public List getSwimLaneList(String pdID) {
		return this.getSqlMapClientTemplate().queryForList(
				PrivaVelDAO.A_B_C_D(""), pdID);

	}

	public SwimLane getSwimLaneInfo(String swimID) {
		SwimLane swimLane = (SwimLane) this.getSqlMapClientTemplate()
				.queryForObject(PrivaVelDAO.A_B_C_D(""), swimID);

		return swimLane;
	}

	public void insertSwimLane(SwimLane swimLane) {
		this.getSqlMapClientTemplate().insert(PrivaVelDAO.A_B_C_D(""),
				swimLane);

	}

	public void updateSwimLane(SwimLane swimLane) {
		this.getSqlMapClientTemplate().insert(PrivaVelDAO.A_B_C_D(""),
				swimLane);

	}

	public void deleteSwimLane(String swimID) {
		this.getSqlMapClientTemplate().delete(PrivaVelDAO.A_B_C_D(""),
				swimID);

	}

	public boolean checkSwimNameExist(SwimLane swimLane) {
		StringBuffer sql = new StringBuffer(PrivaVelDAO.A_B_C_D(""));
		sql.append(swimLane.getPdID()).append(PrivaVelDAO.A_B_C_D(""))
				.append(swimLane.getName())
				.append(PrivaVelDAO.A_B_C_D(""));

		if (swimLane.getSwimLaneID() != null
				&& !swimLane.getSwimLaneID().equals(
						PrivaVelDAO.A_B_C_D(""))) {
			sql.append(PrivaVelDAO.A_B_C_D(""))
					.append(swimLane.getSwimLaneID())
					.append(PrivaVelDAO.A_B_C_D(""));

		}

		Map map = (Map) dynamicDAO.queryForMap(sql.toString());

		BigDecimal count = (BigDecimal) map.get(PrivaVelDAO.A_B_C_D(""));

		if (count.intValue() > 0) {
			return true;
		}
		return false;
	}

	// --------------------------- 业务节点动作方法------------------------

	public List getBusinessTypeList() {
		return this
				.getSqlMapClientTemplate()
				.queryForList(PrivaVelDAO.A_B_C_D(""),
						PrivaVelDAO.A_B_C_D(""));
	}

	public List getDelegationList(String pdID) {
		return this.getSqlMapClientTemplate().queryForList(
				PrivaVelDAO.A_B_C_D(""), pdID);
	}

	public List getNodeActionList(NodeAction nodeAction) {
		return this.getSqlMapClientTemplate().queryForList(
				PrivaVelDAO.A_B_C_D(""), nodeAction);
	}

	public List getBusinessNodeActionList(NodeAction nodeAction) {
		return this.getSqlMapClientTemplate().queryForList(
				PrivaVelDAO.A_B_C_D(""), nodeAction);
	}

	public void insertNodeAction(NodeAction nodeAction) {
		this.getSqlMapClientTemplate().delete(PrivaVelDAO.A_B_C_D(""),
				nodeAction.getNodeID());

		String actionID = nodeAction.getActionID();
		if (actionID != null && actionID.length() > 2) {
			String[] temp = actionID.split(PrivaVelDAO.A_B_C_D(""));
			if (temp != null && temp.length > 0) {

				for (int i = 0; i < temp.length; i++) {
					String[] actionTransition = temp[i]
							.split(PrivaVelDAO.A_B_C_D(""));

					if (actionTransition != null) {
						NodeAction nodeActionTemp = new NodeAction();
						nodeActionTemp.setNodeID(nodeAction.getNodeID());
						nodeActionTemp.setActionID(actionTransition[0]);

						if (actionTransition.length == 2) {
							nodeActionTemp.setTransitionID(actionTransition[1]);
						}

						this.getSqlMapClientTemplate().insert(
								PrivaVelDAO.A_B_C_D(""), nodeActionTemp);
					}

				}
			}
		}

	}

	public void deleteNodeAction(String nodeID) {
		this.getSqlMapClientTemplate().delete(PrivaVelDAO.A_B_C_D(""),
				nodeID);

	}

	// ---------------------业务节点任务指派方法--------------------------
	public List getNodeTaskAssignList(String nodeID) {
		return this.getSqlMapClientTemplate().queryForList(
				PrivaVelDAO.A_B_C_D(""), nodeID);
	}

	public void deleteNodeTaskAssign(String nodeID) {
		this.getSqlMapClientTemplate().delete(PrivaVelDAO.A_B_C_D(""),
				nodeID);
	}

	public void insertNodeTaskAssign(String nodeID,
			List nodeTaskAssignList) {
		this.getSqlMapClientTemplate().delete(PrivaVelDAO.A_B_C_D(""),
				nodeID);

		if (nodeTaskAssignList != null) {
			for (int i = 0; i < nodeTaskAssignList.size(); i++) {

				TaskAssign taskAssign = (TaskAssign) nodeTaskAssignList.get(i);

				this.getSqlMapClientTemplate().insert(
						PrivaVelDAO.A_B_C_D(""), taskAssign);
			}
		}

	}

	public List getTaskAssignDeptList(String deptID) {
		String sql = PrivaVelDAO.A_B_C_D("");

		return dynamicDAO.queryForList(sql);
	}

	public List getTaskAssignRoleList(String deptID, String roleID) {

		StringBuffer sql = new StringBuffer(PrivaVelDAO.A_B_C_D(""));

		if (deptID != null) {
			sql.append(new StringBuffer(PrivaVelDAO.A_B_C_D(""))
					.append(deptID).append(PrivaVelDAO.A_B_C_D(""))
					.toString());
		}
		if (roleID != null) {
			sql.append(PrivaVelDAO.A_B_C_D(""));
		}

		return dynamicDAO.queryForList(sql.toString());
	}

	public List getTaskAssignUserList(String roleID) {

		StringBuffer sql = new StringBuffer(PrivaVelDAO.A_B_C_D(""));
		sql.append(roleID).append(PrivaVelDAO.A_B_C_D(""));

		return dynamicDAO.queryForList(sql.toString());
	}

	public List getDivOrProTypeList(String type, String pDivID) {
		String sql = PrivaVelDAO.A_B_C_D("");

		if (type.equals(PrivaVelDAO.A_B_C_D(""))) {
			sql = new StringBuffer(PrivaVelDAO.A_B_C_D("")).append(pDivID)
					.append(PrivaVelDAO.A_B_C_D("")).toString();
		} else {
			sql = new StringBuffer(PrivaVelDAO.A_B_C_D("")).append(pDivID)
					.append(PrivaVelDAO.A_B_C_D("")).toString();
		}

		return dynamicDAO.queryForList(sql.toString());
	}

	public Map getDivInfo(String divID) {
		StringBuffer sql = new StringBuffer(PrivaVelDAO.A_B_C_D(""));
		sql.append(divID).append(PrivaVelDAO.A_B_C_D(""));

		return dynamicDAO.queryForMap(sql.toString());
	}

	public void syncCheckFlagSyncHandler(String pdID) {
		this.getSqlMapClientTemplate().delete(PrivaVelDAO.A_B_C_D(""),
				pdID);

		Map oper = new HashMap();
		oper.put(PrivaVelDAO.A_B_C_D(""),
				PrivaVelDAO.A_B_C_D(""));
		oper.put(PrivaVelDAO.A_B_C_D(""), pdID);

		this.getSqlMapClientTemplate().insert(PrivaVelDAO.A_B_C_D(""),
				oper);

		this.getSqlMapClientTemplate().delete(PrivaVelDAO.A_B_C_D(""),
				pdID);

		oper.put(PrivaVelDAO.A_B_C_D(""),
				PrivaVelDAO.A_B_C_D(""));

		this.getSqlMapClientTemplate().insert(PrivaVelDAO.A_B_C_D(""),
				oper);

	}

}
