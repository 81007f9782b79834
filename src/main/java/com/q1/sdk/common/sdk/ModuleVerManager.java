/*
 * Process-wide registry of module versions, grouped by function and then by platform. saveVer adds
 * an entry unless that function already has one for the same platform. The find methods look
 * entries up either by enum or by strings that FunctionConstants and PlatformConstants resolve,
 * and a miss returns an empty string or an empty array rather than null. The single instance is
 * created lazily through a holder class and, on creation, records the common module's own version
 * under SDK and Default.
 */
package com.q1.sdk.common.sdk;

import android.text.TextUtils;

import com.q1.common.util.ReflectionUtil;
import com.q1.sdk.common.constants.FunctionConstants;
import com.q1.sdk.common.constants.PlatformConstants;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 模块版本管理
 *
 */
public class ModuleVerManager {
    public static final String BUILD_CONFIG_NAME = "BuildConfig";
    /**
     * Each list holds at most one ModuleVer per platform, in the order the entries were saved.
     */
    private final Map<FunctionConstants, ArrayList<ModuleVer>> platformVerMap = new HashMap<>();

    /**
     * Reads the moduleVersion constant from the common module's BuildConfig by reflection; a null
     * or empty result skips registration and leaves the map empty.
     */
    private ModuleVerManager() {
        String ver = (String) ReflectionUtil.getConst("com.q1.sdk.common.BuildConfig", "moduleVersion");
        if (!TextUtils.isEmpty(ver)) {
            saveVer(FunctionConstants.SDK, PlatformConstants.Default, ver, new String[0]);
        }
    }

    public static ModuleVerManager getInstance() {
        return ModuleVerManagerHandler.MODULE_VER_MANAGER;
    }

    /**
     * First save wins: if the function's list already has an entry for this platform, the call
     * changes nothing, so a later version for the same pair is not stored. The put is needed for a
     * newly created list; for an existing list it stores the same list again.
     */
    public void saveVer(FunctionConstants function, PlatformConstants platform, String ver, String[] thirdVer) {
        ArrayList<ModuleVer> item = this.platformVerMap.get(function);
        if (item == null)
            item = new ArrayList<>();
        if (fundModule(item, platform) == null) {
            item.add(ModuleVer.PlatformVerBuilder.aPlatformVer()
                    .platformConstants(platform)
                    .functionConstants(function)
                    .ver(ver)
                    .thirdVer(thirdVer)
                    .build());
            this.platformVerMap.put(function, item);
        }
    }

    private ModuleVer fundModule(ArrayList<ModuleVer> item, PlatformConstants platform) {
        for (ModuleVer platformVer : item) {
            if (platformVer.getPlatformConstants() == platform) {
                return platformVer;
            }
        }
        return null;
    }

    /**
     * A function string that resolves to no FunctionConstants gives an empty string. The platform
     * string is passed to the enum lookup as resolved.
     */
    public String findVer(String fun, String platform) {
        FunctionConstants tag = FunctionConstants.findTagByFun(fun);
        PlatformConstants tag1 = PlatformConstants.platformTag2Platform(platform);
        if (tag == null) return "";
        return findVer(tag, tag1);
    }

    public String findVer(FunctionConstants function, PlatformConstants platform) {
        ArrayList<ModuleVer> item = this.platformVerMap.get(function);
        if (item == null)
            return "";
        ModuleVer moduleVer = fundModule(item, platform);
        if (moduleVer == null) {
            return "";
        }
        return moduleVer.getVer();
    }

    public String[] findThirdVer(String fun, String platform) {
        FunctionConstants tag = FunctionConstants.findTagByFun(fun);
        PlatformConstants tag1 = PlatformConstants.platformTag2Platform(platform);
        if (tag == null) return new String[0];
        return findThirdVer(tag, tag1);
    }

    public String[] findThirdVer(FunctionConstants function, PlatformConstants platform) {
        ArrayList<ModuleVer> item = this.platformVerMap.get(function);
        if (item == null)
            return new String[0];
        ModuleVer moduleVer = fundModule(item, platform);
        if (moduleVer == null) {
            return new String[0];
        }
        return moduleVer.getThirdVer();
    }

    public ArrayList<PlatformConstants> findFunPlatforms(FunctionConstants function) {
        ArrayList<PlatformConstants> platforms = new ArrayList<>();
        ArrayList<ModuleVer> item = this.platformVerMap.get(function);
        if (item != null) {
            for (ModuleVer ver : item) {
                platforms.add(ver.getPlatformConstants());
            }
        }
        return platforms;
    }

    /**
     * Holder class whose static field builds the manager the first time getInstance touches it.
     */
    private static final class ModuleVerManagerHandler {
        private static final ModuleVerManager MODULE_VER_MANAGER = new ModuleVerManager();
    }

}
