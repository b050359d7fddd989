/*
 * Drives the first book, real book, alphabet, quick word and free words pages through their menus
 * with AppTestBase's helpers. Each test checks what the views show and what lands in the Settings
 * arrays. Several tests call restart, which pauses the activity (saving Settings) and starts a new
 * one, and then assert on the reloaded arrays to prove the edits were saved. Child-lock tests set
 * Settings.childLock directly and expect the lock toast with nothing changed.
 */
package com.pelrano.games.leggereEng;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

public class BookJobsTest extends AppTestBase {

    @Test
    public void firstBookPagesAreEditedTickedShownAndRecorded() {
        // menuStart and then menuStart5 open the first book's page list, whose ten rows read "Page
        // 1" to "Page 10".
        open(R.id.menuStart, R.id.menuStart5);
        assertEquals("Page 1", rowText(0));
        assertEquals("Page 10", rowText(9));
        click(row(1).findViewById(R.id.MyMessage1));
        assertEquals("Page 2", ((TextView) game.findViewById(R.id.titleText)).getText().toString());

        // On a page with no words, the record button only shows the empty-page toast.
        click(R.id.recButton);
        assertEquals(game.getString(R.string.empty_page_msg), ShadowToast.getTextOfLatestToast());
        click(row(0).findViewById(R.id.MyMessage1));
        // The check after restart expects "a", so the trailing space typed here does not survive
        // into Settings.
        answer("NewWordDialogFragment", "a ");
        click(row(1).findViewById(R.id.rowButton1));
        answer("NewWordDialogFragment", "cat");
        click(row(2).findViewById(R.id.MyMessage1));
        answer("NewWordDialogFragment", "sat");
        // A newly entered word starts ticked; the next click unticks it, and the click at 645
        // ticks it again.
        assertEquals(R.drawable.checked, imageOf(row(1).findViewById(R.id.rowButton2)));
        click(row(1).findViewById(R.id.rowButton2));
        assertEquals(R.drawable.unchecked, imageOf(row(1).findViewById(R.id.rowButton2)));
        // Row 2 now holds "sat", and here rowButton1 opens the delete dialog; confirming it leaves
        // "" and an unticked box, as the restart checks show.
        click(row(2).findViewById(R.id.rowButton1));
        answer("DeleteWordDialogFragment", null);
        click(row(1).findViewById(R.id.rowButton2));

        // The clip for 14 and 2 is made playable, so the dialog's player can start.
        registerClip(Settings.getAudioFileName(14, 2));
        click(row(0).findViewById(R.id.MyMessage1));
        ShowFirstBookDialogFragment big = dialog("ShowFirstBookDialogFragment");
        // Only ticked words are joined, each after a space, so the deleted "sat" is missing: " a
        // cat".
        assertEquals(" a cat", big.pageView.getText().toString());
        assertTrue(big.myMusic.isPlaying());
        assertEquals(Settings.getAudioFileName(14, 2), big.mFileName);
        big.dismiss();
        settle();

        click(R.id.recButton);
        RecDialogFragment rec = dialog("RecDialogFragment");
        assertEquals(" a cat", rec.wordView.getText().toString());
        assertEquals(Settings.getAudioFileName(14, 2), rec.getArguments().getString("filePath"));
        // The page is recorded to page 2's clip path with a 4000 ms limit.
        assertEquals(4000, rec.getArguments().getInt("maxRecordingTime"));

        restart();
        assertEquals(Arrays.asList("a", "cat", ""), Arrays.asList(Settings.fourthStepPage2).subList(0, 3));
        assertTrue(Settings.fourthStepPage2Check[0] && Settings.fourthStepPage2Check[1]);
        assertFalse(Settings.fourthStepPage2Check[2]);
    }

    @Test
    public void aRecycledFirstBookRowTicksTheWordItNowShows() {
        open(R.id.menuStart, R.id.menuStart5);
        click(row(0).findViewById(R.id.MyMessage1));
        // the list hands the row of "Once" back to show "time", as it does on a scroll
        ListView list = page().getView().findViewById(R.id.list);
        // Passing row 0's view as convertView imitates list recycling, so the tick must land on
        // position 3 and leave position 0 alone.
        View time = list.getAdapter().getView(3, row(0), list);
        assertEquals("time", ((TextView) time.findViewById(R.id.MyMessage1)).getText().toString());
        click(time.findViewById(R.id.rowButton2));
        assertFalse(Settings.fourthStepPage1Check[3]);
        assertTrue(Settings.fourthStepPage1Check[0]);
    }

    @Test
    public void firstBookEditsAreBlockedByTheChildLock() {
        Settings.childLock = true;
        open(R.id.menuStart, R.id.menuStart5);
        // Opening page 1, seeded with the ticked word "Once", is not locked; only the edits are.
        click(row(0).findViewById(R.id.MyMessage1));
        for (int button : new int[]{R.id.rowButton1, R.id.rowButton2}) {
            clickChildLocked(row(0).findViewById(button));
        }
        clickChildLocked(game.findViewById(R.id.recButton));
        assertEquals("Once", Settings.fourthStepPage1[0]);
        assertTrue(Settings.fourthStepPage1Check[0]);
        assertNull(dialog("DeleteWordDialogFragment"));
    }

    @Test
    public void realBookTicksPagesAndReadsOnlyTheTickedOnes() {
        // menuStart6 opens the real book list. Page 1 starts ticked and page 3 unticked.
        open(R.id.menuStart, R.id.menuStart6);
        assertEquals("Page 1", rowText(0));
        assertEquals(R.drawable.checked, imageOf(row(0).findViewById(R.id.pageButton)));
        assertEquals(R.drawable.unchecked, imageOf(row(2).findViewById(R.id.pageButton)));

        // Page 2 has nothing to read, so the toast shows and no book dialog opens.
        click(row(1).findViewById(R.id.MyMessage1));
        assertEquals(game.getString(R.string.empty_page_msg), ShadowToast.getTextOfLatestToast());
        assertNull(dialog("ShowRealBookDialogFragment"));
        click(row(2).findViewById(R.id.pageButton));
        assertEquals(R.drawable.checked, imageOf(row(2).findViewById(R.id.pageButton)));

        registerClip(Settings.getAudioFileName(14, 1));
        click(row(0).findViewById(R.id.MyMessage1));
        ShowRealBookDialogFragment book = dialog("ShowRealBookDialogFragment");
        // The book opens on page 1's sentence, with the clip for 14 and 1.
        assertEquals(" Once upon a time", book.pageView.getText().toString());
        assertEquals(Settings.getAudioFileName(14, 1), book.mFileName);
        // Next skips the unticked page 2 and lands on index 2; the clip follows that page, 14 and
        // 3.
        click(book.nextButton);
        assertEquals(2, book.currentPageIdx);
        assertEquals(Settings.getAudioFileName(14, 3), book.mFileName);
        // At the last ticked page, next leaves the index unchanged; prev then skips page 2 back to
        // index 0.
        click(book.nextButton);
        assertEquals(2, book.currentPageIdx);
        click(book.prevButton);
        assertEquals(0, book.currentPageIdx);
        book.dismiss();

        restart();
        assertTrue(Settings.fifthStepCheck[0] && Settings.fifthStepCheck[2]);
        assertFalse(Settings.fifthStepCheck[1]);
    }

    @Test
    public void realBookTicksAreBlockedByTheChildLock() {
        Settings.childLock = true;
        open(R.id.menuStart, R.id.menuStart6);
        clickChildLocked(row(1).findViewById(R.id.pageButton));
        assertFalse(Settings.fifthStepCheck[1]);
        // Under the lock, the tick buttons show the disabled drawables.
        assertEquals(R.drawable.checked_dis, imageOf(row(0).findViewById(R.id.pageButton)));
        assertEquals(R.drawable.unchecked_dis, imageOf(row(1).findViewById(R.id.pageButton)));
    }

    @Test
    public void alphabetShowsEveryLetterAndStepsFromAToZ() {
        // menuStart7 opens the alphabet. A to Z fill positions 0 to 25, and no item exists at 26.
        open(R.id.menuStart, R.id.menuStart7);
        assertEquals("A", ((TextView) item(R.id.letters, 0).findViewById(R.id.MyMessage1)).getText().toString());
        assertEquals("Z", ((TextView) item(R.id.letters, 25).findViewById(R.id.MyMessage1)).getText().toString());
        assertNull(item(R.id.letters, 26));

        registerClip(Settings.getAudioFileName(13, 2));
        ((GridView) page().getView().findViewById(R.id.letters)).performItemClick(item(R.id.letters, 2), 2, 2);
        settle();
        ShowLetterDialogFragment letter = dialog("ShowLetterDialogFragment");
        assertEquals("C", letter.wordView.getText().toString());
        assertEquals(Settings.getAudioFileName(13, 2), letter.mFileName);
        // Three presses of prev from C give B, A and then A again, so prev stops at the first
        // letter; thirty presses of next stop at Z, index 25.
        for (int i = 0; i < 3; i++) click(letter.prevButton);
        assertEquals("A", letter.wordView.getText().toString());
        for (int i = 0; i < 30; i++) click(letter.nextButton);
        assertEquals("Z", letter.wordView.getText().toString());
        assertEquals(Settings.getAudioFileName(13, 25), letter.mFileName);
    }

    @Test
    public void theQuickWordIsShownInTheChosenColour() {
        // menuStart8 asks for a quick word and shows it big: red while Settings.colorRed is set,
        // black once it is cleared.
        open(R.id.menuStart, R.id.menuStart8);
        answer("NewWordDialogFragment", "sun");
        ShowWordDialogFragment big = dialog("ShowWordDialogFragment");
        assertEquals("sun", big.wordView.getText().toString());
        assertEquals(Color.RED, big.wordView.getCurrentTextColor());
        big.dismiss();
        settle();

        Settings.colorRed = false;
        click(R.id.menuStart8);
        answer("NewWordDialogFragment", "moon");
        big = dialog("ShowWordDialogFragment");
        assertEquals(Color.BLACK, big.wordView.getCurrentTextColor());
        big.dismiss();
        settle();

        click(R.id.menuStart8);
        // Cancel shows nothing, while an empty answer still opens the dialog with an empty word.
        cancel("NewWordDialogFragment");
        assertNull(dialog("ShowWordDialogFragment"));
        click(R.id.menuStart8);
        answer("NewWordDialogFragment", "");
        assertEquals("", ((ShowWordDialogFragment) dialog("ShowWordDialogFragment")).wordView.getText().toString());
    }

    @Test
    public void withoutBillingTheHomeMenuOffersTheQuickWord() {
        // With billing turned off before returning home, the rebuilt home page's last row becomes
        // the quick word.
        game.inAppBill = false;
        click(R.id.menuStart);
        game.getSupportFragmentManager().popBackStack();
        settle();
        TextView lastRow = game.findViewById(R.id.menuSupportUs);
        assertEquals(game.getString(R.string.menu_quickword), lastRow.getText().toString());
        click(lastRow);
        answer("NewWordDialogFragment", "sun");
        assertEquals("sun", ((ShowWordDialogFragment) dialog("ShowWordDialogFragment")).wordView.getText().toString());
    }

    @Test
    public void freeWordsAreEditedTickedRecordedAndPlayedWhenTicked() {
        open(R.id.menuStart, R.id.menuStart9);
        // The free-words list starts with ten rows, and an empty row reads "----".
        assertEquals(10, ((FreeWordsFragment) page()).listAdapter.getCount());
        assertEquals("----", rowText(0));
        click(row(0).findViewById(R.id.MyMessage1));
        answer("NewWordDialogFragment", "sun");
        click(row(1).findViewById(R.id.rowButton1));
        answer("NewWordDialogFragment", "moon");
        click(row(2).findViewById(R.id.MyMessage1));
        answer("NewWordDialogFragment", "star");
        // rowButton3 unticks "moon", so after restart only "sun" is ticked.
        click(row(1).findViewById(R.id.rowButton3));
        click(row(2).findViewById(R.id.rowButton1));
        answer("DeleteWordDialogFragment", null);
        // The title button with a confirmed dialog adds one row, from 10 to 11.
        click(R.id.titleButton);
        answer("CustomDialogFragment", null);
        assertEquals(11, ((FreeWordsFragment) page()).listAdapter.getCount());

        click(row(0).findViewById(R.id.rowButton2));
        RecDialogFragment rec = dialog("RecDialogFragment");
        // Free word 0 records to the clip path for 15 and 0.
        assertEquals(Settings.getAudioFileName(15, 0), rec.getArguments().getString("filePath"));
        rec.dismiss();
        settle();

        // Playing shows only the ticked words, and "sun" is the only one left.
        click(R.id.rightButton);
        assertEquals("sun", ((ShowWordDialogFragment) dialog("ShowWordDialogFragment")).wordView.getText().toString());

        restart();
        assertEquals(Arrays.asList("sun", "moon", ""), Arrays.asList(Settings.freeWords).subList(0, 3));
        assertEquals(11, Settings.freeWords.length);
        assertTrue(Settings.freeWordsCheck[0]);
        assertFalse(Settings.freeWordsCheck[1] || Settings.freeWordsCheck[2]);
    }

    @Test
    public void playingAnEmptyFreeWordListShowsNothingAndEditsAreChildLocked() {
        // With no words, playing opens the dialog with an empty word.
        open(R.id.menuStart, R.id.menuStart9, R.id.rightButton);
        assertEquals("", ((ShowWordDialogFragment) dialog("ShowWordDialogFragment")).wordView.getText().toString());
        ((ShowWordDialogFragment) dialog("ShowWordDialogFragment")).dismiss();
        settle();

        Settings.childLock = true;
        clickChildLocked(row(0).findViewById(R.id.MyMessage1));
        clickChildLocked(game.findViewById(R.id.titleButton));
        assertNull(dialog("NewWordDialogFragment"));
        // The locked add button leaves the list at its starting ten entries.
        assertEquals(10, Settings.freeWords.length);
    }
}
