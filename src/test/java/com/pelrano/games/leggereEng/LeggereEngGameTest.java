/*
 * Checks a fresh start: the home page shows its six labelled rows, Settings holds the seeded
 * three-letter words starting with "leg", and the database opened in onCreate has five
 * GAME_SETTINGS rows.
 */
package com.pelrano.games.leggereEng;

import static org.junit.Assert.assertEquals;

import android.database.Cursor;
import android.widget.TextView;

import org.junit.Test;

public class LeggereEngGameTest extends AppTestBase {

    @Test
    public void startShowsTheHomeMenuWithTheSeededWordsAndSettings() {
        assertEquals(HomePageFragment.class, page().getClass());
        String labels = "";
        for (int id : new int[]{R.id.menuStart, R.id.menuSettings, R.id.menuHelp, R.id.menuShare,
                R.id.menuOtherGames, R.id.menuSupportUs}) {
            labels += ((TextView) game.findViewById(id)).getText() + ",";
        }
        assertEquals("Start,Settings,Help,Share,Other games,Support us,", labels);
        assertEquals("leg", Settings.secondStepThreeLetters[0]);
        // The count query runs on the helper that onCreate put in Settings.db, and
        // try-with-resources closes the cursor.
        try (Cursor c = Settings.db.getReadableDatabase().rawQuery("SELECT COUNT(*) FROM GAME_SETTINGS", null)) {
            c.moveToFirst();
            assertEquals(5, c.getInt(0));
        }
    }
}
