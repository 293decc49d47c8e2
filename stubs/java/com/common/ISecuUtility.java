// Stand-in for the wider business system's security service (com.common, not available here).
package com.common;

import java.util.List;

public interface ISecuUtility {

	/** the divisions under parentID that the user's division may see, as DivisionBean */
	List getSecuDivByParent(String userID, String parentID);
}
