package com.fenvoza.articletoweibo.config;

import com.fenvoza.framework.Config;
import com.fenvoza.framework.utility.ObjectUtil;
import com.fenvoza.platform.FixedConfigItem;

public class SinaAccessTokenURL extends FixedConfigItem {
	public static final String ID = "SinaWeiboConfig.AccessTokenURL";

	public SinaAccessTokenURL() {
		// The key here, ID and the key read in getValue must stay identical.
		super("SinaWeiboConfig.AccessTokenURL", "ShortText", "Text", "@{Article.Code.SinaWeiboAccesstokenURL}",
				"com.fenvoza.articletoweibo");
	}

	public static String getValue() {
		String v = Config.getValue("SinaWeiboConfig.AccessTokenURL");
		// A missing or empty setting becomes null, so callers test only for null.
		if (ObjectUtil.empty(v)) {
			v = null;
		}
		return v;
	}
}
