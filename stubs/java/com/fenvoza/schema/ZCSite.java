package com.fenvoza.schema;

/** Stand-in of the host CMS (not its real code): a site. */
public class ZCSite extends DAO {
	public String getRootPath() {
		return getValues().getString("RootPath");
	}

	public String getConfigProps() {
		return getValues().getString("ConfigProps");
	}
}
