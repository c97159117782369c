/*
 * Shared Robolectric fixture for the app's tests. prepare resets the recorded state, mounts
 * external storage and registers a fake default TTS engine, its service and its voice-data check
 * activity; launch and start then build MainActivity and drain the main looper. The Engine shadow
 * is installed by each test class's @Config. It records every speak call into spoken and counts
 * stop calls, so tests can compare what was queued. query and execute open the app's SQLite file
 * directly, apart from the activity. The statics persist between tests, so prepare must run before
 * each start.
 */
package com.lornelio.justlikechineseenglish;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.speech.tts.TextToSpeech;
import android.view.View;
import android.widget.ListView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowTextToSpeech;

/**
 * Robolectric's side of the device: external storage mounted, a default TTS engine
 * installed that answers onInit and speaks US English and Chinese.
 */
public class AppHost {

    /**
     * Package name of the fake engine: prepare registers a service and a check activity under it
     * and stores it as the secure default synth setting.
     */
    static final String ENGINE = "com.example.ttsengine";
    /** What every engine was asked to speak: "text language rate". */
    static final List<String> spoken = new ArrayList<>();
    /**
     * Status handed to onInit. prepare sets SUCCESS; a test can set ERROR before start to model an
     * engine that fails to start.
     */
    static int initStatus;
    /** An engine that is still starting: onInit has not come yet. */
    static boolean silent;
    /**
     * Incremented by every stop call; tests compare it before and after an action rather than with
     * zero.
     */
    static int stops;

    /** The engine: answers onInit with initStatus and records what is queued. */
    @Implements(TextToSpeech.class)
    public static class Engine extends ShadowTextToSpeech {
        /**
         * Last rate given to setSpeechRate, starting at 1; speak appends it to each record, so a
         * rate of 0.8 gives "Wrong en_US 0.8".
         */
        private float rate = 1;

        @Override
        @Implementation
        protected void __constructor__(Context context, TextToSpeech.OnInitListener listener,
                String engine, String packageName, boolean useFallback) {
            super.__constructor__(context, listener, engine, packageName, useFallback);
            // With silent set, no onInit is ever delivered, which models an engine that is still
            // starting.
            if (!silent) {
                // onInit is posted to the main looper rather than called inline, so it fires only
                // when the test idles the looper, after the constructor has returned as on a
                // device.
                new Handler(Looper.getMainLooper()).post(() -> listener.onInit(initStatus));
            }
        }

        @Implementation
        protected int setSpeechRate(float speechRate) {
            rate = speechRate;
            return TextToSpeech.SUCCESS;
        }

        @Override
        @Implementation
        protected int speak(CharSequence text, int queueMode, Bundle params, String utteranceId) {
            // getCurrentLanguage is the Locale last set on the engine; Locale.toString prints it
            // as en_US or zh_CN.
            spoken.add(text + " " + getCurrentLanguage() + " " + rate);
            // Calling super keeps ShadowTextToSpeech's own bookkeeping and return value.
            return super.speak(text, queueMode, params, utteranceId);
        }

        @Override
        @Implementation
        protected int stop() {
            stops++;
            // Delegates so the base shadow's own handling of stop still runs after the count.
            return super.stop();
        }
    }

    /**
     * Must precede start: it clears the records, restores SUCCESS and a responsive engine, and
     * adds US and China availability, which a later ShadowTextToSpeech.reset drops again.
     */
    static void prepare() {
        spoken.clear();
        stops = 0;
        initStatus = TextToSpeech.SUCCESS;
        silent = false;
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ShadowTextToSpeech.addLanguageAvailability(Locale.US);
        ShadowTextToSpeech.addLanguageAvailability(Locale.CHINA);

        Context context = RuntimeEnvironment.getApplication();
        ShadowPackageManager pm = shadowOf(context.getPackageManager());
        ComponentName service = new ComponentName(ENGINE, ENGINE + ".TtsService");
        pm.addServiceIfNotPresent(service);
        // The service filter on INTENT_ACTION_TTS_SERVICE is what TextToSpeech's engine lookup
        // queries, so this makes the engine visible to the app.
        pm.addIntentFilterForService(service, filter(TextToSpeech.Engine.INTENT_ACTION_TTS_SERVICE));
        ComponentName check = new ComponentName(ENGINE, ENGINE + ".CheckVoiceData");
        pm.addActivityIfNotPresent(check);
        // The ACTION_CHECK_TTS_DATA activity answers code that checks whether voice data is
        // installed.
        pm.addIntentFilterForActivity(check, filter(TextToSpeech.Engine.ACTION_CHECK_TTS_DATA));
        // tts_default_synth is the Settings.Secure key TextToSpeech reads to pick the default
        // engine.
        Settings.Secure.putString(context.getContentResolver(), "tts_default_synth", ENGINE);
    }

    private static IntentFilter filter(String action) {
        IntentFilter filter = new IntentFilter(action);
        // Implicit intent resolution for activities requires CATEGORY_DEFAULT, so both filters
        // carry it.
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        return filter;
    }

    /** Starts the app as the launcher does, with the host prepared. */
    static MainActivity launch() {
        prepare();
        return start();
    }

    static MainActivity start() {
        // setup runs create, start, resume and visible; the idle that follows delivers posted work
        // such as the engine's onInit.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        return main;
    }

    /** The view of list row i, laid out. */
    static View row(MainActivity main, int i) {
        idle();
        ListView list = main.findViewById(R.id.mainListView);
        // getChildAt counts only laid-out children, so the adapter position is shifted by the
        // first visible one; rows off screen give null.
        return list.getChildAt(i - list.getFirstVisiblePosition());
    }

    /** The database row number (no) of list row i. */
    static int number(MainActivity main, int i) {
        ListView list = main.findViewById(R.id.mainListView);
        // The adapter items are Results, and getrStarTag holds the row's no as text, which
        // parseInt turns into an int.
        return Integer.parseInt(((Results) list.getAdapter().getItem(i)).getrStarTag());
    }

    static int listCount(MainActivity main) {
        return ((ListView) main.findViewById(R.id.mainListView)).getAdapter().getCount();
    }

    static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
    }

    /** The first column of the first row that the query finds in the app's database. */
    static String query(String sql) {
        SQLiteDatabase db = open();
        try (Cursor cursor = db.rawQuery(sql, null)) {
            // Returns null when the query finds no rows; the cursor is closed before the database
            // in finally.
            return cursor.moveToFirst() ? cursor.getString(0) : null;
        } finally {
            db.close();
        }
    }

    static void execute(String sql) {
        SQLiteDatabase db = open();
        db.execSQL(sql);
        db.close();
    }

    private static SQLiteDatabase open() {
        // OPEN_READWRITE does not create the file, so opening fails until the app has started once
        // and put its database here.
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), "JustLike3005/WebLanguage.db");
        return SQLiteDatabase.openDatabase(file.getPath(), null, SQLiteDatabase.OPEN_READWRITE);
    }

    static void idle() {
        // Runs every task queued on the main looper up to now, including posted onInit calls and
        // toasts sent through runOnUiThread.
        ShadowLooper.idleMainLooper();
    }
}
