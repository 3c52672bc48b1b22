package com.fenvoza.articletoweibo.config;

import com.fenvoza.framework.Config;
import com.fenvoza.framework.utility.ObjectUtil;
import com.fenvoza.platform.FixedConfigItem;

public class TencentAppSecret extends FixedConfigItem {
	public static final String ID = "TencentWeiboConfig.AppSecret";

	public TencentAppSecret() {
		// The key here, ID and the key read in getValue must stay identical.
		super("TencentWeiboConfig.AppSecret", "ShortText", "Password", "@{Article.Code.TencentWeiboAppSecret}",
				"com.fenvoza.articletoweibo");
	}

	public static String getValue() {
		String v = Config.getValue("TencentWeiboConfig.AppSecret");
		// A missing or empty secret becomes null, so callers test only for null.
		if (ObjectUtil.empty(v)) {
			v = null;
		}
		return v;
	}
}
