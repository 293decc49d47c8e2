/*
 * Tests the jBPM handlers named on the nodes and transitions of a second BUD chart. Setup creates
 * two business states and deploys the chart with enter, leave and move handlers. The tests push
 * instances through it, checking refusal messages, lists, logs and the business data page. Lists
 * are read through ExecuteIT's rows and row. Transitions run either by instance (run) or by
 * business keys and token (runOn). The state, node and transition IDs are static fields filled
 * once by deployChart.
 */
package com.ixvono.web;

import static com.ixvono.web.Charts.find;
import static com.ixvono.web.ExecuteIT.row;
import static com.ixvono.web.ExecuteIT.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.BeforeClass;
import org.junit.Test;

/** The jBPM handlers bound on a deployed unit chart, and the business-action checks behind its buttons. */
public class HandlersIT {

	static String t1, ta, tb, cancel, send, approve, stop, done, partA, passA, failB, registered, checked;

	/**
	 * 开始 -提交-> 申报 (leave: sub-instances ended) -送审 (sub-divisions' tasks ended, review passed)-> 登记 (logs and leaves)
	 * -登记完成 (main state 已登记)-> 判断 (divType synchronised; DW -> 分支, else -> 审批, both resetting the review flag) ;
	 * 分支 -> 甲初审 -甲初审 (sub-state 初审通过)-> 甲复审 -甲通过 (pass)-> 合并 ; 分支 -> 乙审 -乙不通过 (no pass)-> 合并 ;
	 * 合并 -汇总 (a no-pass branch turns the main state)-> 审批 -批准 (project data passed)-> 办结 (leave: token) -办结 (division status)-> 结束
	 */
	@BeforeClass
	public static void deployChart() throws Exception {
		WebClient admin = WebClient.signIn("admin");
		// The states come first so that their IDs can be appended after a hyphen to handler names.
		registered = state(admin, "已登记");
		checked = state(admin, "初审通过");
		String pd = Charts.define(admin, "处理器流程" + System.nanoTime(), "BUD", "D", "");
		admin.get("ProcessDefineCharEdit.do?applyClass=BUD&pdID=" + pd);
		String s = node(admin, 'S', "开始", "executeLogHandler", ""), b = node(admin, 'T', "登记", "executeNodeLogHandler", "");
		t1 = node(admin, 'T', "申报", "executeLogHandler", "checkMainPIEnableCloseHandler");
		String d = node(admin, 'D', "判断", "variableSynchronizerHandler", "executeLogHandler"), f = node(admin, 'F', "分支", "executeLogHandler", "");
		ta = node(admin, 'T', "甲初审", "executeLogHandler", "");
		String ta2 = node(admin, 'T', "甲复审", "executeLogHandler", ""), j = node(admin, 'J', "合并", "executeLogHandler", "");
		tb = node(admin, 'T', "乙审", "executeLogHandler", "");
		String t3 = node(admin, 'T', "审批", "executeLogHandler", ""), t4 = node(admin, 'T', "办结", "executeLogHandler", "setDivTokenHandler");
		String e = node(admin, 'E', "结束", "executeLogHandler", "");
		String submit = transition(admin, s, t1, "提交", "");
		cancel = transition(admin, t1, e, "作废", "");
		send = transition(admin, t1, b, "送审", "checkSubCollectionTaskEndedHandler");
		transition(admin, b, d, "登记完成", "checkFlagSyncHandler-" + registered);
		String dw = transition(admin, d, f, "单位", "resetProjectCheckFlagHandler"), cz = transition(admin, d, t3, "财政", "resetProjectCheckFlagHandler");
		transition(admin, f, ta, "甲", "");
		transition(admin, f, tb, "乙", "");
		partA = transition(admin, ta, ta2, "甲初审", "checkSubFlagSyncHandler-" + checked);
		passA = transition(admin, ta2, j, "甲通过", "payCheckPassFlagHandler");
		failB = transition(admin, tb, j, "乙不通过", "payCheckNoPassFlagHandler");
		transition(admin, j, t3, "汇总", "checkNPFlagSyncHandler");
		approve = transition(admin, t3, t4, "批准", "checkProjectDataIsPassedHandler");
		stop = transition(admin, t3, e, "终止", "");
		done = transition(admin, t4, e, "办结", "callBasSetBasDivStatusHandler");
		// divType == "DW" picks the fork. The empty second entry is the default and leads to 审批.
		admin.post("ProcessDefineCondition.do", "operate", "save", "nodeID", d, "transitionID", dw, "transitionID", cz, "variableID", "divType",
				"variableID", "", "compareSymbol", "==", "compareSymbol", "", "variableValue", "DW", "variableValue", "", "variableDataType", "S",
				"variableDataType", "S", "compareOrder", "1", "compareOrder", "2", "isDefault", "1");
		admin.post("ProcessDefineNodeAction.do", "operate", "save", "nodeID", s, "businessTypeID", "BUD", "isSelected", "DEFAULTTASK!" + submit);
		// These three actions are stored without transition IDs. They drive the dispatch,
		// report-up and delete buttons.
		admin.post("ProcessDefineNodeAction.do", "operate", "save", "nodeID", t1, "businessTypeID", "BUD", "isSelected", "ASSIGNTASK",
				"isSelected", "UPPERTASK", "isSelected", "DELETETASK");
		// Each pair is a node and its assignees. Decision, fork, join, registration and end nodes
		// get none.
		String[][] executors = { { s, "U$$admin" }, { t1, "U$$admin,D$$101,D$$102" }, { ta, "U$$zhang" }, { ta2, "U$$zhang" }, { tb, "U$$wang" },
				{ t3, "U$$admin" }, { t4, "U$$admin" } };
		for (String[] x : executors) admin.post("ProcessDefineNodeTaskAssign.do", "operate", "save", "nodeID", x[0], "taskAssigns", x[1]);
		Charts.save(admin, pd);
		assertEquals("流程部署成功", admin.get("ProcessDefineDeploy.do?pdID=" + pd).trim());
	}

	private static String state(WebClient c, String name) throws Exception {
		String list = c.post("ProcessDefineBusinessState.do", "operate", "add", "applyClass", "BUD", "stateName", name);
		// The greedy DOTALL prefix makes the match take the last row with this name, so a
		// same-named state left from earlier runs is passed over.
		return find("(?s).*<tr><td>(\\d+)</td><td>" + name + "</td>", list);
	}

	private static String node(WebClient c, char type, String name, String enter, String leave) throws Exception {
		String id = Charts.node(c, type, name);
		// An empty leave string is posted as-is for nodes without a leave handler.
		c.post("ProcessDefineNode.do", "operate", "save", "nodeID", id, "nodeName", Charts.typed(name), "enterDelegation", enter,
				"leaveDelegation", leave);
		return id;
	}

	private static String transition(WebClient c, String from, String to, String name, String move) throws Exception {
		String id = Charts.transition(c, from, to, name);
		c.post("ProcessDefineTransition.do", "operate", "save", "transitionID", id, "transitionName", Charts.typed(name), "moveDelegation", move);
		return id;
	}

	/** Creates BUD unit instances for the divisions (under a parent instance, or none) and answers the newest one waiting on the user. */
	private static String create(WebClient c, String parent, String divIDs) throws Exception {
		// Asserts creation inside the helper. It answers the first R row as the newest instance.
		assertTrue(c.post("ProcessExecuteDetail.do", "operate", "addSave", "piID", parent, "nodeID", parent.isEmpty() ? "" : t1,
				"businessTypeID", "BUD", "divID", divIDs, "divName", "", "piName", "处理" + divIDs, "piDesc", "", "planEndDate", "",
				"planEndLimitDate", "").contains("流程已创建"));
		return rows(c, "R").get(0)[0];
	}

	private static String run(WebClient c, String pi, String transition) throws Exception {
		return c.post("ProcessExecuteDoCommand.do", "piID", pi, "transitionID", transition).trim();
	}

	private static String runOn(WebClient c, String serIDs, String token, String transition) throws Exception {
		return c.post("ProcessExecuteDoTransition.do", "tokenID", token, "businessType", "BUD", "pdType", "D", "serID", serIDs,
				"transitionID", transition).trim();
	}

	/** The business system's record screen: states, review flags, tokens, statuses */
	private static String data(WebClient c) throws Exception {
		return c.get("businessData?businessTypeID=BUD");
	}

	private static void review(WebClient c, String serID, String flag) throws Exception {
		// Sets the review flag through query parameters. The page must echo the serID followed by
		// that flag.
		assertTrue(c.get("businessData?businessTypeID=BUD&serID=" + serID + "&checkFlag=" + flag).contains("<tr><td>" + serID + "</td><td>" + flag));
	}

	@Test
	public void anInstanceClosesOnlyOnceItsSubInstancesHaveEndedAndItsCreatorMayDeleteIt() throws Exception {
		WebClient admin = WebClient.signIn("admin");
		String main = create(admin, "", "100");
		create(admin, main, "101");
		// Cancel on the main instance is refused while its sub-instance for 101 runs. It goes
		// through once the sub-instance is cancelled by business key.
		assertEquals("还有未结束的子流程，不能关闭本流程", run(admin, main, cancel));
		String assign = "ProcessAssignShowButton.do?taskFuncCode=R&businessTypeID=BUD&nodeID=" + t1 + "&piID=" + main;
		assertTrue(admin.get(assign).contains("delete$$任务删除"));
		// Only the creator is offered the delete button.
		assertFalse(WebClient.signIn("zhao").get(assign).contains("delete$$"));
		assertEquals("ok", runOn(admin, "101", "", cancel));
		assertEquals("ok", run(admin, main, cancel));
		assertEquals("结束", row(admin, "E", main)[1]);
	}

	@Test
	public void reportingUpWaitsForTheSubDivisionsTasksAndTheReview() throws Exception {
		WebClient admin = WebClient.signIn("admin");
		String main = create(admin, "", "100");
		create(admin, "", "101,102");
		String buttons = "ProcessExecuteShowButton.do?taskFuncCode=R&businessTypeID=BUD&nodeID=" + t1 + "&piID=" + main;
		assertTrue(admin.get(buttons), admin.get(buttons).contains("add$$任务分派") && admin.get(buttons).contains("upperTask$$任务上报"));
		assertFalse(WebClient.signIn("zhao").get(buttons).contains("upperTask"));
		// Report-up and send are both refused while the 101 and 102 instances still run. After
		// they end, report-up passes, but send still fails on the unreviewed data.
		assertEquals("下级单位的任务尚未全部完成，不能上报", admin.post("ProcessExecuteTaskUpper.do", "operate", "save", "piID", main).trim());
		assertEquals("下级单位的任务尚未全部完成，不能流转", run(admin, main, send));
		assertEquals("ok", runOn(admin, "101,102", "", cancel));
		assertEquals("ok", admin.post("ProcessExecuteTaskUpper.do", "operate", "save", "piID", main).trim());
		assertEquals("本单位数据尚未通过审核，不能流转", run(admin, main, send));
		assertEquals("ok", run(admin, main, cancel));
	}

	@Test
	public void aFinanceRecordIsLoggedStatedRoutedOnItsDivisionTypeCheckedAndHandsItsTokenWhenDone() throws Exception {
		WebClient admin = WebClient.signIn("admin");
		String pi = create(admin, "", "100");
		// Once reviewed, send goes through 登记, which logs and leaves by itself. The decision then
		// picks 审批 because 100 is not a DW division.
		review(admin, "100", "Y");
		assertEquals("ok", run(admin, pi, send));
		assertEquals("审批", row(admin, "R", pi)[1]);
		String log = admin.get("ProcessExecuteDetail.do?operate=log&piID=" + pi);
		assertTrue(log, log.contains("<tr><td>登记</td><td>申报</td><td>送审</td>") && log.contains("<tr><td>判断</td>")
				&& log.contains("<tr><td>审批</td>"));
		String data = data(admin);
		// The main state is now 已登记, and the reset handler has put the review flag back to N.
		assertTrue(data, data.contains("<tr><td>100</td><td>" + registered + "</td><td>已登记</td></tr>") && data.contains("<tr><td>100</td><td>N</td></tr>"));

		// The flag was reset on the way in, so approve fails until it is reviewed again.
		assertEquals("项目数据未通过审核，不能流转", run(admin, pi, approve));
		review(admin, "100", "Y");
		assertEquals("ok", run(admin, pi, approve));
		assertEquals("ok", run(admin, pi, done));
		data = data(admin);
		assertTrue(data, data.contains("<tr><td>100</td><td>100</td><td>Y</td></tr>") && data.contains("<th>已完成</th></tr>\n<tr><td>100</td><td>Y</td></tr>"));
		// Leaves division 100's flag at N, the state in which the reporting test expects its
		// review refusal.
		review(admin, "100", "N");
	}

	@Test
	public void branchesKeepTheirSubStatesAndABranchNotPassedTurnsTheMainState() throws Exception {
		WebClient admin = WebClient.signIn("admin"), li = WebClient.signIn("li"), zhang = WebClient.signIn("zhang"), wang = WebClient.signIn("wang");
		create(admin, "", "102");
		// The instance for 102 waits on this user, not on admin.
		String pi = rows(li, "R").get(0)[0];
		review(admin, "102", "Y");
		assertEquals("ok", run(li, pi, send));
		String[] a = row(zhang, "R", pi), b = row(wang, "R", pi);
		assertEquals("甲初审", a[1]);
		assertEquals("乙审", b[1]);
		assertEquals("ok", runOn(zhang, "102", a[2], partA));
		// A per-token row holds serID, token, node, the sub-state ID and its name.
		assertTrue(data(admin).contains("<tr><td>102</td><td>" + a[2] + "</td><td>" + ta + "</td><td>" + checked + "</td><td>初审通过</td></tr>"));
		assertEquals("ok", runOn(zhang, "102", a[2], passA));
		assertEquals("ok", runOn(wang, "102", b[2], failB));
		assertEquals("审批", row(admin, "R", pi)[1]);
		String data = data(admin);
		// One branch failed, so the main state turns to BUDNOPASS. Each token keeps its own PASS
		// or NOPASS, and the flag is back at N.
		assertTrue(data, data.contains("<tr><td>102</td><td>BUDNOPASS</td>") && data.contains("<td>" + a[2] + "</td><td>" + ta + "</td><td>PASS</td><td>审核通过</td>")
				&& data.contains("<td>" + b[2] + "</td><td>" + tb + "</td><td>NOPASS</td>") && data.contains("<tr><td>102</td><td>N</td></tr>"));
		// Approve is refused with the failure reason. stop then ends the instance so that it does
		// not linger in the lists.
		assertEquals("审核未通过：支出数据与上年差异过大，不能流转", run(admin, pi, approve));
		assertEquals("ok", run(admin, pi, stop));
	}
}
