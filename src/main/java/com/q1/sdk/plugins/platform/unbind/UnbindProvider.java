/*
 * A ContentProvider whose only real work is in onCreate, which the platform runs when the
 * application process starts. It reads a channel string, first from data injected into the package
 * and then from a JSON file in the external cache, and splits it into key/value pairs through
 * ConfigHelper. It stores any autoTest, checkId, uuid, account and pwd values it finds. When
 * isOpen equals "1", it registers lifecycle callbacks that keep one FloatBallManager showing a
 * ball whose click opens UnbindDialog. The query, insert, update, delete and getType methods are
 * inert stubs.
 */
package com.q1.sdk.plugins.platform.unbind;

import android.app.Activity;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.q1.sdk.plugins.platform.unbind.ui.dialog.UnbindDialog;
import com.q1.sdk.plugins.platform.unbind.ui.floatview.FloatBallManager;
import com.q1.sdk.plugins.platform.unbind.util.ConfigHelper;
import com.q1.sdk.plugins.platform.unbind.util.ResUtils;
import com.q1.sdk.plugins.platform.unbind.vasdolly.helper.ChannelReaderUtil;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Map;

/**
 * 解绑功能提供者类
 *
 * 1.注入浮动球，点击浮动球弹出解绑对话框
 * 2.根据配置autoTest设置autoTest
 * 3.根据配置checkId设置checkId
 * 4.根据配置uuid设置uuid
 * 5.根据配置account和pwd设置测试账号
 *
 */
public class UnbindProvider extends ContentProvider {
    public static final String TAG = "UnbindFun";

    /**
     * The activity the current FloatBallManager was built with, which is also the host passed to
     * UnbindDialog.
     */
    private Activity act;
    /**
     * Shared by the lifecycle callbacks; it stays null until the first activity is created and is
     * rebuilt only after act starts finishing.
     */
    private FloatBallManager mFloatballManager;
    private Map<String, Object> extra;
    private String channel;


    /**
     * 注入浮动球，并提供浮动球点击事件弹出解绑对话框
     */
    @Override
    public boolean onCreate() {
        Application application = (Application) getContext().getApplicationContext();
        // Both helpers get the application context before any other call is made on them in this
        // method.
        ConfigHelper.setContext(application);
        ResUtils.setContext(application);
        // 读取注入的渠道信息
        channel = ChannelReaderUtil.getChannel(application);
        if (TextUtils.isEmpty(channel)) {
            Log.d(TAG, "未获取到注入信息！！开始检测文件");
            channel = getChannelInFile(application);
        }
        if (TextUtils.isEmpty(channel)) {
            Log.d(TAG, "未获取到注入信息和文件！！");
            return false;
        }
        // Only the length is logged, so the channel contents never reach the log.
        Log.d(TAG,"读取结果："+channel.length());
        Map<String, String> map = ConfigHelper.decomposeChannel(channel);
        //解析配置
        if (!TextUtils.isEmpty(map.get("autoTest"))) {
            Log.d(TAG, "autoTest不为空，设置autoTest");
            // Each key is applied only when present and non-empty; a missing key simply skips its
            // setter.
            ConfigHelper.setAutoTest(map.get("autoTest"));
        } //解析配置
        if (!TextUtils.isEmpty(map.get("checkId"))) {
            Log.d(TAG, "checkId不为空，设置checkId");
            ConfigHelper.setCheckid(map.get("checkId"));
        }
        //解析配置
        if (!TextUtils.isEmpty(map.get("uuid"))) {
            Log.d(TAG, "uuid不为空，设置uuid");
            ConfigHelper.setUuid(map.get("uuid"));
        }
        //解析配置
        if (!TextUtils.isEmpty(map.get("account"))) {
            Log.d(TAG, "account不为空，设置account");
            ConfigHelper.setAccount(map.get("account"));
        }
        //解析配置
        if (!TextUtils.isEmpty(map.get("pwd"))) {
            Log.d(TAG, "pwd不为空，设置pwd");
            ConfigHelper.setPwd(map.get("pwd"));
        }
        // TextUtils.equals tolerates null, so a missing isOpen counts as not "1". No ball is
        // shown, although the settings above have already been stored.
        if (!TextUtils.equals(map.get("isOpen"), "1")) {
            Log.d(TAG, "isOpen不为1，不开启悬浮球");
            return false;
        }
        //准备接收Activity的创建和可见事件

        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {

            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                // When the previous host is finishing, its ball is hidden and the manager dropped
                // so a new one binds to the activity being created. Otherwise the manager and act
                // are kept: opening a second activity over a live first one reuses the first one's
                // manager.
                if (act != null&&act.isFinishing()){
                    Log.d(TAG, "初始化FloatBallManager：" + activity.getLocalClassName());
                    mFloatballManager.hide();
                    mFloatballManager=null;
                }
                if (mFloatballManager == null) {
                    mFloatballManager = new FloatBallManager(activity);
                    act = activity;
                }
                // The listener is set again on every create, and the dialog is built on act, which
                // may not be the activity just created.
                mFloatballManager.setOnFloatBallClickListener(new FloatBallManager.OnFloatBallClickListener() {
                    @Override
                    public void onFloatBallClick() {
                        UnbindDialog unbindDialog = new UnbindDialog(act);
                        unbindDialog.show();
                    }
                });
            }

            @Override
            public void onActivityResumed(Activity activity) {
                // On each resume the ball is hidden and then shown again; both null checks test
                // the same field.
                if (mFloatballManager != null) {
                    mFloatballManager.hide();
                }
                if (mFloatballManager != null) {
                    //Activity的可见事件以显示浮动球
                    Log.d(TAG, "显示悬浮球：" + activity.getLocalClassName());
                    mFloatballManager.show();
                }
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
        return false;

    }

    /**
     * 从外部私有缓存文件夹获取渠道信息
     *
     * @param application
     * @return 渠道信息字符串
     */
    private String getChannelInFile(Application application) {
        // getExternalCacheDir can return null when external storage is unavailable, which is why
        // it is checked before building the path.
        if (application == null || application.getExternalCacheDir() == null) {
            return null;
        }
        String settingPath = application.getExternalCacheDir().getPath();

        // The file is expected at the fixed location setting/q1_setting.json under the app's
        // external cache directory.
        String q1SettingPath = settingPath + "/setting/q1_setting.json";
        File q1SettingFile = new File(q1SettingPath);
        if (!q1SettingFile.exists()) {
            Log.d(TAG, "配置文件不存在: " + q1SettingPath);
            return null;
        }

        // 读取文件内容
        try {
            FileInputStream fileInputStream = new FileInputStream(q1SettingFile);
            InputStreamReader inputStreamReader = new InputStreamReader(fileInputStream, StandardCharsets.UTF_8);
            BufferedReader bufferedReader = new BufferedReader(inputStreamReader);
            StringBuilder fileContent = new StringBuilder();
            String line;
            while ((line = bufferedReader.readLine()) != null) {
                // readLine strips line terminators, so the lines are joined with no separator and
                // a multi-line file comes back as a single line.
                fileContent.append(line);
            }
            bufferedReader.close();
            inputStreamReader.close();
            fileInputStream.close();

            return fileContent.toString();
        } catch (IOException e) {
            e.printStackTrace();// 文件读取异常
            Log.e(TAG, "读取配置文件失败: " + e.getMessage());
            // Returning null here leaves the channel empty, so onCreate logs the absence and
            // stops.
            return null;
        }
    }

    @Override
    public Cursor query(Uri uri, String[] strings, String s, String[] strings1, String s1) {
        // No data is served, and getType, insert, delete and update return null or 0 in the same
        // way.
        return null;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues contentValues) {
        return null;
    }

    @Override
    public int delete(Uri uri, String s, String[] strings) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues contentValues, String s, String[] strings) {
        return 0;
    }
}
