/*
 * Packs share, like and invite requests into Android Message objects and later unpacks each one to
 * call the matching public handler. The handoff goes through sendMessage and the overridden
 * handleMessage, both tied to ISDK, and the what code picks the handler. The public handlers have
 * empty bodies here, so a subclass that overrides them receives the unpacked values. The notify
 * methods send results back through static native methods.
 */
package com.ok.unitysdk;

import android.os.Bundle;
import android.os.Message;

import java.io.File;
import java.util.HashMap;

public class ShareSDK extends ISDK {

	public static final String Name = "ShareSDK";


    /**
     * Codes 1 to 5 pick a share kind and 6 and 7 pick like and invite; handleMessage switches on
     * these same constants, so each must stay distinct.
     */
    private static final int ShareTextMsg = 1;
    private static final int ShareImageMsg = 2;
    private static final int ShareMusicURLtMsg = 3;
    private static final int ShareVideoURLMsg = 4;
    private static final int ShareLinkURLMsg = 5;

    private static final int ShareLike = 6;
    private static final int ShareInvite = 7;

	/**
	 * This and the other public share, like and invite methods do nothing in this class;
	 * handleMessage calls them with the values it unpacks from the Bundle.
	 */
	public void shareText(String text,int scene) {
	}

	// extInfo is stored under the "messageExt" key
	public void shareImage(String shareImage, String thumbImage,
			String tagName, String description,String title,String extInfo, String action, int scene, int type) {

	}

 
	public void shareMusicURL(String musicURL, String dataURL,
			String description, String title, String thumbImage,int scene) {

	}

	public void shareVideoURL(String videoURL, String description,
			String title, String thumbImage,int scene) {
 
	}

	public void shareLinkURL(String urlString, String tagName,
			String description, String title, String thumbImage,int scene) {
 
	}

	public void notifyShareSuccess() {
	}

	public void notifyLikeSuccess() {
		// Reports success as a null message with code 0, the same values notifyLikeFinish(null, 0)
		// would pass.
		didLikeFinish(null, 0);
	}

	public void notifyInviteSuccess() {
        didInviteFinish(null, 0);
    }

    /**
     * Each notify*Finish method passes message and code through unchanged to its static native
     * counterpart, which needs its native library loaded, or the JVM throws UnsatisfiedLinkError.
     */
    public void notifyShareFinish(String msg, int code) {
		didShareFinish(msg, code);
	}

	public void notifyLikeFinish(String msg, int code) {
		didLikeFinish(msg, code);
	}

	public void notifyInviteFinish(String msg, int code) {
		didInviteFinish(msg, code);
	}

	// The *InGLThread methods pack their arguments into a message handled by handleMessage
	protected void shareTextInGLThread(String text,int scene) {
		// Message.obtain reuses a Message from Android's global pool; after sendMessage this
		// method does not touch msg again.
		Message msg = Message.obtain();
		msg.what = ShareTextMsg;
		Bundle bundle = new Bundle();

		// A null text becomes "", so handleMessage reads back an empty string rather than null
		// from getString.
		if(null == text) text = "";

		bundle.putString("text", text);
		bundle.putInt("scene", scene);

		msg.setData(bundle);
		sendMessage(msg);
	}

	protected void shareImageInGLThread(String shareImage,
			String thumbImage, String tagName, String description, String title,String extInfo,String action, int scene, int type) {
		Message msg = Message.obtain();
		msg.what = ShareImageMsg;
		Bundle bundle = new Bundle();


		// Every string argument is turned from null into "", so shareImage never gets null for any
		// of its seven strings when reached through this path.
		if (null == shareImage) shareImage = "";
		if (null == thumbImage) thumbImage = "";
		if (null == tagName) tagName = "";
		if (null == description) description = "";
		if (null == title)  title = "";
		if(null == extInfo) extInfo = "";
		if (null == action) action = "";

		bundle.putString("shareImage", shareImage);
		bundle.putString("thumbImage", thumbImage);
		bundle.putString("tagName", tagName);
		bundle.putString("description", description);
		bundle.putString("title", title);
		bundle.putString("messageExt", extInfo);
		bundle.putString("action", action);
		bundle.putInt("scene", scene);
        // The key "shareType" must match the one handleMessage reads; a mismatch would make getInt
        // return its default of 0.
        bundle.putInt("shareType", type);
		msg.setData(bundle);
		sendMessage(msg);
	}

	protected void shareMusicURLInGLThread(String musicURL, String dataURL,
			String description, String title, String thumbImage,int scene) {
		Message msg = Message.obtain();
		msg.what = ShareMusicURLtMsg;
		Bundle bundle = new Bundle();

		// Same null-to-empty rule as the other packing methods, so shareMusicURL sees "" for any
		// missing value.
		if (null == musicURL)
			musicURL = "";
		if (null == dataURL)
			dataURL = "";
		if (null == description)
			description = "";
		if (null == title)
			title = "";
		if (null == thumbImage)
			thumbImage = "";

		bundle.putString("musicURL", musicURL);
		bundle.putString("dataURL", dataURL);
		bundle.putString("description", description);
		bundle.putString("title", title);
		bundle.putString("thumbImage", thumbImage);
		bundle.putInt("scene", scene);
		msg.setData(bundle);
		sendMessage(msg);
	}

	protected void shareVideoURLInGLThread(String videoURL,
			String description, String title, String thumbImage,int scene) {
		Message msg = Message.obtain();
		msg.what = ShareVideoURLMsg;
		Bundle bundle = new Bundle();

		if (null == videoURL)
			videoURL = "";
		if (null == description)
			description = "";
		if (null == title)
			title = "";
		if (null == thumbImage)
			thumbImage = "";

		bundle.putString("videoURL", videoURL);
		bundle.putString("description", description);
		bundle.putString("title", title);
		bundle.putString("thumbImage", thumbImage);
		bundle.putInt("scene", scene);
		msg.setData(bundle);
		sendMessage(msg);
	}

	protected void shareLinkURLInGLThread(String urlString,
			String tagName, String description, String title, String thumbImage,int scene) {
		Message msg = Message.obtain();
		msg.what = ShareLinkURLMsg;
		Bundle bundle = new Bundle();

		if (null == urlString)
			urlString = "";
		if (null == tagName)
			tagName = "";
		if (null == description)
			description = "";
		if (null == title)
			title = "";
		if (null == thumbImage)
			thumbImage = "";

		bundle.putString("urlString", urlString);
		bundle.putString("tagName", tagName);
		bundle.putString("description", description);
		bundle.putString("title", title);
		bundle.putString("thumbImage", thumbImage);
		bundle.putInt("scene", scene);
		msg.setData(bundle);
		sendMessage(msg);
	}

	public void like(HashMap<String,String> parmaters){

	}

	protected void likeInGLThread(HashMap<String,String> parmaters){
        Message msg = Message.obtain();
        msg.what = ShareLike;
        Bundle bundle = new Bundle();

        // The map is stored without a null check; a null map comes back from bundle.get as null
        // and reaches like as null.
        bundle.putSerializable("parameters", parmaters);

        msg.setData(bundle);
        sendMessage(msg);
    }

	public void invite(String appLinkURL, String descp, String imgUrlOrPath, HashMap<String,String> parmaters){

	}

    protected void inviteInGLThread(String appLinkURL, String descp, String imgUrlOrPath, HashMap<String,String> parmaters){
        Message msg = Message.obtain();
        msg.what = ShareInvite;
        Bundle bundle = new Bundle();

        // Only the three strings get the null-to-empty rule; the parameters map is passed as
        // given, null included.
        if (null == appLinkURL) appLinkURL = "";
        if (null == descp) descp = "";
        if (null == imgUrlOrPath) imgUrlOrPath = "";

        bundle.putString("appLinkURL", appLinkURL);
        bundle.putString("descp", descp);
        bundle.putString("imgUrlOrPath", imgUrlOrPath);

        bundle.putSerializable("parameters", parmaters);

        msg.setData(bundle);
        sendMessage(msg);
    }

    @Override
    public void handleMessage(Message msg) {
        // The superclass handling runs first; any what outside 1 to 7 then falls to default here
        // and is left to that call alone.
        super.handleMessage(msg);

        int what = msg.what;
        Bundle bundle = msg.getData();
        switch (what) {
            case ShareTextMsg: {
                shareText(bundle.getString("text"),
                        bundle.getInt("scene"));
                break;
            }
            case ShareImageMsg: {
                shareImage(bundle.getString("shareImage"),
                        bundle.getString("thumbImage"),
                        bundle.getString("tagName"),
                        bundle.getString("description"),
                        bundle.getString("title"),
                        bundle.getString("messageExt"),
                        bundle.getString("action"),
                        bundle.getInt("scene"),
                        bundle.getInt("shareType"));

                break;
            }
            case ShareMusicURLtMsg: {
                shareMusicURL(bundle.getString("musicURL"),
                        bundle.getString("dataURL"),
                        bundle.getString("description"),
                        bundle.getString("title"),
                        bundle.getString("thumbImage"),
                        bundle.getInt("scene"));
                break;
            }
            case ShareVideoURLMsg: {
                shareVideoURL(bundle.getString("videoURL"),
                        bundle.getString("description"),
                        bundle.getString("title"),
                        bundle.getString("thumbImage"),
                        bundle.getInt("scene"));
                break;
            }
            case ShareLinkURLMsg: {
                shareLinkURL(bundle.getString("urlString"),
                        bundle.getString("tagName"),
                        bundle.getString("description"),
                        bundle.getString("title"),
                        bundle.getString("thumbImage"),
                        bundle.getInt("scene"));
                break;
            }
            case ShareLike:{
                // bundle.get returns Object, so this unchecked cast relies on the "parameters"
                // value having been put as a HashMap by likeInGLThread.
                HashMap<String,String> parmaters = (HashMap<String,String>)bundle.get("parameters");

                like(parmaters);
                break;
            }
            case ShareInvite:{

                HashMap<String, String> parmaters = (HashMap<String, String>) bundle.get("parameters");
                invite(bundle.getString("appLinkURL"),
                        bundle.getString("descp"), bundle.getString("imgUrlOrPath"),
                        parmaters);
                break;
            }
            default:
                break;
        }
    }

    protected String getAbsolutelyFilePath(String relativePath) {
		// Both branches return relativePath unchanged, so the result equals the input whether or
		// not it names an existing directory; a null path still throws NullPointerException in the
		// File constructor.
		File file = new File(relativePath);
		if (file.exists() && file.isDirectory()) {
			return relativePath;
		} else {
			return relativePath;
		}
	}

    /**
     * These methods are static yet called from instance methods, so every ShareSDK instance
     * reports through the same native entry points.
     */
    private static native void didShareFinish(String message, int code);
    private static native void didLikeFinish(String message, int code);
    private static native void didInviteFinish(String message, int code);
}
