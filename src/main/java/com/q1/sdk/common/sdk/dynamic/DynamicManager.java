/*
 * Routes a dynamic API request, given as an ExpandData or as its JSON text, to the platform SDK
 * that should handle it. The fun field picks a function module through a fixed route table, and
 * the platform field picks that module's platform extension. The method name must exist as a
 * public method on that SDK before the request is forwarded to its requestApi. Each failed step
 * reports one CommonError to the callback and stops; on success the callback is left entirely to
 * the platform SDK.
 */
package com.q1.sdk.common.sdk.dynamic;

import com.google.gson.Gson;
import com.q1.sdk.common.constants.FunctionConstants;
import com.q1.sdk.common.constants.PlatformConstants;
import com.q1.sdk.common.error.CommonError;
import com.q1.sdk.common.error.CommonErrorMessage;
import com.q1.sdk.common.sdk.FunModule;
import com.q1.sdk.common.sdk.PlatformSDK;
import com.q1.sdk.module.api.QModuleApi;

import java.lang.reflect.Method;

public class DynamicManager implements DynamicApi {

    /**
     * 动态请求接口
     *
     * @param dataTag
     * @param expandCallback
     */
    public void requestApi(String dataTag, ExpandCallback expandCallback) {
        // Gson failures are printed and leave data null, so malformed JSON ends in
        // COMMON_PARAM_ERROR instead of an exception.
        ExpandData data = null;
        try {
            Gson gson = new Gson();
            data = gson.fromJson(dataTag, ExpandData.class);
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }

        if (data != null) {
            requestApi(data, expandCallback);
        } else {
            expandCallback.onError(new CommonError(CommonErrorMessage.COMMON_PARAM_ERROR));
        }
    }

    @Override
    public void requestApi(ExpandData data, ExpandCallback expandCallback) {
        // Checks run in the order module, platform, SDK, method. A missing module gives
        // INIT_WITHOUT_MODULE_ERROR, while a missing platform and a missing platform SDK both give
        // INIT_WITHOUT_ERROR.
        FunModule funModule = fundModule(data.getFun());
        if (funModule == null) {
            expandCallback.onError(new CommonError(CommonErrorMessage.INIT_WITHOUT_MODULE_ERROR));
        } else {
            PlatformConstants platformConstants = findPlatform(data.getPlatform());
            if (platformConstants == null) {
                expandCallback.onError(new CommonError(CommonErrorMessage.INIT_WITHOUT_ERROR));
            } else {
                PlatformSDK sdk = (PlatformSDK) funModule.fundPlatformExt(platformConstants);
                if (sdk == null) {
                    expandCallback.onError(new CommonError(CommonErrorMessage.INIT_WITHOUT_ERROR));
                } else {
                    // The method name is only checked for existence. The call itself goes to the
                    // SDK's requestApi with the whole ExpandData, which decides what to run.
                    if (checkApiMethod(sdk,data.getMethod())) {
                        sdk.requestApi(data, expandCallback);
                    } else {
                        expandCallback.onError(new CommonError(CommonErrorMessage.METHOD_DOES_NOT_EXIST_ERROR));
                    }

                }
            }
        }
    }


    public static DynamicManager getInstance() {
        return DynamicManager.Handler.DYNAMIC_MANAGER;
    }

    private static final class Handler {
        private static final DynamicManager DYNAMIC_MANAGER = new DynamicManager();
    }

    private PlatformConstants findPlatform(String platform) {
        PlatformConstants platform1 = PlatformConstants.platformTag2Platform(platform);
        // Default is treated as no platform, so a request that resolves to Default is rejected
        // rather than routed.
        return platform1 == PlatformConstants.Default ? null : platform1;
    }

    private FunModule fundModule(String method) {
        FunctionConstants tag = FunctionConstants.findTagByFun(method);
        if (tag == null) return null;
        // Each routed function maps to one module path; any other tag, SDK among them, returns
        // null.
        switch (tag) {
            case LOGIN:
                return (FunModule) QModuleApi.getModule("/login/Server");
            case PAY:
                return (FunModule) QModuleApi.getModule("/pay/Server");
            case PUSH:
                return (FunModule) QModuleApi.getModule("/push/Server");
            case SHARE:
                return (FunModule) QModuleApi.getModule("/share/Server");
            case EXPAND:
                return (FunModule) QModuleApi.getModule("/expand/Server");
            case UNITED:
                return (FunModule) QModuleApi.getModule("/united/Server");
            case CUSTOMER:
                return (FunModule) QModuleApi.getModule("/customer/Server");
            case AD:
                return (FunModule) QModuleApi.getModule("/ad/Server");
            default:
                return null;

        }
    }

    /**
     * 检查是否有对应的方法
     * @param obj
     * @param methodName
     * @return
     */
    public boolean checkApiMethod(Object obj, String methodName){
        // getMethods lists public methods, including inherited ones. Matching is by name only, so
        // any overload counts, and so does a method from Object such as toString.
        Method[] methods = obj.getClass().getMethods();
        for (Method m:methods){
            if(methodName.equals(m.getName())){
                return true;
            }
        }
        return false;
    }

}
