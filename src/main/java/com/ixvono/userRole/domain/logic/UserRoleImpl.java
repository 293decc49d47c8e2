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
		String imgfold = PrivaVelDAO.A_B_C_D("");
		
		List divList = getDivUserList(divId);
		
		StringBuffer xml = new StringBuffer(PrivaVelDAO.A_B_C_D(""));
		
		xml.append(PrivaVelDAO.A_B_C_D(""));
		xml.append(PrivaVelDAO.A_B_C_D(""));

		if (divList!=null&&divList.size()>0){
			for (int i=0;i<divList.size();i++){
				Map useMap = (Map)divList.get(i);
				String userid = (String)useMap.get(PrivaVelDAO.A_B_C_D(""));
				String username = (String)useMap.get(PrivaVelDAO.A_B_C_D(""));
				
				xml.
				append(new StringBuffer(PrivaVelDAO.A_B_C_D("")).append(userid).append(PrivaVelDAO.A_B_C_D("")).toString()).
					append(new StringBuffer(PrivaVelDAO.A_B_C_D("")).append(Tool.escapeForXML(username)).append(PrivaVelDAO.A_B_C_D("")).append(Tool.escapeForXML(username)).append(PrivaVelDAO.A_B_C_D("")).toString()).
					append(new StringBuffer(PrivaVelDAO.A_B_C_D("")).append(imgfold).append(PrivaVelDAO.A_B_C_D("")).append(userid).append(PrivaVelDAO.A_B_C_D("")).toString());
			}
			
		}
		xml.append(PrivaVelDAO.A_B_C_D(""));
		xml.append(PrivaVelDAO.A_B_C_D(""));
		return xml.toString();
	}
	
	public String getRoleXML(){
		String imgfold = PrivaVelDAO.A_B_C_D("");
		
		List divList = getBPMRoleList();
		
		StringBuffer xml = new StringBuffer(PrivaVelDAO.A_B_C_D(""));
		
		xml.append(PrivaVelDAO.A_B_C_D(""));
		xml.append(PrivaVelDAO.A_B_C_D(""));

		if (divList!=null&&divList.size()>0){
			for (int i=0;i<divList.size();i++){
				Map roleMap = (Map)divList.get(i);
				String roleId = (String)roleMap.get(PrivaVelDAO.A_B_C_D(""));
				String roleDesc = (String)roleMap.get(PrivaVelDAO.A_B_C_D(""));
				
				xml.append(new StringBuffer(PrivaVelDAO.A_B_C_D("")).append(roleId).append(PrivaVelDAO.A_B_C_D("")).toString()).
					append(new StringBuffer(PrivaVelDAO.A_B_C_D("")).append(Tool.escapeForXML(roleDesc)).append(PrivaVelDAO.A_B_C_D("")).append(Tool.escapeForXML(roleDesc)).append(PrivaVelDAO.A_B_C_D("")).toString()).
					append(new StringBuffer(PrivaVelDAO.A_B_C_D("")).append(imgfold).append(PrivaVelDAO.A_B_C_D("")).append(roleId).append(PrivaVelDAO.A_B_C_D("")).toString());
				
			}
			
		}
		xml.append(PrivaVelDAO.A_B_C_D(""));
		xml.append(PrivaVelDAO.A_B_C_D(""));
		return xml.toString();
	}

	@Override
	public List getUserSelectedRoleList(String userId) {
		return BPMUserRoleDAO.getUserSelectedRoleList(userId);
	}

	@Override
	public List getRoleSelectedUserList(String roleId,String nodeId) {
		return BPMUserRoleDAO.getRoleSelectedUserList(roleId,nodeId);
	}

	@Override
	public void updateRoleUser(String roleId,String nodeId,String[] users) {
		BPMUserRoleDAO.updateRoleUser(roleId,nodeId,users);
		
	}

	public void updateUserRole(String userId, String[] roles) {
		BPMUserRoleDAO.updateUserRole(userId,roles);
	}

}
