/*
 * Finds which Indian state, and where possible which locality, the device is in, and reports it
 * through a StateCallback. getState asks for coarse location permission if needed, then getInState
 * checks permission and provider status and starts one of two paths: the Play services fused path
 * (a fresh cached fix, else a one-shot update with a 15 s timeout) or the platform LocationManager
 * path (a cached fix, else live updates from the network or GPS provider with a 10 s timeout). A
 * failed fused attempt falls back once to the platform path, and the two volatile flags shared by
 * every callback and timeout make sure only the first outcome is handled. The fix is reverse
 * geocoded on an IO pool thread, with PIN-code prefix and coordinate-box tables as offline
 * fallbacks, and the result is posted to the main pool.
 */
package com.q1.sdk.pay.platform.google.util;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.core.app.ActivityCompat;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationAvailability;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.Priority;
import com.q1.common.Q1ContextWrapper;
import com.q1.common.thread.wheel.ThreadPoolSchedulerDef;
import com.q1.common.thread.wheel.ThreadPoolType;
import com.q1.sdk.common.app.PermissionConstants;
import com.q1.sdk.common.app.PermissionManagerImp;
import com.q1.sdk.common.app.PermissionsManager;
import com.q1.sdk.common.constants.Q1Object;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

/**
 * 印度定位工具类
 * 获取用户地址
 */
public class IndiaStateLocator extends Q1Object.Q1PayObject {
    private static final String TAG = "IndiaStateLocator";
    // 定位超时时间（毫秒）
    private static final long LOCATION_TIMEOUT_MS = 15000;
    // 缓存有效期（毫秒，5分钟内的缓存有效）
    private static final long LOCATION_FRESH_MS = 300000;
    // 原生定位超时时间（毫秒）
    private static final long NATIVE_LOCATION_TIMEOUT_MS = 10000;

    /**
     * Used for permission checks, the Geocoder and the Play services check; requestNewLocation
     * checks permission against Q1ContextWrapper's context instead.
     */
    private final Context context;
    
    // GMS 定位相关
    private final FusedLocationProviderClient locationClient;
    
    // 原生定位相关
    private LocationManager locationManager;
    /**
     * Listener for the current platform request, kept so stopNativeLocationUpdates can unregister
     * it and then null it.
     */
    private LocationListener nativeLocationListener;
    /**
     * Pending 10 s platform timeout, removed from mainHandler by cancelNativeTimeout.
     */
    private Runnable nativeTimeoutRunnable;
    
    // 公共相关
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Pending 15 s fused timeout, removed by cancelTimeout when falling back or finishing.
     */
    private Runnable timeoutRunnable;
    /**
     * Set once an outcome (a fix or a final error) is taken; every success, failure and timeout
     * handler returns early when it is true, so late updates from either path are dropped. Only
     * getInState resets it.
     */
    private volatile boolean isRequestCompleted = false;
    /**
     * True once the platform path has started, so a later fused failure reports its error instead
     * of falling back a second time.
     */
    private volatile boolean hasTriedNativeFallback = false;
    
    /**
     * Fused callback for the current request, held so stopGmsLocationUpdates can remove it.
     */
    private LocationCallback locationCallback;

    /**
     * 定位结果回调
     */
    public interface StateCallback {
        // 解析成功 定位成功 返回用户地址
        void onSuccess(String state, String districtName);
        // 定位失败
        void onError(String error);
    }

    /**
     * Both location clients are created up front; getSystemService may return null, which
     * isLocationEnabled and requestNativeLocation treat as having no location service.
     */
    public IndiaStateLocator(Context context) {
        this.context = context;
        locationClient = LocationServices.getFusedLocationProviderClient(context);
        locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    /**
     * 获取用户地址
     */
    public void getState(StateCallback callback) {
        // 检查定位权限
        if (!PermissionsManager.getInstance().hasPermission(PermissionConstants.ACCESS_COARSE_LOCATION)) {
            // The request continues into getInState whether permission is granted, denied or
            // permanently denied; getInState then reports the permission error if it is still
            // missing.
            PermissionsManager.getInstance().requestPermissions(PermissionConstants.ACCESS_COARSE_LOCATION, new PermissionManagerImp.PermissionCallback() {
                @Override
                public void onPermissionsGranted(List<String> perms) {
                    getInState(callback);
                }

                @Override
                public void onPermissionsDenied(List<String> perms) {
                    getInState(callback);
                }

                @Override
                public void onPermissionsPermanentlyDenied(List<String> perms) {
                    getInState(callback);
                }
            });
            // Return so getInState runs once, from the permission callback, rather than
            // immediately as well.
            return;
        }
        getInState(callback);
    }

    /**
     * 解析获取用户地址
     */
    public void getInState(StateCallback callback) {
        // 检查定位权限
        if (!hasPermission()) {
            // Errors found here are delivered synchronously on the caller's thread, not through
            // postResult.
            callback.onError("需要位置权限");
            return;
        }

        // Requires the GPS or network provider to be enabled; see isLocationEnabled.
        if (!isLocationEnabled()) {
            callback.onError("请开启定位服务");
            return;
        }

        // 重置状态
        isRequestCompleted = false;
        // Both flags are reset so the instance can serve a new request after an earlier one has
        // completed.
        hasTriedNativeFallback = false;

        // 检查GMS是否可用
        if (isGooglePlayServicesAvailable()) {
            // Fused path first: use the cached fix if it is fresh, otherwise start a new one-shot
            // request.
            tryGetLastLocation(callback);
        } else {
            // GMS不可用，直接使用原生定位
            hasTriedNativeFallback = true;
            // Marked as already fallen back, so a platform failure ends the request; the empty GMS
            // message makes onNativeLocationFailed report only the platform error.
            requestNativeLocation(callback, "");
        }
    }

    /**
     * 停止定位请求
     */
    public void stop() {
        // Cancels both timeouts and unregisters both listeners; isRequestCompleted is left
        // unchanged, so a Geocoder lookup already running on the IO pool still posts its result.
        cancelAllTimeouts();
        stopAllLocationUpdates();
    }

    /**
     * 尝试获取最后一个已知位置，如果缓存不可用则请求新位置
     */
    private void tryGetLastLocation(StateCallback callback) {
        // Without permission it goes straight to requestNewLocation, which posts the timeout but
        // skips the update request, so the 15 s timeout is what drives the fallback.
        if (ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            requestNewLocation(callback);
            return;
        }

        // Asynchronous; the Task listeners run on the main thread by default. A null or stale fix,
        // or a failed lookup, leads to a new location request.
        locationClient.getLastLocation()
                .addOnSuccessListener(location -> {
                    if (location != null && isLocationFresh(location)) {
                        // 缓存可用且有效，直接使用
                        onLocationObtained(location, callback);
                    } else {
                        // 缓存不可用或已过期，请求新位置
                        requestNewLocation(callback);
                    }
                })
                .addOnFailureListener(e -> requestNewLocation(callback));
    }

    /**
     * 请求新位置更新
     */
    private void requestNewLocation(StateCallback callback) {
        // 使用 LocationRequest.Builder 构建定位请求
        LocationRequest locationRequest = new LocationRequest.Builder(Priority.PRIORITY_BALANCED_POWER_ACCURACY, 5000)
                .setMaxUpdates(1)  // 只获取一次位置
                .setMinUpdateIntervalMillis(1000)
                .setWaitForAccurateLocation(false)
                .build();

        // The request built above asks for a single balanced-power update (5 s interval, 1 s
        // minimum) without waiting for an accurate fix. The callback is stored in the field so it
        // can be removed later.
        locationCallback = new LocationCallback() {
            @Override
            public void onLocationResult(LocationResult locationResult) {
                // With setMaxUpdates(1) at most one result arrives; a result without a location
                // counts as a fused failure and may trigger the fallback.
                Location location = locationResult.getLastLocation();
                if (location != null) {
                    // GMS定位成功
                    onLocationObtained(location, callback);
                } else {
                    onLocationFailed(callback, "无法获取位置");
                }
            }

            // An unavailable report before any fix is treated as a failure at once, rather than
            // waiting for the 15 s timeout.
            @Override
            public void onLocationAvailability(LocationAvailability availability) {
                // GMS定位状态变化回调
                if (!availability.isLocationAvailable() && !isRequestCompleted) {
                    // GMS定位服务不可用
                    onLocationFailed(callback, "定位服务当前不可用");
                }
            }
        };

        // 设置超时
        timeoutRunnable = () -> {
            // This check and onLocationFailed's own guard keep a late timeout from affecting a
            // request that has already finished.
            if (!isRequestCompleted) {
                onLocationFailed(callback, "定位超时");
            }
        };
        // Posted before the update request, so the timeout also fires when that request is skipped
        // for lack of permission.
        mainHandler.postDelayed(timeoutRunnable, LOCATION_TIMEOUT_MS);

        // 请求新位置更新
        if (ActivityCompat.checkSelfPermission(Q1ContextWrapper.getContext(), Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            // Updates are delivered on the main looper, the same thread that runs the timeout, so
            // the two do not race.
            locationClient.requestLocationUpdates(
                    locationRequest,
                    locationCallback,
                    Looper.getMainLooper()
            );
        }
    }

    /**
     * 使用原生 LocationManager 请求定位（兼容模式）
     */
    private void requestNativeLocation(StateCallback callback, String gmsError) {
        // gmsError is the fused failure message (empty when Play services was unavailable) and is
        // carried into every platform error.
        if (locationManager == null) {
            onNativeLocationFailed(callback, gmsError, "LocationManager 不可用");
            return;
        }

        if (ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            onNativeLocationFailed(callback, gmsError, "需要位置权限");
            return;
        }
        // 检查是否有缓存的位置（取各提供者中最新的位置）
        Location cachedLocation = getNativeLastKnownLocation();
        // 使用缓存
        if (cachedLocation != null) {
            // Any cached platform fix is used here; no age check like isLocationFresh is applied
            // on this path.
            onLocationObtained(cachedLocation, callback);
            return;
        }

        // 选择可用的定位提供者
        String provider = getAvailableProvider();
        // Only network or GPS can be chosen for live updates; the passive provider is read only
        // for cached fixes.
        if (provider == null) {
            onNativeLocationFailed(callback, gmsError, "无可用定位提供者");
            return;
        }

        // 创建原生定位监听器
        nativeLocationListener = new LocationListener() {
            @Override
            public void onLocationChanged(Location location) {
                // The first fix completes the request, and onLocationObtained unregisters this
                // listener, so no further updates from the 1 s interval are handled.
                onLocationObtained(location, callback);
            }

            @Override
            public void onProviderDisabled(String provider) {
                // Disabling the chosen provider mid-request ends the request with an error; no
                // other provider is tried.
                if (!isRequestCompleted) {
                    onNativeLocationFailed(callback, gmsError, "定位提供者被禁用");
                }
            }

            @Override
            public void onProviderEnabled(String provider) {
                // 忽略
            }

            @Override
            public void onStatusChanged(String provider, int status, Bundle extras) {
                // 忽略
            }
        };

        // 设置原生定位超时
        nativeTimeoutRunnable = () -> {
            // Guarded so a timeout that fires after a fix or an earlier error does nothing.
            if (!isRequestCompleted) {
                onNativeLocationFailed(callback, gmsError, "原生定位超时");
            }
        };
        // Ten seconds from now, independent of the 15 s fused timeout, which onLocationFailed has
        // already cancelled.
        mainHandler.postDelayed(nativeTimeoutRunnable, NATIVE_LOCATION_TIMEOUT_MS);

        try {
            // 请求位置更新，获取到首个位置后即停止
            locationManager.requestLocationUpdates(
                    provider,
                    1000,
                    0,
                    nativeLocationListener,
                    Looper.getMainLooper()
            );
        } catch (Exception e) {
            // An exception from requestLocationUpdates, such as a SecurityException or an unknown
            // provider, ends the request with the combined error.
            onNativeLocationFailed(callback, gmsError, "请求原生定位失败: " + e.getMessage());
        }
    }

    /**
     * 获取原生 LocationManager 的最后已知位置
     * 依次检查网络、GPS、被动提供者，返回其中最新的位置
     */
    private Location getNativeLastKnownLocation() {
        // Repeated here because getLastKnownLocation needs the permission.
        if (ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return null;
        }

        Location bestLocation = null;
        String[] providers = {LocationManager.NETWORK_PROVIDER, LocationManager.GPS_PROVIDER, LocationManager.PASSIVE_PROVIDER};

        // Each provider is checked on its own: a disabled provider is skipped and an exception
        // from one does not stop the others. Example: a network fix at time 1000 and a GPS fix at
        // time 2000 yield the GPS fix.
        for (String provider : providers) {
            try {
                if (locationManager.isProviderEnabled(provider)) {
                    Location lastKnown = locationManager.getLastKnownLocation(provider);
                    // 取更新的位置，时间相同时保留先检查的提供者
                    if (lastKnown != null && (bestLocation == null || lastKnown.getTime() > bestLocation.getTime())) {
                        bestLocation = lastKnown;
                    }
                }
            } catch (Exception ignored) {
            }
        }

        // Null when no enabled provider has a cached fix, which sends the caller on to live
        // updates.
        return bestLocation;
    }

    /**
     * 获取可用的原生定位提供者
     */
    private String getAvailableProvider() {
        // 优先使用网络定位
        if (locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
            return LocationManager.NETWORK_PROVIDER;
        }
        if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            return LocationManager.GPS_PROVIDER;
        }
        // Null leads to the no-provider error in requestNativeLocation; providers can be switched
        // off after isLocationEnabled passed.
        return null;
    }

    /**
     * 定位成功回调（公共）
     */
    private void onLocationObtained(Location location, StateCallback callback) {
        if (isRequestCompleted) {
            return; // 防止重复处理
        }
        // Set before cleanup and geocoding, so any fix, failure or timeout that arrives later from
        // either path is dropped.
        isRequestCompleted = true;
        
        // 清理所有定位请求
        cancelAllTimeouts();
        // Listeners are removed here on the callback's thread; the slow geocoding work moves to
        // the IO pool in resolveState.
        stopAllLocationUpdates();
        
        // 解析位置获取地址
        resolveState(location, callback);
    }

    /**
     * GMS定位失败回调，尝试降级到原生定位
     */
    private void onLocationFailed(StateCallback callback, String error) {
        if (isRequestCompleted) {
            return; // 防止重复处理
        }
        
        // GMS 定位失败，尝试降级到原生定位
        if (!hasTriedNativeFallback) {
            // Only the first fused failure reaches this branch; the fused timeout and callback are
            // removed before the platform request starts, so they cannot fire while it runs.
            hasTriedNativeFallback = true;
            // 取消 GMS 相关回调
            cancelTimeout();
            stopGmsLocationUpdates();
            // 尝试原生定位
            requestNativeLocation(callback, error);
        } else {
            // A failure after the fallback has started ends the request with the fused message
            // alone, delivered on the current thread.
            isRequestCompleted = true;
            cancelAllTimeouts();
            stopAllLocationUpdates();
            callback.onError(error);
        }
    }

    /**
     * 原生定位失败回调
     */
    private void onNativeLocationFailed(StateCallback callback, String gmsError, String nativeError) {
        if (isRequestCompleted) {
            return; // 防止重复处理
        }
        
        // Marks completion before cleanup so any remaining callbacks return early.
        isRequestCompleted = true;
        cancelAllTimeouts();
        stopAllLocationUpdates();
        
        // 合并错误信息
        String finalError;
        // Example: a fused timeout followed by a platform timeout gives "定位超时，原生降级也失败：原生定位超时";
        // when Play services was unavailable gmsError is empty and only the platform message is
        // sent.
        if (!TextUtils.isEmpty(gmsError) && !TextUtils.isEmpty(nativeError)) {
            finalError = gmsError + "，原生降级也失败：" + nativeError;
        } else if (!TextUtils.isEmpty(nativeError)) {
            finalError = nativeError;
        } else {
            finalError = gmsError;
        }
        callback.onError(finalError);
    }

    /**
     * 解析位置获取地址
     */
    private void resolveState(Location location, StateCallback callback) {
        // Runs on the IO pool because Geocoder.getFromLocation blocks while it looks up the
        // address. Every outcome from here is delivered through postResult on the main pool.
        ThreadPoolSchedulerDef.getInstance().getPoolService().threadPool(ThreadPoolType.IO).run(() -> {
            double latitude = location.getLatitude();
            double longitude = location.getLongitude();

            // Null when no Geocoder is present, the lookup throws or returns nothing.
            Address address = tryGeocode(latitude, longitude);

            if (address != null) {
                handleAddress(address, location, callback);
            } else {
                // 尝试使用离线方式获取省邦名称
                String state = getStateByCoordinates(latitude, longitude);
                // The offline fallback yields only a state name, so districtName is null for this
                // success; the coordinate table's outer bounds are the only country check on this
                // path.
                if (!TextUtils.isEmpty(state)) {
                    postResult(callback, state, null, null);
                } else {
                    // For example 51.5, -0.1 lies outside the table's bounds and produces this
                    // error with the coordinates appended.
                    postResult(callback, null, null, "无法解析地址，坐标: " + latitude + ", " + longitude);
                }
            }
        });
    }

    /**
     * 尝试逆地理编码
     */
    private Address tryGeocode(double latitude, double longitude) {
        // isPresent is false when the device has no geocoding backend; the caller then uses the
        // coordinate table.
        if (!Geocoder.isPresent()) {
            return null;
        }

        try {
            // 使用英文Locale确保返回英文地址信息
            Geocoder geocoder = new Geocoder(context, new Locale("en", "IN"));
            // At most one result is requested and the first is used; an IOException, for example
            // with no network, returns null and leads to the offline fallback.
            List<Address> addresses = geocoder.getFromLocation(latitude, longitude, 1);
            if (addresses != null && !addresses.isEmpty()) {
                return addresses.get(0);
            }
        } catch (IOException ignored) {
        }
        return null;
    }

    /**
     * 处理获取到的地址信息
     */
    private void handleAddress(Address address, Location location, StateCallback callback) {
        // 验证是否在印度
        if (!isInIndia(address)) {
            String countryCode = address.getCountryCode();
            // Reports the ISO code when present, else the country name; if both are null the
            // message ends in "null".
            String country = countryCode != null ? countryCode : address.getCountryName();
            postResult(callback, null, null, "当前不在印度境内：" + country);
            return;
        }

        // 获取省邦名称（优先使用geocoder返回的纯英文名称）
        String state = resolveStateName(address, location);
        // The locality may be null and is passed through as districtName; only the state is
        // required for success.
        String districtName = address.getLocality();

        if (TextUtils.isEmpty(state)) {
            postResult(callback, null, null, "无法确定所在邦");
            return;
        }

        // 转换为大写返回
        postResult(callback, state.toUpperCase(Locale.ENGLISH), districtName, null);
    }

    /**
     * 解析省邦名称
     */
    private String resolveStateName(Address address, Location location) {
        String state = address.getAdminArea();
        // The admin area is used only when every character is 7-bit ASCII: "Karnataka" passes, a
        // name in Devanagari does not and the fallbacks are tried. An accepted name is upper-cased
        // later by handleAddress, while the fallbacks already return upper case.
        if (!TextUtils.isEmpty(state) && state.matches("^[\\x00-\\x7F]+$")) {
            return state; // 纯英文，直接使用
        }

        SDKLogger.d("获取邦信息为空或者为中文，兼容处理："+(TextUtils.isEmpty(state)?"":state));

        // 尝试通过邮政编码获取
        String postalCode = address.getPostalCode();
        if (!TextUtils.isEmpty(postalCode)) {
            // Only the first three digits of the PIN code are used; see getStateByPostalCode.
            state = getStateByPostalCode(postalCode);
            if (!TextUtils.isEmpty(state)) {
                return state;
            }
        }

        // 尝试通过坐标范围判断
        if (location != null) {
            // Coordinate boxes are the last resort; a null here makes handleAddress report that
            // the state cannot be determined.
            state = getStateByCoordinates(location.getLatitude(), location.getLongitude());
            if (!TextUtils.isEmpty(state)) {
                return state;
            }
        }

        return null;
    }

    /**
     * 验证是否在印度
     */
    private boolean isInIndia(Address address) {
        String countryCode = address.getCountryCode();
        // A country code, when present, decides alone: "in" matches case-insensitively and any
        // other code returns false without checking the name.
        if (!TextUtils.isEmpty(countryCode)) {
            return "IN".equalsIgnoreCase(countryCode);
        }

        String country = address.getCountryName();
        // Without a code, a name that contains INDIA or equals IN after upper-casing counts as
        // India.
        if (!TextUtils.isEmpty(country)) {
            String upperCountry = country.toUpperCase(Locale.ENGLISH);
            return upperCountry.contains("INDIA") || upperCountry.equals("IN");
        }

        // Neither field present means the address is treated as outside India.
        return false;
    }

    /**
     * 通过邮政编码获取省邦名称 (PIN Code)
     */
    private String getStateByPostalCode(String postalCode) {
        // At least three characters are needed; shorter or null codes give null.
        if (TextUtils.isEmpty(postalCode) || postalCode.length() < 3) {
            return null;
        }

        String prefix = postalCode.substring(0, 3);
        try {
            // A prefix with non-digits, such as "AB1", throws NumberFormatException and yields
            // null.
            int pin = Integer.parseInt(prefix);

            // Ranges are checked top to bottom and the first match wins, so the order of these
            // lines decides the result wherever ranges overlap; reordering changes which state is
            // returned: Uttarakhand, Goa and Andhra Pradesh come before the ranges around them.
            // Only the first three digits are used, so "560001" gives pin 560 and "KARNATAKA".
            if (pin >= 110 && pin <= 119) return "DELHI";
            if (pin >= 120 && pin <= 137) return "HARYANA";
            if (pin >= 140 && pin <= 159) return "PUNJAB";
            if (pin >= 160 && pin <= 179) return "HIMACHAL PRADESH";
            if (pin >= 180 && pin <= 194) return "JAMMU AND KASHMIR";
            if (pin >= 195 && pin <= 199) return "LADAKH";
            if (pin >= 246 && pin <= 263) return "UTTARAKHAND";
            if (pin >= 200 && pin <= 285) return "UTTAR PRADESH";
            if (pin >= 301 && pin <= 345) return "RAJASTHAN";
            if (pin >= 360 && pin <= 396) return "GUJARAT";
            if (pin >= 403 && pin <= 403) return "GOA";
            if (pin >= 400 && pin <= 445) return "MAHARASHTRA";
            if (pin >= 450 && pin <= 488) return "MADHYA PRADESH";
            if (pin >= 490 && pin <= 497) return "CHHATTISGARH";
            if (pin >= 515 && pin <= 535) return "ANDHRA PRADESH";
            if (pin >= 500 && pin <= 535) return "TELANGANA";
            if (pin >= 560 && pin <= 591) return "KARNATAKA";
            if (pin >= 600 && pin <= 643) return "TAMIL NADU";
            if (pin >= 605 && pin <= 605) return "PUDUCHERRY";
            if (pin >= 670 && pin <= 695) return "KERALA";
            if (pin >= 682 && pin <= 682) return "LAKSHADWEEP";
            if (pin >= 700 && pin <= 743) return "WEST BENGAL";
            if (pin >= 744 && pin <= 744) return "ANDAMAN AND NICOBAR ISLANDS";
            if (pin >= 750 && pin <= 770) return "ODISHA";
            if (pin >= 781 && pin <= 788) return "ASSAM";
            if (pin >= 790 && pin <= 792) return "ARUNACHAL PRADESH";
            if (pin >= 793 && pin <= 794) return "MEGHALAYA";
            if (pin >= 795 && pin <= 795) return "MANIPUR";
            if (pin >= 796 && pin <= 796) return "MIZORAM";
            if (pin >= 797 && pin <= 798) return "NAGALAND";
            if (pin >= 799 && pin <= 799) return "TRIPURA";
            if (pin >= 800 && pin <= 812) return "BIHAR";
            if (pin >= 813 && pin <= 835) return "JHARKHAND";
            if (pin >= 836 && pin <= 845) return "BIHAR";
            if (pin >= 846 && pin <= 848) return "JHARKHAND";
            if (pin >= 849 && pin <= 855) return "BIHAR";

        } catch (NumberFormatException ignored) {
        }

        // Null also for prefixes in no range, such as 290 or 999.
        return null;
    }

    /**
     * 通过坐标范围判断省邦
     */
    private String getStateByCoordinates(double latitude, double longitude) {
        // Quick rejection: anything outside latitude 8–37 or longitude 68–97 returns null before
        // any box is tested.
        if (latitude < 8.0 || latitude > 37.0 || longitude < 68.0 || longitude > 97.0) {
            return null;
        }

        // Boxes are tested in order and the first match wins, so the small boxes for Delhi and Goa
        // come first to win over the larger states around them. A point at 28.6, 77.2 returns
        // "DELHI" here before the Haryana or Uttar Pradesh boxes are reached. Telangana and
        // Karnataka come before the boxes around Hyderabad and Bengaluru, and Uttar Pradesh before
        // Madhya Pradesh, whose box holds Lucknow.
        if (latitude >= 28.4 && latitude <= 28.9 && longitude >= 76.8 && longitude <= 77.4) return "DELHI";
        if (latitude >= 14.9 && latitude <= 15.8 && longitude >= 73.6 && longitude <= 74.3) return "GOA";
        if (latitude >= 8.0 && latitude <= 12.8 && longitude >= 74.8 && longitude <= 77.4) return "KERALA";
        if (latitude >= 15.8 && latitude <= 19.9 && longitude >= 77.2 && longitude <= 81.4) return "TELANGANA";
        if (latitude >= 11.5 && latitude <= 18.5 && longitude >= 74.0 && longitude <= 78.5) return "KARNATAKA";
        if (latitude >= 8.0 && latitude <= 13.5 && longitude >= 76.2 && longitude <= 80.4) return "TAMIL NADU";
        if (latitude >= 12.6 && latitude <= 19.1 && longitude >= 76.7 && longitude <= 84.8) return "ANDHRA PRADESH";
        if (latitude >= 15.6 && latitude <= 22.0 && longitude >= 72.6 && longitude <= 80.9) return "MAHARASHTRA";
        if (latitude >= 20.0 && latitude <= 24.7 && longitude >= 68.1 && longitude <= 74.5) return "GUJARAT";
        if (latitude >= 23.0 && latitude <= 30.2 && longitude >= 69.3 && longitude <= 78.3) return "RAJASTHAN";
        if (latitude >= 17.8 && latitude <= 24.1 && longitude >= 80.2 && longitude <= 84.4) return "CHHATTISGARH";
        if (latitude >= 17.8 && latitude <= 22.6 && longitude >= 81.3 && longitude <= 87.5) return "ODISHA";
        if (latitude >= 21.9 && latitude <= 25.3 && longitude >= 83.3 && longitude <= 87.9) return "JHARKHAND";
        if (latitude >= 21.5 && latitude <= 27.2 && longitude >= 85.8 && longitude <= 89.9) return "WEST BENGAL";
        if (latitude >= 24.3 && latitude <= 27.5 && longitude >= 83.3 && longitude <= 88.2) return "BIHAR";
        if (latitude >= 23.9 && latitude <= 30.4 && longitude >= 77.1 && longitude <= 84.6) return "UTTAR PRADESH";
        if (latitude >= 21.1 && latitude <= 26.9 && longitude >= 74.0 && longitude <= 82.8) return "MADHYA PRADESH";
        if (latitude >= 27.6 && latitude <= 30.9 && longitude >= 74.5 && longitude <= 77.6) return "HARYANA";
        if (latitude >= 29.5 && latitude <= 32.6 && longitude >= 73.9 && longitude <= 76.9) return "PUNJAB";
        if (latitude >= 30.4 && latitude <= 33.3 && longitude >= 75.6 && longitude <= 79.0) return "HIMACHAL PRADESH";
        if (latitude >= 28.5 && latitude <= 37.1 && longitude >= 73.3 && longitude <= 80.3) return "JAMMU AND KASHMIR";
        if (latitude >= 28.7 && latitude <= 31.5 && longitude >= 77.6 && longitude <= 81.0) return "UTTARAKHAND";
        if (latitude >= 24.1 && latitude <= 27.9 && longitude >= 89.7 && longitude <= 96.0) return "ASSAM";
        if (latitude >= 26.6 && latitude <= 29.5 && longitude >= 91.5 && longitude <= 97.4) return "ARUNACHAL PRADESH";
        if (latitude >= 25.0 && latitude <= 26.1 && longitude >= 89.8 && longitude <= 92.8) return "MEGHALAYA";
        if (latitude >= 23.8 && latitude <= 25.7 && longitude >= 93.0 && longitude <= 94.8) return "MANIPUR";
        if (latitude >= 21.9 && latitude <= 24.5 && longitude >= 92.2 && longitude <= 93.4) return "MIZORAM";
        if (latitude >= 25.2 && latitude <= 27.0 && longitude >= 93.3 && longitude <= 95.2) return "NAGALAND";
        if (latitude >= 22.9 && latitude <= 24.5 && longitude >= 91.1 && longitude <= 92.3) return "TRIPURA";
        if (latitude >= 26.6 && latitude <= 28.1 && longitude >= 88.0 && longitude <= 89.0) return "SIKKIM";

        // Points inside the outer bounds but in no box, such as open sea at 10.0, 70.0, return
        // null.
        return null;
    }

    /**
     * 检查定位是否新鲜（5分钟内）
     */
    private boolean isLocationFresh(Location location) {
        // Age is the current time minus the fix time: a fix 4 minutes old has age 240000, under
        // 300000, so it is fresh, while one 6 minutes old is not. A timestamp ahead of the device
        // clock gives a negative age and also counts as fresh.
        long locationAge = System.currentTimeMillis() - location.getTime();
        return locationAge < LOCATION_FRESH_MS;
    }

    /**
     * 检查 Google Play Services 是否可用
     */
    private boolean isGooglePlayServicesAvailable() {
        try {
            GoogleApiAvailability googleApi = GoogleApiAvailability.getInstance();
            int result = googleApi.isGooglePlayServicesAvailable(context);
            // Any result other than SUCCESS, such as an update being required, or an exception,
            // sends getInState to the platform path.
            return result == ConnectionResult.SUCCESS;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * 检查定位服务是否开启
     */
    private boolean isLocationEnabled() {
        if (locationManager == null) {
            return false;
        }
        boolean gpsEnabled = false;
        boolean networkEnabled = false;

        // Each provider check is wrapped separately so an exception from one still lets the other
        // count.
        try {
            gpsEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        } catch (Exception ignored) {
        }

        try {
            networkEnabled = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        } catch (Exception ignored) {
        }

        // Either provider being enabled is enough; the passive provider does not count.
        return gpsEnabled || networkEnabled;
    }

    /**
     * 检查粗略定位权限是否已授权
     */
    private boolean hasPermission() {
        // Only coarse location is checked; fine location is never requested.
        return ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * 在主线程回调结果
     */
    private void postResult(StateCallback callback, String state, String districtName, String error) {
        // Runs on the MAIN pool so StateCallback sees the main thread; a non-null error takes
        // precedence, otherwise onSuccess receives the state and a district that may be null.
        ThreadPoolSchedulerDef.getInstance().getPoolService().threadPool(ThreadPoolType.MAIN).run(() -> {
            if (error != null) {
                callback.onError(error);
            } else {
                callback.onSuccess(state, districtName);
            }
        });
    }

    /**
     * 取消 GMS 定位超时回调
     */
    private void cancelTimeout() {
        if (timeoutRunnable != null) {
            mainHandler.removeCallbacks(timeoutRunnable);
            // Nulling the field makes repeated calls do nothing.
            timeoutRunnable = null;
        }
    }
    
    /**
     * 取消原生定位超时回调
     */
    private void cancelNativeTimeout() {
        if (nativeTimeoutRunnable != null) {
            mainHandler.removeCallbacks(nativeTimeoutRunnable);
            nativeTimeoutRunnable = null;
        }
    }
    
    /**
     * 取消所有超时回调
     */
    private void cancelAllTimeouts() {
        cancelTimeout();
        cancelNativeTimeout();
    }

    /**
     * 停止 GMS 定位更新
     */
    private void stopGmsLocationUpdates() {
        if (locationCallback != null) {
            locationClient.removeLocationUpdates(locationCallback);
            // Nulling the field makes repeated calls do nothing and lets requestNewLocation store
            // a new callback.
            locationCallback = null;
        }
    }
    
    /**
     * 停止原生定位更新
     */
    private void stopNativeLocationUpdates() {
        // Both checks are needed because locationManager may be null; an exception from
        // removeUpdates is swallowed and the listener is still dropped.
        if (nativeLocationListener != null && locationManager != null) {
            try {
                locationManager.removeUpdates(nativeLocationListener);
            } catch (Exception ignored) {
            }
            nativeLocationListener = null;
        }
    }
    
    /**
     * 停止所有定位更新
     */
    private void stopAllLocationUpdates() {
        // Called at every end of a request; each half does nothing when nothing is registered.
        stopGmsLocationUpdates();
        stopNativeLocationUpdates();
    }
}
