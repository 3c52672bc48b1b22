/*
 * Package-private map from error code strings to English messages, filled with two entries in its
 * constructor.
 */
package com.fenvoza.articletoweibo.tencent.weibo.constants;

import java.util.HashMap;

class MyErrorCodeHashMap extends HashMap<String, String> {

	private static final long serialVersionUID = 2427025312680000207L;

	public MyErrorCodeHashMap() {
		put("1", "connect out of time");
		put("1001", "qHttpClient not specified");
	}

}
