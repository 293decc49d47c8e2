/*
 * End-to-end tests for moving work between users and divisions: reassigning a node's executors,
 * reporting a task up to an upper division, sending a project up and down, and showing an
 * instance's chart. deployCharts runs once before all tests. It builds and deploys one chart each
 * for business types TJ, PRO and BUD, and stores the role, node and transition ids in static
 * fields that the tests read. The tests rely on sample data: zhang and wang in 101, li in 102,
 * qian in 110, sun in 111, and projects P001 to P003 with no running instance.
 */
package com.ixvono.web;

import static com.ixvono.web.Charts.find;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.BeforeClass;
import org.junit.Test;

/** Reassignment of a node's executors, report-up to an upper division, project collection up and down, and the monitor. */
public class ReassignIT {

	/**
	 * Filled once by deployCharts and shared by all tests. Each test otherwise uses only data it
	 * creates itself or a project of its own, so no test needs another to run first.
	 */
	static String role, tjStart, review, reported, submit, proNode, budNode;

	/**
	 * TJ: 开始 (101, 111; UPPERTASK → 上报) -提交-> 审核 (reassigned; a role and 102) / -上报-> 已上报 (110) -> 结束.
	 * PRO: 开始 -(default action)-> 项目处理 (100, 110, 111, the role; UPPROJECT → 上报, SENDPROJECT → 下达) -> 结束.
	 * The role: zhang and wang (101), li (102).
	 * BUD: 开始 -(default action)-> 申报 (110, 111; ASSIGNTASK, UPPERTASK → 上报, checked by the sub-task check) -> 结束.
	 */
	@BeforeClass
	public static void deployCharts() throws Exception {
		// zhang creates the role with a nanoTime suffix, so its name is new in each run; the id is
		// read from the role list row.
		WebClient admin = WebClient.signIn("admin"), zhang = WebClient.signIn("zhang");
		String name = "复核员" + Long.toString(System.nanoTime(), 36);
		role = find("<td>(\\d+)</td><td>" + name + "</td>", zhang.post("Role.do", "operate", "addSave", "roleName", name));
		// A save replaces the role's holders only within the saver's division, as UserRoleIT
		// checks. So zhang adds zhang and wang, and li adds li in a separate session.
		zhang.post("UserRoleRight.do", "init", "save", "flag", "role", "pId", role, "selectedID", "zhang", "selectedID", "wang");
		WebClient.signIn("li").post("UserRoleRight.do", "init", "save", "flag", "role", "pId", role, "selectedID", "li");

		String pd = chart(admin, "TJ");
		tjStart = Charts.node(admin, 'S', "开始");
		review = Charts.node(admin, 'T', "审核");
		// Marks 审核 for reassignment. The first test expects a submit toward it to answer
		// assignAgain.
		admin.post("ProcessDefineNode.do", "operate", "save", "nodeID", review, "nodeName", Charts.typed("审核"), "isAssignAgain", "Y");
		reported = Charts.node(admin, 'T', "已上报");
		String end = Charts.node(admin, 'E', "结束");
		submit = Charts.transition(admin, tjStart, review, "提交");
		String up = Charts.transition(admin, tjStart, reported, "上报");
		Charts.transition(admin, review, end, "通过");
		Charts.transition(admin, reported, end, "完成");
		// Executor lists are comma-separated entries, each a letter, $$ and an id: D with a
		// division code, R with a role id, U with a user id.
		assign(admin, tjStart, "D$$101,D$$111");
		assign(admin, review, "R$$" + role + ",D$$102");
		assign(admin, reported, "D$$110");
		// Links the start node's UPPERTASK action to the 上报 transition, written as
		// action!transitionID. The report-up test expects this button on the start node.
		admin.post("ProcessDefineNodeAction.do", "operate", "save", "nodeID", tjStart, "businessTypeID", "TJ", "isSelected", "UPPERTASK!" + up);
		deploy(admin, pd);

		pd = chart(admin, "PRO");
		// proNode's executors are divisions 100, 110 and 111 plus the role, so in division 101
		// only the role's holders reach it.
		proNode = twoStepChart(admin, "PRO", "项目处理", "D$$100,D$$110,D$$111,R$$" + role, "UPPROJECT", "SENDPROJECT");
		deploy(admin, pd);
		pd = chart(admin, "BUD");
		budNode = twoStepChart(admin, "BUD", "申报", "D$$110,D$$111", "UPPERTASK", "ASSIGNTASK");
		deploy(admin, pd);
	}

	private static String chart(WebClient admin, String bt) throws Exception {
		// pdType D; the nanoTime suffix keeps the definition name new in each run.
		String pd = Charts.define(admin, bt + "流程" + System.nanoTime(), bt, "D", "");
		// The chart editor is opened for the new definition before any Charts.node call, as
		// everywhere else in these tests.
		admin.get("ProcessDefineCharEdit.do?applyClass=" + bt + "&pdID=" + pd);
		return pd;
	}

	/** start -(default action)-> the node -> end, the node's first action linked to 上报, its second to 下达 */
	private static String twoStepChart(WebClient admin, String bt, String name, String executors, String upAction, String downAction) throws Exception {
		String s = Charts.node(admin, 'S', "开始"), t = Charts.node(admin, 'T', name), e = Charts.node(admin, 'E', "结束");
		String first = Charts.transition(admin, s, t, "提交"), up = Charts.transition(admin, t, e, "上报"), down = Charts.transition(admin, t, e, "下达");
		// The start node is assigned to admin, the user who posts the new-process form in create.
		assign(admin, s, "U$$admin");
		assign(admin, t, executors);
		// DEFAULTTASK on the 提交 transition is the default action that moves a new instance from
		// the start node to the named node.
		admin.post("ProcessDefineNodeAction.do", "operate", "save", "nodeID", s, "businessTypeID", bt, "isSelected", "DEFAULTTASK!" + first);
		admin.post("ProcessDefineNodeAction.do", "operate", "save", "nodeID", t, "businessTypeID", bt, "isSelected", upAction + "!" + up,
				"isSelected", downAction + "!" + down);
		// Only the named node's id comes back, so tests read transition ids such as 下达 from the
		// buttons answer.
		return t;
	}

	private static void assign(WebClient c, String node, String operators) throws Exception {
		c.post("ProcessDefineNodeTaskAssign.do", "operate", "save", "nodeID", node, "taskAssigns", operators);
	}

	private static void deploy(WebClient admin, String pd) throws Exception {
		Charts.save(admin, pd);
		// Deployment must answer exactly this text, surrounding whitespace aside.
		assertEquals("流程部署成功", admin.get("ProcessDefineDeploy.do?pdID=" + pd).trim());
	}

	/** Creates a unit instance of the business type for the division (new-process form) and answers its id, read from the user's 待办. */
	private static String create(String bt, String div, WebClient executor) throws Exception {
		// Empty piID and nodeID start a new instance. The BUD test posts the same form with a
		// parent piID and node to give a lower division a task.
		WebClient.signIn("admin").post("ProcessExecuteDetail.do", "operate", "addSave", "piID", "", "nodeID", "", "businessTypeID", bt,
				"divID", div, "divName", "", "piName", bt + div, "piDesc", "", "planEndDate", "", "planEndLimitDate", "");
		// The id is the first row's number in the executor's 待办 list, so the new instance must be
		// listed first there.
		return find("<tr><td>(\\d+)</td>", list(executor, "R", bt));
	}

	private static String list(WebClient c, String taskFuncCode, String bt) throws Exception {
		return c.get("ProcessExecuteList.do?taskFuncCode=" + taskFuncCode + "&businessTypeID=" + bt);
	}

	private static boolean waits(WebClient c, String bt, String piID) throws Exception {
		// Matching the whole cell, closing tag included, keeps id 12 from matching the row for
		// 123.
		return list(c, "R", bt).contains("<tr><td>" + piID + "</td>");
	}

	/** a project's process waits on the user: the project screen's 项目待办 (getTheTasksSQL) lists it */
	private static boolean projectWaits(WebClient c, String piID) throws Exception {
		return find("(?s)<table id=\"todo\"(.*?)</table>", c.get("project")).contains("<td>" + piID + "</td>");
	}

	private static String buttons(WebClient c, String piID, String nodeID, String bt) throws Exception {
		// The answer lists buttons as code$$label joined by ||, for example
		// add$$任务分派||upperTask$$任务上报. A transition button's code is L and digits, which the BUD
		// test sends back as transitionID.
		return c.post("ProcessExecuteShowButton.do", "piID", piID, "nodeID", nodeID, "businessTypeID", bt, "taskFuncCode", "R");
	}

	/** The project's running instance and its division, from the project screen: {piID, division name} */
	private static String[] project(WebClient c, String proID) throws Exception {
		String page = c.get("project");
		// Row cells are the project id, two cells not read, the piID and the division name.
		String row = "<td>" + proID + "</td><td>[^<]*</td><td>[^<]*</td><td>(\\d+)</td><td>([^<]*)</td>";
		// The second pattern drops the piID capture, so the division-name group becomes its first
		// capturing group.
		return new String[] { find(row, page), find(row.replace("(\\d+)", "\\d+"), page) };
	}

	@Test
	public void reassignmentListsTheNodesRoleAndDivisionWithTheirUsersAndOnlyTheChosenUserGetsTheTask() throws Exception {
		WebClient zhang = WebClient.signIn("zhang"), wang = WebClient.signIn("wang"), li = WebClient.signIn("li");
		String pi = create("TJ", "101", zhang);
		// Because 审核 is marked for reassignment, the submit answers assignAgain and the executors
		// are picked from the tree below.
		assertEquals("assignAgain", zhang.post("ProcessExecuteDoCommand.do", "piID", pi, "transitionID", submit).trim());
		assertTrue(zhang.get("ProcessExecuteAssignAgainTreeCode.do?operate=main").contains("pickTree('ProcessExecuteAssignAgainTreeCode.do'"));
		String tree = zhang.get("ProcessExecuteAssignAgainTreeCode.do");
		String roleValue = "R-" + role + "-101-100";
		// startsWith requires the GBK declaration and the role as the first item. The role's users
		// are loaded lazily from its src URL, while division 102 is offered directly with its own
		// value string.
		assertTrue(tree, tree.startsWith("<?xml version=\"1.0\" encoding=\"GBK\"?><tree id=\"0\"><item id=\"R" + role + "\" text=\"复核员")
				&& tree.contains("<userdata name=\"src\">ProcessExecuteAssignAgainTreeCode.do?operate=child&amp;nodeValue=" + roleValue + "</userdata>")
				&& tree.contains("<item id=\"D102\" text=\"乙市财政局\"><userdata name=\"value\">D-102-101-100</userdata>"));
		String users = zhang.get("ProcessExecuteAssignAgainTreeCode.do?operate=child&nodeValue=" + roleValue);
		// Only role holders in the instance's division 101 are listed: wang and zhang, but not li,
		// who holds the role in 102.
		assertTrue(users, users.contains("<item id=\"Uwang\" text=\"王五\"><userdata name=\"value\">U-wang-101-100</userdata></item>")
				&& users.contains("<item id=\"Uzhang\" text=\"张三\">") && !users.contains("李四"));
		assertTrue(zhang.get("ProcessExecuteAssignAgainTreeCode.do?operate=child&nodeValue=D-102-101-100").contains("<item id=\"Uli\" text=\"李四\">"));

		// Saving a single user value gives the task to wang alone, and neither zhang nor li waits
		// on it afterwards.
		assertEquals("ok", zhang.post("ProcessExecuteAssignAgainTreeCode.do", "operate", "save", "assignObjList", "U-wang-101-100").trim());
		assertTrue(waits(wang, "TJ", pi));
		assertTrue(list(wang, "R", "TJ").contains("<td>审核</td>"));
		assertFalse(waits(zhang, "TJ", pi) || waits(li, "TJ", pi));
	}

	@Test
	public void reportUpOffersTheUpperDivisionsRunsTheLinkedTransitionAndGivesTheChosenDivisionTheToken() throws Exception {
		WebClient sun = WebClient.signIn("sun"), qian = WebClient.signIn("qian");
		String pi = create("TJ", "111", sun);
		// sun's division 111 is among the start node's executors, so sun gets the report-up
		// button; li's 102 is not, so li does not.
		assertTrue(buttons(sun, pi, tjStart, "TJ").contains("upperTask$$任务上报"));
		assertFalse(buttons(WebClient.signIn("li"), pi, tjStart, "TJ").contains("upperTask"));
		assertTrue(sun.get("ProcessExecuteTaskUpper.do?piID=" + pi).contains("var piID = '" + pi + "'"));
		// The upper tree for 111 nests 110 under 100. The whole answer is compared, so any change
		// to the tree markup fails this.
		assertEquals("<?xml version=\"1.0\" encoding=\"GBK\"?><tree id=\"0\"><item id=\"100\" text=\"100 省财政厅\"><userdata name=\"value\">100"
				+ "</userdata><userdata name=\"name\">100省财政厅</userdata><item id=\"110\" text=\"110 丙市财政局\"><userdata name=\"value\">110</userdata>"
				+ "<userdata name=\"name\">110丙市财政局</userdata></item></item></tree>", sun.get("ProcessExecuteTaskUpper.do?operate=tree").trim());

		// Choosing 110 runs the linked 上报 transition to 已上报, whose executor is 110, so the task
		// moves from sun to qian.
		assertEquals("ok", sun.post("ProcessExecuteTaskUpper.do", "operate", "save", "piID", pi, "selectDiv", "110").trim());
		assertFalse(waits(sun, "TJ", pi));
		assertTrue(waits(qian, "TJ", pi));
		assertTrue(qian.get("project").contains("<tr><td>TJ</td><td>丙县财政局</td><td>Y</td>"));
	}

	@Test
	public void aReportUpThatTheActionsCheckRefusesLeavesTheTaskWhereItWas() throws Exception {
		WebClient qian = WebClient.signIn("qian");
		String parent = create("BUD", "110", qian);
		assertTrue(buttons(qian, parent, budNode, "BUD").contains("add$$任务分派||upperTask$$任务上报"));
		// The form is posted with the parent's piID, budNode and division 111, which gives sun in
		// 111 a lower 申报 task.
		qian.post("ProcessExecuteDetail.do", "operate", "addSave", "piID", parent, "nodeID", budNode, "businessTypeID", "BUD", "divID", "111",
				"divName", "", "piName", "分派111", "piDesc", "", "planEndDate", "", "planEndLimitDate", "");
		assertTrue(list(WebClient.signIn("sun"), "R", "BUD").contains("<td>申报</td>"));

		// the lower division's task is still running: the sub-task check refuses
		assertEquals("下级单位的任务尚未全部完成，不能上报",
				qian.post("ProcessExecuteTaskUpper.do", "operate", "save", "piID", parent, "selectDiv", "100").trim());
		// After the refusal the parent still waits on qian, and zhao's project screen shows no BUD
		// row for 丙市财政局.
		assertTrue(list(qian, "R", "BUD").contains("<tr><td>" + parent + "</td>"));
		assertFalse(WebClient.signIn("zhao").get("project").contains("<td>BUD</td><td>丙市财政局</td>"));
		// twoStepChart returns no transition ids, so the 下达 button code is read from the buttons
		// answer and sent as transitionID.
		String down = find("(L\\d+)\\$\\$下达", buttons(qian, parent, budNode, "BUD"));
		assertEquals("ok", qian.post("ProcessExecuteDoTransition.do", "tokenID", "", "businessType", "BUD", "pdType", "D", "serID", "110,111",
				"transitionID", down).trim());
	}

	@Test
	public void aRoleNodeWaitsOnlyOnTheRoleHoldersOfTheInstancesDivision() throws Exception {
		WebClient zhang = WebClient.signIn("zhang"), li = WebClient.signIn("li");
		// start=P001 starts the PRO process for the project in the signed-in user's division; the
		// project must have no running instance yet.
		assertTrue(zhang.get("project?start=P001").contains("流程已启动"));
		String pi = project(zhang, "P001")[0];
		// zhang holds the role in 101, the instance's division, so the task waits on zhang and the
		// 上报 button is offered. li holds the same role in 102 and gets neither.
		assertTrue(projectWaits(zhang, pi) && buttons(zhang, pi, proNode, "PRO").contains("$$上报"));
		assertFalse(projectWaits(li, pi) || buttons(li, pi, proNode, "PRO").contains("$$上报"));
	}

	@Test
	public void projectsGoUpAndDownEndingTheOldInstanceAndStartingOneInTheChosenDivision() throws Exception {
		WebClient sun = WebClient.signIn("sun"), qian = WebClient.signIn("qian");
		assertTrue(sun.get("project?start=P002").contains("流程已启动"));
		// A second start for the same project in the same division is refused.
		assertTrue(sun.get("project?start=P002").contains("单位丙县财政局已有正在执行的流程，不能重复创建"));
		String[] first = project(sun, "P002");
		assertEquals("丙县财政局", first[1]);
		assertTrue(projectWaits(sun, first[0]));
		// type selects the project action: UPPROJECT here and SENDPROJECT below, the same codes
		// linked on proNode.
		String up = "ProcessExecuteProjectCollectTreeCode.do?projectID=P002&type=UPPROJECT";
		assertTrue(sun.get(up).contains("<h1>项目上报</h1>"));
		assertTrue(sun.get(up + "&operate=tree").contains("<item id=\"100\" text=\"100 省财政厅\">"));
		// Sending up to 110 ends the instance in 111 and starts one in 110, which is checked below
		// from both divisions.
		assertEquals("ok", sun.post("ProcessExecuteProjectCollectTreeCode.do", "operate", "save", "projectID", "P002", "type", "UPPROJECT",
				"selectDiv", "110").trim());

		String[] second = project(qian, "P002");
		assertEquals("丙市财政局", second[1]);
		assertTrue(sun.get("ProcessExecuteDetail.do?operate=view&piID=" + first[0]).contains("<td>已结束</td><td>Y</td>"));
		assertTrue(projectWaits(qian, second[0]));

		// divID_D=111 asks for the send-down tree, which must offer 111 as its top item.
		String down = qian.get("ProcessExecuteProjectCollectTreeCode.do?operate=tree&projectID=P002&type=SENDPROJECT&divID_D=111").trim();
		assertTrue(down, down.matches(".*<tree id=\"0\"><item id=\"111\" text=\"111 丙县财政局\">.*</item></tree>"));
		assertEquals("ok", qian.post("ProcessExecuteProjectCollectTreeCode.do", "operate", "save", "projectID", "P002", "type", "SENDPROJECT",
				"selectDiv", "111").trim());
		// Sending down starts a third instance back in 111, and the second one, in 110, is then
		// shown as ended.
		String[] third = project(sun, "P002");
		assertEquals("丙县财政局", third[1]);
		assertTrue(projectWaits(sun, third[0]));
		assertTrue(qian.get("ProcessExecuteDetail.do?operate=view&piID=" + second[0]).contains("<td>已结束</td><td>Y</td>"));
	}

	@Test
	public void theMonitorShowsTheChartOfAnInstanceGivenByIdOrFoundFromItsBusinessKey() throws Exception {
		WebClient qian = WebClient.signIn("qian");
		qian.get("project?start=P003");
		String pi = project(qian, "P003")[0];
		String frame = "<iframe id=\"chart\" src=\"ProcessExecuteDetail.do?operate=chart&amp;piID=" + pi + "\"";
		assertTrue(qian.get("ProcessExecuteMonitor.do?piID=" + pi).contains(frame));
		// Without a piID, the monitor finds the instance from business type, pdType, division and
		// serID, and must answer with the same frame.
		assertTrue(qian.get("ProcessExecuteMonitor.do?businessType=PRO&pdType=D&divID=110&serID=P003").contains(frame));
		// A wrong division, or an unknown serID containing an apostrophe, gives the not-found
		// message.
		assertTrue(qian.get("ProcessExecuteMonitor.do?businessType=PRO&pdType=D&divID=111&serID=P003").contains("没有找到流程实例"));
		assertTrue(qian.get("ProcessExecuteMonitor.do?businessType=PRO&pdType=D&divID=110&serID=O'Brien").contains("没有找到流程实例"));
		String chart = qian.get("ProcessExecuteDetail.do?operate=chart&piID=" + pi);
		// The chart page names the current node and marks that node's row in the node table as 当前.
		assertTrue(chart, chart.contains("当前节点 <span id=\"current\">项目处理</span>")
				&& chart.matches("(?s).*<td>" + proNode + "</td><td>项目处理</td><td></td>\\s*<td>当前</td>.*"));
	}
}
