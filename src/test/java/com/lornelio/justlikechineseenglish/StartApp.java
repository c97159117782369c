/*
 * Uses the same launch as the other tests and reads the list through fresh getView calls instead
 * of on-screen children, so every row is printed and not only the visible ones. NATIVE graphics
 * mode and the fixed screen qualifiers give the drawing real pixels at a set size.
 */
package com.lornelio.justlikechineseenglish;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.ListView;
import android.widget.Spinner;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app on Robolectric's host, prints what the first screen shows and writes it to
 * target/screen.png. Run with: mvn test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = AppHost.Engine.class, qualifiers = "w360dp-h640dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        MainActivity main = AppHost.launch();

        Spinner groups = main.findViewById(R.id.spinner1);
        StringBuilder names = new StringBuilder();
        for (int i = 0; i < groups.getCount(); i++) {
            names.append(' ').append(groups.getItemAtPosition(i));
        }
        System.out.println("Groups:" + names);
        System.out.println("Selected group: " + groups.getSelectedItem());
        ListView list = main.findViewById(R.id.mainListView);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // getView with a null convertView inflates a new row; its tag is the adapter's
            // ViewHolder, whose fields hold the star and the two text views.
            lvAdapter.ViewHolder row = (lvAdapter.ViewHolder) list.getAdapter().getView(i, null, list).getTag();
            System.out.println(row.rStar.getText() + " " + row.rText1.getText() + " | " + row.rText2.getText());
        }

        View root = main.getWindow().getDecorView();
        // xhdpi is 2 pixels per dp, so the 360dp screen width gives a 720-pixel-wide bitmap.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            // The quality argument is ignored for PNG, which is lossless.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen: target/screen.png");
    }
}
