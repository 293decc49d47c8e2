/*
 * Integration tests of running instances. A one-time setup defines and deploys a BUD chart as
 * admin and stores its node and transition IDs in static fields. The tests then create instances,
 * read the R, M and E lists, ask for buttons, and post transitions as different users. Static
 * helpers wrap those HTTP calls and parse the HTML with regexes; HandlersIT reuses rows and row.
 * Every test depends on the deployed chart, which JUnit's @BeforeClass builds before any test here
 * runs.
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

import org.junit.BeforeClass;
import org.junit.Test;

/** Running unit (D) processes of a deployed chart: creation, the to-do lists, buttons, transitions, log and chart. */
public class ExecuteIT {

	/**
	 * Set once by deployUnitChart and only read by the tests. Transitions whose IDs no test needs
	 * are created without being stored.
	 */
	static String s, t1, d, f, ta, tb, j, tc, e, submit, check, toFork, ending, doneA, doneB, approve, cancel;

	/** start -(default action)-> 申报 -> decision (divType != 'X', else end) -> fork -> 甲审 (zhang) / 乙审 (wang) -> join -> 审批 -(comment)-> end */
	@BeforeClass
	public static void deployUnitChart() throws Exception {
		WebClient admin = WebClient.signIn("admin");
		String pd = Charts.define(admin, "单位流程" + System.nanoTime(), "BUD", "D", "");
		admin.get("ProcessDefineCharEdit.do?applyClass=BUD&pdID=" + pd);
		s = node(admin, 'S', "开始"); t1 = node(admin, 'T', "申报"); d = node(admin, 'D', "判断"); f = node(admin, 'F', "分支");
		ta = node(admin, 'T', "甲审"); tb = node(admin, 'T', "乙审"); j = node(admin, 'J', "合并"); tc = node(admin, 'T', "审批");
		e = node(admin, 'E', "结束");
		submit = Charts.transition(admin, s, t1, "提交"); check = Charts.transition(admin, t1, d, "送审");
		cancel = Charts.transition(admin, t1, e, "作废"); toFork = Charts.transition(admin, d, f, "会审");
		ending = Charts.transition(admin, d, e, "直接结束"); Charts.transition(admin, f, ta, "甲"); Charts.transition(admin, f, tb, "乙");
		doneA = Charts.transition(admin, ta, j, "甲完成"); doneB = Charts.transition(admin, tb, j, "乙完成");
		Charts.transition(admin, j, tc, "汇总"); approve = Charts.transition(admin, tc, e, "批准");
		// With isNeedDesc set, the first command on approve answers "isNeedDesc" instead of
		// moving. A second post must then bring the comment.
		admin.post("ProcessDefineTransition.do", "operate", "save", "transitionID", approve, "transitionName", Charts.typed("批准"), "isNeedDesc", "1");
		// The first entry sends divType != "X" to the fork. The second, with empty fields, is the
		// default and goes to the end.
		admin.post("ProcessDefineCondition.do", "operate", "save", "nodeID", d, "transitionID", toFork, "transitionID", ending,
				"variableID", "divType", "variableID", "", "compareSymbol", "!=", "compareSymbol", "", "variableValue", "X",
				"variableValue", "", "variableDataType", "S", "variableDataType", "S", "compareOrder", "1", "compareOrder", "2", "isDefault", "1");
		// The start node's default action follows submit, which is why a new instance is listed at
		// 申报 and not at the start node.
		admin.post("ProcessDefineNodeAction.do", "operate", "save", "nodeID", s, "businessTypeID", "BUD", "isSelected", "DEFAULTTASK!" + submit);
		admin.post("ProcessDefineNodeAction.do", "operate", "save", "nodeID", t1, "businessTypeID", "BUD", "isSelected", "ASSIGNTASK");
		assign(admin, s, "U$$admin");
		assign(admin, t1, "D$$101,D$$102,U$$admin");
		assign(admin, ta, "U$$zhang");
		assign(admin, tb, "U$$wang");
		assign(admin, tc, "D$$101");
		Charts.save(admin, pd);
		// Any deployment failure stops the whole class here, before a test runs.
		assertEquals("流程部署成功", admin.get("ProcessDefineDeploy.do?pdID=" + pd).trim());
	}

	private static String node(WebClient c, char type, String name) throws Exception {
		String id = Charts.node(c, type, name);
		// Every node gets executeLogHandler on entry. The log test reads one entry per passed node
		// from it.
		c.post("ProcessDefineNode.do", "operate", "save", "nodeID", id, "nodeName", Charts.typed(name), "enterDelegation", "executeLogHandler");
		return id;
	}

	private static void assign(WebClient c, String node, String operators) throws Exception {
		c.post("ProcessDefineNodeTaskAssign.do", "operate", "save", "nodeID", node, "taskAssigns", operators);
	}

	/** Creates unit instances of BUD for the divisions through the new-process form's save; answers the page. */
	static String create(WebClient c, String parent, String divIDs) throws Exception {
		// Without a parent, no node ID is sent. With a parent, the dispatching node t1 is sent. A
		// comma list in divIDs yields one instance per division; for example, "101,102" yields
		// two.
		return c.post("ProcessExecuteDetail.do", "operate", "addSave", "piID", parent, "nodeID", parent.isEmpty() ? "" : t1,
				"businessTypeID", "BUD", "divID", divIDs, "divName", "", "piName", "预算" + divIDs, "piDesc", "", "planEndDate", "", "planEndLimitDate", "");
	}

	/** The rows of a list: {piID, current node's name, sub-token} */
	static List<String[]> rows(WebClient c, String taskFuncCode) throws Exception {
		// Group 1 is the instance ID in the row's first cell. The rest of that line is skipped.
		// After the newline come the current node's name and the sub-token, either of which may be
		// empty. Rows keep page order.
		Matcher m = Pattern.compile("<tr><td>(\\d+)</td>[^\\n]*\\n<td>([^<]*)</td><td>([^<]*)</td>")
				.matcher(c.get("ProcessExecuteList.do?taskFuncCode=" + taskFuncCode + "&businessTypeID=BUD"));
		List<String[]> rows = new ArrayList<String[]>();
		while (m.find()) rows.add(new String[] { m.group(1), m.group(2), m.group(3) });
		return rows;
	}

	static String[] row(WebClient c, String taskFuncCode, String piID) throws Exception {
		// Null means the instance is not in that list. Tests assert null to show that an instance
		// has left a list.
		for (String[] r : rows(c, taskFuncCode)) if (r[0].equals(piID)) return r;
		return null;
	}

	static String buttons(WebClient c, String piID, String nodeID) throws Exception {
		// The answer is "id$$label" pairs joined by "||", e.g. check + "$$送审||" + cancel + "$$作废".
		return c.post("ProcessExecuteShowButton.do", "piID", piID, "nodeID", nodeID, "businessTypeID", "BUD", "taskFuncCode", "R").trim();
	}

	/** the chart marks the node 当前 */
	static boolean current(String chart, String nodeID) {
		// Matches the node's row where, after two free cells, the fourth cell reads 当前.
		return Pattern.compile("<td>" + nodeID + "</td><td>[^<]*</td><td>[^<]*</td>\\s*<td>当前</td>").matcher(chart).find();
	}

	static String newest(WebClient c) throws Exception {
		// Takes the first row of the R list as the instance just created. Tests call it right
		// after create.
		return rows(c, "R").get(0)[0];
	}

	@Test
	public void executionTreeListsEachBusinessTypeWithItsThreeListsAndLeavesProjectsToFinanceUsers() throws Exception {
		String tree = WebClient.signIn("zhang").get("ProcessExecuteTreeCode.do");
		assertTrue(tree, tree.contains("<item id=\"BUD\" text=\"部门预算\"") && !tree.contains("id=\"PRO\""));
		// The first character of each code is the list's taskFuncCode. For example, "R\"
		// text=\"待办" yields ProcessExecuteList.do?taskFuncCode=R.
		for (String code : new String[] { "R\" text=\"待办", "M\" text=\"已办", "E\" text=\"已发" })
			assertTrue(tree, tree.contains("<item id=\"BUD" + code + "\"><userdata name=\"url\">ProcessExecuteList.do?taskFuncCode="
					+ code.charAt(0) + "&amp;businessTypeID=BUD</userdata>"));
		assertTrue(WebClient.signIn("zhao").get("ProcessExecuteTreeCode.do").contains("<item id=\"PRO\" text=\"项目申报\""));
	}

	@Test
	public void theListOpenedWithoutABusinessTypeShowsTheListPage() throws Exception {
		String page = WebClient.signIn("zhang").get("ProcessExecuteList.do?taskFuncCode=R");
		assertTrue(page, page.contains("<tr><th>编号</th>") && !page.contains("操作出错"));
	}

	@Test
	public void projectButtonsOfferTheNewBusinessProcessToTheAdministratorOnlyAndStillAnswerAUserWithoutTheFlag() throws Exception {
		String[] ask = { "piID", "0", "nodeID", "", "businessTypeID", "PRO", "taskFuncCode", "R" };
		assertEquals("addBusinessPI$$新建业务流程", WebClient.signIn("admin").post("ProcessExecuteShowButton.do", ask).trim());
		// The same parameter array is posted for both users. Only the administrator gets the
		// button, and the other user still gets an empty answer rather than an error.
		assertEquals("", WebClient.signIn("zhou").post("ProcessExecuteShowButton.do", ask).trim());
	}

	@Test
	public void dispatchCreatesAnInstancePerChosenDivisionAndRefusesARunningOneOrATypeWithoutDefinition() throws Exception {
		WebClient admin = WebClient.signIn("admin");
		assertTrue(create(admin, "", "100").contains("流程已创建"));
		String parent = newest(admin);
		assertEquals("申报", row(admin, "R", parent)[1]);
		assertTrue(buttons(admin, parent, t1).contains("add$$任务分派"));
		assertTrue(admin.get("ProcessExecuteDetail.do?operate=add&piID=" + parent).contains("name=\"piID\" value=\"" + parent + "\""));
		String children = admin.get("ProcessExecuteOrgTreeCode.do?superId=100");
		assertTrue(children, children.contains("<item id=\"101\" text=\"101 甲市财政局\"><userdata name=\"value\">101</userdata></item>")
				&& children.contains("<userdata name=\"value\">102</userdata>"));

		// Dispatching to "101,102" under the parent puts two instances at 申报 in the first user's R
		// list. Each names the parent as its superior process.
		assertTrue(create(admin, parent, "101,102").contains("流程已创建"));
		WebClient zhang = WebClient.signIn("zhang");
		List<String[]> waiting = rows(zhang, "R");
		assertEquals("申报", waiting.get(0)[1]);
		assertEquals("申报", waiting.get(1)[1]);
		assertTrue(zhang.get("ProcessExecuteDetail.do?operate=view&piID=" + waiting.get(0)[0]).contains("<td>上级流程</td><td>" + parent + "</td>"));
		// A second instance for a division with one still running is refused, as is a business
		// type with no default definition.
		assertTrue(create(admin, parent, "102").contains("单位乙市财政局已有正在执行的流程，不能重复创建"));
		String refused = admin.post("ProcessExecuteDetail.do", "operate", "addSave", "businessTypeID", "ZC", "divID", "102", "piName", "x");
		assertTrue(refused.contains("没有定义单位默认流程，不能创建流程"));

		// one transition run on the instances of several business keys
		assertEquals("ok", admin.post("ProcessExecuteDoTransition.do", "tokenID", "", "businessType", "BUD", "pdType", "D",
				"serID", "100,101,102", "transitionID", cancel).trim());
		for (String pi : new String[] { parent, waiting.get(0)[0], waiting.get(1)[0] }) {
			assertEquals(null, row(zhang, "R", pi));
			assertEquals("结束", row(admin, "E", pi)[1]);
		}
	}

	@Test
	public void anInstanceMovesThroughDecisionForkBranchesJoinAndACommentedTransitionToTheEnd() throws Exception {
		WebClient admin = WebClient.signIn("admin"), zhang = WebClient.signIn("zhang"), wang = WebClient.signIn("wang");
		create(admin, "", "101");
		String pi = newest(zhang);
		assertEquals(check + "$$送审||" + cancel + "$$作废", buttons(zhang, pi, t1));
		assertFalse(buttons(WebClient.signIn("zhao"), pi, t1).contains(check));
		assertEquals("申报", row(admin, "M", pi)[1]);
		// divType is not "X" here, so the decision takes the fork. Two branch tasks then wait on
		// different users.
		assertEquals("ok", zhang.post("ProcessExecuteDoCommand.do", "piID", pi, "transitionID", check).trim());

		String[] a = row(zhang, "R", pi), b = row(wang, "R", pi);
		assertEquals("甲审", a[1]);
		assertEquals("乙审", b[1]);
		String chart = zhang.get("ProcessExecuteDetail.do?operate=chart&piID=" + pi);
		assertTrue(chart, current(chart, ta) && current(chart, tb) && !current(chart, f));
		assertEquals(doneA + "$$甲完成", buttons(zhang, pi, ta));
		// At a fork branch, the command without a token is refused. The branch must move through
		// DoTransition with its own token, a[2].
		assertEquals("分支节点上的流转必须指定子令牌", zhang.post("ProcessExecuteDoCommand.do", "piID", pi, "transitionID", doneA).trim());
		assertEquals("ok", zhang.post("ProcessExecuteDoTransition.do", "tokenID", a[2], "businessType", "BUD", "pdType", "D", "serID", "101",
				"transitionID", doneA).trim());
		// After branch A is done, its user's list is empty, but the join still waits on branch B.
		assertEquals(null, row(zhang, "R", pi));
		assertEquals("乙审", row(wang, "R", pi)[1]);
		chart = zhang.get("ProcessExecuteDetail.do?operate=chart&piID=" + pi);
		assertTrue(chart, current(chart, tb) && !current(chart, ta) && !current(chart, j));
		assertEquals("ok", wang.post("ProcessExecuteDoTransition.do", "tokenID", b[2], "businessType", "BUD", "pdType", "D", "serID", "101",
				"transitionID", doneB).trim());

		assertEquals("审批", row(zhang, "R", pi)[1]);
		assertEquals("isNeedDesc", zhang.post("ProcessExecuteDoCommand.do", "piID", pi, "transitionID", approve).trim());
		// This post carries no piID or transitionID, yet it completes the pending approve with the
		// typed comment.
		assertEquals("ok", zhang.post("ProcessExecuteDoCommand.do", "isNeedDesc", "Y", "transitionDesc", Charts.typed("同意+上报")).trim());
		assertEquals(null, row(zhang, "R", pi));
		assertEquals(null, row(admin, "M", pi));
		assertEquals("结束", row(zhang, "E", pi)[1]);

		String log = zhang.get("ProcessExecuteDetail.do?operate=log&piID=" + pi);
		// Each pattern reads: node reached, node left, transition name, then the acting user's
		// display name.
		for (String passed : new String[] { "判断</td><td>申报</td><td>送审</td>\\s*<td>张三", "合并</td><td>乙审</td><td>乙完成</td>\\s*<td>王五",
				"结束</td><td>审批</td><td>批准</td>\\s*<td>张三" })
			assertTrue(log, Pattern.compile(passed).matcher(log).find());
		assertTrue(zhang.get("ProcessExecuteDetail.do?operate=transitionDesc&piID=" + pi + "&preNode=" + tc).contains("<td>同意+上报</td>"));
		chart = zhang.get("ProcessExecuteDetail.do?operate=chart&piID=" + pi);
		assertTrue(chart, current(chart, e) && Pattern.compile("<td>" + tb + "</td><td>乙审</td><td>[-\\d: ]+</td>\\s*<td>已经过</td>").matcher(chart).find()
				&& chart.contains("<td>" + e + "</td><td>结束</td>"));
		assertFalse(chart.contains("<td>" + s + "</td><td>开始</td><td>2"));
	}
}
