/*
 * Contract for one weibo platform extension: three posting calls take a parameter map and return
 * an int, plus authorize and redirect URLs, a link length and a config check.
 */
package com.fenvoza.articletoweibo;

import com.fenvoza.framework.collection.Mapx;
import com.fenvoza.framework.extend.IExtendItem;

public interface IWeiboPlatform extends IExtendItem {
	public int statuses_upload(Mapx<String, Object> map);

	public int statuses_update(Mapx<String, Object> map);

	public int statuses_upload_url_text(Mapx<String, Object> map);

	public String getAuthorizeURL(Mapx<String, String> map);

	public String getRedirectURL();

	public int getLinkLength();

	public boolean verifyConfig();
}
