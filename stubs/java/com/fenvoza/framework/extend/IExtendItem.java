package com.fenvoza.framework.extend;

/** Stand-in of the host CMS (not its real code): an item registered into an extend service. */
public interface IExtendItem {
	public String getExtendItemID();

	public String getExtendItemName();
}
