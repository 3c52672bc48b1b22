/*
 * Adapts RequestAPI calls to a QHttpClient: GET, form POST and multipart POST each add the user's
 * OAuth common parameters to the request's own parameters through withOAuth, then return the
 * response body as text. The client comes from setqHttpClient, which must run before any request
 * or shutdownConnection. Shutting down closes that client's pool, so every holder of the same
 * client loses it.
 */
package com.fenvoza.articletoweibo.tencent.weibo.api;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;

import com.fenvoza.articletoweibo.tencent.weibo.beans.OAuth;
import com.fenvoza.articletoweibo.tencent.weibo.utils.QHttpClient;

/**
 * RequestAPI over QHttpClient: each request carries its parameters and the user's OAuth common
 * parameters.
 */
public class HttpRequestAPI implements RequestAPI {
	/**
	 * Null until setqHttpClient is called; every method below dereferences it.
	 */
	private QHttpClient qHttpClient;

	public void setqHttpClient(QHttpClient qHttpClient) {
		this.qHttpClient = qHttpClient;
	}

	public String getResource(String baseURL, List<NameValuePair> params, OAuth oAuth) throws Exception {
		return qHttpClient.httpGet(baseURL, withOAuth(params, oAuth));
	}

	public String postContent(String baseURL, List<NameValuePair> params, OAuth oAuth) throws Exception {
		return qHttpClient.httpPost(baseURL, withOAuth(params, oAuth));
	}

	/**
	 * @param files
	 *            the file parts: each name with the path of its file
	 */
	public String postFile(String baseURL, List<NameValuePair> params, List<NameValuePair> files, OAuth oAuth)
			throws Exception {
		return qHttpClient.httpPostWithFile(baseURL, withOAuth(params, oAuth), files);
	}

	public void shutdownConnection() {
		qHttpClient.shutdownConnection();
	}

	private static List<NameValuePair> withOAuth(List<NameValuePair> params, OAuth oAuth) {
		// Copies params so the caller's list is left unchanged; the OAuth parameters go after the
		// request's own.
		List<NameValuePair> all = new ArrayList<NameValuePair>(params);
		all.addAll(oAuth.getCommonParamsList());
		return all;
	}
}
