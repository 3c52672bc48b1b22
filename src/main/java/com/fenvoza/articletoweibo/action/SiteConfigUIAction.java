/*
 * Extension action that includes the siteConfigExtend.zhtml template into the page being rendered;
 * isUsable always returns true, so nothing gates the include.
 */
package com.fenvoza.articletoweibo.action;

import com.fenvoza.framework.extend.ExtendException;
import com.fenvoza.framework.extend.action.ZhtmlContext;
import com.fenvoza.framework.extend.action.ZhtmlExtendAction;

public class SiteConfigUIAction extends ZhtmlExtendAction {
	public SiteConfigUIAction() {
	}

	public void execute(ZhtmlContext ec) throws ExtendException {
		ec.include("articletoweibo/siteConfigExtend.zhtml");
	}

	public boolean isUsable() {
		return true;
	}
}
