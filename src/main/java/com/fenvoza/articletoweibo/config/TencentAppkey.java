package com.fenvoza.articletoweibo.config;

import com.fenvoza.framework.Config;
import com.fenvoza.framework.utility.ObjectUtil;
import com.fenvoza.platform.FixedConfigItem;

public class TencentAppkey extends FixedConfigItem {
	public static final String ID = "TencentWeiboConfig.AppKey";

	public TencentAppkey() {
		// The key here, ID and the key read in getValue must stay identical.
		super("TencentWeiboConfig.AppKey", "ShortText", "Text", "@{Article.Code.TencentWeiboAppkey}",
				"com.fenvoza.articletoweibo");
	}

	public static String getValue() {
		String v = Config.getValue("TencentWeiboConfig.AppKey");
		// A missing or empty key becomes null, so callers test only for null.
		if (ObjectUtil.empty(v)) {
			v = null;
		}
		return v;
	}
}
