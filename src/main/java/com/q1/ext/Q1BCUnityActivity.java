/*
 * Instruments Unity player startup with diagnostic events. onCreate reports numbered steps around
 * the superclass call, times it and reports any throw before rethrowing it. It then snapshots the
 * UnityPlayer and schedules main-thread checks at 5, 10 and 30 seconds. Each check gathers player
 * state, view-hierarchy sizes, and activity, memory and device state into BaseReportData sent
 * through SDKOpenReportApi.trackEvent, always with the same numeric third argument.
 */
package com.q1.ext;

import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

import com.q1.sdk.open.SDKOpenReportApi;
import com.q1.sdk.report.data.BaseReportData;
import com.q1.sdk.report.utils.ReportSpUtils;
import com.unity3d.player.UnityPlayer;
import com.unity3d.player.UnityPlayerActivity;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class Q1BCUnityActivity extends UnityPlayerActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Read once so every event of this launch carries the same isfirst value.
		int isFirst = ReportSpUtils.isFirst();
		SDKOpenReportApi.trackEvent("unity_onCreate", new BaseReportData()
				.put("step", "1")
				.put("isfirst", isFirst), 12);

		// Wall-clock timing around super.onCreate, reported as super_cost in steps 2 to 4.
		long beforeSup = System.currentTimeMillis();

		// Catching Throwable lets the failure be reported first, and the rethrow passes the same
		// throwable on, so the activity fails just as it would without the wrapper; steps 2 to 4
		// are then never reported.
		try {
			super.onCreate(savedInstanceState);
		} catch (Throwable t) {
			SDKOpenReportApi.trackEvent("unity_onCreate_error", new BaseReportData()
					.put("step", "super_onCreate_crash")
					.put("msg", t.getMessage())
					.put("isfirst", isFirst), 12);
			throw t;
		}

		long supCost = System.currentTimeMillis() - beforeSup;

		SDKOpenReportApi.trackEvent("unity_onCreate", new BaseReportData()
				.put("step", "2")
				.put("super_cost", supCost)
				.put("isfirst", isFirst), 12);

		// 检查 UnityPlayer 实例状态
		trackUnityPlayerState("after_super_onCreate");

		SDKOpenReportApi.trackEvent("unity_onCreate", new BaseReportData()
				.put("step", "3")
				.put("super_cost", supCost)
				.put("isfirst", isFirst), 12);

		// 注册延迟检查，定期检测 UnityPlayer 状态
		scheduleUnityStartupCheck();

		SDKOpenReportApi.trackEvent("unity_onCreate", new BaseReportData()
				.put("step", "4")
				.put("super_cost", supCost)
				.put("isfirst", isFirst), 12);
	}

	/**
	 * 检查 UnityPlayer 当前状态
	 */
	private void trackUnityPlayerState(String tag) {
		// mUnityPlayer_null is always reported. The other fields appear only when the player
		// exists, so a missing key means either no player or a failed reflective read.
		BaseReportData data = new BaseReportData();
		data.put("tag", tag);
		data.put("mUnityPlayer_null", mUnityPlayer == null);

		if (mUnityPlayer != null) {
			data.put("childCount", mUnityPlayer.getChildCount());
			data.put("visibility", mUnityPlayer.getVisibility());
			data.put("isAttachedToWindow", mUnityPlayer.isAttachedToWindow());
			data.put("width", mUnityPlayer.getWidth());
			data.put("height", mUnityPlayer.getHeight());
			data.put("hasWindowFocus", mUnityPlayer.hasWindowFocus());

			// 检查子 View
			boolean hasGLView = false;
			for (int i = 0; i < mUnityPlayer.getChildCount(); i++) {
				View child = mUnityPlayer.getChildAt(i);
				data.put("child_" + i + "_class", child.getClass().getSimpleName());
				data.put("child_" + i + "_visibility", child.getVisibility());
				// Matches children by their simple class name against the exact string "Z";
				// hasGLView becomes true if any child matches.
				if (child.getClass().getSimpleName().equals("Z")) {
					hasGLView = true;
				}
			}
			data.put("hasGLView", hasGLView);

			// 反射检查 nativeLoaded
			try {
				// Reflects on internal names in the Unity player library. A missing class or
				// method, or a null return (unboxing throws), is reported under
				// nativeLoaded_check_error instead.
				Class<?> k0Class = Class.forName("com.unity3d.player.K0");
				Method dMethod = k0Class.getDeclaredMethod("d");
				dMethod.setAccessible(true);
				boolean nativeLoaded = (Boolean) dMethod.invoke(null);
				data.put("nativeLoaded", nativeLoaded);
			} catch (Throwable t) {
				data.put("nativeLoaded_check_error", t.getMessage());
			}

			// 反射检查 mQuitting
			try {
				// Failures here are swallowed, so mQuitting is simply omitted when the field is
				// missing or unreadable.
				Field quittingField = UnityPlayer.class.getDeclaredField("mQuitting");
				quittingField.setAccessible(true);
				boolean quitting = quittingField.getBoolean(mUnityPlayer);
				data.put("mQuitting", quitting);
			} catch (Throwable t) {
				// 静默处理
			}

			// 反射检查 m_MainThread 状态
			try {
				Field mainThreadField = UnityPlayer.class.getDeclaredField("m_MainThread");
				mainThreadField.setAccessible(true);
				Object mainThread = mainThreadField.get(mUnityPlayer);
				// Only a Thread value adds keys; null or any other type adds nothing.
				if (mainThread instanceof Thread) {
					Thread t = (Thread) mainThread;
					data.put("mainThread_alive", t.isAlive());
					data.put("mainThread_state", t.getState().name());
				}
			} catch (Throwable t) {
				// 静默处理
			}
		}

		SDKOpenReportApi.trackEvent("unity_player_state", data, 12);
	}

	/**
	 * 调度 Unity 启动完成检查
	 * 在 onCreate 之后，分别在 5s/10s/30s 后检查 UnityPlayer 状态
	 */
	private void scheduleUnityStartupCheck() {
		// Captured when the checks are scheduled, so elapsed_ms in each check is measured from
		// here, not from the start of onCreate.
		final long createTime = System.currentTimeMillis();

		// The posted runnables are not kept or removed here, so they run even if the activity has
		// finished by then; isFinishing and isDestroyed in the lifecycle event show that case.
		new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
			@Override
			public void run() {
				trackUnityPlayerState("check_5s");
				trackViewHierarchy("check_5s");
				trackLifecycleState("check_5s", createTime);
			}
		}, 5000);

		new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
			@Override
			public void run() {
				trackUnityPlayerState("check_10s");
				trackViewHierarchy("check_10s");
				trackLifecycleState("check_10s", createTime);
			}
		}, 10000);

		// The 30-second check skips the view-hierarchy snapshot.
		new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
			@Override
			public void run() {
				trackUnityPlayerState("check_30s");
				trackLifecycleState("check_30s", createTime);
			}
		}, 30000);
	}

	/**
	 * 检查 View 层级状态
	 */
	private void trackViewHierarchy(String tag) {
		BaseReportData data = new BaseReportData();
		data.put("tag", tag);

		// 检查 decorView
		View decorView = getWindow().getDecorView();
		// Width and height read 0 until layout has run, so zeros at a check mean the view had not
		// been laid out; player_isLaidOut below tells the two cases apart for the player.
		data.put("decorView_width", decorView.getWidth());
		data.put("decorView_height", decorView.getHeight());
		data.put("decorView_visibility", decorView.getVisibility());

		// 检查 android.R.id.content
		View content = findViewById(android.R.id.content);
		if (content != null) {
			data.put("content_width", content.getWidth());
			data.put("content_height", content.getHeight());
		}

		// 检查 mUnityPlayer 布局尺寸
		if (mUnityPlayer != null) {
			data.put("player_measured_w", mUnityPlayer.getMeasuredWidth());
			data.put("player_measured_h", mUnityPlayer.getMeasuredHeight());
			data.put("player_isLaidOut", mUnityPlayer.isLaidOut());
			data.put("player_isShown", mUnityPlayer.isShown());

			// 检查每个子 View
			for (int i = 0; i < mUnityPlayer.getChildCount(); i++) {
				View child = mUnityPlayer.getChildAt(i);
				String prefix = "child_" + i + "_";
				// Uses the fully qualified class name, unlike trackUnityPlayerState, which reports
				// simple names for the same child keys.
				data.put(prefix + "class", child.getClass().getName());
				data.put(prefix + "w", child.getWidth());
				data.put(prefix + "h", child.getHeight());
				data.put(prefix + "shown", child.isShown());
				// 检查 SurfaceView（GLSurfaceView 是 SurfaceView 子类）
				if (child instanceof SurfaceView) {
					SurfaceView sv = (SurfaceView) child;
					SurfaceHolder holder = sv.getHolder();
					// The surface is null-checked before isValid, and surface_valid is false when
					// either check fails.
					data.put(prefix + "surface_valid", holder.getSurface() != null && holder.getSurface().isValid());
				}
			}
		}

		SDKOpenReportApi.trackEvent("unity_view_hierarchy", data, 12);
	}

	/**
	 * 检查 Activity 生命周期状态
	 */
	private void trackLifecycleState(String tag, long createTime) {
		BaseReportData data = new BaseReportData();
		data.put("tag", tag);
		data.put("elapsed_ms", System.currentTimeMillis() - createTime);
		data.put("isFinishing", isFinishing());
		data.put("isDestroyed", isDestroyed());
		data.put("hasWindowFocus", hasWindowFocus());
		data.put("isChangingConfigurations", isChangingConfigurations());

		// 内存快照
		Runtime rt = Runtime.getRuntime();
		// Integer division floors to whole MiB: 1,572,864 bytes of free memory is reported as 1.
		long freeMB = rt.freeMemory() / (1024 * 1024);
		long totalMB = rt.totalMemory() / (1024 * 1024);
		long maxMB = rt.maxMemory() / (1024 * 1024);
		data.put("free_memory_mb", freeMB);
		data.put("total_memory_mb", totalMB);
		data.put("max_memory_mb", maxMB);

		// 设备信息
		data.put("device", Build.DEVICE);
		data.put("model", Build.MODEL);
		data.put("sdk_int", Build.VERSION.SDK_INT);
		// The first entry is the device's most preferred ABI.
		data.put("abi", Build.SUPPORTED_ABIS[0]);
		data.put("board", Build.BOARD);
		data.put("hardware", Build.HARDWARE);

		SDKOpenReportApi.trackEvent("unity_lifecycle_state", data, 12);
	}
}
