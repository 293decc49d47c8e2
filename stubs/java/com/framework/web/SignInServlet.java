// Stand-in for the wider business system's sign-in (com.framework, not available here): lists the sample users
// (no password), puts the chosen one into the session as SysUserDto under Constants.APP_USERINFO_BEAN,
// then shows a start page linking to each module's entry screens.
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

import com.framework.common.constants.Constants;
import com.framework.dao.DynamicDAO;
import com.framework.domain.dto.SysUserDto;

public class SignInServlet extends HttpServlet {
	private static final long serialVersionUID = 1L;

	private static final String USER_SQL = "SELECT U.USERID, U.USERNAME, U.ORGID, D.DIVNAME, D.DIVLVLID, U.ISCZUSER, U.ISYSC, U.ISADMIN, U.CZDIVID"
			+ " FROM SYS_USER U JOIN SYS_DIVISION D ON D.DIVID = U.ORGID";

	private static final String[][] ENTRIES = {
			{ "流程定义树", "tree.html?ProcessDefineTreeCode.do" },
			{ "单位可用流程定义", "ProcessDefineDivList.do" },
			{ "待办任务", "ProcessExecuteList.do?taskFuncCode=R&businessTypeID=BUD" },
			{ "项目（业务系统）", "project" },
			{ "流程执行树", "tree.html?ProcessExecuteTreeCode.do" },
			{ "任务分配", "ProcessAssignList.do?taskFuncCode=R&businessTypeID=BUD" },
			{ "任务分配树", "tree.html?ProcessAssignTreeCode.do" },
			{ "BPM角色", "Role.do" },
			{ "角色用户树", "tree.html?UserRoleLeft.do" },
			{ "业务数据", "businessData?businessTypeID=BUD" } };

	protected void doGet(HttpServletRequest request, HttpServletResponse response) throws IOException {
		DynamicDAO dao = (DynamicDAO) WebApplicationContextUtils.getRequiredWebApplicationContext(getServletContext())
				.getBean("dynamicDAO");
		String userid = request.getParameter("userid");
		if (request.getParameter("signOut") != null) {
			request.getSession().invalidate();
			response.sendRedirect(request.getContextPath() + "/");
			return;
		}
		if (userid != null) {
			Map row = dao.queryForMap(USER_SQL + " WHERE U.USERID = '" + userid.replaceAll("'", "''") + "'");
			if (row != null) {
				SysUserDto user = new SysUserDto();
				user.setUserid((String) row.get("USERID"));
				user.setUsername((String) row.get("USERNAME"));
				user.setOrgid((String) row.get("ORGID"));
				user.setDivname((String) row.get("DIVNAME"));
				user.setDivlvlid((String) row.get("DIVLVLID"));
				user.setIsczuser((String) row.get("ISCZUSER"));
				user.setIsysc((String) row.get("ISYSC"));
				user.setIsadmin((String) row.get("ISADMIN"));
				user.setCzDivID((String) row.get("CZDIVID"));
				request.getSession().setAttribute(Constants.APP_USERINFO_BEAN, user);
			}
			response.sendRedirect(request.getContextPath() + "/");
			return;
		}
		response.setContentType("text/html; charset=UTF-8");
		PrintWriter out = response.getWriter();
		out.println("<html><head><title>workflow</title></head><body>");
		SysUserDto user = (SysUserDto) request.getSession().getAttribute(Constants.APP_USERINFO_BEAN);
		if (user == null) {
			out.println("<h1>登录</h1><table border=\"1\"><tr><th>用户</th><th>姓名</th><th>单位</th></tr>");
			for (Iterator it = dao.queryForList(USER_SQL + " ORDER BY U.USERID").iterator(); it.hasNext();) {
				Map row = (Map) it.next();
				out.println("<tr><td><a href=\"?userid=" + row.get("USERID") + "\">" + row.get("USERID") + "</a></td><td>"
						+ row.get("USERNAME") + "</td><td>" + row.get("DIVNAME") + "</td></tr>");
			}
			out.println("</table>");
		} else {
			out.println("<h1>开始</h1><p>" + user.getUsername() + " (" + user.getDivname() + ") <a href=\"?signOut=1\">退出</a></p><ul>");
			for (int i = 0; i < ENTRIES.length; i++) {
				out.println("<li><a href=\"" + ENTRIES[i][1] + "\">" + ENTRIES[i][0] + "</a></li>");
			}
			out.println("</ul>");
		}
		out.println("</body></html>");
	}
}
