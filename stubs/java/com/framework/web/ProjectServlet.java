// Stand-in for the wider business system's project screens (not available here): the projects (SYS_PROJECT) with their
// running PRO unit process, started through the business system's workflow API (IWorkflowUtility.createWorkflowInstance),
// links to report a project up or send it down (ProcessExecuteProjectCollectTreeCode.do) and to its monitor, the projects
// whose process waits on the signed-in user (项目待办, through IWorkflowUtility.getTheTasksSQL as a business module embeds it),
// and the division tokens the user's division holds (SYS_DIV_TOKEN, written by report-up).
package com.framework.web;

import java.io.IOException;
import java.io.PrintWriter;
import java.net.URLEncoder;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.web.context.WebApplicationContext;
import org.springframework.web.context.support.WebApplicationContextUtils;

import com.common.IWorkflowUtility;
import com.framework.common.constants.Constants;
import com.framework.dao.DynamicDAO;
import com.framework.domain.dto.SysUserDto;

public class ProjectServlet extends HttpServlet {
	private static final long serialVersionUID = 1L;

	protected void doGet(HttpServletRequest request, HttpServletResponse response) throws IOException {
		WebApplicationContext ctx = WebApplicationContextUtils.getRequiredWebApplicationContext(getServletContext());
		DynamicDAO dao = (DynamicDAO) ctx.getBean("dynamicDAO");
		SysUserDto user = (SysUserDto) request.getSession().getAttribute(Constants.APP_USERINFO_BEAN);
		if (user == null) {
			response.sendRedirect(request.getContextPath() + "/");
			return;
		}
		String start = request.getParameter("start");
		if (start != null) {
			String message = "流程已启动";
			Map project = dao.queryForMap("SELECT DIVID FROM SYS_PROJECT WHERE PROID = '" + start.replaceAll("'", "''") + "'");
			try {
				((IWorkflowUtility) ctx.getBean("workflowUtility")).createWorkflowInstance("PRO", "D", user.getOrgid(),
						(String) project.get("DIVID"), user.getUserid(), start, null);
			} catch (RuntimeException e) {
				message = String.valueOf(e.getMessage());
			}
			response.sendRedirect("project?message=" + URLEncoder.encode(message, "UTF-8"));
			return;
		}
		response.setContentType("text/html; charset=UTF-8");
		PrintWriter out = response.getWriter();
		out.println("<html><head><title>项目</title></head><body><p><a href=\"./\">开始</a></p><h1>项目</h1>");
		if (request.getParameter("message") != null) {
			out.println("<p class=\"message\">" + request.getParameter("message").replaceAll("<", "&lt;") + "</p>");
		}
		out.println("<table border=\"1\"><tr><th>项目</th><th>名称</th><th>单位</th><th>流程实例</th><th>所在单位</th><th>操作</th></tr>");
		List projects = dao.queryForList("SELECT R.PROID, R.PRONAME, R.DIVID, D.DIVNAME, P.PIID, V.DIVNAME AS PIDIVNAME FROM SYS_PROJECT R"
				+ " JOIN SYS_DIVISION D ON D.DIVID = R.DIVID LEFT JOIN WF_PROCESS_INSTANCE P ON P.BUSINESSTYPEID = 'PRO' AND P.PDTYPE = 'D'"
				+ " AND P.SERID = R.PROID AND P.ISENDED = 'N' LEFT JOIN SYS_DIVISION V ON V.DIVID = P.DIVID ORDER BY R.PROID");
		for (Iterator it = projects.iterator(); it.hasNext();) {
			Map row = (Map) it.next();
			String id = (String) row.get("PROID");
			out.print("<tr><td>" + id + "</td><td>" + row.get("PRONAME") + "</td><td>" + row.get("DIVNAME") + "</td>");
			if (row.get("PIID") == null) {
				out.println("<td></td><td></td><td><a href=\"project?start=" + id + "\">启动流程</a></td></tr>");
				continue;
			}
			String collect = "ProcessExecuteProjectCollectTreeCode.do?projectID=" + id + "&amp;type=";
			out.println("<td>" + row.get("PIID") + "</td><td>" + row.get("PIDIVNAME") + "</td><td><a href=\"" + collect + "UPPROJECT\">项目上报</a> <a href=\""
					+ collect + "SENDPROJECT&amp;divID_D=" + row.get("DIVID") + "\">项目下达</a> <a href=\"ProcessExecuteMonitor.do?businessType=PRO"
					+ "&amp;pdType=D&amp;serID=" + id + "\">监控</a></td></tr>");
		}
		out.println("</table><h2>项目待办</h2><table id=\"todo\" border=\"1\"><tr><th>项目</th><th>名称</th><th>流程实例</th><th>当前节点</th><th></th></tr>");
		String tasks = ((IWorkflowUtility) ctx.getBean("workflowUtility")).getTheTasksSQL("PRO", "D", user.getOrgid(), user.getUserid(), null);
		List todo = dao.queryForList("SELECT R.PROID, R.PRONAME, P.PIID, N.NODENAME FROM SYS_PROJECT R JOIN WF_PROCESS_INSTANCE P"
				+ " ON P.BUSINESSTYPEID = 'PRO' AND P.PDTYPE = 'D' AND P.ISENDED = 'N' AND P.SERID = R.PROID"
				+ " LEFT JOIN WF_NODE N ON N.NODEID = P.CURRENTNODEID WHERE R.PROID IN (" + tasks + ") ORDER BY R.PROID");
		for (Iterator it = todo.iterator(); it.hasNext();) {
			Map row = (Map) it.next();
			out.println("<tr><td>" + row.get("PROID") + "</td><td>" + row.get("PRONAME") + "</td><td>" + row.get("PIID") + "</td><td>"
					+ row.get("NODENAME") + "</td><td><a href=\"ProcessExecuteDetail.do?operate=view&amp;piID=" + row.get("PIID")
					+ "\">查看</a> <a href=\"ProcessExecuteDetail.do?operate=log&amp;piID=" + row.get("PIID") + "\">日志</a></td></tr>");
		}
		out.println("</table>");
		out.println("<h2>本单位持有的令牌</h2><table border=\"1\"><tr><th>业务类型</th><th>上报单位</th><th>令牌</th><th>年度</th></tr>");
		List tokens = dao.queryForList("SELECT T.BUSINESSTYPEID, D.DIVNAME, T.TOKEN, T.SETYEAR FROM SYS_DIV_TOKEN T"
				+ " LEFT JOIN SYS_DIVISION D ON D.DIVID = T.FROMDIVID WHERE T.DIVID = '" + user.getOrgid() + "' ORDER BY T.SETDATE");
		for (Iterator it = tokens.iterator(); it.hasNext();) {
			Map row = (Map) it.next();
			out.println("<tr><td>" + row.get("BUSINESSTYPEID") + "</td><td>" + row.get("DIVNAME") + "</td><td>" + row.get("TOKEN")
					+ "</td><td>" + row.get("SETYEAR") + "</td></tr>");
		}
		out.println("</table></body></html>");
	}
}
