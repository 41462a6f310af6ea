/*
 * Opens MainActivity on its 我 tab after writing a phone number, a face URL and zwlbDownState into
 * the "data" preferences. It then checks the masked phone, the round face image loaded from the
 * server, and the screens the links start. It also runs the offline download flow: the network
 * checks, the mobile-data prompt, the crop dialog and the DownloadActivity list. Connectivity is
 * set through the ConnectivityManager shadow, and TestSupport.plan puts an active plan on the
 * server.
 */
package com.cytetor.solremex.fragment;

import static com.cytetor.solremex.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TabWidget;
import android.widget.TextView;

import com.cytetor.solremex.DownloadActivity;
import com.cytetor.solremex.DownloadActivityTest;
import com.cytetor.solremex.MainActivity;
import com.cytetor.solremex.MyQuestionActivity;
import com.cytetor.solremex.PersonInfoActivity;
import com.cytetor.solremex.R;
import com.cytetor.solremex.RechargeActivity;
import com.cytetor.solremex.SetupActivity;
import com.cytetor.solremex.TestSupport;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

/** The 我 tab of the main screen: its header, its links and the offline download of a crop of an active plan. */
@RunWith(RobolectricTestRunner.class)
public class MyselfFragmentTest {
    private HttpServer server;
    private Application app;
    /**
     * open() sets this field, and next() and the wait lambdas read it, so open() must run first.
     */
    private MainActivity activity;

    @Before
    public void startServer() throws Exception {
        server = TestSupport.startServer();
        app = RuntimeEnvironment.getApplication();
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    private View open(String cellphone, String face) {
        // The values are written before the activity is built, so the fragment reads them when it
        // is created.
        app.getSharedPreferences("data", Context.MODE_PRIVATE).edit().putString("cellphone", cellphone)
                .putString("face", face).putBoolean("zwlbDownState", true).commit();
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((TabWidget) activity.findViewById(android.R.id.tabs)).getChildTabViewAt(3).performClick();
        // Idling lets the tab switch and the fragment attach finish before the fragment is looked
        // up by its "我" tag.
        shadowOf(Looper.getMainLooper()).idle();
        return activity.getSupportFragmentManager().findFragmentByTag("我").getView();
    }

    private void network(int type) {
        // A negative type removes the active network so it reads as null; any other type becomes a
        // connected network of that type, such as TYPE_WIFI or TYPE_MOBILE.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(type < 0 ? null
                : ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, type, 0, true, NetworkInfo.State.CONNECTED));
    }

    private String next(View view, int id) {
        view.findViewById(id).performClick();
        // If the click started nothing, getNextStartedActivity gives null and getComponent throws
        // NullPointerException.
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void headerShowsMaskedPhoneAndRoundFaceAndLinksOpenTheirScreens() throws Exception {
        // The face URL points at a picture on the local server, built from the address that
        // startServer put in the system property.
        View view = open("13812345678", System.getProperty("solremex.server") + "pictures/huanggua/ill/302_1.png");
        // The first 3 and last 4 of the 11 digits stay, and the middle 4 become stars: 138 + ****
        // + 5678.
        assertEquals("138****5678", ((TextView) view.findViewById(R.id.myselfUsernameTextView)).getText().toString());
        ImageView face = (ImageView) view.findViewById(R.id.myselfFaceImageView);
        // The face loads in the background, so the test waits until the image view holds a
        // RoundedBitmapDrawable.
        waitFor(() -> face.getDrawable() instanceof RoundedBitmapDrawable);
        assertTrue(((RoundedBitmapDrawable) face.getDrawable()).isCircular());

        assertEquals(RechargeActivity.class.getName(), next(view, R.id.myselfRecharge));
        assertEquals(SetupActivity.class.getName(), next(view, R.id.setup));
        assertEquals(PersonInfoActivity.class.getName(), next(view, R.id.person));
        assertEquals(MyQuestionActivity.class.getName(), next(view, R.id.myquestion));
    }

    @Test
    public void cropOfAnActivePlanIsDownloadedAndListed() throws Exception {
        // Seeds a cucumber plan sown 25 days and planted 7 days ago; it has to exist before the
        // screen opens.
        TestSupport.plan(25, 7);
        // On Wi-Fi, the offline tap goes straight to the crop dialog without the mobile-data
        // prompt.
        network(ConnectivityManager.TYPE_WIFI);
        View view = open("", "");
        view.findViewById(R.id.offline).performClick();
        Dialog crops = ShadowDialog.getLatestDialog();
        assertTrue(crops.isShowing());
        // With no crop selected, download only shows a toast and the dialog stays open.
        crops.findViewById(R.id.crop_download).performClick();
        assertEquals("请选择农作物", ShadowToast.getTextOfLatestToast());

        // Each crop is a LinearLayout inside addEven whose second child shows the crop name.
        LinearLayout crop = (LinearLayout) ((LinearLayout) crops.findViewById(R.id.addEven)).getChildAt(0);
        assertEquals("黄瓜", ((TextView) crop.getChildAt(1)).getText().toString());
        crop.performClick();
        crops.findViewById(R.id.crop_download).performClick();
        // The dialog closes at once, but DownloadActivity starts after background work, hence the
        // wait.
        assertFalse(crops.isShowing());
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(DownloadActivity.class.getName(), started.getComponent().getClassName());

        // DownloadActivityTest's helpers build the download screen from the started intent and
        // return its first row.
        View row = DownloadActivityTest.row(DownloadActivityTest.open(started), 0);
        assertEquals("huanggua.txt", ((TextView) row.findViewById(R.id.downloadName)).getText().toString());
        assertEquals("下载完成", ((TextView) row.findViewById(R.id.downloadStatus)).getText().toString());
    }

    @Test
    public void offlineDownloadAsksFirstOffWifiAndNeedsAPlan() throws Exception {
        // No plan is seeded here, so the flow has to stop at the plan check.
        View view = open("", "");
        // With no network, the tap only shows a toast and no dialog is created.
        network(-1);
        view.findViewById(R.id.offline).performClick();
        assertEquals("网络未连接", ShadowToast.getTextOfLatestToast());
        assertNull(ShadowDialog.getLatestDialog());

        // On mobile data, the tap first shows the asking dialog.
        network(ConnectivityManager.TYPE_MOBILE);
        view.findViewById(R.id.offline).performClick();
        Dialog ask = ShadowDialog.getLatestDialog();
        assertTrue(ask.isShowing());
        // Cancel closes the prompt, and the latest toast text afterwards is still the
        // not-connected message.
        ask.findViewById(R.id.netcancer).performClick();
        assertFalse(ask.isShowing());
        assertEquals("网络未连接", ShadowToast.getTextOfLatestToast());

        view.findViewById(R.id.offline).performClick();
        // Confirming the download goes on to the plan check, which fails without a plan and closes
        // the prompt.
        ask.findViewById(R.id.netdownload).performClick();
        assertFalse(ask.isShowing());
        assertEquals("还未生成种植计划", ShadowToast.getTextOfLatestToast());
    }
}
