package com.fenvoza.articletoweibo.config;

import com.fenvoza.framework.Config;
import com.fenvoza.framework.utility.ObjectUtil;
import com.fenvoza.platform.FixedConfigItem;

public class TencentRedirectURI extends FixedConfigItem {
	public static final String ID = "TencentWeiboConfig.RedirectURI";

	public TencentRedirectURI() {
		// The key here, ID and the key read in getValue must stay identical.
		super("TencentWeiboConfig.RedirectURI", "ShortText", "Text", "@{Article.Code.TTWeiboRedirectURI}",
				"com.fenvoza.articletoweibo");
	}

	public static String getValue() {
		String v = Config.getValue("TencentWeiboConfig.RedirectURI");
		// A missing or empty URI becomes null, so callers test only for null.
		if (ObjectUtil.empty(v)) {
			v = null;
		}
		return v;
	}
}
