package com.fenvoza.framework.utility;

import org.apache.commons.lang.StringEscapeUtils;

/** Stand-in of the host CMS (not its real code): string helpers. */
public class StringUtil {
	public static boolean isEmpty(String s) {
		return s == null || s.isEmpty();
	}

	public static boolean isNotEmpty(String s) {
		return !isEmpty(s);
	}

	public static String htmlEncode(String s) {
		return StringEscapeUtils.escapeHtml(s);
	}
}
