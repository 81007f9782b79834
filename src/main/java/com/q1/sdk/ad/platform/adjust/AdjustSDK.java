/*
 * Connects the host SDK's ad-tracking interface to the Adjust SDK. appInit reads resource flags
 * and the Adjust entry of the ad function config, then initAdjust builds an AdjustConfig with
 * callbacks and either starts Adjust at once or holds the start until a google_dma consent sharing
 * result arrives. After that, tracking, deeplink, identifier and global-parameter calls are turned
 * into Adjust objects and calls. Almost all of them first pass the inherited checkInitFail guard.
 * Static fields keep the built config and whether initSdk ran, so the deferred start and
 * restartAdjust see the same state. Results flow back through the configured OnAdjustListener, the
 * addListener listener and per-call listeners.
 */
package com.q1.sdk.ad.platform.adjust;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustAdRevenue;
import com.adjust.sdk.AdjustConfig;
import com.adjust.sdk.AdjustDeeplink;
import com.adjust.sdk.AdjustEvent;
import com.adjust.sdk.AdjustEventFailure;
import com.adjust.sdk.AdjustEventSuccess;
import com.adjust.sdk.AdjustLinkResolution;
import com.adjust.sdk.AdjustSessionFailure;
import com.adjust.sdk.AdjustSessionSuccess;
import com.adjust.sdk.OnAttributionReadListener;
import com.adjust.sdk.OnDeferredDeeplinkResponseListener;
import com.adjust.sdk.OnEventTrackingFailedListener;
import com.adjust.sdk.OnEventTrackingSucceededListener;
import com.adjust.sdk.OnSessionTrackingFailedListener;
import com.adjust.sdk.OnSessionTrackingSucceededListener;
import com.adjust.sdk.oaid.AdjustOaid;
import com.q1.common.Q1ContextWrapper;
import com.q1.common.androidx.lifecycle.Observer;
import com.q1.common.util.GsonUtils;
import com.q1.common.util.ResUtils;
import com.q1.sdk.ad.server.AdPlatformFunIpm;
import com.q1.sdk.ad.server.callback.AdjustLinkResolutionListener;
import com.q1.sdk.ad.server.callback.OnAdidReadListener;
import com.q1.sdk.ad.server.callback.OnAdjustListener;
import com.q1.sdk.ad.server.callback.OnAmazonAdIdReadListener;
import com.q1.sdk.ad.server.callback.OnAttributionChangedListener;
import com.q1.sdk.ad.server.callback.OnGoogleAdIdReadListener;
import com.q1.sdk.ad.server.callback.OnIsEnabledListener;
import com.q1.sdk.ad.server.callback.OnLastDeeplinkReadListener;
import com.q1.sdk.ad.server.callback.OnSdkVersionReadListener;
import com.q1.sdk.ad.server.data.AdConfig;
import com.q1.sdk.ad.server.data.AdFunConfig;
import com.q1.sdk.ad.server.data.AdParams;
import com.q1.sdk.ad.server.data.AdjustAttribution;
import com.q1.sdk.ad.server.data.AdjustConfigData;
import com.q1.sdk.ad.server.data.AdjustThirdPartySharing;
import com.q1.sdk.ad.server.data.AdjustV5UrlStrategy;
import com.q1.sdk.ad.server.data.BaseParams;
import com.q1.sdk.ad.server.ext.AdjustExt;
import com.q1.sdk.cmp.server.data.UmpDma;
import com.q1.sdk.common.config.AppParameter;
import com.q1.sdk.common.config.CommonConfig;
import com.q1.sdk.common.config.FunctionConfig;
import com.q1.sdk.common.constants.FunctionConstants;
import com.q1.sdk.common.constants.PlatformConstants;
import com.q1.sdk.common.livedata.BusForeverConstant;
import com.q1.sdk.common.livedata.LiveDataBus;
import com.q1.sdk.common.sdk.dynamic.DynamicApi;
import com.q1.sdk.common.sdk.dynamic.ExpandCallback;
import com.q1.sdk.common.sdk.dynamic.ExpandData;
import com.q1.sdk.common.utils.MetaUtils;
import com.q1.sdk.common.utils.TypeCastUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

/**
 * Extends the platform base for the shared tracking calls and implements AdjustExt for Adjust-only
 * calls. Most public methods pass a descriptive log message to the inherited checkInitFail and
 * return early when it reports true, so nothing reaches Adjust on that path.
 */
public class AdjustSDK extends AdPlatformFunIpm implements AdjustExt {

    /**
     * Static so the config built by initAdjust outlives the call and can be handed to initSdk
     * later from trackThirdPartySharing when the start is deferred. A later initAdjust that gets
     * no config data also reuses it.
     */
    private static AdjustConfig adjustConfig;
    /**
     * True when the Q1_BC_ADJUST_WAIT_CMP_TO_INIT resource equals "1". In that case initAdjust
     * skips initSdk, and the first google_dma sharing result starts Adjust.
     */
    private static boolean waitCmpToInit;
    /**
     * Set to true right after each initSdk call. Only the deferred path in trackThirdPartySharing
     * reads it, to avoid a second start. initAdjust's non-waiting path ignores it.
     */
    private static boolean hasInitAdjust;

    /**
     * Taken from AdjustConfigData in initAdjust. It receives attribution changes, event and
     * session outcomes, deferred deeplinks and incoming intent data. Every use checks it for null.
     */
    private OnAdjustListener listener;
    /**
     * Set by addListener. It gets attribution-change callbacks only.
     */
    private OnAttributionChangedListener changedListener;
    /**
     * Assigned in appInit before initAdjust runs, because adjustAppToken and adjustOpenOaid read
     * resources through it. getGoogleAdId and getAmazonAdId also pass it to Adjust.
     */
    private Context mContext;
    /**
     * Holds the key set of the last non-empty map given to registerSuperProperties,
     * addGlobalCallbackParameter or addGlobalPartnerParameter, and each of those calls replaces
     * it. clearSuperProperties removes these keys. As a keySet view, it follows later changes to
     * the caller's map.
     */
    private Set<String> mKeys;
    // 最近一次获取到的adjust归因信息
    private AdjustAttribution adjustAttribution;

    /**
     * Resource flags are compared to these values with Objects.equals. Any other value, or a
     * missing resource, counts as off.
     */
    public final static String Q1_BC_ADJUST_WAIT_CMP_TO_INIT_ONE = "1";
    /**
     * A value of "1" selects the Adjust sandbox environment; anything else selects production.
     */
    public final static String Q1_BC_ADJUST_ENVIRONMENT_ONE = "1";
    //推送UUID
    public final static String Q1_BC_ADJUST_UUID_CALLBACK_ONE = "1";
    //卸载重装
    public final static String Q1_BC_ADJUST_INSTALL_STATE="1";
    /**
     * Turns on forwarding of CMP (UmpDma) results into Adjust, through the observer set up in
     * appInit.
     */
    public final static String Q1_BC_ADJUST_WAIT_CMP_ONE="1";


    /**
     * Registers the consent and push-token observers, decides whether startup waits for consent,
     * then hands the Adjust config data to initAdjust. Both observers use observeForever, so they
     * stay registered and are added again if appInit runs again.
     */
    @Override
    public void appInit(CommonConfig config, Application context) {
      String ifToInit = ResUtils.getStringValue(context, "Q1_BC_ADJUST_WAIT_CMP");
      String ifWaitCmpToInit = ResUtils.getStringValue(context, "Q1_BC_ADJUST_WAIT_CMP_TO_INIT");
      // With this flag on, every UmpDma posted on the CMP bus becomes google_dma sharing options
      // through sendDmaToAdjustSdk. That same path performs the deferred start when waitCmpToInit
      // is true. If only the wait flag is set, Adjust starts only once some caller passes a
      // google_dma result to trackThirdPartySharing.
      if(Objects.equals(ifToInit,Q1_BC_ADJUST_WAIT_CMP_ONE)){
        SDKLogger.d("设置监听等待ump结果");
        LiveDataBus.get().with(BusForeverConstant.CMP.DATA,UmpDma.class).observeForever(new Observer<UmpDma>() {
          @Override
          public void onChanged(UmpDma umpDma) {
            sendDmaToAdjustSdk(umpDma);
          }
        });
      }

      waitCmpToInit = Objects.equals(ifWaitCmpToInit,Q1_BC_ADJUST_WAIT_CMP_TO_INIT_ONE);
      // The install-state flag is read again on each token delivery, not once. The token goes
      // straight to Adjust without the checkInitFail guard that setPushToken applies.
      LiveDataBus.get().with(BusForeverConstant.PUSH.PUSH_TOKEN,String.class).observeForever(new Observer<String>() {
        @Override
        public void onChanged(String pushToken) {
          SDKLogger.d("收到firebase token通知");
          //判断是否配置了Q1_BC_ADJUST_INSTALL_STATE，开启重装功能
          String ifOpenInstall = ResUtils.getStringValue(context, "Q1_BC_ADJUST_INSTALL_STATE");
          if (Objects.equals(Q1_BC_ADJUST_INSTALL_STATE,ifOpenInstall)){
            SDKLogger.d("开启卸载重装功能");
            com.adjust.sdk.Adjust.setPushToken(pushToken,Q1ContextWrapper.getContext());
          }
        }
      });


        // Config data is extracted only when the ad function entry is an AdFunConfig. Otherwise
        // null goes to initAdjust, which then builds a default AdjustConfig without the optional
        // settings or the OnAdjustListener.
        FunctionConfig configData = CommonConfig.getFunctionConfigs().get(FunctionConstants.AD.getFunctionCode());
        AdjustConfigData adjustConfigData = null;
        if(configData instanceof AdFunConfig){
            adjustConfigData = (AdjustConfigData) ((AdFunConfig) configData.getFunData()).getConfig(PlatformConstants.Adjust);
        }
        // Must come before initAdjust, which reads the app token and the OAID flag through
        // mContext.
        mContext = context;
        initAdjust(adjustConfigData, context);

    }

  /**
   * Builds the static AdjustConfig, attaches the Adjust callbacks and, unless waiting for consent,
   * starts Adjust. appInit calls it first, and restartAdjust calls it again with new data.
   */
  private void initAdjust(AdjustConfigData adjustConfigData, Context context) {
    AdConfig adConfig = new AdConfig();
    // With an empty token the method marks init as failed and returns before any config, listener
    // or global parameter is set. adjustConfig and hasInitAdjust keep their earlier values.
    String adjustAppToken = adjustAppToken();
    if(TextUtils.isEmpty(adjustAppToken)){
      setInitFail();
      SDKLogger.e("初始化失败:"+ "Q1_BC_ADJUST_APP_TOKEN未配置");
      return;
    }
    // A resource value of "1" starts the OAID read before the config is built. doNotReadOaid is
    // the matching opt-out.
    if(Objects.equals(adjustOpenOaid(),"1")){
      SDKLogger.d("开启adjust的oiad功能");
      AdjustOaid.readOaid(context);
    }
    adConfig.appToken = adjustAppToken;

    // For example, "1" gives ENVIRONMENT_SANDBOX, while "0", "" or a missing resource give
    // ENVIRONMENT_PRODUCTION.
    String environment =  ResUtils.getStringValue(context, "Q1_BC_ADJUST_ENVIRONMENT");
    if (Objects.equals(environment,Q1_BC_ADJUST_ENVIRONMENT_ONE)){
      environment = AdjustConfig.ENVIRONMENT_SANDBOX;
    }else{
      environment = AdjustConfig.ENVIRONMENT_PRODUCTION;
    }

    // Each optional setting below is applied only when present. Strings must be non-empty, flags
    // true, the deduplication size above zero (0 leaves Adjust's default) and the URL strategy
    // non-null.
    if (adjustConfigData != null) {
      adjustConfig = new AdjustConfig(context, adConfig.appToken,
          environment, adjustConfigData.isAllowSuppressLogLevel());

      SDKLogger.d("adjust 属性配置 ："+adjustConfigData.toString());

      // Overwrites the field with whatever the data holds, so a restart whose data carries no
      // listener sets it to null, and later callbacks go nowhere.
      listener = adjustConfigData.getListener();

      // adjust 属性配置
      SDKLogger.d("adjust 属性配置 setLogLevel:"+adjustConfigData.getLogLevel());
      // The local log level value is mapped through DataUtils before Adjust receives it.
      adjustConfig.setLogLevel(DataUtils.logLevelLocal2Adjust(adjustConfigData.getLogLevel()));
      if (!TextUtils.isEmpty(adjustConfigData.getExternalDeviceId())) {
        SDKLogger.d("adjust 属性配置 setExternalDeviceId:"+adjustConfigData.getExternalDeviceId());
        adjustConfig.setExternalDeviceId(adjustConfigData.getExternalDeviceId());
      }
      if (!TextUtils.isEmpty(adjustConfigData.getDefaultTracker())) {
        SDKLogger.d("adjust 属性配置 setDefaultTracker:"+adjustConfigData.getDefaultTracker());
        adjustConfig.setDefaultTracker(adjustConfigData.getDefaultTracker());
      }
      if (adjustConfigData.isCostDataInAttribution()) {
        SDKLogger.d("adjust 属性配置 enableCostDataInAttribution:"+adjustConfigData.isCostDataInAttribution());
        adjustConfig.enableCostDataInAttribution();
      }
      if(adjustConfigData.isSendInBackground()) {
        SDKLogger.d("adjust 属性配置 enableSendingInBackground:"+adjustConfigData.isSendInBackground());
        adjustConfig.enableSendingInBackground();
      }
      if (adjustConfigData.isPreinstallTrackingEnabled()) {
        SDKLogger.d("adjust 属性配置 enablePreinstallTracking:"+adjustConfigData.isPreinstallTrackingEnabled());
        adjustConfig.enablePreinstallTracking();
      }
      if (!TextUtils.isEmpty(adjustConfigData.getProcessName())){
        SDKLogger.d("adjust 属性配置 setProcessName:"+adjustConfigData.getProcessName());
        adjustConfig.setProcessName(adjustConfigData.getProcessName());
      }
      if (adjustConfigData.getEventDeduplicationIdsMaxSize() > 0){
        SDKLogger.d("adjust 属性配置 setEventDeduplicationIdsMaxSize:"+adjustConfigData.getEventDeduplicationIdsMaxSize());
        adjustConfig.setEventDeduplicationIdsMaxSize(adjustConfigData.getEventDeduplicationIdsMaxSize());
      }
      if (adjustConfigData.getAdjustV5UrlStrategy() != null){
        AdjustV5UrlStrategy adjustV5UrlStrategy = adjustConfigData.getAdjustV5UrlStrategy();
        SDKLogger.d("adjust 属性配置 setUrlStrategy:"+ GsonUtils.toJson(adjustV5UrlStrategy));
        adjustConfig.setUrlStrategy(
                adjustV5UrlStrategy.getUrlStrategyDomains(),
                adjustV5UrlStrategy.isUseSubdomains(),
                adjustV5UrlStrategy.isDataResidency()
        );
      }
      if (adjustConfigData.isCoppaCompliance()){
        SDKLogger.d("adjust 属性配置 enableCoppaCompliance:"+adjustConfigData.isCoppaCompliance());
        adjustConfig.enableCoppaCompliance();
      }
      if (adjustConfigData.isPlayStoreKidsCompliance()){
        SDKLogger.d("adjust 属性配置 enablePlayStoreKidsCompliance:"+adjustConfigData.isPlayStoreKidsCompliance());
        adjustConfig.enablePlayStoreKidsCompliance();
      }
      //初始化时需要配置的全局参数
      if(adjustConfigData.getProperties() != null){
        SDKLogger.d("adjust 属性配置 addGlobalCallbackParameter:"+adjustConfigData.getProperties());
        registerSuperProperties(getPlatform(),adjustConfigData.getProperties());
      }
      if(adjustConfigData.getGlobalCallbackParameters() != null){
        SDKLogger.d("adjust 属性配置 addGlobalCallbackParameter:"+adjustConfigData.getGlobalCallbackParameters());
        addGlobalCallbackParameter(adjustConfigData.getGlobalCallbackParameters());
      }
      if(adjustConfigData.getGlobalPartnerParameters() != null){
        SDKLogger.d("adjust 属性配置 addGlobalCallbackParameter:"+adjustConfigData.getGlobalPartnerParameters());
        addGlobalPartnerParameter(adjustConfigData.getGlobalPartnerParameters());
      }
    }
    // A default is built only when no config exists yet. When initAdjust runs again without data,
    // the config from an earlier run is reused with its old settings, and the listeners below are
    // set on it again.
    if(adjustConfig==null){
      adjustConfig = new AdjustConfig(context, adConfig.appToken,
          environment,false);
    }

    //Facebook MIR
    String Q1_BC_ADJUST_META_APP_ID = ResUtils.getStringValue(context, "Q1_BC_ADJUST_META_APP_ID");
    // The Meta app id goes onto whichever config was chosen above, whether or not config data was
    // given.
    if (!TextUtils.isEmpty(Q1_BC_ADJUST_META_APP_ID)) {
      SDKLogger.d("设置Facebook MIR:"+ Q1_BC_ADJUST_META_APP_ID);
      adjustConfig.setFbAppId(Q1_BC_ADJUST_META_APP_ID);
    }
    //设置uuid、应用版本号、sdk版本号和系统全局参数
    com.adjust.sdk.Adjust.addGlobalCallbackParameter("UUID", AppParameter.uuid());
    // These four fixed parameters are added on every initAdjust run, after any parameters from
    // config data.
    com.adjust.sdk.Adjust.addGlobalCallbackParameter("app_version",AppParameter.getAppVerName());
    com.adjust.sdk.Adjust.addGlobalCallbackParameter("sdkver",AppParameter.getVersion());
    com.adjust.sdk.Adjust.addGlobalCallbackParameter("OS","Android");

    // DataUtils.adjust2Native is called separately for the cache and for each listener. The cached
    // value is what getAttribution() later returns.
    adjustConfig.setOnAttributionChangedListener(new com.adjust.sdk.OnAttributionChangedListener() {
      @Override
      public void onAttributionChanged(com.adjust.sdk.AdjustAttribution attribution) {
        adjustAttribution = DataUtils.adjust2Native(attribution);
        if (changedListener != null) {
          changedListener.onAttributionChanged(DataUtils.adjust2Native(attribution));
        }
        if (listener != null) {
          listener.onAttributionChanged(DataUtils.adjust2Native(attribution));
        }
      }
    });
    // Event and session outcomes are logged here whether or not a listener is set. The listener
    // gets only converted objects.
    adjustConfig.setOnEventTrackingSucceededListener(new OnEventTrackingSucceededListener() {
      @Override
      public void onEventTrackingSucceeded(AdjustEventSuccess adjustEventSuccess) {
        if(listener != null) {
          listener.onFinishedEventTrackingSucceeded(DataUtils.adjust2Native(adjustEventSuccess));
        }
        String eventToken = adjustEventSuccess.eventToken;
        SDKLogger.d("onFinishedEventTrackingSucceeded:"+eventToken+":"+ "success");
      }
    });
    adjustConfig.setOnEventTrackingFailedListener(new OnEventTrackingFailedListener() {
      @Override
      public void onEventTrackingFailed(AdjustEventFailure adjustEventFailure) {
        if(listener != null){
          listener.onFinishedEventTrackingFailed(DataUtils.adjust2Native(adjustEventFailure));
        }
        String eventToken = adjustEventFailure.eventToken;
        SDKLogger.i("onFinishedEventTrackingFailed:"+eventToken+":"+ "fail:"+adjustEventFailure.message);
      }

    });
    adjustConfig.setOnSessionTrackingSucceededListener(new OnSessionTrackingSucceededListener() {
      @Override
      public void onSessionTrackingSucceeded(AdjustSessionSuccess adjustSessionSuccess) {
        if(listener != null){
          listener.onFinishedSessionTrackingSucceeded(DataUtils.adjust2Native(adjustSessionSuccess));
        }
        SDKLogger.d("onFinishedSessionTrackingSucceeded:"+adjustSessionSuccess.toString()+":"+ "success:"+adjustSessionSuccess.message);
      }
    });
    adjustConfig.setOnSessionTrackingFailedListener(new OnSessionTrackingFailedListener() {
      @Override
      public void onSessionTrackingFailed(AdjustSessionFailure adjustSessionFailure) {
        if(listener != null){
          listener.onFinishedSessionTrackingFailed(DataUtils.adjust2Native(adjustSessionFailure));
        }
        SDKLogger.i("onFinishedSessionTrackingFailed:"+adjustSessionFailure.toString()+":"+ "fail:"+adjustSessionFailure.message);
      }
    });
    // The listener's boolean goes back to Adjust. With no listener the answer is false, so Adjust
    // does not launch the deferred link itself.
    adjustConfig.setOnDeferredDeeplinkResponseListener(new OnDeferredDeeplinkResponseListener() {
      @Override
      public boolean launchReceivedDeeplink(Uri uri) {
        if(listener != null){
          return listener.launchReceivedDeeplink(uri);
        }
        return false;
      }
    });
    // On the waiting path, initSdk is left to trackThirdPartySharing. Otherwise Adjust starts here
    // on every run, restarts included, because hasInitAdjust is not checked on this branch.
    if(waitCmpToInit){
      SDKLogger.d("adjust 等待cmp结果再进行初始化");
    }else{
      SDKLogger.d("adjust 正常初始化");
      com.adjust.sdk.Adjust.initSdk(adjustConfig);
      hasInitAdjust = true;
    }

  }

    /**
     * AdMob revenue is sent with the source "admob_sdk". Revenue is set only when it is >= 0 and a
     * currency is given, so 0.0 "USD" is sent, while -1 or an empty currency leaves it unset. A
     * negative impressionsCount is also left out. trackAdEvent, by contrast, requires revenue
     * above zero.
     */
    @Override
    public void trackAdmobRevenue(double revenue, String currency, String network,String unitId,String placement,int impressionsCount) {
        if(checkInitFail("trackAdmobRevenue 上报广告收入: " + revenue + ", currency: " + currency
            +", network: "+network+", unitId: "+unitId+", placement: "+placement+", impressionsCount: "+impressionsCount)){
            return;
        }

        AdjustAdRevenue adjustAdRevenue = new AdjustAdRevenue("admob_sdk");
        if(revenue >= 0 && !TextUtils.isEmpty(currency)){
            adjustAdRevenue.setRevenue(revenue, currency);
        }
        if(!TextUtils.isEmpty(network)){
            adjustAdRevenue.setAdRevenueNetwork(network);
        }
        if(!TextUtils.isEmpty(unitId)){
            adjustAdRevenue.setAdRevenueUnit(unitId);
        }
        if(!TextUtils.isEmpty(placement)){
            adjustAdRevenue.setAdRevenuePlacement(placement);
        }
        if(impressionsCount >= 0){
            adjustAdRevenue.setAdImpressionsCount(impressionsCount);
        }
        com.adjust.sdk.Adjust.trackAdRevenue(adjustAdRevenue);
    }

    @Override
    public void processDeeplink(Uri uri) {
        // Hands the link to Adjust for reattribution. onCreate and onNewIntent only pass intent
        // data to the listener and do not call this.
        if(checkInitFail("processDeeplink 深度链接再归因："+uri)){
            return;
        }
        AdjustDeeplink deeplink = new AdjustDeeplink(uri);
        com.adjust.sdk.Adjust.processDeeplink(deeplink, Q1ContextWrapper.getContext());
    }

    /**
     * The caller's listener hears only about a non-null link; when Adjust returns null, no
     * callback happens. The parameter named listener shadows the field inside this method.
     */
    @Override
    public void getLastDeeplink(final OnLastDeeplinkReadListener listener) {
        if(checkInitFail("getLastDeeplink 获取最近解析链接")){
            return;
        }
        com.adjust.sdk.Adjust.getLastDeeplink(Q1ContextWrapper.getContext(), new com.adjust.sdk.OnLastDeeplinkReadListener() {
            @Override
            public void onLastDeeplinkRead(Uri uri) {
                SDKLogger.d("getLastDeeplink 获取最近解析链接结果："+uri);
                if(uri != null) {
                    listener.onLastDeeplinkRead(uri);
                }
            }
        });
    }

    /**
     * Same rule as getLastDeeplink: a null resolution result means the caller's listener is never
     * called.
     */
    @Override
    public void resolveLink(String shortenedUrl, String[] resolveUrlSuffixArray, final AdjustLinkResolutionListener listener) {
        if (checkInitFail("resolveLink 链接解析：" + shortenedUrl + "--" +Arrays.toString(resolveUrlSuffixArray))) {
            return;
        }
        AdjustLinkResolution.resolveLink(shortenedUrl, resolveUrlSuffixArray, new AdjustLinkResolution.AdjustLinkResolutionCallback() {
            @Override
            public void resolvedLinkCallback(Uri uri) {
                SDKLogger.d("resolveLink 链接解析结果：" + uri);
                if(uri != null) {
                    listener.resolvedLinkCallback(uri);
                }
            }
        });
    }

    @Override
    public void gdprForgetMe() {
        if(checkInitFail("gdprForgetMe")){
            return;
        }
        com.adjust.sdk.Adjust.gdprForgetMe(Q1ContextWrapper.getContext());

    }

    /**
     * Sends the sharing settings first, then inspects the same object to decide on a deferred
     * start. Only the first granular option counts: if its partner is google_dma, waiting is on
     * and Adjust has not started, initSdk runs with the stored config. For example,
     * sendDmaToAdjustSdk puts google_dma/eea first, so the first CMP result starts Adjust and
     * later ones only log.
     */
    @Override
    public void trackThirdPartySharing(AdjustThirdPartySharing adjustThirdPartySharing) {
        if (checkInitFail("trackThirdPartySharing 针对特定用户的第三方分享："+GsonUtils.toJson(adjustThirdPartySharing))) {
            return;
        }
        com.adjust.sdk.Adjust.trackThirdPartySharing( DataUtils.adjust2Native(adjustThirdPartySharing));
        //当收到cmp调用adjust的结果时，立马进行初始化
      ArrayList<AdjustThirdPartySharing.GranularOption> granularOptions = adjustThirdPartySharing.getGranularOptions();
        // A null or empty options list, or a null first option, means the object did not come from
        // the CMP path. The sharing call above has already gone out regardless.
        if (granularOptions == null) {
          SDKLogger.d("adjust granularOptions为空，不是cmp结果");
          return;
        }
        if(granularOptions.isEmpty()){
          SDKLogger.d("adjust granularOptions为空，不是cmp结果");
          return;
        }
        AdjustThirdPartySharing.GranularOption granularOption = granularOptions.get(0);
        if(granularOption==null){
          SDKLogger.d("adjust 第一个granularOption为空，不是cmp结果");
          return;
        }
      if(Objects.equals(granularOption.partner, "google_dma") && waitCmpToInit && !hasInitAdjust){
        SDKLogger.d("adjust 收到cmp结果,进行初始化");
        com.adjust.sdk.Adjust.initSdk(adjustConfig);
        hasInitAdjust = true;
      }else if(Objects.equals(granularOption.partner, "google_dma") && waitCmpToInit && hasInitAdjust){
        SDKLogger.d("adjust 收到cmp结果,adjust已经初始化过，不再初始化");
      }

    }

    @Override
    public void trackMeasurementConsent(boolean consent) {
        // The consent flag is forwarded only. It plays no part in the deferred start, which reacts
        // only to google_dma sharing.
        if(checkInitFail("trackMeasurementConsent ："+consent)){
            return;
        }
        com.adjust.sdk.Adjust.trackMeasurementConsent(consent);
    }

    /**
     * AdjustAdParams goes to trackAdEvent. Other params must cast to AdjustParams and carry a
     * non-empty event token, or nothing is sent. Each optional field below is copied only when it
     * is set.
     */
    @Override
    public void trackEvent(BaseParams baseParams) {
        if (checkInitFail("trackEvent 事件上报")) {
            return;
        }
      if(baseParams instanceof BaseParams.AdjustAdParams){
        trackAdEvent(baseParams);
        return;
      }

      BaseParams.AdjustParams adjustParams = TypeCastUtils.castOrNull(BaseParams.AdjustParams.class, baseParams);
      if(adjustParams == null){
        SDKLogger.e("trackEvent：adjustParams is null");
        return;
      }
      String eventToken = adjustParams.eventToken;
      if(TextUtils.isEmpty(eventToken)){
        return;
      }
      AdjustEvent event = new AdjustEvent(eventToken);
      if(!TextUtils.isEmpty(adjustParams.orderId)){
        event.setOrderId(adjustParams.orderId);
        SDKLogger.d("AdjustEvent: "+eventToken+" set orderId:"+adjustParams.orderId);
      }
      if(!TextUtils.isEmpty(adjustParams.deduplicationId)){
        event.setDeduplicationId(adjustParams.deduplicationId);
        SDKLogger.d("AdjustEvent: "+eventToken+" set deduplicationId:"+adjustParams.deduplicationId);
      }
      // Revenue needs both a positive amount and a currency. For example, 0.0 with "USD", or 4.99
      // with an empty currency, sends the event without revenue.
      if(adjustParams.payRevenue > 0 && !TextUtils.isEmpty(adjustParams.payCurrency)){
        event.setRevenue(adjustParams.payRevenue,adjustParams.payCurrency);
        SDKLogger.d("AdjustEvent: "+eventToken+" set payRevenue:"+adjustParams.payRevenue+adjustParams.payCurrency);
      }
      // Every entry is copied as-is. An empty map adds nothing but is still logged.
      if(adjustParams.callBackParams != null){
        for(Map.Entry<String,String> entry : adjustParams.callBackParams.entrySet()){
          event.addCallbackParameter(entry.getKey(), entry.getValue());
        }
        SDKLogger.d("AdjustEvent: "+eventToken+" set callBackParams:"+adjustParams.callBackParams.toString());
      }
      if(adjustParams.partnerParams != null){
        for(Map.Entry<String,String> entry : adjustParams.partnerParams.entrySet()){
          event.addPartnerParameter(entry.getKey(), entry.getValue());
        }
        SDKLogger.d("AdjustEvent: "+eventToken+" set partnerParams:"+adjustParams.partnerParams.toString());
      }
      if(!TextUtils.isEmpty(adjustParams.callBackId)){
        event.setCallbackId(adjustParams.callBackId);
        SDKLogger.d("AdjustEvent: "+eventToken+" set callBackId:"+adjustParams.callBackId);
      }
      if(!TextUtils.isEmpty(adjustParams.productId)){
        event.setProductId(adjustParams.productId);
        SDKLogger.d("AdjustEvent: "+eventToken+" set productId:"+adjustParams.productId);
      }
      if(!TextUtils.isEmpty(adjustParams.purchaseToken)){
        event.setPurchaseToken(adjustParams.purchaseToken);
        SDKLogger.d("AdjustEvent: "+eventToken+" set purchaseToken:"+adjustParams.purchaseToken);
      }
      com.adjust.sdk.Adjust.trackEvent(event);
      SDKLogger.d("AdjustEvent: "+eventToken+" track");

    }

  /**
   * Reached only from trackEvent(BaseParams), so checkInitFail runs a second time here. A
   * non-empty source is required and becomes the AdjustAdRevenue source.
   */
  private void trackAdEvent(BaseParams baseParams) {
    if (checkInitFail("trackAdEvent 广告收入事件上报")) {
      return;
    }

    BaseParams.AdjustAdParams adjustAdParams = TypeCastUtils.castOrNull(BaseParams.AdjustAdParams.class, baseParams);
    if(adjustAdParams == null){
      SDKLogger.e("trackAdEvent：adjustAdParams is null");
      return;
    }
    String source = adjustAdParams.source;
    if(TextUtils.isEmpty(source)){
      return;
    }
    AdjustAdRevenue adjustAdRevenue = new AdjustAdRevenue(source);
    // Revenue follows trackEvent's rule: a positive amount plus a currency. The impressions count
    // is accepted at zero, so only a negative value such as -1 leaves it out.
    if(adjustAdParams.payRevenue>0 && !TextUtils.isEmpty(adjustAdParams.payCurrency)){
      adjustAdRevenue.setRevenue(adjustAdParams.payRevenue,adjustAdParams.payCurrency);
      SDKLogger.d("AdjustAdEvent: "+source+" set payRevenue:"+adjustAdParams.payRevenue+adjustAdParams.payCurrency);
    }
    // Adjust 类型支持adImpressionsCount
    if(adjustAdParams.adImpressionsCount>=0){
      adjustAdRevenue.setAdImpressionsCount(adjustAdParams.adImpressionsCount);
      SDKLogger.d("AdjustAdEvent: "+source+" set adImpressionsCount:"+adjustAdParams.adImpressionsCount);
    }
    // Adjust 类型支持adRevenueNetwork
    if(!TextUtils.isEmpty(adjustAdParams.adRevenueNetwork)){
      adjustAdRevenue.setAdRevenueNetwork(adjustAdParams.adRevenueNetwork);
      SDKLogger.d("AdjustAdEvent: "+source+" set adRevenueNetwork:"+adjustAdParams.adRevenueNetwork);
    }
    // Adjust 类型支持adRevenueUnit
    if(!TextUtils.isEmpty(adjustAdParams.adRevenueUnit)){
      adjustAdRevenue.setAdRevenueUnit(adjustAdParams.adRevenueUnit);
      SDKLogger.d("AdjustAdEvent: "+source+" set adRevenueUnit:"+adjustAdParams.adRevenueUnit);
    }
    // Adjust 类型支持adRevenuePlacement
    if(!TextUtils.isEmpty(adjustAdParams.adRevenuePlacement)){
      adjustAdRevenue.setAdRevenuePlacement(adjustAdParams.adRevenuePlacement);
      SDKLogger.d("AdjustAdEvent: "+source+" set adRevenuePlacement:"+adjustAdParams.adRevenuePlacement);
    }
    if(adjustAdParams.callBackParams != null){
      for(Map.Entry<String,String> entry : adjustAdParams.callBackParams.entrySet()){
        adjustAdRevenue.addCallbackParameter(entry.getKey(), entry.getValue());
      }
      SDKLogger.d("AdjustAdEvent: "+source+" set callBackParams:"+adjustAdParams.callBackParams.toString());
    }
    if(adjustAdParams.partnerParams != null){
      for(Map.Entry<String,String> entry : adjustAdParams.partnerParams.entrySet()){
        adjustAdRevenue.addPartnerParameter(entry.getKey(), entry.getValue());
      }
      SDKLogger.d("AdjustAdEvent: "+source+" set partnerParams:"+adjustAdParams.partnerParams.toString());
    }
    // 广告收入
    com.adjust.sdk.Adjust.trackAdRevenue(adjustAdRevenue);
    SDKLogger.d("AdjustAdEvent: "+source+" track");
  }

  /**
   * Generic path shared by trackInstallApp and the other track* methods below. Null params or an
   * empty token send nothing. Only the event token and callback id are copied, so revenue or order
   * fields on AdParams are ignored here.
   */
  @Override
    public void trackEvent(AdParams params) {
        if (checkInitFail("trackEvent 事件上报")) {
            return;
        }
        if(params == null){
            return;
        }
        String eventToken = params.eventToken;

        if(TextUtils.isEmpty(eventToken)){
            return;
        }
        AdjustEvent event = new AdjustEvent(eventToken);
        if(!TextUtils.isEmpty(params.callbackId)){
            event.setCallbackId(params.callbackId);
        }
        com.adjust.sdk.Adjust.trackEvent(event);
        SDKLogger.d("AdjustEvent: "+eventToken);
    }

    @Override
    public void registerSuperProperties(PlatformConstants platform,Map<String, String> superProperties) {
        if(checkInitFail("registerSuperProperties 配置统一回传参数: "+superProperties)){
            return;
        }
        if (superProperties != null && superProperties.size() != 0) {
            mKeys = superProperties.keySet();
            for (Map.Entry<String, String> entry : superProperties.entrySet()) {
                SDKLogger.d("registerSuperProperties 配置统一回传参数: "+entry.getKey()+":"+entry.getValue());
                com.adjust.sdk.Adjust.addGlobalCallbackParameter(entry.getKey(),entry.getValue());
            }
        }
    }

    @Override
    public void clearSuperProperties(PlatformConstants platform) {
        if(checkInitFail("clearSuperProperties 清除统一回传参数")){
            return;
        }
        if (mKeys == null || mKeys.size() == 0) {
            return;
        }
        for (String key : mKeys) {
            com.adjust.sdk.Adjust.removeGlobalCallbackParameter(key);
        }
    }

    /**
     * Unlike trackEvent, revenue is always set from payRevenue and payCurrency, so zero or an
     * empty currency is passed to Adjust unchanged. The order id is added only when non-empty.
     */
    @Override
    public void trackPayment(AdParams params) {
        if (checkInitFail("trackPayment 收入事件上报")) {
            return;
        }
        if(TextUtils.isEmpty(params.eventToken)){
            return;
        }
        AdjustEvent event = new AdjustEvent(params.eventToken);
        event.setRevenue(params.payRevenue, params.payCurrency);
        if(!TextUtils.isEmpty(params.orderId)) {
            event.setOrderId(params.orderId);
        }
        com.adjust.sdk.Adjust.trackEvent(event);
    }

    /**
     * Passes the data URI from the main activity's intent to the listener. Nothing goes to Adjust,
     * and there is no init check. With no intent, no URI or no listener, nothing happens.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        Intent in = Q1ContextWrapper.getMainActivity().getIntent();
        if (in == null) {
            return;
        }
        Uri mUri = in.getData();// 接收外部数据
        if (mUri != null) {
            if(listener != null) {
                listener.getDeeplinkData(mUri);
            }
        }
    }

    /**
     * This and the track* overrides below all delegate to trackEvent(AdParams), so they differ
     * only in the event token the caller supplies.
     */
    @Override
    public void trackInstallApp(AdParams params) {
        trackEvent(params);
    }

    @Override
    public PlatformConstants getPlatform() {
        return PlatformConstants.Adjust;
    }

    @Override
    public void trackAdd2Card(AdParams params) {
        trackEvent(params);
    }

    @Override
    public void trackCompleteRegistration(AdParams params) {
        trackEvent(params);
    }

    @Override
    public void trackCompleteTutorial(AdParams params) {
        trackEvent(params);
    }

    @Override
    public void trackUnlockAchievement(AdParams params) {
        trackEvent(params);
    }

    @Override
    public void trackAdClick(AdParams params) {
        trackEvent(params);
    }

    @Override
    public void trackAdImpression(AdParams params) {
        trackEvent(params);
    }

    @Override
    public void trackAddPaymentInfo(AdParams params) {
        trackEvent(params);
    }

    @Override
    public void trackContact(AdParams params) {
        trackEvent(params);
    }

    @Override
    public void trackCustomizeProduct(AdParams params) {
        trackEvent(params);
    }

    @Override
    public void trackDonate(AdParams params) {
        trackEvent(params);
    }

    @Override
    public void trackFindLocation(AdParams params) {
        trackEvent(params);
    }

    @Override
    public void trackInitiateCheckout(AdParams params) {
        trackEvent(params);
    }

    @Override
    public void trackRate(AdParams params) {
        trackEvent(params);
    }

    @Override
    public void trackSchedule(AdParams params) {
        trackEvent(params);
    }

    @Override
    public void trackSearch(AdParams params) {
        trackEvent(params);
    }


    @Override
    public void trackSpendCredits(AdParams params) {
        trackEvent(params);
    }

    @Override
    public void trackStartTrial(AdParams params) {
        trackEvent(params);
    }

    @Override
    public void trackSubmitApplication(AdParams params) {
        trackEvent(params);
    }

    @Override
    public void trackSubscribe(AdParams params) {
        trackEvent(params);
    }

    @Override
    public void trackAchieveLevel(AdParams params) {
        trackEvent(params);
    }

    @Override
    public void trackViewContent(AdParams params) {
        trackEvent(params);
    }

    @Override
    public void trackAdd2WishList(AdParams params) {
        trackEvent(params);
    }

    /**
     * The init, activation and lifecycle hooks below are empty. Adjust is started from appInit,
     * and only onCreate and onNewIntent react to intents.
     */
    @Override
    public void init() {

    }

    @Override
    public void trackActivatedApp() {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }

    @Override
    public void onStart() {

    }

    @Override
    public void onRestart() {

    }

    @Override
    public void onResume() {

    }

    @Override
    public void onStop() {

    }

    @Override
    public void onPause() {

    }

    @Override
    public void onDestroy() {

    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {

    }

    /**
     * Handles intents delivered to a running activity the same way onCreate handles the launch
     * intent. A null intent or an intent without a URI ends silently.
     */
    @Override
    public void onNewIntent(Intent intent) {
        if (intent == null) {
            return;
        }
        Uri mUri = intent.getData();// 接收外部数据
        if (mUri != null) {
            if(listener != null) {
                listener.getDeeplinkData(mUri);
            }
        }
    }

    /**
     * Left empty, so a query's callback is never invoked.
     */
    @Override
    public void requestApi(ExpandData query, ExpandCallback callback) {

    }

    /**
     * Returns null for every platform.
     */
    @Override
    public <I extends DynamicApi> I fundPlatformExt(PlatformConstants platfrom) {
        return null;
    }

    @Override
    public void addGlobalCallbackParameter(Map<String, String> globalParameters) {
        if (checkInitFail("addGlobalCallbackParameter 配置统一回传参数："+globalParameters)) {
            return;
        }
        if (globalParameters == null || globalParameters.isEmpty()) {
            return;
        }
        mKeys = globalParameters.keySet();
        for (Map.Entry<String, String> entry : globalParameters.entrySet()) {
            SDKLogger.d("addGlobalCallbackParameter 配置统一回传参数: "+entry.getKey()+":"+entry.getValue());
            com.adjust.sdk.Adjust.addGlobalCallbackParameter(entry.getKey(), entry.getValue());
        }

    }

    @Override
    public void removeGlobalCallbackParameter(String key) {
        if (checkInitFail("removeGlobalCallbackParameter 移除指定统一回传参数: "+key)) {
            return;
        }
        com.adjust.sdk.Adjust.removeGlobalCallbackParameter(key);
    }

    @Override
    public void removeGlobalCallbackParameters() {
        if (checkInitFail("removeGlobalCallbackParameters 移除所有统一回传参数 ")) {
            return;
        }
        com.adjust.sdk.Adjust.removeGlobalCallbackParameters();
    }

    @Override
    public void addGlobalPartnerParameter(Map<String, String> globalParameters) {
        if (checkInitFail("addGlobalPartnerParameter 配置统一合作伙伴参数: "+ globalParameters)) {
            return;
        }
        if (globalParameters == null || globalParameters.isEmpty()) {
            return;
        }
        mKeys = globalParameters.keySet();
        for (Map.Entry<String, String> entry : globalParameters.entrySet()) {
            SDKLogger.d("addGlobalPartnerParameter 配置统一合作伙伴参数: "+entry.getKey()+":"+entry.getValue());
            com.adjust.sdk.Adjust.addGlobalPartnerParameter(entry.getKey(), entry.getValue());
        }

    }

    @Override
    public void removeGlobalPartnerParameter(String key) {
        if (checkInitFail("removeGlobalPartnerParameter 移除指定统一合作伙伴参数: "+key)) {
            return;
        }
        com.adjust.sdk.Adjust.removeGlobalPartnerParameter(key);
    }

    @Override
    public void removeGlobalPartnerParameters() {
        if (checkInitFail("removeGlobalPartnerParameters 移除所有统一合作伙伴参数 ")) {
            return;
        }
        com.adjust.sdk.Adjust.removeGlobalPartnerParameters();
    }

  @Override
  public void sendDmaToAdjustSdk(UmpDma umpDma) {
      if (checkInitFail(
          "sendDmaToAdjustSdk 将dma数据传给adjust：" + GsonUtils.toJson(umpDma))) {
        return;
      }
    AdjustThirdPartySharing thirdPartySharing = new AdjustThirdPartySharing(null);
    thirdPartySharing.addGranularOption("google_dma", "eea", umpDma.getEea());
    thirdPartySharing.addGranularOption("google_dma", "ad_personalization",
        umpDma.getAd_personalization());
    thirdPartySharing.addGranularOption("google_dma", "ad_user_data", umpDma.getAd_user_data());
    thirdPartySharing.addGranularOption("google_dma", "npa", umpDma.getNpa());
    this.trackThirdPartySharing(thirdPartySharing);
  }

  @Override
    public void addListener(OnAttributionChangedListener listener) {
        changedListener = listener;
    }

    @Override
    public AdjustAttribution getAttribution() {
        return adjustAttribution;
    }

    @Override
    public void getAttribution(final OnAttributionChangedListener listener) {
        if (checkInitFail("getAttribution 获取归因信息")) {
            return;
        }
        com.adjust.sdk.Adjust.getAttribution(new OnAttributionReadListener() {
            @Override
            public void onAttributionRead(com.adjust.sdk.AdjustAttribution attribution) {
                adjustAttribution = DataUtils.adjust2Native(attribution);
                SDKLogger.d("getAttribution 获取归因信息结果："+GsonUtils.toJson(adjustAttribution));
                listener.onAttributionChanged(adjustAttribution);
            }
        });
    }

    @Override
    public void getAdid(final OnAdidReadListener listener) {
        if (checkInitFail("getAdid 获取Adjust 设备标识符")) {
            return;
        }
        com.adjust.sdk.Adjust.getAdid(new com.adjust.sdk.OnAdidReadListener() {
            @Override
            public void onAdidRead(String adid) {
                SDKLogger.d("getAdid 获取Adjust 设备标识符结果："+adid);
                listener.onAdidRead(adid);
            }
        });
    }

    @Override
    public void getGoogleAdId(final OnGoogleAdIdReadListener listener) {
        if (checkInitFail("getGoogleAdId 获取Google Play 服务广告 ID")) {
            return;
        }
        com.adjust.sdk.Adjust.getGoogleAdId(mContext, new com.adjust.sdk.OnGoogleAdIdReadListener() {
            @Override
            public void onGoogleAdIdRead(String googleAdId) {
                SDKLogger.d("getGoogleAdId 获取Google Play 服务广告 ID结果："+googleAdId);
                listener.onGoogleAdIdRead(googleAdId);
            }
        });
    }

    @Override
    public void getAmazonAdId(final OnAmazonAdIdReadListener listener) {
        if (checkInitFail("getAmazonAdId 获取Amazon 广告主 ID")) {
            return;
        }
        com.adjust.sdk.Adjust.getAmazonAdId(mContext, new com.adjust.sdk.OnAmazonAdIdReadListener() {
            @Override
            public void onAmazonAdIdRead(String amazonId) {
                SDKLogger.d("getAmazonAdId 获取Amazon 广告主 ID结果："+amazonId);
                listener.onAmazonAdIdRead(amazonId);
            }
        });
    }

    @Override
    public void getSdkVersion(final OnSdkVersionReadListener listener) {
        if (checkInitFail("getSdkVersion 获取Adjust SDK 版本")) {
            return;
        }
        com.adjust.sdk.Adjust.getSdkVersion(new com.adjust.sdk.OnSdkVersionReadListener() {
            @Override
            public void onSdkVersionRead(String sdkVersion) {
                SDKLogger.d("getSdkVersion 获取Adjust SDK 版本结果："+sdkVersion);
                listener.onSdkVersionRead(sdkVersion);
            }
        });
    }

    @Override
    public void switchToOfflineMode() {
        if (checkInitFail("switchToOfflineMode 激活离线模式")) {
            return;
        }
        com.adjust.sdk.Adjust.switchToOfflineMode();
    }

    @Override
    public void switchBackToOnlineMode() {
        if (checkInitFail("switchBackToOnlineMode 禁用离线模式")) {
            return;
        }
        com.adjust.sdk.Adjust.switchBackToOnlineMode();
    }

    @Override
    public void setPushToken(String pushToken) {
        if (checkInitFail("setPushToken 设置推送标签："+pushToken)) {
            return;
        }
        com.adjust.sdk.Adjust.setPushToken(pushToken,Q1ContextWrapper.getContext());
    }

    @Override
    public void disable() {
        if (checkInitFail("disable 禁用 SDK")) {
            return;
        }
        com.adjust.sdk.Adjust.disable();
    }

    @Override
    public void enable() {
        if (checkInitFail("enable 启用 SDK")) {
            return;
        }
        com.adjust.sdk.Adjust.enable();
    }

    @Override
    public void isEnabled(final OnIsEnabledListener isEnabledListener) {
        if (checkInitFail("isEnabled 查看 SDK 启用状态")) {
            return;
        }
        com.adjust.sdk.Adjust.isEnabled(Q1ContextWrapper.getContext(), new com.adjust.sdk.OnIsEnabledListener() {
            @Override
            public void onIsEnabledRead(boolean isEnabled) {
                SDKLogger.d("isEnabled 查看 SDK 启用状态结果："+isEnabled);
                isEnabledListener.onIsEnabledRead(isEnabled);
            }
        });
    }

  @Override
  public void doNotReadOaid() {
    AdjustOaid.doNotReadOaid();
  }

  @Override
  public void restartAdjust(AdjustConfigData adjustConfigData) {
      Context mContext = Q1ContextWrapper.getContext();
      initAdjust(adjustConfigData, (Application) mContext);
  }


  // 获取adjust_app_token
  private String adjustAppToken(){
      // The resource is tried first, and any Exception or Error is swallowed. An empty result
      // falls back to the meta-data value; for example, a missing resource string gives
      // MetaUtils.adjustAppToken().
      String adjustAppToken = "";
      try {
          adjustAppToken = ResUtils.getStringValue(mContext, "Q1_BC_ADJUST_APP_TOKEN" );
      } catch (Exception | Error e) {
      }
      if(TextUtils.isEmpty(adjustAppToken)){
          adjustAppToken = MetaUtils.adjustAppToken();
      }
      return adjustAppToken;
  }

  /**
   * Returns "" when the lookup throws, so the "1" check in initAdjust fails and the OAID read is
   * not started.
   */
  private String adjustOpenOaid(){
      try {
          return ResUtils.getStringValue(mContext, "Q1_BC_ADJUST_OPEN_OAID" );
      } catch (Exception | Error e) {
      }
      return "";
  }
}
