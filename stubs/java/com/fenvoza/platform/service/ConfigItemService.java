package com.fenvoza.platform.service;

import com.fenvoza.framework.extend.AbstractExtendService;
import com.fenvoza.platform.FixedConfigItem;

/** Stand-in of the host CMS (not its real code): the registry of FixedConfigItem items. */
public class ConfigItemService extends AbstractExtendService<FixedConfigItem> {
}
