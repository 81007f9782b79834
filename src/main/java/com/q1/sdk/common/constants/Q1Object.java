/*
 * Groups tagged logging helpers for the SDK. Logger holds an optional text prefix and a growing
 * list of Q1Tag values, and forwards each message, with the prefix and all its tags, to the
 * matching Q1Logger level. Each nested Q1xxxObject class owns one static Logger, built when the
 * class initialises from its own single tag. Its static addTag appends further tags to that shared
 * logger, so every later message through it carries them.
 */
package com.q1.sdk.common.constants;

import android.text.TextUtils;

import com.q1.common.logsys.Q1Logger;
import com.q1.common.logsys.entity.Q1Tag;

import java.util.ArrayList;
import java.util.Arrays;

public class Q1Object {
    /**
     * Java does not inherit static interface methods, so IQ1Object.getTag() returns null while
     * each class below answers its own static getTag.
     */
    public interface IQ1Object {
        static Q1Tag[] getTag() {
            return null;
        }
    }
    /**
     * Instance counterpart to IQ1Object, letting an object report its tags through an ordinary
     * overridable call.
     */
    public interface IQ1TagObject {
        Q1Tag[] getTag();
    }
    /**
     * TAG stays null unless the two-argument constructor sets it; the fields are package-private
     * and mutable.
     */
    public static class Logger {
        String TAG;
        ArrayList<Q1Tag> tags;

        /**
         * Starts with no tags and no prefix.
         */
        public Logger(){
            tags = new ArrayList<>();
        }

        /**
         * The array's elements are copied into the list, so later changes to the array do not
         * alter the logger; a null array makes Arrays.asList throw NullPointerException.
         */
        public Logger(String tag, Q1Tag[] tags) {
            this.tags = new ArrayList<>();
            this.TAG = tag;
            this.tags.addAll(Arrays.asList(tags));
        }

        public Logger(Q1Tag[] tags) {
            this.tags = new ArrayList<>();
            this.tags.addAll(Arrays.asList(tags));
        }

        /**
         * Appends without removing duplicates, so adding Q1_PAY twice passes it twice to every
         * later log call.
         */
        public void addTag(Q1Tag[] tags) {
            this.tags.addAll(Arrays.asList(tags));
        }

        /**
         * The prefix is joined with no separator: TAG "Pay:" and msg "start" give "Pay:start". A
         * null or empty TAG leaves msg unchanged, since TextUtils.isEmpty treats both as empty.
         * The tag list is copied into a fresh array on each call.
         */
        public void v(String msg) {
            if(!TextUtils.isEmpty(this.TAG)){
                msg = this.TAG + msg;
            }
            Q1Logger.v(msg, tags.toArray(new Q1Tag[0]));
        }

        /**
         * Same prefix and tag steps as v, sent at debug level.
         */
        public void d(String msg) {
            if(!TextUtils.isEmpty(this.TAG)){
                msg = this.TAG + msg;
            }
            Q1Logger.d(msg, tags.toArray(new Q1Tag[0]));
        }

        public void i(String msg) {
            if(!TextUtils.isEmpty(this.TAG)){
                msg = this.TAG + msg;
            }
            Q1Logger.i(msg, tags.toArray(new Q1Tag[0]));
        }

        public void w(String msg) {
            if(!TextUtils.isEmpty(this.TAG)){
                msg = this.TAG + msg;
            }
            Q1Logger.w(msg, tags.toArray(new Q1Tag[0]));
        }

        /**
         * Same prefix and tag steps as v, sent at error level.
         */
        public void e(String msg) {
            if(!TextUtils.isEmpty(this.TAG)){
                msg = this.TAG + msg;
            }
            Q1Logger.e(msg, tags.toArray(new Q1Tag[0]));
        }
    }

    /**
     * SDKInit
     */
    public static class Q1InitObject implements IQ1Object {

        /**
         * Built once when the class initialises. Calling getTag from the field initialiser works
         * because it is a method, not a later-declared field. The field is static and not final,
         * so added tags or a replacement logger affect every caller.
         */
        public static Logger SDKLogger = new Logger(getTag());

        public static Q1Tag[] getTag() {
            return new Q1Tag[]{Q1Tag.Q1_INIT};
        }

        /**
         * Tags added here stay on the shared logger for every later Init message in this class's
         * lifetime.
         */
        public static void addTag(Q1Tag[] tags){
            SDKLogger.addTag(tags);
        }

    }
    /**
     * SDKLogin
     */
    public static class Q1LoginObject implements IQ1Object {

        public static Logger SDKLogger = new Logger(getTag());

        /**
         * Returns a new array on each call, so a caller changing it leaves SDKLogger untouched.
         */
        public static Q1Tag[] getTag() {
            return new Q1Tag[]{Q1Tag.Q1_LOGIN};
        }

        public static void addTag(Q1Tag[] tags){
            SDKLogger.addTag(tags);
        }

    }
    /**
     * SDKPay
     */
    public static class Q1PayObject implements IQ1Object {

        /**
         * Follows the same pattern as the init logger, seeded with Q1_PAY.
         */
        public static Logger SDKLogger = new Logger(getTag());

        public static Q1Tag[] getTag() {
            return new Q1Tag[]{Q1Tag.Q1_PAY};
        }

        public static void addTag(Q1Tag[] tags){
            SDKLogger.addTag(tags);
        }

    }
    /**
     * united
     */
    public static class Q1UnitedObject implements IQ1Object {

        public static Logger SDKLogger = new Logger(getTag());

        public static Q1Tag[] getTag() {
            return new Q1Tag[]{Q1Tag.Q1_UNITED};
        }

        public static void addTag(Q1Tag[] tags){
            SDKLogger.addTag(tags);
        }

    }
    /**
     * SDKHTTP
     */
    public static class Q1HttpObject implements IQ1Object {

        /**
         * One shared logger seeded with Q1_HTTP; addTag below changes it for every HTTP message
         * that follows.
         */
        public static Logger SDKLogger = new Logger(getTag());

        public static Q1Tag[] getTag() {
            return new Q1Tag[]{Q1Tag.Q1_HTTP};
        }

        public static void addTag(Q1Tag[] tags){
            SDKLogger.addTag(tags);
        }

    }
    /**
     * SDKReport
     */
    public static class Q1ReportObject implements IQ1Object {

        public static Logger SDKLogger = new Logger(getTag());

        public static Q1Tag[] getTag() {
            return new Q1Tag[]{Q1Tag.Q1_REPORT};
        }

        public static void addTag(Q1Tag[] tags){
            SDKLogger.addTag(tags);
        }

    }
    /**
     * JsWebView
     */
    public static class Q1JsWebObject implements IQ1Object {

        public static Logger SDKLogger = new Logger(getTag());

        public static Q1Tag[] getTag() {
            // This class logs under Q1_JS_BRIDGE; its tag name differs from the class name.
            return new Q1Tag[]{Q1Tag.Q1_JS_BRIDGE};
        }

        public static void addTag(Q1Tag[] tags){
            SDKLogger.addTag(tags);
        }

    }
    /**
     * SDK广告
     */
    public static class Q1AdObject implements IQ1Object {

        public static Logger SDKLogger = new Logger(getTag());

        public static Q1Tag[] getTag() {
            return new Q1Tag[]{Q1Tag.Q1_AD};
        }

        public static void addTag(Q1Tag[] tags){
            SDKLogger.addTag(tags);
        }

    }

    /**
     * SDK推送
     */
    public static class Q1PushObject implements IQ1Object {

        public static Logger SDKLogger = new Logger(getTag());

        public static Q1Tag[] getTag() {
            return new Q1Tag[]{Q1Tag.Q1_PUSH};
        }

        public static void addTag(Q1Tag[] tags){
            SDKLogger.addTag(tags);
        }

    }
    /**
     * SDK分享
     */
    public static class Q1ShareObject implements IQ1Object {

        /**
         * Seeded with Q1_SHARE and shared by every caller of Q1ShareObject.
         */
        public static Logger SDKLogger = new Logger(getTag());

        public static Q1Tag[] getTag() {
            return new Q1Tag[]{Q1Tag.Q1_SHARE};
        }

        public static void addTag(Q1Tag[] tags){
            SDKLogger.addTag(tags);
        }

    }
    /**
     * SDKApm
     */
    public static class Q1ApmObject implements IQ1Object {

        public static Logger SDKLogger = new Logger(getTag());

        public static Q1Tag[] getTag() {
            return new Q1Tag[]{Q1Tag.Q1_APM};
        }

        public static void addTag(Q1Tag[] tags){
            SDKLogger.addTag(tags);
        }

    }
    /**
     * SDKDevice
     */
    public static class Q1DeviceObject implements IQ1Object {

        public static Logger SDKLogger = new Logger(getTag());

        public static Q1Tag[] getTag() {
            return new Q1Tag[]{Q1Tag.Q1_DEVICE};
        }

        public static void addTag(Q1Tag[] tags){
            SDKLogger.addTag(tags);
        }

    }
    /**
     * SDKUtils
     */
    public static class Q1UtilsObject implements IQ1Object {

        public static Logger SDKLogger = new Logger(getTag());

        public static Q1Tag[] getTag() {
            return new Q1Tag[]{Q1Tag.Q1_UTILS};
        }

        public static void addTag(Q1Tag[] tags){
            SDKLogger.addTag(tags);
        }

    }
    /**
     * SDKPrivacy
     */
    public static class Q1PrivacyObject implements IQ1Object {

        public static Logger SDKLogger = new Logger(getTag());

        public static Q1Tag[] getTag() {
            // This privacy logger uses the Q1_CMP tag rather than a privacy-named one.
            return new Q1Tag[]{Q1Tag.Q1_CMP};
        }

        public static void addTag(Q1Tag[] tags){
            SDKLogger.addTag(tags);
        }

    }
    /**
     * SDKUI
     */
    public static class Q1UIObject implements IQ1Object {

        public static Logger SDKLogger = new Logger(getTag());

        public static Q1Tag[] getTag() {
            return new Q1Tag[]{Q1Tag.Q1_UI};
        }

        public static void addTag(Q1Tag[] tags){
            SDKLogger.addTag(tags);
        }

    }
    /**
     * SdkCustomer
     */
    public static class Q1CustomerObject implements IQ1Object {

        /**
         * Seeded with Q1_CUSTOMER; tags appended later apply to all its messages.
         */
        public static Logger SDKLogger = new Logger(getTag());

        public static Q1Tag[] getTag() {
            return new Q1Tag[]{Q1Tag.Q1_CUSTOMER};
        }

        public static void addTag(Q1Tag[] tags){
            SDKLogger.addTag(tags);
        }

    }
    /**
     * Other
     */
    public static class Q1OtherObject implements IQ1Object {

        /**
         * Logger for messages outside the other areas, seeded with Q1_OTHER.
         */
        public static Logger SDKLogger = new Logger(getTag());

        public static Q1Tag[] getTag() {
            return new Q1Tag[]{Q1Tag.Q1_OTHER};
        }

        /**
         * Like the other addTag methods, this appends to the shared list and never clears it.
         */
        public static void addTag(Q1Tag[] tags){
            SDKLogger.addTag(tags);
        }

    }
}
