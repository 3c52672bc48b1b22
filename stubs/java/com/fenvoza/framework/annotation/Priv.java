package com.fenvoza.framework.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/** Stand-in of the host CMS (not its real code): a UI method's privilege; sign-in is not rebuilt, so it is not checked. */
@Retention(RetentionPolicy.RUNTIME)
public @interface Priv {
	boolean login() default true;
}
