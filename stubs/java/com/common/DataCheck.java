// Stand-in for the wider business system's data-review service (com.common, not available here):
// reads and resets the review flags kept in the stand-in table SYS_DATA_CHECK.
package com.common;

import java.util.Map;

import com.framework.dao.DynamicDAO;

public class DataCheck implements IDataCheck {

	private DynamicDAO dynamicDAO;

	public boolean isProCheckPassed(String businessTypeID, String serID) {
		return isCheckPassed(businessTypeID, serID);
	}

	public boolean isCheckPassed(String businessTypeID, String divID) {
		Map row = dynamicDAO.queryForMap("SELECT CHECKFLAG FROM SYS_DATA_CHECK WHERE BUSINESSTYPEID = ? AND SERID = ?",
				businessTypeID, divID);
		return row != null && "Y".equals(row.get("CHECKFLAG"));
	}

	public void updateProjectid(String serID) {
		dynamicDAO.update("UPDATE SYS_DATA_CHECK SET CHECKFLAG = 'N' WHERE SERID = ?", serID);
	}

	public void setDynamicDAO(DynamicDAO dynamicDAO) {
		this.dynamicDAO = dynamicDAO;
	}
}
