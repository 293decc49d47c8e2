// Stand-in for the wider business system's signed-in user (com.framework, not available here).
package com.framework.domain.dto;

import java.io.Serializable;

public class SysUserDto implements Serializable {
	private static final long serialVersionUID = 1L;

	private String userid;
	private String username;
	private String orgid;
	private String divname;
	private String divlvlid;
	private String isczuser;
	private String isysc;
	private String isadmin;
	private String czDivID;

	public String getUserid() { return userid; }
	public void setUserid(String userid) { this.userid = userid; }
	public String getUsername() { return username; }
	public void setUsername(String username) { this.username = username; }
	public String getOrgid() { return orgid; }
	public void setOrgid(String orgid) { this.orgid = orgid; }
	public String getDivname() { return divname; }
	public void setDivname(String divname) { this.divname = divname; }
	public String getDivlvlid() { return divlvlid; }
	public void setDivlvlid(String divlvlid) { this.divlvlid = divlvlid; }
	public String getIsczuser() { return isczuser; }
	public void setIsczuser(String isczuser) { this.isczuser = isczuser; }
	public String getIsysc() { return isysc; }
	public void setIsysc(String isysc) { this.isysc = isysc; }
	public String getIsadmin() { return isadmin; }
	public void setIsadmin(String isadmin) { this.isadmin = isadmin; }
	public String getCzDivID() { return czDivID; }
	public void setCzDivID(String czDivID) { this.czDivID = czDivID; }
}
