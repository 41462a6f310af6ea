package com.cytetor.solremex.utils;

import android.app.Application;
import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;
import android.util.Log;

import com.cytetor.solremex.R;
import com.cytetor.solremex.entity.Detail;
import com.cytetor.solremex.entity.Ill;
import com.cytetor.solremex.entity.Weather;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;
import rx.Observable;

/**
 * The app's calls to its server, whose base URL is the system property solremex.server (default
 * http://127.0.0.1:8080/). The boolean and list calls block: callers run them on worker threads.
 * Replies are JSON objects with SUCCESS or FAIL (the text shown to the user).
 */
public class ApiClient {

    /** Paths and fields of the server; every service getter hands out this one interface. */
    public interface Service {
        @FormUrlEncoded @POST("sms")
        Call<String> sendSmsCode(@Field("phone") String phone, @Field("code") String code);

        @FormUrlEncoded @POST("login")
        Call<String> login(@Field("phone") String phone, @Field("password") String password);

        @FormUrlEncoded @POST("register")
        Observable<String> register(@Field("cellphone") String cellphone, @Field("password") String password,
                                    @Field("agentId") String agentId, @Field("province") String province,
                                    @Field("city") String city, @Field("district") String district,
                                    @Field("street") String street);

        @FormUrlEncoded @POST("resetPassword")
        Observable<String> resetPassword(@Field("cellphone") String cellphone, @Field("password") String password);

        @FormUrlEncoded @POST("changePassword")
        Observable<String> changePassword(@Field("cellphone") String cellphone, @Field("oldPassword") String oldPassword,
                                          @Field("newPassword") String newPassword);

        @Multipart @POST("personInfo")
        Observable<String> updatePersonInfo(@Part MultipartBody.Part pic, @Part("name") RequestBody name,
                                            @Part("memberId") RequestBody memberId);

        @GET("consults")
        Observable<String> getLatestConsults(@Query("timeStamp") String timeStamp);

        @GET("illnesses")
        Observable<Ill> getIllnesses(@Query("periodId") int periodId, @Query("cropId") int cropId);

        @GET("offline")
        Observable<String> getOfflineUrls(@Query("cropId") String nzwId);

        @GET("farmDetails")
        Observable<Detail> getFarmDetail(@Query("cropId") int cropId, @Query("operationType") String operationType,
                                         @Query("phaseCode") String phaseCode);

        @Multipart @POST("questions")
        Observable<String> submitQuestion(@Part("content") RequestBody content, @Part("userId") RequestBody userId,
                                          @Part List<MultipartBody.Part> pics);

        @GET("weather")
        Observable<Weather> getWeather(@Query("city") String city);

        @GET("pictures/{code}/{dir}/{file}")
        Observable<Bitmap> getPicture(@Path("code") String internalCode, @Path("dir") String dir, @Path("file") String file);

        @GET("agents")
        Call<String> getAgents(@Query("province") String province, @Query("city") String city);

        @GET("crops")
        Call<String> getCrops();

        @GET("stubbles")
        Call<String> getStubbles();

        @FormUrlEncoded @POST("plans/create")
        Call<String> createPlan(@Field("userId") int userId, @Field("cropId") String cropId, @Field("stubble") String stubble,
                                @Field("plantTime") String plantTime, @Field("seedTime") String seedTime);

        @GET("plans")
        Call<String> getPlans(@Query("userId") int userId);

        @FormUrlEncoded @POST("plans/confirm")
        Call<String> confirmFarm(@Field("userId") int userId, @Field("planId") int planId, @Field("date") String date,
                                 @Field("operationType") String operationType, @Field("phase") String phase);

        @FormUrlEncoded @POST("plans/delete")
        Call<String> deletePlan(@Field("userId") int userId, @Field("planId") String planId);
    }

    /**
     * The one creator of each table that server replies fill: name, then columns. nsl_jhgk and
     * nsl_zzjh are made only by the plan calls (LoginActivity syncs plans while nsl_jhgk is missing).
     */
    private static final String[][] TABLES = {
            {"nsl_yh", "id integer primary key", "name text", "province text", "city text", "district text", "street text"},
            {"nsl_nzw", "id integer primary key", "name text", "internal_code text"},
            {"nsl_chaqi", "id integer primary key", "name text"},
            {"nsl_jhgk", "id integer primary key", "status integer", "stubble integer", "sch_seed_time text", "sch_plant_time text"},
            {"nsl_zzjh", "zwjh_id integer", "jhgk_id integer", "yh_id integer", "start_send_time text", "end_send_time text",
                    "confirm_time text", "primary key(jhgk_id, zwjh_id)"}};

    private static ApiClient instance;
    private final String baseUrl;
    final Service service;

    private ApiClient(String baseUrl) {
        this.baseUrl = baseUrl;
        service = new Retrofit.Builder().baseUrl(baseUrl)
                .addConverterFactory(StringConverterFactory.getInstance())
                .addConverterFactory(BitmapConverterFactory.getInstance())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build().create(Service.class);
    }

    /** Built again when solremex.server has changed since the last call. */
    public static synchronized ApiClient getInstance() {
        String url = System.getProperty("solremex.server", "http://127.0.0.1:8080/");
        if (instance == null || !instance.baseUrl.equals(url)) {
            instance = new ApiClient(url);
        }
        return instance;
    }

    public boolean isNetworkAvailable(Context context) {
        NetworkInfo info = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /** ConnectivityManager.TYPE_WIFI (1), TYPE_MOBILE (0)..., or -1 without a network. */
    public int getNetworkType(Context context) {
        NetworkInfo info = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        return info == null ? -1 : info.getType();
    }

    /** The server texts the code made on the phone; true when it took it. */
    public boolean sendSmsCode(Context context, String phone, String code) {
        JSONObject reply = reply(service.sendSmsCode(phone, code));
        return reply != null && reply.has("SUCCESS");
    }

    /** On SUCCESS stores the user in the prefs; on FAIL leaves the server's text in LoadingDialog.errorMessage. */
    public boolean login(Context context, String phone, String password) {
        JSONObject reply = reply(service.login(phone, password));
        if (reply == null) {
            return false;
        }
        JSONObject user = reply.optJSONObject("SUCCESS");
        if (user == null) {
            LoadingDialog.errorMessage = reply.optString("FAIL");
            return false;
        }
        prefs(context).edit().putBoolean("loginState", true).putString("userLoginId", phone)
                .putString("cellphone", phone).putInt("id", user.optInt("id"))
                .putString("name", user.optString("name")).putString("face", user.optString("face")).commit();
        return true;
    }

    /** Agents of the city the location listener stored (all agents before it has). */
    public boolean syncAgent(Application app) {
        SharedPreferences prefs = prefs(app);
        return fill(app, "nsl_yh", reply(service.getAgents(prefs.getString("province", null), prefs.getString("city", null))));
    }

    public boolean fetchCropList(Application app) {
        return fill(app, "nsl_nzw", reply(service.getCrops()));
    }

    public boolean syncStubble(Application app) {
        return fill(app, "nsl_chaqi", reply(service.getStubbles()));
    }

    /**
     * The server makes the plan from the prefs the plan screen left (cropId, plantTime, isSeed,
     * seedTime, id). Returns its records, which the caller stores with RecordParser in the plan
     * tables made here, or null.
     */
    public List<String> createPlan(Application app, String chaqiId) {
        SharedPreferences prefs = prefs(app);
        String seedTime = "1".equals(prefs.getString("isSeed", null)) ? padDate(prefs.getString("seedTime", null)) : null;
        JSONObject reply = reply(service.createPlan(prefs.getInt("id", 0), prefs.getString("cropId", null), chaqiId,
                padDate(prefs.getString("plantTime", null)), seedTime));
        JSONArray records = reply == null ? null : reply.optJSONArray("SUCCESS");
        if (records == null || !storePlans(app, new JSONArray())) {
            return null;
        }
        List<String> list = new ArrayList<>();
        for (int i = 0; i < records.length(); i++) {
            list.add(records.optString(i));
        }
        return list;
    }

    /** 基地信息: the user's plans as the server keeps them, stored over the local ones (local confirmations stay). */
    public boolean syncPlan(Application app) {
        JSONObject reply = reply(service.getPlans(prefs(app).getInt("id", 0)));
        return reply != null && storePlans(app, reply.optJSONArray("SUCCESS"));
    }

    /** After login: the plans made before; the newest active one becomes the plan the home page shows. */
    public boolean syncCreatedPlans(Application app) {
        if (!syncPlan(app)) {
            return false;
        }
        SqliteHelper helper = new SqliteHelper(app);
        Cursor cursor = helper.query("select id from nsl_jhgk where status=2 order by id desc");
        if (cursor.moveToNext()) {
            prefs(app).edit().putInt("jhGkId", cursor.getInt(0)).putBoolean("zzjhDownState", true)
                    .putBoolean("baseDownState", true).commit();
        }
        cursor.close();
        helper.close();
        return true;
    }

    /**
     * Tells the server that the step (operation type and phase) of the shown plan was done on
     * date. The reply is the plan as the server re-timed it (a level-30 step moves the steps after
     * it), stored at once. phaseName is the same value as phase.
     */
    public boolean confirmFarm(Application app, String date, String operationType, String phase, String phaseName) {
        SharedPreferences prefs = prefs(app);
        JSONObject reply = reply(service.confirmFarm(prefs.getInt("id", 0), prefs.getInt("jhGkId", 0), padDate(date),
                operationType, phase));
        return reply != null && storePlans(app, reply.optJSONArray("SUCCESS"));
    }

    public boolean deletePlan(Application app, String planId) {
        JSONObject reply = reply(service.deletePlan(prefs(app).getInt("id", 0), planId));
        return reply != null && reply.has("SUCCESS");
    }

    /** One form-data part "pic" per picture file. */
    public List<MultipartBody.Part> buildPicParts(List<File> files) {
        List<MultipartBody.Part> parts = new ArrayList<>();
        for (File file : files) {
            parts.add(MultipartBody.Part.createFormData("pic", file.getName(),
                    RequestBody.create(MediaType.parse("image/jpeg"), file)));
        }
        return parts;
    }

    public Service getRegisterService() {
        return service;
    }

    public Service getForgetPasswordService() {
        return service;
    }

    public Service getPasswordService() {
        return service;
    }

    public Service getPersonInfoService() {
        return service;
    }

    public Service getLatestConsultService() {
        return service;
    }

    public Service getIllnessApi() {
        return service;
    }

    public Service getOfflineDataService() {
        return service;
    }

    public Service getFarmApi() {
        return service;
    }

    public Service getQuestionService() {
        return service;
    }

    public Service getWeatherService() {
        return service;
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(context.getString(R.string.sharedPref), Context.MODE_PRIVATE);
    }

    /** The date picker gives "2016-3-5"; SQLite's date() needs "2016-03-05". */
    static String padDate(String date) {
        if (date == null || date.isEmpty()) {
            return null;
        }
        String[] parts = date.split("-");
        return String.format(Locale.US, "%s-%02d-%02d", parts[0], Integer.parseInt(parts[1]), Integer.parseInt(parts[2].trim()));
    }

    /** The reply of a blocking call, or null when no reply came. */
    private static JSONObject reply(Call<String> call) {
        try {
            return new JSONObject(call.execute().body());
        } catch (Exception e) {
            Log.e("ApiClient", e.toString());
            return null;
        }
    }

    private static SQLiteDatabase open(Context context) {
        DatabaseHolder.init();
        return DatabaseHolder.getInstance().open(context);
    }

    private static String[] columns(String name) {
        for (String[] table : TABLES) {
            if (table[0].equals(name)) {
                return Arrays.copyOfRange(table, 1, table.length);
            }
        }
        throw new IllegalArgumentException(name);
    }

    private static void createTable(SQLiteDatabase db, String name) {
        db.execSQL("create table if not exists " + name + "(" + TextUtils.join(", ", columns(name)) + ")");
    }

    /** Replaces the rows of the table with the SUCCESS list of the reply, all or nothing. */
    private static boolean fill(Context context, String name, JSONObject reply) {
        JSONArray rows = reply == null ? null : reply.optJSONArray("SUCCESS");
        if (rows == null) {
            return false;
        }
        SQLiteDatabase db = open(context);
        db.beginTransaction();
        try {
            createTable(db, name);
            db.delete(name, null, null);
            for (int i = 0; i < rows.length(); i++) {
                ContentValues values = new ContentValues();
                for (String column : columns(name)) {
                    String key = column.split(" ")[0];
                    if (rows.getJSONObject(i).has(key)) {
                        values.put(key, rows.getJSONObject(i).getString(key));
                    }
                }
                db.insertOrThrow(name, null, values);
            }
            db.setTransactionSuccessful();
            return true;
        } catch (Exception e) {
            Log.e("ApiClient", e.toString());
            return false;
        } finally {
            db.endTransaction();
            DatabaseHolder.getInstance().close();
        }
    }

    /** Makes nsl_jhgk and nsl_zzjh and stores the plan records in them, all or nothing. */
    private static boolean storePlans(Context context, JSONArray records) {
        if (records == null) {
            return false;
        }
        SQLiteDatabase db = open(context);
        db.beginTransaction();
        try {
            createTable(db, "nsl_jhgk");
            createTable(db, "nsl_zzjh");
            for (int i = 0; i < records.length(); i++) {
                for (String sql : new RecordParser(records.getString(i)).toSql().split(";")) {
                    db.execSQL(sql);
                }
            }
            db.setTransactionSuccessful();
            return true;
        } catch (Exception e) {
            Log.e("ApiClient", e.toString());
            return false;
        } finally {
            db.endTransaction();
            DatabaseHolder.getInstance().close();
        }
    }
}
