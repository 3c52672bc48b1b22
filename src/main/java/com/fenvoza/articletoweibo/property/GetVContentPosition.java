/*
 * Declares an article property stored under ID that accepts any value, defaults to an empty string
 * and names no content type, and reads it back from a property string.
 */
package com.fenvoza.articletoweibo.property;

import com.fenvoza.contentcore.property.AbstractProperty;
import com.fenvoza.contentcore.property.PropertyUtil;
import com.fenvoza.framework.utility.ObjectUtil;

/** 要生成图文的内容在文章的哪个位置 */
public class GetVContentPosition extends AbstractProperty {

	public static final String ID = "GetVContentPosition";

	@Override
	public String getExtendItemID() {
		return ID;
	}

	@Override
	public String getExtendItemName() {
		return "@{Articletoweibo.Properties.GetVContentPosition}";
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
		return true;
	}

	@Override
	public String defaultValue() {
		return "";
	}

	/** 获取要生成图文的内容在文章的哪个位置 */
	public static String getValue(String props) {
		// Any value that ObjectUtil.empty treats as empty comes back as "", so callers only have
		// one empty form to check for.
		String value = PropertyUtil.getValue(props, ID);
		if (ObjectUtil.empty(value)) {
			return "";
		} else {
			return value;
		}
	}
}
