package com.fenvoza.article;

import com.fenvoza.framework.collection.Mapx;
import com.fenvoza.schema.ZCArticleBody;
import com.fenvoza.schema.ZCContent;

/** Stand-in of the host CMS (not its real code): an article with its body. */
public class ArticleContent {
	private final ZCContent content = new ZCContent();

	private final ZCArticleBody body = new ZCArticleBody();

	public void loadWithID(long id) {
		content.setID(id);
		content.fill();
		body.setID(id);
		body.fill();
	}

	public String getArticleBody() {
		return body.getBodyText();
	}

	public Mapx<String, Object> getValues() {
		return content.getValues();
	}

	public ZCContent getContentDAO() {
		return content;
	}

	public ZCArticleBody getExtendDAO() {
		return body;
	}
}
