package com.fenvoza.framework.collection;

import java.util.LinkedHashMap;

/** Stand-in of the host CMS (not its real code): an ordered map with typed getters. */
public class Mapx<K, V> extends LinkedHashMap<K, V> {
	private static final long serialVersionUID = 1L;

	public String getString(Object key) {
		Object v = get(key);
		return v == null ? null : v.toString();
	}

	public long getLong(Object key) {
		try {
			return Long.parseLong(getString(key).trim());
		} catch (RuntimeException e) {
			return 0;
		}
	}
}
