package com.fenvoza.articletoweibo.tencent.weibo.oauthv2;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

import com.fenvoza.articletoweibo.config.TencentAccessTokenURL;
import com.fenvoza.articletoweibo.tencent.weibo.utils.QHttpClient;
import com.fenvoza.framework.utility.StringUtil;

/**
 * The OAuth 2 steps after the user authorized the app: read the authorization that the redirect
 * brought, then trade its code for an access token.
 */
public class OAuthV2Client {
	/** Per thread, so that concurrent sends each use the client they set. */
	private static final ThreadLocal<QHttpClient> qHttpClient = new ThreadLocal<QHttpClient>();

	public static void setQHttpClient(QHttpClient client) {
		qHttpClient.set(client);
	}

	/**
	 * Fills the code, openid and openkey from a string such as "code=c&openid=o&openkey=k". Status
	 * becomes 2 when there is no code, else 0. False, with nothing filled, for a string that is
	 * empty or has a part without "=".
	 */
	public static boolean parseAuthorization(String authorization, OAuthV2 oauth) {
		Map<String, String> values = parseQuery(authorization);
		if (values == null) {
			return false;
		}
		oauth.setAuthorizeCode(values.get("code"));
		oauth.setOpenid(values.get("openid"));
		oauth.setOpenkey(values.get("openkey"));
		oauth.setStatus(StringUtil.isEmpty(values.get("code")) ? 2 : 0);
		return true;
	}

	/**
	 * Posts client_id, client_secret, redirect_uri, grant_type and code to TencentAccessTokenURL
	 * and fills the access token that comes back ("access_token=...&expires_in=..."). When none
	 * comes back the token is emptied, status becomes 3 and false is returned.
	 */
	public static boolean accessToken(OAuthV2 oauth) throws Exception {
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("client_id", oauth.getClientId()));
		params.add(new BasicNameValuePair("client_secret", oauth.getClientSecret()));
		params.add(new BasicNameValuePair("redirect_uri", oauth.getRedirectUri()));
		params.add(new BasicNameValuePair("grant_type", oauth.getGrantType()));
		params.add(new BasicNameValuePair("code", oauth.getAuthorizeCode()));
		Map<String, String> values = parseQuery(qHttpClient.get().httpPost(TencentAccessTokenURL.getValue(), params));
		String token = values == null ? null : values.get("access_token");
		oauth.setAccessToken(token);
		if (StringUtil.isEmpty(token)) {
			oauth.setStatus(3);
			return false;
		}
		oauth.setStatus(0);
		return true;
	}

	/** The name=value pairs of a query string, or null when it cannot be read. */
	private static Map<String, String> parseQuery(String query) {
		if (StringUtil.isEmpty(query)) {
			return null;
		}
		Map<String, String> values = new HashMap<String, String>();
		try {
			for (String pair : query.trim().split("&")) {
				int i = pair.indexOf('=');
				if (i <= 0) {
					return null;
				}
				values.put(pair.substring(0, i), URLDecoder.decode(pair.substring(i + 1), "UTF-8"));
			}
		} catch (UnsupportedEncodingException | IllegalArgumentException e) {
			return null;
		}
		return values;
	}
}
