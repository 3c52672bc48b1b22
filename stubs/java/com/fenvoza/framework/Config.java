package com.fenvoza.framework;

/** Stand-in of the host CMS (not its real code): the host's settings, kept as system properties; empty when unset. */
public class Config {
	public static String getValue(String key) {
		return System.getProperty(key, "");
	}
}
