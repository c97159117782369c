/*
 * Checks the settings menu's engine entry end to end. SysActivity's menu item starts
 * SubttsEngineActivity, which is expected to list the one registered engine as a checked, disabled
 * radio button and to store it as ttsEngine in LG_sysF. Touching the layout's second child should
 * then start the system TTS settings.
 */
package com.lornelio.justlikechineseenglish;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.fakes.RoboMenu;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = AppHost.Engine.class)
public class EngineTest {

    @Test
    public void settingsMenuOpensTheEngineListWithTheDefaultEngineChecked() {
        AppHost.launch();
        // launch runs first, so prepare has registered the engine and the app's database file is
        // in place.
        SysActivity sys = Robolectric.buildActivity(SysActivity.class).setup().get();
        RoboMenu menu = new RoboMenu(sys);
        sys.onCreateOptionsMenu(menu);
        assertEquals("選擇文字語音引擎", menu.findItem(R.id.ttsEngine).getTitle());

        // clickMenuItem routes through onOptionsItemSelected; the intent it starts is read back
        // from the shadow.
        shadowOf(sys).clickMenuItem(R.id.ttsEngine);
        Intent opened = shadowOf(sys).getNextStartedActivity();
        assertEquals(SubttsEngineActivity.class.getName(), opened.getComponent().getClassName());

        SubttsEngineActivity engines = Robolectric.buildActivity(SubttsEngineActivity.class, opened).setup().get();
        RelativeLayout rl = engines.findViewById(R.id.rl);
        // The radio group is expected as the layout's first child and the settings trigger as its
        // second.
        RadioGroup group = (RadioGroup) rl.getChildAt(0);
        assertEquals(1, group.getChildCount());
        RadioButton engine = (RadioButton) group.getChildAt(0);
        assertEquals(AppHost.ENGINE, engine.getText());
        assertTrue(engine.isChecked());
        assertFalse(engine.isEnabled());
        assertEquals(AppHost.ENGINE, AppHost.query("select ttsEngine from LG_sysF"));

        long now = SystemClock.uptimeMillis();
        // A DOWN then UP pair is dispatched instead of performClick, so the child's touch handling
        // runs.
        rl.getChildAt(1).dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        rl.getChildAt(1).dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 10, 10, 0));
        assertEquals("com.android.settings.TTS_SETTINGS", shadowOf(engines).getNextStartedActivity().getAction());
        // Exactly one activity is started by the touch.
        assertNull(shadowOf(engines).getNextStartedActivity());
    }
}
