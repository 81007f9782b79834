/*
 * Resolves URLs to hosts and hosts to IP addresses with java.net, returning "" on failure instead
 * of throwing. It also reads the remote NetCheckSwitch value from ReportDataManager. The entry
 * points check that switch, then ExecConditionsChecker, and only then queue a NetWorkCheckTask on
 * the shared FixedThreadPool, so the probing runs off the caller's thread.
 */
package com.q1.sdk.apm.network.check;

import android.text.TextUtils;

import com.q1.sdk.apm.log.ApmTag;
import com.q1.sdk.apm.log.LogUtils;
import com.q1.sdk.apm.report.ReportDataManager;
import com.q1.common.util.Exceptions;
import com.q1.sdk.apm.utils.FixedThreadPool;

import java.net.InetAddress;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.UnknownHostException;

public class NetWorkStateCheckUtil {

    /**
     * 根据url地址获取dns解析ip
     */
    public static String getServerIpByUrl(String url){
        // Combines URL parsing with a DNS lookup; a malformed URL or an unknown host both yield
        // "".
        LogUtils.i(ApmTag.Q1_APM_NET, "url: " + url);

        try {
            URL urlTmp = new URL(url);
            String host = urlTmp.getHost();
            return getIpByHost(host);

        } catch (MalformedURLException e) {
            LogUtils.e(ApmTag.Q1_APM_NET, "NetWorkStateCheckUtil, getServerIpByUrl(), MalformedURLException, " + Exceptions.cause(e));
            e.printStackTrace();
        }

        return "";
    }

    public static String getIpByHost(String host){
        String hostAddress = "";

        try {
            // Blocking lookup; getHostAddress returns the textual IP form of the first resolved
            // address.
            hostAddress = InetAddress.getByName(host).getHostAddress();
            LogUtils.i(ApmTag.Q1_APM_NET, "hostAddress: " + hostAddress);
        } catch (UnknownHostException e) {
            e.printStackTrace();
            LogUtils.i(ApmTag.Q1_APM_NET, "getIpByHost(), UnknownHostException: " + Exceptions.cause(e));
        }

        return hostAddress;
    }

    public static String getHostByUrl(String url){
        LogUtils.i(ApmTag.Q1_APM_NET, "url: " + url);

        try {
            URL urlTmp = new URL(url);
            // Returns the host part only, without port or path; a malformed URL falls through to
            // "".
            String host = urlTmp.getHost();
            LogUtils.i(ApmTag.Q1_APM_NET, "host: " + host);
            return host;

        } catch (MalformedURLException e) {
            LogUtils.e(ApmTag.Q1_APM_NET, "NetWorkStateCheckUtil, getServerIpByUrl(), MalformedURLException, " + Exceptions.cause(e));
            e.printStackTrace();
        }

        return "";
    }

    /**
     * 检测网络延时功能是否打开
     *
     * 默认打开
     */
    public static boolean isNetCheckEnable(){

        // Only the text "1" enables the check; any other non-empty value, such as "0" or "true",
        // disables it, while a missing or empty value leaves it enabled.
        Object netCheckSwitch = ReportDataManager.getInstance().getData("NetCheckSwitch");
        LogUtils.i(ApmTag.Q1_APM_NET, "isNetCheckEnable(), netCheckSwitch: " + netCheckSwitch);

        if(netCheckSwitch != null && !TextUtils.isEmpty(netCheckSwitch.toString())){
            if("1".equals(String.valueOf(netCheckSwitch))){
                return true;
            }else{
                return false;
            }
        }else{
            // 默认打开
            return true;
        }
    }

    public static void checkNetWorkByUrl(String url){

        if (!isNetCheckEnable()){
            LogUtils.w(ApmTag.Q1_APM_NET, "checkNetWorkByUrl(), 后台配置开关没有打开, url: " + url);
            return;
        }

        if (!ExecConditionsChecker.isNetCheckExecutable(url)){
            LogUtils.w(ApmTag.Q1_APM_NET, "checkNetWorkByUrl(), 不满足执行条件, url: " + url);
            return;
        }

        // Empty IP and host force the task to derive both from the URL on the pool thread.
        NetWorkCheckTask netWorkCheckTask = new NetWorkCheckTask("", "", url);
        FixedThreadPool.getInstance().execute(netWorkCheckTask);
    }

    public static void checkNetWorkByIp(String ip, int port){
        if (!isNetCheckEnable()){
            LogUtils.w(ApmTag.Q1_APM_NET, "checkNetWorkByIp(), 后台配置开关没有打开, ip: " + ip);
            return;
        }

        if (!ExecConditionsChecker.isNetCheckExecutable(ip)){
            LogUtils.w(ApmTag.Q1_APM_NET, "checkNetWorkByIp(), 不满足执行条件, ip: " + ip);
            return;
        }


        // The port is applied after construction; a port of 0 becomes 80 inside the task.
        NetWorkCheckTask netWorkCheckTask = new NetWorkCheckTask(ip);
        netWorkCheckTask.setPort(port);
        FixedThreadPool.getInstance().execute(netWorkCheckTask);
    }

    public static void checkNetWorkByIp(String ip){
        // Convenience overload that probes port 80.
        checkNetWorkByIp(ip, 80);
    }
}
