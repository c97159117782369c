/*
 * Exercises the star button on list rows and the favourites view. A star tap toggles LoveData
 * between 1 and 0 and LovePos between 1 and -1 in LG_XWebData3, showing a blue ★ or a black ☆. Any
 * other LoveData value shows red, and the next tap clears it to 0. The favourites button lists
 * only the starred rows and swaps the group controls for play, stop and exit, and exit swaps them
 * back.
 */
package com.lornelio.justlikechineseenglish;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = AppHost.Engine.class)
public class FavouritesTest {

    /**
     * Fetches the row view afresh on each call, since the list may rebuild its rows after a click
     * and a held view could be stale.
     */
    private static Button star(MainActivity main, int row) {
        return AppHost.row(main, row).findViewById(R.id.btn_star);
    }

    /** The group list's controls (source2, voice buttons, starlove) against the favourites' ones. */
    private static void assertShown(MainActivity main, int groupControls, int favouriteControls) {
        for (int id : new int[] {R.id.source2, R.id.voiceeng, R.id.voicechn, R.id.starlove}) {
            assertEquals(groupControls, main.findViewById(id).getVisibility());
        }
        for (int id : new int[] {R.id.playagain, R.id.stoptalk, R.id.starloveexit}) {
            assertEquals(favouriteControls, main.findViewById(id).getVisibility());
        }
    }

    @Test
    public void tappingTheStarMarksAndUnmarksAFavourite() {
        MainActivity main = AppHost.launch();
        // The row's no is read first, so the database checks target that row whatever order the
        // list has.
        int no = AppHost.number(main, 1);

        star(main, 1).performClick();
        assertEquals("1", AppHost.query("select LoveData from LG_XWebData3 where no = " + no));
        assertEquals("1", AppHost.query("select LovePos from LG_XWebData3 where no = " + no));
        assertEquals("★", star(main, 1).getText());
        assertEquals(Color.BLUE, star(main, 1).getCurrentTextColor());

        star(main, 1).performClick();
        assertEquals("0", AppHost.query("select LoveData from LG_XWebData3 where no = " + no));
        assertEquals("-1", AppHost.query("select LovePos from LG_XWebData3 where no = " + no));
        assertEquals("☆", star(main, 1).getText());
        assertEquals(Color.BLACK, star(main, 1).getCurrentTextColor());
    }

    @Test
    public void anyOtherLoveDataValueIsShownRedAndResetByTheStar() {
        MainActivity main = AppHost.launch();
        int no = AppHost.number(main, 0);
        // Writes values outside 0 and 1 straight into the table; invalidateViews makes the list
        // redraw so the star shows them.
        AppHost.execute("update LG_XWebData3 set LoveData = 5, LovePos = 7 where no = " + no);
        main.<ListView>findViewById(R.id.mainListView).invalidateViews();
        assertEquals(Color.RED, star(main, 0).getCurrentTextColor());

        star(main, 0).performClick();
        assertEquals("0", AppHost.query("select LoveData from LG_XWebData3 where no = " + no));
        assertEquals("-1", AppHost.query("select LovePos from LG_XWebData3 where no = " + no));
    }

    @Test
    public void favouritesListPlaysStopsAndReturnsToTheGroup() {
        MainActivity main = AppHost.launch();
        star(main, 0).performClick();
        // Two starred rows, so the favourites list should hold exactly 2.
        star(main, 2).performClick();

        AppHost.click(main, R.id.starlove);
        assertEquals(2, AppHost.listCount(main));
        assertShown(main, View.GONE, View.VISIBLE);

        // Cleared so only the replay is checked: both rows, each spoken in English then Chinese at
        // the default rate 0.8.
        AppHost.spoken.clear();
        AppHost.click(main, R.id.playagain);
        assertEquals(Arrays.asList("Wrong en_US 0.8", "Wrong zh_CN 0.8", "Wrong en_US 0.8", "Wrong zh_CN 0.8"),
                AppHost.spoken);

        int stops = AppHost.stops;
        AppHost.click(main, R.id.stoptalk);
        // Compared with the count taken just before the click, since earlier steps may also stop
        // the engine.
        assertTrue(AppHost.stops > stops);
        assertEquals("Stop OK!", ShadowToast.getTextOfLatestToast());

        AppHost.click(main, R.id.starloveexit);
        // Exit brings back the full group of 20 rows.
        assertEquals(20, AppHost.listCount(main));
        assertShown(main, View.VISIBLE, View.GONE);
    }
}
