/*
 * Contract for sending requests that carry an OAuth object to API URLs: GET, form POST, and POST
 * with files, each returning a String. The shared QHttpClient is injected through setqHttpClient
 * and released with shutdownConnection once the requests are done.
 */
package com.fenvoza.articletoweibo.tencent.weibo.api;

import com.fenvoza.articletoweibo.tencent.weibo.beans.OAuth;
import com.fenvoza.articletoweibo.tencent.weibo.utils.QHttpClient;

import java.util.List;

import org.apache.http.NameValuePair;

public interface RequestAPI {
	/**
	 * @param qHttpClient
	 *            全局 QHttpClient
	 */
	public void setqHttpClient(QHttpClient qHttpClient);

	public String getResource(String baseURL, List<NameValuePair> params,
			OAuth oAuth) throws Exception;

	public String postContent(String baseURL, List<NameValuePair> params,
			OAuth oAuth) throws Exception;

	public String postFile(String baseURL, List<NameValuePair> params,
			List<NameValuePair> files, OAuth oAuth) throws Exception;

	/**
	 * shutdownConnection when use complete httpclient
	 */
	public void shutdownConnection();

}
