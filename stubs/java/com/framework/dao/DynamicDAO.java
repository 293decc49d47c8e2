// Stand-in for the wider business system's SQL runner (com.framework, not available here):
// runs the SQL it is given on the data source through Spring's JdbcTemplate.
package com.framework.dao;

import java.util.List;
import java.util.Map;

import org.springframework.jdbc.core.support.JdbcDaoSupport;

public class DynamicDAO extends JdbcDaoSupport {

	/** the first row as a map keyed by column label (case-insensitive), or null when there is no row */
	public Map queryForMap(String sql) {
		List list = queryForList(sql);
		return list.isEmpty() ? null : (Map) list.get(0);
	}

	public List queryForList(String sql) {
		return getJdbcTemplate().queryForList(sql);
	}

	public int update(String sql) {
		return getJdbcTemplate().update(sql);
	}

	/** the same three, with the values of the statement's '?' parameters */
	public Map queryForMap(String sql, Object... args) {
		List list = queryForList(sql, args);
		return list.isEmpty() ? null : (Map) list.get(0);
	}

	public List queryForList(String sql, Object... args) {
		return getJdbcTemplate().queryForList(sql, args);
	}

	public int update(String sql, Object... args) {
		return getJdbcTemplate().update(sql, args);
	}

	public int[] batchUpdate(String[] sqls) {
		return getJdbcTemplate().batchUpdate(sqls);
	}

	/** runs one statement with '?' parameters once for each row, a List of the row's values */
	public void batchUpdate(String sql, List rows) {
		for (int i = 0; i < rows.size(); i++) {
			getJdbcTemplate().update(sql, ((List) rows.get(i)).toArray());
		}
	}
}
