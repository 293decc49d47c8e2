/*
 * Builds a process chart as rows in an in-memory H2 database in Oracle mode, turns it into jPDL
 * with ProcessDefineXML.getProcessDefineXML and parses that with jBPM to check what each row
 * became. Node type letters S, T, D, F, J, P and E must come back as StartState, TaskNode,
 * Decision, Fork, Join, State and EndState. Transitions, conditions, the default transition,
 * enter, leave and transition actions, pooled actors and swimlanes are then read from the parsed
 * definition. When the chart cannot be written, the method answers N followed by a reason instead
 * of jPDL.
 */
package com.ixvono.define.dao.ibatis;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.io.InputStreamReader;
import java.sql.Connection;
import java.sql.DriverManager;

import org.h2.tools.RunScript;
import org.jbpm.graph.def.Node;
import org.jbpm.graph.def.ProcessDefinition;
import org.jbpm.graph.def.Transition;
import org.jbpm.graph.node.TaskNode;
import org.jbpm.instantiation.BeanInstantiator;
import org.junit.Test;
import org.springmodules.workflow.jbpm31.JbpmHandler;

/** The jPDL that GET_PROCESS_DEFINE_XML writes for each node kind, read back by jBPM. */
public class ProcessDefineXMLTest {

	/**
	 * An unnamed H2 memory URL gives each connection its own private database, so each test starts
	 * from only the schema and the one definition row.
	 */
	private static Connection database() throws Exception {
		Connection conn = DriverManager.getConnection("jdbc:h2:mem:;MODE=Oracle");
		for (String script : new String[] { "/stub-schema.sql", "/schema.sql" })
			RunScript.execute(conn, new InputStreamReader(ProcessDefineXMLTest.class.getResourceAsStream(script), "UTF-8"));
		// Definition '1' owns every node and transition; its name 'p' is not what jPDL uses, since
		// the parsed process is named '1'.
		conn.createStatement().execute("INSERT INTO WF_PROCESS_DEFINE (PDID, PDNAME) VALUES ('1', 'p')");
		return conn;
	}

	private static void run(Connection conn, String sql) throws Exception {
		conn.createStatement().execute(sql);
	}

	@Test
	public void everyNodeKindBecomesItsJpdlKind() throws Exception {
		Connection conn = database();
		run(conn, "INSERT INTO WF_SWIMLANE VALUES ('9', '1', 'lane')");
		// Pairs of {node id, type letter}, in the same order as the expected jBPM classes below.
		String[][] nodes = { { "NS1", "S" }, { "NT1", "T" }, { "NT2", "T" }, { "ND1", "D" }, { "NF1", "F" }, { "NJ1", "J" }, { "NP1", "P" }, { "NE1", "E" } };
		for (String[] n : nodes)
			run(conn, "INSERT INTO WF_NODE (NODEID, PDID, NODETYPE) VALUES ('" + n[0] + "', '1', '" + n[1] + "')");
		// The delegation values are bean names; assertBean checks that each becomes a JbpmHandler
		// action for that bean.
		run(conn, "UPDATE WF_NODE SET ENTERDELEGATION = 'executeLogHandler', LEAVEDELEGATION = 'setDivTokenHandler' WHERE NODEID = 'NT1'");
		run(conn, "UPDATE WF_NODE SET SWIMLANEID = '9' WHERE NODEID = 'NT2'");
		// Operator zhang of type U for task node NT1 comes out as the pooled actors expression
		// 'U$$zhang'.
		run(conn, "INSERT INTO WF_TASK_ASSIGN VALUES ('NT1', 'U', 'zhang')");
		// Triples of {transition id, from, to}: start to task to decision, which goes to the fork
		// or the end; the fork's two branches meet at the join, which goes to the end.
		String[][] transitions = { { "L1", "NS1", "NT1" }, { "L2", "NT1", "ND1" }, { "L3", "ND1", "NF1" }, { "L4", "ND1", "NE1" },
				{ "L5", "NF1", "NT2" }, { "L6", "NF1", "NP1" }, { "L7", "NT2", "NJ1" }, { "L8", "NP1", "NJ1" }, { "L9", "NJ1", "NE1" } };
		for (String[] t : transitions)
			run(conn, "INSERT INTO WF_TRANSITION (TRANSITIONID, PDID, FROMNODE, TONODE, ISDEFAULT, COMPAREORDER) VALUES ('" + t[0] + "', '1', '" + t[1] + "', '" + t[2] + "', 'N', 1)");
		// A string comparison on L3 becomes the condition #{proType == 'XM'} plus an action on its
		// transition event.
		run(conn, "UPDATE WF_TRANSITION SET VARIABLEID = 'proType', COMPARESYMBOL = '==', VARIABLEVALUE = 'XM', VARIABLEDATATYPE = 'S', MOVEDELEGATION = 'executeLogHandler' WHERE TRANSITIONID = 'L3'");
		// L4 becomes the decision's default transition and gets no condition.
		run(conn, "UPDATE WF_TRANSITION SET ISDEFAULT = 'Y' WHERE TRANSITIONID = 'L4'");

		ProcessDefinition pd = ProcessDefinition.parseXmlString(ProcessDefineXML.getProcessDefineXML(conn, "1"));
		assertEquals("1", pd.getName());
		String[] kinds = { "StartState", "TaskNode", "TaskNode", "Decision", "Fork", "Join", "State", "EndState" };
		for (int i = 0; i < nodes.length; i++)
			assertEquals(kinds[i], pd.getNode(nodes[i][0]).getClass().getSimpleName());
		assertEquals("NS1", pd.getStartState().getName());
		// Each transition is named by its id and must lead to the node named by its target id.
		for (String[] t : transitions)
			assertEquals(t[2], pd.getNode(t[1]).getLeavingTransition(t[0]).getTo().getName());

		Node decision = pd.getNode("ND1");
		assertEquals("L4", decision.getDefaultLeavingTransition().getName());
		assertNull(decision.getLeavingTransition("L4").getCondition());
		Transition l3 = decision.getLeavingTransition("L3");
		assertEquals("#{proType == 'XM'}", l3.getCondition());
		assertBean("executeLogHandler", l3.getEvent("transition").getActions().get(0));

		Node t1 = pd.getNode("NT1");
		assertBean("executeLogHandler", t1.getEvent("node-enter").getActions().get(0));
		assertBean("setDivTokenHandler", t1.getEvent("node-leave").getActions().get(0));
		assertEquals("zhang", ((TaskNode) t1).getTask("NT1").getPooledActorsExpression().replace("U$$", ""));
		// The swimlane is named by its id '9', not by its name 'lane'.
		assertEquals("9", ((TaskNode) pd.getNode("NT2")).getTask("NT2").getSwimlane().getName());
	}

	/**
	 * The action must delegate to JbpmHandler with config type bean; instantiating it from the
	 * delegation's configuration reads back the bean name that was set.
	 */
	private static void assertBean(String beanName, Object action) {
		org.jbpm.instantiation.Delegation d = ((org.jbpm.graph.def.Action) action).getActionDelegation();
		assertEquals("org.springmodules.workflow.jbpm31.JbpmHandler", d.getClassName());
		assertEquals("bean", d.getConfigType());
		JbpmHandler handler = (JbpmHandler) new BeanInstantiator().instantiate(JbpmHandler.class, d.getConfiguration());
		assertEquals(beanName, handler.getBeanName());
	}

	@Test
	public void aChartWithoutNodesOrWithoutAStartGivesNAndTheReason() throws Exception {
		Connection conn = database();
		// With no nodes at all the reason is that the process defines no objects; with an end node
		// but no start node it is that there is no start node.
		assertEquals("N流程中没有定义任何对象", ProcessDefineXML.getProcessDefineXML(conn, "1"));
		run(conn, "INSERT INTO WF_NODE (NODEID, PDID, NODETYPE) VALUES ('NE1', '1', 'E')");
		assertEquals("N流程中没有开始节点", ProcessDefineXML.getProcessDefineXML(conn, "1"));
	}
}
