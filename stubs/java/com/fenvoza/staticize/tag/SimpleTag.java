package com.fenvoza.staticize.tag;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.List;

import com.fenvoza.framework.expression.ExpressionException;
import com.fenvoza.framework.extend.IExtendItem;
import com.fenvoza.framework.template.AbstractExecuteContext;
import com.fenvoza.framework.template.TagAttr;
import com.fenvoza.framework.template.exception.TemplateRuntimeException;

/** Stand-in of the host CMS (not its real code): a template tag that writes to pageContext.getOut(). */
public abstract class SimpleTag implements IExtendItem {
	public static class PageContext {
		private final StringWriter text = new StringWriter();

		private final PrintWriter out = new PrintWriter(text);

		public PrintWriter getOut() {
			return out;
		}
	}

	protected AbstractExecuteContext context;

	protected PageContext pageContext;

	public abstract List<TagAttr> getTagAttrs();

	public abstract int onTagStart() throws TemplateRuntimeException, ExpressionException;

	public abstract String getDescription();

	public abstract String getPluginID();

	public abstract String getPrefix();

	public abstract String getTagName();

	public String getExtendItemID() {
		return getPrefix() + ":" + getTagName();
	}

	/** Runs the tag, its attributes set, in the context and returns what it wrote. */
	public String execute(AbstractExecuteContext context) throws Exception {
		this.context = context;
		this.pageContext = new PageContext();
		onTagStart();
		pageContext.out.flush();
		return pageContext.text.toString();
	}
}
