package com.fenvoza.platform.service;

import com.fenvoza.framework.extend.AbstractExtendService;
import com.fenvoza.platform.FixedCodeType;

/** Stand-in of the host CMS (not its real code): the registry of FixedCodeType items. */
public class CodeService extends AbstractExtendService<FixedCodeType> {
}
