package com.ixvono.userRole.domain.logic;

import com.privavel.dao.ibatis.PrivaVelDAO;
import com.framework.common.utils.Tool;
import com.ixvono.userRole.dao.IUserRoleDAO;

import java.util.List;
import java.util.Map;

public class UserRoleImpl implements UserRoleFacade {
	IUserRoleDAO BPMUserRoleDAO;

	public IUserRoleDAO getBPMUserRoleDAO() {
		return BPMUserRoleDAO;
	}

	public void setBPMUserRoleDAO(IUserRoleDAO bpmUserRoleDAO) {
		BPMUserRoleDAO = bpmUserRoleDAO;
	}
	
	public List getBPMRoleList(){ 
		return BPMUserRoleDAO.getBPMRoleList(); 
	}

	public Map getBPMRole(String roleId) {
		return BPMUserRoleDAO.getBPMRole(roleId);
	}

	public void insertBPMRole(Map roleMap) {
		BPMUserRoleDAO.insertBPMRole(roleMap);
	}

	public void updateBPMRole(Map roleMap) {
		BPMUserRoleDAO.updateBPMRole(roleMap);
	}

	public void deleteBPMRole(String roleId) {
		BPMUserRoleDAO.deleteBPMRole(roleId);
	}

	public boolean checkBPMRoleNameExist(Map roleMap) {
		return BPMUserRoleDAO.checkBPMRoleNameExist(roleMap);
	}

	public List getDivUserList(String divId) {
		return BPMUserRoleDAO.getDivUserList(divId);
	}
	
	public String getDivUserXML(String divId){
		String nodeImage = PrivaVelDAO.A_B_C_D("medf+cpb");
		
		List divList = getDivUserList(divId);
		
		StringBuffer xml = new StringBuffer(PrivaVelDAO.A_B_C_D("=?{oi&qc{{dec1-??\"14r|vy}qu}\"@Z^l\u0004\u001e\u001e"));
		
		xml.append(PrivaVelDAO.A_B_C_D("=vqgb&pd6,;*3"));
		xml.append(PrivaVelDAO.A_B_C_D("=iwgj&pd6,yedz-0eukh*8\u753f\u6221;:vlzt$>\u0012\u0004\u001d"));

		if (divList!=null&&divList.size()>0){
			for (int i=0;i<divList.size();i++){
				Map userMap = (Map)divList.get(i);
				String userid = (String)userMap.get(PrivaVelDAO.A_B_C_D("vshrnb"));
				String username = (String)userMap.get(PrivaVelDAO.A_B_C_D("vshrkelc"));
				
				xml.
				append(new StringBuffer(PrivaVelDAO.A_B_C_D("=iwgj&pd6,")).append(userid).append(PrivaVelDAO.A_B_C_D("#")).toString()).
					append(new StringBuffer(PrivaVelDAO.A_B_C_D("!vh|q9%")).append(Tool.escapeForXML(username)).append(PrivaVelDAO.A_B_C_D("#\"wmljsoy5)")).append(Tool.escapeForXML(username)).append(PrivaVelDAO.A_B_C_D("#")).toString()).
					append(new StringBuffer(PrivaVelDAO.A_B_C_D("!ip4:(")).append(nodeImage).append(PrivaVelDAO.A_B_C_D("#@?wxaudj~l,cmdk.4hby8)Cl}iJtr|NJGKX\u000bBJ\u0019OFLM\u0012Y^KC\u0018T_E\u000fG\u007f]\u0005")).append(userid).append(PrivaVelDAO.A_B_C_D("=/xqbxcg}i58$e{k~0")).toString());
			}
			
		}
		xml.append(PrivaVelDAO.A_B_C_D("=/lxbi9"));
		xml.append(PrivaVelDAO.A_B_C_D("=/wrba9"));
		return xml.toString();
	}
	
	public String getRoleXML(){
		String nodeImage = PrivaVelDAO.A_B_C_D("medf+cpb");
		
		List roleList = getBPMRoleList();
		
		StringBuffer xml = new StringBuffer(PrivaVelDAO.A_B_C_D("=?{oi&qc{{dec1-??\"14r|vy}qu}\"@Z^l\u0004\u001e\u001e"));
		
		xml.append(PrivaVelDAO.A_B_C_D("=vqgb&pd6,;*3"));
		xml.append(PrivaVelDAO.A_B_C_D("=iwgj&pd6,yedz-0eukh*8\u89c5\u8266;:vlzt$>\u0012\u0004\u001d"));

		if (roleList!=null&&roleList.size()>0){
			for (int i=0;i<roleList.size();i++){
				Map roleMap = (Map)roleList.get(i);
				String roleId = (String)roleMap.get(PrivaVelDAO.A_B_C_D("soogNb"));
				String roleDesc = (String)roleMap.get(PrivaVelDAO.A_B_C_D("soogAave"));
				
				xml.append(new StringBuffer(PrivaVelDAO.A_B_C_D("=iwgj&pd6,")).append(roleId).append(PrivaVelDAO.A_B_C_D("#")).toString()).
					append(new StringBuffer(PrivaVelDAO.A_B_C_D("!vh|q9%")).append(Tool.escapeForXML(roleDesc)).append(PrivaVelDAO.A_B_C_D("#\"wmljsoy5)")).append(Tool.escapeForXML(roleDesc)).append(PrivaVelDAO.A_B_C_D("#")).toString()).
					append(new StringBuffer(PrivaVelDAO.A_B_C_D("!ip4:(")).append(nodeImage).append(PrivaVelDAO.A_B_C_D("#@?wxaudj~l,cmdk.4hby8)Cl}iJtr|NJGKX\u000bBJ\u0019OFLM\u0012`BDV\u0018T_E\u000fG\u007f]\u0005")).append(roleId).append(PrivaVelDAO.A_B_C_D("=/xqbxcg}i58$e{k~0")).toString());
				
			}
			
		}
		xml.append(PrivaVelDAO.A_B_C_D("=/lxbi9"));
		xml.append(PrivaVelDAO.A_B_C_D("=/wrba9"));
		return xml.toString();
	}

	@Override
	public List getUserSelectedRoleList(String userId) {
		return BPMUserRoleDAO.getUserSelectedRoleList(userId);
	}

	@Override
	public List getRoleSelectedUserList(String divId,String roleId) {
		return BPMUserRoleDAO.getRoleSelectedUserList(divId,roleId);
	}

	@Override
	public void updateRoleUser(String divId,String roleId,String[] users) {
		BPMUserRoleDAO.updateRoleUser(divId,roleId,users);
		
	}

	public void updateUserRole(String userId, String[] roles) {
		BPMUserRoleDAO.updateUserRole(userId,roles);
	}

}
