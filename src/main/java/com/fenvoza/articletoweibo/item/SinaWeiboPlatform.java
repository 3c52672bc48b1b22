/*
 * Posts statuses to Sina Weibo for a user and builds the OAuth authorize URL. Each send method
 * first exchanges the Code and RedirectMethod from the params map for an access token through
 * SinaOauth. It then posts text only, text with an image URL, or text with image bytes through
 * weibo4j's HttpClient. Failures are recorded with Errorx and returned as negative codes: -2 when
 * no token comes back and -1 when a WeiboException is thrown. Otherwise the HTTP status code is
 * returned. verifyConfig and getRedirectURL read the Sina settings from the config classes.
 */
package com.fenvoza.articletoweibo.item;

import com.fenvoza.articletoweibo.IWeiboPlatform;
import com.fenvoza.articletoweibo.config.SinaAccessTokenURL;
import com.fenvoza.articletoweibo.config.SinaAppSecret;
import com.fenvoza.articletoweibo.config.SinaAppkey;
import com.fenvoza.articletoweibo.config.SinaAuthorizeURL;
import com.fenvoza.articletoweibo.config.SinaRedirectURI;
import com.fenvoza.articletoweibo.service.SinaOauth;
import weibo4j.http.HttpClient;
import weibo4j.http.ImageItem;
import weibo4j.http.Response;
import weibo4j.model.PostParameter;
import weibo4j.model.WeiboException;
import com.fenvoza.framework.collection.Mapx;
import com.fenvoza.framework.utility.Errorx;
import com.fenvoza.framework.utility.StringUtil;

public class SinaWeiboPlatform implements IWeiboPlatform {
	
	/**
	 * Returned as this platform's extension item ID.
	 */
	public static String ID = "SinaWeibo";

	@Override
	public String getExtendItemID() {
		return ID;
	}

	@Override
	public String getExtendItemName() {
		// Returns a resource key in @{...} form rather than a literal display name.
		return "@{Article.Properties.SinaWeibo}";
	}

	/** 根据URL发送微博 */
	@Override
	public int statuses_upload_url_text(Mapx<String, Object> params) {
		// Each call exchanges the code for a new token, and no token is kept between sends.
		SinaOauth oauth = new SinaOauth();
		String code = params.getString("Code");
		String method = params.getString("RedirectMethod");
		// Replaced by the request's result; a caught WeiboException returns -1 instead.
		Response response = new Response();
		try {
			String access_token = oauth.getAccessTokenByCode(code, method)
					.getAccessToken();
			// An empty token stops the call before anything is posted and returns -2, which keeps
			// it apart from the -1 used when a WeiboException is thrown.
			if (StringUtil.isEmpty(access_token)) {
				Errorx.addError("未获取到access token");
				return -2;
			}

			String url = SinaOauth.statuses_upload_url_text();
			// Here the token travels as a form parameter, while statuses_upload sets it on the
			// client instead.
			PostParameter[] postParams = {
					new PostParameter("status", params.getString("Content")),
					new PostParameter("url", params.getString("ImageURL")),
					new PostParameter("access_token", access_token), };
			HttpClient client = new HttpClient();
			response = client.post(url, postParams, false);

		} catch (WeiboException e) {
			e.printStackTrace();
			Errorx.addError(e.getMessage());
			return -1;
		}
		// The HTTP status is returned as received, so a non-success reply adds no Errorx message
		// here.
		return response.getStatusCode();
	}

	/** 根据byte数组发送微博 */
	@Override
	public int statuses_upload(Mapx<String, Object> params) {
		SinaOauth oauth = new SinaOauth();
		String code = params.getString("Code");
		String method = params.getString("RedirectMethod");
		// ImageBinary must hold a byte[]. Any other type throws ClassCastException, which the
		// WeiboException catch below does not handle.
		byte[] imageBytes = (byte[]) params.get("ImageBinary");
		Response response = new Response();

		try {
			String access_token = oauth.getAccessTokenByCode(code, method)
					.getAccessToken();
			if (StringUtil.isEmpty(access_token)) {
				Errorx.addError("未获取到access token");
				return -2;
			}

			String url = SinaOauth.statuses_upload();
			PostParameter[] postParams = {
					new PostParameter("status", params.getString("Content")),
					new PostParameter("pic", "") };
			ImageItem item = new ImageItem(imageBytes);
			HttpClient client = new HttpClient();
			// The token is attached to the client here rather than sent among the post parameters.
			client.setToken(access_token);
			response = client.multPartURL(url, postParams, item);

			return response.getStatusCode();
		} catch (WeiboException e) {
			e.printStackTrace();
			Errorx.addError(e.getMessage());
		}
		// Reached only when a WeiboException was caught.
		return -1;

	}

	/** 发送微博文字 */
	@Override
	public int statuses_update(Mapx<String, Object> params) {
		SinaOauth oauth = new SinaOauth();
		String code = params.getString("Code");
		String method = params.getString("RedirectMethod");
		Response response = new Response();
		try {
			String access_token = oauth.getAccessTokenByCode(code, method)
					.getAccessToken();
			if (StringUtil.isEmpty(access_token)) {
				Errorx.addError("未获取到access token");
				return -2;
			}

			String url = SinaOauth.statuses_update();
			PostParameter[] postParams = {
					new PostParameter("status", params.getString("Content")),
					new PostParameter("access_token", access_token) };
			HttpClient client = new HttpClient();
			response = client.post(url, postParams, false);

		} catch (WeiboException e) {
			e.printStackTrace();
			Errorx.addError(e.getMessage());
			return -1;
		}
		return response.getStatusCode();
	}

	@Override
	public String getAuthorizeURL(Mapx<String, String> params) {
		// ResponseType falls back to code when it is absent or empty.
		String response_type = params.getString("ResponseType");
		if (StringUtil.isEmpty(response_type)) {
			response_type = "code";
		}
		String state = params.getString("State");
		String scope = params.getString("Scope");
		// Scope is passed only together with State. For example, an empty State with a set Scope
		// gives authorize("code"), so the scope is dropped.
		if (StringUtil.isNotEmpty(scope) && StringUtil.isNotEmpty(state)) {
			return SinaOauth.authorize(response_type, state, scope);
		} else if (StringUtil.isNotEmpty(state)) {
			return SinaOauth.authorize(response_type, state);
		} else {
			return SinaOauth.authorize(response_type);
		}
	}

	@Override
	public String getRedirectURL() {
		return SinaRedirectURI.getValue();
	}

	@Override
	public int getLinkLength() {
		return 9;
	}

	@Override
	public boolean verifyConfig() {
		String accesstokenuri = SinaAccessTokenURL.getValue();
		String appkey = SinaAppkey.getValue();
		String appsecret = SinaAppSecret.getValue();
		String authorizeurl = SinaAuthorizeURL.getValue();
		String redirecturi = SinaRedirectURI.getValue();
		// All five Sina settings must be non-empty, and one empty value makes the whole
		// configuration invalid.
		if (StringUtil.isEmpty(accesstokenuri) || StringUtil.isEmpty(appkey)
				|| StringUtil.isEmpty(appsecret)
				|| StringUtil.isEmpty(authorizeurl)
				|| StringUtil.isEmpty(redirecturi)) {
			return false;
		} else {
			return true;
		}
	}

}
