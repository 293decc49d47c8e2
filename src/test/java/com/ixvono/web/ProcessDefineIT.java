/*
 * End-to-end tests that drive the running application over HTTP through WebClient sessions, build
 * process definitions with Charts, and then check the HTML or XML each page returns. Each test
 * signs in as a sample user (admin, zhang or li) and makes its own data, with names that carry the
 * per-instance suffix. The assertions match markup fragments, so a change to a page's markup can
 * fail a test even when the stored data is right. Several tests remove what they created at the
 * end, using the same delete requests the suite exercises.
 */
package com.ixvono.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.regex.Pattern;

import org.junit.Test;

/** Process definitions: list, create, edit, delete, tree; swimlanes; business states; link to types. */
public class ProcessDefineIT {

	/**
	 * Base-36 form of System.nanoTime(). JUnit 4 builds a new instance for each test method, so
	 * every test gets its own suffix and names stay new across runs, which the duplicate-name
	 * checks need.
	 */
	private final String unique = Long.toString(System.nanoTime(), 36);

	@Test
	public void mainDefinitionIsCreatedOnceEditedListedInTheTreeAndDeleted() throws Exception {
		WebClient admin = WebClient.signIn("admin");
		// pdType M is the main definition; the list and tree requests below use the same
		// applyClass PRO and pdType.
		String pdID = Charts.define(admin, "项目主流程" + unique, "PRO", "M", "");
		assertTrue(admin.get("ProcessDefineMainList.do?applyClass=PRO&pdType=M").contains("项目主流程" + unique));
		// (?s) lets .* cross line breaks. The pattern requires the PRO item to appear before an
		// item that carries the new id and name.
		assertTrue(admin.get("ProcessDefineTreeCode.do").matches(
				"(?s).*<item id=\"PRO\".*<item id=\"" + pdID + "\" text=\"项目主流程" + unique + "\".*"));

		// A second main definition for PRO is refused with the already-exists message, whatever
		// its name.
		String second = admin.post("ProcessDefineMain.do", "operate", "saveAdd", "applyClass", "PRO", "mainpdID", "",
				"pdType", "M", "pdName", "second", "pdDesc", "");
		assertTrue(second, second.contains("该类型主流程已存在不能重复创建"));

		// saveEdit answers with the edit form again, so the new name is read back from the input
		// value and the description from the textarea body.
		String edited = admin.post("ProcessDefineMain.do", "operate", "saveEdit", "pdID", pdID, "pdName", "新名" + unique,
				"pdDesc", "新描述");
		assertTrue(edited, edited.contains("value=\"新名" + unique + "\"") && edited.contains(">新描述</textarea>"));

		// Deleting through the list URL answers with the refreshed list, which must no longer hold
		// the renamed definition.
		String list = admin.get("ProcessDefineMainList.do?operate=del&applyClass=PRO&pdType=M&pdID=" + pdID);
		assertFalse(list, list.contains("新名" + unique));
	}

	@Test
	public void divisionListShowsItsOwnDefinitionsAndThoseLinkedToItsType() throws Exception {
		WebClient admin = WebClient.signIn("admin");
		// This definition is linked to type BUD with the selection DW. The link is the only
		// difference from 财政流程 below, which zhang must not see although admin made both.
		String linked = Charts.define(admin, "单位类型流程" + unique, "PRO", "S", "");
		admin.post("ProcessDefinePDToType.do", "operate", "save", "pdID", linked, "businessTypeID", "BUD", "isSelected", "DW");
		Charts.define(admin, "财政流程" + unique, "PRO", "S", "");
		WebClient zhang = WebClient.signIn("zhang");
		Charts.define(zhang, "甲市流程" + unique, "PRO", "S", "");

		String list = zhang.get("ProcessDefineDivList.do?applyClass=PRO");
		assertTrue(list, list.contains("单位类型流程" + unique) && list.contains("甲市流程" + unique));
		assertFalse(list, list.contains("财政流程" + unique));
		// 删除 on the rows the division created only; after a delete the list keeps the division's other rows
		String own = Charts.find("<tr><td>(\\d+)</td><td><a[^>]*>甲市流程" + unique, list);
		// The trailing & keeps an id from matching a longer one: with own = 12, pdID=12& does not
		// match pdID=123&.
		assertTrue(list, list.contains("operate=del&amp;pdID=" + own + "&") && !list.contains("operate=del&amp;pdID=" + linked + "&"));
		list = zhang.get("ProcessDefineDivList.do?operate=del&applyClass=PRO&pdID=" + own);
		assertTrue(list, list.contains("单位类型流程" + unique) && !list.contains("甲市流程" + unique));
		// A user of another division, li, must not see the deleted row either.
		assertFalse(WebClient.signIn("li").get("ProcessDefineDivList.do?applyClass=PRO").contains("甲市流程" + unique));
	}

	@Test
	public void swimlanesAreAddedEditedDeletedAndNamesKeptUnique() throws Exception {
		WebClient admin = WebClient.signIn("admin");
		String pdID = Charts.define(admin, "泳道流程" + unique, "PRO", "S", "");
		admin.post("ProcessDefineSwimLane.do", "operate", "addSave", "pdID", pdID, "swimLaneName", "经办人");
		String list = admin.post("ProcessDefineSwimLane.do", "operate", "addSave", "pdID", pdID, "swimLaneName", "审核人");
		// count finds the row opening tag once per swimlane, so exactly two rows means both adds
		// were kept once.
		assertEquals(2, count(list, "<tr><td>"));
		assertTrue(admin.post("ProcessDefineSwimLane.do", "operate", "addSave", "pdID", pdID, "swimLaneName", "经办人")
				.contains("该泳道名已存在"));

		// The first edit link in the list is taken. The checks below assume it belongs to 经办人, so
		// they depend on the list showing swimlanes in the order they were added.
		String first = Charts.find("swimLaneID=(\\d+)\">编辑</a>", list);
		// Renaming a lane onto another lane's name is refused in the same way as a duplicate add.
		assertTrue(admin.post("ProcessDefineSwimLane.do", "operate", "editSave", "pdID", pdID, "swimLaneID", first,
				"swimLaneName", "审核人").contains("该泳道名已存在"));
		list = admin.post("ProcessDefineSwimLane.do", "operate", "editSave", "pdID", pdID, "swimLaneID", first,
				"swimLaneName", "复核人");
		assertTrue(list, list.contains("复核人") && !list.contains("经办人"));

		list = admin.get("ProcessDefineSwimLane.do?operate=delete&pdID=" + pdID + "&swimLaneID=" + first);
		assertEquals(1, count(list, "<tr><td>"));
		assertTrue(list, list.contains("审核人"));
	}

	@Test
	public void businessStatesAreKeptPerDivision() throws Exception {
		WebClient admin = WebClient.signIn("admin");
		String list = admin.post("ProcessDefineBusinessState.do", "operate", "add", "applyClass", "BUD", "stateName", "已申报" + unique);
		// (?s) and the lazy .*? take the first stateID link after the new name, which is that
		// row's own link.
		String stateID = Charts.find("(?s)已申报" + unique + ".*?stateID=(\\d+)", list);
		list = admin.post("ProcessDefineBusinessState.do", "operate", "editSave", "applyClass", "BUD", "stateID", stateID,
				"stateName", "已受理" + unique);
		assertTrue(list, list.contains("已受理" + unique) && !list.contains("已申报" + unique));
		// The chart editor is opened for the new BUD definition before Charts.node adds a node, in
		// the same order as every other test here that adds nodes. The node page must then offer
		// the renamed state as checkFlagSyncHandler-<stateID>.
		admin.get("ProcessDefineCharEdit.do?applyClass=BUD&pdID=" + Charts.define(admin, "状态流程" + unique, "BUD", "S", ""));
		String node = admin.get("ProcessDefineNode.do?operate=get&nodeID=" + Charts.node(admin, 'T', "办理"));
		assertTrue(node, node.contains("value=\"checkFlagSyncHandler-" + stateID + "\" >已受理" + unique + "<"));
		// zhang belongs to another division, so the state admin made is absent from zhang's list.
		assertFalse(WebClient.signIn("zhang").get("ProcessDefineBusinessState.do?applyClass=BUD").contains("已受理" + unique));

		list = admin.get("ProcessDefineBusinessState.do?operate=del&applyClass=BUD&stateID=" + stateID);
		assertFalse(list, list.contains("已受理" + unique));
	}

	@Test
	public void swimlaneNameWithAnApostropheIsAddedAndKeptUnique() throws Exception {
		WebClient admin = WebClient.signIn("admin");
		String pdID = Charts.define(admin, "撇号泳道" + unique, "PRO", "S", "");
		String list = admin.post("ProcessDefineSwimLane.do", "operate", "addSave", "pdID", pdID, "swimLaneName", "O'Brien");
		// The list shows the apostrophe unescaped, unlike role names in UserRoleIT, which appear
		// as &#039;.
		assertTrue(list, list.contains("<td>O'Brien</td>"));
		assertTrue(admin.post("ProcessDefineSwimLane.do", "operate", "addSave", "pdID", pdID, "swimLaneName", "O'Brien")
				.contains("该泳道名已存在"));
	}

	@Test
	public void anotherDivisionsBusinessStateIsNeitherRenamedNorDeleted() throws Exception {
		WebClient admin = WebClient.signIn("admin"), zhang = WebClient.signIn("zhang");
		String stateID = Charts.find("(?s)已核定" + unique + ".*?stateID=(\\d+)",
				admin.post("ProcessDefineBusinessState.do", "operate", "add", "applyClass", "BUD", "stateName", "已核定" + unique));
		// Both the rename and the delete by another division's user are refused with the
		// not-of-this-division message. Admin's list then shows the original name.
		assertTrue(zhang.post("ProcessDefineBusinessState.do", "operate", "editSave", "applyClass", "BUD", "stateID", stateID,
				"stateName", "已改名" + unique).contains("该业务状态不属于本单位"));
		assertTrue(zhang.get("ProcessDefineBusinessState.do?operate=del&applyClass=BUD&stateID=" + stateID).contains("该业务状态不属于本单位"));
		String list = admin.get("ProcessDefineBusinessState.do?applyClass=BUD");
		assertTrue(list, list.contains("已核定" + unique) && !list.contains("已改名" + unique));
		// Clean-up: admin deletes the state so it does not stay in BUD's list.
		admin.get("ProcessDefineBusinessState.do?operate=del&applyClass=BUD&stateID=" + stateID);
	}

	@Test
	public void definitionAddedWithoutAProcessTypeIsShownSaved() throws Exception {
		WebClient admin = WebClient.signIn("admin");
		// No pdType parameter is sent at all. The page must still report the save and switch the
		// form to saveEdit mode.
		String page = admin.post("ProcessDefineMain.do", "operate", "saveAdd", "applyClass", "ZC", "mainpdID", "",
				"pdName", "无类型" + unique, "pdDesc", "");
		assertTrue(page, page.contains("数据保存成功") && page.contains("value=\"saveEdit\""));
		// The new id is read from the hidden pdID field; the delete passes pdType=M.
		admin.get("ProcessDefineMainList.do?operate=del&applyClass=ZC&pdType=M&pdID=" + Charts.find("name=\"pdID\" value=\"(\\d+)\"", page));
	}

	@Test
	public void linkedTypesShowCheckedWhenOpenedAgain() throws Exception {
		WebClient admin = WebClient.signIn("admin");
		String pdID = Charts.define(admin, "类型流程" + unique, "PRO", "S", "");
		// isSelected is repeated once per type, to link both XM and KY in one save.
		admin.post("ProcessDefinePDToType.do", "operate", "save", "pdID", pdID, "businessTypeID", "PRO", "isSelected", "XM",
				"isSelected", "KY");
		String page = admin.get("ProcessDefinePDToType.do?pdID=" + pdID + "&businessTypeID=PRO");
		assertTrue(page, page.contains("value=\"XM\" checked") && page.contains("value=\"KY\" checked"));
	}

	/**
	 * Counts non-overlapping literal occurrences of part. Splitting with limit -1 keeps trailing
	 * empty pieces: "a<tr><td>b<tr><td>" splits into a, b and an empty piece, giving 3 - 1 = 2.
	 * Without -1 the empty tail would be dropped and the count would be 1. An empty text gives one
	 * piece and a count of 0.
	 */
	static int count(String text, String part) {
		return text.split(Pattern.quote(part), -1).length - 1;
	}
}
