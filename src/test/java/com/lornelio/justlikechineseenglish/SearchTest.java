/*
 * Tests the search bar across all groups. Matching ignores case, every space-separated word must
 * occur somewhere as a substring, and results stop at 102 rows. Clear restores the group, and a
 * blank field leaves the list as it is. Voice search starts the recognizer in en-US or zh-TW and
 * searches the first result of an OK answer.
 */
package com.lornelio.justlikechineseenglish;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.speech.RecognizerIntent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = AppHost.Engine.class)
public class SearchTest {

    private static EditText field(MainActivity main) {
        return main.findViewById(R.id.searchText);
    }

    @Test
    public void searchListsMatchingRowsOfAllGroupsCappedAndClearRestoresTheGroup() {
        MainActivity main = AppHost.launch();
        field(main).setText("WRONG");
        AppHost.click(main, R.id.search);
        // every one of the 120 rows shows "Wrong": the search stops after 102
        assertEquals(102, AppHost.listCount(main));
        // Row 101 has a no above 20, so the results reach past the first group.
        assertTrue(AppHost.number(main, 101) > 20);

        AppHost.click(main, R.id.clear);
        assertEquals("", field(main).getText().toString());
        assertEquals(20, AppHost.listCount(main));
    }

    @Test
    public void imeDoneSearchesEveryWordAndAnEmptyFieldLeavesTheList() {
        MainActivity main = AppHost.launch();
        field(main).setText("wrong hello");
        field(main).onEditorAction(EditorInfo.IME_ACTION_DONE);
        // No rows: no row holds both words.
        assertEquals(0, AppHost.listCount(main));

        field(main).setText("rong wr");
        field(main).onEditorAction(EditorInfo.IME_ACTION_DONE);
        // Both fragments occur inside "Wrong", so their order and word boundaries do not matter.
        assertEquals(102, AppHost.listCount(main));

        // The adapter is kept to show that a whitespace-only search installs no new one.
        ListAdapter shown = ((ListView) main.findViewById(R.id.mainListView)).getAdapter();
        field(main).setText("  ");
        AppHost.click(main, R.id.search);
        assertSame(shown, ((ListView) main.findViewById(R.id.mainListView)).getAdapter());
    }

    @Test
    public void voiceSearchAsksTheRecognizerAndSearchesItsFirstResult() {
        MainActivity main = AppHost.launch();
        AppHost.click(main, R.id.voicechn);
        // The Chinese button asks the recognizer for zh-TW.
        assertEquals("zh-TW", shadowOf(main).getNextStartedActivityForResult().intent
                .getStringExtra(RecognizerIntent.EXTRA_LANGUAGE));
        AppHost.click(main, R.id.voiceeng);
        ShadowActivity.IntentForResult asked = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(RecognizerIntent.ACTION_RECOGNIZE_SPEECH, asked.intent.getAction());
        assertEquals("en-US", asked.intent.getStringExtra(RecognizerIntent.EXTRA_LANGUAGE));

        Intent answer = new Intent().putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS,
                new ArrayList<>(Arrays.asList("wrong", "long")));
        // A cancelled result is ignored even when it carries results.
        shadowOf(main).receiveResult(asked.intent, Activity.RESULT_CANCELED, answer);
        assertEquals("", field(main).getText().toString());
        shadowOf(main).receiveResult(asked.intent, Activity.RESULT_OK, answer);
        // Only the first of the results is put in the field and searched.
        assertEquals("wrong", field(main).getText().toString());
        assertEquals(102, AppHost.listCount(main));
    }
}
