package com.fenvoza.framework.extend.action;

import com.fenvoza.framework.extend.ExtendException;

/** Stand-in of the host CMS (not its real code): an action registered at an extend point of a host page. */
public abstract class ZhtmlExtendAction {
	public abstract void execute(ZhtmlContext context) throws ExtendException;

	public abstract boolean isUsable();
}
