package com.fenvoza.framework;

/** Stand-in of the host CMS (not its real code): back-end users; back-end calls run as a logged-in user. */
public class User {
	public static boolean isLogin() {
		return true;
	}
}
