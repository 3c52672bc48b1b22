/*
 * Implements the cms:toimage template tag, which writes a link to the article-to-image page for
 * one article. The contentID attribute is required and defaults to the current article ID
 * expression. onTagStart emits the markup from getScriptTag only when the site property enables
 * the feature and contentID is non-zero.
 */
package com.fenvoza.articletoweibo.template;

import com.fenvoza.articletoweibo.ArticleToWeiboPlugin;
import com.fenvoza.articletoweibo.property.IsArticleToImageUsable;
import com.fenvoza.contentcore.util.SiteUtil;
import com.fenvoza.framework.expression.ExpressionException;
import com.fenvoza.framework.template.AbstractExecuteContext;
import com.fenvoza.framework.template.TagAttr;
import com.fenvoza.framework.template.exception.TemplateRuntimeException;
import com.fenvoza.platform.code.YesOrNo;
import com.fenvoza.staticize.tag.SimpleTag;

import java.util.ArrayList;
import java.util.List;

/**
 * 文章转图功能的标签实现
 */
public class ArticleToImageTag extends SimpleTag {
    /**
     * Filled from the contentID tag attribute; a value of 0 suppresses the link.
     */
    public long contentID;

    @Override
    public List<TagAttr> getTagAttrs() {
        List<TagAttr> list = new ArrayList<TagAttr>();
        // Required attribute whose default expression resolves to the article being rendered.
        list.add(new TagAttr("contentID", true, 7, "@{Contentcore.Template.ArticleID}"));
        return list;
    }

    public int onTagStart() throws TemplateRuntimeException, ExpressionException {
        long siteID = context.evalLong("Site.ID");
        // The feature switch is a per-site property, looked up by the site currently being
        // rendered.
        String allowToImage = SiteUtil.getPropertyValue(siteID, IsArticleToImageUsable.ID);
        if (!YesOrNo.isYes(allowToImage)) {
            // Every branch returns 0; only the written output differs.
            return 0;
        }
        if (contentID == 0) {
            return 0;
        }

        pageContext.getOut().write(getScriptTag(context, contentID));

        return 0;
    }

    /**
     * 获取完整标签代码
     */
    public static String getScriptTag(AbstractExecuteContext context, long contentID) {
        StringBuilder sb = new StringBuilder();
        // For example, FrontAppContext "/app/", site 3, catalog 5 and content 42 give
        // "/app/articletoimage/init?SiteID=3&CatalogID=5&ArticleID=42". The catalog comes from the
        // context, not from contentID.
        String fac = context.eval("FrontAppContext");
        sb.append("<a target='_blank' href='").append(fac).append("articletoimage/init?SiteID=")
                .append(context.eval("Site.ID")).append("&CatalogID=").append(context.eval("Article.CatalogID"))
                .append("&ArticleID=").append(contentID).append("' style='text-decoration: none;'>");
        // The label sits in a z:lang element so it is localized when the page is rendered.
        sb.append("<z:lang id='Articletoweibo.Button.ArticleToImage'>文章转图</z:lang></a>");
        return sb.toString();
    }

    @Override
    public String getExtendItemName() {
        return "@{Articletoweibo.ArticleToImage.TagName}";
    }

    @Override
    public String getDescription() {
        return "@{Articletoweibo.ArticleToImage.TagDescription}";
    }

    @Override
    public String getPluginID() {
        return ArticleToWeiboPlugin.ID;
    }

    @Override
    public String getPrefix() {
        return "cms";
    }

    @Override
    public String getTagName() {
        // Together with the "cms" prefix, this forms the tag's name in templates.
        return "toimage";
    }

    public long getContentID() {
        return contentID;
    }

    public void setContentID(long contentID) {
        this.contentID = contentID;
    }
}
