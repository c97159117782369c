/*
 * Tests SysActivity, reached through the setup button as an activity for result. Its spinners show
 * the LG_sysF values, and Save writes the chosen items' values, toasts, finishes and starts
 * MainActivity; the new speeds and repeat counts then govern speech. Stored values that match no
 * item fall back to the first item, a US LocalLanguage switches the labels to English, and a
 * package with no voice-search language still saves.
 */
package com.lornelio.justlikechineseenglish;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.Spinner;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = AppHost.Engine.class)
public class SettingsTest {

    private static Spinner spinner(SysActivity sys, int id) {
        return sys.findViewById(id);
    }

    @Test
    public void settingsShowTheStoredValuesAndSaveDrivesTheSpeech() {
        MainActivity main = AppHost.launch();
        AppHost.click(main, R.id.setupz);
        Intent opened = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(SysActivity.class.getName(), opened.getComponent().getClassName());
        SysActivity sys = Robolectric.buildActivity(SysActivity.class, opened).setup().get();
        // These are the defaults of a freshly copied database.
        assertEquals("正常", spinner(sys, R.id.spinner1Speed).getSelectedItem().toString());
        assertEquals("1", spinner(sys, R.id.spinner2Times).getSelectedItem().toString());
        assertEquals("10", spinner(sys, R.id.spinnersParaTimes).getSelectedItem().toString());
        assertEquals("中文", spinner(sys, R.id.voiceSrh).getSelectedItem().toString());

        // Each selection becomes a stored value in the query below: speed item 1 stores 2,
        // spinner2Speed item 2 stores 0, spinner1Times item 2 stores 3, spinnersParaTimes item 1
        // stores 20, voiceSrh item 1 stores en-US, and s2times keeps 1.
        spinner(sys, R.id.spinner1Speed).setSelection(1);
        spinner(sys, R.id.spinner2Speed).setSelection(2);
        spinner(sys, R.id.spinner1Times).setSelection(2);
        spinner(sys, R.id.spinnersParaTimes).setSelection(1);
        spinner(sys, R.id.voiceSrh).setSelection(1);
        AppHost.click(sys, R.id.Save);
        assertEquals(" 更新 OK! ", ShadowToast.getTextOfLatestToast());
        assertEquals("2 0 3 1 20 en-US", AppHost.query(
                "select s1speed||' '||s2speed||' '||s1times||' '||s2times||' '||sParaTimes||' '||VoiceLng from LG_sysF"));
        // Save finishes the settings screen and starts MainActivity.
        assertTrue(sys.isFinishing());
        assertEquals(MainActivity.class.getName(), shadowOf(sys).getNextStartedActivity().getComponent().getClassName());

        AppHost.row(main, 0).findViewById(R.id.rText1_btn).performClick();
        AppHost.row(main, 0).findViewById(R.id.rText2_btn).performClick();
        // Three Chinese utterances at 1.3 follow s1times 3 and s1speed 2; one English utterance at
        // 0.5 follows s2times 1 and s2speed 0.
        assertEquals(Arrays.asList("Wrong zh_CN 1.3", "Wrong zh_CN 1.3", "Wrong zh_CN 1.3", "Wrong en_US 0.5"),
                AppHost.spoken);
    }

    @Test
    public void storedValuesThatNoItemHoldsSelectTheFirstAndUsLabelsAreEnglish() {
        AppHost.launch();
        // s1speed 7, s1times 4 and sParaTimes 30 match no spinner entry, so each of those spinners
        // selects item 0.
        AppHost.execute("update LG_sysF set s1speed = '7', s1times = 4, sParaTimes = 30, LocalLanguage = 'US'");
        SysActivity sys = Robolectric.buildActivity(SysActivity.class).setup().get();
        assertEquals("normal", spinner(sys, R.id.spinner1Speed).getSelectedItem().toString());
        assertEquals("slow", spinner(sys, R.id.spinner1Speed).getItemAtPosition(2).toString());
        assertEquals("1", spinner(sys, R.id.spinner1Times).getSelectedItem().toString());
        assertEquals("10", spinner(sys, R.id.spinnersParaTimes).getSelectedItem().toString());
        assertEquals("Chinese", spinner(sys, R.id.voiceSrh).getItemAtPosition(0).toString());
        assertEquals("English", spinner(sys, R.id.voiceSrh).getItemAtPosition(1).toString());
    }

    @Test
    public void aPairWithNoVoiceSearchLanguageStillSaves() {
        AppHost.launch();
        // Another language pair's package name leaves voiceSrh with no items.
        MainActivity.PACKAGE_NAME = "com.lornelio.justlikeenglishspanish";
        SysActivity sys = Robolectric.buildActivity(SysActivity.class).setup().get();
        assertEquals(0, spinner(sys, R.id.voiceSrh).getCount());
        spinner(sys, R.id.spinner1Speed).setSelection(1);
        AppHost.click(sys, R.id.Save);
        // Save still writes s1speed 2 for item 1 even though voiceSrh has nothing selected.
        assertEquals("2", AppHost.query("select s1speed from LG_sysF"));
        assertTrue(sys.isFinishing());
    }
}
