// Stand-in for the wider business system's string helpers (com.framework, not available here).
package com.framework.common.utils;

public final class Tool {

	private Tool() {
	}

	public static String escapeForXML(String text) {
		if (text == null) return "";
		StringBuffer sb = new StringBuffer(text.length());
		for (int i = 0; i < text.length(); i++) {
			char c = text.charAt(i);
			switch (c) {
			case '&': sb.append("&amp;"); break;
			case '<': sb.append("&lt;"); break;
			case '>': sb.append("&gt;"); break;
			case '"': sb.append("&quot;"); break;
			case '\'': sb.append("&apos;"); break;
			default: sb.append(c);
			}
		}
		return sb.toString();
	}
}
