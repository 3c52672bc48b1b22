package com.fenvoza.framework.extend.action;

import java.io.IOException;
import java.io.InputStream;

import com.fenvoza.framework.i18n.Lang;
import com.fenvoza.framework.utility.IOUtil;

/** Stand-in of the host CMS (not its real code): the page an extend action adds to; include writes a resource file of the plug-in. */
public class ZhtmlContext {
	private final StringBuilder out = new StringBuilder();

	public void include(String file) {
		try (InputStream in = ZhtmlContext.class.getClassLoader().getResourceAsStream(file)) {
			out.append(Lang.replace(IOUtil.readText(in)));
		} catch (IOException | NullPointerException e) {
			throw new RuntimeException("cannot include " + file, e);
		}
	}

	public String getOut() {
		return out.toString();
	}
}
