/*
 * Base class for the Robolectric tests of the app. Before each test the shared backend is reset
 * and ButterKnife's click debounce is switched off. Screens are opened through open, so
 * destroyScreens tears them down afterwards. Helpers tap, type, pull and read views. Network
 * answers arrive on okhttp's threads, so waitUntil alternates between running the main looper and
 * polling a condition; startOf, toast and clickRow build on it. loginAs writes the same token,
 * user id and user bean that the app stores after a phone login.
 */
package com.rallenex.hc.healthycommunity_app;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;

import com.lzy.okgo.OkGo;
import com.rallenex.hc.backend.Backend;
import com.rallenex.hc.healthycommunity_app.utils.GsonUtil;
import com.rallenex.hc.healthycommunity_app.utils.PreferencesUtils;
import com.rallenex.hc.healthycommunity_app.beans.register.LoginResponceBean;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the app's tests: the app runs under Robolectric against the backend stand-in on loopback
 * (one server per JVM, since HttpUrl reads its base URL once; its state is reset before each test).
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    protected static final Backend backend = Backend.shared();

    /** Screens opened by the test, destroyed after it so that their RxBus subscriptions end as the app's do. */
    protected static final List<ActivityController<?>> opened = new ArrayList<>();

    @Before
    public void resetBackend() {
        // The reset comes first so a test never sees users, tokens or codes left by the previous
        // one; clicks are then re-enabled in case the last tap of an earlier test left the
        // debounce closed.
        backend.reset();
        enableClicks();
    }

    @After
    public void destroyScreens() {
        for (ActivityController<?> c : opened) {
            try {
                // Teardown takes the same order Android uses (pause, stop, destroy), so the
                // screen's onDestroy runs as it would on a device.
                c.pause().stop().destroy();
            } catch (RuntimeException alreadyGone) {
                // a screen that finished itself may refuse a step; it is gone either way
            }
        }
        // Emptied so the next test's teardown does not revisit controllers that are already
        // destroyed.
        opened.clear();
        // answers still on their way belong to this test: they land now, not in the next test
        waitUntil("the requests in flight", () -> OkGo.getInstance().getOkHttpClient().dispatcher().runningCallsCount() == 0);
    }

    /** ButterKnife ignores a click until the looper has run after the previous one; tests click at once. */
    protected static void enableClicks() {
        try {
            // The field is static, so null stands in for the receiver; setting it to true lets the
            // next click through at once instead of waiting for the posted re-enable.
            java.lang.reflect.Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            // If the field cannot be reached, clicks could be dropped without notice, so the test
            // fails here instead.
            throw new AssertionError(e);
        }
    }

    /**
     * Runs the main looper until the condition holds (a condition that throws does not hold yet);
     * answers come from okhttp's own threads.
     */
    protected static void waitUntil(String what, Callable<Boolean> condition) {
        // A ten-second budget on the wall clock, because the answers come from real background
        // threads and not from the paused looper clock.
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            // Posted main-thread work runs first, so callbacks that okhttp threads handed to the
            // UI have landed before the condition is checked.
            ShadowLooper.idleMainLooper();
            // Only the latest failure is kept, and it becomes the cause of the timeout error; for
            // example, a ClassCastException from a view that is not shown yet.
            Throwable last = null;
            try {
                // Boolean.TRUE.equals treats a null result as not yet, the same as false.
                if (Boolean.TRUE.equals(condition.call())) {
                    return;
                }
            } catch (Throwable t) {
                last = t;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for " + what, last);
            }
            try {
                // The short sleep gives background threads time to make progress without a busy
                // loop.
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(what, e);
            }
        }
    }

    protected static <T extends Activity> T open(Class<T> cls, Intent intent) {
        // setup runs create, start, postCreate, resume and visible, so the screen's views can be
        // clicked right after it returns.
        ActivityController<T> controller = Robolectric.buildActivity(cls, intent).setup();
        // Recorded so destroyScreens tears the screen down after the test.
        opened.add(controller);
        return controller.get();
    }

    protected static <T extends Activity> T open(Class<T> cls) {
        // An explicit intent for the class itself, with no extras, as if the app had started it.
        return open(cls, new Intent(RuntimeEnvironment.getApplication(), cls));
    }

    /** The next screen the app started, or null. */
    protected static Intent nextStarted() {
        // Each call takes one entry off the application's queue of started activities, so a second
        // call returns the next start or null.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Waits for the app to start a screen of that class and answers its intent, without opening it. */
    protected static Intent startOf(final Class<?> cls) {
        // A one-slot array because the lambda may capture only effectively final locals and must
        // still hand back the intent.
        final Intent[] found = new Intent[1];
        waitUntil("a start of " + cls.getSimpleName(), () -> {
            // Every poll drains the whole queue: starts of other classes are dropped, and if the
            // class was started twice the last intent wins.
            for (Intent i = nextStarted(); i != null; i = nextStarted()) {
                if (i.getComponent() != null && i.getComponent().getClassName().equals(cls.getName())) {
                    found[0] = i;
                }
            }
            return found[0] != null;
        });
        return found[0];
    }

    /** Waits for the app to start a screen of that class, then opens it as Android would. */
    protected static <T extends Activity> T follow(final Class<T> cls) {
        // The app's own intent is passed on, so any extras it set reach the opened screen.
        return open(cls, startOf(cls));
    }

    /** Creates a user on the backend and stores its login as the app does after a phone login. */
    protected static String loginAs(String phone, String password, String nickname) {
        // The backend creates the user and issues its token; the user is then looked up by phone
        // to get the id that the backend assigned.
        String token = backend.addUserAndLogin(phone, password, nickname);
        PreferencesUtils.putString(RuntimeEnvironment.getApplication(), PreferencesUtils.LoginToken, token);
        String id = backend.users().byPhone(phone).id;
        PreferencesUtils.putString(RuntimeEnvironment.getApplication(), PreferencesUtils.userId, id);
        // Only userid, username and nickname are put in the JSON, so tests that read other fields
        // of the stored user find them unset.
        LoginResponceBean.LoginUserVoBean user = GsonUtil.GsonToBean(
                "{\"userid\":\"" + id + "\",\"username\":\"" + phone + "\",\"nickname\":\"" + nickname + "\"}",
                LoginResponceBean.LoginUserVoBean.class);
        PreferencesUtils.putLoginUserVoBean(user);
        return token;
    }

    /** The dialog shown last, after the looper has run so that it is attached and clickable. */
    protected static Dialog latestDialog() {
        // A dialog shown through a posted call exists only after the looper runs, so the looper
        // runs before the lookup.
        ShadowLooper.idleMainLooper();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull("no dialog shown", dialog);
        return dialog;
    }

    /** The first shown dialog of that class, or null. */
    protected static <T extends Dialog> T shownDialog(Class<T> cls) {
        // Dialogs are scanned in the order they were shown, so the earliest match wins;
        // ShadowDialog.reset empties this list.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (cls.isInstance(d)) {
                return cls.cast(d);
            }
        }
        return null;
    }

    protected static String latestToast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** Waits until the latest toast says text. */
    protected static void toast(String text) {
        // Only the latest toast is compared, so an earlier toast with the same text, followed by
        // another one, does not count.
        waitUntil("toast " + text, () -> text.equals(latestToast()));
    }

    protected static View root(Activity a) {
        return a.getWindow().getDecorView();
    }

    /** The shown text of the screen's view. */
    protected static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * The text is set directly: TextWatchers on the field still fire, but no key events are sent.
     */
    protected static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /** Lays the screen out at 1080x1920 once the looper has run. */
    protected static void layout(Activity a) {
        // Pending view work finishes before measuring, so views added by posted calls are
        // included.
        ShadowLooper.idleMainLooper();
        View root = root(a);
        // EXACTLY specs force the decor view to 1080 by 1920 pixels whatever its layout params ask
        // for.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
    }

    /** A user's tap: clicks are enabled first, and the main looper runs after it. */
    protected static void tap(View v) {
        enableClicks();
        // performClick runs the listener on this thread; the looper run afterwards delivers
        // anything the listener posted, including ButterKnife's re-enable.
        v.performClick();
        ShadowLooper.idleMainLooper();
    }

    /** Taps row position of the list once it is bound. */
    protected static void clickRow(RecyclerView list, int position) {
        // A holder exists only once the adapter has data and the list has laid the row out; the
        // holder is looked up a second time because the lambda's result is not kept.
        waitUntil("row " + position, () -> list.findViewHolderForAdapterPosition(position) != null);
        tap(list.findViewHolderForAdapterPosition(position).itemView);
    }

    /** A drag from the middle of the layout: dy > 0 pulls down (refresh), dy < 0 pulls up (load more). */
    protected static void pullFromMiddle(View layout, float dy) {
        long t = SystemClock.uptimeMillis();
        // The centre comes from the laid-out size, so layout must have run first; otherwise both
        // coordinates are 0.
        float x = layout.getWidth() / 2f, y = layout.getHeight() / 2f;
        // DOWN, MOVE and UP, 10 ms apart, go through dispatchTouchEvent, so interception and child
        // views see them as they would see a real drag.
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, x, y + dy, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, x, y + dy, 0));
    }

    /** A quick fling down on a refresh layout, as its own touch handling sees it (refreshes). */
    protected static void pullDown(View layout) {
        long t = SystemClock.uptimeMillis();
        // onTouchEvent is called directly, so children and interception are skipped; a 790-pixel
        // move (10 to 800) in 100 ms reads as a fast downward fling.
        layout.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 10, 0));
        layout.onTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 100, 800, 0));
    }

    /** A quick fling up on a refresh layout, as its own touch handling sees it (loads more). */
    protected static void pullUp(View layout) {
        long t = SystemClock.uptimeMillis();
        // The same fling reversed, from 800 up to 10, with the same 100 ms gap.
        layout.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 800, 0));
        layout.onTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 100, 10, 0));
    }

    /** Every shown text under root, in order. */
    protected static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        collect(root, out);
        return out;
    }

    private static void collect(View v, List<String> out) {
        // A hidden view drops its whole subtree; INVISIBLE and GONE both count as hidden.
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        // Empty labels are left out, so views not yet filled in add nothing.
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            out.add(((TextView) v).getText().toString());
        }
        // Depth-first, children in index order, so the texts come in the order the view tree lists
        // them.
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }

    /** Clicks the shown view whose text is exactly text. */
    protected static void click(View root, String text) {
        // Returns the first visible TextView, depth-first, whose text equals the given text
        // exactly; Buttons match as well because they extend TextView.
        View v = find(root, text);
        assertNotNull("no view shows \"" + text + "\"", v);
        // tap re-enables clicks and runs the looper afterwards, so the click's effects are visible
        // when click returns.
        tap(v);
    }

    private static View find(View v, String text) {
        if (v.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = find(((ViewGroup) v).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
