/*
 * Keeps one AdBaseConfig per PlatformConstants key in a HashMap and hands it back typed as
 * whatever subclass the caller asks for.
 */
package com.q1.sdk.ad.server.data;

import com.q1.sdk.common.config.FunctionConfig;
import com.q1.sdk.common.constants.PlatformConstants;

import java.util.HashMap;

/**
 * 广告功能数据
 * */
public class AdFunConfig implements FunctionConfig {

    private HashMap<PlatformConstants,AdBaseConfig> functionConfigs = new HashMap<>();

    public void addConfig(PlatformConstants platformConstants, AdBaseConfig adBaseConfig){

        // A second add for the same key replaces the earlier config.
        functionConfigs.put(platformConstants,adBaseConfig);
    }

    public <C extends AdBaseConfig> C getConfig(PlatformConstants platformConstants){
         // Returns null for an unknown key; the cast is unchecked, so a wrong target type fails
         // with ClassCastException at the caller's assignment.
         return (C) functionConfigs.get(platformConstants);
    }

    @Override
    public <AdFunConfig> AdFunConfig getFunData() {
        return (AdFunConfig) this;
    }


}
