package com.ixvono.userRole.dao.ibatis;

import com.privavel.dao.ibatis.PrivaVelDAO;
import com.framework.dao.DynamicDAO;
import com.ixvono.userRole.dao.IUserRoleDAO;

import java.math.BigDecimal;
import java.util.List;
import java.util.Map;

import org.springframework.orm.ibatis.support.SqlMapClientDaoSupport;

public class UserRoleDAO extends SqlMapClientDaoSupport implements IUserRoleDAO{
	DynamicDAO dynamicDAO;   
	
	public DynamicDAO getDynamicDAO() {
		return dynamicDAO;
	}

	public void setDynamicDAO(DynamicDAO dynamicDAO) {
		this.dynamicDAO = dynamicDAO;
	}

	public List getBPMRoleList() {
		String sql= PrivaVelDAO.A_B_C_D("TEOGHR'VHFPCI.P]14a}yq`t;6;JTR\\Rbmh\u0004fw\u0007\u0006[GGOiI^M\u0013\u0012ub|y\u0017a\u007fgiuqy\u001fq\u0013\u0006\b\u0012e\b h\u0005\r\u0005\r\u0019\u0006g\u001e \u001e\u0018\u001b\u0011}{x\u000b\u0017\u0017\u001f\u0016\u001a");
		return dynamicDAO.queryForList(sql);
	}
	
	public Map getBPMRole(String roleId) {
		String sql= new StringBuffer(PrivaVelDAO.A_B_C_D("TEOGHR'VHFPCI.P]14a}yq`t;6;JTR\\Rbmh\u0004fw\u0007\u0006[GGOiI^M\u0013\u0012ub|y\u0017a\u007fgiuqy\u001fi\t\u0005\u0011\u0007e\u0018\n\f\u000e\u0001\u000flrn")).
			append(PrivaVelDAO.A_B_C_D("@")).toString();
		
		return dynamicDAO.queryForMap(sql, roleId);
	}

	public void insertBPMRole(Map roleMap) {
		String roleId = (String)roleMap.get(PrivaVelDAO.A_B_C_D("soogNB"));
		String roleDesc = (String)roleMap.get(PrivaVelDAO.A_B_C_D("soogKelc"));
		String sql = new StringBuffer(PrivaVelDAO.A_B_C_D("JPRGWR'OG^F,\\LR^`^X4=HZ\\^Q_8=PRTfpdob\r\u0007unfpiy\u000enodf\u001bq|u{sl{\u0080\u0014r}g\u0018\u0004\u0001\u0012\u0018m\u0018\n\f\u000e\u0001\u000fl\u000e\u001fo\u0007\u001f\u0006|{yvg\u007fys{k}\u001d\u000e\u00807!1!-%5P[ZDCAN")).
			append(PrivaVelDAO.A_B_C_D("@\"ERLI'QOWYEAI")).toString();
		
		dynamicDAO.update(sql, roleDesc);
	}

	public void updateBPMRole(Map roleMap) {
		String roleId = (String)roleMap.get(PrivaVelDAO.A_B_C_D("soogNB"));
		String roleDesc = (String)roleMap.get(PrivaVelDAO.A_B_C_D("soogKelc"));
		String sql = new StringBuffer(PrivaVelDAO.A_B_C_D("VRGCQA'QOWYEAI/]VF3B\\ZTZZU`<\">")).
			append(PrivaVelDAO.A_B_C_D("@\"VLBXD([GGOFJ/31")).
			append(PrivaVelDAO.A_B_C_D("@")).toString();
		
		dynamicDAO.update(sql, roleDesc, roleId);
	}

	public void deleteBPMRole(String roleId) {
		String sql= new StringBuffer(PrivaVelDAO.A_B_C_D("EEOGQA'B[GH,\\LR^`^X4D^TF^:IUQYX\\\u0001\u001d\u0003")).
			append(PrivaVelDAO.A_B_C_D("@")).toString();
		
		dynamicDAO.update(sql, roleId);
	}

	public boolean checkBPMRoleNameExist(Map roleMap) {
		String roleId = (String)roleMap.get(PrivaVelDAO.A_B_C_D("soogNB"));
		String roleDesc = (String)roleMap.get(PrivaVelDAO.A_B_C_D("soogKelc"));
		String sql= new StringBuffer(PrivaVelDAO.A_B_C_D("TEOGHR'EJ[_$PC\\BE:9;5UF8]]ZSR]S8\u0012\u0012\f\u000b\u0005ev\b\u000bH`G\u000f\u000ei~\u0080}\u0013eskeyu}\u001bmuym{a\u0014\u000e\u0010\u0002\f\b\u000b\u000ejxl")).
			append(PrivaVelDAO.A_B_C_D("@")).toString();
		Object[] args = {roleDesc};
		// when an id is given, that role itself is left out of the count
		if (roleId!=null&&!roleId.equals(PrivaVelDAO.A_B_C_D(""))){
			sql = new StringBuffer(sql).
				append(PrivaVelDAO.A_B_C_D("!AMH%XJLNAO,14/")).
				append(PrivaVelDAO.A_B_C_D("@")).toString();
			args = new Object[]{roleDesc, roleId};
		}
		Map map = dynamicDAO.queryForMap(sql, args);
		if (((BigDecimal)map.get(PrivaVelDAO.A_B_C_D("oup"))).intValue()>0){
			return true;
		}else{
			return false;
		}
	}

	@Override
	public List getDivUserList(String divId) {
		String sql = new StringBuffer(PrivaVelDAO.A_B_C_D("TEOGHR'S\\MYCI.P]14harh\u0080t;6;OPYMRbmh\u0004fw\u0007\u0006^[PZCMDK\u0013\u0012ub|y\u0017ebkfopym \u0018\n\b\u0012\u0002f\n\u0016\u0010\u0001\u000flrn")).
				append(PrivaVelDAO.A_B_C_D("@\"NRAAU(KQ+_`I]GU")).toString();
		return dynamicDAO.queryForList(sql, divId);
	}

	@Override
	public List getUserSelectedRoleList(String userId) {
		String sql = new StringBuffer(PrivaVelDAO.A_B_C_D("TEOGHR'V'\\FHJEK0RC32~r5<9L5JTR\\Rbmh\u0004fw\u0007\u0006GIHO\u000f\u0002\u000fmrcx\u0014d~tz\u0019mi\u0016jo|n\n\u0006c\u000b\u0018f\t\u0013\u0005\u0006k \u0005\t\u0001px vt\u0012\u001a\u0006\u0013y\u007f\u0004}}\u0019\u0011\u001cA!2DG\r\u00165\u000e\u0006\u0010\t\u0019\t\u000bNQ8!=:V\"2(,68:^-`\u00cd\u00c5\u00c5\u00d8\u00a5\u00d0\u00ca\u00cf\u00c7\u00aa\u00de\u00ce\u00d4\u00d9\u00de\u00cb\u00c3\u00cf\u00c1\u00dd\u00d9\u00d1\u00b7\u00c3\u00cb\u00ba\u00d6\u00d6\u00bd\u00c9\u00cd\u00b2\u00f3\u00ef\u00ef\u00e7\u00ee\u00e2\u0087\u009b\u0089\u00fc\u0085\u00fa\u00e4\u00e2\u00ec\u00e7\u00f5\u0092\u00f4\u00fe\u00f1\u0096\u00e4\u00e6\u0097\u00ed\u00ea\u00ff\u00ef\u00f5\u00fb\u00a0\u00fe\u00e2")).
			append(PrivaVelDAO.A_B_C_D("@\"NRAAU(KQ+HJDJ\\Y:A>G[[SR^48=P1Npnhka")).toString();
		return dynamicDAO.queryForList(sql, userId);
	}

	@Override
	public List getRoleSelectedUserList(String divId,String roleId) {
		String sql = new StringBuffer(PrivaVelDAO.A_B_C_D("TEOGHR'S']ZO_EK0RC32~r5<9M5OPYMRbmh\u0004fw\u0007\u0006GIHO\u000f\u0002\u000fmrcx\u0014d~tz\u0019mi\u0016jo|n\n\u0006c\u000b\u0018f\t\u0013\u0005\u0006k \u0005\t\u0001px vt\u0012\u001a\u0006\u0013y\u007f\u0004}}\u0019\u0011\u001cA!2DG\r\u00165\u000e\u0006\u0010\t\u0019\t\u000bNQ8!=:V_%>6@9)^,-\u00c6\u00d4\u00cc\u00c8\u00a9\u00a6\u00d4\u00d5\u00ce\u00dc\u00c5\u00cb\u00c2\u00c9\u00af\u00ca\u00c3\u00df\u00e0\u00b4\u00c8\u00cd\u00c6\u00c9\u00ce\u00cb\u00e0\u00ca\u00bd\u00cb\u00d7\u00db\u00f3\u00e5\u0083\u00ed\u00f7\u00e3\u00f0\u00e4\u0089\u0095\u008b")).
				append(PrivaVelDAO.A_B_C_D("@)#W%JDB]*AEFD/YWOHARHJFXV`<JP?Qo\u0002xr\u000bqvc{ao\f\u0012\u000e|\u0002fcxb~r\u0017ww~\u001boo\u0014mq\r\u0005\f\beyg")).
				append(PrivaVelDAO.A_B_C_D("@\"NRAAU(KQ+_#Y^KCYW")).toString();
		return dynamicDAO.queryForList(sql, divId, roleId);
	}

	@Override
	public void updateRoleUser(String divId,String roleId,String[] users) {
		String delsql = new StringBuffer(PrivaVelDAO.A_B_C_D("EEOGQA'B[GH,\\LR[DUAMG[[S9OS_OY?Npnhka\u0006\u001c\b")).
			append(PrivaVelDAO.A_B_C_D("@")).
			append(PrivaVelDAO.A_B_C_D("!AMH%QVC[AO,FD/(DU_WXB7CL]ISY>YNpm\u0003q~wzs|my\f|fl~v\u0012~bt}s\u0018\u0006\u001a")).
			append(PrivaVelDAO.A_B_C_D("@)")).toString();
		
		dynamicDAO.update(delsql, roleId, divId);
		
		if (users!=null&&users.length>0){
			// collects the selected user ids for the insert
			String userList = PrivaVelDAO.A_B_C_D("('");
			Object[] args = new Object[users.length + 1];
			args[0] = roleId;
			for (int i =0 ;i<users.length;i++){
				userList = new StringBuffer(userList).
					append(PrivaVelDAO.A_B_C_D("-")).
					append(PrivaVelDAO.A_B_C_D("@")).toString();
				args[i + 1] = users[i];
			}
			String sql = new StringBuffer(PrivaVelDAO.A_B_C_D("JPRGWR'OG^F,\\LR[DUAMG[[S92PIZPX\\\r\u0002qmiapd\u0002\nzoain|\u0011ebwg}s\u001c\u0019")).
					append(PrivaVelDAO.A_B_C_D("@\"ERLI'UR[V_`I]0HZXBR6DE^LT`=UQ@\t")).
					append(userList).
					append(PrivaVelDAO.A_B_C_D("*")).toString();
			dynamicDAO.update(sql, args);
		}
	}

	@Override
	public void updateUserRole(String userId, String[] roles) {
		String sql = new StringBuffer(PrivaVelDAO.A_B_C_D("EEOGQA'B[GH,\\LR[DUAMG[[S9OS_OY?Kteqka\u0006\u001c\b")).
			append(PrivaVelDAO.A_B_C_D("@")).toString();
		dynamicDAO.update(sql, userId);
		
		if (roles!=null&&roles.length>0){
			// collects the selected role ids for the insert
			String roleList = PrivaVelDAO.A_B_C_D("('");
			Object[] args = new Object[roles.length + 1];
			args[0] = userId;
			for (int i =0 ;i<roles.length;i++){
				roleList = new StringBuffer(roleList).
					append(PrivaVelDAO.A_B_C_D("-")).
					append(PrivaVelDAO.A_B_C_D("@")).toString();
				args[i + 1] = roles[i];
			}
			String usql = new StringBuffer(PrivaVelDAO.A_B_C_D("JPRGWR'OG^F,\\LR[DUAMG[[S92PIZPX\\\r\u0002qmiapd\u0002\nzoain|\u0011")).
			append(PrivaVelDAO.A_B_C_D("@.#RLJDOM*MZDA/YWOA]YQ7AQ]I_=PRTfig\u0004nl\u0007\u0010")).
			append(roleList).
			append(PrivaVelDAO.A_B_C_D("*")).toString();
			dynamicDAO.update(usql, args);
		}
		
	}
	

}
