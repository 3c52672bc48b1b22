package com.fenvoza.articletoweibo.config;

import com.fenvoza.framework.Config;
import com.fenvoza.framework.utility.ObjectUtil;
import com.fenvoza.platform.FixedConfigItem;

public class SinaRedirectURI extends FixedConfigItem {
	public static final String ID = "SinaWeiboConfig.RedirectURI";

	public SinaRedirectURI() {
		// The key here, ID and the key read in getValue must stay identical.
		super("SinaWeiboConfig.RedirectURI", "ShortText", "Text", "@{Article.Code.SinaWeiboRedirectURI}",
				"com.fenvoza.articletoweibo");
	}

	public static String getValue() {
		String v = Config.getValue("SinaWeiboConfig.RedirectURI");
		// A missing or empty URI becomes null, so callers test only for null.
		if (ObjectUtil.empty(v)) {
			v = null;
		}
		return v;
	}
}
