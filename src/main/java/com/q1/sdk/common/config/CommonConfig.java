/*
 * Keeps SDK-wide settings in static fields: environment mode, the isEvade switch, channel code,
 * toast and forced-binding flags, log level and the per-module FunctionConfig map.
 * CommonConfigBuilder collects values, and its build() writes them straight into those statics and
 * returns an empty CommonConfig. BuilderConfig then gives that instance to RestartHelper and keeps
 * it as the current config. Settings therefore take effect at build(); until then getters return
 * the field defaults.
 */
package com.q1.sdk.common.config;

import android.content.Context;
import android.text.TextUtils;
import android.util.SparseArray;

import com.q1.common.Q1ContextWrapper;
import com.q1.sdk.common.R;
import com.q1.sdk.common.constants.ChannelType;
import com.q1.sdk.common.constants.FunctionConstants;
import com.q1.sdk.common.error.init.RestartHelper;

import java.io.File;
import java.io.FileInputStream;
import java.util.Properties;

/**
 * <pre>
 *     desc   : 公共配置类
 * </pre>
 */
public class CommonConfig {
  /**
   * 存储各个功能模块需要的配置
   */
  private static SparseArray<FunctionConfig> functionConfigs = new SparseArray<>();

  /**
   * Returns the live map, not a copy; after build() it is the builder's own SparseArray.
   */
  public static SparseArray<FunctionConfig> getFunctionConfigs() {
    return functionConfigs;
  }

  private static CommonConfig commonConfig;
  /**
   * 开发环境: 0 线上 1 审核 2 调试
   */
  private static int ENVIRONMENT;
  public static final int ENVIRONMENT_EA = 0;
  public static final int ENVIRONMENT_REVIEW = 1;
  public static final int ENVIRONMENT_DEBUG = 2;

  public static int getEnvironment() {
    return ENVIRONMENT;
  }

  public static void setEnvironment(int environment) {
    ENVIRONMENT = environment;
  }

  public static boolean isDebug() {
    return ENVIRONMENT == ENVIRONMENT_DEBUG;
  }

  public static boolean isReview() {
    return ENVIRONMENT == ENVIRONMENT_REVIEW;
  }

  /**
   * 是否启用Q1的测试环境
   */
  public static boolean isQ1Environment = true;

  /**
   * SDK测试环境
   */
  public static void openDebug() {
    // All three mode switches set isQ1Environment to false; only its initial value is true.
    isQ1Environment = false;
    ENVIRONMENT = ENVIRONMENT_DEBUG;

  }

  /**
   * 用户环境
   */
  public static void closeDebug() {
    isQ1Environment = false;
    ENVIRONMENT = ENVIRONMENT_EA;
  }

  /**
   * SDK预发布环境
   */
  public static void openReview() {
    isQ1Environment = false;
    ENVIRONMENT = ENVIRONMENT_REVIEW;
  }

  /**
   * 是否反抓包
   */
  private static boolean isEvade = true;

  public static boolean isEvade() {
    return isEvade;
  }

  public static void setEvade(boolean evade) {
    isEvade = evade;
  }

  /**
   * Pass the result of build(); the static settings were already applied there, so this only
   * records the instance and hands it to RestartHelper.
   */
  public static void BuilderConfig(CommonConfig commonConfig) {
    RestartHelper.getInstance().saveCommonConfig(commonConfig);
    CommonConfig.commonConfig = commonConfig;
  }

  public static CommonConfig getCommonConfig() {
    return commonConfig;
  }

  //是否强制填写证件信息
  private static boolean canForceBinding;
  //渠道编号
  private static int sChannelType = -1;
  //是否弹出Toast
  private static boolean needShowToast = true;
  //日志级别
  private static int logLevel = 1;

  private static Properties logProperties;

  public static int getChannelType() {
    // -1 marks the code as unresolved; once set, here or by setChannelType, it is returned as is.
    if (sChannelType != -1) return sChannelType;
    // The first unresolved call needs a non-null context from Q1ContextWrapper to read the
    // resource.
    String channelType = Q1ContextWrapper.getContext().getResources().getString(R.string.q1_channel_type);
    // An empty resource falls back to the default channel code; any other text must be an integer
    // or parseInt throws NumberFormatException.
    if (TextUtils.isEmpty(channelType)) {
      sChannelType = ChannelType.CHANNEL_DEFAULT.getChanelCode();
    } else {
      sChannelType = Integer.parseInt(channelType);
    }
    return sChannelType;
  }

  public static void setChannelType(int channelType) {
    sChannelType = channelType;
  }

  public static boolean isCanForceBinding() {
    return canForceBinding;
  }

  public static boolean isNeedShowToast() {
    return needShowToast;
  }


  public static int getLogLevel() {
    return logLevel;
  }

  private CommonConfig() {
  }

  public static final class CommonConfigBuilder {
    //是否强制绑定
    private boolean canForceBinding;
    //是否需要Toast
    private boolean needShowToast;
    //渠道类型
    private int channelType;

    private int logLevel;
    /**
     * 保存各个功能模块需要的配置
     */
    private final SparseArray<FunctionConfig> functionConfigs = new SparseArray<>();

    /**
     * 添加各个功能模块的功能配置
     */
    public CommonConfigBuilder addFunctionConfig(FunctionConstants functionCode, FunctionConfig functionConfig) {
      // Keyed by the function's numeric code; a second config for the same code replaces the
      // first.
      functionConfigs.put(functionCode.getFunctionCode(), functionConfig);
      return this;
    }

    public CommonConfigBuilder canForceBinding(boolean canForceBinding) {
      this.canForceBinding = canForceBinding;
      return this;
    }

    public CommonConfigBuilder needShowToast(boolean needShowToast) {
      this.needShowToast = needShowToast;
      return this;
    }

    public CommonConfigBuilder channelType(int channelType) {
      this.channelType = channelType;
      return this;
    }

    /**
     * SDK层日志级别
     */
    public CommonConfigBuilder logLevel(int level) {
      logLevel = level;
      return this;
    }

    /**
     * Writes the collected settings into CommonConfig's static fields immediately; the returned
     * object holds no state of its own.
     */
    public CommonConfig build() {
      CommonConfig config = new CommonConfig();
      // The builder's channelType starts at 0; a value equal to the default channel code leaves
      // sChannelType untouched, so getChannelType can still resolve it from resources.
      if (channelType != ChannelType.CHANNEL_DEFAULT.getChanelCode()) {
        setChannelType(channelType);
      }
      CommonConfig.functionConfigs = this.functionConfigs;
      CommonConfig.canForceBinding = this.canForceBinding;
      // The builder's flags start false, so toasts turn off unless needShowToast(true) was called,
      // though the static field starts true.
      CommonConfig.needShowToast = this.needShowToast;
      // Resolves to the builder's private getLogLevel below, which consults debug mode and the
      // properties file.
      CommonConfig.logLevel = getLogLevel();
      return config;
    }

    private int getLogLevel() {
      // The debug environment yields level 1 (1 << 0) without reading the file.
      if (isDebug()) return 1 << 0;
      // Loaded once and cached in the static logProperties for later builds.
      if (logProperties == null) {
        logProperties = new Properties();
        Context context = Q1ContextWrapper.getContext();
        try {
          File file = new File(context.getExternalCacheDir(), "q1sdk.properties");
          FileInputStream fis = new FileInputStream(file);
          logProperties.load(fis);
        } catch (Exception e) {
          logProperties = new Properties();
        }
      }
      // The default is 1024 when the key is absent; a non-numeric value makes parseInt throw out
      // of build().
      int level = Integer.parseInt(logProperties.getProperty("q1sdk_log_level", "1024"));
      return level;
    }
  }
}
