/*
 * Serves the imitated Weibo endpoints from one synchronized servlet on a loopback Jetty port. Its
 * state is the instance's secret, code and token maps plus the static POSTS list. A client must
 * get a code from authorize, trade it for a token, and only then post. Each code works once, since
 * the exchange removes it even when the check fails.
 */
package weibo.standin;

import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.UUID;

import javax.servlet.MultipartConfigElement;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.Part;

import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.servlet.ServletContextHandler;
import org.eclipse.jetty.servlet.ServletHolder;
import org.json.JSONArray;
import org.json.JSONObject;

import com.fenvoza.framework.utility.IOUtil;

/**
 * Stand-in of the Sina Weibo and Tencent Weibo services (not their real code), on one loopback
 * port: OAuth2 authorize (signs the visitor in at once and redirects with a new code), the token
 * exchange, and the posting APIs, which keep each post; GET posts lists them. The apps it knows
 * are the data file's "WeiboApp.&lt;client id&gt;=&lt;secret&gt;" lines.
 */
public class WeiboServer extends HttpServlet {
	private static final long serialVersionUID = 1L;

	/** The posts kept: platform, text, image size. */
	public static final List<JSONObject> POSTS = new ArrayList<JSONObject>();

	private final Map<String, String> secrets = new HashMap<String, String>();

	/** Code -> {client id, redirect_uri}, until it is traded. */
	private final Map<String, String[]> codes = new HashMap<String, String[]>();

	/** Token -> platform. */
	private final Map<String, String> tokens = new HashMap<String, String>();

	public static Server start(int port, Properties data) throws Exception {
		WeiboServer servlet = new WeiboServer();
		for (String key : data.stringPropertyNames()) {
			if (key.startsWith("WeiboApp.")) {
				servlet.secrets.put(key.substring("WeiboApp.".length()), data.getProperty(key));
			}
		}
		Server server = new Server(new InetSocketAddress("127.0.0.1", port));
		ServletContextHandler handler = new ServletContextHandler();
		ServletHolder holder = new ServletHolder(servlet);
		holder.getRegistration().setMultipartConfig(new MultipartConfigElement(System.getProperty("java.io.tmpdir")));
		handler.addServlet(holder, "/*");
		server.setHandler(handler);
		server.start();
		return server;
	}

	@Override
	protected synchronized void service(HttpServletRequest req, HttpServletResponse resp) throws IOException {
		req.setCharacterEncoding("UTF-8");
		resp.setCharacterEncoding("UTF-8");
		String path = req.getRequestURI();
		try {
			if (path.endsWith("/oauth2/authorize")) {
				String code = UUID.randomUUID().toString();
				codes.put(code, new String[] { req.getParameter("client_id"), req.getParameter("redirect_uri") });
				String uri = req.getParameter("redirect_uri");
				uri += (uri.contains("?") ? "&" : "?") + "code=" + code;
				if (path.startsWith("/cgi-bin/")) {
					uri += "&openid=" + req.getParameter("client_id") + "user&openkey=" + UUID.randomUUID();
				}
				resp.sendRedirect(uri);
			} else if (path.endsWith("/oauth2/access_token")) {
				String[] issued = codes.remove(String.valueOf(req.getParameter("code")));
				String clientID = req.getParameter("client_id");
				boolean valid = issued != null && issued[0].equals(clientID) && issued[1].equals(req.getParameter("redirect_uri"))
						&& secrets.containsKey(clientID) && secrets.get(clientID).equals(req.getParameter("client_secret"));
				String token = UUID.randomUUID().toString();
				if (path.startsWith("/cgi-bin/")) {
					if (!valid) {
						resp.setStatus(400);
						resp.getWriter().write("errorCode=36&errorMsg=invalid code");
						return;
					}
					// Tokens issued here never lapse, whatever expires_in says, unlike the real
					// services, whose tokens expire.
					tokens.put(token, "TencentWeibo");
					resp.getWriter().write("access_token=" + token + "&expires_in=604800&refresh_token=" + UUID.randomUUID());
				} else if (valid) {
					tokens.put(token, "SinaWeibo");
					json(resp, 200, new JSONObject().put("access_token", token).put("expires_in", "157679999").put("uid", "1"));
				} else {
					error(resp, "invalid_grant", 21325, path);
				}
			} else if (path.startsWith("/2/statuses/")) {
				String token = path.endsWith("/upload.json") ? String.valueOf(req.getHeader("Authorization")).replaceFirst("^OAuth2 ", "")
						: req.getParameter("access_token");
				if (!"SinaWeibo".equals(tokens.get(token))) {
					error(resp, "invalid_access_token", 21332, path);
					return;
				}
				JSONObject post = keep("SinaWeibo", req, path.endsWith("/upload.json"));
				json(resp, 200, new JSONObject().put("id", post.get("id")).put("text", post.get("text")));
			} else if (path.startsWith("/api/t/add")) {
				JSONObject answer = new JSONObject();
				String token = field(req, "access_token");
				if ("TencentWeibo".equals(tokens.get(token))) {
					JSONObject post = keep("TencentWeibo", req, path.endsWith("/add_pic"));
					answer.put("ret", 0).put("errcode", 0).put("msg", "ok").put("data", new JSONObject().put("id", post.get("id")));
				} else {
					answer.put("ret", 3).put("errcode", 36).put("msg", "invalid access_token").put("data", JSONObject.NULL);
				}
				json(resp, 200, answer);
			} else if (path.equals("/posts")) {
				resp.setContentType("application/json;charset=UTF-8");
				resp.getWriter().write(new JSONArray(POSTS).toString());
			} else {
				resp.sendError(404);
			}
		} catch (Exception e) {
			throw new IOException(e);
		}
	}

	private JSONObject keep(String platform, HttpServletRequest req, boolean withImage) throws Exception {
		String text = field(req, platform.equals("SinaWeibo") ? "status" : "content");
		int image = 0;
		if (withImage) {
			for (Part part : req.getParts()) {
				if (part.getName().equals("pic")) {
					// Only the largest picture size is recorded; the picture itself is not stored
					// or published as the real services would.
					image = Math.max(image, (int) part.getSize());
				}
			}
		}
		JSONObject post = new JSONObject().put("id", String.valueOf(POSTS.size() + 1)).put("platform", platform).put("text", text)
				.put("image", image);
		POSTS.add(post);
		return post;
	}

	/** A form field of a plain or multipart request, read as UTF-8. */
	private static String field(HttpServletRequest req, String name) throws Exception {
		if (req.getContentType() == null || !req.getContentType().startsWith("multipart/")) {
			return req.getParameter(name);
		}
		Part part = req.getPart(name);
		if (part == null) {
			return null;
		}
		try (InputStream in = part.getInputStream()) {
			return IOUtil.readText(in);
		}
	}

	private static void error(HttpServletResponse resp, String error, int code, String request) throws Exception {
		json(resp, 400, new JSONObject().put("error", error).put("error_code", code).put("request", request));
	}

	private static void json(HttpServletResponse resp, int status, JSONObject body) throws IOException {
		resp.setStatus(status);
		resp.setContentType("application/json;charset=UTF-8");
		resp.getWriter().write(body.toString());
	}
}
