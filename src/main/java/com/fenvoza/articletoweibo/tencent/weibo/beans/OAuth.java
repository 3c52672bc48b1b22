package com.fenvoza.articletoweibo.tencent.weibo.beans;

import java.util.List;

import org.apache.http.NameValuePair;

/**
 * Credentials of one authorized user. status is 0 while the authorization goes well; the
 * authorization steps set other values when they fail.
 */
public abstract class OAuth {
	private String oauthVersion;

	private int status = 0;

	private String openid;

	private String openkey;

	protected OAuth(String oauthVersion) {
		this.oauthVersion = oauthVersion;
	}

	/**
	 * The parameters that every API request of this user carries.
	 */
	public abstract List<NameValuePair> getCommonParamsList();

	public String getOauthVersion() {
		return oauthVersion;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public String getOpenid() {
		return openid;
	}

	public void setOpenid(String openid) {
		this.openid = openid;
	}

	public void setOpenkey(String openkey) {
		this.openkey = openkey;
	}
}
