/*
 * Holds the attributes of one workflow process instance as a plain mutable bean. Every field is a
 * String with no initializer, so each reads as null until its setter runs, and no accessor checks
 * or converts anything. Dates, flags and levels stay raw text, so parsing and comparing them is
 * left to callers. The handlers in this program get instances from
 * WorkflowExecuteFacade.getProcessInstance and read serID, businessTypeID and divID from them to
 * key their data checks. The fields have package access, so other classes in
 * com.ixvono.common.beans can read or write them without going through the getters and setters.
 */
package com.ixvono.common.beans;

/**
 * 流程实例
 */
public class ProcessInstance {
    /**
     * Kept apart from pdID, and nothing in this class ties the two together, so a caller that
     * changes one must set the other itself.
     */
    String mainpdID;
    String piID;
    String piName;
    String piPID;
    String piPNode;
    String piDesc;
    /**
     * ID and name pairs (pdID and pdName, divID and divName, createDivID and createDivName,
     * currentNodeID and currentNodeName) are stored independently. Setting an ID never refreshes
     * its name, so keep both in step when either changes.
     */
    String pdID;
    String pdName;
    /**
     * CheckSubCollectionTaskEndedHandler passes this value together with businessTypeID to
     * IDataCheck.isCheckPassed, so the division, not serID, keys that check.
     */
    String divID;
    String divName;
    String mulDivID;
    /**
     * No conversion happens here. The handlers turn the engine's numeric instance id into text
     * with String.valueOf (42 becomes "42") before any facade lookup, so a value meant to match
     * that lookup must use the same decimal form.
     */
    String jbpm_processInstanceID;
    String priorLevel;
    String createDivID;
    String createDivName;
    /**
     * Dates are plain Strings, so ordering or comparing them as text only matches time order if
     * every writer uses the same fixed-width format.
     */
    String createDate;
    String creator;//创建人
    String planEndDate;
    String planEndLimitDate;//限时结束日期
    String endDate;
    /**
     * A String rather than a boolean, so null (never set) stays distinct from any flag value. Test
     * it with equals against the value its writer used, never with ==.
     */
    String isEnded;
    String currentNodeID;
    String currentNodeName;
    String executor;//候补执行人,当是流程节点的候补人时，赋值为执行人的Executor，否则为空''
    String transitionID;
    String transitionDesc;
    String pdType;
    String typeID;
    String businessTypeID;//流程定义的业务类型ID
    String isNotNeedAssign;//当前流程节点是否是“不能选择用户的分发”
    String selectedValues;//当前流程可供选择用户的分发字符串

    String assignObjStr;//下级流程分发的流程发起人串；如11-10-10,22-22-110
    /**
     * CheckProjectDataIsPassedHandler passes this with businessTypeID to
     * IDataCheck.isProCheckPassed, and on failure as a SQL parameter, so whatever is stored here,
     * null included, reaches both calls as is.
     */
    String serID;//流程发起的业务ID
    String userID;//流程执行人
    String userDiv;
    String userDivLevelID;
    String subtoken;
    public String getSubtoken() {
		return subtoken;
	}
	public void setSubtoken(String subtoken) {
		this.subtoken = subtoken;
	}
    public String getUserID() {
        return userID;
    }
    public void setUserID(String userID) {
        this.userID = userID;
    }
    public String getSerID() {
        return serID;
    }
    public void setSerID(String serID) {
        this.serID = serID;
    }
    public String getAssignObjStr() {
        return assignObjStr;
    }
    public void setAssignObjStr(String assignObjStr) {
        this.assignObjStr = assignObjStr;
    }
    public String getBusinessTypeID() {
        return businessTypeID;
    }
    public void setBusinessTypeID(String businessTypeID) {
        this.businessTypeID = businessTypeID;
    }
    public String getPdType() {
        return pdType;
    }
    public void setPdType(String pdType) {
        this.pdType = pdType;
    }
    public String getExecutor() {
        return executor;
    }
    public void setExecutor(String executor) {
        this.executor = executor;
    }
    public String getTransitionID() {
        return transitionID;
    }
    public void setTransitionID(String transitionID) {
        this.transitionID = transitionID;
    }
    public String getCreateDate() {
        return createDate;
    }
    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }
    public String getCreateDivID() {
        return createDivID;
    }
    public void setCreateDivID(String createDivID) {
        this.createDivID = createDivID;
    }
    public String getCurrentNodeID() {
        return currentNodeID;
    }
    public void setCurrentNodeID(String currentNodeID) {
        this.currentNodeID = currentNodeID;
    }
    public String getDivID() {
        return divID;
    }
    public void setDivID(String divID) {
        this.divID = divID;
    }
    public String getEndDate() {
        return endDate;
    }
    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }
    public String getPiDesc() {
        return piDesc;
    }
    public void setPiDesc(String piDesc) {
        this.piDesc = piDesc;
    }
    public String getPiID() {
        return piID;
    }
    public void setPiID(String piID) {
        this.piID = piID;
    }
    public String getPiName() {
        return piName;
    }
    public void setPiName(String piName) {
        this.piName = piName;
    }
    public String getPiPID() {
        return piPID;
    }
    public void setPiPID(String piPID) {
        this.piPID = piPID;
    }
    public String getPiPNode() {
        return piPNode;
    }
    public void setPiPNode(String piPNode) {
        this.piPNode = piPNode;
    }
    public String getIsEnded() {
        return isEnded;
    }
    public void setIsEnded(String isEnded) {
        this.isEnded = isEnded;
    }
    public String getJbpm_processInstanceID() {
        return jbpm_processInstanceID;
    }
    public void setJbpm_processInstanceID(String jbpm_processInstanceID) {
        this.jbpm_processInstanceID = jbpm_processInstanceID;
    }
    public String getPdID() {
        return pdID;
    }
    public void setPdID(String pdID) {
        this.pdID = pdID;
    }
    public String getPlanEndDate() {
        return planEndDate;
    }
    public void setPlanEndDate(String planEndDate) {
        this.planEndDate = planEndDate;
    }
    public String getPriorLevel() {
        return priorLevel;
    }
    public void setPriorLevel(String priorLevel) {
        this.priorLevel = priorLevel;
    }
    public String getCurrentNodeName() {
        return currentNodeName;
    }
    public void setCurrentNodeName(String currentNodeName) {
        this.currentNodeName = currentNodeName;
    }
    public String getMulDivID() {
        return mulDivID;
    }
    public void setMulDivID(String mulDivID) {
        this.mulDivID = mulDivID;
    }
    public String getCreateDivName() {
        return createDivName;
    }
    public void setCreateDivName(String createDivName) {
        this.createDivName = createDivName;
    }
    public String getDivName() {
        return divName;
    }
    public void setDivName(String divName) {
        this.divName = divName;
    }
    public String getPlanEndLimitDate() {
        return planEndLimitDate;
    }
    public void setPlanEndLimitDate(String planEndLimitDate) {
        this.planEndLimitDate = planEndLimitDate;
    }
	public String getMainpdID() {
		return mainpdID;
	}
	public void setMainpdID(String mainpdID) {
		this.mainpdID = mainpdID;
	}
	public String getPdName() {
		return pdName;
	}
	public void setPdName(String pdName) {
		this.pdName = pdName;
	}
	public String getSelectedValues() {
		return selectedValues;
	}
	public void setSelectedValues(String selectedValues) {
		this.selectedValues = selectedValues;
	}
	public String getIsNotNeedAssign() {
		return isNotNeedAssign;
	}
	public void setIsNotNeedAssign(String isNotNeedAssign) {
		this.isNotNeedAssign = isNotNeedAssign;
	}
	public String getTypeID() {
		return typeID;
	}
	public void setTypeID(String typeID) {
		this.typeID = typeID;
	}
	public String getUserDivLevelID() {
		return userDivLevelID;
	}
	public void setUserDivLevelID(String userDivLevelID) {
		this.userDivLevelID = userDivLevelID;
	}
	public String getTransitionDesc() {
		return transitionDesc;
	}
	public void setTransitionDesc(String transitionDesc) {
		this.transitionDesc = transitionDesc;
	}
	
	public String getCreator() {
		return creator;
	}
	
	public void setCreator(String creator) {
		this.creator = creator;
	}
	public String getUserDiv() {
		return userDiv;
	}
	public void setUserDiv(String userDiv) {
		this.userDiv = userDiv;
	}
    
}
