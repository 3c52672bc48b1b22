package com.fenvoza.articletoweibo.tencent.weibo.api;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

import com.fenvoza.articletoweibo.tencent.weibo.beans.OAuth;
import com.fenvoza.articletoweibo.tencent.weibo.utils.QHttpClient;
import com.fenvoza.framework.Config;
import com.fenvoza.framework.utility.StringUtil;

/**
 * The weibo (t/...) part of the Tencent Weibo API. The base address is the
 * TencentWeiboConfig.APIBaseURL setting, else the public API address.
 */
public class TAPI {
	private static final String PUBLIC_API_BASE = "https://open.t.qq.com/api/";

	/** The global client of RequestAPI, shared by every TAPI. */
	private static final QHttpClient Q_HTTP_CLIENT = new QHttpClient(2, 2, 5000, 5000, null, null);

	private final RequestAPI requestAPI = new HttpRequestAPI();

	/**
	 * @param oauthVersion
	 *            the version of the OAuth the calls get; OAuth 2 is the one sent here
	 */
	public TAPI(String oauthVersion) {
		requestAPI.setqHttpClient(Q_HTTP_CLIENT);
	}

	/** Posts a weibo of text (t/add). */
	public String add(OAuth oAuth, String format, String content, String clientip, String jing, String wei,
			String syncflag) throws Exception {
		return requestAPI.postContent(getBaseURL() + "t/add", params(format, content, clientip, jing, wei, syncflag),
				oAuth);
	}

	/** Posts a weibo of text and the picture file at picpath (t/add_pic). */
	public String addPic(OAuth oAuth, String format, String content, String clientip, String jing, String wei,
			String picpath, String syncflag) throws Exception {
		List<NameValuePair> files = Collections.<NameValuePair> singletonList(new BasicNameValuePair("pic", picpath));
		return requestAPI.postFile(getBaseURL() + "t/add_pic", params(format, content, clientip, jing, wei, syncflag),
				files, oAuth);
	}

	private static List<NameValuePair> params(String format, String content, String clientip, String jing,
			String wei, String syncflag) {
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("format", format));
		params.add(new BasicNameValuePair("content", content));
		params.add(new BasicNameValuePair("clientip", clientip));
		params.add(new BasicNameValuePair("jing", jing));
		params.add(new BasicNameValuePair("wei", wei));
		params.add(new BasicNameValuePair("syncflag", syncflag));
		return params;
	}

	private static String getBaseURL() {
		String base = Config.getValue("TencentWeiboConfig.APIBaseURL");
		return StringUtil.isEmpty(base) ? PUBLIC_API_BASE : base;
	}
}
