package com.fenvoza.contentcore.util;

import com.fenvoza.framework.template.AbstractExecuteContext;
import com.fenvoza.schema.ZCContent;

/** Stand-in of the host CMS (not its real code): content links. */
public class ContentUtil {
	/** The article's front URL. */
	public static String getContentLink(ZCContent content, AbstractExecuteContext context) {
		return context.eval("FrontAppContext") + "content/" + content.getID() + ".html";
	}
}
