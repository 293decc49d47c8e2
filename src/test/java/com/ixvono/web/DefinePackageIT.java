/*
 * Tests packages of a definition. Packages are added, renamed and deleted through the package
 * screen, chart nodes and other processes are bound to one, and the definition tree must link an
 * expansion process's package. Package IDs are scraped from the list HTML answered by the package
 * screen.
 */
package com.ixvono.web;

import static com.ixvono.web.Charts.find;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class DefinePackageIT {

	@Test
	public void packagesAreAddedRenamedDeletedAndKeepTheirChosenNodesAndProcesses() throws Exception {
		WebClient c = WebClient.signIn("zhang");
		String pd = Charts.define(c, "包流程" + System.nanoTime(), "PRO", "D", "");
		c.get("ProcessDefineCharEdit.do?applyClass=PRO&pdID=" + pd);
		String first = Charts.node(c, 'S', "甲"), second = Charts.node(c, 'T', "乙");
		Charts.save(c, pd);

		// Each add answers the refreshed list. The second add's answer is parsed for the first
		// package's ID, so both packages must be listed there.
		String list = c.post("ProcessDefinePackage.do", "operate", "addSave", "pdID", pd, "packageName", "包一");
		String pk = find("<td>(\\d+)</td><td>包一</td>", c.post("ProcessDefinePackage.do", "operate", "addSave", "pdID", pd, "packageName", "包二"));
		String other = find("<td>(\\d+)</td><td>包二</td>", c.get("ProcessDefinePackage.do?pdID=" + pd));
		// The edit form must be prefilled with the current name before the rename is posted.
		assertTrue(c.get("ProcessDefinePackage.do?operate=edit&pdID=" + pd + "&packageID=" + pk).contains("value=\"包一\""));
		list = c.post("ProcessDefinePackage.do", "operate", "editSave", "pdID", pd, "packageID", pk, "packageName", "包甲");
		assertTrue(list.contains("<td>" + pk + "</td><td>包甲</td>"));
		list = c.post("ProcessDefinePackage.do", "operate", "delete", "pdID", pd, "packageID", other);
		assertFalse(list.contains("包二"));

		// Only the second node is posted as selected. The node page must show it checked and the
		// first node unchecked, which appears as its value followed by " >".
		c.post("ProcessDefinePackageNode.do", "operate", "save", "pdID", pd, "packageID", pk, "isSelected", second);
		String nodes = c.get("ProcessDefinePackageNode.do?pdID=" + pd + "&packageID=" + pk);
		assertTrue(nodes.contains("value=\"" + second + "\" checked") && nodes.contains("value=\"" + first + "\" >"));

		// Both processes pass pk as the last argument of Charts.define. Only p2 is posted, so p2
		// must be checked and p1 left unchecked.
		String p1 = Charts.define(c, "业务甲" + System.nanoTime(), "PRO", "B", pk), p2 = Charts.define(c, "业务乙" + System.nanoTime(), "PRO", "B", pk);
		c.post("ProcessDefinePackageProcess.do", "operate", "save", "pdID", pd, "packageID", pk, "isSelected", p2);
		String processes = c.get("ProcessDefinePackageProcess.do?pdID=" + pd + "&packageID=" + pk);
		assertTrue(processes, processes.contains("value=\"" + p2 + "\" checked") && processes.contains("value=\"" + p1 + "\" >"));
	}

	@Test
	public void treeLeadsTheExpansionsPackagesToTheExpansion() throws Exception {
		WebClient c = WebClient.signIn("li");
		String main = Charts.define(c, "展开主流程" + System.nanoTime(), "PRO", "S", "");
		c.get("ProcessDefineCharEdit.do?applyClass=PRO&pdID=" + main);
		Charts.node(c, 'P', "展开");
		Charts.save(c, main);
		// The expansion definition is created with mainpdID pointing at the chart holding the P
		// node. Its ID is scraped from the pdID field in the answer.
		String expand = find("name=\"pdID\" value=\"(\\d+)\"", c.post("ProcessDefineMain.do", "operate", "saveAdd", "pdName", "展开流程",
				"pdDesc", "", "mainpdID", main, "applyClass", "PRO", "pdType", "D"));
		String pk = find("<td>(\\d+)</td><td>展开包</td>", c.post("ProcessDefinePackage.do", "operate", "addSave", "pdID", expand, "packageName", "展开包"));
		String tree = c.get("ProcessDefineTreeCode.do");
		// In the tree XML the link's "&" is escaped as "&amp;", and the URL must end right before
		// the next tag.
		assertTrue(tree, tree.contains("packageID=" + pk + "&amp;pdID=" + expand + "<"));
	}
}
