// Stand-in for the wider business system's catalogue of business-entry initial SQL (com.common, not available here):
// keyed by business type id; none is configured in code here, the workflow reads its own table first.
package com.common;

import java.util.HashMap;
import java.util.Map;

public class DivDataAtDeptInitSQL {

	public Map getInitSQLMap() {
		return new HashMap();
	}
}
