/*
 * Integration tests for the workflow API bean, run against the real application context and its
 * database. deployCharts inserts a division and a project, then builds three charts: it writes
 * their node, action, assignment and transition rows directly through DynamicDAO, then calls
 * savePDDeploy. Each test creates instances under business keys of its own. It then asserts what
 * the API's create, action, transition and task calls answer, and the reason text they write into
 * a StringBuffer. The static ids set once in deployCharts are shared by every test.
 */
package com.ixvono.common.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.BeforeClass;
import org.junit.Test;
import org.springframework.context.support.FileSystemXmlApplicationContext;

import com.common.IWorkflowUtility;
import com.framework.dao.DynamicDAO;
import com.ixvono.common.beans.BusinessState;
import com.ixvono.common.beans.ProcessDefinition;
import com.ixvono.define.domain.logic.WorkflowDefineFacade;
import com.ixvono.execute.domain.logic.WorkflowExecuteFacade;

/** The workflow API (and the business-action checks it reaches) through the workflowUtility bean of the application's context. */
public class WorkflowUtilityTest {

	static IWorkflowUtility api;
	static WorkflowExecuteFacade execute;
	static WorkflowDefineFacade define;
	static DynamicDAO db;
	/**
	 * Counter behind each chart's suffix. The first deploy gets x1, the next x2, then x3, so ids
	 * from different charts never collide.
	 */
	static int charts;
	/**
	 * t1, t2, b1 and p1 are node ids; up, meet, doneA and report are transition ids; proState and
	 * reported are the two PRO business state ids.
	 */
	static String t1, t2, b1, p1, up, meet, doneA, report, proState, reported;

	@BeforeClass
	public static void deployCharts() {
		// The context is loaded from a path relative to the working directory, so the tests must
		// run from the project root.
		FileSystemXmlApplicationContext context = new FileSystemXmlApplicationContext("src/main/webapp/WEB-INF/applicationContext.xml");
		api = (IWorkflowUtility) context.getBean("workflowUtility");
		execute = (WorkflowExecuteFacade) context.getBean("workflowExecuteImpl");
		define = (WorkflowDefineFacade) context.getBean("workflowDefineImpl");
		db = (DynamicDAO) context.getBean("dynamicDAO");
		// Division 103 exists so that the EDITDATA test has a division with no running instance to
		// refuse.
		db.update("INSERT INTO SYS_DIVISION VALUES ('103', '103', '丙市财政局', '100', '2', '1', 'DW')");
		// This project row's STATEID is what the last test reads after the node entry and after
		// the transition.
		db.update("INSERT INTO SYS_PROJECT (PROID, PRONAME, DIVID, PROTYPE) VALUES ('P-state', '状态项目', '101', 'XM')");
		// 开始 -提交-> 申报 (zhang, 101) -上报 (SELFTASK)-> 审核 (admin) -会审-> 分支 -> 甲 (zhang) / 乙 (wang) -> 合并 -> 结束
		String n = deploy("BUD", "D", new String[] { "S1|开始|DEFAULTTASK!L1|", "T1|申报|UPPERTASK;EDITDATA;CHECKTOKEN;SELFTASK!L2|U$$zhang;D$$101",
				"T2|审核|EDITDATA|U$$admin", "F1|分支||", "TA|甲|EDITDATA|U$$zhang", "TB|乙||U$$wang", "J1|合并||", "E1|结束||" }, new String[] {
				"L1|S1|T1|提交", "L2|T1|T2|上报", "L3|T2|F1|会审", "L4|F1|TA|甲", "L5|F1|TB|乙", "L6|TA|J1|甲完成", "L7|TB|J1|乙完成", "L8|J1|E1|结束" });
		// With the counter starting at 0, n is x1 here, so t1 is NT1x1 and up is L2x1.
		// t1.substring(3) gives back x1, which the tests use to build the fork branch ids L4x1 and
		// L5x1.
		t1 = "NT1" + n; t2 = "NT2" + n; up = "L2" + n; meet = "L3" + n; doneA = "L6" + n;
		// The second chart is of type B with a single task node, and b1 is that node.
		b1 = "NT1" + deploy("BUD", "B", new String[] { "S1|开始|DEFAULTTASK!L1|", "T1|受理||U$$admin", "E1|结束||" },
				new String[] { "L1|S1|T1|提交", "L2|T1|E1|办结" });
		// The states are created before the PRO chart because its T1 node and L2 transition refer
		// to them by id.
		proState = state("已申报");
		reported = state("已上报");
		// 开始 -> 申报 (state 已申报; 101, 100) -上报 (state 已上报)-> 结束
		n = deploy("PRO", "D", new String[] { "S1|开始|DEFAULTTASK!L1|", "T1|申报|UPPROJECT;SENDPROJECT;EDITPROJECT|D$$101;D$$100|" + proState,
				"E1|结束||" }, new String[] { "L1|S1|T1|提交", "L2|T1|E1|上报|checkFlagSyncHandler-" + reported });
		// report is the PRO chart's L2, whose move field names checkFlagSyncHandler- followed by
		// the reported state id.
		p1 = "NT1" + n; report = "L2" + n;
	}

	/**
	 * Returns the id that insertBusinessState leaves on the bean, so the insert has to set it.
	 */
	private static String state(String name) {
		BusinessState state = new BusinessState();
		state.setApplyClass("PRO");
		state.setStateName(name);
		define.insertBusinessState(state);
		return state.getStateID();
	}

	/** nodes "id|name|actions (ACTION!transition;..)|executors (type$$operator;..)[|business state]", transitions "id|from|to|name[|move]" */
	private static String deploy(String bt, String pdType, String[] nodes, String[] transitions) {
		// Pre-increment, so the first chart deployed gets x1.
		String n = "x" + (++charts);
		ProcessDefinition pd = new ProcessDefinition();
		pd.setPdName(bt + pdType + n);
		pd.setApplyClass(bt);
		pd.setPdType(pdType);
		pd.setMainpdID("0");
		pd.setCreateDiv("100");
		// Must run before the rows below, since every node and transition row uses the pdID this
		// call leaves on pd.
		define.insertProcessDefine(pd);
		for (String node : nodes) {
			// Appending "| " guarantees a fifth field, because split drops trailing empty strings.
			// For example, "E1|结束||" becomes [E1, 结束, "", "", " "], and trim turns v[4] back into
			// an empty BUSINESSSTATE.
			String[] v = (node + "| ").split("\\|");
			// The node type is the first letter of the short id (S, T, F, J or E). The stored id
			// is N plus the short id plus the suffix.
			db.update("INSERT INTO WF_NODE (NODEID, PDID, NODETYPE, NODENAME, BUSINESSSTATE) VALUES ('N" + v[0] + n + "', '" + pd.getPdID() + "', '"
					+ v[0].charAt(0) + "', '" + v[1] + "', '" + v[4].trim() + "')");
			// "".split(";") yields [""], so the isEmpty test skips nodes that have no actions.
			for (String action : v[2].split(";")) if (!action.isEmpty()) {
				// The appended "!" keeps a second field only when a transition follows:
				// DEFAULTTASK!L1 gives [DEFAULTTASK, L1], while UPPERTASK gives just [UPPERTASK].
				String[] a = (action + "!").split("!");
				// A linked transition gets the chart suffix too, so L1 becomes L1x1. An action
				// with no link stores an empty string.
				db.update("INSERT INTO WF_NODE_ACTION VALUES ('N" + v[0] + n + "', '" + a[0] + "', '" + (a.length > 1 ? a[1] + n : "") + "')");
			}
			// Executors take the form type$$operator: charAt(0) is the one-letter type and
			// substring(3) skips it and the $$, so U$$zhang stores U and zhang. The blank padding
			// field is skipped.
			for (String executor : v[3].split(";")) if (!executor.trim().isEmpty())
				db.update("INSERT INTO WF_TASK_ASSIGN VALUES ('N" + v[0] + n + "', '" + executor.charAt(0) + "', '" + executor.substring(3) + "')");
		}
		for (String transition : transitions) {
			// Uses the same padding as the nodes, so v[4] is the move delegation when one is given
			// and empty otherwise.
			String[] v = (transition + "| ").split("\\|");
			db.update("INSERT INTO WF_TRANSITION (TRANSITIONID, TRANSITIONNAME, PDID, FROMNODE, TONODE, MOVEDELEGATION, COMPAREORDER) VALUES ('" + v[0] + n + "', '"
					+ v[3] + "', '" + pd.getPdID() + "', 'N" + v[1] + n + "', 'N" + v[2] + n + "', '" + v[4].trim() + "', 0)");
		}
		// Runs only after all node, action, assignment and transition rows of the chart exist.
		define.savePDDeploy(pd.getPdID());
		return n;
	}

	/** a unit instance of BUD for a business key of our own, created by division 100 for the division; answers {piID, node, sub-token} */
	private static String[] create(String key, String div) {
		// Asserting the create here makes a failed creation stop the test at its source rather
		// than at a later lookup.
		assertTrue(api.createWorkflowInstance("BUD", "D", "100", div, "admin", key, null));
		return execute.getSerIDToPI("BUD", "D", key, null);
	}

	/**
	 * Reason text of the last check. can and canOn replace it before each call, and the tests read
	 * it straight afterwards.
	 */
	private static StringBuffer reason;

	/**
	 * Passes a null sub-token and an empty map, so the API must find the instance from the
	 * business key alone.
	 */
	private static boolean can(String bt, String div, String user, String key, String action) {
		reason = new StringBuffer();
		return api.canDoTheAction(bt, "D", div, user, null, key, action, new HashMap(), reason);
	}

	/** the action's check on the instance and node the caller names, for the business key given */
	private static boolean canOn(String[] pi, String bt, String div, String user, String key, String action) {
		// Naming piID and nodeID lets the check run on another instance, which the apostrophe
		// tests need because their keys have no instance of their own.
		Map map = new HashMap();
		map.put("piID", pi[0]);
		map.put("nodeID", pi[1]);
		reason = new StringBuffer();
		return api.canDoTheAction(bt, "D", div, user, null, key, action, map, reason);
	}

	@Test
	public void createWorkflowInstanceStartsUnitAndBusinessInstancesAndRefusesATypeWithoutDefinition() {
		// The start node's DEFAULTTASK!L1 action means a new instance already waits on the first
		// task node.
		assertEquals(t1, create("K-create", "101")[1]);
		assertTrue(api.createWorkflowInstance("BUD", "B", "100", "100", "admin", "B-1", "T01"));
		assertEquals(b1, execute.getSerIDToPI("BUD", "B", "B-1", null)[1]);
		// ZC has no deployed chart, so creation throws WorkFlowException carrying this message.
		try {
			api.createWorkflowInstance("ZC", "B", "100", "100", "admin", "B-2", null);
			fail();
		} catch (WorkFlowException e) {
			assertEquals("没有定义默认的业务流程，不能创建业务流程", e.getMessage());
		}
	}

	@Test
	public void hasTheActionTellsWhetherTheRecordWaitsOnANodeWithTheAction() {
		create("K-has", "101");
		// K-has waits on NT1, which carries UPPERTASK. ASSIGNTASK is on no node, and K-none has no
		// instance.
		assertTrue(api.hasTheAction("BUD", "D", "101", "zhang", "", "K-has", "UPPERTASK"));
		assertFalse(api.hasTheAction("BUD", "D", "101", "zhang", "", "K-has", "ASSIGNTASK"));
		assertFalse(api.hasTheAction("BUD", "D", "101", "zhang", "", "K-none", "UPPERTASK"));
		// up and meet carry K-has into the fork. There its tokens wait on branch L4 (TA, zhang,
		// EDITDATA) and branch L5 (TB, wang, no action), and the branch transition id serves as
		// the sub-token.
		assertTrue(api.doTransition("BUD", "D", "101", "zhang", null, "K-has", up) && api.doTransition("BUD", "D", "100", "admin", null, "K-has", meet));
		assertTrue(api.hasTheAction("BUD", "D", "101", "zhang", "L4" + t1.substring(3), "K-has", "EDITDATA"));
		assertFalse(api.hasTheAction("BUD", "D", "101", "wang", "L5" + t1.substring(3), "K-has", "EDITDATA"));
	}

	@Test
	public void userAccessTheActionAllowsTheExecutorsOfTheNodeCarryingTheAction() {
		String pi = create("K-access", "101")[0];
		// NT1 is assigned both to user zhang and to division 101 (D$$101). So wang of 101 is
		// allowed too, while li of 102 is not.
		assertTrue(api.userAccessTheAction("BUD", "D", "101", "zhang", null, "K-access", "UPPERTASK"));
		// no sub-token, passed empty: the record's root token, as the other API calls take it
		assertTrue(api.userAccessTheAction("BUD", "D", "101", "wang", "", "K-access", "UPPERTASK"));
		assertFalse(api.userAccessTheAction("BUD", "D", "102", "li", null, "K-access", "UPPERTASK"));
		assertFalse(api.userAccessTheAction("BUD", "D", "101", "zhang", null, "K-access", "ASSIGNTASK"));
		assertFalse(api.userAccessTheAction("BUD", "D", "101", "zhang", null, "K-none", "UPPERTASK"));
		// as the button page calls it: (user, division, piID, action, sub-token)
		assertTrue(api.userAccessTheAction("wang", "101", pi, "UPPERTASK", null));
		assertFalse(api.userAccessTheAction("li", "102", pi, "UPPERTASK", null));
	}

	@Test
	public void canDoTheActionFindsTheInstanceByItsKeyAndAsksTheActionsCheck() {
		create("K-can", "101");
		Map map = new HashMap();
		// A successful check also fills the caller's map with serID and piID.
		assertTrue(api.canDoTheAction("BUD", "D", "101", "zhang", null, "K-can", "UPPERTASK", map, new StringBuffer()));
		assertEquals("K-can", map.get("serID"));
		assertEquals(execute.getSerIDToPI("BUD", "D", "K-can", null)[0], map.get("piID"));
		assertFalse(can("BUD", "101", "zhang", "K-can", "ASSIGNTASK"));
		assertEquals("流程当前节点没有此动作", reason.toString());
		assertFalse(can("BUD", "101", "zhang", "K-none", "UPPERTASK"));
		assertEquals("没有找到对应的流程实例", reason.toString());
	}

	@Test
	public void doTheActionRunsTheTransitionLinkedToTheActionWhenItsCheckAllows() {
		create("K-do", "101");
		// K-do was created by division 100 for 101, so SELFTASK refuses it for 101. K-own, created
		// by 101 itself, passes and moves along L2 to t2.
		assertFalse(api.doTheAction("BUD", "D", "101", "zhang", null, "K-do", "SELFTASK", new HashMap(), reason = new StringBuffer()));
		assertEquals("不是本单位自建的流程，不能执行此操作", reason.toString());
		assertTrue(api.createWorkflowInstance("BUD", "D", "101", "101", "zhang", "K-own", null));
		assertTrue(api.doTheAction("BUD", "D", "101", "zhang", null, "K-own", "SELFTASK", new HashMap(), new StringBuffer()));
		assertEquals(t2, execute.getSerIDToPI("BUD", "D", "K-own", null)[1]);
		assertFalse(api.doTheAction("BUD", "D", "101", "zhang", null, "K-none", "SELFTASK", new HashMap(), new StringBuffer()));
	}

	@Test
	public void doTheActionMovesTheInstanceTheCallerNames() {
		assertTrue(api.createWorkflowInstance("BUD", "D", "101", "101", "zhang", "K-named", null));
		Map map = new HashMap();
		map.put("piID", execute.getSerIDToPI("BUD", "D", "K-named", null)[0]);
		// Once piID is in the map, the business type, chart type and key may all be null.
		assertTrue(api.doTheAction(null, null, "101", "zhang", null, null, "SELFTASK", map, new StringBuffer()));
		assertEquals(t2, execute.getSerIDToPI("BUD", "D", "K-named", null)[1]);
	}

	@Test
	public void doTransitionMovesTheRecordOrOneOfItsBranchesAndIsEnterForkNodeTellsWhenItWaitsInAFork() {
		create("K-move", "101");
		// This is false before the fork and turns true once up and meet leave the root waiting in
		// F1.
		assertFalse(api.isEnterForkNode("BUD", "D", "101", "zhang", null, "K-move"));
		assertTrue(api.doTransition("BUD", "D", "101", "zhang", "", "K-move", up));
		assertTrue(api.doTransition("BUD", "D", "100", "admin", null, "K-move", meet));
		assertTrue(api.isEnterForkNode("BUD", "D", "101", "zhang", null, "K-move"));
		String branch = "L4" + t1.substring(3);
		// Moving branch L4 along L6 to the join leaves that sub-token with an empty node, while
		// the L5 token still waits on NTB.
		assertTrue(api.doTransition("BUD", "D", "101", "zhang", branch, "K-move", doneA));
		assertEquals("", execute.getSerIDToPI("BUD", "D", "K-move", branch)[1]);
		assertEquals("NTB" + t1.substring(3), execute.getSerIDToPI("BUD", "D", "K-move", "L5" + t1.substring(3))[1]);
		assertFalse(api.doTransition("BUD", "D", "101", "zhang", null, "K-none", up));
		assertFalse(api.isEnterForkNode("BUD", "D", "101", "zhang", null, "K-none"));
	}

	@Test
	public void getTransitionListGivesTheTransitionsTheUserMayRun() {
		create("K-list", "101");
		List list = api.getTransitionList("BUD", "D", "101", "zhang", null, "K-list");
		// At NT1, zhang may run only L2, reported with its id and name. A user of another division
		// gets an empty list, and a key with no instance gets null.
		assertEquals(1, list.size());
		assertEquals(up, ((Map) list.get(0)).get("transitionID"));
		assertEquals("上报", ((Map) list.get(0)).get("transitionName"));
		assertEquals(0, api.getTransitionList("BUD", "D", "102", "li", null, "K-list").size());
		assertNull(api.getTransitionList("BUD", "D", "101", "zhang", null, "K-none"));
	}

	@Test
	public void getTheTasksSQLSelectsTheKeysWaitingOnTheUser() {
		create("K-sql", "101");
		// The returned SQL is run as it is: the key appears for zhang of 101 but not for li of
		// 102.
		assertTrue(db.queryForList(api.getTheTasksSQL("BUD", "D", "101", "zhang", null)).toString().contains("K-sql"));
		assertFalse(db.queryForList(api.getTheTasksSQL("BUD", "D", "102", "li", null)).toString().contains("K-sql"));
	}

	@Test
	public void checkDivTokenActionAllowsTheCreatingDivisionOnceTheDivisionHandedItsToken() {
		// The key is null here, and for CHECKTOKEN division 102 is passed in the key's place. The
		// check passes only after 102's token is set to Y.
		api.createWorkflowInstance("BUD", "D", "100", "102", "admin", null, null);
		assertFalse(can("BUD", "100", "admin", "102", "CHECKTOKEN"));
		execute.callSetDivTokenFromWorkFlowExecute("BUD", "100", "102", "Y");
		assertTrue(can("BUD", "100", "admin", "102", "CHECKTOKEN"));
	}

	@Test
	public void checkDivTokenActionReadsTheTokenOfAKeyWithAnApostrophe() {
		execute.callSetDivTokenFromWorkFlowExecute("BUD", "100", "O'Neil", "Y");
		assertTrue(canOn(create("K-token", "101"), "BUD", "100", "admin", "O'Neil", "CHECKTOKEN"));
	}

	@Test
	public void checkEditDataNoProjectActionLetsARunningDivisionEditUntilTheRecordIsReported() {
		// EDITDATA is on both T1 and T2. Division 103 has no running instance and is refused, and
		// after up even 101 is refused because the record counts as reported.
		create("K-edit", "101");
		assertTrue(can("BUD", "101", "zhang", "K-edit", "EDITDATA"));
		assertFalse(can("BUD", "103", "zhao", "K-edit", "EDITDATA"));
		assertEquals("本单位没有正在办理的流程，不能修改数据", reason.toString());
		assertTrue(api.doTransition("BUD", "D", "101", "zhang", null, "K-edit", up));
		assertFalse(can("BUD", "101", "zhang", "K-edit", "EDITDATA"));
		assertEquals("数据已上报，不能修改", reason.toString());
	}

	@Test
	public void checkEditDataProjectActionLetsOnlyTheDivisionWhereTheProjectWaitsEditIt() {
		// The PRO chart's T1 is assigned to divisions 101 and 100, so EDITPROJECT is refused to
		// 102. It still works for a key containing an apostrophe.
		assertTrue(api.createWorkflowInstance("PRO", "D", "101", "101", "zhang", "P-edit", null));
		assertTrue(can("PRO", "101", "zhang", "P-edit", "EDITPROJECT"));
		assertFalse(can("PRO", "102", "li", "P-edit", "EDITPROJECT"));
		assertEquals("项目不在本单位办理环节，不能修改项目数据", reason.toString());
		assertTrue(api.createWorkflowInstance("PRO", "D", "101", "101", "zhang", "P-O'Edit", null));
		assertTrue(can("PRO", "101", "zhang", "P-O'Edit", "EDITPROJECT"));
	}

	@Test
	public void checkProjectCanUpActionNeedsThePassedReview() {
		assertTrue(api.createWorkflowInstance("PRO", "D", "101", "101", "zhang", "P001", null));
		assertTrue(can("PRO", "101", "zhang", "P001", "UPPROJECT"));
		// UPPROJECT passes until P001's SYS_DATA_CHECK row has CHECKFLAG set to N.
		db.update("UPDATE SYS_DATA_CHECK SET CHECKFLAG = 'N' WHERE SERID = 'P001'");
		assertFalse(can("PRO", "101", "zhang", "P001", "UPPROJECT"));
		assertEquals("项目数据未通过审核，不能上报", reason.toString());
	}

	@Test
	public void checkProjectCanSendActionRefusesAProjectAlreadyAtADivision() {
		// P-top, created for its own division 100, may be sent, while P-sent, created for 101, is
		// refused.
		assertTrue(api.createWorkflowInstance("PRO", "D", "100", "100", "zhao", "P-top", null));
		assertTrue(can("PRO", "100", "zhao", "P-top", "SENDPROJECT"));
		assertTrue(api.createWorkflowInstance("PRO", "D", "100", "101", "zhao", "P-sent", null));
		assertFalse(can("PRO", "100", "zhao", "P-sent", "SENDPROJECT"));
		assertEquals("项目已下达到单位办理，不能重复下达", reason.toString());
	}

	@Test
	public void checkProjectCanSendActionReadsAProjectIdWithAnApostrophe() {
		assertTrue(api.createWorkflowInstance("PRO", "D", "100", "100", "zhao", "P-send", null));
		assertTrue(canOn(execute.getSerIDToPI("PRO", "D", "P-send", null), "PRO", "100", "zhao", "P-O'Neil", "SENDPROJECT"));
	}

	@Test
	public void aProjectsStateIsKeptInTheProjectTableFromItsNodeAndFromItsTransition() {
		// Entering T1 writes that node's business state into SYS_PROJECT. Running L2 then writes
		// the reported state named in the transition's move field.
		assertTrue(api.createWorkflowInstance("PRO", "D", "101", "101", "zhang", "P-state", null));
		assertEquals(proState, db.queryForMap("SELECT STATEID FROM SYS_PROJECT WHERE PROID = 'P-state'").get("STATEID"));
		assertTrue(api.doTransition("PRO", "D", "101", "zhang", null, "P-state", report));
		assertEquals(reported, db.queryForMap("SELECT STATEID FROM SYS_PROJECT WHERE PROID = 'P-state'").get("STATEID"));
	}
}
