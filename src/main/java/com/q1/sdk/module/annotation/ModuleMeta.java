/*
 * Carries one module's registration: its name, its implementing class, and whether one instance is
 * shared. Instances come from the nested builder, and the two static factories wrap it. The
 * two-argument factory leaves singleton false. QModuleApi.getModule matches on the name, creates
 * the class and caches it when singleton is true.
 */
package com.q1.sdk.module.annotation;

public class ModuleMeta {
    private boolean singleton;
    private String moduleName;
    private Class moduleClass;

    public static ModuleMeta builderModuleMeta(String moduleName, Class moduleClass) {
        return new ModuleMeta.ModuleMetaBuilder()
                .moduleClass(moduleClass)
                .moduleName(moduleName)
                .build();
    }

    public static ModuleMeta builderModuleMeta(String moduleName, Class moduleClass, boolean singleton) {
        return new ModuleMeta.ModuleMetaBuilder()
                .moduleClass(moduleClass)
                .moduleName(moduleName)
                .singleton(singleton)
                .build();
    }

    public boolean isSingleton() {
        return singleton;
    }

    /**
     * The class is returned cast to whatever type the caller expects, without any check.
     */
    public <C> Class<C> getModuleClass() {
        return moduleClass;
    }

    public String getModuleName() {
        return moduleName;
    }

    public static final class ModuleMetaBuilder {
        private boolean singleton;
        private String moduleName;
        private Class moduleClass;

        public ModuleMeta.ModuleMetaBuilder moduleClass(Class moduleClass) {
            this.moduleClass = moduleClass;
            return this;
        }

        public ModuleMeta.ModuleMetaBuilder moduleName(String moduleName) {
            this.moduleName = moduleName;
            return this;
        }

        public ModuleMeta.ModuleMetaBuilder singleton(boolean singleton) {
            this.singleton = singleton;
            return this;
        }

        /**
         * Copies the current builder fields into a new object, so further setter calls do not
         * affect metas already built.
         */
        public ModuleMeta build() {
            ModuleMeta moduleMeta = new ModuleMeta();
            moduleMeta.singleton = this.singleton;
            moduleMeta.moduleName = this.moduleName;
            moduleMeta.moduleClass = this.moduleClass;
            return moduleMeta;
        }
    }
}
