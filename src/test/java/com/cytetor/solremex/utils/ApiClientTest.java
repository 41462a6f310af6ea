package com.cytetor.solremex.utils;

import com.cytetor.solremex.TestSupport;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Looper;

import com.cytetor.solremex.entity.DayWeather;
import com.cytetor.solremex.entity.Weather;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;


import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** ApiClient and LoadingDialog against the stand-in server, started afresh for each test. */
@RunWith(RobolectricTestRunner.class)
public class ApiClientTest {
    private HttpServer server;
    private Application app;
    private SharedPreferences prefs;
    private ApiClient api;

    @Before
    public void startServer() throws Exception {
        server = TestSupport.startServer();
        app = RuntimeEnvironment.getApplication();
        prefs = app.getSharedPreferences("data", Context.MODE_PRIVATE);
        api = ApiClient.getInstance();
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    private boolean register(String phone, String password) throws Exception {
        return new JSONObject(api.getRegisterService().register(phone, PasswordEncoder.encode(password), "1",
                "陕西省", "西安市", "雁塔区", "科技路").toBlocking().first()).has("SUCCESS");
    }

    @Test
    public void registerRefusesATakenNumberAndLoginKeepsTheUser() throws Exception {
        assertTrue(register("13800000001", "secret"));
        assertFalse(register("13800000001", "other"));

        assertFalse(api.login(app, "13800000001", PasswordEncoder.encode("wrong")));
        assertEquals("密码错误", LoadingDialog.errorMessage);
        assertFalse(prefs.getBoolean("loginState", false));

        assertTrue(api.login(app, "13800000001", PasswordEncoder.encode("secret")));
        assertTrue(prefs.getBoolean("loginState", false));
        assertEquals("13800000001", prefs.getString("userLoginId", null));
        assertEquals("13800000001", prefs.getString("cellphone", null));
        assertEquals(1, prefs.getInt("id", 0));
    }

    @Test
    public void firstDownloadFillsAgentsOfTheCityCropsAndStubblesButNoPlanTable() {
        prefs.edit().putString("province", "陕西省").putString("city", "西安市").commit();
        assertTrue(api.syncAgent(app));
        assertTrue(api.fetchCropList(app));
        assertTrue(api.syncStubble(app));

        SqliteHelper helper = new SqliteHelper(app);
        Cursor agents = helper.query("select id from nsl_yh where province='陕西省' and city='西安市' and district='雁塔区' and street='科技路'");
        assertEquals(2, agents.getCount());
        Cursor crop = helper.query("select internal_code from nsl_nzw where id=29");
        crop.moveToNext();
        assertEquals("huanggua", crop.getString(0));
        Cursor stubbles = helper.query("select * from nsl_chaqi");
        assertEquals(2, stubbles.getCount());
        agents.close();
        crop.close();
        stubbles.close();
        // LoginActivity syncs the user's plans only while nsl_jhgk is missing
        assertNull(helper.query("select * from nsl_jhgk"));
        helper.close();
    }

    @Test
    public void createdPlanIsFoundAndALateStepMovesTheNextOnes() throws Exception {
        register("13800000002", "secret");
        api.login(app, "13800000002", PasswordEncoder.encode("secret"));
        // as PlantplanActivity leaves them: the date picker's unpadded dates
        prefs.edit().putString("cropId", "29").putString("plantTime", "2016-4-1").putString("isSeed", "1")
                .putString("seedTime", "2016-3-5").commit();
        SqliteHelper helper = new SqliteHelper(app);
        // nsl_zwjh comes with the app's raw file zwjh_29; two of its steps
        helper.execSql("create table nsl_zwjh(id integer, nzw_id integer, level1 text, period text, phase text, "
                + "operation_desc text, operation_type text, calendar_indication text)");
        helper.execSql("insert into nsl_zwjh values(2903, 29, '30', '定植期', 'R1', '定植', '定植', '定植')");
        helper.execSql("insert into nsl_zwjh values(2904, 29, '20', '缓苗期(浇缓苗水)', 'R3', '浇缓苗水', '浇水', null)");
        // as PlantplanDataTask stores them
        for (String record : api.createPlan(app, "51")) {
            for (String sql : new RecordParser(record).toSql().split(";")) {
                helper.execSql(sql);
            }
        }
        Cursor plan = helper.query("select id from nsl_jhgk order by id desc");
        plan.moveToNext();
        prefs.edit().putInt("jhGkId", plan.getInt(0)).commit();
        plan.close();

        assertEquals("定植", new PlanQueryHelper(app, "2016-04-01").getCalendarIndication());
        assertTrue(new PlanQueryHelper(app, "2016-04-04").getPendingTaskIds().contains(2904));

        // planted three days late: watering (2016-04-03..07) moves to 2016-04-06..10
        helper.execSql("update nsl_zzjh set confirm_time=Date('2016-04-04') where zwjh_id=2903");
        assertTrue(api.confirmFarm(app, "2016-04-04", "定植", "R1", "R1"));
        assertFalse(new PlanQueryHelper(app, "2016-04-04").getPendingTaskIds().contains(2904));
        assertTrue(new PlanQueryHelper(app, "2016-04-10").getPendingTaskIds().contains(2904));

        // a new phone: the plans come back after login, with the shown plan chosen
        helper.execSql("drop table nsl_zzjh");
        helper.execSql("drop table nsl_jhgk");
        prefs.edit().remove("jhGkId").commit();
        assertTrue(api.syncCreatedPlans(app));
        assertEquals(1, prefs.getInt("jhGkId", 0));
        assertEquals(Arrays.asList("定植"), new PlanQueryHelper(app, "2016-04-04").getConfirmedOperations());
        assertTrue(new PlanQueryHelper(app, "2016-04-10").getPendingTaskIds().contains(2904));
        helper.close();
    }

    @Test
    public void gsonRepliesAndPicturesReachTheApp() throws Exception {
        Weather weather = api.getWeatherService().getWeather("西安").toBlocking().first();
        assertEquals(7, weather.getHw().size());
        assertEquals(24, ((DayWeather) weather.getHw().get(0)).getDays().size());
        assertTrue(api.getIllnessApi().getIllnesses(4, 29).toBlocking().first().getIllness().getPeriods().contains("初花期"));
        assertEquals(201, api.getFarmApi().getFarmDetail(29, "吊蔓", "P1").toBlocking().first().getSUCCESS().get(0).getId());

        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        LoadingDialog.getInstance().downloadPictures(activity, "huanggua", "tech", new ArrayList<>(Arrays.asList("201_1.png", "201_2.png")));
        for (int i = 0; i < 50 && !LoadingDialog.getInstance().hasPicture("huanggua", "tech/201_2.png"); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(LoadingDialog.getInstance().hasPicture("huanggua", "tech/201_1.png"));
        assertTrue(new File(StoragePaths.appPicPath + "/huanggua/tech/201_2.png").length() > 0);
    }
}
