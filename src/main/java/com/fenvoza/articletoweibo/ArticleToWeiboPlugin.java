/*
 * Plugin entry class whose start and stop hooks do nothing; ID is the owner key that the config
 * items pass to their constructors.
 */
package com.fenvoza.articletoweibo;

import com.fenvoza.framework.extend.plugin.AbstractPlugin;
import com.fenvoza.framework.extend.plugin.PluginException;

public class ArticleToWeiboPlugin extends AbstractPlugin {

	public static final String ID = "com.fenvoza.articletoweibo";

	public void start() throws PluginException {
	}

	public void stop() throws PluginException {
	}

}
