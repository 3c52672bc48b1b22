package com.fenvoza.contentcore.property;

import com.fenvoza.framework.extend.AbstractExtendService;

/** Stand-in of the host CMS (not its real code): the registry of AbstractProperty items. */
public class PropertyService extends AbstractExtendService<AbstractProperty> {
}
