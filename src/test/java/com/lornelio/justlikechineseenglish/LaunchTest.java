/*
 * Checks what the first start leaves behind and shows: the database copied into the files
 * directory with a single LG_sysF row, six groups with the first selected, and its twenty rows
 * numbered 1 to 20. A picked group's name is saved as Position and restored on the next start. The
 * remaining tests cover a Traditional Chinese system locale, the about dialog and the exit
 * confirmation on back.
 */
package com.lornelio.justlikechineseenglish;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.Button;
import android.widget.Spinner;

import java.io.File;
import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = AppHost.Engine.class)
public class LaunchTest {

    @Test
    public void firstStartCopiesTheDatabaseAndShowsTheGreetingsGroup() {
        MainActivity main = AppHost.launch();

        assertTrue(new File(main.getFilesDir(), "JustLike3005/WebLanguage.db").exists());
        assertEquals("1", AppHost.query("select count(*) from LG_sysF"));
        // Position holds 0 on the first start and the group's name once one has been picked.
        assertEquals("0", AppHost.query("select Position from LG_sysF"));
        Spinner groups = main.findViewById(R.id.spinner1);
        assertEquals(6, groups.getCount());
        assertEquals("問候", groups.getSelectedItem().toString());
        assertEquals(20, AppHost.listCount(main));
        // The test fixes only the range of the numbers, not the order of the rows within the
        // group.
        for (int i = 0; i < 20; i++) {
            assertTrue(AppHost.number(main, i) >= 1 && AppHost.number(main, i) <= 20);
        }
        assertEquals("☆", ((Button) AppHost.row(main, 0).findViewById(R.id.btn_star)).getText());
        assertEquals("Wrong", ((Button) AppHost.row(main, 0).findViewById(R.id.rText1_btn)).getText());
        assertEquals("Wrong", ((Button) AppHost.row(main, 0).findViewById(R.id.rText2_btn)).getText());

        // Mkdir takes a path relative to the files directory, as the isDirectory check on the same
        // path shows.
        new XFiles().Mkdir("JustLike3005/notes");
        assertTrue(new File(main.getFilesDir(), "JustLike3005/notes").isDirectory());
    }

    /**
     * The b+ qualifier carries a script subtag, so the system locale is zh-Hant-TW; the app is
     * expected to apply Locale.TRADITIONAL_CHINESE, which is zh_TW.
     */
    @Test
    @Config(qualifiers = "b+zh+Hant+TW")
    public void aTraditionalChineseSystemWithItsScriptGetsTheChineseLocale() {
        MainActivity main = AppHost.launch();
        assertEquals(Locale.TRADITIONAL_CHINESE, main.getResources().getConfiguration().locale);
    }

    @Test
    public void pickedGroupIsListedSavedAndShownAtTheNextStart() {
        MainActivity main = AppHost.launch();
        ((Spinner) main.findViewById(R.id.spinner1)).setSelection(2);
        // idle delivers the spinner's selection callback, which relists the rows and saves the
        // group.
        AppHost.idle();

        assertEquals("餐廳", AppHost.query("select Position from LG_sysF"));
        // Index 2 is the third group; with 20 rows per group its numbers lie from 41 to 60.
        assertTrue(AppHost.number(main, 0) > 40 && AppHost.number(main, 0) <= 60);

        // start skips prepare, so the same database file is reused and the saved Position is read
        // back.
        MainActivity again = AppHost.start();
        assertEquals("餐廳", ((Spinner) again.findViewById(R.id.spinner1)).getSelectedItem().toString());
        assertTrue(AppHost.number(again, 0) > 40 && AppHost.number(again, 0) <= 60);
        assertEquals(20, AppHost.listCount(again));
    }

    @Test
    public void aboutShowsTheUsageDialog() {
        MainActivity main = AppHost.launch();
        AppHost.click(main, R.id.aboutz);
        AlertDialog about = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(about.isShowing());
        assertEquals(" 傾聽 英文/中文 7000 句 簡介 ", shadowOf(about).getTitle().toString());
    }

    @Test
    public void backAsksBeforeExitingAndCancelStays() {
        MainActivity main = AppHost.launch();
        main.onBackPressed();
        AlertDialog exit = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("結束 傾聽英文/中文7000句?", shadowOf(exit).getMessage().toString());
        // The negative button dismisses the dialog; idle processes the dismissal before isShowing
        // is checked.
        exit.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        AppHost.idle();
        assertFalse(exit.isShowing());
        assertFalse(main.isFinishing());

        main.onBackPressed();
        // The positive button of a fresh dialog finishes the activity.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppHost.idle();
        assertTrue(main.isFinishing());
    }
}
