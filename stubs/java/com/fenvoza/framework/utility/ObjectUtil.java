package com.fenvoza.framework.utility;

/** Stand-in of the host CMS (not its real code): object helpers. */
public class ObjectUtil {
	public static boolean empty(Object o) {
		return o == null || o.toString().isEmpty();
	}

	public static boolean in(Object o, Object... values) {
		for (Object v : values) {
			if (v.equals(o)) {
				return true;
			}
		}
		return false;
	}
}
