package com.fenvoza.article.template;

import com.fenvoza.article.ArticleContent;
import com.fenvoza.contentcore.util.SiteUtil;
import com.fenvoza.framework.template.AbstractExecuteContext;

/** Stand-in of the host CMS (not its real code): the context of an article page. */
public class ArticleDetailTemplate {
	public AbstractExecuteContext getContext(long articleID, String platform, boolean preview) {
		ArticleContent article = new ArticleContent();
		article.loadWithID(articleID);
		AbstractExecuteContext context = SiteUtil.getContext(article.getContentDAO().getSiteID());
		context.addDataVariable("Article", article.getValues());
		return context;
	}
}
