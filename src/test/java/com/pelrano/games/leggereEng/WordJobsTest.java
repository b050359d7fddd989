/*
 * Robolectric tests for the word jobs: the big-word dialog and how it steps between words, the
 * word tables and their titles, editing list entries and keeping the edits, the child lock,
 * recording and playing audio clips, and how clip files are named. Two helpers find the big-word
 * dialog by its tag and read the word it shows. The tests navigate the activity and assert on
 * fragments, views, the static Settings arrays, and shadowed MediaRecorder and Toast state.
 */
package com.pelrano.games.leggereEng;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.media.MediaRecorder;
import android.widget.ProgressBar;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.Arrays;

public class WordJobsTest extends AppTestBase {

    /**
     * The dialog is looked up by its tag on each call, so after a step it returns whichever
     * big-word dialog is current.
     */
    ShowWordDialogFragment bigWord() {
        return dialog("ShowWordDialogFragment");
    }

    /**
     * If no big-word dialog is shown, bigWord gives null and this throws NullPointerException.
     */
    String shownWord() {
        return bigWord().wordView.getText().toString();
    }

    @Test
    public void aTappedWordShowsBigInRedAndStepsThroughTheFilledSlots() {
        open(R.id.menuStart, R.id.menuStart3, R.id.menuMe2);
        // Row 2 of the three-letter list holds arm. A next step goes to ear, and a second next
        // stays on ear, because the slots after it are empty. Four prev steps stop at leg, the
        // first slot.
        click(row(2).findViewById(R.id.MyMessage1));
        assertEquals("arm", shownWord());
        assertEquals(Color.RED, bigWord().wordView.getCurrentTextColor());

        click(bigWord().nextButton);
        assertEquals("ear", shownWord());
        click(bigWord().nextButton);
        assertEquals("ear", shownWord());
        for (int i = 0; i < 4; i++) click(bigWord().prevButton);
        assertEquals("leg", shownWord());
    }

    @Test
    public void playStartsAtARandomWordAndCapitalsAreShownWhenAsked() {
        Settings.forceUppercase = true;
        // rightButton starts play at a random word. With forceUppercase set, any of the four
        // filled words in capitals passes.
        open(R.id.menuStart, R.id.menuStart3, R.id.menuMe2, R.id.rightButton);
        assertTrue(shownWord(), Arrays.asList("LEG", "EYE", "ARM", "EAR").contains(shownWord()));
    }

    @Test
    public void meAndAroundMeRowsOpenTheirTablesWithTheirTitles() {
        open(R.id.menuStart, R.id.menuStart3);
        int[] meRows = {R.id.menuMe2, R.id.menuMe3, R.id.menuMe4, R.id.menuMe5, R.id.menuMe6, R.id.menuMe7};
        // Row index i opens table i + 3, titled by its letter count. For example, menuMe2 opens
        // table 3, "3 letters", and menuMe7 opens table 8.
        for (int i = 0; i < meRows.length; i++) {
            click(meRows[i]);
            assertEquals(i + 3, ((WordListFragment) page()).tableNr);
            assertEquals((i + 3) + " letters", ((WordListFragment) page()).title);
            back();
        }
        back();
        click(R.id.menuStart4);
        int[] aroundRows = {R.id.aroundMe2, R.id.aroundMe3, R.id.aroundMe4, R.id.aroundMe5};
        // Around-me rows map to tables out of order. For each one, the first row must show the
        // first entry of Settings.getTableObjects for that table.
        int[] tables = {9, 11, 10, 12};
        String[] titles = {"People", "My things", "At home", "Actions"};
        for (int i = 0; i < aroundRows.length; i++) {
            click(aroundRows[i]);
            assertEquals(tables[i], ((WordListFragment) page()).tableNr);
            assertEquals(Settings.getTableObjects(tables[i])[0], rowText(0));
            assertEquals(titles[i], ((CustomFontTextView) game.findViewById(R.id.titleText)).getText().toString());
            back();
        }
    }

    @Test
    public void wordListEditsAreStoredAndKeptAcrossARestart() {
        open(R.id.menuStart, R.id.menuStart3, R.id.menuMe2);
        // Tapping empty row 4 asks for a word, and the answer is trimmed, so "  cat " is stored as
        // cat.
        click(row(4).findViewById(R.id.MyMessage1));
        answer("NewWordDialogFragment", "  cat ");
        assertEquals("cat", rowText(4));
        click(row(5).findViewById(R.id.rowButton1));
        // A blank answer leaves the slot empty, which the list shows as ----.
        answer("NewWordDialogFragment", "   ");
        assertEquals("----", rowText(5));
        click(row(0).findViewById(R.id.rowButton1));
        // Confirming the delete on row 0 empties leg's slot.
        answer("DeleteWordDialogFragment", null);
        assertEquals("----", rowText(0));
        // The title button's confirmation adds one slot: the list grows from ten entries to
        // eleven, and row 10 then takes dog.
        click(R.id.titleButton);
        answer("CustomDialogFragment", null);
        click(row(10).findViewById(R.id.MyMessage1));
        answer("NewWordDialogFragment", "dog");

        // After restart the slots are reloaded, and empty ones come back as empty strings rather
        // than ----.
        restart();
        assertEquals(Arrays.asList("", "eye", "arm", "ear", "cat", "", "", "", "", "", "dog"),
                Arrays.asList(Settings.secondStepThreeLetters));
    }

    @Test
    public void theChildLockBlocksEveryListEdit() {
        // With the lock on, none of the four edit controls may open a dialog or change the list.
        // The delete button also shows its disabled image.
        Settings.childLock = true;
        open(R.id.menuStart, R.id.menuStart3, R.id.menuMe2);
        clickChildLocked(row(4).findViewById(R.id.MyMessage1));
        clickChildLocked(row(0).findViewById(R.id.rowButton1));
        clickChildLocked(row(0).findViewById(R.id.rowButton2));
        clickChildLocked(game.findViewById(R.id.titleButton));
        assertNull(dialog("NewWordDialogFragment"));
        assertNull(dialog("DeleteWordDialogFragment"));
        assertNull(dialog("RecDialogFragment"));
        assertEquals(10, Settings.secondStepThreeLetters.length);
        assertEquals("leg", Settings.secondStepThreeLetters[0]);
        assertEquals(R.drawable.delete_dis,
                imageOf(row(0).findViewById(R.id.rowButton1)));
    }

    @Test
    public void mummyAndDaddyShowBigAndRecordTheirOwnClips() {
        // Mummy and daddy are items 0 and 1 of step 1. menuMummy4 shows daddy, and prev steps back
        // to mummy.
        open(R.id.menuStart, R.id.menuStart2, R.id.menuMummy4);
        assertEquals("daddy", shownWord());
        click(bigWord().prevButton);
        assertEquals("mummy", shownWord());
        bigWord().dismiss();
        settle();

        // Each microphone opens the recorder for its own word, with that item's clip path passed
        // as the filePath argument.
        click(R.id.buttonMummy3);
        RecDialogFragment rec = dialog("RecDialogFragment");
        assertEquals("mummy", rec.wordView.getText().toString());
        assertEquals(Settings.getAudioFileName(1, 0), rec.getArguments().getString("filePath"));
        rec.dismiss();
        click(R.id.buttonMummy4);
        rec = dialog("RecDialogFragment");
        assertEquals(Settings.getAudioFileName(1, 1), rec.getArguments().getString("filePath"));
    }

    @Test
    public void mummyAndDaddyMicrophonesAreLockedByTheChildLock() {
        Settings.childLock = true;
        open(R.id.menuStart, R.id.menuStart2);
        // Under the lock the microphone opens no recorder, and the microphone buttons show the
        // disabled image.
        clickChildLocked(game.findViewById(R.id.buttonMummy3));
        assertNull(dialog("RecDialogFragment"));
        assertEquals(R.drawable.microphone_dis,
                imageOf(game.findViewById(R.id.buttonMummy4)));
    }

    @Test
    public void recordWritesTheClipUntilTheLimitAndPlayPlaysItBack() throws InterruptedException {
        open(R.id.menuStart, R.id.menuStart2, R.id.buttonMummy3);
        RecDialogFragment rec = dialog("RecDialogFragment");
        String path = Settings.getAudioFileName(1, 0);

        // Recording writes 3GPP with AMR narrowband to the item's clip path. The bar's maximum of
        // 2500 matches the wall-clock limit.
        click(rec.recButton);
        MediaRecorder recorder = ReflectionHelpers.getField(rec, "mRecorder");
        assertEquals(path, shadowOf(recorder).getOutputPath());
        assertEquals(MediaRecorder.OutputFormat.THREE_GPP, shadowOf(recorder).getOutputFormat());
        assertEquals(MediaRecorder.AudioEncoder.AMR_NB, shadowOf(recorder).getAudioEncoder());
        assertEquals(2500, rec.progressBar.getMax());
        // the dialog times the recording with the wall clock
        Thread.sleep(100);
        // The real sleep lets wall-clock time pass, and settle then runs the pending updates, so
        // progress has moved.
        settle(1000);
        assertTrue(rec.progressBar.getProgress() > 0);
        // Once more than 2500 ms have passed, the limit has been reached: the recorder field is
        // cleared and a message starting with audio_saved is toasted.
        Thread.sleep(2500);
        settle(1000);
        assertNull(ReflectionHelpers.getField(rec, "mRecorder"));
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith(game.getString(R.string.audio_saved)));

        // Playback sets the bar maximum to 1500. After 700 ms the bar has advanced, and 2000 ms
        // later playback has stopped and the bar is back at 0.
        registerClip(path);
        click(rec.playButton);
        assertTrue(rec.myMusic.isPlaying());
        assertEquals(1500, rec.progressBar.getMax());
        settle(700);
        assertTrue(rec.progressBar.getProgress() > 0);
        settle(2000);
        assertFalse(rec.myMusic.isPlaying());
        assertEquals(0, rec.progressBar.getProgress());
    }

    @Test
    public void playWithoutAClipSaysSoAndNothingHappensWithoutAClipFolder() {
        open(R.id.menuStart, R.id.menuStart2, R.id.buttonMummy3);
        RecDialogFragment rec = dialog("RecDialogFragment");
        // With no clip at the path, play toasts audio_not_found.
        click(rec.playButton);
        assertEquals(game.getString(R.string.audio_not_found), ShadowToast.getTextOfLatestToast());

        // Resetting the toasts means the null check below covers only the clicks made after the
        // clip folder becomes null. Neither play nor record may toast or create a recorder then.
        ShadowToast.reset();
        LeggereEngGame.soundFilesAbsolutePath = null;
        click(rec.playButton);
        click(rec.recButton);
        assertNull(ShadowToast.getTextOfLatestToast());
        assertNull(ReflectionHelpers.getField(rec, "mRecorder"));
    }

    @Test
    public void tappingTheBigWordPlaysItsClipAndSteppingStopsTheOldOne() {
        // Clips for items 0 and 1 of step 3 are registered. Tapping row 0 plays the first, and
        // next must stop it before playing the second, so mFileName follows the shown word.
        registerClip(Settings.getAudioFileName(3, 0));
        registerClip(Settings.getAudioFileName(3, 1));
        open(R.id.menuStart, R.id.menuStart3, R.id.menuMe2);
        click(row(0).findViewById(R.id.MyMessage1));
        AndroidMusic first = bigWord().myMusic;
        assertTrue(first.isPlaying());
        assertEquals(Settings.getAudioFileName(3, 0), bigWord().mFileName);

        click(bigWord().nextButton);
        assertFalse(first.isPlaying());
        assertTrue(bigWord().myMusic.isPlaying());
        assertEquals(Settings.getAudioFileName(3, 1), bigWord().mFileName);
    }

    @Test
    public void noClipPlaysWithTheSoundOffNorForTheQuickWord() {
        registerClip(Settings.getAudioFileName(3, 0));
        // With sound off, tapping the big word creates no player, so myMusic stays null.
        Settings.soundEnabled = false;
        open(R.id.menuStart, R.id.menuStart3, R.id.menuMe2);
        click(row(0).findViewById(R.id.MyMessage1));
        click(bigWord().wordView);
        assertNull(bigWord().myMusic);
        bigWord().dismiss();

        Settings.soundEnabled = true;
        // A word shown directly through showWordDialog, outside a list, plays no clip even with
        // sound on.
        game.showWordDialog(new String[]{"leg"}, 0, Color.RED, 0);
        settle();
        click(bigWord().wordView);
        assertNull(bigWord().myMusic);
    }

    @Test
    public void clipNamesFollowTheStepAndTheItem() {
        // Names are the folder plus the prefix plus a step-and-item part plus .3gp. Step 1 uses
        // item + 1 and allows only items 0 and 1. Steps 3 and 10 join step and item directly: (3,
        // 9) gives 39 and (10, 9) gives 109. Steps 4, 13 and 15 put an underscore between them:
        // (4, 12) gives 4_12. Step 2, step 16 and a negative item give the empty string.
        String base = LeggereEngGame.soundFilesAbsolutePath + LeggereEngGame.filePrefix;
        assertEquals(base + "1.3gp", Settings.getAudioFileName(1, 0));
        assertEquals(base + "2.3gp", Settings.getAudioFileName(1, 1));
        assertEquals("", Settings.getAudioFileName(1, 2));
        assertEquals(base + "39.3gp", Settings.getAudioFileName(3, 9));
        assertEquals(base + "4_12.3gp", Settings.getAudioFileName(4, 12));
        assertEquals(base + "109.3gp", Settings.getAudioFileName(10, 9));
        assertEquals(base + "13_0.3gp", Settings.getAudioFileName(13, 0));
        assertEquals(base + "15_3.3gp", Settings.getAudioFileName(15, 3));
        assertEquals("", Settings.getAudioFileName(2, 0));
        assertEquals("", Settings.getAudioFileName(16, 0));
        assertEquals("", Settings.getAudioFileName(3, -1));
    }
}
