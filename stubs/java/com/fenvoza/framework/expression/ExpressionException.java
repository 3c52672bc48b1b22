package com.fenvoza.framework.expression;

/** Stand-in of the host CMS (not its real code): a failed template expression. */
public class ExpressionException extends Exception {
	private static final long serialVersionUID = 1L;
}
