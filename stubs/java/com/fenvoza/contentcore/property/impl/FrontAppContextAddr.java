package com.fenvoza.contentcore.property.impl;

import com.fenvoza.framework.Config;

/** Stand-in of the host CMS (not its real code): the front address setting. */
public class FrontAppContextAddr {
	public static String getValue(long siteID, boolean login) {
		return Config.getValue("FrontAppContext");
	}
}
