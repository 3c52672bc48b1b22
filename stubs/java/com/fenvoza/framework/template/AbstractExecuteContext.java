package com.fenvoza.framework.template;

import java.util.HashMap;
import java.util.Map;

/** Stand-in of the host CMS (not its real code): a template's variables; eval("Name.Field") reads them. */
public abstract class AbstractExecuteContext {
	private final Map<String, Object> variables = new HashMap<String, Object>();

	public void addDataVariable(String name, Object value) {
		variables.put(name, value);
	}

	/** The value of "Name" or "Name.Field", null when there is none. */
	public String eval(String expression) {
		String[] parts = expression.split("\\.", 2);
		Object v = variables.get(parts[0]);
		if (v instanceof Map && parts.length > 1) {
			v = ((Map<?, ?>) v).get(parts[1]);
		}
		return v == null ? null : v.toString();
	}

	public long evalLong(String expression) {
		String v = eval(expression);
		return v == null ? 0 : Long.parseLong(v);
	}
}
