package com.cytetor.solremex;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;

import com.cytetor.solremex.utils.ApiClient;
import com.cytetor.solremex.utils.DatabaseHolder;
import com.cytetor.solremex.utils.PasswordEncoder;
import com.sun.net.httpserver.HttpServer;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.robolectric.RuntimeEnvironment;

import server.SolremexServer;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** What the tests share: a fresh app database and the stand-in server. */
public final class TestSupport {
    private TestSupport() {
    }

    /** DatabaseHolder's process-wide handle would outlive each test's app and database file: forget it. */
    public static void freshDatabase() throws Exception {
        Field holder = DatabaseHolder.class.getDeclaredField("instance");
        holder.setAccessible(true);
        holder.set(null, null);
    }

    /** Starts the stand-in server on a free port, points the app at it and gives a fresh app database. */
    public static HttpServer startServer() throws Exception {
        freshDatabase();
        HttpServer server = SolremexServer.start(0);
        System.setProperty("solremex.server", "http://127.0.0.1:" + server.getAddress().getPort() + "/");
        return server;
    }

    /**
     * A camera app answers the capture intent, and FileProvider forgets the photo folders it keeps
     * from the first test's app for good.
     */
    public static void cameraReady() throws Exception {
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
        ResolveInfo camera = new ResolveInfo();
        camera.activityInfo = new ActivityInfo();
        camera.activityInfo.packageName = "camera";
        camera.activityInfo.name = "Camera";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .addResolveInfoForIntent(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), camera);
    }

    public static String day(int offset) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DATE, offset);
        return new SimpleDateFormat("yyyy-MM-dd").format(calendar.getTime());
    }

    /** A user signed in, with the crops and stubbles that the welcome screen fetches. */
    public static void signedIn() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ApiClient api = ApiClient.getInstance();
        api.getRegisterService().register("13800000009", PasswordEncoder.encode("pw"), "1", "陕西省", "西安市", "雁塔区", "科技路")
                .toBlocking().first();
        api.login(app, "13800000009", PasswordEncoder.encode("pw"));
        api.fetchCropList(app);
        api.syncStubble(app);
        app.getSharedPreferences("data", Context.MODE_PRIVATE).edit().putBoolean("zwlbDownState", true).commit();
    }

    /** A signed-in user whose cucumber plan (春茬) was sown and planted the given days ago, as login leaves it. */
    public static void plan(int sownAgo, int plantedAgo) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ApiClient api = ApiClient.getInstance();
        signedIn();
        app.getSharedPreferences("data", Context.MODE_PRIVATE).edit()
                .putString("cropId", "29").putString("isSeed", "1").putString("seedTime", day(-sownAgo))
                .putString("plantTime", day(-plantedAgo)).putString("crop", "黄瓜").putString("chaqi", "春茬").commit();
        api.createPlan(app, "51");
        api.syncCreatedPlans(app);
    }

    /** Idles the main looper while worker threads run, until done holds; fails after 30 s. */
    public static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 1500 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }
}
