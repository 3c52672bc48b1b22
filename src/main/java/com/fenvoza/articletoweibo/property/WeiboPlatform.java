/*
 * Declares the property that selects the Weibo platform by extension item ID. It accepts any
 * value, defaults to the Tencent platform's ID, and is read from a property string.
 */
package com.fenvoza.articletoweibo.property;

import com.fenvoza.articletoweibo.item.TencentWeiboPlatform;
import com.fenvoza.contentcore.property.AbstractProperty;
import com.fenvoza.contentcore.property.PropertyUtil;
import com.fenvoza.framework.utility.ObjectUtil;

public class WeiboPlatform extends AbstractProperty {

	public static final String ID = "WeiboPlatform";

	@Override
	public String getExtendItemID() {
		return ID;
	}

	@Override
	public String getExtendItemName() {
		return "@{Article.Properties.MicroBlogPlatform}";
	}

	@Override
	public String getContentType() {
		return null;
	}

	@Override
	public int getUseType() {
		return 1;
	}

	@Override
	public boolean validate(String value) {
		// Any string passes, including one that matches no platform's ID.
		return true;
	}

	@Override
	public String defaultValue() {
		// The default comes from TencentWeiboPlatform.ID and follows any change to that field.
		return TencentWeiboPlatform.ID;
	}

	/** 微博平台 */
	public static String getValue(String props) {
		String value = PropertyUtil.getValue(props, ID);
		// An unset value reads as "" rather than the Tencent default, so callers must handle both.
		if (ObjectUtil.empty(value)) {
			return "";
		} else {
			return value;
		}
	}
}
