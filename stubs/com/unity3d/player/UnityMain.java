/*
 * Part of the Unity engine stand-in: starts the program as the engine's host would, under
 * Robolectric (which stands in for Android): the stand-in SDK server, the application from the
 * manifest, the launcher activity, then the game (UnityGame) reading its calls from standard input
 * or from the file named on the command line.
 *   args: [activity class, default com.q1.ext.Q1UnityActivity] [script file, default standard input]
 * Besides the game's calls, a line "wait <ms>" lets the program run on for that long, "show" prints
 * the texts of the windows on screen and "tap <text or view id>" taps the view that shows it, as a
 * player's finger would. As the system would, the start creates the manifest's providers before the
 * activity (after copying the files of the folder that the property game.files names into the app's
 * external cache dir, as a tester's adb push would), opens the activities of this app that the
 * program starts (host) and prints the other intents.
 */
package com.unity3d.player;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ContentProvider;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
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
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;
import java.util.stream.Stream;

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

    /** Lets the main looper run for the given time, as the device would, drawing what changed. */
    public static void settle(long millis) throws Exception {
        long end = System.currentTimeMillis() + millis;
        do {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            for (View root : rootViews()) {
                if (root.isDirty()) {
                    root.draw(new Canvas());
                }
            }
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

    /**
     * Taps the topmost view showing the text or id, or its nearest tappable parent; with none, the
     * view gets the finger's touch itself (down, then up), as the QA float ball takes it.
     */
    static void tap(String what) throws Exception {
        List<View> roots = rootViews();
        for (int i = roots.size() - 1; i >= 0; i--) {
            View found = find(roots.get(i), what);
            View view = found;
            while (view != null && !view.isClickable() && view.getParent() instanceof View) {
                view = (View) view.getParent();
            }
            if (view != null && view.isClickable()) {
                System.out.println("[unity] tap " + label(view));
                view.performClick();
                return;
            }
            if (found != null) {
                System.out.println("[unity] touch " + label(found));
                long now = SystemClock.uptimeMillis();
                found.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 0, 0, 0));
                found.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_UP, 0, 0, 0));
                return;
            }
        }
        System.out.println("[unity] nothing on screen shows " + what);
    }

    /**
     * Plays the system's part after each step: an intent the program started for an activity of
     * this app's manifest opens it in front (the one behind pauses); another intent is printed and
     * not opened. An activity in front that finished closes, and the one behind resumes. Returns the
     * activity in front.
     */
    static Activity host(Deque<ActivityController<? extends Activity>> screens) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent;
        while ((intent = shadowOf(app).getNextStartedActivity()) != null) {
            ResolveInfo info = app.getPackageManager().resolveActivity(intent, 0);
            if (info == null || !app.getPackageName().equals(info.activityInfo.packageName)) {
                System.out.println("[unity] intent " + intent.getAction() + " " + intent.getData());
                continue;
            }
            System.out.println("[unity] open " + info.activityInfo.name);
            screens.peek().pause();
            screens.push(Robolectric.buildActivity(Class.forName(info.activityInfo.name).asSubclass(Activity.class), intent).setup());
            settle(SETTLE_MS);
        }
        while (screens.size() > 1 && screens.peek().get().isFinishing()) {
            close(screens);
        }
        return screens.peek().get();
    }

    /** Closes the activity in front; the one behind comes back. */
    static void close(Deque<ActivityController<? extends Activity>> screens) {
        System.out.println("[unity] close " + screens.peek().get().getClass().getName());
        screens.pop().pause().stop().destroy();
        screens.peek().resume();
    }

    /**
     * Plays the system's part at the process start: the tester's files (a folder's, copied into the
     * app's external cache dir), then each provider of the manifest, in its order.
     */
    static void startProviders(String files) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        if (!files.isEmpty()) {
            Path from = Paths.get(files);
            try (Stream<Path> paths = Files.walk(from)) {
                for (Path path : (Iterable<Path>) paths::iterator) {
                    Path to = app.getExternalCacheDir().toPath().resolve(from.relativize(path).toString());
                    if (Files.isDirectory(path)) {
                        Files.createDirectories(to);
                    } else {
                        Files.copy(path, to, StandardCopyOption.REPLACE_EXISTING);
                    }
                }
            }
        }
        for (ProviderInfo provider : app.getPackageManager().getPackageInfo(app.getPackageName(),
                PackageManager.GET_PROVIDERS | PackageManager.GET_META_DATA).providers) {
            System.out.println("[unity] provider " + provider.name);
            Robolectric.buildContentProvider(Class.forName(provider.name).asSubclass(ContentProvider.class)).create(provider);
        }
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
            startProviders(System.getProperty("game.files", ""));
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(type).setup();
            Deque<ActivityController<? extends Activity>> screens = new ArrayDeque<>();
            screens.push(controller);
            settle(SETTLE_MS);
            UnityGame game = new UnityGame(controller.get(), System.out);
            game.setFront(host(screens));
            String script = System.getProperty("game.script");
            try (BufferedReader in = new BufferedReader("-".equals(script)
                    ? new InputStreamReader(System.in) : new FileReader(script))) {
                System.out.println("[unity] " + type.getSimpleName() + " started; one call a line, QuitGame ends");
                String line;
                while ((line = in.readLine()) != null) {
                    String command = line.trim();
                    if (command.startsWith("wait ")) {
                        settle(Long.parseLong(command.substring(5).trim()));
                    } else if (command.equals("show")) {
                        for (View root : rootViews()) {
                            System.out.println("[screen] window " + root.getClass().getSimpleName());
                            show(root, "  ");
                        }
                    } else if (command.startsWith("tap ")) {
                        tap(command.substring(4).trim());
                        settle(SETTLE_MS);
                    } else if (game.run(line)) {
                        settle(SETTLE_MS);
                    } else {
                        break;
                    }
                    game.setFront(host(screens));
                }
            }
            while (screens.size() > 1) {
                close(screens);
            }
            controller.pause().stop().destroy();
            System.out.println("[unity] game over");
        }
    }
}
