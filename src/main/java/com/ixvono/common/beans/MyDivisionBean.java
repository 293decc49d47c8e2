/*
 * Mutable holder with six String properties, among them divId and superid; each getter/setter pair
 * stores and returns the value as given, with no validation, and each value is null until set.
 */
package com.ixvono.common.beans;

public class MyDivisionBean {
	String divId;
	String showid;
	String divName;
	String endFlag;
	String superid;
	String divLvlId;

	public String getDivId() {
		return divId;
	}

	public void setDivId(String divId) {
		this.divId = divId;
	}

	public String getDivLvlId() {
		return divLvlId;
	}

	public void setDivLvlId(String divLvlId) {
		this.divLvlId = divLvlId;
	}

	public String getDivName() {
		return divName;
	}

	public void setDivName(String divName) {
		this.divName = divName;
	}

	public String getEndFlag() {
		return endFlag;
	}

	public void setEndFlag(String endFlag) {
		this.endFlag = endFlag;
	}

	public String getShowid() {
		return showid;
	}

	public void setShowid(String showid) {
		this.showid = showid;
	}

	public String getSuperid() {
		return superid;
	}

	public void setSuperid(String superid) {
		this.superid = superid;
	}
	
	

}
