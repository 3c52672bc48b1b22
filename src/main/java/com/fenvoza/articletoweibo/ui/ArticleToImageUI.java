/*
 * Serves article-to-image features for front-end visitors. init renders an interactive template
 * page for an article, first sending visitors to the member login page when the site requires
 * login. convertToImage renders the article body HTML into a PNG named after the article ID under
 * the site's image folder and reports the result as JSON. downloadImage streams such a PNG back.
 * The ImagePath in convertToImage's JSON is relative to the site root, the same form downloadImage
 * takes in its ImagePath parameter.
 */
package com.fenvoza.articletoweibo.ui;

import com.fenvoza.article.ArticleContent;
import com.fenvoza.articletoweibo.bl.HtmlToImgBL;
import com.fenvoza.articletoweibo.property.NeedLogin;
import com.fenvoza.contentcore.property.impl.FrontAppContextAddr;
import com.fenvoza.contentcore.template.Interactive;
import com.fenvoza.contentcore.template.types.InteractiveTemplate;
import com.fenvoza.contentcore.util.ContentUtil;
import com.fenvoza.contentcore.util.SiteUtil;
import com.fenvoza.contentcore.util.TemplateUtil;
import com.fenvoza.framework.Member;
import com.fenvoza.framework.UIFacade;
import com.fenvoza.framework.User;
import com.fenvoza.framework.annotation.Alias;
import com.fenvoza.framework.annotation.Priv;
import com.fenvoza.framework.collection.Mapx;
import com.fenvoza.framework.core.handler.ZAction;
import com.fenvoza.framework.i18n.Lang;
import com.fenvoza.framework.json.JSONObject;
import com.fenvoza.framework.template.AbstractExecuteContext;
import com.fenvoza.framework.utility.FileUtil;
import com.fenvoza.framework.utility.IOUtil;
import com.fenvoza.framework.utility.ObjectUtil;
import com.fenvoza.framework.utility.StringUtil;
import com.fenvoza.platform.code.YesOrNo;
import com.fenvoza.schema.ZCArticleBody;

import java.awt.Font;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class ArticleToImageUI extends UIFacade {

	/**
	 * Path relative to the site root; convertToImage writes into it, and downloadImage serves only
	 * files whose canonical path lies below it.
	 */
	private static final String IMAGE_DIR = "upload/front/_weibo_articleimg/";

	@Priv(login = false)
	@Alias("articletoimage/init")
	@Interactive("articletoweibo/template/articletoimage_init.template.html")
	public void init(ZAction za) {
		// A zero or missing SiteID or ArticleID ends the request without writing any response.
		long siteid = $L("SiteID");
		if (siteid == 0)
			return;
		long articleid = $L("ArticleID");
		if (articleid == 0)
			return;
		String needLogin = SiteUtil.getPropertyValue(siteid, NeedLogin.ID);
		// Login is demanded unless the site's NeedLogin property reads as No; the check uses
		// member login.
		if (!YesOrNo.isNo(needLogin) && !Member.isLogin()) {
			// The front-app base address is looked up with the back-end user's login state, and
			// the script alerts, then sends the browser to the member login page for this site.
			String fac = FrontAppContextAddr.getValue(siteid, User.isLogin());
			za.writeHTML(
					"<html><head><meta http-equiv=\"Content-Type\" content=\"text/html; charset=UTF-8\"></head><script type='text/javascript'>alert('您还没有登录');window.location='"
							+ fac + "member/login?SiteID=" + siteid + "';</script><body></body></html>");
			return;
		}
		ArticleContent article = new ArticleContent();
		article.loadWithID(articleid);
		String bodyText = article.getArticleBody();
		// Content is placed in the request for the template only when the body is non-empty.
		if (StringUtil.isNotEmpty(bodyText)) {
			Request.put("Content", bodyText);
		}
		InteractiveTemplate mit = new InteractiveTemplate();
		try {
			// Context for the site's "pc" output; the article's field map plus its computed Link
			// is exposed to the template as the Article variable.
			AbstractExecuteContext context = mit.getContext(siteid, "pc", false);
			Mapx<String, Object> mapx = article.getValues();
			mapx.put("Link", ContentUtil.getContentLink(article.getContentDAO(), context));
			context.addDataVariable("Article", mapx);
			TemplateUtil.invokeInteractiveTemplate(context, za);
		} catch (Exception e) {
			e.printStackTrace();
			za.writeHTML(e.getMessage());
		}
	}

	@Priv(login = false)
	@Alias("ArticleToImage/convertToImage")
	public void convertToImage(ZAction za) {
		long articleid = $L("ArticleID");
		JSONObject map = new JSONObject();
		if (articleid == 0) {
			map.put("status", 0);
			map.put("message", Lang.get("Common.InvalidID"));
			za.end(map.toString());
			return;
		}
		ArticleContent articleContent = new ArticleContent();
		articleContent.loadWithID(articleid);
		ZCArticleBody body = articleContent.getExtendDAO();
		String content = body.getBodyText();
		if (StringUtil.isEmpty(content)) {
			map.put("status", 0);
			map.put("message", Lang.get("Contentcore.ConetentCantEmpty"));
			za.end(map.toString());
			return;
		}
		// SiteID is checked only after the article has been loaded and its body found non-empty.
		long siteid = $L("SiteID");
		if (siteid == 0) {
			map.put("status", 0);
			map.put("message", Lang.get("Contentcore.SiteIDWrong"));
			za.end(map.toString());
			return;
		}
		// The name depends only on the article ID, so repeat conversions of article 42 each
		// overwrite 42.png.
		String fileName = articleid + ".png";
		try {
			String siteRoot = SiteUtil.getSiteRoot(siteid);
			String imagePath = FileUtil.normalizePath(siteRoot + IMAGE_DIR);
			File dirPath = new File(imagePath);
			if (!dirPath.exists()) {
				dirPath.mkdirs();
			}
			imagePath += fileName;
			// Renders at a fixed width of 650 with 13-point plain Dialog; try-with-resources
			// closes the file before success is reported.
			try (OutputStream os = new FileOutputStream(new File(imagePath))) {
				HtmlToImgBL.renderStr(content, "", 650, new Font("Dialog", Font.PLAIN, 13), os);
			}
			map.put("status", 1);
			map.put("ImagePath", IMAGE_DIR + fileName);
			map.put("message", Lang.get("Articletoweibo.Image.ConvertSuccess"));
			za.end(map.toString());
			return;
		} catch (Exception e) {
			e.printStackTrace();
		}
		map.put("status", 0);
		map.put("message", Lang.get("Articletoweibo.Image.ConvertFail"));
		za.end(map.toString());
	}

	@Priv(login = false)
	@Alias("ArticleToImage/download")
	public void downloadImage(ZAction za) {
		String path = $V("ImagePath");
		long siteid = $L("SiteID");
		if (siteid == 0){
			return;
		}
		if (ObjectUtil.empty(path)){
			return;
		}
		// Only files in the generated image folder of the site can be downloaded
		if (path.contains("..")) {
			return;
		}
		String siteRoot = SiteUtil.getSiteRoot(siteid);
		String absoluteImagePath = siteRoot + path;
		// The download name is the last path segment, e.g. "upload/front/_weibo_articleimg/42.png"
		// gives "42.png".
		String filename = path.substring(path.lastIndexOf("/") + 1);
		FileInputStream fis = null;
		try {
			// Both paths are canonicalised so links and redundant separators are resolved, and the
			// trailing separator keeps a sibling folder whose name merely starts with the image
			// folder's name from matching.
			String imageBase = new File(siteRoot + IMAGE_DIR).getCanonicalPath() + File.separator;
			if (!new File(absoluteImagePath).getCanonicalPath().startsWith(imageBase)) {
				return;
			}
			fis = new FileInputStream(absoluteImagePath);
			IOUtil.download(za.getRequest(), za.getResponse(), filename, fis);
		} catch (Exception e) {
			e.printStackTrace();
			// The message is HTML-encoded before being written into the page.
			za.writeHTML(StringUtil.htmlEncode(e.getMessage()));
		} finally {
			// Closes the input stream whether or not the download succeeded; a close failure is
			// only logged.
			try {
				if (fis != null)
					fis.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}
}
