/*
 * Checks the article-to-image feature through the running test host: the cms:toimage tag's link,
 * the init page, the convertToImage JSON action and the download action. Each test relies on
 * TestHost.start having served the host and its example data. The conversion and download tests
 * read the PNG files that conversion writes under target/sites/1.
 */
package com.fenvoza.articletoweibo;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;

import javax.imageio.ImageIO;

import org.junit.BeforeClass;
import org.junit.Test;

import com.fenvoza.article.template.ArticleDetailTemplate;
import com.fenvoza.articletoweibo.template.ArticleToImageTag;
import com.fenvoza.framework.extend.AbstractExtendService;
import com.fenvoza.framework.json.JSONObject;
import com.fenvoza.staticize.tag.TagService;

/** Jobs 9 to 12: the image link tag, the article-to-image page, the conversion and the download. */
public class ImageTest {
	@BeforeClass
	public static void start() throws Exception {
		TestHost.start();
	}

	@Test
	public void tagWritesLinkOnlyWhenUsable() throws Exception {
		ArticleToImageTag tag = (ArticleToImageTag) AbstractExtendService.findInstance(TagService.class).get("cms:toimage");
		tag.setContentID(1);
		// Article 1 gets a link to articletoimage/init that carries its site, catalog and article
		// IDs.
		assertEquals("<a target='_blank' href='http://127.0.0.1:8090/articletoimage/init?SiteID=1&CatalogID=10&ArticleID=1'"
				+ " style='text-decoration: none;'><z:lang id='Articletoweibo.Button.ArticleToImage'>文章转图</z:lang></a>",
				tag.execute(new ArticleDetailTemplate().getContext(1, null, false)));
		// Article 4 gets an empty string instead of a link.
		tag.setContentID(4);
		assertEquals("", tag.execute(new ArticleDetailTemplate().getContext(4, null, false)));
	}

	@Test
	public void initPageAsksLoginUnlessNotNeeded() throws Exception {
		String page = TestHost.get("articletoimage/init?SiteID=1&ArticleID=1");
		assertTrue(page.contains("<h1>春节放假通知</h1>") && page.contains("<p>春节期间图书馆开放时间调整为每天上午九点至下午五点。</p>"));
		// The page must carry the address of the convert action for the same site and article.
		assertTrue(page.contains("ArticleToImage/'") && page.contains("convertToImage?SiteID=1&ArticleID=1"));
		// For site 2's article 4, the page shows the not-logged-in message instead of the article.
		assertTrue(TestHost.get("articletoimage/init?SiteID=2&ArticleID=4").contains("您还没有登录"));
	}

	@Test
	public void convertsBodyToPNG() throws Exception {
		JSONObject r = TestHost.getJSON("ArticleToImage/convertToImage?SiteID=1&ArticleID=2");
		assertEquals(1, r.getInt("status"));
		// ImagePath is relative to the site folder, and the PNG it names must be 650 pixels wide.
		assertEquals("upload/front/_weibo_articleimg/2.png", r.get("ImagePath"));
		File png = new File("target/sites/1/upload/front/_weibo_articleimg/2.png");
		assertEquals(650, ImageIO.read(png).getWidth());
		// Conversion must have released its handle on the PNG; holdsOpen reads /proc/self/fd.
		assertFalse(TestHost.holdsOpen("_weibo_articleimg/2.png"));
		assertEquals("Common.InvalidID", TestHost.getJSON("ArticleToImage/convertToImage?SiteID=1&ArticleID=0").get("message"));
		// article 4 is a copy and holds no body of its own
		assertEquals(0, TestHost.getJSON("ArticleToImage/convertToImage?SiteID=2&ArticleID=4").getInt("status"));
		// A site ID of 0 gets the message key Contentcore.SiteIDWrong.
		assertEquals("Contentcore.SiteIDWrong", TestHost.getJSON("ArticleToImage/convertToImage?SiteID=0&ArticleID=2").get("message"));
	}

	@Test
	public void downloadSendsOnlyImagesOfTheFolder() throws Exception {
		TestHost.get("ArticleToImage/convertToImage?SiteID=1&ArticleID=1");
		byte[] png = Files.readAllBytes(new File("target/sites/1/upload/front/_weibo_articleimg/1.png").toPath());
		// Downloading the image converted just before must return its exact bytes.
		assertArrayEquals(png, TestHost.getBytes("ArticleToImage/download?SiteID=1&ImagePath=upload/front/_weibo_articleimg/1.png"));
		new File("target/sites/1/upload/secret.png").createNewFile();
		// A path that climbs out of the image folder with ../ gets an empty body, even though the
		// file exists.
		assertEquals(0, TestHost.getBytes("ArticleToImage/download?SiteID=1&ImagePath=upload/front/_weibo_articleimg/../../secret.png").length);
		// A direct path to a file outside the folder gets an empty body too.
		assertEquals(0, TestHost.getBytes("ArticleToImage/download?SiteID=1&ImagePath=upload/secret.png").length);
	}
}
