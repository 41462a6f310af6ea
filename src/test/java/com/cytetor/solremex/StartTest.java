/*
 * Checks the entry screens. The splash stores the location and download flags, then opens login or
 * main depending on loginState. Login checks its fields in a set order, then the connection, then
 * the password against the server; on success it opens main and builds the plan table in the
 * background. The register and reset screens refill the login form when they return, and settings
 * opens its screens and logs out. Each test gets a new server and database in @Before, which
 * @After stops, and reads the app's "data" preferences file.
 */
package com.cytetor.solremex;

import static com.cytetor.solremex.AccountTest.click;
import static com.cytetor.solremex.AccountTest.clickAndWait;
import static com.cytetor.solremex.AccountTest.network;
import static com.cytetor.solremex.AccountTest.type;
import static com.cytetor.solremex.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cytetor.solremex.utils.ApiClient;
import com.cytetor.solremex.utils.PasswordEncoder;
import com.cytetor.solremex.utils.SqliteHelper;
import com.sun.net.httpserver.HttpServer;

import java.lang.ref.WeakReference;
import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/** Splash, login, settings and the Me tab's account screens, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    private HttpServer server;
    private Application app;
    /**
     * The "data" preferences hold the login state, the location and the download flags that the
     * screens write and the tests read.
     */
    private SharedPreferences prefs;

    @Before
    public void startServer() throws Exception {
        // Each test gets its own server on a free port and a fresh database; stopServer frees the
        // port with no delay.
        server = TestSupport.startServer();
        app = RuntimeEnvironment.getApplication();
        prefs = app.getSharedPreferences("data", Context.MODE_PRIVATE);
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    private static String started(Activity activity) {
        // getNextStartedActivity takes the intent off the shadow's queue, so each call returns the
        // next start; with none queued, getComponent throws NullPointerException.
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    private boolean planTableMade() {
        SqliteHelper helper = new SqliteHelper(app);
        // The result depends only on whether query returns a cursor; the count itself is never
        // read, and the cursor is closed before the helper.
        Cursor cursor = helper.query("select count(*) from nsl_jhgk");
        if (cursor != null) {
            cursor.close();
        }
        helper.close();
        return cursor != null;
    }

    @Test
    public void splashStoresThePlaceDownloadsAndOpensLoginOrMain() throws Exception {
        WelcomeActivity splash = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        // Only the chaqi flag is waited on; the agent and zwlb flags are asserted right after, so
        // they must already be set by then.
        waitFor(() -> prefs.getBoolean("chaqiDownState", false));
        assertTrue(prefs.getBoolean("agentDownState", false));
        assertTrue(prefs.getBoolean("zwlbDownState", false));
        // The four location fields, joined in order, must spell the address the server reports.
        assertEquals("陕西省西安市雁塔区科技路", prefs.getString("province", "") + prefs.getString("city", "")
                + prefs.getString("district", "") + prefs.getString("street", ""));
        // Moving the main looper's clock ahead 5 seconds runs the splash's delayed navigation
        // without real waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(LoginActivity.class.getName(), started(splash));
        assertTrue(splash.isFinishing());

        // commit() writes at once, so the next splash reads loginState as true.
        prefs.edit().putBoolean("loginState", true).commit();
        splash = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(MainActivity.class.getName(), started(splash));
    }

    @Test
    public void loginChecksThenOpensTheMainScreenAndFetchesThePlans() throws Exception {
        // The account is created through the API first, blocking on the first emission, with the
        // password encoded as the screen encodes it.
        ApiClient.getInstance().getRegisterService().register("13800000007", PasswordEncoder.encode("secret"), null,
                "陕西省", "西安市", "雁塔区", "科技路").toBlocking().first();
        LoginActivity a = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // the header starts below the status-bar tint
        int[] header = new int[2];
        ((ViewGroup) a.findViewById(android.R.id.content)).getChildAt(0).getLocationInWindow(header);
        // Finds the system's status_bar_height dimension by name in the android package; the
        // header's top must be positive and at least that height.
        assertTrue(header[1] > 0 && header[1] >= a.getResources().getDimensionPixelSize(
                a.getResources().getIdentifier("status_bar_height", "dimen", "android")));
        // Each click returns the toast it caused: an empty phone is reported first, then an empty
        // password, then no network, and only then the server's answer.
        assertEquals(a.getString(R.string.mobile_null), click(a, R.id.sublogin));
        type(a, R.id.phone, "13800000007");
        assertEquals(a.getString(R.string.password_null), click(a, R.id.sublogin));
        type(a, R.id.password, "wrong");
        // With the network off, the click stops at the connectivity check and never reaches the
        // server.
        network(false);
        assertEquals(a.getString(R.string.not_network), click(a, R.id.sublogin));
        network(true);
        // clickAndWait waits for the server's reply, here a wrong-password toast.
        assertEquals("密码错误", clickAndWait(a, R.id.sublogin));

        type(a, R.id.password, "secret");
        click(a, R.id.sublogin);
        // Main opens from a background reply, so the wait uses peekNextStartedActivity, which
        // leaves the intent queued for started().
        waitFor(() -> shadowOf(a).peekNextStartedActivity() != null);
        assertEquals(MainActivity.class.getName(), started(a));
        assertTrue(a.isFinishing());
        assertTrue(prefs.getBoolean("loginState", false));
        // The plan table is built in the background after login, so it is waited on too.
        waitFor(this::planTableMade);
    }

    @Test
    public void planSyncAfterLoginRunsWhenTheLoginScreenIsAlreadyCollected() throws Exception {
        TestSupport.signedIn();
        // Only a weak reference is kept; clearing it acts as if the login screen had been
        // collected, yet run() must still build the plan table.
        WeakReference<LoginActivity> login = new WeakReference<>(Robolectric.buildActivity(LoginActivity.class).setup().get());
        Runnable sync = new PlanSyncRunnable(login);
        login.clear();
        sync.run();
        assertTrue(planTableMade());
    }

    @Test
    public void registerAndResetFillTheLoginFormOnReturn() {
        LoginActivity a = Robolectric.buildActivity(LoginActivity.class).setup().get();
        int[] buttons = {R.id.register, R.id.forgetpassword};
        Class<?>[] screens = {RegisterActivity.class, ForgetPasswordActivity.class};
        // i = 0 covers register and RegisterActivity, and i = 1 covers forget password and
        // ForgetPasswordActivity; both are started for a result.
        for (int i = 0; i < 2; i++) {
            a.findViewById(buttons[i]).performClick();
            ShadowActivity.IntentForResult next = shadowOf(a).getNextStartedActivityForResult();
            assertEquals(screens[i].getName(), next.intent.getComponent().getClassName());
            // The phone number comes from the preferences and the password from the result extra,
            // with different values on each pass, such as 13800000000 with pw0.
            prefs.edit().putString("cellphone", "1380000000" + i).commit();
            // receiveResult hands RESULT_OK and the extra to the login screen's result handler,
            // which fills both fields.
            shadowOf(a).receiveResult(next.intent, Activity.RESULT_OK, new Intent().putExtra("password", "pw" + i));
            assertEquals("1380000000" + i, ((TextView) a.findViewById(R.id.phone)).getText().toString());
            assertEquals("pw" + i, ((TextView) a.findViewById(R.id.password)).getText().toString());
        }
    }

    @Test
    public void settingsOpenAboutAndPasswordAndLogOutToTheLoginScreen() {
        prefs.edit().putBoolean("loginState", true).commit();
        SetupActivity setup = Robolectric.buildActivity(SetupActivity.class).setup().get();
        setup.findViewById(R.id.about).performClick();
        // AboutActivity is built from the intent that settings started, so it gets the same
        // extras.
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class, shadowOf(setup).getNextStartedActivity()).setup().get();
        about.findViewById(R.id.back).performClick();
        assertTrue(about.isFinishing());
        setup.findViewById(R.id.changePassword).performClick();
        assertEquals(ChangepasswordActivity.class.getName(), started(setup));

        setup.findViewById(R.id.loginout).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The negative button only closes the dialog; loginState stays true.
        dialog.findViewById(R.id.negativeButton).performClick();
        assertFalse(dialog.isShowing());
        assertTrue(prefs.getBoolean("loginState", false));

        setup.findViewById(R.id.loginout).performClick();
        // The positive button clears loginState, opens login, finishes settings and sends a
        // broadcast.
        ShadowDialog.getLatestDialog().findViewById(R.id.positiveButton).performClick();
        assertFalse(prefs.getBoolean("loginState", true));
        assertEquals(LoginActivity.class.getName(), started(setup));
        assertTrue(setup.isFinishing());
        // the main screen closes on this broadcast
        assertEquals("action.exit", shadowOf(app).getBroadcastIntents().get(0).getAction());
    }
}
