/*
 * Stand-in for the engine's native side of the com.ok plug-in framework (the game engine cannot
 * be had): the native methods through which the plug-ins hand their results to the engine. Each
 * one records its call with com.unity3d.player.OKEngine.record(Class, String, Object[]), which
 * keeps it for the tests and the start; Device.renderTexture answers what record answers.
 */
#include <jni.h>
#include <stdarg.h>

static jobject record(JNIEnv *env, jclass cls, const char *method, int argc, ...)
{
    jclass objectClass = (*env)->FindClass(env, "java/lang/Object");
    jobjectArray args = (*env)->NewObjectArray(env, argc, objectClass, NULL);
    va_list ap;
    va_start(ap, argc);
    for (int i = 0; i < argc; i++) {
        (*env)->SetObjectArrayElement(env, args, i, va_arg(ap, jobject));
    }
    va_end(ap);
    jclass engine = (*env)->FindClass(env, "com/unity3d/player/OKEngine");
    if (engine == NULL) {
        return NULL;
    }
    jmethodID rec = (*env)->GetStaticMethodID(env, engine, "record",
            "(Ljava/lang/Class;Ljava/lang/String;[Ljava/lang/Object;)Ljava/lang/Object;");
    return (*env)->CallStaticObjectMethod(env, engine, rec, cls,
            (*env)->NewStringUTF(env, method), args);
}

static jobject box(JNIEnv *env, const char *cls, const char *sig, ...)
{
    jclass c = (*env)->FindClass(env, cls);
    jmethodID valueOf = (*env)->GetStaticMethodID(env, c, "valueOf", sig);
    va_list ap;
    va_start(ap, sig);
    jobject boxed = (*env)->CallStaticObjectMethodV(env, c, valueOf, ap);
    va_end(ap);
    return boxed;
}

#define I(v) box(env, "java/lang/Integer", "(I)Ljava/lang/Integer;", (v))
#define J(v) box(env, "java/lang/Long", "(J)Ljava/lang/Long;", (v))
#define FN(pkg, cls, m, ...) JNIEXPORT void JNICALL Java_com_ok_##pkg##_##cls##_##m(JNIEnv *env, jclass c, ##__VA_ARGS__)

/* one native method a line: its parameters, then what is recorded */
#define SDK_(cls, m, ...) FN(unitysdk, cls, m, ##__VA_ARGS__)
#define HTTP_(cls, m, ...) FN(unitycore_core_http, cls, m, ##__VA_ARGS__)

SDK_(AccountSDK, didLoginFinished, jint a, jstring b) { record(env, c, "didLoginFinished", 2, I(a), b); }
SDK_(AccountSDK, didLoginCancel) { record(env, c, "didLoginCancel", 0); }
SDK_(AccountSDK, didLogoutFinished, jint a) { record(env, c, "didLogoutFinished", 1, I(a)); }
SDK_(AccountSDK, didOtherFinished, jint a) { record(env, c, "didOtherFinished", 1, I(a)); }

SDK_(PurchaseSDK, didPurchaseFinished, jint a, jstring b) { record(env, c, "didPurchaseFinished", 2, I(a), b); }
SDK_(PurchaseSDK, didPruchaseCancel) { record(env, c, "didPruchaseCancel", 0); }
SDK_(PurchaseSDK, didOtherFinished, jint a) { record(env, c, "didOtherFinished", 1, I(a)); }

SDK_(GameADSDK, didGameRewardADEvent, jint a, jstring b) { record(env, c, "didGameRewardADEvent", 2, I(a), b); }
SDK_(GameADSDK, didGameInterstitialADEvent, jint a, jstring b) { record(env, c, "didGameInterstitialADEvent", 2, I(a), b); }
SDK_(GameADSDK, didGameBannerADEvent, jint a, jstring b) { record(env, c, "didGameBannerADEvent", 2, I(a), b); }
SDK_(GameADSDK, didOtherFinished, jint a) { record(env, c, "didOtherFinished", 1, I(a)); }

SDK_(RemotePushSDK, didTokenChanged, jstring a) { record(env, c, "didTokenChanged", 1, a); }

SDK_(ShareSDK, didShareFinish, jstring a, jint b) { record(env, c, "didShareFinish", 2, a, I(b)); }
SDK_(ShareSDK, didLikeFinish, jstring a, jint b) { record(env, c, "didLikeFinish", 2, a, I(b)); }
SDK_(ShareSDK, didInviteFinish, jstring a, jint b) { record(env, c, "didInviteFinish", 2, a, I(b)); }

SDK_(GameVoice, onJoinRoom, jint a, jstring b, jint d) { record(env, c, "onJoinRoom", 3, I(a), b, I(d)); }
SDK_(GameVoice, onMemberVoice, jintArray a, jint b) { record(env, c, "onMemberVoice", 2, a, I(b)); }
SDK_(GameVoice, onQuitRoom, jint a, jstring b) { record(env, c, "onQuitRoom", 2, I(a), b); }
SDK_(GameVoice, onStatusUpdate, jint a, jstring b, jint d) { record(env, c, "onStatusUpdate", 3, I(a), b, I(d)); }
SDK_(GameVoice, onApplyMessageKey, jint a) { record(env, c, "onApplyMessageKey", 1, I(a)); }
SDK_(GameVoice, onUploadFile, jint a, jstring b, jstring d) { record(env, c, "onUploadFile", 3, I(a), b, d); }
SDK_(GameVoice, onDownloadFile, jint a, jstring b, jstring d) { record(env, c, "onDownloadFile", 3, I(a), b, d); }
SDK_(GameVoice, onPlayRecordedFile, jint a, jstring b) { record(env, c, "onPlayRecordedFile", 2, I(a), b); }
SDK_(GameVoice, onSpeechToText, jint a, jstring b, jstring d) { record(env, c, "onSpeechToText", 3, I(a), b, d); }
SDK_(GameVoice, onStreamSpeechToText, jint a, jint b, jstring d) { record(env, c, "onStreamSpeechToText", 3, I(a), I(b), d); }

HTTP_(HttpDataTask, didNativeComlection, jint a, jbyteArray b, jobject d, jobject e) { record(env, c, "didNativeComlection", 4, I(a), b, d, e); }
HTTP_(HttpDownloadTask, didNativeProgress, jint a, jlong b, jlong d) { record(env, c, "didNativeProgress", 3, I(a), J(b), J(d)); }
HTTP_(HttpDownloadTask, didNativeComlection, jint a, jobject b, jobject d) { record(env, c, "didNativeComlection", 3, I(a), b, d); }
HTTP_(HttpUploadTask, didNativeComlection, jint a, jobject b, jobject d) { record(env, c, "didNativeComlection", 3, I(a), b, d); }
HTTP_(HttpUploadTask, didNativeProgress, jint a, jlong b, jlong d) { record(env, c, "didNativeProgress", 3, I(a), J(b), J(d)); }

JNIEXPORT jstring JNICALL Java_com_ok_unitysdk_Device_renderTexture(JNIEnv *env, jclass c, jstring a)
{
    return (jstring) record(env, c, "renderTexture", 1, a);
}
