/*
 * Integration tests that drive the chart editor over HTTP as a signed-in user. Each test defines a
 * process, adds nodes and transitions through the Charts helpers, configures them through the
 * node, transition, condition, action and task-assign screens, saves, and then rereads the editor
 * page to check what persisted. Assertions are keyed on the IDs the helpers return. The
 * System.nanoTime suffix keeps each process name distinct between runs. Each test opens the chart
 * page before adding any node.
 */
package com.ixvono.web;

import static com.ixvono.web.Charts.find;
import static com.ixvono.web.Charts.node;
import static com.ixvono.web.Charts.save;
import static com.ixvono.web.Charts.transition;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class DefineChartIT {

	private static String row(String page, String id) {
		// The DOTALL group spans every cell after the row's leading id cell, up to the first
		// closing tr. This limits assertions to one node's or transition's cells. The id is put
		// into the regex unquoted.
		return find("(?s)<tr><td>" + id + "</td>(.*?)</tr>", page);
	}

	@Test
	public void chartWithEveryKindOfNodeIsSavedShownAgainAndLosesADeletedNodeWithItsTransitions() throws Exception {
		WebClient c = WebClient.signIn("zhang");
		String pd = Charts.define(c, "预算流程" + System.nanoTime(), "BUD", "M", "");
		// The new state is never parsed from this response; its option value is read later from
		// the node form by its label.
		c.post("ProcessDefineBusinessState.do", "operate", "add", "applyClass", "BUD", "stateName", "已审核");
		c.post("ProcessDefineSwimLane.do", "operate", "addSave", "pdID", pd, "swimLaneName", "经办");
		String chart = "ProcessDefineCharEdit.do?applyClass=BUD&pdID=" + pd;
		c.get(chart);
		String s = node(c, 'S', "开始"), t1 = node(c, 'T', "申报"), t2 = node(c, 'T', "复核"), d = node(c, 'D', "判断");
		String f = node(c, 'F', "分支"), j = node(c, 'J', "合并"), e = node(c, 'E', "结束");
		String form = c.get("ProcessDefineNode.do?operate=get&nodeID=" + t1);
		// Reads the state and lane option values from the node form by their labels. The responses
		// of the posts that created them are not parsed.
		String state = find("value=\"(\\d+)\"[^>]*>已审核", form), lane = find("value=\"(\\d+)\"[^>]*>经办", form);
		// The leave handler name carries the state ID after a hyphen, and the row check below
		// expects that exact text back.
		c.post("ProcessDefineNode.do", "operate", "save", "nodeID", t1, "nodeName", "申报", "businessState", state,
				"enterDelegation", "executeLogHandler", "leaveDelegation", "checkFlagSyncHandler-" + state, "isAssignAgain", "Y");
		c.post("ProcessDefineNode.do", "operate", "save", "nodeID", t2, "nodeName", "复核", "swimLaneID", lane);
		transition(c, s, t1, "提交");
		String toDecision = transition(c, t1, d, "送审"), big = transition(c, d, f, "大额"), small = transition(c, d, e, "小额");
		String toT2 = transition(c, f, t2, "复核"), toJoin = transition(c, f, j, "直接"), fromT2 = transition(c, t2, j, "完成");
		transition(c, j, e, "结束");
		c.post("ProcessDefineTransition.do", "operate", "save", "transitionID", big, "transitionName", "大额",
				"moveDelegation", "setDivTokenHandler", "isNeedDesc", "1");
		// Repeated parameters line up by position. The first of each describes big: budAmount >
		// 100, type D, order 1. The second describes small, with an empty variable and value. The
		// page later shows N for big and Y for small, so isDefault marks the second entry as the
		// default.
		c.post("ProcessDefineCondition.do", "operate", "save", "nodeID", d, "transitionID", big, "transitionID", small,
				"variableID", "budAmount", "variableID", "", "compareSymbol", ">", "compareSymbol", "==", "variableValue", "100",
				"variableValue", "", "variableDataType", "D", "variableDataType", "S", "compareOrder", "1", "compareOrder", "2", "isDefault", "1");
		// UPPERTASK is bound to a transition after "!". The row later lists the actions
		// comma-joined, with a bare code shown as "ASSIGNTASK!".
		c.post("ProcessDefineNodeAction.do", "operate", "save", "nodeID", t1, "businessTypeID", "BUD",
				"isSelected", "ASSIGNTASK", "isSelected", "UPPERTASK!" + toDecision);
		// Entries are comma-separated type$$id pairs. The chart row shows them space-separated.
		c.post("ProcessDefineNodeTaskAssign.do", "operate", "save", "nodeID", t1, "taskAssigns", "D$$101,R$$1,U$$zhang");
		assertTrue(save(c, pd).contains("数据保存成功"));

		String page = c.get(chart);
		String r = row(page, t1);
		assertTrue(r, r.contains("申报") && r.contains("<td>" + state + "</td>") && r.contains("executeLogHandler")
				&& r.contains("checkFlagSyncHandler-" + state) && r.contains("ASSIGNTASK!,UPPERTASK!" + toDecision)
				&& r.contains("D$$101 R$$1 U$$zhang"));
		assertTrue(row(page, t2).contains("<td>" + lane + "</td>"));
		for (String n : new String[] { s, d, f, j, e }) assertTrue(page.contains("<td>" + n + "</td>"));
		r = row(page, big);
		// The condition comes back HTML-escaped, so ">" is matched as "&gt;".
		assertTrue(r, r.contains("大额") && r.contains("setDivTokenHandler") && r.contains("budAmount &gt; 100") && r.contains("<td>N</td>"));
		assertTrue(row(page, small).contains("<td>Y</td>"));
		String actions = c.get("ProcessDefineNodeAction.do?nodeID=" + t1 + "&businessTypeID=BUD");
		// The pattern needs ASSIGNTASK to appear before UPPERTASK in the page, and both to be
		// checked.
		assertTrue(actions, actions.matches("(?s).*value=\"ASSIGNTASK\" checked.*value=\"UPPERTASK!" + toDecision + "\"\\s+checked.*"));
		String tree = c.get("ProcessDefineNodeTaskAssign.do?nodeID=" + t1);
		assertTrue(tree, tree.contains("U$$zhang</userdata><userdata name=\"checked\">1"));

		// The chart is saved again after the delete, and only then reread. The reread shows the
		// node gone together with both transitions that touched it, while the fork's other
		// outgoing transition stays.
		assertTrue(c.post("ProcessDefineCharEdit.do", "operate", "delete", "objID", t2).contains("ok"));
		save(c, pd);
		page = c.get(chart);
		assertFalse(page.contains(t2) || page.contains(toT2) || page.contains(fromT2));
		assertTrue(page.contains(toJoin));
	}

	@Test
	public void namesWithPlusOrPercentAreSavedAsTyped() throws Exception {
		WebClient c = WebClient.signIn("zhang");
		String pd = Charts.define(c, "会签流程" + System.nanoTime(), "PRO", "S", "");
		String chart = "ProcessDefineCharEdit.do?applyClass=PRO&pdID=" + pd;
		c.get(chart);
		String t = node(c, 'T', "会签+汇总"), e = node(c, 'E', "100%"), l = transition(c, t, e, "100%");
		save(c, pd);
		String page = c.get(chart);
		assertTrue(page, row(page, t).contains("会签+汇总") && row(page, e).contains("100%") && row(page, l).contains("100%"));
	}

	@Test
	public void savingAChartWritesOnlyWhatChanged() throws Exception {
		WebClient a = WebClient.signIn("zhang"), b = WebClient.signIn("zhang");
		String pd = Charts.define(a, "自定义流程" + System.nanoTime(), "PRO", "S", "");
		String chart = "ProcessDefineCharEdit.do?applyClass=PRO&pdID=" + pd;
		a.get(chart);
		String first = node(a, 'S', "甲"), second = node(a, 'E', "乙");
		save(a, pd);
		b.get(chart);
		b.post("ProcessDefineNode.do", "operate", "save", "nodeID", first, "nodeName", "丙");
		save(b, pd);
		a.post("ProcessDefineNode.do", "operate", "save", "nodeID", second, "nodeName", "丁");
		save(a, pd);
		String page = a.get(chart);
		assertTrue(page, page.contains("丙") && page.contains("丁"));
	}
}
