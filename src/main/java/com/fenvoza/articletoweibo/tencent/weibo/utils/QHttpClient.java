/*
 * Wraps one pooled Apache HttpClient, built in the constructor from pool sizes, timeouts and an
 * optional proxy. httpGet, httpPost and httpPostWithFile each build a request and pass it to
 * execute, which returns the response body decoded as UTF-8 whatever the status code. The pooling
 * manager lets one instance serve many threads. shutdownConnection shuts the pool down, so it
 * belongs after the last request.
 */
package com.fenvoza.articletoweibo.tencent.weibo.utils;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpHost;
import org.apache.http.NameValuePair;
import org.apache.http.client.config.RequestConfig;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.client.utils.URIBuilder;
import org.apache.http.entity.ContentType;
import org.apache.http.entity.mime.MultipartEntityBuilder;
import org.apache.http.impl.client.CloseableHttpClient;
import org.apache.http.impl.client.HttpClients;
import org.apache.http.impl.conn.PoolingHttpClientConnectionManager;
import org.apache.http.util.EntityUtils;

/**
 * A pooled HTTP client (Apache HttpClient 4) that answers each request with its body as UTF-8
 * text, whatever its status.
 */
public class QHttpClient {
	private final PoolingHttpClientConnectionManager connectionManager = new PoolingHttpClientConnectionManager();

	private final CloseableHttpClient httpClient;

	/**
	 * @param proxyHost
	 *            proxy to send through, or null for none
	 */
	public QHttpClient(int maxConnectionsPerHost, int maxTotalConnections, int connectionTimeout, int soTimeout,
			String proxyHost, Integer proxyPort) {
		// Caps connections per route and in total. For example, TAPI's (2, 2, ...) allows at most
		// two connections at once.
		connectionManager.setDefaultMaxPerRoute(maxConnectionsPerHost);
		connectionManager.setMaxTotal(maxTotalConnections);
		// Both timeouts are in milliseconds: 5000 gives five seconds to connect and five seconds
		// of silence while reading.
		RequestConfig.Builder config = RequestConfig.custom().setConnectTimeout(connectionTimeout)
				.setSocketTimeout(soTimeout);
		if (proxyHost != null) {
			config.setProxy(new HttpHost(proxyHost, proxyPort));
		}
		httpClient = HttpClients.custom().setConnectionManager(connectionManager)
				.setDefaultRequestConfig(config.build()).build();
	}

	public String httpGet(String url, List<NameValuePair> params) throws Exception {
		// The parameters go into the query string, after any the URL already has.
		return execute(new HttpGet(new URIBuilder(url).addParameters(params).build()));
	}

	public String httpPost(String url, List<NameValuePair> params) throws IOException {
		HttpPost post = new HttpPost(url);
		// The form is encoded as UTF-8, so Chinese text in the parameters keeps its characters.
		post.setEntity(new UrlEncodedFormEntity(params, StandardCharsets.UTF_8));
		return execute(post);
	}

	/**
	 * Posts a multipart form: params as text parts, and each of files as a file part, named by its
	 * name and read from the path its value gives.
	 */
	public String httpPostWithFile(String url, List<NameValuePair> params, List<NameValuePair> files)
			throws IOException {
		MultipartEntityBuilder builder = MultipartEntityBuilder.create();
		ContentType text = ContentType.create("text/plain", StandardCharsets.UTF_8);
		for (NameValuePair p : params) {
			// A null value becomes an empty text part, because addTextBody takes a string.
			builder.addTextBody(p.getName(), p.getValue() == null ? "" : p.getValue(), text);
		}
		for (NameValuePair f : files) {
			// The file is read when the entity is written out during execute, not here.
			builder.addBinaryBody(f.getName(), new File(f.getValue()));
		}
		HttpPost post = new HttpPost(url);
		post.setEntity(builder.build());
		return execute(post);
	}

	private String execute(HttpUriRequest request) throws IOException {
		// The response is not closed here. Reading the entity to its end in EntityUtils.toString
		// is what hands the connection back to the pool.
		HttpEntity entity = httpClient.execute(request).getEntity();
		return EntityUtils.toString(entity, StandardCharsets.UTF_8);
	}

	public void shutdownConnection() {
		// Closes every pooled connection of this client.
		connectionManager.shutdown();
	}
}
