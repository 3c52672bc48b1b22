/*
 * Sends articles end to end through TestHost.send, which asks for the authorize URL and follows it
 * to articlev/sendv. Each send is checked through the newest entry in WeiboServer.POSTS: its
 * platform, text and image value. Further tests check that a code the weibo server never issued
 * fails on both platforms without posting or keeping connections, and that getAuthorizeURL refuses
 * bad articles. All tests share POSTS, so each reads the last entry or compares against a count
 * taken before.
 */
package com.fenvoza.articletoweibo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.HashMap;

import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;

import com.fenvoza.articletoweibo.bl.WeiboBL;
import com.fenvoza.articletoweibo.config.SinaAppSecret;
import com.fenvoza.framework.collection.Mapx;
import com.fenvoza.schema.DAO;

import weibo.standin.WeiboServer;

/** Jobs 6 to 8: the authorize URL and the posts through sendV, to the stand-in weibo server. */
public class SendTest {
	/**
	 * The page text sendv answers with after a successful post.
	 */
	private static final String SUCCESS = "文章成功发布到微博";

	@BeforeClass
	public static void start() throws Exception {
		TestHost.start();
	}

	private static JSONObject lastPost() {
		// Reads the newest post; this needs at least one post recorded.
		return WeiboServer.POSTS.get(WeiboServer.POSTS.size() - 1);
	}

	@Test
	public void postsToSinaWeibo() throws Exception {
		assertEquals(SUCCESS, TestHost.send(1));
		// site 1 takes the text from the summary
		assertEquals("春节期间图书馆开放时间调整。 http://127.0.0.1:8090/content/1.html", lastPost().getString("text"));
		// Article 1's post has image 0, while the later posts with a picture must exceed 1000.
		assertEquals(0, lastPost().getInt("image"));
		assertEquals(SUCCESS, TestHost.send(2));
		assertEquals("SinaWeibo", lastPost().getString("platform"));
		// no summary: the opening of the body (weibo4j sends the multipart text as ASCII)
		assertTrue(lastPost().getString("text").matches(".{100} http://127.0.0.1:8090/content/2.html"));
		assertTrue(lastPost().getInt("image") > 1000);
		// The generated image file must be closed once the post is done.
		assertFalse(TestHost.holdsOpen("/upload/_weibo_articleimg/"));
	}

	@Test
	public void postsToTencentWeibo() throws Exception {
		assertEquals(SUCCESS, TestHost.send(4));
		assertEquals("TencentWeibo", lastPost().getString("platform"));
		assertEquals(0, lastPost().getInt("image"));
		assertEquals(SUCCESS, TestHost.send(5));
		// site 2 takes the text from the body's beginning, cut to fit 140 with the link
		String text = lastPost().getString("text");
		assertTrue(text.startsWith("城市图书馆新馆开放经过三年的建设"));
		assertTrue(text.endsWith("... http://127.0.0.1:8090/content/5.html"));
		// The cut text before "... " must measure at most 140 - 3 - 10 = 127 by
		// WeiboBL.getContentLength.
		assertTrue(WeiboBL.getContentLength(text.substring(0, text.indexOf("... "))) <= 140 - 3 - 10);
		assertTrue(lastPost().getInt("image") > 1000);
		// site 3 sets no platform: Tencent, as WeiboPlatform's default says
		assertEquals(SUCCESS, TestHost.send(6));
		assertEquals("TencentWeibo", lastPost().getString("platform"));
	}

	@Test
	public void codeNeverIssuedFails() throws Exception {
		// Post count before the failures, to show that they add none.
		int posts = WeiboServer.POSTS.size();
		String sina = TestHost.get("articlev/sendv?ID=1&code=never-issued");
		// Sina's failure page shows status -1 and carries the token endpoint's invalid_grant
		// error.
		assertTrue(sina, sina.startsWith("微博发布失败。返回状态码：-1<br/>") && sina.contains("invalid_grant"));
		String tencent = TestHost.get("articlev/sendv?ID=4&code=never-issued&openid=o&openkey=k");
		assertTrue(tencent, tencent.startsWith("微博发布失败。返回状态码：-1<br/>Get Access Token failed!"));
		// a failed authorization leaves no connection open
		long connections = TestHost.weiboConnections();
		// Another failed Tencent send must not raise the count of established connections to port
		// 8091.
		TestHost.get("articlev/sendv?ID=4&code=never-issued&openid=o&openkey=k");
		assertTrue(TestHost.weiboConnections() <= connections);
		assertEquals(posts, WeiboServer.POSTS.size());
	}

	@Test
	public void authorizeURLRefusals() throws Exception {
		// ID 0 and an unknown ID 99 both get Common.InvalidID, and unpublished article 3 gets its
		// own refusal.
		assertEquals("Common.InvalidID", TestHost.getJSON("ArticleV.getAuthorizeURL?ID=0").get("message"));
		assertEquals("Common.InvalidID", TestHost.getJSON("ArticleV.getAuthorizeURL?ID=99").get("message"));
		assertEquals("只有已发布的文章才能发布到微博", TestHost.getJSON("ArticleV.getAuthorizeURL?ID=3").get("message"));
		Mapx<String, Object> noBody = new Mapx<String, Object>();
		// Article 98 copies article 1's row but points, as a copy, at body 97, an empty row, so
		// the empty-content check fires.
		noBody.putAll(DAO.TABLES.get("ZCContent").get(1L));
		noBody.put("ID", 98L);
		DAO.TABLES.get("ZCContent").put(98L, noBody);
		DAO.TABLES.get("ZCArticleBody").put(97L, new Mapx<String, Object>());
		noBody.put("CopyType", "2");
		noBody.put("CopyID", "97");
		assertEquals("文章内容为空", TestHost.getJSON("ArticleV.getAuthorizeURL?ID=98").get("message"));
		String secret = System.getProperty(SinaAppSecret.ID);
		// An empty Sina app secret makes getAuthorizeURL refuse with the incomplete-configuration
		// message.
		System.setProperty(SinaAppSecret.ID, "");
		try {
			assertEquals("微博平台的配置项未填写完整，请先在系统配置中填写",
					TestHost.getJSON("ArticleV.getAuthorizeURL?ID=1").get("message"));
		} finally {
			System.setProperty(SinaAppSecret.ID, secret);
		}
		// With the secret restored, article 1's answer carries no message.
		assertFalse(TestHost.getJSON("ArticleV.getAuthorizeURL?ID=1").containsKey("message"));
	}
}
