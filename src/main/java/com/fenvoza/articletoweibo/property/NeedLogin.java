/*
 * Declares an Article property stored under the key ArticleToImageNeedLogin. It passes validation
 * only for Y or N, defaults to Y, and its value is read from a property string.
 */
package com.fenvoza.articletoweibo.property;

import com.fenvoza.contentcore.property.AbstractProperty;
import com.fenvoza.contentcore.property.PropertyUtil;
import com.fenvoza.framework.utility.ObjectUtil;

/** 是否需要登录才能访问 */
public class NeedLogin extends AbstractProperty {

	/**
	 * This key differs from the class name, and getValue looks values up by this string.
	 */
	public static final String ID = "ArticleToImageNeedLogin";

	@Override
	public String getExtendItemID() {
		return ID;
	}

	@Override
	public String getExtendItemName() {
		return "@{Articletoweibo.Properties.ArticleToImageNeedLogin}";
	}

	@Override
	public String getContentType() {
		return "Article";
	}

	@Override
	public int getUseType() {
		return 1;
	}

	@Override
	public boolean validate(String value) {
		// Only "N" and "Y" pass validation.
		return ObjectUtil.in(value, "N", "Y");
	}

	@Override
	public String defaultValue() {
		return "Y";
	}

	/** 是否需要登录才能访问 */
	public static String getValue(String props) {
		String value = PropertyUtil.getValue(props, ID);
		// An unset value reads as "" rather than the default Y.
		if (ObjectUtil.empty(value)) {
			return "";
		} else {
			return value;
		}
	}
}
