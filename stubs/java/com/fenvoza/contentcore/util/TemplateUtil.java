package com.fenvoza.contentcore.util;

import java.io.InputStream;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import com.fenvoza.contentcore.template.Interactive;
import com.fenvoza.framework.core.handler.ZAction;
import com.fenvoza.framework.i18n.Lang;
import com.fenvoza.framework.template.AbstractExecuteContext;
import com.fenvoza.framework.utility.IOUtil;

/** Stand-in of the host CMS (not its real code): renders the @Interactive template of the called method. */
public class TemplateUtil {
	/** Fills each ${Name.Field} from the context, else ${Name} from the request, and writes the page. */
	public static void invokeInteractiveTemplate(AbstractExecuteContext context, ZAction za) throws Exception {
		String file = za.method.getAnnotation(Interactive.class).value();
		String template;
		try (InputStream in = TemplateUtil.class.getClassLoader().getResourceAsStream(file)) {
			template = IOUtil.readText(in);
		}
		Matcher m = Pattern.compile("\\$\\{([\\w.]+)\\}").matcher(template);
		StringBuffer sb = new StringBuffer();
		while (m.find()) {
			String v = context.eval(m.group(1));
			if (v == null) {
				v = za.params.getString(m.group(1));
			}
			m.appendReplacement(sb, Matcher.quoteReplacement(v == null ? "" : v));
		}
		za.writeHTML(Lang.replace(m.appendTail(sb).toString()));
	}
}
