/*
 * Integration tests that drive the task assignment pages over HTTP as different signed-in users.
 * Class setup deletes any main BUD or PRO definitions already present, then builds and deploys
 * fresh charts through the definition pages, keeping their ids and those of key nodes and
 * transitions in static fields used for buttons and commands; teardown deletes them. Each test
 * that creates a main process deletes it or runs it to its end, because the form refuses a second
 * running main process for the same business type.
 */
package com.ixvono.web;

import static com.ixvono.web.Charts.find;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/** The task assignment module: its tree and lists, main, sub- and business processes, buttons, commands and division trees. */
public class AssignIT {

	/**
	 * One signed-in admin client shared by the setup, the helpers and the tests.
	 */
	static WebClient admin;
	/**
	 * Filled by deploy; last always holds the final 完成 transition of the latest simple chart, and
	 * done keeps the one of the BUD unit chart before the PRO business chart overwrites last.
	 */
	static String budM, budB, budD, proM, s, t1, start, report, close, done, last;

	/** BUD main: 开始 (admin, zhao; DELETETASK) -启动-> 布置 (admin) -上报 (comment)-> 汇总 (reassigned) / -结束-> end;
	 *  BUD business and unit charts run by default to 处理 (admin) and 填报 (101, 102) -完成-> end; PRO main: 开始 -> end */
	@BeforeClass
	public static void deploy() throws Exception {
		admin = WebClient.signIn("admin");
		// The pdIDs are read from the HTML-escaped links of the main list, hence &amp; in the
		// pattern.
		for (String bt : new String[] { "BUD", "PRO" }) // one main definition per type: a left-over one gives way
			for (Matcher m = Pattern.compile("pdID=(\\d+)&amp;applyClass").matcher(admin.get("ProcessDefineMainList.do?applyClass=" + bt + "&pdType=M")); m.find();)
				drop(m.group(1));
		budM = define("BUD", "M", "");
		// Only 汇总 is marked for assigning again, which matches the assignAgain answer expected
		// after 上报.
		s = node('S', "开始", "N"); t1 = node('T', "布置", "N"); String t2 = node('T', "汇总", "Y"), e = node('E', "结束", "N");
		start = Charts.transition(admin, s, t1, "启动"); report = Charts.transition(admin, t1, t2, "上报"); close = Charts.transition(admin, t1, e, "结束");
		// Saving the transition again with isNeedDesc makes 上报 ask for a description before it
		// runs.
		admin.post("ProcessDefineTransition.do", "operate", "save", "transitionID", report, "transitionName", Charts.typed("上报"), "isNeedDesc", "1");
		// Operators are comma-separated type$$id strings; admin and zhao both get the start node,
		// but only the creator sees the delete button.
		assign(s, "U$$admin,U$$zhao"); assign(t1, "U$$admin"); assign(t2, "U$$admin");
		// DELETETASK on the start node is what adds the delete button for the process's creator.
		admin.post("ProcessDefineNodeAction.do", "operate", "save", "nodeID", s, "businessTypeID", "BUD", "isSelected", "DELETETASK");
		deploy(budM);
		budB = simple("BUD", "B", budM, "处理", "U$$admin");
		budD = simple("BUD", "D", "", "填报", "D$$101,D$$102");
		// Kept because the PRO business chart built later replaces last.
		done = last;
		proM = define("PRO", "M", "");
		String ps = node('S', "开始", "N");
		Charts.transition(admin, ps, node('E', "结束", "N"), "结束");
		assign(ps, "U$$admin");
		admin.post("ProcessDefineNodeAction.do", "operate", "save", "nodeID", ps, "businessTypeID", "PRO", "isSelected", "DELETETASK");
		deploy(proM);
	}

	@AfterClass
	public static void dropDefinitions() throws Exception {
		for (String pd : new String[] { budM, budB, budD, proM }) drop(pd);
	}

	static void drop(String pd) throws Exception {
		admin.get("ProcessDefineMainList.do?operate=del&pdID=" + pd);
	}

	static String define(String bt, String pdType, String mainpdID) throws Exception {
		// The nanoTime suffix keeps the name unique between runs; the new pdID is read from the
		// edit page returned.
		String pd = find("name=\"pdID\" value=\"(\\d+)\"", admin.post("ProcessDefineMain.do", "operate", "saveAdd", "pdName", bt + pdType + System.nanoTime(),
				"pdDesc", "", "mainpdID", mainpdID, "applyClass", bt, "pdType", pdType, "packageID", ""));
		// Opens the chart editor for this definition; the node and transition helpers act on the
		// chart held in the session, so this must come first.
		admin.get("ProcessDefineCharEdit.do?applyClass=" + bt + "&pdID=" + pd);
		return pd;
	}

	static String node(char type, String name, String assignAgain) throws Exception {
		// After Charts.node, the node is saved again with the log handler on entry and the
		// assign-again flag.
		String id = Charts.node(admin, type, name);
		admin.post("ProcessDefineNode.do", "operate", "save", "nodeID", id, "nodeName", Charts.typed(name), "enterDelegation", "executeLogHandler",
				"isAssignAgain", assignAgain);
		return id;
	}

	static void assign(String node, String operators) throws Exception {
		admin.post("ProcessDefineNodeTaskAssign.do", "operate", "save", "nodeID", node, "taskAssigns", operators);
	}

	static void deploy(String pd) throws Exception {
		Charts.save(admin, pd);
		// Deployment must answer exactly the success message, after the chart was saved.
		assertEquals("流程部署成功", admin.get("ProcessDefineDeploy.do?pdID=" + pd).trim());
	}

	/** start -(default action)-> the task (operators) -完成-> end */
	static String simple(String bt, String pdType, String mainpdID, String task, String operators) throws Exception {
		String pd = define(bt, pdType, mainpdID), st = node('S', "开始", "N"), t = node('T', task, "N");
		String submit = Charts.transition(admin, st, t, "提交");
		last = Charts.transition(admin, t, node('E', "结束", "N"), "完成");
		assign(st, "U$$admin"); assign(t, operators);
		// DEFAULTTASK with the submit transition's id makes new processes of this chart move on to
		// the task, which is why their lists show 处理 or 填报 as the current node.
		admin.post("ProcessDefineNodeAction.do", "operate", "save", "nodeID", st, "businessTypeID", bt, "isSelected", "DEFAULTTASK!" + submit);
		deploy(pd);
		return pd;
	}

	/** The rows of an assignment list: {piID, name, pdType, serID, current node's name} */
	static List<String[]> rows(WebClient c, String taskFuncCode, String bt) throws Exception {
		// Captures the first, second, fourth, sixth and seventh cells of each row and skips the
		// other two.
		Matcher m = Pattern.compile("<tr><td>(\\d+)</td><td>([^<]*)</td><td>[^<]*</td><td>(\\w*)</td><td>[^<]*</td>\\s*<td>([^<]*)</td><td>([^<]*)</td>")
				.matcher(c.get("ProcessAssignList.do?taskFuncCode=" + taskFuncCode + "&businessTypeID=" + bt));
		List<String[]> rows = new ArrayList<String[]>();
		while (m.find()) rows.add(new String[] { m.group(1), m.group(2), m.group(3), m.group(4), m.group(5) });
		return rows;
	}

	static String[] row(WebClient c, String taskFuncCode, String bt, String piID) throws Exception {
		for (String[] r : rows(c, taskFuncCode, bt)) if (r[0].equals(piID)) return r;
		// Null when the process is not in that list.
		return null;
	}

	/** Creates the main process of the type from the new-main-process form; answers its piID. */
	static String main(String bt) throws Exception {
		assertTrue(admin.post("ProcessAssignDetail.do", "operate", "addSelfSave", "businessTypeID", bt, "piName", "主流程").contains("主流程已创建"));
		// Takes the first row of type M, relying on there being at most one running main process
		// per type.
		for (String[] r : rows(admin, "R", bt)) if (r[2].equals("M")) return r[0];
		return null;
	}

	static String buttons(WebClient c, String module, String pi, String node, String bt) throws Exception {
		// Module is Assign or Execute; the answer is id$$label entries joined by ||, e.g. the
		// start transition id followed by $$启动||delete$$任务删除.
		return c.post("Process" + module + "ShowButton.do", "piID", pi, "nodeID", node, "businessTypeID", bt, "taskFuncCode", "R").trim();
	}

	static String command(WebClient c, String pi, String transitionID) throws Exception {
		// Besides a transition id, 'delete' deletes the task.
		return c.post("ProcessAssignDoCommand.do", "piID", pi, "transitionID", transitionID).trim();
	}

	static String business(String operate, String bt, String divIDs) throws Exception {
		// busInfo carries comma-separated division or project ids.
		return admin.post("ProcessAssignDetail.do", "operate", operate, "businessTypeID", bt, "busInfo", divIDs).trim();
	}

	@Test
	public void assignmentTreeListsEachBusinessTypeWithItsThreeListsAndLeavesProjectsToFinanceUsers() throws Exception {
		String tree = admin.get("ProcessAssignTreeCode.do");
		assertTrue(tree, tree.contains("<item id=\"PRO\" text=\"项目申报\""));
		for (String code : new String[] { "R\" text=\"待办", "M\" text=\"已办", "E\" text=\"已发" })
			assertTrue(tree, tree.contains("<item id=\"BUD" + code + "\"><userdata name=\"url\">ProcessAssignList.do?taskFuncCode="
					+ code.charAt(0) + "&amp;businessTypeID=BUD</userdata>"));
		// zhang does not get the PRO node in the tree, while admin does.
		assertFalse(WebClient.signIn("zhang").get("ProcessAssignTreeCode.do").contains("id=\"PRO\""));
		assertTrue(admin.get("ProcessAssignList.do?taskFuncCode=M&businessTypeID=BUD").contains("任务分配 BUD：已办"));
	}

	@Test
	public void aFinanceUserWithoutTasksCreatesTheMainProcessOnceFromTheForm() throws Exception {
		// The new-main-process link is offered to admin and not to zhao, and only while no PRO
		// main process runs.
		assertTrue(admin.get("ProcessAssignList.do?taskFuncCode=R&businessTypeID=PRO").contains("ProcessAssignDetail.do?operate=addSelf&amp;businessTypeID=PRO\">新建主流程"));
		assertFalse(WebClient.signIn("zhao").get("ProcessAssignList.do?taskFuncCode=R&businessTypeID=PRO").contains("新建主流程"));
		assertTrue(admin.get("ProcessAssignDetail.do?operate=addSelf&businessTypeID=PRO").contains("<option value=\"PRO\" selected>项目申报"));
		String pi = main("PRO");
		assertEquals("开始", row(admin, "R", "PRO", pi)[4]);
		assertFalse(admin.get("ProcessAssignList.do?taskFuncCode=R&businessTypeID=PRO").contains("新建主流程"));
		assertTrue(admin.post("ProcessAssignDetail.do", "operate", "addSelfSave", "businessTypeID", "PRO", "piName", "again")
				.contains("该业务类型已有正在执行的主流程，不能重复创建"));
		// ZC has no default main definition, so creation is refused with that reason.
		assertTrue(admin.post("ProcessAssignDetail.do", "operate", "addSelfSave", "businessTypeID", "ZC", "piName", "x")
				.contains("没有定义默认的主流程，不能创建主流程"));
		assertEquals("任务删除成功", command(admin, pi, "delete"));
		assertTrue(rows(admin, "R", "PRO").isEmpty());
	}

	@Test
	public void subProcessesForTwoChosenDivisionsRunInEachAndKeepTheMainProcess() throws Exception {
		// The timestamp makes the name unique, so only this test's sub processes are picked out of
		// zhang's list.
		String main = main("BUD"), name = "子流程" + System.nanoTime();
		assertTrue(admin.get("ProcessAssignDetail.do?operate=add&piID=" + main).contains("name=\"piID\" value=\"" + main + "\""));
		// Initialising the organisation tree with 101 makes it come back checked under 100.
		admin.get("ProcessAssignOrgTreeCode.do?operate=init&orgID=101");
		assertTrue(admin.get("ProcessAssignOrgTreeCode.do?superId=100").contains("<userdata name=\"value\">101</userdata><userdata name=\"checked\">1"));
		String saved = admin.post("ProcessAssignDetail.do", "operate", "addSave", "piID", main, "nodeID", s, "businessTypeID", "BUD",
				"divID", "101,102", "divName", "", "piName", name);
		assertTrue(saved.contains("流程已创建"));
		List<String[]> subs = new ArrayList<String[]>();
		for (String[] r : rows(WebClient.signIn("zhang"), "R", "BUD")) if (r[1].equals(name)) subs.add(r);
		assertEquals(2, subs.size());
		// The rows are expected with 102 before 101.
		assertEquals("102填报", subs.get(0)[3] + subs.get(0)[4]);
		assertEquals("101填报", subs.get(1)[3] + subs.get(1)[4]);
		String again = admin.post("ProcessAssignDetail.do", "operate", "addSave", "piID", main, "nodeID", s, "businessTypeID", "BUD", "divID", "102");
		// A running process for 102 blocks a second one, and the answer links to that
		// organisation.
		assertTrue(again.contains("单位乙市财政局已有正在执行的流程，不能重复创建") && again.contains("orgID=102"));
		// The main process cannot be deleted while its sub processes run.
		assertEquals("该流程有正在执行的子流程，不能删除", command(admin, main, "delete"));

		assertEquals("ok", command(WebClient.signIn("zhang"), subs.get(1)[0], done));
		// li runs the command through the list page, which answers with the sent list holding the
		// process.
		String listed = WebClient.signIn("li").get("ProcessAssignList.do?operate=command&piID=" + subs.get(0)[0] + "&transitionID=" + done
				+ "&taskFuncCode=E&businessTypeID=BUD");
		assertTrue(listed.contains("<tr><td>" + subs.get(0)[0] + "</td><td>" + name));
		assertEquals("任务删除成功", command(admin, main, "delete"));
	}

	@Test
	public void businessProcessesForCheckedDivisionsAreAddedWithTheRefusedNamedAndDeleted() throws Exception {
		String main = main("BUD"), tree = "ProcessExecuteOrgTreeCode.do?superId=100&businessType=BUD&opFlag=";
		// The Execute buttons of the start node end with the add and delete business process
		// actions.
		assertTrue(buttons(admin, "Execute", main, s, "BUD").endsWith("addBusinessPI$$新建业务流程||delBusinessPI$$删除业务流程"));
		assertTrue(admin.get("ProcessAssignDetail.do?operate=tree&businessTypeID=BUD&opFlag=Y").contains("<h1>新建业务流程 BUD</h1>"));
		// Deletes any business processes still present so that the next add creates exactly two.
		business("delBusinessPI", "BUD", "101,102");

		// Business processes come from the BUD business chart and open at 处理.
		assertEquals("成功新建2个业务流程。", business("addBusinessPI", "BUD", "101,102"));
		List<String> running = new ArrayList<String>();
		for (String[] r : rows(admin, "R", "BUD")) if (r[2].equals("B")) running.add(r[3] + r[4]);
		assertTrue(running.toString(), running.contains("101处理") && running.contains("102处理"));
		// The Y tree checks a division that has a business process, and the N tree disables none
		// while they run.
		assertTrue(admin.get(tree + "Y").contains("<userdata name=\"value\">102</userdata><userdata name=\"checked\">1"));
		assertFalse(admin.get(tree + "N").contains("disabled"));
		assertEquals("所选单位都已有业务流程，不需要新建", business("addBusinessPI", "BUD", "101"));
		// ZC has no default business chart, so no process is created and both divisions are named
		// in the failure.
		assertEquals("成功新建0个业务流程。单位甲市财政局,乙市财政局新建业务流程失败：没有定义默认的业务流程，不能创建业务流程",
				business("addBusinessPI", "ZC", "101,102"));

		assertEquals("成功删除2个业务流程。", business("delBusinessPI", "BUD", "101,102"));
		assertEquals("所选单位没有可以删除的业务流程", business("delBusinessPI", "BUD", "101"));
		// Once deleted, the N tree disables 101.
		assertTrue(admin.get(tree + "N").contains("<userdata name=\"value\">101</userdata><userdata name=\"disabled\">1"));
		assertEquals("任务删除成功", command(admin, main, "delete"));
	}

	@Test
	public void projectsWithoutABusinessProcessGetOneOnceTheTypeHasADefinition() throws Exception {
		String main = main("PRO");
		// The start node id is read from the data-node attribute of the first row in the PRO list.
		assertTrue(buttons(admin, "Execute", main, find("data-node=\"(\\w+)\"", admin.get("ProcessAssignList.do?taskFuncCode=R&businessTypeID=PRO")), "PRO")
				.endsWith("addBusinessPI$$新建业务流程"));
		// With no PRO business chart yet, every project is named in the failure; their count is
		// the number of comma-separated names.
		String names = find("^成功新建0个业务流程。项目(.*)新建业务流程失败：没有定义默认的业务流程，不能创建业务流程$",
				admin.post("ProcessAssignDetail.do", "operate", "addPROBusinessPI").trim());
		assertTrue(names, names.startsWith("示范项目"));
		int projects = names.split(",").length; // the sample projects P001... of the stand-in data
		String proB = simple("PRO", "B", proM, "审核", "U$$admin");
		// With the chart deployed, one process is created per project, and a second call finds
		// nothing left to create.
		assertEquals("成功新建" + projects + "个业务流程。", admin.post("ProcessAssignDetail.do", "operate", "addPROBusinessPI").trim());
		assertEquals("没有需要新建业务流程的项目", admin.post("ProcessAssignDetail.do", "operate", "addPROBusinessPI").trim());
		assertEquals("成功删除" + projects + "个业务流程。", business("delBusinessPI", "PRO", "P001,P002,P003"));
		// proB is not in the teardown list, so it is dropped here.
		drop(proB);
		assertEquals("任务删除成功", command(admin, main, "delete"));
	}

	@Test
	public void aListRequestWithoutABusinessTypeShowsTheList() throws Exception {
		String page = admin.get("ProcessAssignList.do?taskFuncCode=R");
		assertTrue(page, page.contains("<h1>任务分配 ：待办</h1>"));
	}

	@Test
	public void aButtonRequestWithoutTaskFuncCodeGivesTheTransitions() throws Exception {
		// Without taskFuncCode only the transition button comes back, not the delete button.
		String pi = main("BUD"), buttons = admin.post("ProcessAssignShowButton.do", "piID", pi, "nodeID", s, "businessTypeID", "BUD").trim();
		assertEquals("任务删除成功", command(admin, pi, "delete"));
		assertEquals(start + "$$启动", buttons);
	}

	@Test
	public void buttonsRunTransitionsAndOnlyTheCreatorDeletesWhereDeleteTaskIsSet() throws Exception {
		String pi = main("BUD");
		assertEquals(start + "$$启动||delete$$任务删除", buttons(admin, "Assign", pi, s, "BUD"));
		assertEquals(start + "$$启动", buttons(WebClient.signIn("zhao"), "Assign", pi, s, "BUD"));
		// 启动 moves the process to 布置, whose buttons are 上报 and 结束.
		assertEquals("ok", command(admin, pi, start));
		assertEquals(report + "$$上报||" + close + "$$结束", buttons(admin, "Assign", pi, t1, "BUD"));
		assertEquals("isNeedDesc", command(admin, pi, report));
		// The follow-up post carries only the description, then answers assignAgain.
		assertEquals("assignAgain", admin.post("ProcessAssignDoCommand.do", "isNeedDesc", "Y", "transitionDesc", Charts.typed("同意")).trim());
		assertEquals("ok", command(admin, pi, close));
		// After 结束 the process shows in the sent list with 结束 as its current node.
		assertEquals("结束", row(admin, "E", "BUD", pi)[4]);

		assertTrue(admin.get("ProcessAssignDetail.do?operate=view&piID=" + pi).contains("<tr><td>当前节点</td><td>结束</td></tr>"));
		// The log lists the step from 开始 to 布置 by 启动, done by 管理员.
		assertTrue(Pattern.compile("<tr><td>布置</td><td>开始</td><td>启动</td>\\s*<td>管理员")
				.matcher(admin.get("ProcessAssignDetail.do?operate=log&piID=" + pi)).find());
		String chart = admin.get("ProcessAssignDetail.do?operate=chart&piID=" + pi);
		// The chart page marks 布置 as passed, with a time.
		assertTrue(chart, Pattern.compile("<td>" + t1 + "</td><td>布置</td><td>[-\\d: ]+</td>\\s*<td>已经过</td>").matcher(chart).find());
	}
}
