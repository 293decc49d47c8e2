/*
 * Holds one business action configured on a node: its action ID and name, plus the node, business
 * type and transition IDs it refers to. Every field, isSelected included, is a String with a plain
 * getter and setter. isSelected therefore carries whatever flag text the caller stores rather than
 * a boolean.
 */
package com.ixvono.common.beans;

/**节点业务动作类*/
public class NodeAction {
	String actionID;
	String nodeID;
	String businessTypeID;
	String transitionID;
	String isSelected;
	String actionName;
	
	public String getActionName() {
		return actionName;
	}
	public void setActionName(String actionName) {
		this.actionName = actionName;
	}
	public String getActionID() {
		return actionID;
	}
	public void setActionID(String actionID) {
		this.actionID = actionID;
	}
	public String getNodeID() {
		return nodeID;
	}
	public void setNodeID(String nodeID) {
		this.nodeID = nodeID;
	}
	public String getBusinessTypeID() {
		return businessTypeID;
	}
	public void setBusinessTypeID(String businessTypeID) {
		this.businessTypeID = businessTypeID;
	}
	public String getTransitionID() {
		return transitionID;
	}
	public void setTransitionID(String transitionID) {
		this.transitionID = transitionID;
	}
	public String getIsSelected() {
		return isSelected;
	}
	public void setIsSelected(String isSelected) {
		this.isSelected = isSelected;
	}
}
