package com.fenvoza.contentcore.util;

import com.fenvoza.contentcore.property.PropertyUtil;
import com.fenvoza.contentcore.property.impl.FrontAppContextAddr;
import com.fenvoza.framework.template.AbstractExecuteContext;
import com.fenvoza.schema.ZCSite;

/** Stand-in of the host CMS (not its real code): site look-ups. */
public class SiteUtil {
	public static ZCSite getDAO(long siteID) {
		ZCSite site = new ZCSite();
		site.setID(siteID);
		return site.fill() ? site : null;
	}

	/** The site's root folder, ending with "/". */
	public static String getSiteRoot(long siteID) {
		String root = getDAO(siteID).getRootPath();
		return root.endsWith("/") ? root : root + "/";
	}

	public static String getPropertyValue(long siteID, String id) {
		ZCSite site = getDAO(siteID);
		return site == null ? null : PropertyUtil.getValue(site.getConfigProps(), id);
	}

	/** A template context holding Site and FrontAppContext. */
	public static AbstractExecuteContext getContext(long siteID) {
		AbstractExecuteContext context = new AbstractExecuteContext() {
		};
		ZCSite site = getDAO(siteID);
		context.addDataVariable("Site", site == null ? null : site.getValues());
		context.addDataVariable("FrontAppContext", FrontAppContextAddr.getValue(siteID, false));
		return context;
	}
}
