/*
 * Exercises the community tab, the question screen and the my-questions screen against an HTTP
 * server that is started before each test and stopped after it. Data is seeded through the app's
 * own ApiClient services. register and ask call them synchronously with toBlocking, and screens
 * built with Robolectric are then read back with list and text. openTab hosts
 * CommunicationFragment the way MainActivity does, delivered copies an intent through a Parcel as
 * a real start would, and takePhoto answers the camera request with success. Checks that follow
 * asynchronous loads go through TestSupport.waitFor.
 */
package com.cytetor.solremex;

import static com.cytetor.solremex.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.os.Parcel;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.cytetor.solremex.fragment.CommunicationFragment;
import com.cytetor.solremex.photopicker.PhotoPreviewActivity;
import com.cytetor.solremex.utils.ApiClient;
import com.cytetor.solremex.widget.AskListAdapter;
import com.cytetor.solremex.widget.PostViewHolder;
import com.solremex.bean.Ask;
import com.sun.net.httpserver.HttpServer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** The 交流 tab, asking a question and my questions, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class CommunityTest {
    /**
     * Per-test state set in setUp; the server is stopped in tearDown so each test gets a fresh
     * one.
     */
    private HttpServer server;
    private Application app;
    private ApiClient api;

    @Before
    public void setUp() throws Exception {
        server = TestSupport.startServer();
        app = RuntimeEnvironment.getApplication();
        api = ApiClient.getInstance();
    }

    @After
    public void tearDown() throws Exception {
        server.stop(0);
    }

    /** Registers the number with the server; the user's id there. */
    private int register(String phone) throws Exception {
        // Reads the new id from the reply's SUCCESS object; a reply without it throws
        // JSONException and fails the test. Every account gets the password "pw" and the same four
        // address parts, which the tab later shows joined into one string.
        return new JSONObject(api.getRegisterService().register(phone, "pw", "1", "陕西省", "西安市", "雁塔区", "科技路")
                .toBlocking().first()).getJSONObject("SUCCESS").getInt("id");
    }

    private void ask(int userId, String text) {
        // Text and user id go as text/plain parts; the photo argument is null, so these questions
        // carry no pictures.
        MediaType plain = MediaType.parse("text/plain");
        api.getQuestionService().submitQuestion(RequestBody.create(plain, text),
                RequestBody.create(plain, String.valueOf(userId)), null).toBlocking().first();
    }

    /** The tab as MainActivity shows it; it fetches the consults as it resumes. */
    private ActivityController<FragmentActivity> openTab() {
        // setup() runs the host through create, start, resume and visible; commitNow attaches the
        // fragment synchronously, so its view and resume-time fetch exist before this returns.
        ActivityController<FragmentActivity> host = Robolectric.buildActivity(FragmentActivity.class).setup();
        host.get().getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, new CommunicationFragment()).commitNow();
        return host;
    }

    private static RecyclerView list(Activity activity) {
        ViewGroup pull = (ViewGroup) activity.findViewById(R.id.loadCommunication);
        ViewGroup swipe = (ViewGroup) pull.getChildAt(0);
        // The RecyclerView sits at index 0 or 1 inside the container, so whichever of the two it
        // is gets taken.
        return (RecyclerView) (swipe.getChildAt(0) instanceof RecyclerView ? swipe.getChildAt(0) : swipe.getChildAt(1));
    }

    private static String text(RecyclerView list, int row, int id) {
        // Measuring and laying out into a 480 by 4000 box makes the RecyclerView create views for
        // its rows; before that getChildAt(row) returns null. The tall box leaves room for several
        // rows.
        list.measure(0, 0);
        list.layout(0, 0, 480, 4000);
        return ((TextView) list.getChildAt(row).findViewById(id)).getText().toString();
    }

    /** The intent as Android hands it to the started activity: a copy. */
    private static Intent delivered(Intent intent) {
        // Writing and reading a Parcel keeps only parcelable extras and no object identity, so the
        // started screen cannot share objects with the caller's intent.
        Parcel parcel = Parcel.obtain();
        intent.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        Intent copy = Intent.CREATOR.createFromParcel(parcel);
        parcel.recycle();
        return copy;
    }

    private static void takePhoto(QuestionActivity activity) {
        activity.findViewById(R.id.camera).performClick();
        // Answers the capture request the camera button started with RESULT_OK and no data intent.
        Intent capture = shadowOf(activity).getNextStartedActivityForResult().intent;
        shadowOf(activity).receiveResult(capture, Activity.RESULT_OK, null);
    }

    @Test
    public void tabShowsTheLatestConsultsNewestFirst() throws Exception {
        ask(register("13912345678"), "黄瓜叶子发黄");
        // The pause gives the two questions distinct times, so the newer "番茄裂果" sorts into row 0.
        Thread.sleep(5);
        ask(register("13700001111"), "番茄裂果");
        final RecyclerView list = list(openTab().get());
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        assertEquals("番茄裂果", text(list, 0, R.id.desc1));
        assertEquals("黄瓜叶子发黄", text(list, 1, R.id.desc1));
        // The phone is masked as its first four digits, four stars and last three: 13912345678
        // becomes 1391****678.
        assertEquals("1391****678", text(list, 1, R.id.phone));
        assertEquals("陕西省西安市雁塔区科技路", text(list, 1, R.id.address));
    }

    @Test
    public void askedQuestionWithItsPhotosShowsOnTheTab() throws Exception {
        register("13912345678");
        assertTrue(api.login(app, "13912345678", "pw"));
        TestSupport.cameraReady();
        ActivityController<FragmentActivity> tab = openTab();
        tab.get().findViewById(R.id.question).performClick();
        Intent started = shadowOf(tab.get()).getNextStartedActivityForResult().intent;
        // Robolectric does not start the activity itself, so it is built from a parcelled copy of
        // the intent the tab sent.
        QuestionActivity question = Robolectric.buildActivity(QuestionActivity.class, delivered(started)).setup().get();
        ((EditText) question.findViewById(R.id.write)).setText("黄瓜叶子发黄");
        takePhoto(question);
        takePhoto(question);
        GridView grid = (GridView) question.findViewById(R.id.gridView);
        // Two photos plus the add tile make three cells.
        assertEquals(3, grid.getAdapter().getCount());

        // the preview pages through the two photos (not the add tile); one is deleted
        grid.performItemClick(null, 0, 0);
        Intent previewIntent = shadowOf(question).getNextStartedActivityForResult().intent;
        PhotoPreviewActivity preview = Robolectric.buildActivity(PhotoPreviewActivity.class, delivered(previewIntent)).setup().get();
        assertEquals(2, ((ViewPager) preview.findViewById(R.id.vp_photos)).getAdapter().getCount());
        preview.findViewById(R.id.action_discard).performClick();
        preview.onBackPressed();
        // The preview's result is fed back by hand because separately built activities do not pass
        // results; one photo plus the add tile leaves two cells.
        shadowOf(question).receiveResult(previewIntent, Activity.RESULT_OK, shadowOf(preview).getResultIntent());
        assertEquals(2, grid.getAdapter().getCount());

        question.findViewById(R.id.send).performClick();
        // Sending is asynchronous and the screen finishes only once the server has accepted, so
        // the toast is read after this.
        waitFor(question::isFinishing);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());

        // Pausing and resuming the host makes the fragment fetch again, since it loads as it
        // resumes.
        tab.pause().resume();
        final RecyclerView list = list(tab.get());
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        assertEquals("黄瓜叶子发黄", text(list, 0, R.id.desc1));
        // The row's own grid shows the single photo left after the deletion.
        assertEquals(1, ((GridView) list.getChildAt(0).findViewById(R.id.gridView)).getAdapter().getCount());
    }

    @Test
    public void myQuestionsAreThoseOfTheLoggedInNumber() throws Exception {
        ask(register("13912345678"), "黄瓜叶子发黄");
        ask(register("13700001111"), "番茄裂果");
        assertTrue(api.login(app, "13912345678", "pw"));
        final RecyclerView tab = list(openTab().get());
        waitFor(() -> tab.getAdapter().getItemCount() == 2);

        RecyclerView mine = list(Robolectric.buildActivity(MyQuestionActivity.class).setup().get());
        // Both numbers' questions are on the tab, but this list holds only the one from the
        // logged-in 13912345678.
        assertEquals(1, mine.getAdapter().getItemCount());
        assertEquals("黄瓜叶子发黄", text(mine, 0, R.id.desc1));
    }

    @Test
    public void listPagesBackFiftyOneAtATimeNewestFirst() throws Exception {
        int user = register("13912345678");
        for (int i = 1; i <= 60; i++) {
            ask(user, "问" + i);
            // The 2 ms gap gives each question its own time, so the order is strict: the first
            // page of 51 runs from 问60 down to 问10.
            Thread.sleep(2);
        }
        final RecyclerView list = list(openTab().get());
        waitFor(() -> list.getAdapter().getItemCount() == 51);
        AskListAdapter adapter = (AskListAdapter) list.getAdapter();
        assertEquals("问60", adapter.getAsks().get(0).getDes1());
        assertEquals("问10", adapter.getAsks().get(50).getDes1());

        list.measure(0, 0);
        list.layout(0, 0, 480, 800);
        // Scrolling far past the end of an 800-pixel viewport reaches the last row, which triggers
        // the next page; three seconds of idling let it arrive. The remaining nine, 问9 to 问1, make
        // 51 + 9 = 60.
        list.scrollBy(0, 1000000);
        shadowOf(Looper.getMainLooper()).idleFor(3, TimeUnit.SECONDS);
        assertEquals(60, adapter.getItemCount());
        assertEquals("问9", adapter.getAsks().get(51).getDes1());
        assertEquals("问1", adapter.getAsks().get(59).getDes1());
    }

    @Test
    public void recycledRowShowsItsOwnPhoneAndAnswers() {
        Activity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        Ask answered = new Ask(2, 1, "", "13912345678", "西安", "", 3, "a", null, null, null, null, null, null, null, new Date(2), true);
        Ask plain = new Ask(1, 2, "", null, "西安", "", 0, "b", null, null, null, null, null, null, null, new Date(1), true);
        AskListAdapter adapter = new AskListAdapter(activity, new ArrayList<>(Arrays.asList(answered, plain)));
        // One holder is bound to the answered row and then to the plain one, so any view the bind
        // left unset would still show the first row's phone or count.
        PostViewHolder row = adapter.onCreateViewHolder(new android.widget.FrameLayout(activity), 0);
        adapter.onBindViewHolder(row, 0);
        // A count above zero is shown in full-width parentheses; zero gives empty text.
        assertEquals("（3）", row.answerCountView.getText().toString());
        adapter.onBindViewHolder(row, 1);
        assertEquals("", row.phoneView.getText().toString());
        assertEquals("", row.answerCountView.getText().toString());
    }

    @Test
    public void questionIsRefusedOnAFailReplyWithoutNetworkAndPastSixPhotos() throws Exception {
        QuestionActivity question = Robolectric.buildActivity(QuestionActivity.class).setup().get();
        ((EditText) question.findViewById(R.id.write)).setText("黄瓜叶子发黄");
        // not logged in: the server refuses
        question.findViewById(R.id.send).performClick();
        waitFor(() -> "请先登录".equals(ShadowToast.getTextOfLatestToast()));
        // A refused send leaves the screen open for another try.
        assertTrue(!question.isFinishing());

        // With no active network the refusal comes before any request, so the toast is read at
        // once without waitFor.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        question.findViewById(R.id.send).performClick();
        assertEquals("网络未连接", ShadowToast.getTextOfLatestToast());

        GridView grid = (GridView) question.findViewById(R.id.gridView);
        grid.performItemClick(null, 0, 0);
        Intent picker = shadowOf(question).getNextStartedActivityForResult().intent;
        // The gallery picker is asked for at most six images.
        assertEquals(6, picker.getIntExtra("max_select_count", 0));
        ArrayList<String> six = new ArrayList<>(Arrays.asList("/g/1.jpg", "/g/2.jpg", "/g/3.jpg", "/g/4.jpg", "/g/5.jpg", "/g/6.jpg"));
        shadowOf(question).receiveResult(picker, Activity.RESULT_OK, new Intent().putStringArrayListExtra("select_result", six));
        // Six photos fill the grid with no add tile: six cells, not seven.
        assertEquals(6, grid.getAdapter().getCount());
        question.findViewById(R.id.camera).performClick();
        // At the limit the camera is not started at all, only the toast is shown.
        assertEquals(null, shadowOf(question).getNextStartedActivityForResult());
        assertEquals("最多只能选择6张图片", ShadowToast.getTextOfLatestToast());
    }
}
