package com.fenvoza.platform;

import com.fenvoza.framework.collection.Mapx;
import com.fenvoza.framework.extend.IExtendItem;

/** Stand-in of the host CMS (not its real code): a code type with fixed items. */
public class FixedCodeType implements IExtendItem {
	private final String id;

	private final String name;

	public final Mapx<String, String> items = new Mapx<String, String>();

	public FixedCodeType(String id, String name, boolean allowAddItem, boolean multiLevel) {
		this.id = id;
		this.name = name;
	}

	public void addFixedItem(String code, String name, String icon) {
		items.put(code, name);
	}

	public String getExtendItemID() {
		return id;
	}

	public String getExtendItemName() {
		return name;
	}
}
