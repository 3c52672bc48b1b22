/*
 * Checks what loading the plug-in puts into the host. It covers the plug-in's registration, both
 * weibo platforms, the property, config item, code and tag extensions, the UI methods, and the
 * fields added to the site configuration and article editor pages. The counts of 4 properties, 10
 * config items and 2 extend actions are exact, so adding an extension means changing them here.
 */
package com.fenvoza.articletoweibo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;

import com.fenvoza.articletoweibo.config.SinaAppkey;
import com.fenvoza.articletoweibo.config.TencentRedirectURI;
import com.fenvoza.articletoweibo.item.SinaWeiboPlatform;
import com.fenvoza.articletoweibo.item.TencentWeiboPlatform;
import com.fenvoza.articletoweibo.service.WeiboPlatformService;
import com.fenvoza.contentcore.property.PropertyService;
import com.fenvoza.framework.HostStart;
import com.fenvoza.framework.extend.AbstractExtendService;
import com.fenvoza.platform.FixedConfigItem;
import com.fenvoza.platform.service.CodeService;
import com.fenvoza.platform.service.ConfigItemService;
import com.fenvoza.staticize.tag.TagService;

/** Jobs 1 to 5: the plug-in's load, its platforms, its settings and its parts of the host's pages. */
public class PluginTest {
	@BeforeClass
	public static void start() throws Exception {
		TestHost.start();
	}

	@Test
	public void descriptorRegistersEverything() {
		// The plug-in must be the first one loaded.
		assertTrue(HostStart.PLUGINS.get(0) instanceof ArticleToWeiboPlugin);
		WeiboPlatformService platforms = WeiboPlatformService.getInstance();
		assertTrue(platforms.get(SinaWeiboPlatform.ID) instanceof SinaWeiboPlatform);
		assertTrue(platforms.get(TencentWeiboPlatform.ID) instanceof TencentWeiboPlatform);
		assertEquals(4, AbstractExtendService.findInstance(PropertyService.class).getAll().size());
		assertEquals(10, AbstractExtendService.findInstance(ConfigItemService.class).getAll().size());
		assertNotNull(AbstractExtendService.findInstance(CodeService.class).get("VContentPositionCode"));
		assertNotNull(AbstractExtendService.findInstance(TagService.class).get("cms:toimage"));
		assertEquals(2, HostStart.EXTEND_ACTIONS.size());
		assertTrue(HostStart.UI_METHODS.keySet().containsAll(java.util.Arrays.asList("ArticleV.getVPlatforms",
				"ArticleV.getAuthorizeURL", "articlev/sendv", "articletoimage/init", "ArticleToImage/convertToImage",
				"ArticleToImage/download")));
	}

	@Test
	public void listsPlatforms() throws Exception {
		// The platforms come back as one JSON array, Sina first and then Tencent, with their keys
		// and names.
		assertEquals("[{\"Key\":\"SinaWeibo\",\"Name\":\"新浪微博\"},{\"Key\":\"TencentWeibo\",\"Name\":\"腾讯微博\"}]",
				TestHost.get("ArticleV.getVPlatforms"));
	}

	@Test
	public void configItemsReadTheirSettings() throws Exception {
		List<FixedConfigItem> items = AbstractExtendService.findInstance(ConfigItemService.class).getAll();
		// Each config item's static getValue must return the system property named by its ID. The
		// test sets a marked value and then puts the old one back.
		for (FixedConfigItem item : items) {
			String saved = System.getProperty(item.getExtendItemID());
			System.setProperty(item.getExtendItemID(), "v-" + item.getExtendItemID());
			try {
				assertEquals("v-" + item.getExtendItemID(), item.getClass().getMethod("getValue").invoke(null));
			} finally {
				System.setProperty(item.getExtendItemID(), saved);
			}
		}
		// With the example settings, both platforms pass verifyConfig.
		assertTrue(new SinaWeiboPlatform().verifyConfig());
		assertTrue(new TencentWeiboPlatform().verifyConfig());
		String saved = System.getProperty(SinaAppkey.ID);
		// Emptying one required setting per platform makes verifyConfig fail for both, and sendv
		// then answers with the incomplete-configuration message.
		System.setProperty(SinaAppkey.ID, "");
		System.setProperty(TencentRedirectURI.ID, "");
		try {
			assertFalse(new SinaWeiboPlatform().verifyConfig());
			assertFalse(new TencentWeiboPlatform().verifyConfig());
			assertTrue(TestHost.get("articlev/sendv?ID=1&code=x").contains("微博平台的配置项未填写完整"));
		} finally {
			System.setProperty(SinaAppkey.ID, saved);
			// The Tencent redirect URI is reset to the host address rather than to a saved value.
			System.setProperty(TencentRedirectURI.ID, "http://127.0.0.1:8090/");
		}
	}

	@Test
	public void extendPointsIncludeTheViews() throws Exception {
		String config = TestHost.get("contentcore.SiteConfig");
		// The site configuration page must hold a form field named after each of the four
		// properties.
		for (String field : new String[] { "WeiboPlatform", "GetVContentPosition", "IsArticleToImageUsable",
				"ArticleToImageNeedLogin" }) {
			assertTrue(field, config.contains("name=\"" + field + "\""));
		}
		// The platform field must load its options from ArticleV.getVPlatforms.
		assertTrue(config.contains("ArticleV.getVPlatforms") && config.contains("从摘要中获取"));
		String editor = TestHost.get("article.ArticleEditor?ID=1");
		// The editor must offer the publish-to-weibo control, which calls
		// ArticleV.getAuthorizeURL.
		assertTrue(editor.contains("发布到微博") && editor.contains("ArticleV.getAuthorizeURL"));
	}
}
