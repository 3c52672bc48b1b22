package com.fenvoza.contentcore.bl;

import com.fenvoza.framework.Config;

/** Stand-in of the host CMS (not its real code): the back-end user's current site: the CurrentSiteID setting. */
public class SiteBL {
	public static long getCurrentSite() {
		return Long.parseLong(Config.getValue("CurrentSiteID"));
	}
}
