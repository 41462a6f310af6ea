/*
 * Robolectric tests drive the account screens (registration, forgotten password, password change,
 * profile view and profile edit) by typing into fields, clicking views and reading the toast each
 * click shows. Each test runs against a local HTTP server started by TestSupport.startServer
 * before it and stopped after it. The form tests step through the validation messages in the order
 * each screen checks them, then switch the network off with network(false) to see the offline
 * message. Where a request should succeed they switch it back on and wait with clickAndWait for
 * the server's reply. Results are checked in the "data" preferences file, the activity's result
 * and a fresh login through ApiClient.
 */
package com.cytetor.solremex;

import static com.cytetor.solremex.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.widget.TextView;

import com.cytetor.solremex.photopicker.PhotoPickerActivity;
import com.cytetor.solremex.utils.ApiClient;
import com.cytetor.solremex.utils.PasswordEncoder;
import com.cytetor.solremex.widget.ValidationCode;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.RandomAccessFile;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Register, forgotten and changed password, profile: each screen as a user goes through it, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {
    /**
     * A fresh server per test, stopped in stopServer with a zero-second delay.
     */
    private HttpServer server;
    private Application app;
    private SharedPreferences prefs;
    private ApiClient api;

    @Before
    public void startServer() throws Exception {
        server = TestSupport.startServer();
        app = RuntimeEnvironment.getApplication();
        // The same preferences file the screens write to, read here to check cellphone, password,
        // name and face after each flow.
        prefs = app.getSharedPreferences("data", Context.MODE_PRIVATE);
        api = ApiClient.getInstance();
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    /** Idles the main looper until done (worker threads and server replies post to it). */
    static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    /** Clicks the view and gives the toast it shows at once. */
    static String click(Activity activity, int id) {
        // Reset first, so the method returns null when this click shows no toast instead of one
        // left by an earlier click.
        ShadowToast.reset();
        activity.findViewById(id).performClick();
        // Runs the main looper's pending tasks so toasts posted by the click handler exist before
        // they are read.
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowToast.getTextOfLatestToast();
    }

    /** Clicks the view and waits for the toast of the server's reply. */
    static String clickAndWait(Activity activity, int id) throws InterruptedException {
        click(activity, id);
        // click has already reset the toasts, so a counted toast comes from this click or its
        // reply. If the click itself showed a toast at once, this returns immediately with that
        // toast.
        waitFor(() -> ShadowToast.shownToastCount() > 0);
        return ShadowToast.getTextOfLatestToast();
    }

    /**
     * Static, so it keeps the network info seen by the first network(false) call. A second
     * network(false) while offline stores null, and so does any network(true) made before a
     * network(false); either way network(true) then leaves the device offline.
     */
    private static NetworkInfo connected;

    static void network(boolean on) {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        if (!on) {
            connected = cm.getActiveNetworkInfo();
        }
        shadowOf(cm).setActiveNetworkInfo(on ? connected : null);
    }

    private void registered(String phone, String password) {
        // Registers through the API and blocks until the first reply arrives; the password is
        // passed through PasswordEncoder.encode first.
        api.getRegisterService().register(phone, PasswordEncoder.encode(password), "1", "陕西省", "西安市", "雁塔区", "科技路")
                .toBlocking().first();
    }

    private void loggedIn(String phone, String password) {
        registered(phone, password);
        // Gives a session to the screens that need one, such as password change, whose code goes
        // to the logged-in phone.
        assertTrue(api.login(app, phone, PasswordEncoder.encode(password)));
    }

    private static String captcha(Activity activity) {
        return ((ValidationCode) activity.findViewById(R.id.validationCode)).getCodeString().toLowerCase();
    }

    @Test
    public void registerPicksAnAgentOfThePlaceAndCreatesTheAccount() throws Exception {
        // The place is stored and its agents synced before the screen is built, which then offers
        // two agents to choose from.
        prefs.edit().putString("province", "陕西省").putString("city", "西安市").putString("district", "雁塔区")
                .putString("street", "科技路").commit();
        assertTrue(api.syncAgent(app));
        prefs.edit().putBoolean("agentDownState", true).commit();
        RegisterActivity activity = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        // the agreement gates the register button
        assertFalse(activity.registerButton.isClickable());

        activity.findViewById(R.id.agent).performClick();
        assertTrue(activity.agentDialog.isShowing());
        assertEquals(2, activity.agentViews.size());
        // Picks the second agent; confirming copies its name into the agent field and closes the
        // dialog.
        activity.agentViews.get(1).performClick();
        activity.agentDialog.findViewById(R.id.agentConfirm).performClick();
        assertEquals("科技路农技站", activity.agentView.getText().toString());
        assertFalse(activity.agentDialog.isShowing());

        activity.findViewById(R.id.protocol).performClick();
        // The protocol link starts another activity, which the test builds from the captured
        // intent to read its text.
        Intent protocol = shadowOf(activity).getNextStartedActivity();
        ProtocolActivity protocolActivity = Robolectric.buildActivity(ProtocolActivity.class, protocol).setup().get();
        assertTrue(((TextView) protocolActivity.findViewById(R.id.protocol)).getText().toString().contains("第1条"));

        type(activity, R.id.phone, "13800000001");
        click(activity, R.id.phoneCode);
        assertTrue(activity.phoneCodeView.getText().toString().endsWith("秒后重新发送"));
        assertFalse(activity.phoneCodeView.isClickable());
        // Advancing the looper clock by 60 seconds runs out the countdown, after which the button
        // shows the resend text again.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(60));
        assertEquals(activity.getString(R.string.again_identitying_code), activity.phoneCodeView.getText().toString());

        // Both the captcha and the SMS code come from the activity's own state, as no text message
        // can be received here.
        type(activity, R.id.webcode, captcha(activity));
        type(activity, R.id.code, activity.identifyingCode);
        type(activity, R.id.password, "secret");
        type(activity, R.id.confirmpassword, "secret");
        ((android.widget.CheckBox) activity.findViewById(R.id.checkBox)).setChecked(true);
        assertTrue(activity.registerButton.isClickable());
        assertEquals(activity.getString(R.string.register_success), clickAndWait(activity, R.id.subregister));
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertTrue(activity.isFinishing());
        assertEquals("13800000001", prefs.getString("cellphone", null));
        // the password goes back to the login form, not into storage
        assertEquals("secret", shadowOf(activity).getResultIntent().getStringExtra("password"));
        assertNull(prefs.getString("password", null));
        assertTrue(api.login(app, "13800000001", PasswordEncoder.encode("secret")));
    }

    @Test
    public void registerFormChecksEachFieldInTurn() throws Exception {
        RegisterActivity a = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        // The send-code button checks only the phone: first empty, then malformed, e.g. "12345".
        assertEquals(a.getString(R.string.mobile_null), click(a, R.id.phoneCode));
        type(a, R.id.phone, "12345");
        assertEquals(a.getString(R.string.mobile_illegal), click(a, R.id.phoneCode));

        // Each click returns the toast of the first failing check. From here on the order is:
        // phone, captcha, code, password and confirmation present; then captcha match, code
        // requested, code match, equal passwords, network.
        assertEquals(a.getString(R.string.mobile_null), click(a, R.id.subregister));
        type(a, R.id.phone, "13800000003");
        assertEquals(a.getString(R.string.web_code_null), click(a, R.id.subregister));
        // "#" fills the captcha so the emptiness checks pass, while the mismatch is reported
        // later.
        type(a, R.id.webcode, "#");
        assertEquals(a.getString(R.string.identitying_code_null), click(a, R.id.subregister));
        type(a, R.id.code, "000000");
        assertEquals(a.getString(R.string.password_null), click(a, R.id.subregister));
        type(a, R.id.password, "secret");
        assertEquals(a.getString(R.string.confirm_password_null), click(a, R.id.subregister));
        type(a, R.id.confirmpassword, "other");
        assertEquals(a.getString(R.string.web_code_error), click(a, R.id.subregister));
        type(a, R.id.webcode, captcha(a));
        // A correct captcha with no code requested yet gives identitying_code_please; clicking
        // phoneCode below requests one.
        assertEquals(a.getString(R.string.identitying_code_please), click(a, R.id.subregister));
        click(a, R.id.phoneCode);
        type(a, R.id.code, "000000");
        assertEquals(a.getString(R.string.identitying_code_error), click(a, R.id.subregister));
        type(a, R.id.code, a.identifyingCode);
        assertEquals(a.getString(R.string.confirm_password_same), click(a, R.id.subregister));
        type(a, R.id.confirmpassword, "secret");
        network(false);
        assertEquals(a.getString(R.string.not_network), click(a, R.id.subregister));
    }

    @Test
    public void forgottenPasswordIsResetAfterItsChecks() throws Exception {
        registered("13800000004", "old");
        ForgetPasswordActivity a = Robolectric.buildActivity(ForgetPasswordActivity.class).setup().get();
        // This screen has no captcha. It checks phone, new password, confirmation, code requested,
        // code match, equal passwords and network, in that order.
        assertEquals(a.getString(R.string.mobile_null), click(a, R.id.confirm));
        type(a, R.id.phone, "13800000004");
        assertEquals(a.getString(R.string.login_password_null), click(a, R.id.confirm));
        type(a, R.id.longinPassword, "new");
        assertEquals(a.getString(R.string.confirm_login_password_null), click(a, R.id.confirm));
        type(a, R.id.confirmpassword, "other");
        assertEquals(a.getString(R.string.identitying_code_please), click(a, R.id.confirm));
        click(a, R.id.phoneCode);
        assertFalse(a.phoneCodeView.isClickable());
        type(a, R.id.code, "000000");
        assertEquals(a.getString(R.string.identitying_code_error), click(a, R.id.confirm));
        type(a, R.id.code, a.verifyCode);
        assertEquals(a.getString(R.string.confirm_login_password_same), click(a, R.id.confirm));
        type(a, R.id.confirmpassword, "new");
        network(false);
        assertEquals(a.getString(R.string.not_network), click(a, R.id.confirm));
        network(true);

        // With the network back, the reset reaches the server, and the login below proves the new
        // password works.
        assertEquals(a.getString(R.string.login_password_success), clickAndWait(a, R.id.confirm));
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        assertEquals("13800000004", prefs.getString("cellphone", null));
        assertEquals("new", shadowOf(a).getResultIntent().getStringExtra("password"));
        // The password is handed back in the result intent and is never stored in preferences.
        assertNull(prefs.getString("password", null));
        assertTrue(api.login(app, "13800000004", PasswordEncoder.encode("new")));
    }

    @Test
    public void passwordIsChangedAfterItsChecks() throws Exception {
        loggedIn("13800000005", "old");
        ChangepasswordActivity a = Robolectric.buildActivity(ChangepasswordActivity.class).setup().get();
        // Captcha, code, old, new and confirmation must be present before the captcha match, code
        // and equality checks run.
        assertEquals(a.getString(R.string.web_code_null), click(a, R.id.confirm));
        type(a, R.id.webcode, "#");
        assertEquals(a.getString(R.string.identitying_code_null), click(a, R.id.confirm));
        type(a, R.id.code, "000000");
        assertEquals(a.getString(R.string.old_password_null), click(a, R.id.confirm));
        type(a, R.id.oldpassword, "wrong");
        assertEquals(a.getString(R.string.new_password_null), click(a, R.id.confirm));
        type(a, R.id.newpassword, "new");
        assertEquals(a.getString(R.string.confirm_new_password_null), click(a, R.id.confirm));
        type(a, R.id.confirmnewpassword, "other");
        assertEquals(a.getString(R.string.web_code_error), click(a, R.id.confirm));
        type(a, R.id.webcode, captcha(a));
        assertEquals(a.getString(R.string.identitying_code_please), click(a, R.id.confirm));
        // the code goes to the phone the user logged in with
        click(a, R.id.phoneCode);
        assertFalse(a.phoneCodeText.isClickable());
        type(a, R.id.code, "000000");
        assertEquals(a.getString(R.string.identitying_code_error), click(a, R.id.confirm));
        type(a, R.id.code, a.sentCode);
        assertEquals(a.getString(R.string.confirm_new_password_same), click(a, R.id.confirm));
        type(a, R.id.confirmnewpassword, "new");
        network(false);
        assertEquals(a.getString(R.string.not_network), click(a, R.id.confirm));
        network(true);

        // The wrong old password is caught only by the server. Its reply text is shown as the
        // toast exactly as sent, not taken from a string resource.
        assertEquals("原密码错误", clickAndWait(a, R.id.confirm));
        type(a, R.id.oldpassword, "old");
        assertEquals(a.getString(R.string.change_password_success), clickAndWait(a, R.id.confirm));
        assertNull(prefs.getString("password", null));
        assertTrue(api.login(app, "13800000005", PasswordEncoder.encode("new")));
        a.findViewById(R.id.back).performClick();
        assertTrue(a.isFinishing());
    }

    @Test
    public void profileShowsNameMaskedPhoneAddressAndRoundAvatar() throws Exception {
        // The face URL points at an image on the local server, so drawing the avatar takes a real
        // HTTP fetch.
        prefs.edit().putString("name", "老王").putString("cellphone", "13613613613").putString("province", "陕西省")
                .putString("city", "西安市").putString("district", "雁塔区").putString("street", "科技路")
                .putString("face", System.getProperty("solremex.server") + "pictures/huanggua/ill/301_1.png").commit();
        PersonInfoActivity a = Robolectric.buildActivity(PersonInfoActivity.class).setup().get();
        assertEquals("老王", ((TextView) a.findViewById(R.id.myname)).getText().toString());
        // Keeps the first three and last four digits: 13613613613 is shown as 136****3613.
        assertEquals("136****3613", ((TextView) a.findViewById(R.id.mobile)).getText().toString());
        // The four place parts are joined with no separator.
        assertEquals("陕西省西安市雁塔区科技路", ((TextView) a.findViewById(R.id.myaddress)).getText().toString());
        // The avatar loads in the background; the wait ends once the image view holds a rounded
        // drawable.
        waitFor(() -> a.headView.getDrawable() instanceof RoundedBitmapDrawable);
    }

    @Test
    public void profileEditUploadsTheNewNameAndAvatar() throws Exception {
        loggedIn("13800000006", "secret");
        ActivityController<PersonInfoActivity> profile = Robolectric.buildActivity(PersonInfoActivity.class).setup();
        profile.get().findViewById(R.id.changeinfo).performClick();
        Intent edit = shadowOf(profile.get()).getNextStartedActivity();
        ChangePersonInfoActivity a = Robolectric.buildActivity(ChangePersonInfoActivity.class, edit).setup().get();

        a.findViewById(R.id.head).performClick();
        ShadowActivity.IntentForResult picker = shadowOf(a).getNextStartedActivityForResult();
        // Request code 10, single selection (mode 0) and a camera option are what the picker is
        // started with.
        assertEquals(10, picker.requestCode);
        assertEquals(PhotoPickerActivity.class.getName(), picker.intent.getComponent().getClassName());
        assertEquals(0, picker.intent.getIntExtra("select_count_mode", -1));
        assertTrue(picker.intent.getBooleanExtra("show_camera", false));

        File big = File.createTempFile("big", ".png");
        try (RandomAccessFile file = new RandomAccessFile(big, "rw")) {
            // 5 * 1024 * 1024 + 1 = 5242881 bytes, one byte over 5 MiB, which the screen rejects
            // with file_outof_size.
            file.setLength(5 * 1024 * 1024 + 1);
        }
        shadowOf(a).receiveResult(picker.intent, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("select_result", new ArrayList<>(Arrays.asList(big.getPath()))));
        type(a, R.id.myname, "老李");
        assertEquals(a.getString(R.string.file_outof_size), click(a, R.id.confirm));
        // No dialog is left showing after the size check fails.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        File photo = File.createTempFile("face", ".png");
        // A real PNG from the server's data directory replaces the oversized file. The path is
        // relative, so the tests must run from the directory that holds stubs/.
        Files.copy(Paths.get("stubs/server/data/pictures/huanggua/ill/301_1.png"), photo.toPath(), StandardCopyOption.REPLACE_EXISTING);
        shadowOf(a).receiveResult(picker.intent, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("select_result", new ArrayList<>(Arrays.asList(photo.getPath()))));
        assertEquals(a.getString(R.string.change_success), clickAndWait(a, R.id.confirm));
        assertTrue(a.isFinishing());
        assertEquals("老李", prefs.getString("name", null));
        // The stored face now points under uploads/ on the same server, so the uploaded image has
        // replaced the old one.
        assertTrue(prefs.getString("face", "").startsWith(System.getProperty("solremex.server") + "uploads/"));

        // Pausing and resuming the profile makes it show the newly stored name and avatar.
        profile.pause().resume();
        assertEquals("老李", ((TextView) profile.get().findViewById(R.id.myname)).getText().toString());
        waitFor(() -> profile.get().headView.getDrawable() instanceof RoundedBitmapDrawable);
    }
}
