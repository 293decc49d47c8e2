/*
 * Holds one task assignment of a node: the node ID, an operator type, the operator and the
 * operator's name. All are plain strings with null defaults and no validation.
 */
package com.ixvono.common.beans;

/**节点任务分配类*/
public class TaskAssign {
	String nodeID;
	String operatorType;
	String operator;
	String operatorName;
	
	public String getNodeID() {
		return nodeID;
	}
	public void setNodeID(String nodeID) {
		this.nodeID = nodeID;
	}
	public String getOperatorType() {
		return operatorType;
	}
	public void setOperatorType(String operatorType) {
		this.operatorType = operatorType;
	}
	public String getOperator() {
		return operator;
	}
	public void setOperator(String operator) {
		this.operator = operator;
	}
	public String getOperatorName() {
		return operatorName;
	}
	public void setOperatorName(String operatorName) {
		this.operatorName = operatorName;
	}
}
