/*
 * Record of one module's version: the function and platform it belongs to, its own version string
 * and an array of third-party versions. Instances are made through PlatformVerBuilder and expose
 * only getters, so ModuleVerManager keeps them as read-only entries grouped by function and
 * matched by platform.
 */
package com.q1.sdk.common.sdk;

import com.q1.sdk.common.constants.FunctionConstants;
import com.q1.sdk.common.constants.PlatformConstants;

/**
 * 渠道版本
 *
 */
public class ModuleVer {
    private FunctionConstants functionConstants;
    private PlatformConstants platformConstants;
    private String ver;              //自己版本
    private String[] thirdVer;       //第三方版本

    /**
     * A public no-argument constructor leaves every field null; only the builder's build fills
     * them.
     */
    public ModuleVer() {
    }

    public FunctionConstants getFunctionConstants() {
        return functionConstants;
    }

    public PlatformConstants getPlatformConstants() {
        return platformConstants;
    }

    public String getVer() {
        return ver;
    }

    public String[] getThirdVer() {
        return thirdVer;
    }

    @Override
    public String toString() {
        return "Item{" +
                "functionConstants=" + functionConstants +
                ", platformConstants=" + platformConstants +
                ", ver='" + ver + '\'' +
                ", thirdVer='" + thirdVer + '\'' +
                '}';
    }

    public static final class PlatformVerBuilder {
        private FunctionConstants functionConstants;
        private PlatformConstants platformConstants;
        private String ver;
        private String[] thirdVer;

        /**
         * Private, so callers start from aPlatformVer().
         */
        private PlatformVerBuilder() {
        }

        public static PlatformVerBuilder aPlatformVer() {
            return new PlatformVerBuilder();
        }

        public PlatformVerBuilder functionConstants(FunctionConstants functionConstants) {
            this.functionConstants = functionConstants;
            return this;
        }

        public PlatformVerBuilder platformConstants(PlatformConstants platformConstants) {
            this.platformConstants = platformConstants;
            return this;
        }

        public PlatformVerBuilder ver(String ver) {
            this.ver = ver;
            return this;
        }

        public PlatformVerBuilder thirdVer(String[] thirdVer) {
            this.thirdVer = thirdVer;
            return this;
        }

        /**
         * Copies the four builder values into a new ModuleVer. The thirdVer array is stored as the
         * same reference the builder received, so later edits to that array show through
         * getThirdVer.
         */
        public ModuleVer build() {
            ModuleVer ver1 = new ModuleVer();
            ver1.ver = this.ver;
            ver1.thirdVer = this.thirdVer;
            ver1.platformConstants = this.platformConstants;
            ver1.functionConstants = this.functionConstants;
            return ver1;
        }
    }
}
