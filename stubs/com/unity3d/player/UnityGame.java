/*
 * Stand-in for the game's own side (the C# scripts the Unity engine runs). It plays the game from
 * text: one call a line, either a static method of the bridge com.q1.support.Q1SDKWrapper or a
 * public method of the activity in front ("activity.name(...)" forces the activity), a static
 * method of the game's other bridges ("Adjust.name(...)", "FacebookLogger.name(...)",
 * "ScreenShotUtil.name(...)"), or a method of one of the engine's plug-ins ("AccountSDK.name(...)",
 * by its name in com.ok.unitysdk.SDKCenter). A byte[] argument is written as the path of a file.
 * Arguments are
 * written in JSON form: "text", 12, 1.5, true, null, {"k":"v"} (a Map or JSONObject), ["a","b"] (a
 * String[]). Parameters that are callback interfaces, the Activity / Context / Application, a Bundle
 * or an Intent are not written: the game passes a proxy that prints every call it gets, or the
 * running activity and its application. "QuitGame" ends the game.
 */
package com.unity3d.player;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.PrintStream;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.Proxy;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class UnityGame {

    public static final String BRIDGE = "com.q1.support.Q1SDKWrapper";
    public static final String SDK_CENTER = "com.ok.unitysdk.SDKCenter";
    /** The game's static bridges besides Q1SDKWrapper, by the name the game calls them. */
    private static final Map<String, String> BRIDGES = new HashMap<>();

    static {
        BRIDGES.put("Adjust", "com.q1.Adjust.Adjust");
        BRIDGES.put("FacebookLogger", "com.q1.Facebook.FacebookLogger");
        BRIDGES.put("ScreenShotUtil", "com.q1.support.ScreenShotUtil");
    }
    public static final String QUIT = "QuitGame";

    private final Activity mActivity;
    private final PrintStream mOut;
    /** The activity in front: the game's, or one of the app's that the program opened over it. */
    private Activity mFront;

    public UnityGame(Activity activity, PrintStream out) {
        mActivity = activity;
        mFront = activity;
        mOut = out;
    }

    public void setFront(Activity front) {
        mFront = front;
    }

    /** Runs one line of the game; false when the line ends the game. */
    public boolean run(String line) {
        line = line.trim();
        if (line.isEmpty() || line.startsWith("#")) {
            return true;
        }
        if (line.equals(QUIT) || line.equals(QUIT + "()")) {
            return false;
        }
        mOut.println("[game] " + line);
        try {
            Object result = call(line);
            mOut.println("[game] = " + describe(result));
        } catch (InvocationTargetException e) {
            mOut.println("[game] ! " + e.getCause());
        } catch (Exception e) {
            mOut.println("[game] ! " + e);
        }
        return true;
    }

    /** Calls what the line names and returns its result. */
    public Object call(String line) throws Exception {
        int open = line.indexOf('(');
        String name = (open < 0 ? line : line.substring(0, open)).trim();
        List<Object> args = new ArrayList<>();
        if (open >= 0) {
            String inner = line.substring(open + 1, line.lastIndexOf(')')).trim();
            if (!inner.isEmpty()) {
                JSONArray array = new JSONArray("[" + inner + "]");
                for (int i = 0; i < array.length(); i++) {
                    args.add(array.isNull(i) ? null : array.get(i));
                }
            }
        }
        boolean onActivity = name.startsWith("activity.");
        int dot = name.indexOf('.');
        if (dot > 0 && BRIDGES.containsKey(name.substring(0, dot))) {
            Method method = find(Class.forName(BRIDGES.get(name.substring(0, dot))).getMethods(), name.substring(dot + 1), args, true);
            if (method == null) {
                throw new NoSuchMethodException(name + " with " + args.size() + " argument(s)");
            }
            return method.invoke(null, convert(method, args));
        }
        if (dot > 0 && !onActivity && !name.startsWith("Q1SDKWrapper.")) {
            Object plugin = Class.forName(SDK_CENTER).getMethod("getSDK", String.class).invoke(null, name.substring(0, dot));
            if (plugin == null) {
                throw new ClassNotFoundException("no plug-in " + name.substring(0, dot));
            }
            Method method = find(plugin.getClass().getMethods(), name.substring(dot + 1), args, false);
            if (method == null) {
                throw new NoSuchMethodException(name + " with " + args.size() + " argument(s)");
            }
            return method.invoke(plugin, convert(method, args));
        }
        if (onActivity) {
            name = name.substring("activity.".length());
        } else if (name.startsWith("Q1SDKWrapper.")) {
            name = name.substring("Q1SDKWrapper.".length());
        }
        if (!onActivity) {
            Method method = find(Class.forName(BRIDGE).getMethods(), name, args, true);
            if (method != null) {
                return method.invoke(null, convert(method, args));
            }
        }
        Method method = find(mFront.getClass().getMethods(), name, args, false);
        if (method == null) {
            // a static method of the activity's class, as the game calls Q1UnityActivity.gotoAppSetting
            method = find(mFront.getClass().getMethods(), name, args, true);
        }
        if (method == null) {
            throw new NoSuchMethodException(name + " with " + args.size() + " argument(s)");
        }
        return method.invoke(mFront, convert(method, args));
    }

    private Method find(Method[] methods, String name, List<Object> args, boolean isStatic) {
        Method best = null;
        int bestScore = -1;
        for (Method method : methods) {
            if (!method.getName().equals(name) || Modifier.isStatic(method.getModifiers()) != isStatic) {
                continue;
            }
            int score = score(method.getParameterTypes(), args);
            if (score > bestScore) {
                best = method;
                bestScore = score;
            }
        }
        return best;
    }

    /** How well the written arguments fit the parameters; -1 when they don't. */
    private int score(Class<?>[] types, List<Object> args) {
        int score = 0;
        int next = 0;
        for (Class<?> type : types) {
            if (supplied(type)) {
                continue;
            }
            if (next >= args.size()) {
                return -1;
            }
            Object arg = args.get(next++);
            if (arg == null) {
                if (type.isPrimitive()) {
                    return -1;
                }
            } else if (arg instanceof String) {
                if (type == String.class || type == byte[].class) {
                    score += 2;
                } else if (type != Object.class) {
                    return -1;
                }
            } else if (arg instanceof Boolean) {
                if (type != boolean.class && type != Boolean.class) {
                    return -1;
                }
                score += 2;
            } else if (arg instanceof Number) {
                boolean whole = !(arg instanceof Double);
                if (type == int.class || type == Integer.class || type == long.class || type == Long.class) {
                    if (!whole) {
                        return -1;
                    }
                    score += (type == int.class || type == Integer.class) ? 2 : 1;
                } else if (type == double.class || type == Double.class || type == float.class || type == Float.class) {
                    score += whole ? 0 : 2;
                } else if (type == String.class) {
                    score += 0;
                } else {
                    return -1;
                }
            } else if (arg instanceof JSONObject) {
                if (!Map.class.isAssignableFrom(type) && type != JSONObject.class && type != String.class) {
                    return -1;
                }
                score += 1;
            } else if (arg instanceof JSONArray) {
                if (type != String[].class && type != String.class && !List.class.isAssignableFrom(type)) {
                    return -1;
                }
                score += 1;
            }
        }
        return next == args.size() ? score : -1;
    }

    /** Parameters the game fills in itself rather than writes. */
    private boolean supplied(Class<?> type) {
        return type.isInterface() && !Map.class.isAssignableFrom(type) && !List.class.isAssignableFrom(type)
                && !CharSequence.class.isAssignableFrom(type)
                || Context.class.isAssignableFrom(type) || type == Bundle.class || type == Intent.class;
    }

    private Object[] convert(Method method, List<Object> args) throws Exception {
        Class<?>[] types = method.getParameterTypes();
        Object[] values = new Object[types.length];
        int next = 0;
        for (int i = 0; i < types.length; i++) {
            Class<?> type = types[i];
            if (Context.class.isAssignableFrom(type)) {
                values[i] = type.isInstance(mActivity) ? mActivity : mActivity.getApplication();
            } else if (type == Bundle.class) {
                values[i] = new Bundle();
            } else if (type == Intent.class) {
                values[i] = new Intent();
            } else if (supplied(type)) {
                values[i] = proxy(type);
            } else {
                values[i] = value(type, args.get(next++));
            }
        }
        return values;
    }

    private Object value(Class<?> type, Object arg) throws Exception {
        if (arg == null) {
            return null;
        }
        if (type == String.class) {
            return String.valueOf(arg);
        }
        if (type == byte[].class) {
            return Files.readAllBytes(Paths.get(String.valueOf(arg)));
        }
        if (arg instanceof Number) {
            Number number = (Number) arg;
            if (type == int.class || type == Integer.class) return number.intValue();
            if (type == long.class || type == Long.class) return number.longValue();
            if (type == double.class || type == Double.class) return number.doubleValue();
            if (type == float.class || type == Float.class) return number.floatValue();
        }
        if (arg instanceof JSONObject && Map.class.isAssignableFrom(type)) {
            Map<String, Object> map = new HashMap<>();
            JSONObject object = (JSONObject) arg;
            for (Iterator<String> keys = object.keys(); keys.hasNext(); ) {
                String key = keys.next();
                map.put(key, object.get(key));
            }
            return map;
        }
        if (arg instanceof JSONArray) {
            JSONArray array = (JSONArray) arg;
            String[] strings = new String[array.length()];
            for (int i = 0; i < strings.length; i++) {
                strings[i] = array.getString(i);
            }
            return type == String[].class ? strings : new ArrayList<>(Arrays.asList(strings));
        }
        return arg;
    }

    /** A callback of the game's: prints each call it gets and answers with a neutral value. */
    public Object proxy(final Class<?> type) {
        return Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, new InvocationHandler() {
            @Override
            public Object invoke(Object self, Method method, Object[] args) {
                if (method.getDeclaringClass() == Object.class) {
                    switch (method.getName()) {
                        case "hashCode":
                            return System.identityHashCode(self);
                        case "equals":
                            return self == args[0];
                        default:
                            return type.getSimpleName() + "@game";
                    }
                }
                StringBuilder text = new StringBuilder();
                if (args != null) {
                    for (Object arg : args) {
                        text.append(text.length() == 0 ? "" : ", ").append(describe(arg));
                    }
                }
                mOut.println("[game] <- " + type.getSimpleName() + "." + method.getName() + "(" + text + ")");
                Class<?> returns = method.getReturnType();
                if (returns == boolean.class) return false;
                if (returns == int.class || returns == long.class || returns == short.class || returns == byte.class) return 0;
                if (returns == double.class || returns == float.class) return 0.0;
                return null;
            }
        });
    }

    private static String describe(Object value) {
        if (value == null) {
            return "null";
        }
        if (value instanceof Object[]) {
            return Arrays.deepToString((Object[]) value);
        }
        if (value instanceof String || value instanceof Number || value instanceof Boolean
                || value instanceof Map || value instanceof Iterable || value instanceof JSONObject) {
            return String.valueOf(value);
        }
        try {
            return value.getClass().getSimpleName() + new com.google.gson.Gson().toJson(value);
        } catch (Throwable e) {
            return String.valueOf(value);
        }
    }
}
