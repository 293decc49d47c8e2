// Stand-in for the wider business system's data-review checks (com.common, not available here).
package com.common;

public interface IDataCheck {

	boolean isProCheckPassed(String businessTypeID, String serID);

	boolean isCheckPassed(String businessTypeID, String divID);

	void updateProjectid(String serID);
}
