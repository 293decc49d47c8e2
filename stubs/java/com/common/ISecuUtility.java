// Stand-in for the wider business system's security service (com.common, not available here).
package com.common;

import java.util.List;

public interface ISecuUtility {

	/** the divisions under parentID that divID may see, as DivisionBean */
	List getSecuDivByParent(String parentID, String divID);
}
