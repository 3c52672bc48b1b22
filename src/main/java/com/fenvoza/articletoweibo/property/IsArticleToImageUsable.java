/*
 * Declares an Article property that acts as a Y/N switch, passes validation only for those two
 * letters and defaults to N, and reads its stored value from a property string.
 */
package com.fenvoza.articletoweibo.property;

import com.fenvoza.contentcore.property.AbstractProperty;
import com.fenvoza.contentcore.property.PropertyUtil;
import com.fenvoza.framework.utility.ObjectUtil;

/** 是否启用将文章转成图文 */
public class IsArticleToImageUsable extends AbstractProperty {

	public static final String ID = "IsArticleToImageUsable";

	@Override
	public String getExtendItemID() {
		return ID;
	}

	@Override
	public String getExtendItemName() {
		return "@{Articletoweibo.Properties.ArticleToImage}";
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
		// Only "Y" and "N" pass validation, so any other text is rejected.
		return ObjectUtil.in(value, "Y", "N");
	}

	@Override
	public String defaultValue() {
		return "N";
	}

	/** 是否启用将文章转成图文 */
	public static String getValue(String props) {
		String value = PropertyUtil.getValue(props, ID);
		// An unset value reads as "" rather than the default N, so callers must handle both forms.
		if (ObjectUtil.empty(value)) {
			return "";
		} else {
			return value;
		}
	}
}
