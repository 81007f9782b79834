/*
 * Part of the Unity engine stand-in: starts the program as the engine's host would, under
 * Robolectric (which stands in for Android): the stand-in SDK server, the application from the
 * manifest, the launcher activity, then the game (UnityGame) reading its calls from standard input
 * or from the file named on the command line.
 *   args: [activity class, default com.q1.ext.Q1UnityActivity] [script file, default standard input]
 * Besides the game's calls, a line "wait <ms>" lets the program run on for that long.
 */
package com.unity3d.player;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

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
import java.time.Duration;

public final class UnityMain {

    static final String DEFAULT_ACTIVITY = "com.q1.ext.Q1UnityActivity";
    /** How long the program runs on after each call, so that replies reach the game. */
    static final long SETTLE_MS = Long.getLong("game.settle", 1500L);

    public static void main(String[] args) throws Exception {
        System.setProperty("game.activity", args.length > 0 && !args[0].isEmpty() ? args[0] : DEFAULT_ACTIVITY);
        System.setProperty("game.script", args.length > 1 ? args[1] : "-");
        standin.server.SdkServer.start();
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

    /** One run of the program, inside Robolectric's Android. */
    @RunWith(RobolectricTestRunner.class)
    public static class Session {

        @Test
        public void play() throws Exception {
            ShadowLog.stream = System.out;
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
                    if (line.trim().startsWith("wait")) {
                        settle(Long.parseLong(line.trim().substring(4).trim()));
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
