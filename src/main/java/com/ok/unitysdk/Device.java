/*
 * Singleton that opens URLs and plays short vibrations for the game. init must run first: it
 * prepares the three vibration presets for the running API level and creates the handler that
 * openURL posts to. clear drops both, so openURL fails afterwards until init runs again.
 * setVibrator takes its Vibrator from SDKCenter's game activity, not from the activity given to
 * init.
 */
package com.ok.unitysdk;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.os.VibrationEffect;
import android.os.Vibrator;

import com.ok.unitycore.core.OKSDK;

public class Device {
	private DeviceHandler m_handler;
	private static Device s_Instance = null;
	private String m_obbPath="";

	private VibrationEffect m_ligthEffect = null;
	private VibrationEffect m_mediumEffect = null;
	private VibrationEffect m_heavyEffect = null;
	private long[] m_ligthLS = null;
	private long[] m_mediumLS = null;
	private long[] m_heavyLS = null;

	private Device() {
	}

	/**
	 * Lazily created on the first call, with no locking.
	 */
	public static Device getInstance() {
		if (s_Instance == null) {
			s_Instance = new Device();
		}
		return s_Instance;
	}

	public void init(final Activity a_activity) {

		OKSDK.log("init ");
		initVibratorEffect();
		// The handler binds to the Looper of the thread calling init, so URLs open on that thread.
		m_handler = new DeviceHandler(a_activity);
	}

	public void clear(){
		m_handler = null;
		m_ligthEffect = null;
		m_mediumEffect = null;
		m_heavyEffect = null;
		m_ligthLS = null;
		m_mediumLS = null;
		m_heavyLS = null;

		OKSDK.log("success");
	}

	public void openURL(final String a_Url) {
		// The URL lives in a handler field, so if two calls arrive before the first message is
		// handled, both open the later URL.
		m_handler.setUrl(a_Url);
		m_handler.sendMessage(new Message());
	}

	public String GetObbPath() {
		return m_obbPath;
	}

	public void SetObbPath(String path) {
		m_obbPath = path;
	}

	/*
	 * 初始化震动效果
	 * */
	private void initVibratorEffect(){
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){
			m_ligthEffect = VibrationEffect.createOneShot(30,
					VibrationEffect.DEFAULT_AMPLITUDE);
			m_mediumEffect = VibrationEffect.createOneShot(40,
					VibrationEffect.DEFAULT_AMPLITUDE);
			m_heavyEffect = VibrationEffect.createOneShot(50,
					VibrationEffect.DEFAULT_AMPLITUDE);
		}else{
			// Patterns are {delay, on}: start at once and vibrate 30, 40 or 50 ms, matching the
			// one-shot durations above.
			m_ligthLS = new long[]{0, 30};
			m_mediumLS = new long[]{0, 40};
			m_heavyLS = new long[]{0, 50};
		}
	}

	/*
	 * 设置震动效果
	 * */
	public void setVibrator(int level) {

		Vibrator vibrator = (Vibrator) SDKCenter.getsGameActivity().getSystemService(Context.VIBRATOR_SERVICE);

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			// Levels 0, 1 and 2 map to light, medium and heavy; any other level does nothing.
			switch (level){
				case 0:
					vibrator.vibrate(m_ligthEffect);
					break;
				case 1:
					vibrator.vibrate(m_mediumEffect);
					break;
				case 2:
					vibrator.vibrate(m_heavyEffect);
					break;
			}

		}else {
			switch (level){
				case 0:
					// Repeat index -1 plays the pattern once.
					vibrator.vibrate(m_ligthLS,-1);
					break;
				case 1:
					vibrator.vibrate(m_mediumLS,-1);
					break;
				case 2:
					vibrator.vibrate(m_heavyLS,-1);
					break;
			}
		}
	}

	public static native String renderTexture(String exception);

	private class DeviceHandler extends Handler {

		protected Activity m_handlerActivity = null;
		protected String m_url = null;

		public DeviceHandler(Activity a_activity) {
			m_handlerActivity = a_activity;
		}

		public void setUrl(String a_url) {
			m_url = a_url;
		}

		@Override
		public void handleMessage(Message msg) {
			// Built fresh for each message from the latest stored URL.
			Intent t_it = new Intent(Intent.ACTION_VIEW);
			t_it.setData(Uri.parse(m_url));
			// Prefers the stock browser component; on devices without it the default
			// handler for the URL is used.
			t_it.setClassName("com.android.browser",
					"com.android.browser.BrowserActivity");
			try {
				m_handlerActivity.startActivity(t_it);
			} catch (ActivityNotFoundException e) {
				t_it.setComponent(null);
				m_handlerActivity.startActivity(t_it);
			}
		}
	}
}
