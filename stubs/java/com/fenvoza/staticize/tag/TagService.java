package com.fenvoza.staticize.tag;

import com.fenvoza.framework.extend.AbstractExtendService;

/** Stand-in of the host CMS (not its real code): the registry of SimpleTag items. */
public class TagService extends AbstractExtendService<SimpleTag> {
}
