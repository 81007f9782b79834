/*
 * Stand-in for the Unity engine's com.unity3d.player.UnityPlayer: the view the engine draws into,
 * with the static currentActivity and UnitySendMessage of the real one. It draws nothing; each
 * message sent to the engine is printed (and kept) so a person or a test can read it.
 */
package com.unity3d.player;

import android.app.Activity;
import android.content.res.Configuration;
import android.graphics.Color;
import android.widget.FrameLayout;

import java.io.PrintStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class UnityPlayer extends FrameLayout {

    public static Activity currentActivity;

    /** Where the engine's messages are printed; the start points it at standard output. */
    public static PrintStream out = System.out;

    private static final List<String> sMessages = Collections.synchronizedList(new ArrayList<String>());

    private boolean mPaused = true;

    public UnityPlayer(Activity activity) {
        super(activity);
        currentActivity = activity;
        setBackgroundColor(Color.BLACK);
        setFocusable(true);
    }

    /** A message from the Java side to a game object's method, as the engine receives it. */
    public static void UnitySendMessage(String gameObject, String method, String message) {
        String line = gameObject + "." + method + "(" + message + ")";
        sMessages.add(line);
        out.println("[engine] " + line);
    }

    /** The messages the engine has received so far. */
    public static List<String> messages() {
        synchronized (sMessages) {
            return new ArrayList<>(sMessages);
        }
    }

    public void pause() {
        // Only a flag is set in this stub, unlike Unity, whose player pauses the engine itself.
        mPaused = true;
    }

    public void resume() {
        mPaused = false;
    }

    public boolean isPaused() {
        return mPaused;
    }

    public void destroy() {
        mPaused = true;
        if (currentActivity == getContext()) {
            currentActivity = null;
        }
    }

    public void configurationChanged(Configuration newConfig) {
        // This stub ignores newConfig and only asks for a new layout, unlike Unity, which hands
        // the new configuration on to the engine.
        requestLayout();
    }

    public void windowFocusChanged(boolean hasFocus) {
        if (hasFocus) {
            requestFocus();
        }
    }
}
