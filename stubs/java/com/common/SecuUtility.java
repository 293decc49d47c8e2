// Stand-in for the wider business system's security service (com.common, not available here): a user's division may see
// its own subtree and the path above it, over the stand-in tables SYS_USER and SYS_DIVISION.
package com.common;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import com.framework.dao.DynamicDAO;

public class SecuUtility implements ISecuUtility {

	private DynamicDAO dynamicDAO;

	/** the divisions under parentID that the user's division may see */
	public List getSecuDivByParent(String userID, String parentID) {
		Map user = dynamicDAO.queryForMap("SELECT ORGID FROM SYS_USER WHERE USERID = '" + userID + "'");
		String divID = user == null ? null : (String) user.get("ORGID");
		List result = new ArrayList();
		List children = dynamicDAO.queryForList("SELECT DIVID, SHOWID, DIVNAME, ENDFLAG FROM SYS_DIVISION WHERE SUPERID = '"
				+ parentID + "' ORDER BY SHOWID");
		for (Iterator it = children.iterator(); it.hasNext();) {
			Map row = (Map) it.next();
			String id = (String) row.get("DIVID");
			if (isAncestorOrSelf(id, divID) || isAncestorOrSelf(divID, id)) {
				DivisionBean bean = new DivisionBean();
				bean.setDivId(id);
				bean.setShowid((String) row.get("SHOWID"));
				bean.setDivName((String) row.get("DIVNAME"));
				bean.setEndFlag((String) row.get("ENDFLAG"));
				result.add(bean);
			}
		}
		return result;
	}

	/** true when ancestor is div itself or lies on its SUPERID chain */
	private boolean isAncestorOrSelf(String ancestor, String div) {
		for (String id = div; id != null;) {
			if (id.equals(ancestor)) return true;
			Map row = dynamicDAO.queryForMap("SELECT SUPERID FROM SYS_DIVISION WHERE DIVID = '" + id + "'");
			id = row == null ? null : (String) row.get("SUPERID");
		}
		return false;
	}

	public void setDynamicDAO(DynamicDAO dynamicDAO) {
		this.dynamicDAO = dynamicDAO;
	}
}
