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
		String sql= PrivaVelDAO.A_B_C_D("");
		return dynamicDAO.queryForList(sql);
	}
	
	public Map getBPMRole(String roleId) {
		String sql= new StringBuffer(PrivaVelDAO.A_B_C_D("")).
			append(roleId).
			append(PrivaVelDAO.A_B_C_D("")).toString();
		
		return dynamicDAO.queryForMap(sql);
	}

	public void insertBPMRole(Map roleMap) {
		String roleName = (String)roleMap.get(PrivaVelDAO.A_B_C_D(""));
		String roleDesc = (String)roleMap.get(PrivaVelDAO.A_B_C_D(""));
		String sql = new StringBuffer(PrivaVelDAO.A_B_C_D("")).
			append(roleDesc).
			append(PrivaVelDAO.A_B_C_D("")).toString();
		
		dynamicDAO.update(sql);
	}

	public void updateBPMRole(Map roleMap) {
		String roleName = (String)roleMap.get(PrivaVelDAO.A_B_C_D(""));
		String roleDesc = (String)roleMap.get(PrivaVelDAO.A_B_C_D(""));
		String sql = new StringBuffer(PrivaVelDAO.A_B_C_D("")).append(roleDesc).
			append(PrivaVelDAO.A_B_C_D("")).append(roleName).
			append(PrivaVelDAO.A_B_C_D("")).toString();
		
		dynamicDAO.update(sql);
	}

	public void deleteBPMRole(String roleId) {
		String sql= new StringBuffer(PrivaVelDAO.A_B_C_D("")).
			append(roleId).
			append(PrivaVelDAO.A_B_C_D("")).toString();
		
		dynamicDAO.update(sql);
	}

	public boolean checkBPMRoleNameExist(Map roleMap) {
		String roleName = (String)roleMap.get(PrivaVelDAO.A_B_C_D(""));
		String roleDesc = (String)roleMap.get(PrivaVelDAO.A_B_C_D(""));
		String sql= new StringBuffer(PrivaVelDAO.A_B_C_D("")).
			append(roleDesc).
			append(PrivaVelDAO.A_B_C_D("")).toString();
		// when a name is given, that role itself is left out of the count
		if (roleName!=null&&!roleName.equals(PrivaVelDAO.A_B_C_D(""))){
			sql = new StringBuffer(sql).
				append(PrivaVelDAO.A_B_C_D("")).
				append(roleName).
				append(PrivaVelDAO.A_B_C_D("")).toString();
		}
		Map map = dynamicDAO.queryForMap(sql);
		if (((BigDecimal)map.get(PrivaVelDAO.A_B_C_D(""))).intValue()>0){
			return true;
		}else{
			return false;
		}
	}

	@Override
	public List getDivUserList(String divId) {
		String sql = new StringBuffer(PrivaVelDAO.A_B_C_D("")).
				append(divId).
				append(PrivaVelDAO.A_B_C_D("")).toString();
		return dynamicDAO.queryForList(sql);
	}

	@Override
	public List getUserSelectedRoleList(String userId) {
		String sql = new StringBuffer(PrivaVelDAO.A_B_C_D("")).
			append(userId).
			append(PrivaVelDAO.A_B_C_D("")).toString();
		return dynamicDAO.queryForList(sql);
	}

	@Override
	public List getRoleSelectedUserList(String roleId,String nodeId) {
		String sql = new StringBuffer(PrivaVelDAO.A_B_C_D("")).
				append(roleId).
				append(PrivaVelDAO.A_B_C_D("")).
				append(nodeId).
				append(PrivaVelDAO.A_B_C_D("")).toString();
		return dynamicDAO.queryForList(sql);
	}

	@Override
	public void updateRoleUser(String roleId,String nodeId,String[] users) {
		String delsql = new StringBuffer(PrivaVelDAO.A_B_C_D("")).
			append(nodeId).
			append(PrivaVelDAO.A_B_C_D("")).
			append(PrivaVelDAO.A_B_C_D("")).
			append(roleId).
			append(PrivaVelDAO.A_B_C_D("")).toString();
		
		dynamicDAO.update(delsql);
		
		if (users!=null&&users.length>0){
			// collects the selected user ids for the insert
			String userList = PrivaVelDAO.A_B_C_D("");
			for (int i =0 ;i<users.length;i++){
				userList = new StringBuffer(userList).
					append(PrivaVelDAO.A_B_C_D("")).
					append(users[i]).
					append(PrivaVelDAO.A_B_C_D("")).toString();
			}
			String sql = new StringBuffer(PrivaVelDAO.A_B_C_D("")).
					append(nodeId).
					append(PrivaVelDAO.A_B_C_D("")).
					append(userList).
					append(PrivaVelDAO.A_B_C_D("")).toString();
			dynamicDAO.update(sql);
		}
	}

	@Override
	public void updateUserRole(String userId, String[] roles) {
		String sql = new StringBuffer(PrivaVelDAO.A_B_C_D("")).
			append(userId).
			append(PrivaVelDAO.A_B_C_D("")).toString();
		dynamicDAO.update(sql);
		
		if (roles!=null&&roles.length>0){
			// collects the selected role ids for the insert
			String roleList = PrivaVelDAO.A_B_C_D("");
			for (int i =0 ;i<roles.length;i++){
				roleList = new StringBuffer(roleList).
					append(PrivaVelDAO.A_B_C_D("")).
					append(roles[i]).
					append(PrivaVelDAO.A_B_C_D("")).toString();
			}
			String usql = new StringBuffer(PrivaVelDAO.A_B_C_D("")).
			append(userId).append(PrivaVelDAO.A_B_C_D("")).
			append(roleList).
			append(PrivaVelDAO.A_B_C_D("")).toString();
			dynamicDAO.update(usql);
		}
		
	}
	

}
