package com.fenvoza.framework;

import java.io.FileInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.servlet.ServletContextHandler;
import org.eclipse.jetty.servlet.ServletHolder;
import org.json.JSONArray;

import com.fenvoza.framework.annotation.Alias;
import com.fenvoza.framework.collection.Mapx;
import com.fenvoza.framework.core.handler.ZAction;
import com.fenvoza.framework.data.DataTable;
import com.fenvoza.framework.extend.AbstractExtendService;
import com.fenvoza.framework.extend.action.ZhtmlContext;
import com.fenvoza.framework.extend.action.ZhtmlExtendAction;
import com.fenvoza.framework.extend.plugin.AbstractPlugin;
import com.fenvoza.framework.i18n.Lang;
import com.fenvoza.framework.utility.Errorx;
import com.fenvoza.schema.DAO;

import weibo.standin.WeiboServer;

/**
 * Stand-in of the host CMS (not its real code): its start. Reads a data file (settings, sites,
 * articles), loads each plug-in descriptor (plugin.properties) on the classpath, registers what it
 * lists, calls the plug-in's start() and serves HTTP on the loopback port the data file sets.
 */
public class HostStart {
	/** Alias -> UI method. */
	public static final Map<String, Method> UI_METHODS = new HashMap<String, Method>();

	/** Extend point ID -> actions registered there. */
	public static final Map<String, List<ZhtmlExtendAction>> EXTEND_ACTIONS = new LinkedHashMap<String, List<ZhtmlExtendAction>>();

	public static final List<AbstractPlugin> PLUGINS = new ArrayList<AbstractPlugin>();

	public static void main(String[] args) throws Exception {
		Properties data = loadData(args[0]);
		loadPlugins();
		if (data.getProperty("WeiboPort") != null) {
			WeiboServer.start(Integer.parseInt(data.getProperty("WeiboPort")), data);
		}
		serve(Integer.parseInt(data.getProperty("HostPort"))).join();
	}

	/**
	 * Loads "Setting.Key=Value" lines as settings (a system property already set wins) and
	 * "Table.ID.Field=Value" lines as rows of ZCSite, ZCContent and ZCArticleBody.
	 */
	public static Properties loadData(String file) throws Exception {
		Properties data = new Properties();
		try (InputStreamReader r = new InputStreamReader(new FileInputStream(file), StandardCharsets.UTF_8)) {
			data.load(r);
		}
		for (String key : data.stringPropertyNames()) {
			String[] parts = key.split("\\.", 3);
			if (parts[0].equals("Setting")) {
				String name = key.substring("Setting.".length());
				if (System.getProperty(name) == null) {
					System.setProperty(name, data.getProperty(key));
				}
			} else if (parts.length == 3 && parts[0].startsWith("ZC")) {
				Map<Long, Mapx<String, Object>> table = DAO.TABLES.get(parts[0]);
				if (table == null) {
					DAO.TABLES.put(parts[0], table = new HashMap<Long, Mapx<String, Object>>());
				}
				Long id = Long.valueOf(parts[1]);
				if (!table.containsKey(id)) {
					table.put(id, new Mapx<String, Object>());
					table.get(id).put("ID", id);
				}
				table.get(id).put(parts[2], data.getProperty(key));
			}
		}
		return data;
	}

	/** Reads each plugin.properties on the classpath, registers what it lists and starts the plug-in. */
	@SuppressWarnings({ "unchecked", "rawtypes" })
	public static void loadPlugins() throws Exception {
		Enumeration<URL> files = HostStart.class.getClassLoader().getResources("plugin.properties");
		while (files.hasMoreElements()) {
			Properties p = new Properties();
			try (InputStream in = files.nextElement().openStream()) {
				p.load(in);
			}
			for (String key : p.stringPropertyNames()) {
				if (!key.matches("ExtendItem\\..+|ExtendAction\\..+|UI")) {
					continue;
				}
				for (String name : p.getProperty(key).split("\\s*,\\s*")) {
					Class<?> c = Class.forName(name);
					if (key.startsWith("ExtendItem.")) {
						Class service = Class.forName(key.substring("ExtendItem.".length()));
						AbstractExtendService.findInstance(service).register((com.fenvoza.framework.extend.IExtendItem) c.newInstance());
					} else if (key.startsWith("ExtendAction.")) {
						String point = key.substring("ExtendAction.".length());
						if (!EXTEND_ACTIONS.containsKey(point)) {
							EXTEND_ACTIONS.put(point, new ArrayList<ZhtmlExtendAction>());
						}
						EXTEND_ACTIONS.get(point).add((ZhtmlExtendAction) c.newInstance());
					} else if (key.equals("UI")) {
						for (Method m : c.getMethods()) {
							if (m.getAnnotation(Alias.class) != null) {
								UI_METHODS.put(m.getAnnotation(Alias.class).value(), m);
							}
						}
					}
				}
			}
			AbstractPlugin plugin = (AbstractPlugin) Class.forName(p.getProperty("Class")).newInstance();
			plugin.start();
			PLUGINS.add(plugin);
		}
	}

	public static Server serve(int port) throws Exception {
		Server server = new Server(new java.net.InetSocketAddress("127.0.0.1", port));
		ServletContextHandler handler = new ServletContextHandler();
		handler.addServlet(new ServletHolder(new HostServlet()), "/*");
		server.setHandler(handler);
		server.start();
		return server;
	}

	static class HostServlet extends HttpServlet {
		private static final long serialVersionUID = 1L;

		@Override
		protected void service(HttpServletRequest req, HttpServletResponse resp) throws java.io.IOException {
			req.setCharacterEncoding("UTF-8");
			resp.setCharacterEncoding("UTF-8");
			String path = req.getRequestURI().substring(1);
			Errorx.init();
			try {
				Method m = UI_METHODS.get(path);
				if (m != null) {
					callUI(m, req, resp);
				} else if (EXTEND_ACTIONS.containsKey(path)) {
					StringBuilder page = new StringBuilder("<html><head><meta charset=\"UTF-8\"></head><body>\n");
					for (ZhtmlExtendAction action : EXTEND_ACTIONS.get(path)) {
						if (action.isUsable()) {
							ZhtmlContext context = new ZhtmlContext();
							action.execute(context);
							page.append(context.getOut());
						}
					}
					resp.setContentType("text/html;charset=UTF-8");
					resp.getWriter().write(page.append("</body></html>").toString());
				} else {
					resp.sendError(404);
				}
			} catch (Exception e) {
				throw new java.io.IOException(e);
			}
		}

		private void callUI(Method m, HttpServletRequest req, HttpServletResponse resp) throws Exception {
			UIFacade ui = (UIFacade) m.getDeclaringClass().newInstance();
			ui.Request = new RequestData(req.getRemoteAddr());
			for (String name : req.getParameterMap().keySet()) {
				ui.Request.put(name, req.getParameter(name));
			}
			try {
				if (m.getParameterTypes().length == 1) {
					m.invoke(ui, new ZAction(req, resp, m, ui.Request));
					return;
				}
				Object result = m.invoke(ui);
				String json;
				if (result instanceof DataTable) {
					JSONArray rows = new JSONArray();
					for (Mapx<String, Object> row : ((DataTable) result).getRows()) {
						rows.put(new org.json.JSONObject(row));
					}
					json = rows.toString();
				} else {
					if (!ui.Response.containsKey("status")) {
						ui.Response.put("status", 1);
					}
					json = new org.json.JSONObject(ui.Response).toString();
				}
				resp.setContentType("application/json;charset=UTF-8");
				resp.getWriter().write(Lang.replace(json));
			} catch (InvocationTargetException e) {
				throw e.getCause() instanceof Exception ? (Exception) e.getCause() : e;
			}
		}
	}
}
