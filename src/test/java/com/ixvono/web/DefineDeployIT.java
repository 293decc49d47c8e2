/*
 * Checks deployment of a definition. A definition with no nodes is refused with a message. A saved
 * three-node chart deploys, and its editor page then shows the deployed flag, a numeric engine
 * definition ID, a numeric cell in each node's row, and the generated process XML.
 */
package com.ixvono.web;

import static com.ixvono.web.Charts.find;
import static com.ixvono.web.Charts.node;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class DefineDeployIT {

	@Test
	public void aDefinitionWithoutNodesIsRefusedAndASavedChartDeploysToJbpm() throws Exception {
		WebClient c = WebClient.signIn("zhang");
		String pd = Charts.define(c, "部署流程" + System.nanoTime(), "PRO", "S", "");
		assertEquals("流程中没有定义任何对象,不能部署", c.get("ProcessDefineDeploy.do?pdID=" + pd).trim());

		String chart = "ProcessDefineCharEdit.do?applyClass=PRO&pdID=" + pd;
		c.get(chart);
		String s = node(c, 'S', "开始"), t = node(c, 'T', "办理"), e = node(c, 'E', "结束");
		String l1 = Charts.transition(c, s, t, "提交"), l2 = Charts.transition(c, t, e, "完成");
		Charts.save(c, pd);
		assertEquals("流程部署成功", c.get("ProcessDefineDeploy.do?pdID=" + pd).trim());

		String page = c.get(chart);
		assertTrue(page.contains("<span id=\"deployed\">Y</span>"));
		// The find results here are discarded; the calls are made only for the matching they
		// perform.
		find("<span id=\"jbpmPdID\">(\\d+)</span>", page);
		for (String n : new String[] { s, t, e }) find("(?s)<tr><td>" + n + "</td>.*?<td>(\\d+)</td>\\s*<td><a", page);
		// The XML shown in the pre block is HTML-escaped, so three entities are undone. States and
		// transitions are named by their chart IDs, which is why the expected fragments are built
		// from s, t, e, l1 and l2.
		String xml = find("(?s)<pre>(.*)</pre>", page).replace("&#034;", "\"").replace("&lt;", "<").replace("&gt;", ">");
		assertTrue(xml, xml.contains("<start-state name=\"" + s + "\"><transition name=\"" + l1 + "\" to=\"" + t + "\">")
				&& xml.contains("<transition name=\"" + l2 + "\" to=\"" + e + "\">") && xml.contains("<end-state name=\"" + e + "\">"));
	}
}
