package com.fenvoza.platform;

import com.fenvoza.framework.extend.IExtendItem;

/** Stand-in of the host CMS (not its real code): a setting the host's config page offers. */
public class FixedConfigItem implements IExtendItem {
	private final String id;

	private final String name;

	public FixedConfigItem(String id, String dataType, String controlType, String name, String pluginID) {
		this.id = id;
		this.name = name;
	}

	public String getExtendItemID() {
		return id;
	}

	public String getExtendItemName() {
		return name;
	}
}
