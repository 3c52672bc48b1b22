/*
 * Checks, without starting the host, the rules the sending and image jobs rest on. These are weibo
 * length counting and cutting in WeiboBL, reading and validating the plug-in's properties, the
 * Tencent authorize URL, and how OAuthV2Client parses the authorization query.
 */
package com.fenvoza.articletoweibo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import com.fenvoza.articletoweibo.bl.WeiboBL;
import com.fenvoza.articletoweibo.config.TencentAppkey;
import com.fenvoza.articletoweibo.config.TencentAuthorizeURL;
import com.fenvoza.articletoweibo.property.IsArticleToImageUsable;
import com.fenvoza.articletoweibo.property.NeedLogin;
import com.fenvoza.articletoweibo.property.WeiboPlatform;
import com.fenvoza.articletoweibo.service.TencentOauth;
import com.fenvoza.articletoweibo.tencent.weibo.oauthv2.OAuthV2;
import com.fenvoza.articletoweibo.tencent.weibo.oauthv2.OAuthV2Client;

/** The rules the jobs rest on. */
public class RulesTest {
	@Test
	public void weiboLengthAndCut() {
		assertEquals(3.0, WeiboBL.getContentLength("ab中c"), 0);
		// The expected count is 2 for 中a，b, so the full-width comma counts along with 中.
		assertEquals(2, WeiboBL.getChineseCount("中a，b"));
		// Limit 1 keeps a and 中, while limit 2 keeps four ASCII letters.
		assertEquals("a中", WeiboBL.getContent("a中文", 1));
		assertEquals("abcd", WeiboBL.getContent("abcdef", 2));
		// Empty text or a limit of 0 gives null, not an empty string.
		assertNull(WeiboBL.getContent("", 5));
		assertNull(WeiboBL.getContent("abc", 0));
	}

	@Test
	public void propertyValuesAndValidation() {
		String props = "WeiboPlatform=SinaWeibo\nIsArticleToImageUsable=Y";
		assertEquals("SinaWeibo", WeiboPlatform.getValue(props));
		assertEquals("Y", IsArticleToImageUsable.getValue(props));
		// A property missing from the text reads as an empty string.
		assertEquals("", NeedLogin.getValue(props));
		assertEquals("TencentWeibo", new WeiboPlatform().defaultValue());
		assertTrue(new NeedLogin().validate("N"));
		assertFalse(new IsArticleToImageUsable().validate("yes"));
	}

	/**
	 * Restores a property as setProperty found it. A null prior value means it was unset, so it is
	 * cleared, because setProperty rejects a null value.
	 */
	private static void restore(String key, String value) {
		if (value == null) {
			System.clearProperty(key);
		} else {
			System.setProperty(key, value);
		}
	}

	@Test
	public void tencentAuthorizeURLAndAuthorization() {
		// setProperty returns the old values for restore. The spaces around B and k check that
		// authorize trims them.
		String url = System.setProperty(TencentAuthorizeURL.ID, " B ");
		String key = System.setProperty(TencentAppkey.ID, "k ");
		try {
			assertEquals("B?client_id=k&response_type=code", TencentOauth.authorize("code"));
			assertEquals("B?client_id=k&response_type=code&state=s", TencentOauth.authorize("code", "s"));
			// The third argument comes out as a wap parameter, not as scope.
			assertEquals("B?client_id=k&response_type=token&state=s&wap=2", TencentOauth.authorize("token", "s", "2"));
		} finally {
			restore(TencentAuthorizeURL.ID, url);
			restore(TencentAppkey.ID, key);
		}
		OAuthV2 oauth = new OAuthV2();
		assertTrue(OAuthV2Client.parseAuthorization("code=c1&openid=o1&openkey=k1", oauth));
		assertEquals("c1", oauth.getAuthorizeCode());
		assertEquals("o1", oauth.getOpenid());
		assertEquals(0, oauth.getStatus());
		// An empty code still parses, but it sets status 2.
		assertTrue(OAuthV2Client.parseAuthorization("code=&openid=o1", oauth));
		assertEquals(2, oauth.getStatus());
		// A part without = and an empty string both make parsing fail.
		assertFalse(OAuthV2Client.parseAuthorization("code", oauth));
		assertFalse(OAuthV2Client.parseAuthorization("", oauth));
	}
}
