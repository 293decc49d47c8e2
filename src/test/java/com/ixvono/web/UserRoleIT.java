/*
 * End-to-end tests for role administration and user-role assignment over HTTP, signed in as admin,
 * zhang or li, with checks on the returned markup. Role names carry a per-test suffix, so the
 * duplicate checks only meet names made within the same test.
 */
package com.ixvono.web;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** BPM roles: list, add, edit, delete with the name check; the left trees; a role's users and a user's roles. */
public class UserRoleIT {

	/**
	 * A new base-36 nanoTime suffix for each test instance, so role names do not collide with
	 * earlier runs.
	 */
	private final String unique = Long.toString(System.nanoTime(), 36);

	/**
	 * Posts the add form and reads the new id from the list row whose name cell is exactly name.
	 */
	private static String addRole(WebClient client, String name) throws Exception {
		return Charts.find("<td>(\\d+)</td><td>" + name + "</td>", client.post("Role.do", "operate", "addSave", "roleName", name));
	}

	@Test
	public void rolesAreAddedEditedDeletedNamesKeptUniqueAndOfferedInTaskAssignment() throws Exception {
		WebClient admin = WebClient.signIn("admin");
		assertTrue(admin.get("Role.do?operate=add").contains("value=\"addSave\""));
		String first = addRole(admin, "出纳" + unique), second = addRole(admin, "会计" + unique);
		// Duplicate names are refused on both add and edit. The refused edit leaves the stored
		// name unchanged, as the edit form shows next.
		assertTrue(admin.post("Role.do", "operate", "addSave", "roleName", "出纳" + unique).contains("该角色名已存在"));
		assertTrue(admin.post("Role.do", "operate", "editSave", "roleID", first, "roleName", "会计" + unique).contains("该角色名已存在"));
		assertTrue(admin.get("Role.do?operate=edit&roleID=" + first).contains("value=\"出纳" + unique + "\""));

		String list = admin.post("Role.do", "operate", "editSave", "roleID", first, "roleName", "复核" + unique);
		assertTrue(list, list.contains("<td>" + first + "</td><td>复核" + unique) && !list.contains("出纳" + unique));
		list = admin.get("Role.do?operate=delete&roleID=" + second);
		assertFalse(list, list.contains("会计" + unique));

		// The task-assignment tree of a new node must offer the renamed role as R$$ and its id,
		// the same form that executor lists use.
		admin.get("ProcessDefineCharEdit.do?applyClass=PRO&pdID=" + Charts.define(admin, "角色流程" + unique, "PRO", "S", ""));
		String node = Charts.node(admin, 'T', "审批");
		String tree = admin.get("ProcessDefineNodeTaskAssign.do?nodeID=" + node);
		assertTrue(tree, tree.contains("<item id=\"R$$" + first + "\" text=\"复核" + unique + "\">"));
	}

	@Test
	public void aRoleNameWithAnApostropheIsAddedCheckedAndRenamed() throws Exception {
		WebClient admin = WebClient.signIn("admin");
		// shown is how the list prints the name, with the apostrophe as &#039;. The raw name is
		// posted, and the id is found through the escaped form.
		String name = "O'Brien审核" + unique, shown = "O&#039;Brien审核" + unique;
		String id = Charts.find("<td>(\\d+)</td><td>" + shown + "</td>", admin.post("Role.do", "operate", "addSave", "roleName", name));
		// The duplicate check must also hold for the raw name with its apostrophe.
		assertTrue(admin.post("Role.do", "operate", "addSave", "roleName", name).contains("该角色名已存在"));
		String list = admin.post("Role.do", "operate", "editSave", "roleID", id, "roleName", "D'Arcy复核" + unique);
		assertTrue(list, list.contains("<td>" + id + "</td><td>D&#039;Arcy复核" + unique + "</td>") && !list.contains(shown));
	}

	@Test
	public void leftTreesListTheRolesAndTheUsersOfTheSignedInUsersDivision() throws Exception {
		WebClient zhang = WebClient.signIn("zhang");
		String role = addRole(zhang, "树角色" + unique);
		// Each role item links to the role's right-hand page through its url userdata.
		assertTrue(zhang.get("UserRoleLeft.do?flag=role").matches("(?s)<\\?xml.*<tree id=\"0\">.*<item id=\"" + role + "\" text=\"树角色"
				+ unique + "\".*<userdata name=\"url\">UserRoleRight.do\\?flag=role&amp;pId=" + role + "</userdata>.*"));
		String users = zhang.get("UserRoleLeft.do");
		assertTrue(users, users.contains("<item id=\"zhang\" text=\"张三\"") && users.contains("UserRoleRight.do?flag=user&amp;pId=wang<"));
		// The user tree holds zhang's division only, so 李四 and 赵六 are absent.
		assertFalse(users, users.contains("李四") || users.contains("赵六"));
	}

	@Test
	public void savingARolesUsersReplacesTheChoiceWithinTheDivisionOnly() throws Exception {
		WebClient zhang = WebClient.signIn("zhang"), li = WebClient.signIn("li");
		String role = addRole(zhang, "用户角色" + unique);
		// li saves first, so zhang's later saves show that the replacement stays inside zhang's
		// division.
		li.post("UserRoleRight.do", "init", "save", "flag", "role", "pId", role, "selectedID", "li");
		String page = zhang.post("UserRoleRight.do", "init", "save", "flag", "role", "pId", role, "selectedID", "zhang", "selectedID", "wang");
		assertTrue(page, page.contains("数据保存成功"));
		page = zhang.get("UserRoleRight.do?flag=role&pId=" + role);
		assertTrue(page, page.contains("value=\"zhang\" checked") && page.contains("value=\"wang\" checked"));
		assertFalse(page, page.contains("李四"));

		page = zhang.post("UserRoleRight.do", "init", "save", "flag", "role", "pId", role, "selectedID", "wang");
		// After saving wang alone, zhang's box is unchecked (value followed directly by >), while
		// li's own choice, read from li's session, is still checked.
		assertTrue(page, page.contains("value=\"zhang\">") && page.contains("value=\"wang\" checked"));
		assertTrue(li.get("UserRoleRight.do?flag=role&pId=" + role).contains("value=\"li\" checked"));
	}

	@Test
	public void savingAUsersRolesReplacesThePreviousChoice() throws Exception {
		WebClient zhang = WebClient.signIn("zhang");
		String one = addRole(zhang, "甲角色" + unique), two = addRole(zhang, "乙角色" + unique);
		// With flag=user, pId is a user id and each selectedID is a role id.
		zhang.post("UserRoleRight.do", "init", "save", "flag", "user", "pId", "wang", "selectedID", one, "selectedID", two);
		String page = zhang.get("UserRoleRight.do?flag=user&pId=wang");
		assertTrue(page, page.contains("value=\"" + one + "\" checked") && page.contains("value=\"" + two + "\" checked"));

		page = zhang.post("UserRoleRight.do", "init", "save", "flag", "user", "pId", "wang", "selectedID", two);
		// The second save keeps only two; one is then shown without checked.
		assertTrue(page, page.contains("value=\"" + one + "\">") && page.contains("value=\"" + two + "\" checked"));
	}
}
