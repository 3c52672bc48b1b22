package com.fenvoza.articletoweibo.config;

import com.fenvoza.framework.Config;
import com.fenvoza.framework.utility.ObjectUtil;
import com.fenvoza.platform.FixedConfigItem;

public class SinaAuthorizeURL extends FixedConfigItem {
	public static final String ID = "SinaWeiboConfig.AuthorizeURL";

	public SinaAuthorizeURL() {
		// The key here, ID and the key read in getValue must stay identical.
		super("SinaWeiboConfig.AuthorizeURL", "ShortText", "Text", "@{Article.Code.SinaWeiboAuthorizeURL}",
				"com.fenvoza.articletoweibo");
	}

	public static String getValue() {
		String v = Config.getValue("SinaWeiboConfig.AuthorizeURL");
		// A missing or empty URL becomes null, so callers test only for null.
		if (ObjectUtil.empty(v)) {
			v = null;
		}
		return v;
	}
}
