package com.fenvoza.contentcore.property;

/** Stand-in of the host CMS (not its real code): reads one value of Key=Value lines. */
public class PropertyUtil {
	public static String getValue(String props, String id) {
		if (props != null) {
			for (String line : props.split("\\r?\\n")) {
				int i = line.indexOf('=');
				if (i > 0 && line.substring(0, i).trim().equals(id)) {
					return line.substring(i + 1).trim();
				}
			}
		}
		return null;
	}
}
