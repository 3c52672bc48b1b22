package com.fenvoza.contentcore.template;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/** Stand-in of the host CMS (not its real code): names the template a UI method renders. */
@Retention(RetentionPolicy.RUNTIME)
public @interface Interactive {
	String value();
}
