package com.fenvoza.search.index;

import org.apache.commons.lang.StringEscapeUtils;

/** Stand-in of the host CMS (not its real code): text for the search index. */
public class IndexUtil {
	/** The plain text of HTML. */
	public static String getTextFromHtml(String html) {
		String text = html.replaceAll("(?s)<(script|style).*?</\\1>", "").replaceAll("<[^>]*>", "");
		return StringEscapeUtils.unescapeHtml(text).replaceAll("\\s+", " ").trim();
	}
}
