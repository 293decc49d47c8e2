/*
 * Declares data access for roles and for links between users and roles: role create, read, update
 * and delete, a check for a taken name, division user lists and replacement of assignments.
 */
package com.ixvono.userRole.dao;

import java.util.List;
import java.util.Map;

public interface IUserRoleDAO {
	public List getBPMRoleList();
	public Map getBPMRole(String roleId);
	public void insertBPMRole(Map roleMap);
	public void updateBPMRole(Map roleMap);
	public void deleteBPMRole(String roleId);
	public boolean checkBPMRoleNameExist(Map roleMap);
	
	public List getDivUserList(String divId);
	public List getUserSelectedRoleList(String userId);
	public List getRoleSelectedUserList(String divId,String roleId);
	/**
	 * The iBATIS implementation runs one statement bound to roleId and divId, then a second one
	 * only when users is non-null and non-empty.
	 */
	public void updateRoleUser(String divId,String roleId,String[] users);
	public void updateUserRole(String userId,String[] roles);
}
