/*
 * Mutable description of one node in a process definition, stored in ProcessDefinition's nodes map
 * and read by its deleteObj. Besides its identity and settings, it carries String change-tracking
 * flags whose defaults come from PrivaVelDAO.A_B_C_D at construction, plus an untyped
 * taskAssignList. Three methods read only the first character of nodeType: two decide whether the
 * node kind has actions or task assignments, and one maps it to a display label.
 */
package com.ixvono.common.beans;

import com.privavel.dao.ibatis.PrivaVelDAO;

import java.util.List;

public class Node {
	String nodeID;
	String JBPM_nodeID;
	String pdID;
	String nodeType;
	String businessState;
	String leaveDelegation;
	String enterDelegation;
	String isAssignAgain;
	String isSuperior;
	String swimLaneID;
	String expandNodeID;
	String nodeName;
	/**
	 * ProcessDefinition.deleteObj compares isFromDB with PrivaVelDAO.A_B_C_D("Z") to decide
	 * between flagging this node as deleted and removing it from the map.
	 */
	String isFromDB=PrivaVelDAO.A_B_C_D("O");
	String isModified=PrivaVelDAO.A_B_C_D("O");
	String isDeleted=PrivaVelDAO.A_B_C_D("O");
	String nodeActions=PrivaVelDAO.A_B_C_D("('");
	String isActionModified=PrivaVelDAO.A_B_C_D("O");
	/**
	 * Raw List with no default, so it stays null until setTaskAssignList is called, and callers
	 * must cast its elements.
	 */
	List taskAssignList;
	String isTaskAssignModified=PrivaVelDAO.A_B_C_D("O");
	
	
	public List getTaskAssignList() {
		return taskAssignList;
	}
	public void setTaskAssignList(List taskAssignList) {
		this.taskAssignList = taskAssignList;
	}
	public String getIsTaskAssignModified() {
		return isTaskAssignModified;
	}
	public void setIsTaskAssignModified(String isTaskAssignModified) {
		this.isTaskAssignModified = isTaskAssignModified;
	}
	/**
	 * Returns true only when nodeType starts with T, S or E, so "T1" gives true and "F" gives
	 * false. nodeType must be set and non-empty, because charAt(0) is read without a check.
	 */
	public boolean hasActionList() {
		switch(nodeType.charAt(0)){
			case 'T':
				return true;
			case 'S':
				return true;
			case 'E':
				return true;
		 }
		return false;
	}
	/**
	 * Uses the same T, S or E test as hasActionList, so the two always agree; change them
	 * together.
	 */
	public boolean hasTaskAssignList() {
		switch(nodeType.charAt(0)){
			case 'T':
				return true;
			case 'S':
				return true;
			case 'E':
				return true;
		 }
		return false;
	}
	
	public String getNodeActions() {
		return nodeActions;
	}
	public void setNodeActions(String nodeActions) {
		this.nodeActions = nodeActions;
	}
	public String getIsDeleted() {
		return isDeleted;
	}
	public void setIsDeleted(String isDeleted) {
		this.isDeleted = isDeleted;
	}
	public String getIsModified() {
		return isModified;
	}
	public void setIsModified(String isModified) {
		this.isModified = isModified;
	}
	public String getIsFromDB() {
		return isFromDB;
	}
	public void setIsFromDB(String isFromDB) {
		this.isFromDB = isFromDB;
	}
	public String getBusinessState() {
		return businessState;
	}
	public void setBusinessState(String businessState) {
		this.businessState = businessState;
	}
	public String getEnterDelegation() {
		return enterDelegation;
	}
	public void setEnterDelegation(String enterDelegation) {
		this.enterDelegation = enterDelegation;
	}
	public String getExpandNodeID() {
		return expandNodeID;
	}
	public void setExpandNodeID(String expandNodeID) {
		this.expandNodeID = expandNodeID;
	}
	public String getIsAssignAgain() {
		return isAssignAgain;
	}
	public void setIsAssignAgain(String isAssignAgain) {
		this.isAssignAgain = isAssignAgain;
	}
	public String getIsSuperior() {
		return isSuperior;
	}
	public void setIsSuperior(String isSuperior) {
		this.isSuperior = isSuperior;
	}
	public String getJBPM_nodeID() {
		return JBPM_nodeID;
	}
	public void setJBPM_nodeID(String jbpmNodeID) {
		JBPM_nodeID = jbpmNodeID;
	}
	public String getLeaveDelegation() {
		return leaveDelegation;
	}
	public void setLeaveDelegation(String leaveDelegation) {
		this.leaveDelegation = leaveDelegation;
	}
	public String getNodeID() {
		return nodeID;
	}
	public void setNodeID(String nodeID) {
		this.nodeID = nodeID;
	}
	public String getNodeName() {
		return nodeName;
	}
	public void setNodeName(String nodeName) {
		this.nodeName = nodeName;
	}

	
	public String getNodeType() {
		return nodeType;
	}
	/**
	 * Only the first character picks the label, so "S" and "Sx" give the same result. A null
	 * nodeType, or a letter other than S, B, E, F, J, T, D, L or P, returns null.
	 */
	public String getNodeTypeName() {
		if(nodeType == null){
			return null;
		}
		switch(nodeType.charAt(0)){
			case 'S':
				return PrivaVelDAO.A_B_C_D("\u5f01\u59cb\u8281\u70bb");
			case 'B' : 
				return PrivaVelDAO.A_B_C_D("\u4e1b\u52a1\u5907\u7406\u8287\u70bd");
			case 'E': 
				return PrivaVelDAO.A_B_C_D("\u7ed4\u675f\u8281\u70bb");
			case 'F': 
				return  PrivaVelDAO.A_B_C_D("\u5e77\u53d1\u8281\u70bb");
			case 'J': 
				return  PrivaVelDAO.A_B_C_D("\u5409\u5e78\u8281\u70bb");
			case 'T': 
				return PrivaVelDAO.A_B_C_D("\u4efc\u52a1\u8281\u70bb");
			case 'D': 
				return PrivaVelDAO.A_B_C_D("\u5207\u652f\u8281\u70bb");
			case 'L': 
				return PrivaVelDAO.A_B_C_D("\u4e0c\u53d1\u4efa\u52a3\u8287\u70bd");
			case 'P': 
				return PrivaVelDAO.A_B_C_D("\u6d42\u7a0b\u626c\u5c57\u8287\u70bd");
			
		}
		
		return null;
	}
	public void setNodeType(String nodeType) {
		this.nodeType = nodeType;
	}
	public String getPdID() {
		return pdID;
	}
	public void setPdID(String pdID) {
		this.pdID = pdID;
	}
	
	public String getSwimLaneID() {
		return swimLaneID;
	}
	public void setSwimLaneID(String swimLaneID) {
		this.swimLaneID = swimLaneID;
	}
	
	public String getIsActionModified() {
		return isActionModified;
	}
	public void setIsActionModified(String isActionModified) {
		this.isActionModified = isActionModified;
	}
	
}
