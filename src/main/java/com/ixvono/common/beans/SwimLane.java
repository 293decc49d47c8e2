/*
 * Holds a swim lane's ID, its name and the pdID it belongs to, as plain strings that are set and
 * read without any checks.
 */
package com.ixvono.common.beans;

/**泳道类*/
public class SwimLane {
	String swimLaneID;
	String pdID;
	String name;
	
	public String getSwimLaneID() {
		return swimLaneID;
	}
	public void setSwimLaneID(String swimLaneID) {
		this.swimLaneID = swimLaneID;
	}
	public String getPdID() {
		return pdID;
	}
	public void setPdID(String pdID) {
		this.pdID = pdID;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
}
