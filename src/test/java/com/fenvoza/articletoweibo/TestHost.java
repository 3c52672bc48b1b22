package com.fenvoza.articletoweibo;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Properties;

import com.fenvoza.framework.HostStart;
import com.fenvoza.framework.json.JSON;
import com.fenvoza.framework.json.JSONObject;
import com.fenvoza.framework.utility.IOUtil;

import weibo.standin.WeiboServer;

/**
 * Starts the stand-in host with the plug-in and the example data, and the stand-in weibo server,
 * once for all tests, as the README's start command does.
 */
public class TestHost {
	private static boolean started;

	public static synchronized void start() throws Exception {
		if (!started) {
			Properties data = HostStart.loadData("stubs/example-data.properties");
			HostStart.loadPlugins();
			WeiboServer.start(Integer.parseInt(data.getProperty("WeiboPort")), data);
			HostStart.serve(Integer.parseInt(data.getProperty("HostPort")));
			started = true;
		}
	}

	/** The body of a GET of a host path, following redirects. */
	public static byte[] getBytes(String path) throws Exception {
		return read("http://127.0.0.1:8090/" + path);
	}

	public static String get(String path) throws Exception {
		return new String(getBytes(path), "UTF-8");
	}

	public static JSONObject getJSON(String path) throws Exception {
		return (JSONObject) JSON.parse(get(path));
	}

	/**
	 * Sends an article as the editor's control does: asks its authorize URL, then opens it with
	 * redirect_uri = RedirectURL + "articlev/sendv?ID=" + id, which ends on articlev/sendv.
	 */
	public static String send(long id) throws Exception {
		JSONObject r = getJSON("ArticleV.getAuthorizeURL?ID=" + id);
		String redirect = URLEncoder.encode(r.getString("RedirectURL") + "articlev/sendv?ID=" + id, "UTF-8");
		return new String(read(r.getString("AuthorizeURL") + "&redirect_uri=" + redirect), "UTF-8");
	}

	/** Whether this process holds open a file whose path contains part (Linux's /proc). */
	public static boolean holdsOpen(String part) {
		for (File fd : new File("/proc/self/fd").listFiles()) {
			try {
				if (Files.readSymbolicLink(fd.toPath()).toString().contains(part)) {
					return true;
				}
			} catch (IOException e) {
				// closed meanwhile
			}
		}
		return false;
	}

	/** The established connections on this machine to the stand-in weibo server's port 8091. */
	public static long weiboConnections() throws IOException {
		long n = 0;
		for (String table : new String[] { "/proc/net/tcp", "/proc/net/tcp6" }) {
			for (String line : Files.readAllLines(Paths.get(table))) {
				n += line.matches("\\s*\\d+: \\S+ \\S+:1F9B 01 .*") ? 1 : 0;
			}
		}
		return n;
	}

	private static byte[] read(String url) throws Exception {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		try (InputStream in = new URL(url).openStream()) {
			IOUtil.copy(in, out);
		}
		return out.toByteArray();
	}
}
