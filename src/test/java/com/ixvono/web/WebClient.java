/*
 * HTTP client for the end-to-end tests. Each instance keeps its own cookies, so signIn gives a
 * separate signed-in session per user. get and post both go through send, which attaches the
 * stored cookie, follows 302 redirects itself as GETs, and decodes the body as GBK or UTF-8.
 */
package com.ixvono.web;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.CookieManager;
import java.net.CookiePolicy;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

/** A browser session against the running application: keeps the session cookie, signs in through the stand-in. */
public class WebClient {

	/**
	 * The port comes from the jetty.http.port system property, or 8080 if it is unset.
	 */
	public static final String BASE = "http://localhost:" + System.getProperty("jetty.http.port", "8080") + "/";

	private final CookieManager cookies = new CookieManager(null, CookiePolicy.ACCEPT_ALL);

	public static WebClient signIn(String userid) throws Exception {
		WebClient client = new WebClient();
		client.get("?userid=" + userid);
		return client;
	}

	public String get(String path) throws Exception {
		return send(path, null);
	}

	/** POST of name/value pairs: post("X.do", "operate", "add", "pdName", "...") */
	public String post(String path, String... params) throws Exception {
		StringBuilder body = new StringBuilder();
		// Arguments alternate name and value. Only values are URL-encoded, and an odd count throws
		// ArrayIndexOutOfBoundsException.
		for (int i = 0; i < params.length; i += 2) {
			if (body.length() > 0) body.append('&');
			body.append(params[i]).append('=').append(URLEncoder.encode(params[i + 1], "UTF-8"));
		}
		return send(path, body.toString());
	}

	private String send(String path, String body) throws Exception {
		URL url = new URL(BASE + path);
		HttpURLConnection con = (HttpURLConnection) url.openConnection();
		// Redirects are followed by hand, so the cookie set on the redirecting response is stored
		// before the next request.
		con.setInstanceFollowRedirects(false);
		// Only the first stored cookie is sent.
		String cookie = cookies.getCookieStore().getCookies().isEmpty() ? null
				: cookies.getCookieStore().getCookies().get(0).toString();
		if (cookie != null) con.setRequestProperty("Cookie", cookie);
		if (body != null) {
			con.setDoOutput(true);
			con.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
			OutputStream out = con.getOutputStream();
			out.write(body.getBytes("UTF-8"));
			out.close();
		}
		cookies.put(url.toURI(), con.getHeaderFields());
		// Location is cut back to a path relative to BASE. Any status other than 302 is read as
		// the body.
		if (con.getResponseCode() == 302) return send(con.getHeaderField("Location").replace(BASE, "").replaceFirst("^/", ""), null);
		InputStream in = con.getResponseCode() >= 400 ? con.getErrorStream() : con.getInputStream();
		ByteArrayOutputStream buf = new ByteArrayOutputStream();
		byte[] b = new byte[4096];
		for (int n; in != null && (n = in.read(b)) > 0;) buf.write(b, 0, n);
		String type = con.getContentType();
		// Pages that declare GBK in Content-Type, such as the tree XML, are decoded as GBK; all
		// others as UTF-8.
		String charset = type != null && type.toUpperCase().contains("GBK") ? "GBK" : "UTF-8";
		return buf.toString(charset);
	}
}
