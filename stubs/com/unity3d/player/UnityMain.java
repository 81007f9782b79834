/*
 * Part of the Unity engine stand-in: starts the program as the engine's host would, under
 * Robolectric (which stands in for Android): the stand-in SDK server, the application from the
 * manifest, the launcher activity, then the game (UnityGame) reading its calls from standard input
 * or from the file named on the command line.
 *   args: [activity class, default com.q1.ext.Q1UnityActivity] [script file, default standard input]
 * Besides the game's calls, a line "wait <ms>" lets the program run on for that long, "show" prints
 * the texts of the windows on screen and "tap <text or view id>" taps the view that shows it, as a
 * player's finger would.
 */
package com.unity3d.player;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

public final class UnityMain {

    static final String DEFAULT_ACTIVITY = "com.q1.ext.Q1UnityActivity";
    /** How long the program runs on after each call, so that replies reach the game. */
    static final long SETTLE_MS = Long.getLong("game.settle", 1500L);

    public static void main(String[] args) throws Exception {
        System.setProperty("game.activity", args.length > 0 && !args[0].isEmpty() ? args[0] : DEFAULT_ACTIVITY);
        System.setProperty("game.script", args.length > 1 ? args[1] : "-");
        standin.server.SdkServer server = standin.server.SdkServer.start();
        // the engine plug-in framework's analytics server is the stand-in's too
        System.setProperty("okdataga.server", "http://127.0.0.1:" + server.port());
        Result result = new JUnitCore().run(Session.class);
        for (Failure failure : result.getFailures()) {
            System.out.println("[unity] failed: " + failure.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    /** Lets the main looper run for the given time, as the device would. */
    public static void settle(long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        do {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            Thread.sleep(10);
        } while (System.currentTimeMillis() < end);
    }

    /** The windows on screen, the topmost last. */
    @SuppressWarnings("unchecked")
    static List<View> rootViews() throws Exception {
        Class<?> global = Class.forName("android.view.WindowManagerGlobal");
        Object instance = global.getMethod("getInstance").invoke(null);
        Field views = global.getDeclaredField("mViews");
        views.setAccessible(true);
        return new ArrayList<>((List<View>) views.get(instance));
    }

    static String label(View view) {
        String id = "";
        if (view.getId() != View.NO_ID) {
            try {
                id = view.getResources().getResourceEntryName(view.getId());
            } catch (Exception ignored) {
                id = String.valueOf(view.getId());
            }
        }
        String text = view instanceof TextView ? String.valueOf(((TextView) view).getText()) : "";
        return id + (text.isEmpty() ? "" : " \"" + text + "\"");
    }

    static void show(View view, String indent) {
        if (!view.isShown()) {
            return;
        }
        String label = label(view);
        if (!label.isEmpty()) {
            System.out.println("[screen] " + indent + view.getClass().getSimpleName() + " " + label
                    + (view.isClickable() ? " (tap)" : ""));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                show(((ViewGroup) view).getChildAt(i), indent + "  ");
            }
        }
    }

    static View find(View view, String what) {
        if (!view.isShown()) {
            return null;
        }
        if (view instanceof ViewGroup) {
            for (int i = ((ViewGroup) view).getChildCount() - 1; i >= 0; i--) {
                View found = find(((ViewGroup) view).getChildAt(i), what);
                if (found != null) {
                    return found;
                }
            }
        }
        String label = label(view);
        return label.equals(what) || label.startsWith(what + " ") || label.endsWith("\"" + what + "\"") ? view : null;
    }

    /** Taps the topmost view showing the text or id, or its nearest tappable parent. */
    static void tap(String what) throws Exception {
        List<View> roots = rootViews();
        for (int i = roots.size() - 1; i >= 0; i--) {
            View view = find(roots.get(i), what);
            while (view != null && !view.isClickable() && view.getParent() instanceof View) {
                view = (View) view.getParent();
            }
            if (view != null) {
                System.out.println("[unity] tap " + label(view));
                view.performClick();
                return;
            }
        }
        System.out.println("[unity] nothing on screen shows " + what);
    }

    /** One run of the program, inside Robolectric's Android. */
    @RunWith(RobolectricTestRunner.class)
    public static class Session {

        @Test
        public void play() throws Exception {
            ShadowLog.stream = System.out;
            OKEngine.setOutput(System.out);
            @SuppressWarnings("unchecked")
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(System.getProperty("game.activity"));
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(type).setup();
            settle(SETTLE_MS);
            UnityGame game = new UnityGame(controller.get(), System.out);
            String script = System.getProperty("game.script");
            try (BufferedReader in = new BufferedReader("-".equals(script)
                    ? new InputStreamReader(System.in) : new FileReader(script))) {
                System.out.println("[unity] " + type.getSimpleName() + " started; one call a line, QuitGame ends");
                String line;
                while ((line = in.readLine()) != null) {
                    String command = line.trim();
                    if (command.startsWith("wait ")) {
                        settle(Long.parseLong(command.substring(5).trim()));
                        continue;
                    }
                    if (command.equals("show")) {
                        List<View> roots = rootViews();
                        for (View root : roots) {
                            System.out.println("[screen] window " + root.getClass().getSimpleName());
                            show(root, "  ");
                        }
                        continue;
                    }
                    if (command.startsWith("tap ")) {
                        tap(command.substring(4).trim());
                        settle(SETTLE_MS);
                        continue;
                    }
                    if (!game.run(line)) {
                        break;
                    }
                    settle(SETTLE_MS);
                }
            }
            controller.pause().stop().destroy();
            System.out.println("[unity] game over");
        }
    }
}
