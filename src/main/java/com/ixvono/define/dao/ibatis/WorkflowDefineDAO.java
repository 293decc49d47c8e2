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
import java.util.ArrayList;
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
				PrivaVelDAO.A_B_C_D("hewTwkfc|{Ookeak]ybh"), pd);
	}

	public List getProcessDefineDivList(ProcessDefinition pd) {
		return this.getSqlMapClientTemplate().queryForList(
				PrivaVelDAO.A_B_C_D("hewTwkfc|{OokeakUye`~gc"), pd);
	}

	public ProcessDefinition getProcessDefine(String processDefineID) {
		ProcessDefinition pd = (ProcessDefinition) this
				.getSqlMapClientTemplate().queryForObject(
						PrivaVelDAO.A_B_C_D("hewTwkfc|{Ookeak"), processDefineID);

		return pd;
	}

	public String getProcessDefineXML(String processDefineID) {
		ProcessDefinition pd = (ProcessDefinition) this
				.getSqlMapClientTemplate().queryForObject(
						PrivaVelDAO.A_B_C_D("hewTwkfc|{OokeakI]_"), processDefineID);

		return pd.getPdXML();
	}

	public void insertProcessDefine(ProcessDefinition pd) {
		this.getSqlMapClientTemplate().insert(PrivaVelDAO.A_B_C_D("jprgwrWvhkpy\u0080Jljz\u0080x"), pd);
	}

	public void updateProcessDefine(ProcessDefinition pd) {
		this.getSqlMapClientTemplate().update(PrivaVelDAO.A_B_C_D("vrgcqaWvhkpy\u0080Jljz\u0080x"), pd);
	}

	public void updateProcessDefineHTML(ProcessDefinition pd) {

		this.getSqlMapClientTemplate().update(PrivaVelDAO.A_B_C_D("vrgcqaWvhkpy\u0080Jljz\u0080x\\AY["), pd);
		this.getSqlMapClientTemplate().update(PrivaVelDAO.A_B_C_D("vrgcqaWvhkpy\u0080Jljz\u0080xQv|awl"), pd);

	}

	public void deleteProcessDefine(String processDefineID) {
		this.getSqlMapClientTemplate().delete(PrivaVelDAO.A_B_C_D("eeogqaWvhkpy\u0080Jljz\u0080x"),
				processDefineID);
	}

	public String getIdentifyID() {
		return this.getSqlMapClientTemplate()
				.queryForObject(PrivaVelDAO.A_B_C_D("hewKaaitbptCI"),
						PrivaVelDAO.A_B_C_D(""))
				.toString();
	}

	public List getNodeList(String PDID) {
		return this.getSqlMapClientTemplate().queryForList(
				PrivaVelDAO.A_B_C_D("hewNlbdLb{\u007f"), PDID);
	}

	public Node getNodeInfo(String nodeID) {
		Node node = (Node) this.getSqlMapClientTemplate().queryForObject(
				PrivaVelDAO.A_B_C_D("hewNlbdOgpf"), nodeID);

		return node;
	}

	public void insertNodeInfo(Node node) {
		this.getSqlMapClientTemplate().insert(PrivaVelDAO.A_B_C_D("jprgwrIimmDfkc"),
				node);
	}

	public void updateNodeInfo(Node node) {
		this.getSqlMapClientTemplate().update(PrivaVelDAO.A_B_C_D("vrgcqaIimmDfkc"),
				node);
	}

	public void deleteNodeInfo(String nodeID) {
		this.getSqlMapClientTemplate().delete(PrivaVelDAO.A_B_C_D("eeogqaIimmDfkc"),
				nodeID);
	}

	public void updatePDDeploy(ProcessDefinition pd) {
		this.getSqlMapClientTemplate().update(PrivaVelDAO.A_B_C_D("vrgcqaWDMm{hdu"),
				pd);
	}

	public void updateProcessDefineXML(ProcessDefinition pd) {

		this.getSqlMapClientTemplate().update(PrivaVelDAO.A_B_C_D("vrgcqaWvhkpy\u0080Jljz\u0080xLZZ"),
				pd);
	}

	public void updateNodeDeploy(Node node) {
		this.getSqlMapClientTemplate().update(PrivaVelDAO.A_B_C_D("vrgcqaIimmOo}bbw"),
				node);
	}

	public boolean checkNOActionPI(String pdID) {
		StringBuffer sql = new StringBuffer(PrivaVelDAO.A_B_C_D("TEOGHR'EJ[_$PC\\BE:9;5UF8]]ZSR]S8\u0012\u0012\f\u000b\u0005ev\blh\u007f\fk\u0080bc\u0011|qdzkgfx{\u0080ipuqm\u0015\u0001\r\u0001\u0002f\u0010h\u0003\u0007\u0004\u0006m\u001b\t\u0011\u0001\u0004\u001e\u0011\u0012\u0007\u0006\t\u001d\u001d\u001d\u0013\u0013\u0019\u007f\u0010A/-D.L76(+09@*,*:@<(>;9)YE[9>/+X\u00d1\u00b0\u00c9\u00c2\u00d5\u00c9\u00da\u00d8\u00cd\u00c1\u00cf\u00ac\u00ce\u00df\u00af\u00ce\u00da\u00d7\u00dc\u00de\u00c1\u00bd\u00b7\u00c1\u00d1\u00dd\u00c9\u00df\u00bd\u00ce\u00b1\u00d0\u00e5\u00e9\u00e7\u0084\u009a\u0086\u009a"));
		sql.append(PrivaVelDAO.A_B_C_D("!AMH%M)CGNV,F_/BF^_"));

		Map map = dynamicDAO.queryForMap(sql.toString(), pdID);

		BigDecimal count = (BigDecimal) map.get(PrivaVelDAO.A_B_C_D("DPW"));

		if (count.intValue() > 0) {
			return false;
		}
		return true;
	}

	public List getTransitionList(String PDID) {
		return this.getSqlMapClientTemplate().queryForList(
				PrivaVelDAO.A_B_C_D("hewXweiub~decBh}e"), PDID);
	}

	public Transition getTransitionInfo(String transitionID) {
		Transition transition = (Transition) this.getSqlMapClientTemplate()
				.queryForObject(PrivaVelDAO.A_B_C_D("hewXweiub~decEaj\u0080"), transitionID);

		return transition;
	}

	public void insertTransitionInfo(Transition transition) {
		this.getSqlMapClientTemplate().insert(PrivaVelDAO.A_B_C_D("jprgwrSvjhzcyebbZ\u0080u}"),
				transition);
	}

	public void updateTransitionInfo(Transition transition) {
		this.getSqlMapClientTemplate().update(PrivaVelDAO.A_B_C_D("vrgcqaSvjhzcyebbZ\u0080u}"),
				transition);
	}

	public void deleteTransitionInfo(String transitionID) {
		this.getSqlMapClientTemplate().delete(PrivaVelDAO.A_B_C_D("eeogqaSvjhzcyebbZ\u0080u}"),
				transitionID);
	}

	public List getVariableList(ProcessDefinition pd) {

		return this.getSqlMapClientTemplate().queryForList(
				PrivaVelDAO.A_B_C_D("hewVfxpgkfpHf\u007f{"), pd);

	}

	// ----------------------业务状态维护方法-------------------

	// 得到业务状态列表
	public List getBusinessStateList(BusinessState businessState) {
		return this.getSqlMapClientTemplate().queryForList(
				PrivaVelDAO.A_B_C_D("hewBrwpjn{zYym{k]ybh"), businessState);

	}

	public BusinessState getBusinessStateInfo(String stateID) {
		BusinessState businessState = (BusinessState) this
				.getSqlMapClientTemplate().queryForObject(
						PrivaVelDAO.A_B_C_D("hewBrwpjn{zYym{kZ\u0080u}"), stateID);

		return businessState;
	}

	public void insertBusinessState(BusinessState businessState) {
		this.getSqlMapClientTemplate().insert(PrivaVelDAO.A_B_C_D("jprgwrEs|aeo\u0080\u007f^|rfx"),
				businessState);
		System.out.println(businessState.getStateID());
	}

	public void updateBusinessState(BusinessState businessState) {
		this.getSqlMapClientTemplate().update(PrivaVelDAO.A_B_C_D("vrgcqaEs|aeo\u0080\u007f^|rfx"),
				businessState);
	}

	public void deleteBusinessState(String stateID) {
		this.getSqlMapClientTemplate().delete(PrivaVelDAO.A_B_C_D("eeogqaEs|aeo\u0080\u007f^|rfx"),
				stateID);
	}

	public List getPackageList(String pdID) {
		return this.getSqlMapClientTemplate().queryForList(
				PrivaVelDAO.A_B_C_D("hewTfgngpmGc\u0080z"), pdID);
	}

	public BusinessPackage getPackageInfo(String packageID) {
		BusinessPackage businessPackage = (BusinessPackage) this
				.getSqlMapClientTemplate().queryForObject(
						PrivaVelDAO.A_B_C_D("hewTfgngpmDfkc"), packageID);

		return businessPackage;
	}

	public void insertPackage(BusinessPackage bp) {
		this.getSqlMapClientTemplate().insert(PrivaVelDAO.A_B_C_D("jprgwrWglclmj"),
				bp);
	}

	public void updatePackage(BusinessPackage bp) {
		this.getSqlMapClientTemplate().update(PrivaVelDAO.A_B_C_D("vrgcqaWglclmj"),
				bp);
	}

	public void deletePackage(String packageID) {
		this.getSqlMapClientTemplate().delete(PrivaVelDAO.A_B_C_D("eeogqaWglclmj"),
				packageID);
	}

	public List getPackageNodeList(BusinessPackage bp) {
		return this.getSqlMapClientTemplate().queryForList(
				PrivaVelDAO.A_B_C_D("hewTfgngpmEeiiCgdf"), bp);

	}

	public void insertPackageNode(BusinessPackage bp) {
		this.getSqlMapClientTemplate().delete(PrivaVelDAO.A_B_C_D("jprgwrWglclmjDblvVx\u0080rbt"),
				bp.getPackageID());

		this.getSqlMapClientTemplate().insert(PrivaVelDAO.A_B_C_D("jprgwrWglclmjDblv"),
				bp);
	}

	public void insertPDToType(String pdID, String[] typeIDS) {
		this.getSqlMapClientTemplate().delete(PrivaVelDAO.A_B_C_D("jprgwrWD]g_s}iKk}ugw"),
				pdID);
		if (typeIDS != null && typeIDS.length > 0) {
			for (int i = 0; i < typeIDS.length; i++) {
				PDToType pdToType = new PDToType();
				pdToType.setPdID(pdID);
				pdToType.setTypeID(typeIDS[i]);

				this.getSqlMapClientTemplate().insert(
						PrivaVelDAO.A_B_C_D("jprgwrWD]g_s}i"), pdToType);
			}
		}
	}

	public List getPackageProcessList(String packageID) {
		return this.getSqlMapClientTemplate().queryForList(
				PrivaVelDAO.A_B_C_D("hewTfgngpm[zdol}d^|aa"), packageID);

	}

	public void insertPackageProcess(BusinessPackage bp) {
		this.getSqlMapClientTemplate().insert(PrivaVelDAO.A_B_C_D("jprgwrWglclmj^}atuba"),
				bp);

	}

	public void deletePackageProcess(BusinessPackage bp) {
		this.getSqlMapClientTemplate()
				.delete(PrivaVelDAO.A_B_C_D("eeogqaWglclmj^}atuba"), bp.getPackageID());
	}

	// ---------------泳道维护方法------------------

	public List getSwimLaneList(String pdID) {
		return this.getSqlMapClientTemplate().queryForList(
				PrivaVelDAO.A_B_C_D("hewQtmlLjhpHf\u007f{"), pdID);

	}

	public SwimLane getSwimLaneInfo(String swimID) {
		SwimLane swimLane = (SwimLane) this.getSqlMapClientTemplate()
				.queryForObject(PrivaVelDAO.A_B_C_D("hewQtmlLjhpCclb"), swimID);

		return swimLane;
	}

	public void insertSwimLane(SwimLane swimLane) {
		this.getSqlMapClientTemplate().insert(PrivaVelDAO.A_B_C_D("jprgwrVqbeGkci"),
				swimLane);

	}

	public void updateSwimLane(SwimLane swimLane) {
		this.getSqlMapClientTemplate().insert(PrivaVelDAO.A_B_C_D("vrgcqaVqbeGkci"),
				swimLane);

	}

	public void deleteSwimLane(String swimID) {
		this.getSqlMapClientTemplate().delete(PrivaVelDAO.A_B_C_D("eeogqaVqbeGkci"),
				swimID);

	}

	public boolean checkSwimNameExist(SwimLane swimLane) {
		StringBuffer sql = new StringBuffer(PrivaVelDAO.A_B_C_D("TEOGHR'EJ[_$PC\\BE:9;5UF8]]ZSR]S8\u0012\u0012\f\u000b\u0005ev\blh\u007f\fk\u0080bc\u0011gumhc\u0080{uyu\u007f\u001dkw{\u0013\u0005c\u0014\u0001\r\u0003hvjv"));
		sql.append(PrivaVelDAO.A_B_C_D("!AMH%LHKN*8,4"));
		List args = new ArrayList();
		args.add(swimLane.getPdID());
		args.add(swimLane.getName());

		if (swimLane.getSwimLaneID() != null
				&& !swimLane.getSwimLaneID().equals(
						PrivaVelDAO.A_B_C_D(""))) {
			sql.append(PrivaVelDAO.A_B_C_D("!AMH%WROFFLFJEK0-03-"));
			args.add(swimLane.getSwimLaneID());

		}

		Map map = dynamicDAO.queryForMap(sql.toString(), args.toArray());

		BigDecimal count = (BigDecimal) map.get(PrivaVelDAO.A_B_C_D("DPW"));

		if (count.intValue() > 0) {
			return true;
		}
		return false;
	}

	// --------------------------- 业务节点动作方法------------------------

	public List getBusinessTypeList() {
		return this
				.getSqlMapClientTemplate()
				.queryForList(PrivaVelDAO.A_B_C_D("hewBrwpjn{z`v~lDzcg"),
						PrivaVelDAO.A_B_C_D("Z"));
	}

	public List getDelegationList(String pdID) {
		return this.getSqlMapClientTemplate().queryForList(
				PrivaVelDAO.A_B_C_D("hewHbjdaj~decBh}e"), pdID);
	}

	public List getNodeActionList(NodeAction nodeAction) {
		return this.getSqlMapClientTemplate().queryForList(
				PrivaVelDAO.A_B_C_D("hewNlbdGl~decBh}e"), nodeAction);
	}

	public List getBusinessNodeActionList(NodeAction nodeAction) {
		return this.getSqlMapClientTemplate().queryForList(
				PrivaVelDAO.A_B_C_D("hewBrwpjn{zFdjlOtf|}{Z\u0080em"), nodeAction);
	}

	public void insertNodeAction(NodeAction nodeAction) {
		this.getSqlMapClientTemplate().delete(PrivaVelDAO.A_B_C_D("jprgwrIimmLiyebbUu\u007fwaq"),
				nodeAction.getNodeID());

		String actionID = nodeAction.getActionID();
		if (actionID != null && actionID.length() > 2) {
			String[] temp = actionID.split(PrivaVelDAO.A_B_C_D("-"));
			if (temp != null && temp.length > 0) {

				for (int i = 0; i < temp.length; i++) {
					String[] actionTransition = temp[i]
							.split(PrivaVelDAO.A_B_C_D("\""));

					if (actionTransition != null) {
						NodeAction nodeActionTemp = new NodeAction();
						nodeActionTemp.setNodeID(nodeAction.getNodeID());
						nodeActionTemp.setActionID(actionTransition[0]);

						if (actionTransition.length == 2) {
							nodeActionTemp.setTransitionID(actionTransition[1]);
						}

						this.getSqlMapClientTemplate().insert(
								PrivaVelDAO.A_B_C_D("jprgwrIimmLiyebb"), nodeActionTemp);
					}

				}
			}
		}

	}

	public void deleteNodeAction(String nodeID) {
		this.getSqlMapClientTemplate().delete(PrivaVelDAO.A_B_C_D("eeogqaIimmLiyebb"),
				nodeID);

	}

	// ---------------------业务节点任务指派方法--------------------------
	public List getNodeTaskAssignList(String nodeID) {
		return this.getSqlMapClientTemplate().queryForList(
				PrivaVelDAO.A_B_C_D("hewNlbdTj{bK\u0080\u007fhi\u007f^|aa"), nodeID);
	}

	public void deleteNodeTaskAssign(String nodeID) {
		this.getSqlMapClientTemplate().delete(PrivaVelDAO.A_B_C_D("eeogqaIimm_k\u0080gP}dyv~"),
				nodeID);
	}

	public void insertNodeTaskAssign(String nodeID,
			List nodeTaskAssignList) {
		this.getSqlMapClientTemplate().delete(PrivaVelDAO.A_B_C_D("jprgwrIimm_k\u0080gP}dyv~Qq{sm}"),
				nodeID);

		if (nodeTaskAssignList != null) {
			for (int i = 0; i < nodeTaskAssignList.size(); i++) {

				TaskAssign taskAssign = (TaskAssign) nodeTaskAssignList.get(i);

				this.getSqlMapClientTemplate().insert(
						PrivaVelDAO.A_B_C_D("jprgwrIimm_k\u0080gP}dyv~"), taskAssign);
			}
		}

	}

	public List getTaskAssignDeptList(String deptID) {
		String sql = PrivaVelDAO.A_B_C_D("TEOGHR'DB`DP-M^03\u007fcwgucyk<7<YUIRbmh\u0004fw\u0007\u0006HZPZNZB^\u007fQ`W\u0017\u0016qfxu\u001bifob|\n\u0018\f\u0011\u000e\u000b\th\b\u001c\u000f\u000f\u001fn\r\u0017q\u0016\u001c\u0006\u001e\u0012");

		return dynamicDAO.queryForList(sql);
	}

	public List getTaskAssignRoleList(String deptID, String roleID) {

		StringBuffer sql = new StringBuffer(PrivaVelDAO.A_B_C_D("TEOGHR'VHFPCI.P]14~drhxdxl98=PRTfpdob\u0006hu\t\fF\\J`P\\`D}SZQ\u0015\u0018\u007flvw\u001dkya\u0013\u000f\u000f\u0007e\u0013\u000f\u0003\u001b\rk{mqo\u007f"));
		List args = new ArrayList();

		if (deptID != null) {
			sql.append(new StringBuffer(PrivaVelDAO.A_B_C_D("!AMH%.CO_AO,F_/BF^_4\\H7TRPT`=!?!"))
					.append(PrivaVelDAO.A_B_C_D("*"))
					.toString());
			args.add(deptID);
		}
		if (roleID != null) {
			sql.append(PrivaVelDAO.A_B_C_D("!OQHBX'FR*YEAIHL"));
		}

		return dynamicDAO.queryForList(sql.toString(), args.toArray());
	}

	public List getTaskAssignUserList(String deptID) {

		StringBuffer sql = new StringBuffer(PrivaVelDAO.A_B_C_D("TEOGHR'S\\MYCI.P]14~drhxdxl98=IN[spdob\u0006hu\t\fF\\J`P\\`D}SZQ\u0015\u0018\u007flvw\u001dohm \u0015\u0012\u0007\u0017f\u0012\u0010\u000e\u001c\u0010l\u0004 \n\u0007\u0015rptl"));
		sql.append(PrivaVelDAO.A_B_C_D("!OQHBX'FR*`YJ`HL"));

		return dynamicDAO.queryForList(sql.toString(), deptID);
	}

	public List getDivOrProTypeList(String type, String pdID) {
		String sql = PrivaVelDAO.A_B_C_D("");

		if (type.equals(PrivaVelDAO.A_B_C_D("QTN"))) {
			sql = new StringBuffer(PrivaVelDAO.A_B_C_D("TEOGHR'T'^T\\JEK0RC32amgsR^98=J1Lzrhnfid\bj{\u000b\nYU_K\u007fQ`W\u0017\u001a\u0017uzk\u0080\u001clv|ra\u0012m\u0014\u0001\r\u0003h\u0002\u001bk\u0006\u001a\u0002\u0003p\u0005\u001a\u0018\u001eus\u0019qy\u001d\u0017\t\u001a~z\u0007HB(.!F(5IL\u0004\u0019@\t\u0003\u000b\u0014\u0006\u0018\u0018WV1&85[)&/\"0\u00d3\u00cf\u00de\u00d8\u00de\u00d6\u00c4\u00a8\u00dd\u00aa\u00c7\u00cf\u00cb\u00da\u00af\u00c6\u00e0\u00d9\u00dd\u00b4\u00c4\u00d4\u00ca\u00c8\u00dd\u00c7\u00cf\u00c3\u00cd\u00d9\u00bf\u00d0\u0081\u00ef\u00ed\u0084\u00f5\u008c\u00f3\u00ff\u00f9\u00ed\u00e4\u00f0\u008d\u0091\u008f\u00fc\u009f\u00e6\u00ec\u00e4\u00f2\u00fd\u00f3\u0098\u00fa\u00f8\u00ff\u009c\u00ed\u0094\u00ef\u00fc\u008a\u0086\u00e3\u00ff\u00e5\u00fb"))
					.append(PrivaVelDAO.A_B_C_D("!OQHBX'FR*_&YU_KZV")).toString();
		} else {
			sql = new StringBuffer(PrivaVelDAO.A_B_C_D("TEOGHR'T'^T\\JEK0RC32amgsR^98=J1Lzrhnfid\bj{\u000b\nYU_K\u007fQ`W\u0017\u001a\u0017uzk\u0080\u001clv|ra\u0012m\u0014\u0001\r\u0003h\u0002\u001bk\u0006\u001a\u0002\u0003p\u0005\u001a\u0018\u001eus\u0019qy\u001d\u0017\t\u001a~z\u0007HB(.!F(5IL\u0004\u0019@\t\u0003\u000b\u0014\u0006\u0018\u0018WV1&85[)&/\"<\u00ca\u00d8\u00de\u00d8\u00de\u00d6\u00c4\u00a8\u00dd\u00aa\u00c7\u00cf\u00cb\u00da\u00af\u00c6\u00e0\u00d9\u00dd\u00b4\u00c4\u00d4\u00ca\u00c8\u00dd\u00c7\u00cf\u00c3\u00cd\u00d9\u00bf\u00d0\u0081\u00ef\u00ed\u0084\u00f5\u008c\u00f3\u00ff\u00f9\u00ed\u00e4\u00f0\u008d\u0091\u008f\u00fc\u009f\u00e6\u00ec\u00e4\u00f2\u00fd\u00f3\u0098\u00fa\u00f8\u00ff\u009c\u00ed\u0094\u00ef\u00fc\u008a\u0086\u00e3\u00ff\u00e5\u00fb"))
					.append(PrivaVelDAO.A_B_C_D("!OQHBX'FR*_&YU_KZV")).toString();
		}

		return dynamicDAO.queryForList(sql.toString(), pdID);
	}

	public Map getDivInfo(String divID) {
		StringBuffer sql = new StringBuffer(PrivaVelDAO.A_B_C_D("TEOGHR'DB`DP-M^03v|f^R5<9^TNS]T[\u0001ar\u0004\u0007BPRgIHO\u000f\u000ei~\u0080}\u0013angjtrptivsq \u0018\n\b\u0012\u0002f\u0003\u000f\u001f\u0001\u000flrnr"));

		return dynamicDAO.queryForMap(sql.toString(), divID);
	}

	public void syncCheckFlagSyncHandler(String pdID) {
		this.getSqlMapClientTemplate().delete(PrivaVelDAO.A_B_C_D("tymaHndedPgkl_xbtZt~qztf]}w\u007fiy"),
				pdID);

		Map oper = new HashMap();
		oper.put(PrivaVelDAO.A_B_C_D("dndqxLhkn"),
				PrivaVelDAO.A_B_C_D("djhapDkgp[tfpFpbu~xb"));
		oper.put(PrivaVelDAO.A_B_C_D("brsp~Gkg|{"), pdID);

		this.getSqlMapClientTemplate().insert(PrivaVelDAO.A_B_C_D("tymaHndedPgkl_xbtZt~qztf"),
				oper);

		this.getSqlMapClientTemplate().delete(PrivaVelDAO.A_B_C_D("tymaHndedPgkl_xbtZt~qztfLmy`zr|lF"),
				pdID);

		oper.put(PrivaVelDAO.A_B_C_D("dndqxLhkn"),
				PrivaVelDAO.A_B_C_D("djhapWtfOflm`uamYq}xyqe"));

		this.getSqlMapClientTemplate().insert(PrivaVelDAO.A_B_C_D("tymaHndedPgkl_xbtZt~qztf"),
				oper);

	}

}
