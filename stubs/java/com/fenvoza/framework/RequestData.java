package com.fenvoza.framework;

import com.fenvoza.framework.collection.Mapx;

/** Stand-in of the host CMS (not its real code): the parameters of one request. */
public class RequestData extends Mapx<String, Object> {
	private static final long serialVersionUID = 1L;

	private final String clientIP;

	public RequestData(String clientIP) {
		this.clientIP = clientIP;
	}

	public String getClientIP() {
		return clientIP;
	}
}
