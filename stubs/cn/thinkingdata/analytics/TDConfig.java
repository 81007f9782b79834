// Stand-in for ThinkingData's config (not served): app id, server url and mode of one instance.
// The DNS services are only recorded; the stand-in resolves hosts the ordinary way.
package cn.thinkingdata.analytics;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class TDConfig {

    public enum ModeEnum {
        NORMAL,
        DEBUG,
    }

    public enum TDDNSService {
        CLOUD_FLARE,
        CLOUD_GOOGLE,
        CLOUD_ALI,
    }

    final Context mContext;
    final String mAppId;
    final String mServerUrl;
    ModeEnum mMode = ModeEnum.NORMAL;
    final List<TDDNSService> mDnsServices = new ArrayList<>();

    private TDConfig(Context context, String appId, String serverUrl) {
        mContext = context.getApplicationContext();
        mAppId = appId;
        mServerUrl = serverUrl;
    }

    public static TDConfig getInstance(Context context, String appId, String serverUrl) {
        return new TDConfig(context, appId, serverUrl);
    }

    public void setMode(ModeEnum mode) {
        mMode = mode;
    }

    public void enableDNSService(List<TDDNSService> services) {
        mDnsServices.clear();
        mDnsServices.addAll(services);
    }
}
