/*
 * Renders an HTML fragment to an image. renderStr decodes entities, optionally prepends a body
 * style built from a Font, and parses the string into a DOM with NekoHTML. renderHtml then lays
 * that DOM out with Flying Saucer at the given width, optionally writes the image to a stream, and
 * returns it.
 */
package com.fenvoza.articletoweibo.bl;

import java.awt.Font;
import java.awt.image.BufferedImage;
import java.io.OutputStream;
import java.io.StringReader;

import org.apache.commons.lang.StringEscapeUtils;
import org.apache.xerces.parsers.DOMParser;
import org.cyberneko.html.HTMLConfiguration;
import org.w3c.dom.Document;
import org.xhtmlrenderer.swing.Java2DRenderer;
import org.xhtmlrenderer.util.FSImageWriter;
import org.xml.sax.InputSource;

public class HtmlToImgBL {
	public static BufferedImage renderStr(String str, String baseUrl, int width, Font f, OutputStream os)
			throws Exception {
		HTMLConfiguration config = new HTMLConfiguration();

		config.setProperty("http://cyberneko.org/html/properties/names/elems", "lower");

		DOMParser parser = new DOMParser(config);
		// Entities are decoded before parsing, so escaped markup such as &lt;p&gt; is parsed as a
		// real tag.
		str = StringEscapeUtils.unescapeHtml(str);
		// A 14pt bold Font yields body {font-family: ...; font-size: 14px; font-weight: bold;}
		// placed ahead of the markup; a null Font leaves the string unchanged.
		if (f != null) {
			String fontStyle = "<style type='text/css'> body {";
			fontStyle += "font-family: " + f.getFamily() + ";";
			fontStyle += "font-size: " + f.getSize() + "px;";
			if (f.isItalic()) {
				fontStyle += "font-style: italic;";
			}
			if (f.isBold()) {
				fontStyle += "font-weight: bold;";
			}
			fontStyle += "}</style>";
			str = fontStyle + str;
		}
		parser.parse(new InputSource(new StringReader(str)));
		Document doc = parser.getDocument();
		return renderHtml(doc, baseUrl, width, os);
	}

	public static BufferedImage renderHtml(Document doc, String baseUrl, int width, OutputStream os) throws Exception {
		// A height of -1 lets the renderer size the image to the content.
		Java2DRenderer renderer = new Java2DRenderer(doc, width, -1);
		renderer.getSharedContext().setBaseURL(baseUrl);
		renderer.getSharedContext().getTextRenderer().setSmoothingThreshold(0.0F);

		// The image is written to os only when a stream is given; it is returned either way.
		if (os != null) {
			new FSImageWriter().write(renderer.getImage(), os);
		}
		return renderer.getImage();
	}
}
