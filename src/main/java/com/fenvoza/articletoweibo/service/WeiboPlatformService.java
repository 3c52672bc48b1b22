/*
 * Gives a single shared lookup point, through findInstance, for the extend service typed on
 * IWeiboPlatform.
 */
package com.fenvoza.articletoweibo.service;

import com.fenvoza.articletoweibo.IWeiboPlatform;
import com.fenvoza.framework.extend.AbstractExtendService;

public class WeiboPlatformService extends AbstractExtendService<IWeiboPlatform> {
    public static WeiboPlatformService getInstance() {
        return findInstance(WeiboPlatformService.class);
    }
}
