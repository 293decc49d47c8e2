/*
 * Holds a business type's ID and name as plain strings, with null defaults and no checks.
 */
package com.ixvono.common.beans;

/**业务类型类*/
public class BusinessType {
	String typeID;
	String typeName;
	
	public String getTypeID() {
		return typeID;
	}
	public void setTypeID(String typeID) {
		this.typeID = typeID;
	}
	public String getTypeName() {
		return typeName;
	}
	public void setTypeName(String typeName) {
		this.typeName = typeName;
	}
}
