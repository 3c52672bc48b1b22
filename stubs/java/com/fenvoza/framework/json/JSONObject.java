package com.fenvoza.framework.json;

import java.util.LinkedHashMap;

/** Stand-in of the host CMS (not its real code): a JSON object as a map; written by org.json. */
public class JSONObject extends LinkedHashMap<String, Object> {
	private static final long serialVersionUID = 1L;

	public int getInt(String key) {
		return Integer.parseInt(getString(key));
	}

	public String getString(String key) {
		Object v = get(key);
		return v == null ? null : v.toString();
	}

	@Override
	public String toString() {
		return new org.json.JSONObject(this).toString();
	}
}
