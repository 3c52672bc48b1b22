package com.fenvoza.schema;

/** Stand-in of the host CMS (not its real code): an article's body. */
public class ZCArticleBody extends DAO {
	public String getBodyText() {
		return getValues().getString("BodyText");
	}
}
