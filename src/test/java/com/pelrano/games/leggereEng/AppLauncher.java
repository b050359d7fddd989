package com.pelrano.games.leggereEng;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.FileOutputStream;

/**
 * Starts the app the way its host, Robolectric, starts it: LeggereEngGame is built and resumed
 * with external storage mounted, its window is drawn into target/home.png and the home menu's
 * labels are printed. Not a test: the README's start command runs it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-hdpi")
public class AppLauncher {

    @Test
    public void start() throws Exception {
        // Set before the activity is built, because onCreate reads the storage state to choose the
        // clip and screenshot folders.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        LeggereEngGame game = Robolectric.buildActivity(LeggereEngGame.class).setup().get();
        // Runs the posted work, such as the commit of the home page, before drawing.
        shadowOf(Looper.getMainLooper()).idle();

        View window = game.getWindow().getDecorView();
        // The qualifiers fix the screen at 360x640 dp at hdpi (x1.5), which is 540x960 px.
        Bitmap picture = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        window.draw(new Canvas(picture));
        // A relative path, resolved against the working directory. The target folder must already
        // exist, or the stream throws.
        try (FileOutputStream out = new FileOutputStream("target/home.png")) {
            // PNG is lossless, so the quality value of 100 has no effect.
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        for (int id : new int[]{R.id.menuStart, R.id.menuSettings, R.id.menuHelp, R.id.menuShare,
                R.id.menuOtherGames, R.id.menuSupportUs}) {
            System.out.println(((TextView) game.findViewById(id)).getText());
        }
        System.out.println("home menu drawn into target/home.png");
    }
}
