package com.fenvoza.articletoweibo.config;

import com.fenvoza.framework.Config;
import com.fenvoza.framework.utility.ObjectUtil;
import com.fenvoza.platform.FixedConfigItem;

public class SinaAppSecret extends FixedConfigItem {
	public static final String ID = "SinaWeiboConfig.AppSecret";

	public SinaAppSecret() {
		// The key here, ID and the key read in getValue must stay identical.
		super("SinaWeiboConfig.AppSecret", "ShortText", "Password", "@{Article.Code.SinaWeiboAppSecret}",
				"com.fenvoza.articletoweibo");
	}

	public static String getValue() {
		String v = Config.getValue("SinaWeiboConfig.AppSecret");
		// A missing or empty secret becomes null, so callers test only for null.
		if (ObjectUtil.empty(v)) {
			v = null;
		}
		return v;
	}
}
