/*
 * Parses with org.json, turning objects into JSONObject maps, arrays into lists and
 * JSONObject.NULL into null, recursively.
 */
package com.fenvoza.framework.json;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONTokener;

/** Stand-in of the host CMS (not its real code): JSON parsing, handed on to org.json. */
public class JSON {
	public static Object parse(String json) throws JSONException {
		return convert(new JSONTokener(json).nextValue());
	}

	private static Object convert(Object value) throws JSONException {
		if (value instanceof org.json.JSONObject) {
			org.json.JSONObject o = (org.json.JSONObject) value;
			JSONObject result = new JSONObject();
			for (Iterator<?> keys = o.keys(); keys.hasNext();) {
				String key = (String) keys.next();
				result.put(key, convert(o.get(key)));
			}
			return result;
		}
		if (value instanceof JSONArray) {
			List<Object> list = new ArrayList<Object>();
			for (int i = 0; i < ((JSONArray) value).length(); i++) {
				list.add(convert(((JSONArray) value).get(i)));
			}
			return list;
		}
		return value == org.json.JSONObject.NULL ? null : value;
	}
}
