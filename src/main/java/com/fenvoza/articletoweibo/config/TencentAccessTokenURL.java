/*
 * Registers the Tencent access token URL as a short-text config item owned by the plugin, and
 * reads it back through getValue.
 */
package com.fenvoza.articletoweibo.config;

import com.fenvoza.articletoweibo.ArticleToWeiboPlugin;
import com.fenvoza.framework.Config;
import com.fenvoza.framework.utility.ObjectUtil;
import com.fenvoza.platform.FixedConfigItem;

public class TencentAccessTokenURL extends FixedConfigItem {
	public static final String ID = "TencentWeiboConfig.AccessTokenURL";

	public TencentAccessTokenURL() {
		super(ID, "ShortText", "Text", "@{Article.Code.TTboAccesstokenURL}",
				ArticleToWeiboPlugin.ID);
	}

	/**
	 * Returns null instead of an empty stored value.
	 */
	public static String getValue() {
		String v = Config.getValue(ID);
		if (ObjectUtil.empty(v)) {
			v = null;
		}
		return v;
	}
}
