package com.pelrano.games.leggereEng;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Environment;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;

/**
 * Starts the app as its launcher does and drives it by its menus: the helpers click views, type
 * into the word dialog and press back.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    ActivityController<LeggereEngGame> controller;
    LeggereEngGame game;

    @Before
    public void startApp() {
        // Set before start, because onCreate reads the storage state.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // Clears the clips registered by earlier tests, so only this test's registerClip files
        // play.
        ShadowMediaPlayer.resetStaticState();
        game = start();
    }

    LeggereEngGame start() {
        controller = Robolectric.buildActivity(LeggereEngGame.class).setup();
        // Lets the home page's commit and other posted work run before the test looks at views.
        settle();
        return controller.get();
    }

    /** Stops the running app (saving as it does when paused) and starts a new one. */
    void restart() {
        // pause runs onPause, which saves Settings; the new app loads them again, so asserts after
        // restart see only what was saved.
        controller.pause().stop().destroy();
        game = start();
    }

    void settle() {
        settle(50);
    }

    void settle(long millis) {
        // Moves the main looper's clock forward by millis and runs what falls due. Work delayed
        // longer stays pending.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** The drawable resource an image button shows. */
    static int imageOf(View button) {
        return shadowOf(((ImageButton) button).getDrawable()).getCreatedFromResId();
    }

    void click(View view) {
        assertNotNull(view);
        view.performClick();
        settle();
    }

    /** Clicks the view and sees the child-lock toast. */
    void clickChildLocked(View view) {
        ShadowToast.reset();
        click(view);
        // A blocked action shows child_prot_msg as a toast.
        assertEquals(game.getString(R.string.child_prot_msg), ShadowToast.getTextOfLatestToast());
    }

    void click(int id) {
        click(game.findViewById(id));
    }

    /** Clicks the home rows, then the rows of the pages they open, by id. */
    void open(int... ids) {
        for (int id : ids) click(id);
    }

    Fragment page() {
        // The current page is whichever fragment fills fragment_container.
        return game.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }

    <T extends Fragment> T dialog(String tag) {
        @SuppressWarnings("unchecked")
        T f = (T) game.getSupportFragmentManager().findFragmentByTag(tag);
        return f;
    }

    void back() {
        // Only ACTION_UP is sent, to the page's own view, which is what the pages' back listeners
        // act on.
        page().getView().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        settle();
    }

    /** The row of the page's list at that position. */
    View row(int position) {
        return item(R.id.list, position);
    }

    /** The item at that position of the page's list or grid, laid out whole. */
    View item(int listId, int position) {
        AbsListView list = page().getView().findViewById(listId);
        // A list has children only after a layout. 1080x20000 lays out every row of these short
        // lists from the top, so child index equals position. Past the last item getChildAt
        // returns null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
        return list.getChildAt(position);
    }

    String rowText(int position) {
        return ((TextView) row(position).findViewById(R.id.MyMessage1)).getText().toString();
    }

    /** Answers the open word dialog: types text (null: none) and presses OK. */
    void answer(String tag, String text) {
        CustomDialogFragment dialog = dialog(tag);
        assertNotNull(tag + " is not open", dialog);
        // With null the field keeps its current text.
        if (text != null) dialog.editView.setText(text);
        click(dialog.getView().findViewById(R.id.ok));
    }

    void cancel(String tag) {
        CustomDialogFragment dialog = dialog(tag);
        click(dialog.getView().findViewById(R.id.cancel));
    }

    /** Makes the file at path playable, as a recorded clip is on a device. */
    static void registerClip(String path) {
        // ShadowMediaPlayer fails setDataSource for unknown sources. Here the clip lasts 1500 ms
        // and prepares in 0 ms.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(path), new ShadowMediaPlayer.MediaInfo(1500, 0));
    }
}
