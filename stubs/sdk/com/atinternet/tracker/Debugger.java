// Stand-in for AT Internet's on-screen hit debugger (com.atinternet.tracker.Debugger); it shows nothing.
package com.atinternet.tracker;

import android.content.Context;

/**
 * Keeps the tracker it was created for.
 */
public class Debugger {
    public static Tracker tracker;

    public static void create(Context context, Tracker tracker) {
        Debugger.tracker = tracker;
    }
}
