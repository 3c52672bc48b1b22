/*
 * Posts a published article to the site's microblog platform through an authorization-code flow.
 * getAuthorizeURL validates the article and platform configuration and returns the platform's
 * authorization address. sendV repeats the same validation, builds a post text ending with the
 * article link, and passes articlev/sendv with the article ID as the redirect method. It then
 * either posts text only or, when the article's plain text is too long, renders the body to a PNG
 * through getImageParams and uploads it with the text. The site's WeiboPlatform property picks the
 * platform, falling back to the Tencent platform when unset, and errors gathered in Errorx are
 * appended to failure messages.
 */
package com.fenvoza.articletoweibo.ui;

import com.fenvoza.article.bl.ArticleBL;
import com.fenvoza.article.template.ArticleDetailTemplate;
import com.fenvoza.articletoweibo.IWeiboPlatform;
import com.fenvoza.articletoweibo.bl.HtmlToImgBL;
import com.fenvoza.articletoweibo.bl.WeiboBL;
import com.fenvoza.articletoweibo.code.VContentPositionCode;
import com.fenvoza.articletoweibo.item.TencentWeiboPlatform;
import com.fenvoza.articletoweibo.property.GetVContentPosition;
import com.fenvoza.articletoweibo.property.WeiboPlatform;
import com.fenvoza.articletoweibo.service.WeiboPlatformService;
import com.fenvoza.contentcore.util.ContentUtil;
import com.fenvoza.contentcore.util.SiteUtil;
import com.fenvoza.framework.UIFacade;
import com.fenvoza.framework.annotation.Alias;
import com.fenvoza.framework.annotation.Priv;
import com.fenvoza.framework.collection.Mapx;
import com.fenvoza.framework.core.handler.ZAction;
import com.fenvoza.framework.data.DataTable;
import com.fenvoza.framework.i18n.Lang;
import com.fenvoza.framework.template.AbstractExecuteContext;
import com.fenvoza.framework.utility.Errorx;
import com.fenvoza.framework.utility.FileUtil;
import com.fenvoza.framework.utility.StringUtil;
import com.fenvoza.schema.ZCArticleBody;
import com.fenvoza.schema.ZCContent;
import com.fenvoza.schema.ZCSite;
import com.fenvoza.search.index.IndexUtil;

import java.awt.Font;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

import javax.imageio.ImageIO;

public class WeiboSendUI extends UIFacade {
	/**
	 * Renders a body to a PNG under upload/_weibo_articleimg/ and returns ImageURL and ImageBinary
	 * (the PNG bytes), or null when the body text is empty or rendering throws.
	 */
	private Mapx<String, Object> getImageParams(long articleBodyID) {
		if (StringUtil.isEmpty(articleBodyID + "")) {
			fail("ID不能为空");
		}
		ZCArticleBody body = new ZCArticleBody();
		body.setID(articleBodyID);
		body.fill();
		String content = body.getBodyText();
		if (StringUtil.isEmpty(content)) {
			return null;
		}
		String imageDir = "upload/_weibo_articleimg/";
		// A millisecond timestamp names the file, so each call writes a new file instead of
		// overwriting an earlier one.
		String fileName = System.currentTimeMillis() + ".png";
		try {
			ZCContent c = new ZCContent();
			// The content record is read with the same ID as the body, only to find the site root
			// to write under.
			c.setID(articleBodyID);
			c.fill();
			String siteRoot = SiteUtil.getSiteRoot(c.getSiteID());
			String imagePath = FileUtil.normalizePath(siteRoot + imageDir);
			File dirPath = new File(imagePath);
			if (!dirPath.exists()) {
				dirPath.mkdirs();
			}
			imagePath += fileName;
			BufferedImage bi;
			try (OutputStream os = new FileOutputStream(new File(imagePath))) {
				bi = HtmlToImgBL.renderStr(content, "", 650, new Font("Dialog", Font.PLAIN, 13), os);
			}
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			// Re-encodes the in-memory image as PNG so the bytes can go with the upload without
			// reading the file back.
			ImageIO.write(bi, "png", baos);
			byte[] bytes = baos.toByteArray();
			Mapx<String, Object> params = new Mapx<String, Object>();
			// ImageURL holds the local filesystem path of the written file, not a web address.
			params.put("ImageURL", imagePath);
			params.put("ImageBinary", bytes);
			return params;
		} catch (Exception e) {
			e.printStackTrace();
			Errorx.addError(e.getMessage());
		}
		return null;
	}

	@Priv
	@Alias("ArticleV.getVPlatforms")
	public DataTable getVPlatforms() {
		DataTable dt = new DataTable();
		dt.insertColumn("Key");
		dt.insertColumn("Name");
		for (IWeiboPlatform platform : WeiboPlatformService.getInstance().getAll()) {
			// One row per registered platform, with Key set to its extension item ID and Name to
			// its display name.
			dt.insertRow(new Object[] { platform.getExtendItemID(), platform.getExtendItemName() });
		}
		return dt;
	}

	@Priv(login = false)
	@Alias("articlev/sendv")
	public void sendV(ZAction za) {
		// A denial from the authorization server arrives as error and error_code request
		// parameters and ends the request before any article lookup.
		if ("access_denied".equals($V("error")) && "21330".equals($V("error_code"))) {
			za.writeHTML("用户或授权服务器拒绝授予数据访问权限。");
			return;
		}
		long id = $L("ID");
		if (id == 0) {
			za.writeHTML(Lang.get("Common.InvalidID"));
			return;
		}
		ZCContent article = new ZCContent();
		article.setID(id);
		if (!article.fill()) {
			za.writeHTML(Lang.get("Common.InvalidID"));
			return;
		}
		// Only articles with status 30 can be posted; any other status gets an error message.
		if (article.getStatus() != 30) {
			za.writeHTML(Lang.get("Article.Weibo.ErrorMsg"));
			return;
		}
		ZCArticleBody body = new ZCArticleBody();
		// For copy types above 1 the body is read from the source article through CopyID;
		// otherwise the article's own ID is the body ID.
		if (article.getCopyType() > 1) {
			body.setID(article.getCopyID());
		} else {
			body.setID(article.getID());
		}
		if (!body.fill()) {
			za.writeHTML(Lang.get("ContentCore.ContentNotFound"));
			return;
		}
		String content = body.getBodyText();
		if (StringUtil.isEmpty(content)) {
			za.writeHTML(Lang.get("Article.CheckContentEmpty"));
			return;
		}
		ZCSite site = SiteUtil.getDAO(article.getSiteID());
		String officialVPlatform = WeiboPlatform.getValue(site.getConfigProps());
		if (StringUtil.isEmpty(officialVPlatform)) {
			officialVPlatform = TencentWeiboPlatform.ID;
		}
		IWeiboPlatform platform = WeiboPlatformService.getInstance().get(officialVPlatform);
		if (!platform.verifyConfig()) {
			za.writeHTML(Lang.get("Articletoweibo.ConfigNotFill"));
			return;
		}
		String code = $V("code");
		String openid = $V("openid");
		String openkey = $V("openkey");
		int responseStatusCode = 0;
		try {
			Mapx<String, Object> params = new Mapx<String, Object>();
			params.put("Code", code);
			params.put("RedirectMethod", "articlev/sendv?ID=" + article.getID());
			params.put("ClientIP", Request.getClientIP());
			params.put("OpenID", openid);
			params.put("OpenKey", openkey);
			String contenttext = IndexUtil.getTextFromHtml(content);
			// articleLength is measured on the full plain text of the body and decides between
			// text-only posting and image upload below, whatever text is actually posted.
			int articleLength = (int) WeiboBL.getContentLength(contenttext);
			String position = GetVContentPosition.getValue(site.getConfigProps());
			String text = "";
			// When the site chooses FromSummary the text is the stored summary, or one generated
			// from body and title; otherwise it is the whole plain body text.
			if (position.equals(VContentPositionCode.FromSummary)) {
				if (StringUtil.isNotEmpty(article.getSummary())) {
					text = article.getSummary();
				} else {
					text = ArticleBL.getSummary(content, article.getTitle());
				}
			} else {
				text = IndexUtil.getTextFromHtml(content);
			}
			ArticleDetailTemplate adt = new ArticleDetailTemplate();
			AbstractExecuteContext context = adt.getContext(id, null, false);
			String articleURL = ContentUtil.getContentLink(article, context);
			int linkLength = platform.getLinkLength();
			int weiboContentLength = 140;
			// The budget is 140 units minus the platform's link length. With linkLength 20, text
			// of 119 units or more is cut to 117 units, then "... " and the URL are appended;
			// shorter text gets a space and the URL.
			if (WeiboBL.getContentLength(text) >= weiboContentLength - 1 - linkLength) {
				text = WeiboBL.getContent(text, weiboContentLength - 3 - linkLength) + "... " + articleURL;

			} else {
				text += " " + articleURL;
			}
			params.put("Content", text);
			// Articles whose full plain text fits in 140 - 1 - linkLength units go out as text;
			// longer ones also get the body rendered to an image, using the body ID chosen above,
			// which may be the copy source.
			if (articleLength <= (weiboContentLength - 1 - linkLength)) {
				responseStatusCode = platform.statuses_update(params);
			} else {
				Mapx<String, Object> mapx = this.getImageParams(body.getID());
				params.put("ImageURL", mapx.getString("ImageURL"));
				params.put("ImageBinary", mapx.get("ImageBinary"));
				responseStatusCode = platform.statuses_upload(params);
			}
		} catch (Exception e) {
			// -1 marks an exception; the exception message is written, and the failure message
			// below is written after it.
			responseStatusCode = -1;
			za.writeHTML(e.getMessage());
		}
		// A result of 200 or 0 counts as success, and 0 is also the value left when no call set
		// it.
		if (responseStatusCode == 200 || responseStatusCode == 0) {
			za.writeHTML("文章成功发布到微博");
		} else {
			String message = "微博发布失败。返回状态码：" + responseStatusCode;
			// Collected Errorx messages are appended when errors exist or have not been marked as
			// dealt with.
			if (Errorx.hasError() || !Errorx.hasDealed()) {
				message += "<br/>" + Errorx.getAllMessage();
			}
			za.writeHTML(message);
		}
	}

	@Priv
	@Alias("ArticleV.getAuthorizeURL")
	public void getAuthorizeURL() {
		long id = $L("ID");
		if (id == 0) {
			fail(Lang.get("Common.InvalidID"));
			return;
		}
		ZCContent article = new ZCContent();
		article.setID(id);
		if (!article.fill()) {
			fail(Lang.get("Common.InvalidID"));
			return;
		}
		if (article.getStatus() != 30) {
			fail(Lang.get("Article.Weibo.ErrorMsg"));
			return;
		}
		ZCArticleBody body = new ZCArticleBody();
		if (article.getCopyType() > 1) {
			body.setID(article.getCopyID());
		} else {
			body.setID(article.getID());
		}
		if (!body.fill()) {
			fail(Lang.get("ContentCore.ContentNotFound"));
			return;
		}
		String content = body.getBodyText();
		if (StringUtil.isEmpty(content)) {
			fail(Lang.get("Article.CheckContentEmpty"));
			return;
		}
		ZCSite site = SiteUtil.getDAO(article.getSiteID());
		String officialVPlatform = WeiboPlatform.getValue(site.getConfigProps());
		if (StringUtil.isEmpty(officialVPlatform)) {
			officialVPlatform = TencentWeiboPlatform.ID;
		}
		IWeiboPlatform platform = WeiboPlatformService.getInstance().get(officialVPlatform);
		if (!platform.verifyConfig()) {
			fail(Lang.get("Articletoweibo.ConfigNotFill"));
			return;
		}
		Mapx<String, String> params = new Mapx<String, String>();
		// Asks for the authorization-code response type; the authorization URL and the platform's
		// redirect URL are returned to the caller as AuthorizeURL and RedirectURL.
		params.put("ResponseType", "code");
		String authorizeURL = platform.getAuthorizeURL(params);
		$S("AuthorizeURL", authorizeURL);
		$S("RedirectURL", platform.getRedirectURL());
		// An empty URL or any Errorx error fails the call, with the collected messages appended
		// unless they are already marked as dealt with.
		if (StringUtil.isEmpty(authorizeURL) || Errorx.hasError()) {
			String message = "获取授权请求地址失败";
			if (!Errorx.hasDealed()) {
				message += "：" + Errorx.getAllMessage();
			}
			fail(message);
		}
	}
}
