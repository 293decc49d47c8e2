/*
 * Plain mutable holder for a business state record with seven String properties, each kept by a
 * getter/setter pair with no checks, so every value is stored and returned exactly as given.
 */
package com.ixvono.common.beans;

import com.privavel.dao.ibatis.PrivaVelDAO;

public class BusinessState {
	String stateID;
	String applyClass;
	String stateName;
	String stateDesc;
	String divID;
	/**
	 * Unlike the other fields, which start as null, isDelete gets its default from
	 * PrivaVelDAO.A_B_C_D when the object is built, the same call Node uses for its flag defaults.
	 */
	String isDelete=PrivaVelDAO.A_B_C_D("O");
	String isReverse;

	public String getIsReverse() {
		return isReverse;
	}

	public void setIsReverse(String isReverse) {
		this.isReverse = isReverse;
	}

	public String getIsDelete() {
		return isDelete;
	}

	public void setIsDelete(String isDelete) {
		this.isDelete = isDelete;
	}

	public String getDivID() {
		return divID;
	}

	public void setDivID(String divID) {
		this.divID = divID;
	}

	public String getStateDesc() {
		return stateDesc;
	}

	public void setStateDesc(String stateDesc) {
		this.stateDesc = stateDesc;
	}

	public String getStateID() {
		return stateID;
	}

	public void setStateID(String stateID) {
		this.stateID = stateID;
	}

	public String getStateName() {
		return stateName;
	}

	public void setStateName(String stateName) {
		this.stateName = stateName;
	}

	public String getApplyClass() {
		return applyClass;
	}

	public void setApplyClass(String applyClass) {
		this.applyClass = applyClass;
	}
	

}
