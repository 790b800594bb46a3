package com.valtabex.qq.xiaobaozhijiarider;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valtabex.qq.xiaobaozhijiarider.constants.AllActivitiesHolder;
import com.valtabex.qq.xiaobaozhijiarider.constants.ConstantInfo;
import com.valtabex.qq.xiaobaozhijiarider.utils.SPUtils;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import stubserver.RiderServer;

/**
 * Starts a fresh server stand-in on a free port for each test, points the app at it and resets the
 * app's static session, so that every test starts from the seeded data.
 */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.Config(qualifiers = "w360dp-h1600dp")
public abstract class AppTestBase {
    protected RiderServer server;

    @Before
    public void startServer() throws Exception {
        // Port 0 lets the system pick a free port, so tests never collide on one.
        server = new RiderServer(0, "stubs/server/rider-data.json");
        ConstantInfo.BASE_URL = server.baseUrl();
        // These statics keep their values from one test to the next, so each is reset before any
        // screen reads it.
        ConstantInfo.user_token = "";
        ConstantInfo.schoolId = 0;
        ConstantInfo.schoolName = "";
        ConstantInfo.mAuthState = 1;
        ConstantInfo.customer = "";
        ConstantInfo.isUpdateBankCard = false;
        ConstantInfo.isRefreshExpressOrder = false;
    }

    @After
    public void stopServer() throws Exception {
        server.stop();
        // Dropping EventBus's default instance gives the next test a bus with no subscribers left
        // from this test's screens.
        Field events = EventBus.class.getDeclaredField("defaultInstance");
        events.setAccessible(true);
        events.set(null, null);
        // The activity holder is a static list; clearing it keeps this test's screens out of the
        // next one.
        Field holder = AllActivitiesHolder.class.getDeclaredField("sActivities");
        holder.setAccessible(true);
        ((List<?>) holder.get(null)).clear();
    }

    /** Idles the main looper until the condition holds (network answers arrive on the main thread). */
    protected static void waitFor(BooleanSupplier done) {
        // Fifteen seconds at most, measured in wall time.
        long deadline = System.nanoTime() + 15_000_000_000L;
        while (!done.getAsBoolean()) {
            if (System.nanoTime() > deadline) throw new AssertionError("timed out");
            // Idle then sleep: answers come from other threads and are posted to the main looper.
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        // One more idle so work posted by the last answer has run before the caller checks.
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static void waitForToast(String text) {
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Logs a seeded rider in through the login screen and returns the screen the app opens next. */
    protected Intent loginAs(String mobile, String password) {
        // Stored before the login screen is built so it is in place when the screen starts.
        SPUtils.put("firstOne", true);
        Activity login = Robolectric.buildActivity(com.valtabex.qq.xiaobaozhijiarider.ui.activities.login.LoginActivity.class).setup().get();
        type(login, R.id.edt_input_phone, mobile);
        type(login, R.id.edt_input_password, password);
        click(login, R.id.cb_user_agreement);
        click(login, R.id.btn_login);
        return nextStarted(login);
    }

    protected static Intent nextStarted(Activity from) {
        waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
        // Consumes the intent, so a later call sees only newer starts.
        return shadowOf(from).getNextStartedActivity();
    }

    protected static <T extends Activity> T open(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent);
        return controller.setup().get();
    }

    protected static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    protected static void click(Activity activity, int id) {
        View view = activity.findViewById(id);
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Lets pending frames and short delays run (layout passes, posted clicks). */
    protected static void settle() {
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(200));
    }

    /** Clicks a row of a list once it is laid out. */
    protected static void clickRow(androidx.recyclerview.widget.RecyclerView list, int position) {
        // Rows get view holders only after layout; without settling,
        // findViewHolderForAdapterPosition returns null. The tall w360dp-h1600dp screen lays out
        // more rows at once.
        settle();
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        settle();
    }

    /** The answer a picture picker gives: the chosen files as compressed LocalMedia. */
    protected static Intent picked(String... names) throws java.io.IOException {
        java.util.ArrayList<com.luck.picture.lib.entity.LocalMedia> media = new java.util.ArrayList<>();
        for (String name : names) {
            java.io.File file = java.io.File.createTempFile(name, ".png");
            // Every file holds the same fixed picture bytes.
            java.nio.file.Files.write(file.toPath(), java.util.Base64.getDecoder().decode("iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNk+M9QDwADhgGAWjR9awAAAABJRU5ErkJggg=="));
            com.luck.picture.lib.entity.LocalMedia m = new com.luck.picture.lib.entity.LocalMedia();
            m.setCompressPath(file.getAbsolutePath());
            m.setCompressed(true);
            media.add(m);
        }
        // The screens read the picked files from the extra_result_media list.
        return new Intent().putParcelableArrayListExtra("extra_result_media", media);
    }

    /** Drags a finger over a view from one height to another (a pull down or a pull up). */
    protected static void drag(View view, float fromY, float toY) {
        long t = android.os.SystemClock.uptimeMillis();
        float x = view.getWidth() / 2f;
        view.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, x, fromY, 0));
        for (int i = 1; i <= 5; i++) {
            // Five evenly spaced moves 10 ms apart, e.g. 800 to 100 passes 660, 520, 380, 240,
            // 100.
            view.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + i * 10, android.view.MotionEvent.ACTION_MOVE, x, fromY + (toY - fromY) * i / 5, 0));
        }
        view.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 60, android.view.MotionEvent.ACTION_UP, x, toY, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits until a list inside a refresh layout has finished loading and holds n rows. */
    protected static void loaded(androidx.recyclerview.widget.RecyclerView list, int n) {
        settle();
        // list.getParent() must be the refresh layout, with a Boolean field named refreshing.
        waitFor(() -> !(Boolean) field(list.getParent(), "refreshing") && list.getAdapter().getItemCount() == n);
    }

    /** Scrolls a list to its end and pulls up there, which asks for the next page. */
    protected static void pullUpAtEnd(View refreshLayout, androidx.recyclerview.widget.RecyclerView list) {
        settle();
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        settle();
        // From 80% to 10% of the height, e.g. a 1000 px layout is dragged from 800 to 100.
        drag(refreshLayout, refreshLayout.getHeight() * 0.8f, refreshLayout.getHeight() * 0.1f);
    }

    /** A private field of a screen, for waiting on what it has received. */
    protected static Object field(Object target, String name) {
        try {
            // getDeclaredField looks only at the object's own class, not its superclasses.
            Field f = target.getClass().getDeclaredField(name);
            f.setAccessible(true);
            return f.get(target);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Every visible text of a view tree, in order. */
    public static List<String> visibleTexts(View view) {
        List<String> out = new ArrayList<>();
        // A hidden or gone view drops its whole subtree; empty texts are skipped; order is depth
        // first.
        if (view.getVisibility() != View.VISIBLE) return out;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.addAll(visibleTexts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out;
    }
}
