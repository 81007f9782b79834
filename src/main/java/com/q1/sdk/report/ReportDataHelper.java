/*
 * Deprecated static entry points that forward each call to the matching ReportApi method with the
 * same arguments, returning its result where there is one. The two init overloads have empty
 * bodies. The shorter createRole and login overloads call their longer siblings with null as
 * platformUserId.
 */
package com.q1.sdk.report;

import android.content.Context;

@Deprecated
public class ReportDataHelper {
    public static final String TAG = "ReportDataHelper";

    /**
     * Kept only for old callers; the context, token and pid are not used.
     */
    @Deprecated
    public static void init(Context context, String accessToken, String pid) {

    }

    @Deprecated
    public static void init(Context context) {
    }

    @Deprecated
	public static String getThinkingDistinctId() {
		// Returns whatever ReportApi gives, with no caching here.
		return ReportApi.getThinkingDistinctId();
	}

	@Deprecated
	public static String getPresetProperties() {
		return ReportApi.getPresetProperties();
	}

	@Deprecated
	public static void createRole(
			int areaId,
			String roleId,
			double money,
			String userId,
			int level,
			int vipLevel,
			int reportId,
			int serverId,
			String serverName) {

		// Passes null for platformUserId and keeps every other argument in order.
		ReportDataHelper.createRole(
				null, areaId, roleId, money, userId, level,
				vipLevel, reportId, serverId, serverName);
	}

	@Deprecated
	public static void createRole(
			String platformUserId,
			int areaId,
			String roleId,
			double money,
			String userId,
			int level,
			int vipLevel,
			int reportId,
			int serverId,
			String serverName) {

		// All ten arguments go to ReportApi.createRole unchanged and in the same order.
		ReportApi.createRole(
				platformUserId, areaId, roleId, money, userId,
				level, vipLevel, reportId, serverId, serverName
		);
	}

	@Deprecated
	public static void login(
			String platformUserId,
			int areaId,
			double userMoney,
			String roleName,
			int level,
			int vipLevel,
			int reportId) {

		// Forwards the seven arguments unchanged.
		ReportApi.login(
				platformUserId, areaId, userMoney, roleName,
				level, vipLevel, reportId
		);
	}

	@Deprecated
	public static void login(
			int areaId,
			double money,
			String userId,
			int level,
			int vipLevel,
			int serverId) {

		// Calls the seven-argument login with null as platformUserId; the remaining arguments are
		// passed by position.
		ReportDataHelper.login(
				null, areaId, money, userId, level,
				vipLevel, serverId);
	}

	@Deprecated
	public static void updateTotalRevenue(long totalRevenue) {
		ReportApi.updateTotalRevenue(totalRevenue);
	}

	@Deprecated
	public static void updateName(String name) {
		ReportApi.updateName(name);
	}

	@Deprecated
	public static void registerSuperProperties(String superProperties) {
		// The properties string is handed to ReportApi without any parsing here.
		ReportApi.registerSuperProperties(superProperties);
	}

	@Deprecated
	public static void clearSuperProperties() {
		ReportApi.clearSuperProperties();
	}

	@Deprecated
	public static void levelUp(int level) {
		ReportApi.levelUp(level);
	}

	@Deprecated
	public static void vipLevelUp(int vipLevel) {
		ReportApi.vipLevelUp(vipLevel);
	}

	@Deprecated
	public static void track(String eventName, String properties) {
		// The event name and properties string go straight to ReportApi.track.
		ReportApi.track(eventName, properties);
	}

	@Deprecated
	public static void profileAppend(String propertyKey, String propertyValue) {
		ReportApi.profileAppend(propertyKey, propertyValue);
	}

	@Deprecated
	public static void profileIncrement(String propertyKey, long propertyValue) {
		// Increments take a long value only.
		ReportApi.profileIncrement(propertyKey, propertyValue);
	}

	@Deprecated
	public static void profileSet(String propertyKey, String propertyValue) {
		// Each typed profileSet overload reaches the ReportApi overload with the same parameter
		// type through Java overload resolution.
		ReportApi.profileSet(propertyKey, propertyValue);
	}

	@Deprecated
	public static void profileSet(String propertyKey, long propertyValue) {
		ReportApi.profileSet(propertyKey, propertyValue);
	}

	@Deprecated
	public static void profileSet(String propertyKey, double propertyValue) {
		ReportApi.profileSet(propertyKey, propertyValue);
	}

	@Deprecated
	public static void profileSet(String propertyKey, boolean propertyValue) {
		ReportApi.profileSet(propertyKey, propertyValue);
	}

	@Deprecated
	public static void profileSet(String properties) {
		// The one-argument form passes a whole properties string instead of a key and value.
		ReportApi.profileSet(properties);
	}

	@Deprecated
	public static void profileSetOnce(String properties) {
		ReportApi.profileSetOnce(properties);
	}

	@Deprecated
	public static void profileSetOnce(String propertyKey, String propertyValue) {
		// The keyed profileSetOnce overloads mirror the profileSet ones, one per value type.
		ReportApi.profileSetOnce(propertyKey, propertyValue);
	}

	@Deprecated
	public static void profileSetOnce(String propertyKey, long propertyValue) {
		ReportApi.profileSetOnce(propertyKey, propertyValue);
	}

	@Deprecated
	public static void profileSetOnce(String propertyKey, boolean propertyValue) {
		ReportApi.profileSetOnce(propertyKey, propertyValue);
	}

	@Deprecated
	public static void profileSetOnce(String propertyKey, double propertyValue) {
		ReportApi.profileSetOnce(propertyKey, propertyValue);
	}
}
