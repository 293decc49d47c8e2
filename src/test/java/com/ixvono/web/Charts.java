package com.ixvono.web;

import static org.junit.Assert.assertTrue;

import java.net.URLEncoder;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** Builds process definitions and their charts over HTTP, as the define pages do. */
public class Charts {

	/**
	 * Seeded from the clock so that ids made in separate runs against the same database do not
	 * collide. Nodes and transitions share this one counter.
	 */
	private static long unique = System.currentTimeMillis();

	/** Creates a definition through ProcessDefineMain and returns its pdID, read from the edit page it answers with. */
	public static String define(WebClient client, String name, String applyClass, String pdType, String packageID) throws Exception {
		// The save answers with the edit page, and the new pdID is read from its hidden field.
		// find fails the test if the field is absent.
		return find("name=\"pdID\" value=\"(\\d+)\"", client.post("ProcessDefineMain.do", "operate", "saveAdd", "pdName", name,
				"pdDesc", name, "mainpdID", "", "applyClass", applyClass, "pdType", pdType, "packageID", packageID));
	}

	/** Adds a node of the type (N + type letter + a unique part) with its name to the chart in the session. */
	public static String node(WebClient client, char type, String name) throws Exception {
		// If unique was 41 and type is 'T', this gives "NT42".
		String id = "N" + type + (++unique);
		// The add must echo the id back before the save can name that node.
		assertTrue(client.post("ProcessDefineNode.do", "operate", "add", "nodeID", id).contains(id));
		client.post("ProcessDefineNode.do", "operate", "save", "nodeID", id, "nodeName", typed(name));
		return id;
	}

	/** Adds a named transition (L + a unique part) between two nodes of the chart in the session. */
	public static String transition(WebClient client, String from, String to, String name) throws Exception {
		String id = "L" + (++unique);
		client.post("ProcessDefineTransition.do", "operate", "add", "transitionID", id, "fromNodeID", from, "toNodeID", to);
		client.post("ProcessDefineTransition.do", "operate", "save", "transitionID", id, "transitionName", typed(name));
		return id;
	}

	/** A typed name as the property pages send it: encoded once more, for the actions URL-decode it. */
	public static String typed(String name) throws Exception {
		// For example, "100%" becomes "100%25" and "a+b" becomes "a%2Bb". After the action decodes
		// them, the + and % come back as typed.
		return URLEncoder.encode(name, "UTF-8");
	}

	public static String save(WebClient client, String pdID) throws Exception {
		return client.post("ProcessDefineCharEdit.do", "operate", "save", "pdID", pdID);
	}

	/**
	 * Returns group 1 of the first match, so the regex needs a group. A miss fails with the regex
	 * and the whole text rather than returning null.
	 */
	public static String find(String regex, String text) {
		Matcher m = Pattern.compile(regex).matcher(text);
		assertTrue(regex + " in " + text, m.find());
		return m.group(1);
	}
}
