package com.fenvoza.contentcore.template.types;

import com.fenvoza.contentcore.util.SiteUtil;
import com.fenvoza.framework.template.AbstractExecuteContext;

/** Stand-in of the host CMS (not its real code): the context of an interactive page. */
public class InteractiveTemplate {
	public AbstractExecuteContext getContext(long siteID, String platform, boolean preview) {
		return SiteUtil.getContext(siteID);
	}
}
