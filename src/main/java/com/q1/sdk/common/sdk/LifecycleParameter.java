/*
 * Carries the arguments of one lifecycle dispatch in a single object, so one dispatch path can
 * serve callbacks with different signatures. Instances come only from LifecycleParameterBuilder,
 * whose build copies all eight fields into a new object. Fields never set keep Java defaults: null
 * for objects, 0 for the two codes and false for hasFocus. There are no setters, so a built
 * parameter cannot be changed through this class.
 */
package com.q1.sdk.common.sdk;

import android.app.Application;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import com.q1.sdk.common.config.CommonConfig;

/**
 * 生命周期分发的参数
 *
 */
public class LifecycleParameter {
    /**
     * The getters return these fields exactly as the builder passed them, with no checks or
     * conversion.
     */
    private CommonConfig config;
    private Application application;
    private int requestCode;
    private int resultCode;
    private Intent data;
    private boolean hasFocus;
    private Bundle savedInstanceState;
    private Configuration configuration;

    /**
     * Private so that the builder is the only way to create an instance.
     */
    private LifecycleParameter() {
    }

    public Configuration getConfiguration() {
        return configuration;
    }

    public CommonConfig getConfig() {
        return config;
    }

    public Application getApplication() {
        return application;
    }

    public int getRequestCode() {
        return requestCode;
    }

    public int getResultCode() {
        return resultCode;
    }

    public Intent getData() {
        return data;
    }

    public boolean isHasFocus() {
        return hasFocus;
    }

    public Bundle getSavedInstanceState() {
        return savedInstanceState;
    }

    /**
     * Mutable builder in which each setter stores its value and returns the same builder for
     * chaining. Values persist after build, so reusing one builder for a second event carries over
     * fields from the first unless they are set again.
     */
    public static final class LifecycleParameterBuilder {
        private CommonConfig config;
        private Application application;
        private int requestCode;
        private int resultCode;
        private Intent data;
        private boolean hasFocus;
        private Bundle savedInstanceState;
        private Configuration configuration;

        public LifecycleParameterBuilder() {
        }

        public LifecycleParameterBuilder config(CommonConfig config) {
            this.config = config;
            return this;
        }

        public LifecycleParameterBuilder application(Application application) {
            this.application = application;
            return this;
        }

        public LifecycleParameterBuilder requestCode(int requestCode) {
            this.requestCode = requestCode;
            return this;
        }

        public LifecycleParameterBuilder resultCode(int resultCode) {
            this.resultCode = resultCode;
            return this;
        }

        public LifecycleParameterBuilder data(Intent data) {
            this.data = data;
            return this;
        }

        public LifecycleParameterBuilder hasFocus(boolean hasFocus) {
            this.hasFocus = hasFocus;
            return this;
        }

        public LifecycleParameterBuilder savedInstanceState(Bundle savedInstanceState) {
            this.savedInstanceState = savedInstanceState;
            return this;
        }

        public LifecycleParameterBuilder configuration(Configuration configuration) {
            this.configuration = configuration;
            return this;
        }

        /**
         * Creates a fresh parameter on each call, so objects already built are not affected by
         * later setter calls on this builder.
         */
        public LifecycleParameter build() {
            LifecycleParameter parameter = new LifecycleParameter();
            parameter.config = this.config;
            parameter.hasFocus = this.hasFocus;
            parameter.data = this.data;
            parameter.requestCode = this.requestCode;
            parameter.resultCode = this.resultCode;
            parameter.application = this.application;
            parameter.savedInstanceState = this.savedInstanceState;
            parameter.configuration = this.configuration;
            return parameter;
        }
    }
}
