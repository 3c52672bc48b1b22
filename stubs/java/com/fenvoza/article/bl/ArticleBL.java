package com.fenvoza.article.bl;

import com.fenvoza.search.index.IndexUtil;

/** Stand-in of the host CMS (not its real code): article rules. */
public class ArticleBL {
	/** The opening of the body's text. */
	public static String getSummary(String content, String title) {
		String text = IndexUtil.getTextFromHtml(content);
		return text.length() > 100 ? text.substring(0, 100) : text;
	}
}
