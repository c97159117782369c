package com.lornelio.justlikechineseenglish;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.widget.ListView;
import android.widget.Spinner;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = AppHost.Engine.class)
public class LaunchTest {

    @Test
    public void firstStartCopiesTheDatabaseAndShowsTheGreetingsGroup() {
        MainActivity main = AppHost.launch();

        File db = new File(main.getFilesDir(), "JustLike3005/WebLanguage.db");
        assertTrue(db.exists());
        SQLiteDatabase sql = SQLiteDatabase.openDatabase(db.getPath(), null, SQLiteDatabase.OPEN_READONLY);
        Cursor cursor = sql.rawQuery("select Position, s1times from LG_sysF", null);
        assertEquals(1, cursor.getCount());
        cursor.close();
        sql.close();

        Spinner groups = main.findViewById(R.id.spinner1);
        assertEquals(6, groups.getCount());
        assertEquals("問候", groups.getSelectedItem().toString());
        ListView list = main.findViewById(R.id.mainListView);
        assertEquals(20, list.getAdapter().getCount());
        Results first = (Results) list.getAdapter().getItem(0);
        assertEquals("Wrong", first.getrText1());
        System.out.println("children " + list.getChildCount());
    }
}
