/*
 * Service contract over the role data access; besides passing role and assignment calls through,
 * it renders the role list and a division's users as XML strings.
 */
package com.ixvono.userRole.domain.logic;

import java.util.List;
import java.util.Map;

public interface UserRoleFacade {
	public List getBPMRoleList();
	public Map getBPMRole(String roleId);
	public void insertBPMRole(Map roleMap);
	public void updateBPMRole(Map roleMap);
	public void deleteBPMRole(String roleId);
	public boolean checkBPMRoleNameExist(Map roleMap);
	public List getDivUserList(String divId);
	/**
	 * UserRoleImpl adds one entry per row, built from its id and its XML-escaped description; a
	 * null or empty list yields only the fixed opening and closing text.
	 */
	public String getRoleXML();
	public String getDivUserXML(String divId);
	public List getUserSelectedRoleList(String userId);
	public List getRoleSelectedUserList(String divId,String roleId);
	public void updateRoleUser(String divId,String roleId,String[] users);
	public void updateUserRole(String userId, String[] roles);
}
