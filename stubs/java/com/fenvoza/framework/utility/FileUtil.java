package com.fenvoza.framework.utility;

/** Stand-in of the host CMS (not its real code): file path helpers. */
public class FileUtil {
	public static String normalizePath(String path) {
		return path.replace('\\', '/').replaceAll("/{2,}", "/");
	}
}
