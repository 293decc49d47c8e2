/*
 * Mutable record of one executed step, keyed by logID and tied to piID. It holds the node before
 * (preNode), the transition taken and the node after (nextNode), each as an ID with a display
 * name, plus the user and a free-text action note. Every property is a String that a getter/setter
 * pair stores and returns unchanged, with no checks.
 */
package com.ixvono.common.beans;

/**执行历史*/
public class ExecuteLog {
	String logID;
	String piID;
	String preNode;
	String preNodeName;
	String transitionID;
	String transitionName;
	String transitionDesc;
	String nextNode;
	String nextNodeName;
	/**
	 * userID and userName are set separately, and nothing keeps them consistent; the same holds
	 * for each node and transition ID/name pair.
	 */
	String userID;
	String userName;
	/**
	 * Kept as a String, so no date parsing or format check happens here.
	 */
	String executeDate;
	String actionDesc;
	
	public String getActionDesc() {
		return actionDesc;
	}
	public void setActionDesc(String actionDesc) {
		this.actionDesc = actionDesc;
	}
	public String getExecuteDate() {
		return executeDate;
	}
	public void setExecuteDate(String executeDate) {
		this.executeDate = executeDate;
	}
	public String getLogID() {
		return logID;
	}
	public void setLogID(String logID) {
		this.logID = logID;
	}
	public String getNextNode() {
		return nextNode;
	}
	public void setNextNode(String nextNode) {
		this.nextNode = nextNode;
	}
	public String getNextNodeName() {
		return nextNodeName;
	}
	public void setNextNodeName(String nextNodeName) {
		this.nextNodeName = nextNodeName;
	}
	public String getPiID() {
		return piID;
	}
	public void setPiID(String piID) {
		this.piID = piID;
	}
	public String getPreNode() {
		return preNode;
	}
	public void setPreNode(String preNode) {
		this.preNode = preNode;
	}
	public String getPreNodeName() {
		return preNodeName;
	}
	public void setPreNodeName(String preNodeName) {
		this.preNodeName = preNodeName;
	}
	public String getTransitionID() {
		return transitionID;
	}
	public void setTransitionID(String transitionID) {
		this.transitionID = transitionID;
	}
	public String getTransitionName() {
		return transitionName;
	}
	public void setTransitionName(String transitionName) {
		this.transitionName = transitionName;
	}
	public String getUserID() {
		return userID;
	}
	public void setUserID(String userID) {
		this.userID = userID;
	}
	public String getUserName() {
		return userName;
	}
	public void setUserName(String userName) {
		this.userName = userName;
	}
	public String getTransitionDesc() {
		return transitionDesc;
	}
	public void setTransitionDesc(String transitionDesc) {
		this.transitionDesc = transitionDesc;
	}
	
	
}
