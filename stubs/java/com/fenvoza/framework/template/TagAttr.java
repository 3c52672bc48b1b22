package com.fenvoza.framework.template;

/** Stand-in of the host CMS (not its real code): an attribute of a template tag. */
public class TagAttr {
	public final String name;

	public TagAttr(String name, boolean mandatory, int dataType, String description) {
		this.name = name;
	}
}
