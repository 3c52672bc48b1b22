package com.fenvoza.framework.utility;

import java.util.ArrayList;
import java.util.List;

/** Stand-in of the host CMS (not its real code): the error messages of the current request. */
public class Errorx {
	private static final ThreadLocal<List<String>> MESSAGES = new ThreadLocal<List<String>>();

	private static final ThreadLocal<Boolean> DEALED = new ThreadLocal<Boolean>();

	/** Called by the host when a request starts. */
	public static void init() {
		MESSAGES.set(new ArrayList<String>());
		DEALED.set(true);
	}

	private static List<String> messages() {
		if (MESSAGES.get() == null) {
			init();
		}
		return MESSAGES.get();
	}

	public static void addError(String message) {
		messages().add(message);
		DEALED.set(false);
	}

	public static boolean hasError() {
		return !messages().isEmpty();
	}

	/** False while an added error is unread. */
	public static boolean hasDealed() {
		messages();
		return DEALED.get();
	}

	public static String getAllMessage() {
		DEALED.set(true);
		return String.join("<br/>", messages());
	}
}
