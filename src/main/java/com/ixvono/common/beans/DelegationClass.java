/*
 * Plain mutable holder linking a delegation ID and description to a business type ID and a class
 * name; the four Strings have getter/setter pairs with no checks, and nothing here loads the named
 * class.
 */
package com.ixvono.common.beans;

public class DelegationClass {
	String delegationID;
	String delegationDesc;
	String businessTypeID;
	String className;

	public String getBusinessTypeID() {
		return businessTypeID;
	}

	public void setBusinessTypeID(String businessTypeID) {
		this.businessTypeID = businessTypeID;
	}

	public String getClassName() {
		return className;
	}

	public void setClassName(String className) {
		this.className = className;
	}

	public String getDelegationDesc() {
		return delegationDesc;
	}

	public void setDelegationDesc(String delegationDesc) {
		this.delegationDesc = delegationDesc;
	}

	public String getDelegationID() {
		return delegationID;
	}

	public void setDelegationID(String delegationID) {
		this.delegationID = delegationID;
	}

	
}
