// Stand-in for the wider business system's record screens (com.framework, not available here): for a business type, the
// records' business states kept by the workflow (main, and per branch), their review flags (SYS_DATA_CHECK, set here as the
// system's review does), the division tokens and statuses the workflow wrote, and the projects' states.
package com.framework.web;

import java.io.IOException;
import java.io.PrintWriter;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.web.context.support.WebApplicationContextUtils;

import com.framework.dao.DynamicDAO;

public class BusinessDataServlet extends HttpServlet {
	private static final long serialVersionUID = 1L;

	protected void doGet(HttpServletRequest request, HttpServletResponse response) throws IOException {
		DynamicDAO dao = (DynamicDAO) WebApplicationContextUtils.getRequiredWebApplicationContext(getServletContext())
				.getBean("dynamicDAO");
		String bt = q(request.getParameter("businessTypeID") == null ? "BUD" : request.getParameter("businessTypeID"));
		String serID = request.getParameter("serID"), flag = request.getParameter("checkFlag");
		if (serID != null && flag != null) {
			dao.update("MERGE INTO SYS_DATA_CHECK (BUSINESSTYPEID, SERID, CHECKFLAG) KEY (BUSINESSTYPEID, SERID) VALUES ('" + bt + "', '"
					+ q(serID) + "', '" + q(flag) + "')");
		}
		response.setContentType("text/html; charset=UTF-8");
		PrintWriter out = response.getWriter();
		out.println("<html><head><title>业务数据</title></head><body><h1>业务数据 " + bt + "</h1><p>");
		for (Iterator it = dao.queryForList("SELECT TYPEID, TYPENAME FROM SYS_BUSINESS_TYPE ORDER BY SHOWORDER").iterator(); it.hasNext();) {
			Map type = (Map) it.next();
			out.println("<a href=\"businessData?businessTypeID=" + type.get("TYPEID") + "\">" + type.get("TYPENAME") + "</a>");
		}
		out.println("</p>");
		table(out, "业务状态", "业务编号,状态,名称", dao.queryForList("SELECT M.SERID, M.STATEID, S.STATENAME FROM WF_DIV_BUSINESS_STATE M LEFT JOIN WF_BUSINESS_STATE S"
				+ " ON S.STATEID = M.STATEID WHERE M.BUSINESSTYPEID = '" + bt + "' ORDER BY M.SERID"));
		table(out, "分支状态", "业务编号,分支,节点,状态,名称", dao.queryForList("SELECT M.SERID, M.TOKENNAME, M.NODEID, M.STATEID,"
				+ " COALESCE(S.STATENAME, D.DELEGATIONDESC) FROM WF_DIV_BUSINESS_STATE_SUB M LEFT JOIN WF_BUSINESS_STATE S ON S.STATEID = M.STATEID"
				+ " LEFT JOIN WF_DELEGATION D ON D.DELEGATIONID = 'checkSubFlagSyncHandler-' || M.STATEID WHERE M.BUSINESSTYPEID = '" + bt + "' ORDER BY M.SERID, M.NODEID"));
		table(out, "数据审核", "业务编号,审核通过", dao.queryForList("SELECT SERID, CHECKFLAG FROM SYS_DATA_CHECK WHERE BUSINESSTYPEID = '" + bt + "' ORDER BY SERID"));
		out.println("<form method=\"get\"><input type=\"hidden\" name=\"businessTypeID\" value=\"" + bt + "\">业务编号 <input name=\"serID\">"
				+ " <select name=\"checkFlag\"><option value=\"Y\">审核通过</option><option value=\"N\">未通过</option></select>"
				+ " <input type=\"submit\" value=\"审核\"></form>");
		table(out, "单位令牌", "交出单位,持有单位,令牌", dao.queryForList("SELECT FROMDIVID, DIVID, TOKEN FROM SYS_DIV_TOKEN WHERE BUSINESSTYPEID = '" + bt + "' ORDER BY DIVID"));
		table(out, "单位状态", "单位,已完成", dao.queryForList("SELECT DIVID, STATUS FROM SYS_DIV_STATUS WHERE BUSINESSTYPEID = '" + bt + "' ORDER BY DIVID"));
		table(out, "项目", "项目,名称,状态", dao.queryForList("SELECT PROID, PRONAME, STATEID FROM SYS_PROJECT ORDER BY PROID"));
		out.println("<p><a href=\"./\">开始</a></p></body></html>");
	}

	private static void table(PrintWriter out, String title, String headers, List rows) {
		out.println("<h2>" + title + "</h2><table border=\"1\"><tr><th>" + headers.replaceAll(",", "</th><th>") + "</th></tr>");
		for (Iterator it = rows.iterator(); it.hasNext();) {
			out.print("<tr>");
			for (Iterator v = ((Map) it.next()).values().iterator(); v.hasNext();) {
				Object value = v.next();
				out.print("<td>" + (value == null ? "" : value) + "</td>");
			}
			out.println("</tr>");
		}
		out.println("</table>");
	}

	private static String q(String s) {
		return s.replaceAll("'", "''");
	}
}
