package com.fenvoza.framework.extend;

/** Stand-in of the host CMS (not its real code): a failed extend action. */
public class ExtendException extends Exception {
	private static final long serialVersionUID = 1L;
}
