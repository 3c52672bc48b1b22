package com.fenvoza.platform.code;

/** Stand-in of the host CMS (not its real code): the Y/N code. */
public class YesOrNo {
	public static boolean isYes(String s) {
		return "Y".equals(s);
	}

	public static boolean isNo(String s) {
		return "N".equals(s);
	}
}
