/*
 * Holds one process definition: descriptive and canvas layout properties as String getter/setter
 * pairs, plus two HashMaps of Node and Transition objects that the constructor creates empty.
 * deleteObj edits those maps in place according to each object's isFromDB flag. A node deletion
 * cascades to every transition that starts or ends at that node. getPdTypeName derives a label
 * from the first character of pdType.
 */
package com.ixvono.common.beans;

import com.privavel.dao.ibatis.PrivaVelDAO;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

public class ProcessDefinition {
	/**
	 * deleteObj looks a node up by the exact ID it is given, so each Node must be stored under
	 * that 'N'-prefixed ID string.
	 */
	HashMap nodes;
	/**
	 * deleteObj casts every value to Transition and removes entries by getTransitionID(), so an
	 * entry stored under any other key would not be removed.
	 */
	HashMap transitions;
	String pdID;
	String JBPM_PDID;
	String pdName;
	String pdDesc;
	String mainpdID;
	String mainpdName;
	String mainHTML;
	String createDiv;
	String creatDivName;
	String createDate;
	String creator;
	String applyClass;
	String applyClassName;
	String pdType;
	String pdTypeName;
	String pdHTML;
	String pdXML;
	String isDeployFinished;
	String deployDate;
	String canvasWidth;
	String canvasHeight;
	String netLineIsDisplay;
	String netLineWidth;
	String netLineColor;
	String hasExpandNode;
	String expandPdID;
	String expandPdName;
	String expandDiv;
	
	
	

	public String getExpandDiv() {
		return expandDiv;
	}
	public void setExpandDiv(String expandDiv) {
		this.expandDiv = expandDiv;
	}
	public String getExpandPdID() {
		return expandPdID;
	}
	public void setExpandPdID(String expandPdID) {
		this.expandPdID = expandPdID;
	}
	public String getHasExpandNode() {
		return hasExpandNode;
	}
	public void setHasExpandNode(String hasExpandNode) {
		this.hasExpandNode = hasExpandNode;
	}
	public String getCanvasHeight() {
		return canvasHeight;
	}
	public void setCanvasHeight(String canvasHeight) {
		this.canvasHeight = canvasHeight;
	}
	public String getCanvasWidth() {
		return canvasWidth;
	}
	public void setCanvasWidth(String canvasWidth) {
		this.canvasWidth = canvasWidth;
	}
	public String getNetLineColor() {
		return netLineColor;
	}
	public void setNetLineColor(String netLineColor) {
		this.netLineColor = netLineColor;
	}
	public String getNetLineIsDisplay() {
		return netLineIsDisplay;
	}
	public void setNetLineIsDisplay(String netLineIsDisplay) {
		this.netLineIsDisplay = netLineIsDisplay;
	}
	public String getNetLineWidth() {
		return netLineWidth;
	}
	public void setNetLineWidth(String netLineWidth) {
		this.netLineWidth = netLineWidth;
	}
	public String getApplyClass() {
		return applyClass;
	}
	public void setApplyClass(String applyClass) {
		this.applyClass = applyClass;
	}
	public String getCreateDate() {
		return createDate;
	}
	public void setCreateDate(String createDate) {
		this.createDate = createDate;
	}
	public String getCreateDiv() {
		return createDiv;
	}
	public void setCreateDiv(String createDiv) {
		this.createDiv = createDiv;
	}
	public String getCreator() {
		return creator;
	}
	public void setCreator(String creator) {
		this.creator = creator;
	}
	public String getIsDeployFinished() {
		return isDeployFinished;
	}
	public void setIsDeployFinished(String isDeployFinished) {
		this.isDeployFinished = isDeployFinished;
	}
	public String getJBPM_PDID() {
		return JBPM_PDID;
	}
	public void setJBPM_PDID(String jbpmPDID) {
		JBPM_PDID = jbpmPDID;
	}
	public String getMainpdID() {
		return mainpdID;
	}
	public void setMainpdID(String mainpdID) {
		this.mainpdID = mainpdID;
	}
	public String getPdDesc() {
		return pdDesc;
	}
	public void setPdDesc(String pdDesc) {
		this.pdDesc = pdDesc;
	}
	public String getPdHTML() {
		return pdHTML;
	}
	public void setPdHTML(String pdHTML) {
		this.pdHTML = pdHTML;
	}
	public String getPdID() {
		return pdID;
	}
	public void setPdID(String pdID) {
		this.pdID = pdID;
	}
	public String getPdName() {
		return pdName;
	}
	public void setPdName(String pdName) {
		this.pdName = pdName;
	}
	public String getPdType() {
		return pdType;
	}
	public void setPdType(String pdType) {
		this.pdType = pdType;
	}
	public String getCreatDivName() {
		return creatDivName;
	}
	public void setCreatDivName(String creatDivName) {
		this.creatDivName = creatDivName;
	}
	
	/**
	 * Starting both maps empty lets getNodes and getTransitions return usable maps before any
	 * setter runs.
	 */
	public ProcessDefinition(){
		nodes=new HashMap();
		transitions=new HashMap();
	}
	
	public String getMainpdName() {
		return mainpdName;
	}
	public void setMainpdName(String mainpdName) {
		this.mainpdName = mainpdName;
	}
	public HashMap getNodes() {
		return nodes;
	}
	public void setNodes(HashMap nodes) {
		this.nodes = nodes;
	}
	public HashMap getTransitions() {
		return transitions;
	}
	public void setTransitions(HashMap transitions) {
		this.transitions = transitions;
	}
	// Objects loaded from the database are only flagged as deleted; new ones are removed from the maps.
	public void deleteObj(String objID){
		// The first character of objID selects the kind: 'N' means a node and 'L' a transition.
		// Any other prefix, such as "X5", changes nothing. objID must be non-null and non-empty.
		char objType=objID.charAt(0);
		switch(objType){
			case 'N':{
				// The node must exist in the map, because getIsFromDB() is called on the lookup
				// result without a null check.
				Node node=(Node)this.getNodes().get(objID);
				if(node.getIsFromDB().equals(PrivaVelDAO.A_B_C_D("Z"))){
					node.setIsDeleted(PrivaVelDAO.A_B_C_D("Z"));
				}
				else{
					this.getNodes().remove(objID);
				}
				// Every transition touching the node is handled, whether the node itself was
				// flagged or removed.
				Iterator itera=transitions.values().iterator();
				// IDs are collected here and removed after the loop, because removing from the
				// HashMap while its values iterator runs would throw
				// ConcurrentModificationException.
				ArrayList l=new ArrayList();
				while(itera.hasNext()){
					Transition t=(Transition)itera.next();
					// Example: deleting "N3" when "L1" leaves N3 and was loaded from the database,
					// and "L2" enters N3 and was not, flags L1 as deleted and removes L2. A
					// transition between two other nodes is untouched. getFromNode() and
					// getToNode() must be non-null.
					if(t.getFromNode().equals(objID)||t.getToNode().equals(objID)){
						if(t.getIsFromDB().equals(PrivaVelDAO.A_B_C_D("Z"))){
							t.setIsDeleted(PrivaVelDAO.A_B_C_D("Z"));
						}else{
							l.add(t.getTransitionID());
						}
					}
				}
				for(int i=0;i<l.size();i++){
					transitions.remove(l.get(i));
				}
				break;
			}
			case 'L':{
				// The transition must exist under objID; unlike the node case, nothing cascades.
				Transition t=(Transition)this.getTransitions().get(objID);
				if(t.getIsFromDB().equals(PrivaVelDAO.A_B_C_D("Z"))){
					t.setIsDeleted(PrivaVelDAO.A_B_C_D("Z"));
				}
				else{
					this.getTransitions().remove(objID);
				}
				break;
			}
		}
	}
	
	public String getPdTypeName() {
		// A null or empty pdType, or a first letter other than B, S, D or M, returns the same
		// fallback. Only the first character matters, so "Sx" behaves like "S".
		if (pdType == null || pdType.length() == 0) {
			return PrivaVelDAO.A_B_C_D("");
		}
		switch(pdType.charAt(0)){
	 		case 'B':
	 			return PrivaVelDAO.A_B_C_D("\u4e1b\u52a1\u6d44\u7a09");
	 		case 'S':
	 			return PrivaVelDAO.A_B_C_D("\u5356\u4f4d\u81e9\u5b9a\u4e4e\u6d45\u7a0e");
	 		case 'D':
	 			return PrivaVelDAO.A_B_C_D("\u5356\u4f4d\u9edb\u8ba8\u6d46\u7a0f");
			case 'M':
				return PrivaVelDAO.A_B_C_D("\u4e3c\u6d41\u7a0a");
		}
		return PrivaVelDAO.A_B_C_D("");
	}
	public String getApplyClassName() {
		return applyClassName;
	}
	public void setApplyClassName(String applyClassName) {
		this.applyClassName = applyClassName;
	}
	 public String getPdXML(){
	    	return pdXML;
	    }
	    public void setPdXML(String pdXML){
	    	this.pdXML=pdXML;
	    }
	public void setPdTypeName(String pdTypeName) {
		this.pdTypeName = pdTypeName;
	}
	public String getDeployDate() {
		return deployDate;
	}
	public void setDeployDate(String deployDate) {
		this.deployDate = deployDate;
	}
	public String getExpandPdName() {
		return expandPdName;
	}
	public void setExpandPdName(String expandPdName) {
		this.expandPdName = expandPdName;
	}
	public String getMainHTML() {
		return mainHTML;
	}
	public void setMainHTML(String mainHTML) {
		this.mainHTML = mainHTML;
	}
	
	
}
