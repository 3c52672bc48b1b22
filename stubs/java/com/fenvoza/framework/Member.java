package com.fenvoza.framework;

/** Stand-in of the host CMS (not its real code): front members; sign-in is not rebuilt, so no visitor is logged in. */
public class Member {
	public static boolean isLogin() {
		return false;
	}
}
