/*
 * Checks that the entry page links a sample user, and that following the link opens a start page
 * naming the user and the definition tree.
 */
package com.ixvono.web;

import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class SignInIT {

	@Test
	public void signsInAsASampleUserAndOpensTheStartPage() throws Exception {
		WebClient client = new WebClient();
		String signIn = client.get("");
		assertTrue(signIn, signIn.contains("?userid=zhang"));
		String start = client.get("?userid=zhang");
		assertTrue(start, start.contains("张三 (甲市财政局)"));
		assertTrue(start, start.contains("ProcessDefineTreeCode.do"));
	}
}
