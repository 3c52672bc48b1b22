package com.fenvoza.articletoweibo.service;

import com.fenvoza.articletoweibo.config.SinaAccessTokenURL;
import com.fenvoza.articletoweibo.config.SinaAppSecret;
import com.fenvoza.articletoweibo.config.SinaAppkey;
import com.fenvoza.articletoweibo.config.SinaAuthorizeURL;
import com.fenvoza.articletoweibo.config.SinaRedirectURI;
import com.fenvoza.framework.Config;
import com.fenvoza.framework.utility.StringUtil;

import weibo4j.http.AccessToken;
import weibo4j.http.HttpClient;
import weibo4j.model.PostParameter;
import weibo4j.model.WeiboException;
import weibo4j.util.WeiboConfig;

public class SinaOauth {
	/**
	 * Builds the authorize URL with neither state nor scope.
	 */
	public static String authorize(String response_type) {
		return authorize(response_type, null, null);
	}

	public static String authorize(String response_type, String state) {
		return authorize(response_type, state, null);
	}

	/**
	 * state and scope are added only when non-empty, after client_id and response_type. The caller
	 * adds redirect_uri.
	 */
	public static String authorize(String response_type, String state, String scope) {
		String authorizeURL = SinaAuthorizeURL.getValue().trim() + "?client_id=" + SinaAppkey.getValue().trim()
				+ "&response_type=" + response_type;
		if (StringUtil.isNotEmpty(state)) {
			authorizeURL = authorizeURL + "&state=" + state;
		}
		if (StringUtil.isNotEmpty(scope)) {
			authorizeURL = authorizeURL + "&scope=" + scope;
		}
		return authorizeURL;
	}

	/**
	 * Trades the code for an access token. The redirect_uri is the configured prefix followed by
	 * method, the same as the authorize request had.
	 */
	public AccessToken getAccessTokenByCode(String code, String method) throws WeiboException {
		PostParameter[] params = { new PostParameter("client_id", SinaAppkey.getValue()),
				new PostParameter("client_secret", SinaAppSecret.getValue()),
				new PostParameter("grant_type", "authorization_code"), new PostParameter("code", code),
				new PostParameter("redirect_uri", SinaRedirectURI.getValue() + method) };
		return new AccessToken(new HttpClient().post(SinaAccessTokenURL.getValue(), params, false));
	}

	public static String statuses_update() {
		return getBaseURL() + "statuses/update.json";
	}

	public static String statuses_upload() {
		return getBaseURL() + "statuses/upload.json";
	}

	public static String statuses_upload_url_text() {
		return getBaseURL() + "statuses/upload_url_text.json";
	}

	/** The API base: the SinaWeiboConfig.APIBaseURL setting, else weibo4j's baseURL. */
	private static String getBaseURL() {
		String base = Config.getValue("SinaWeiboConfig.APIBaseURL");
		return StringUtil.isEmpty(base) ? WeiboConfig.getValue("baseURL") : base;
	}
}
