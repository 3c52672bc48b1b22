package com.fenvoza.articletoweibo.config;

import com.fenvoza.framework.Config;
import com.fenvoza.framework.utility.ObjectUtil;
import com.fenvoza.platform.FixedConfigItem;

public class TencentAccessTokenURL extends FixedConfigItem {
	public static final String ID = "TencentWeiboConfig.AccessTokenURL";

	public TencentAccessTokenURL() {
		// The key here, ID and the key read in getValue must stay identical.
		super("TencentWeiboConfig.AccessTokenURL", "ShortText", "Text", "@{Article.Code.TTboAccesstokenURL}",
				"com.fenvoza.articletoweibo");
	}

	public static String getValue() {
		String v = Config.getValue("TencentWeiboConfig.AccessTokenURL");
		// A missing or empty URL becomes null, so callers test only for null.
		if (ObjectUtil.empty(v)) {
			v = null;
		}
		return v;
	}
}
