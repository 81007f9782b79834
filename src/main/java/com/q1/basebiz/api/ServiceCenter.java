/*
 * Finds and creates service implementations by interface name. init loads a generated loader class
 * by reflection and calls its static load(Map), which fills routeMap with pairs of interface name
 * and implementation class name. startService looks the interface up there, builds the
 * implementation with its no-argument constructor, calls onCreate if it is an AbsXService, and
 * caches it in services. getService starts a service on first request, and stopService removes the
 * cached instance and calls onDestroy. Because startService runs init lazily, calling init
 * yourself is optional.
 */
package com.q1.basebiz.api;

import com.q1.base.annotation.AbsXService;

import java.lang.reflect.Method;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class ServiceCenter {

    private static final String TAG = "【ServiceCenter】";
    // 对应 SDK gen 包下的类路径
    private static final String SERVICE_GEN_CLASS = "com.q1.base.annotation.service.gen.ServiceRouteLoader";
    private static final String SERVICE_GEN_CLASS_FUN = "load";

    // 核心容器：接口名 -> 实现类名
    // 使用 ConcurrentHashMap 防止并发问题
    private static final Map<String, String> routeMap = new ConcurrentHashMap<>();

    // 已启动的服务实例
    private static final Map<String, Object> services = new ConcurrentHashMap<>();

    // 是否已初始化标志位
    private static boolean isInitialized = false;

    /**
     * 手动初始化路由表
     * 也可由 startService 懒加载触发
     */
    public static void init() {
        if (isInitialized) {
            return; // 防止重复初始化
        }

        try {
            // 1. 加载生成的加载器类
            Class<?> clazz = Class.forName(SERVICE_GEN_CLASS);

            // 2. 反射调用 load 方法
            Method method = clazz.getMethod(SERVICE_GEN_CLASS_FUN, Map.class);

            // 3. 执行加载 (将当前的 routeMap 填充数据)
            method.invoke(null, routeMap);

            // The flag is set only after load returns. If the loader class is missing or load
            // throws, the flag stays false and the next startService tries to initialize again.
            isInitialized = true;
            System.out.println(TAG + "初始化成功！加载了 " + routeMap.size() + " 个服务。");

        } catch (ClassNotFoundException e) {
            System.out.println(TAG + "初始化失败：找不到路由表类 ServiceRouteLoader");
        } catch (Exception e) {
            System.out.println(TAG + "初始化异常：" + e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * 启动服务
     * 这里做了懒加载处理：如果还没 init，会自动触发 init
     */
    public static void startService(Class<?> serviceInterface) {
        if (serviceInterface == null) return;

        // 如果未初始化，先执行初始化
        if (!isInitialized) {
            init();
        }

        String interfaceName = serviceInterface.getName();

        // 1. 如果已经有实例了，直接返回
        if (services.containsKey(interfaceName)) return;

        // 2. 查表：有没有找到对应的实现类？
        String serviceClassName = routeMap.get(interfaceName);

        // An interface with no mapped implementation is ignored silently, so getService returns
        // null for it.
        if (serviceClassName == null) {
            return;
        }

        try {
            // 3. 实例化实现类
            Class<?> implClass = Class.forName(serviceClassName);
            // The implementation needs an accessible no-argument constructor. Any reflection
            // failure, or an exception from onCreate, reaches the catch below.
            Object serviceInstance = implClass.getDeclaredConstructor().newInstance();

            // 4. 生命周期回调 (如果实现了 AbsXService)
            if (serviceInstance instanceof AbsXService) {
                ((AbsXService) serviceInstance).onCreate();
            }

            // 5. 缓存实例
            services.put(interfaceName, serviceInstance);

        } catch (Exception e) {
            e.printStackTrace();
            // The failure is rethrown unchecked and names the implementation class, and nothing is
            // cached, so a later call tries again.
            throw new RuntimeException("Start service failed: " + serviceClassName, e);
        }
    }

    /**
     * 获取服务
     */
    @SuppressWarnings("unchecked")
    public static <T> T getService(Class<T> serviceInterface) {
        // Unlike startService, there is no null check here, so a null argument fails at getName.
        String interfaceName = serviceInterface.getName();

        // 如果没启动，自动启动一下
        if (!services.containsKey(interfaceName)) {
            startService(serviceInterface);
        }

        // This is null when the interface has no route or startService returned early.
        return (T) services.get(interfaceName);
    }

    /**
     * 停止服务
     */
    public static void stopService(Class<?> serviceInterface) {
        String interfaceName = serviceInterface.getName();
        // Stopping a service that was never started removes nothing, and onDestroy is skipped
        // because null is not an AbsXService. The next getService builds a new instance.
        Object service = services.remove(interfaceName);
        if (service instanceof AbsXService) {
            ((AbsXService) service).onDestroy();
        }
    }
}
