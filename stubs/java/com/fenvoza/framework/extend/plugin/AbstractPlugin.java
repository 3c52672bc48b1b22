package com.fenvoza.framework.extend.plugin;

/** Stand-in of the host CMS (not its real code): base of a plug-in class named by its descriptor. */
public abstract class AbstractPlugin {
	public abstract void start() throws PluginException;

	public abstract void stop() throws PluginException;
}
