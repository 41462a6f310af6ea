/*
 * Launches the app as the device launcher would and prints the first real screen. It starts the
 * HTTP server from TestSupport, looks up the package's launch intent and runs that activity under
 * Robolectric. The main looper then runs for five seconds of simulated time so the splash can
 * start its successor, which is built in turn and has the visible text of its view tree printed.
 * activityClass turns an intent's component name into a class for buildActivity, and print walks
 * the decor view recursively into one StringBuilder.
 */
package com.cytetor.solremex;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app in its host (README): the stand-in server, then the launcher activity under
 * Robolectric; lets the splash run and prints the screen that opens. Run with
 * mvn -B -q test -Dtest=AppStart
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() throws Exception {
        // Started before any activity, so screens that contact the server during creation find it
        // listening.
        HttpServer server = TestSupport.startServer();
        try {
            // The package manager resolves the activity the manifest marks as launcher, so the
            // test names no activity class itself.
            Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                    .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
            Activity splash = Robolectric.buildActivity(activityClass(launch), launch).setup().get();
            System.out.println("Launched " + splash.getClass().getSimpleName());
            // idleFor advances the main looper's clock by five seconds and runs every message due
            // in that span, which lets a delayed splash transition fire.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
            // Robolectric only records the started intent and creates no activity, hence the
            // second buildActivity; if nothing was started this is null and activityClass throws
            // NullPointerException.
            Intent next = shadowOf(splash).getNextStartedActivity();
            Activity screen = Robolectric.buildActivity(activityClass(next), next).setup().get();
            StringBuilder out = new StringBuilder("Screen that opens: " + screen.getClass().getSimpleName() + "\n");
            print(screen.getWindow().getDecorView(), out);
            System.out.println(out);
        } finally {
            // In finally so a failed launch still frees the port; a delay of 0 does not wait for
            // exchanges in progress.
            server.stop(0);
        }
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> activityClass(Intent intent) throws ClassNotFoundException {
        // The cast is unchecked: a component that is not an Activity would only fail later, inside
        // buildActivity.
        return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
    }

    /** The texts (and the hints of empty fields) of the visible views, in layout order. */
    private static void print(View view, StringBuilder out) {
        // Returning here skips the whole subtree, since children of an invisible or gone view are
        // not shown either.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            // An empty EditText shows its hint in brackets; a null hint concatenates to "[null]",
            // which the next check drops.
            CharSequence shown = text.getText().length() == 0 && view instanceof EditText ? "[" + text.getHint() + "]" : text.getText();
            if (shown != null && shown.length() > 0 && !"[null]".contentEquals(shown)) {
                out.append("  ").append(view.getClass().getSimpleName()).append(": ").append(shown).append('\n');
            }
        } else if (view instanceof ViewGroup) {
            // Children are visited by index, which gives layout order in the output.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
