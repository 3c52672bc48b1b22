package com.fenvoza.articletoweibo.config;

import com.fenvoza.framework.Config;
import com.fenvoza.framework.utility.ObjectUtil;
import com.fenvoza.platform.FixedConfigItem;

public class SinaAppkey extends FixedConfigItem {
	public static final String ID = "SinaWeiboConfig.AppKey";

	public SinaAppkey() {
		// The key here, ID and the key read in getValue must stay identical.
		super("SinaWeiboConfig.AppKey", "ShortText", "Text", "@{Article.Code.SinaWeiboAppkey}",
				"com.fenvoza.articletoweibo");
	}

	public static String getValue() {
		String v = Config.getValue("SinaWeiboConfig.AppKey");
		// A missing or empty key becomes null, so callers test only for null.
		if (ObjectUtil.empty(v)) {
			v = null;
		}
		return v;
	}
}
