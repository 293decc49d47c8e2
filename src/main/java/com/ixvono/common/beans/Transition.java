/*
 * Describes one transition of a process definition as a mutable bean. It records the fromNode and
 * toNode it joins, condition fields (variable, compare symbol, value, data type and compare order)
 * and the task assignments attached to it. Four tracking flags, isFromDB, isModified, isDeleted
 * and isTaskAssignModified, start from one shared default computed by PrivaVelDAO.A_B_C_D when
 * each object is built. compareOrder starts at 0, and every other field starts as null. Accessors
 * neither validate nor convert, so what each flag value means is decided by the code that sets and
 * reads them.
 */
package com.ixvono.common.beans;

import com.privavel.dao.ibatis.PrivaVelDAO;

import java.util.List;

/**
 * 流程转移
 */
public class Transition {

    String transitionID;
    String transitionName;
    String pdID;
    String fromNode;
    String toNode;
    String moveDelegation;
    String expandNodeID;
    /**
     * This initializer runs for every new Transition, so all four tracking flags begin equal. They
     * change only through their setters or by direct field access from the same package.
     */
    String isFromDB = PrivaVelDAO.A_B_C_D("O");//用来标识是否取自数据库
    String isModified = PrivaVelDAO.A_B_C_D("O");
    String isDeleted = PrivaVelDAO.A_B_C_D("O");
    /**
     * The four condition fields are independent Strings. Nothing here checks that compareSymbol
     * suits variableDataType or that variableValue parses as that type.
     */
    String variableID;
    String compareSymbol;
    String variableValue;
    String variableDataType;
    String isDefault;
    String piID;
    /**
     * Being an int, an unset compare order reads as 0, the same as an explicit 0, so the two
     * cannot be told apart.
     */
    int compareOrder;
    String isSuperior;//1:上级转移 。2:下级转移 ,3:平级转移
    String swimLaneID;
    /**
     * A raw List that stays null until setTaskAssignList runs. The setter stores the caller's
     * reference and the getter returns that same list, so edits made through either change this
     * transition. Such edits do not touch isTaskAssignModified, which must be set separately.
     */
    List taskAssignList;//此转移的任务分派
    String isTaskAssignModified = PrivaVelDAO.A_B_C_D("O");//流程任务分派是否修改
    String isNeedDesc;//流程转移是否需要填写意见,”1“为需要，其他值为不需要
    
    public String getIsNeedDesc() {
		return isNeedDesc;
	}
	public void setIsNeedDesc(String isNeedDesc) {
		this.isNeedDesc = isNeedDesc;
	}
	public String getIsSuperior() {
        return isSuperior;
    }
    public void setIsSuperior(String isSuperior) {
        this.isSuperior = isSuperior;
    }
    public String getIsTaskAssignModified() {
        return isTaskAssignModified;
    }
    public void setIsTaskAssignModified(String isTaskAssignModified) {
        this.isTaskAssignModified = isTaskAssignModified;
    }
    public List getTaskAssignList() {
        return taskAssignList;
    }
    public void setTaskAssignList(List taskAssignList) {
        this.taskAssignList = taskAssignList;
    }
    public int getCompareOrder() {
        return compareOrder;
    }
    public void setCompareOrder(int compareOrder) {
        this.compareOrder = compareOrder;
    }
    public String getPiID() {
        return piID;
    }
    public void setPiID(String piID) {
        this.piID = piID;
    }
    public String getIsDefault() {
        return isDefault;
    }
    public void setIsDefault(String isDefault) {
        this.isDefault = isDefault;
    }
    public String getCompareSymbol() {
        return compareSymbol;
    }
    public void setCompareSymbol(String compareSymbol) {
        this.compareSymbol = compareSymbol;
    }
    public String getVariableDataType() {
        return variableDataType;
    }
    public void setVariableDataType(String variableDataType) {
        this.variableDataType = variableDataType;
    }
    public String getVariableID() {
        return variableID;
    }
    public void setVariableID(String variableID) {
        this.variableID = variableID;
    }
    public String getVariableValue() {
        return variableValue;
    }
    public void setVariableValue(String variableValue) {
        this.variableValue = variableValue;
    }
    public String getExpandNodeID() {
        return expandNodeID;
    }
    public void setExpandNodeID(String expandNodeID) {
        this.expandNodeID = expandNodeID;
    }
    public String getFromNode() {
        return fromNode;
    }
    public void setFromNode(String fromNode) {
        this.fromNode = fromNode;
    }
    public String getMoveDelegation() {
        return moveDelegation;
    }
    public void setMoveDelegation(String moveDelegation) {
        this.moveDelegation = moveDelegation;
    }
    public String getPdID() {
        return pdID;
    }
    public void setPdID(String pdID) {
        this.pdID = pdID;
    }
    public String getToNode() {
        return toNode;
    }
    public void setToNode(String toNode) {
        this.toNode = toNode;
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
    public String getIsDeleted() {
        return isDeleted;
    }
    public void setIsDeleted(String isDeleted) {
        this.isDeleted = isDeleted;
    }
    public String getIsFromDB() {
        return isFromDB;
    }
    public void setIsFromDB(String isFromDB) {
        this.isFromDB = isFromDB;
    }
    public String getIsModified() {
        return isModified;
    }
    public void setIsModified(String isModified) {
        this.isModified = isModified;
    }
	public String getSwimLaneID() {
		return swimLaneID;
	}
	public void setSwimLaneID(String swimLaneID) {
		this.swimLaneID = swimLaneID;
	}
    
}
