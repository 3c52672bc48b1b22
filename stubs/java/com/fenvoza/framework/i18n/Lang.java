package com.fenvoza.framework.i18n;

import java.io.InputStreamReader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Enumeration;
import java.util.Properties;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** Stand-in of the host CMS (not its real code): texts from every lang/zh-cn.properties on the classpath, else the key. */
public class Lang {
	private static Properties texts;

	public static synchronized String get(String key) {
		if (texts == null) {
			texts = new Properties();
			try {
				Enumeration<URL> files = Lang.class.getClassLoader().getResources("lang/zh-cn.properties");
				while (files.hasMoreElements()) {
					try (InputStreamReader r = new InputStreamReader(files.nextElement().openStream(), StandardCharsets.UTF_8)) {
						texts.load(r);
					}
				}
			} catch (Exception e) {
				throw new RuntimeException(e);
			}
		}
		return texts.getProperty(key, key);
	}

	/** Replaces each "@{key}" name with its text. */
	public static String replace(String s) {
		Matcher m = Pattern.compile("@\\{([\\w.]+)\\}").matcher(s);
		StringBuffer sb = new StringBuffer();
		while (m.find()) {
			m.appendReplacement(sb, Matcher.quoteReplacement(get(m.group(1))));
		}
		return m.appendTail(sb).toString();
	}
}
