package com.fenvoza.contentcore.property;

import com.fenvoza.framework.extend.IExtendItem;

/** Stand-in of the host CMS (not its real code): a site or catalog property. */
public abstract class AbstractProperty implements IExtendItem {
	public abstract String getContentType();

	public abstract int getUseType();

	public abstract boolean validate(String value);

	public abstract String defaultValue();
}
