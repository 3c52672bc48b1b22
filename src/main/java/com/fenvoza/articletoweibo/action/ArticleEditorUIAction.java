/*
 * Extension action that includes the weiboExtendScript.zhtml template into the page being
 * rendered; isUsable always returns true, so nothing gates the include.
 */
package com.fenvoza.articletoweibo.action;

import com.fenvoza.framework.extend.ExtendException;
import com.fenvoza.framework.extend.action.ZhtmlContext;
import com.fenvoza.framework.extend.action.ZhtmlExtendAction;

public class ArticleEditorUIAction extends ZhtmlExtendAction {
	public ArticleEditorUIAction() {
	}

	public void execute(ZhtmlContext ec) throws ExtendException {
		ec.include("articletoweibo/weiboExtendScript.zhtml");
	}

	public boolean isUsable() {
		return true;
	}
}
