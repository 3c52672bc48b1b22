package com.fenvoza.framework.extend.plugin;

/** Stand-in of the host CMS (not its real code): a failed plug-in start or stop. */
public class PluginException extends Exception {
	private static final long serialVersionUID = 1L;
}
