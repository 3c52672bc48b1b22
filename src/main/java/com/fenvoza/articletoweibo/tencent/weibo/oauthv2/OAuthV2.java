/*
 * Holds one user's Tencent Weibo OAuth 2 state. OAuthV2Client reads the app fields (client id,
 * secret, redirect URI, grant type) and the authorization code when it trades the code for a
 * token, and it stores the token here. getCommonParamsList then combines the token with the client
 * id and the inherited openid and version, and HttpRequestAPI adds that list to each API request.
 */
package com.fenvoza.articletoweibo.tencent.weibo.oauthv2;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

import com.fenvoza.articletoweibo.tencent.weibo.beans.OAuth;

/**
 * OAuth 2 credentials: the app's client id, secret and redirect_uri, the authorization code and the
 * access token traded for it.
 */
public class OAuthV2 extends OAuth {
	private String clientId;

	private String clientSecret;

	private String redirectUri;

	private String grantType;

	private String authorizeCode;

	private String accessToken;

	public OAuthV2() {
		// The version is fixed at 2.a and goes out as oauth_version.
		super("2.a");
	}

	/**
	 * oauth_consumer_key, access_token, openid, oauth_version and scope.
	 */
	@Override
	public List<NameValuePair> getCommonParamsList() {
		// A new list is built on each call, so a caller may extend it. A field that is still unset
		// goes in with a null value, for example access_token before a token has been set.
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("oauth_consumer_key", clientId));
		params.add(new BasicNameValuePair("access_token", accessToken));
		params.add(new BasicNameValuePair("openid", getOpenid()));
		params.add(new BasicNameValuePair("oauth_version", getOauthVersion()));
		// scope always goes out as the fixed value all.
		params.add(new BasicNameValuePair("scope", "all"));
		return params;
	}

	public String getClientId() {
		return clientId;
	}

	public void setClientId(String clientId) {
		this.clientId = clientId;
	}

	public String getClientSecret() {
		return clientSecret;
	}

	public void setClientSecret(String clientSecret) {
		this.clientSecret = clientSecret;
	}

	public String getRedirectUri() {
		return redirectUri;
	}

	public void setRedirectUri(String redirectUri) {
		this.redirectUri = redirectUri;
	}

	public String getGrantType() {
		return grantType;
	}

	public void setGrantType(String grantType) {
		this.grantType = grantType;
	}

	public String getAuthorizeCode() {
		return authorizeCode;
	}

	public void setAuthorizeCode(String authorizeCode) {
		this.authorizeCode = authorizeCode;
	}

	/**
	 * There is no getter. Within the code shown, the token leaves this object only through
	 * getCommonParamsList.
	 */
	public void setAccessToken(String accessToken) {
		this.accessToken = accessToken;
	}
}
