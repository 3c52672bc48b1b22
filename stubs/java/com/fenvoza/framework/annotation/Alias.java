package com.fenvoza.framework.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/** Stand-in of the host CMS (not its real code): the request path that calls a UI method. */
@Retention(RetentionPolicy.RUNTIME)
public @interface Alias {
	String value();
}
