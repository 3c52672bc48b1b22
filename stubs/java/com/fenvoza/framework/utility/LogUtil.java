package com.fenvoza.framework.utility;

/** Stand-in of the host CMS (not its real code): the host's log. */
public class LogUtil {
	public static void info(String message) {
		System.out.println("INFO " + message);
	}
}
