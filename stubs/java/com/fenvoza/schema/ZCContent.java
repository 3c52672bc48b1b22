package com.fenvoza.schema;

/** Stand-in of the host CMS (not its real code): an article's content row. */
public class ZCContent extends DAO {
	public long getSiteID() {
		return getValues().getLong("SiteID");
	}

	public long getStatus() {
		return getValues().getLong("Status");
	}

	public long getCopyType() {
		return getValues().getLong("CopyType");
	}

	public long getCopyID() {
		return getValues().getLong("CopyID");
	}

	public String getTitle() {
		return getValues().getString("Title");
	}

	public String getSummary() {
		return getValues().getString("Summary");
	}
}
