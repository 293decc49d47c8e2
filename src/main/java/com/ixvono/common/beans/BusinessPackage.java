/*
 * Plain holder for a business package: its package ID, pdID, name and node ID. All four are
 * strings with package-private fields, null defaults and no validation.
 */
package com.ixvono.common.beans;

/**业务包类*/
public class BusinessPackage {
	String packageID;
	String pdID;
	String packageName;
	String nodeID;
	
	public String getPackageID() {
		return packageID;
	}
	public void setPackageID(String packageID) {
		this.packageID = packageID;
	}
	public String getPdID() {
		return pdID;
	}
	public void setPdID(String pdID) {
		this.pdID = pdID;
	}
	public String getPackageName() {
		return packageName;
	}
	public void setPackageName(String packageName) {
		this.packageName = packageName;
	}
	public String getNodeID() {
		return nodeID;
	}
	public void setNodeID(String nodeID) {
		this.nodeID = nodeID;
	}
}
