/*
 * Tracks every activity created after init through application lifecycle callbacks. It uses the
 * newest one that is not finishing as the context for starting screens. The jump methods build
 * intents, turning map entries into typed extras through putExtra, and hand them to start, which
 * falls back to the application in a new task when no activity is open. startAlone, finishActivity
 * and exitApp finish activities from a copy of the list, because finished ones leave the list
 * later through onActivityDestroyed.
 */
package com.rallenex.hc.healthycommunity_app.utils;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.uuzuche.lib_zxing.activity.CaptureActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Keeps the open activities, in the order they were created, and starts screens from the one on
 * top, so callers need no Context.
 */
public class AppManager {

    private static final AppManager instance = new AppManager();

    /**
     * Kept in creation order with the newest last. Only activities created after init are in it.
     */
    private final List<Activity> activities = new ArrayList<>();

    /**
     * Null until init. start and context fall back to it when no activity is open, so init must
     * run first.
     */
    private Application application;

    private AppManager() {
    }

    public static AppManager getInstance() {
        return instance;
    }

    /**
     * Starts tracking the activities of this application. Activities of an earlier Application
     * instance are forgotten.
     */
    public void init(Application application) {
        this.application = application;
        activities.clear();
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                activities.add(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                activities.remove(activity);
            }
        });
    }

    /**
     * Marks a start through the launch screen. Nothing reads the status, so it is not kept.
     */
    public void setStatusNormal() {
    }

    /**
     * Marks a deliberate exit (double back press on the main screen). Not kept either.
     */
    public void setStatusForceKilled() {
    }

    /**
     * The newest activity that is not finishing, or null when there is none.
     */
    private static Activity currentActivity() {
        List<Activity> list = instance.activities;
        // Walks backwards from the newest entry: with [Main, Detail] where Detail is finishing,
        // Main is returned.
        for (int i = list.size() - 1; i >= 0; i--) {
            if (!list.get(i).isFinishing()) {
                return list.get(i);
            }
        }
        return null;
    }

    /**
     * Starts the intent from the top activity, or from the application in a new task when no
     * activity is open.
     */
    private static void start(Intent intent) {
        Activity current = currentActivity();
        if (current != null) {
            current.startActivity(intent);
        } else {
            // Starting from a context that is not an activity needs FLAG_ACTIVITY_NEW_TASK, or the
            // platform refuses the start.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            instance.application.startActivity(intent);
        }
    }

    private static Context context() {
        Activity current = currentActivity();
        return current != null ? current : instance.application;
    }

    /**
     * Puts a value under key with the extra type matching its class.
     */
    private static void putExtra(Intent intent, String key, Object value) {
        // The order of the tests matters. String and the boxed types are Serializable too, so they
        // must be tested before the Serializable branch to reach their own putExtra overloads.
        if (value instanceof String) {
            intent.putExtra(key, (String) value);
        } else if (value instanceof Integer) {
            intent.putExtra(key, (int) (Integer) value);
        } else if (value instanceof Boolean) {
            intent.putExtra(key, (boolean) (Boolean) value);
        } else if (value instanceof Long) {
            intent.putExtra(key, (long) (Long) value);
        } else if (value instanceof Double) {
            intent.putExtra(key, (double) (Double) value);
        } else if (value instanceof Serializable) {
            intent.putExtra(key, (Serializable) value);
        } else if (value != null) {
            throw new IllegalArgumentException("extra " + key + " cannot be put in an Intent: " + value.getClass());
        }
    }

    private static Intent intentOf(Class<?> cls, Map<String, ?> map) {
        Intent intent = new Intent(context(), cls);
        // A null map gives an intent with no extras.
        if (map != null) {
            for (Map.Entry<String, ?> entry : map.entrySet()) {
                putExtra(intent, entry.getKey(), entry.getValue());
            }
        }
        return intent;
    }

    public static void jump(Class<?> cls) {
        start(new Intent(context(), cls));
    }

    public static void jump(Intent intent) {
        start(intent);
    }

    /**
     * value is put with the extra type of its class (see putExtra): a String as a string extra,
     * an int or Integer as an int extra (read with getIntExtra), a boolean as a boolean extra.
     * There is no int overload: jump(cls, null, requestCode) would then be ambiguous.
     */
    public static void jump(Class<?> cls, String key, Serializable value) {
        Intent intent = new Intent(context(), cls);
        putExtra(intent, key, value);
        start(intent);
    }

    /**
     * Each entry becomes an extra under its key, typed by its value.
     */
    public static void jump(Class<?> cls, Map<String, ?> map) {
        start(intentOf(cls, map));
    }

    /**
     * Starts for a result; the result comes back to the top activity. map may be null.
     */
    public static void jump(Class<?> cls, Map<String, ?> map, int requestCode) {
        // With no open activity nothing is started and no error is raised, because a result needs
        // an activity to return to.
        Activity current = currentActivity();
        if (current != null) {
            current.startActivityForResult(intentOf(cls, map), requestCode);
        }
    }

    /**
     * Opens cls and closes the screen that opened it.
     */
    public static void jumpAndFinish(Class<?> cls) {
        // Taken before jump, so the screen finished is the one on top when this was called.
        Activity current = currentActivity();
        jump(cls);
        if (current != null) {
            current.finish();
        }
    }

    /**
     * Opens the login screen as the only screen left (after a logout or an expired token).
     */
    public static void jumpLogin(Class<?> cls) {
        startAlone(cls);
    }

    /**
     * Opens the main screen as the only screen left (after login).
     */
    public static void jumpMain(Class<?> cls) {
        startAlone(cls);
    }

    private static void startAlone(Class<?> cls) {
        // The snapshot is taken before the start, so the new screen is not in it and only the
        // screens open beforehand are finished. The copy also keeps the loop unaffected by later
        // changes to the list.
        List<Activity> open = new ArrayList<>(instance.activities);
        Intent intent = new Intent(context(), cls);
        // NEW_TASK with CLEAR_TASK makes the platform clear the current task before the new screen
        // starts.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        start(intent);
        for (Activity activity : open) {
            activity.finish();
        }
    }

    /**
     * Finishes every open activity of this class.
     */
    public static void finishActivity(Class<?> cls) {
        for (Activity activity : new ArrayList<>(instance.activities)) {
            // Exact class match; subclasses of cls stay open.
            if (activity.getClass().equals(cls)) {
                activity.finish();
            }
        }
    }

    /**
     * Finishes every open activity.
     */
    public static void exitApp() {
        for (Activity activity : new ArrayList<>(instance.activities)) {
            activity.finish();
        }
    }

    /**
     * Opens the QR scanner. Its result comes to activity.onActivityResult with the extras
     * "result_type" (1 = scanned) and "result_string".
     */
    public static void startScan(Activity activity, int requestCode) {
        // Starts from the given activity, not the tracked top one, so the result reaches that
        // activity.
        activity.startActivityForResult(new Intent(activity, CaptureActivity.class), requestCode);
    }
}
