package com.fenvoza.framework;

import com.fenvoza.framework.collection.Mapx;

/** Stand-in of the host CMS (not its real code): base of UI classes: request values in, response values out. */
public class UIFacade {
	protected RequestData Request = new RequestData("127.0.0.1");

	protected Mapx<String, Object> Response = new Mapx<String, Object>();

	public String $V(String key) {
		return Request.getString(key);
	}

	public long $L(String key) {
		return Request.getLong(key);
	}

	public void $S(String key, Object value) {
		Response.put(key, value);
	}

	public void fail(String message) {
		Response.put("status", 0);
		Response.put("message", message);
	}
}
