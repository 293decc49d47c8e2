// Stand-in for the wider business system's division bean (com.common, not available here).
package com.common;

public class DivisionBean {
	private String divId;
	private String showid;
	private String divName;
	private String endFlag;

	public String getDivId() { return divId; }
	public void setDivId(String divId) { this.divId = divId; }
	public String getShowid() { return showid; }
	public void setShowid(String showid) { this.showid = showid; }
	public String getDivName() { return divName; }
	public void setDivName(String divName) { this.divName = divName; }
	public String getEndFlag() { return endFlag; }
	public void setEndFlag(String endFlag) { this.endFlag = endFlag; }
}
