package com.ixvono.common.beans;

/**流程类型关联类*/
public class PDToType {
	String pdID;
	String typeID;
	
	public String getPdID() {
		return pdID;
	}
	public void setPdID(String pdID) {
		this.pdID = pdID;
	}
	public String getTypeID() {
		return typeID;
	}
	public void setTypeID(String typeID) {
		this.typeID = typeID;
	}
	
	
}
