package com.fenvoza.framework.template.exception;

/** Stand-in of the host CMS (not its real code): a failed template run. */
public class TemplateRuntimeException extends Exception {
	private static final long serialVersionUID = 1L;
}
