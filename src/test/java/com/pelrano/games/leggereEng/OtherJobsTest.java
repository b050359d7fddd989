/*
 * Robolectric tests that drive the game activity through its menus to check the jobs around the
 * word lists: settings toggles and how they are kept, the click sound, the alternative font, the
 * guide pagers and info dialogs, the share and other-games intents, purchases and interstitial
 * requests, home row sizing, and screenshots. Tests navigate with click, open and back on the
 * inherited game activity, then assert on views, started intents, fragments, static Settings
 * fields or stored values. restart is used wherever a value has to survive the activity being
 * created again.
 */
package com.pelrano.games.leggereEng;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.net.Uri;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

public class OtherJobsTest extends AppTestBase {

    @Test
    public void settingsToggleFromButtonAndLabelAndAreKeptAcrossARestart() {
        // The six setting rows are clicked once each, alternating between the menu label and the
        // button, so both click targets get exercised. Afterwards row 3 shows unchecked, rows 4, 5
        // and 7 show checked, and row 6 shows the black ball.
        open(R.id.menuSettings, R.id.buttonSettings3, R.id.menuSettings4, R.id.buttonSettings5,
                R.id.menuSettings6, R.id.buttonSettings7);
        assertEquals(R.drawable.unchecked, imageOf(game.findViewById(R.id.buttonSettings3)));
        assertEquals(R.drawable.checked, imageOf(game.findViewById(R.id.buttonSettings4)));
        assertEquals(R.drawable.checked, imageOf(game.findViewById(R.id.buttonSettings5)));
        assertEquals(R.drawable.ball_black, imageOf(game.findViewById(R.id.buttonSettings6)));
        assertEquals(R.drawable.checked, imageOf(game.findViewById(R.id.buttonSettings7)));
        // A second click on row 3, this time by its label, and on row 4, by its button, flips both
        // images. A toggle therefore has to work from either target.
        open(R.id.menuSettings3, R.id.buttonSettings4);
        assertEquals(R.drawable.checked, imageOf(game.findViewById(R.id.buttonSettings3)));
        assertEquals(R.drawable.unchecked, imageOf(game.findViewById(R.id.buttonSettings4)));

        // After recreating, the static flags and the COLOR and ALTFONT database values must match
        // the final states: three flags on, with the child lock and red colour off.
        restart();
        assertTrue(Settings.soundEnabled && Settings.forceUppercase && Settings.alternativeFont);
        assertFalse(Settings.childLock || Settings.colorRed);
        assertEquals("BLACK", Settings.db.loadGameSetting("COLOR"));
        assertEquals("ON", Settings.db.loadGameSetting("ALTFONT"));
    }

    @Test
    public void soundOffSilencesTheClicks() {
        // The pool is read before the first click so the shadow tracks the same SoundPool instance
        // that plays the click.
        android.media.SoundPool pool = LeggereEngGame.clickSound.soundPool;
        click(R.id.menuStart);
        assertTrue(shadowOf(pool).wasResourcePlayed(R.raw.click));
        // Clearing the played record makes the later assertFalse judge only the click made while
        // sound is off.
        shadowOf(pool).clearPlayed();
        Settings.soundEnabled = false;
        click(R.id.menuStart3);
        assertFalse(shadowOf(pool).wasResourcePlayed(R.raw.click));
    }

    @Test
    public void theAlternativeFontReachesTheWordsShownAfterIt() {
        open(R.id.menuStart, R.id.menuStart3, R.id.menuMe2);
        assertEquals(Typeface.SANS_SERIF, ((TextView) row(0).findViewById(R.id.MyMessage1)).getTypeface());
        back();
        back();
        back();
        // menuSettings7 switches the alternative font on. The list is then reopened, because only
        // words shown after the change are expected to use the serif typeface.
        open(R.id.menuSettings, R.id.menuSettings7);
        back();
        open(R.id.menuStart, R.id.menuStart3, R.id.menuMe2);
        assertEquals(Typeface.SERIF, ((TextView) row(0).findViewById(R.id.MyMessage1)).getTypeface());
    }

    @Test
    public void theGuidesOpenFullPageAndTheInfoButtonsAsDialogs() {
        open(R.id.menuHelp, R.id.menuGuide3);
        TextPagerFragment guide = (TextPagerFragment) page();
        // The app guide has nine pages. The adapter count, the tab indicator and the title page
        // must all agree on that number.
        assertEquals(9, guide.mAdapter.getItemCount());
        assertEquals(game.getString(R.string.guide_app), ((TextView) game.findViewById(R.id.textPagerTitle)).getText().toString());
        assertEquals(9, ((com.google.android.material.tabs.TabLayout) game.findViewById(R.id.circleIndicator)).getTabCount());
        // FragmentStateAdapter tags its page fragments with "f" plus the item id, so "f0" is the
        // first page.
        TextView firstTitle = game.getSupportFragmentManager().findFragmentByTag("f0").getView().findViewById(R.id.appGuideTitle);
        assertEquals(game.getString(R.string.guide_app_page1_title), firstTitle.getText().toString());
        back();
        click(R.id.menuGuide4);
        // The second guide has seven pages, and back from it has to land on the guide list page.
        assertEquals(7, ((TextPagerFragment) page()).mAdapter.getItemCount());
        back();
        assertEquals(GuidePageFragment.class, page().getClass());
        back();

        open(R.id.menuStart, R.id.infoButton);
        // Info buttons open the guide as a dialog rather than a full page, tagged with the pager's
        // type name.
        TextPagerFragment method = dialog("TextPagerFragment_METHOD_GUIDE");
        assertEquals(TextPagerFragmentAdapter.TYPE.METHOD_GUIDE, method.type);
        method.dismiss();
        settle();
        back();
        open(R.id.menuSettings, R.id.infoButton);
        TextPagerFragment help = dialog("TextPagerFragment_APP_HELP");
        // From settings the help dialog opens already turned to page index 7, not to the first
        // page.
        assertEquals(7, help.mPager.getCurrentItem());
    }

    @Test
    public void shareOpensTheDevelopersPageAndTheChooserWithTheStoreLink() {
        // The developer page is reachable from both its label and its button, each starting an
        // ACTION_VIEW for the same URI.
        open(R.id.menuShare, R.id.menuShare3);
        Intent page = shadowOf(game).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, page.getAction());
        assertEquals(LeggereEngGame.DEVELOPER_PAGE, page.getDataString());
        click(R.id.buttonShare3);
        assertEquals(LeggereEngGame.DEVELOPER_PAGE, shadowOf(game).getNextStartedActivity().getDataString());

        // The chooser wraps a send intent whose text starts with share_message and carries the
        // store details link for this package.
        click(R.id.menuShare4);
        Intent chooser = shadowOf(game).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        String text = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(text, text.startsWith(game.getString(R.string.share_message)));
        assertTrue(text, text.contains("details?id=com.pelrano.games.leggereEng"));
    }

    @Test
    public void otherGamesOpenTheirStorePagesOrTheWebsiteWhenNoStoreIsThere() {
        click(R.id.menuOtherGames);
        // ids and packages are matched by index: each of the seven entries, alternating label and
        // button, must open the market details URI for its package string.
        int[] ids = {R.id.menuOther1, R.id.buttonOther2, R.id.menuOther3, R.id.buttonOther4,
                R.id.menuOther5, R.id.buttonOther6, R.id.menuOther7};
        int[] packages = {R.string.math_package, R.string.instr_package, R.string.animals_package,
                R.string.frog_package, R.string.trains_package, R.string.cars_package, R.string.sweeper_package};
        for (int i = 0; i < ids.length; i++) {
            click(ids[i]);
            assertEquals("market://details?id=" + game.getString(packages[i]),
                    shadowOf(game).getNextStartedActivity().getDataString());
        }
        // The eighth entry searches the market for the publisher instead of opening one app.
        click(R.id.buttonOther8);
        assertEquals("market://search?q=pub:" + LeggereEngGame.APP_DEVELOPER_NAME,
                shadowOf(game).getNextStartedActivity().getDataString());

        // checkActivities(true) makes Robolectric throw ActivityNotFoundException for intents that
        // no activity resolves. The market URI can then no longer start, and only the website
        // intent, which gets a resolver here, can. buttonOther1 must fall back to the website.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        Intent website = new Intent(Intent.ACTION_VIEW, Uri.parse("https://developer-site.example/"));
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        shadowOf(game.getPackageManager()).addResolveInfoForIntent(website, browser);
        click(R.id.buttonOther1);
        assertEquals("https://developer-site.example/", shadowOf(game).getNextStartedActivity().getDataString());
    }

    @Test
    public void buyingThroughTheUnpaidStoreKeepsTheAppUnpaidAndClosesThePage() {
        // One purchase request is counted and answered unpaid, so premium stays off and the app
        // returns to the home page.
        open(R.id.menuSupportUs, R.id.supportButton1);
        assertEquals(1, game.billing.purchaseRequests);
        assertFalse(game.mIsPremium);
        assertEquals(HomePageFragment.class, page().getClass());
        // Since the app is still not premium, leaving a step page afterwards asks for exactly one
        // interstitial.
        open(R.id.menuStart, R.id.menuStart3);
        back();
        assertEquals(1, game.ads.interstitialRequests);
    }

    @Test
    public void aPaidPurchaseShowsTheThanksPageAndNoInterstitial() {
        // After markPaidForTest, isPurchased answers true, so the following purchase reports paid.
        game.billing.markPaidForTest();
        open(R.id.menuSupportUs, R.id.supportButton1);
        assertTrue(game.mIsPremium);
        // Reopening support once paid shows support_thanks in place of the buy button.
        click(R.id.menuSupportUs);
        assertNull(game.findViewById(R.id.supportButton1));
        assertEquals(game.getString(R.string.support_thanks), ((TextView) game.findViewById(R.id.supportText1)).getText().toString());
        back();
        open(R.id.menuStart, R.id.menuStart3);
        back();
        // Premium suppresses the interstitial request when a step page is left.
        assertEquals(0, game.ads.interstitialRequests);
    }

    @Test
    public void leavingAStepPageAsksForAnInterstitialAndTheHomeRowsLeaveRoomForTheBanner() {
        // Each of the six step pages is opened and left once. That must give exactly six
        // interstitial requests, one per departure.
        int[][] steps = {{R.id.menuStart2}, {R.id.menuStart3}, {R.id.menuStart4}, {R.id.menuStart5},
                {R.id.menuStart6}, {R.id.menuStart7}};
        click(R.id.menuStart);
        for (int[] step : steps) {
            open(step);
            back();
        }
        assertEquals(steps.length, game.ads.interstitialRequests);

        int banner = game.getAdMobFragmentViewHeight();
        // The banner is 50 dp converted to pixels, with the fraction cut off by the cast.
        assertEquals((int) (50 * game.getResources().getDisplayMetrics().density), banner);
        Rect frame = new Rect();
        game.getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
        // Home rows share the visible frame minus the banner in eleven parts, truncated. For
        // example, a 1000 px frame with a 100 px banner gives 900 / 11 = 81 px.
        assertEquals((int) ((frame.height() - banner) / 11f), game.homeRowHeight);
    }

    @Test
    public void theFirstBigViewAsksAboutScreenshotsAndALongPressSavesOne() {
        open(R.id.menuStart, R.id.menuStart3, R.id.menuMe2);
        // The first tap on a word asks about screenshots. Confirming stores dontShowScreenshot as
        // true in the appsettings preferences.
        click(row(0).findViewById(R.id.MyMessage1));
        CustomAlertFragment ask = dialog("SaveScreenshotDialogFragment");
        assertNotNull(ask);
        click(ask.getView().findViewById(R.id.ok));
        assertTrue(game.getSharedPreferences("appsettings", 0).getBoolean("dontShowScreenshot", false));

        // The big-word dialog is still shown after the question closes. A long press on its word
        // writes one .jpg into the screenshot folder and toasts a message starting with
        // picture_saved.
        ShowWordDialogFragment big = dialog("ShowWordDialogFragment");
        big.wordView.performLongClick();
        File[] pictures = new File(LeggereEngGame.screenshotFilesAbsolutePath).listFiles();
        assertEquals(1, pictures.length);
        assertTrue(pictures[0].getName().endsWith(".jpg"));
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith(game.getString(R.string.picture_saved)));

        // With the saved picture removed and the child lock on, a long press must leave the folder
        // empty.
        pictures[0].delete();
        Settings.childLock = true;
        big.wordView.performLongClick();
        assertEquals(0, new File(LeggereEngGame.screenshotFilesAbsolutePath).listFiles().length);
        big.dismiss();

        // After restart the stored flag is read back into LeggereEngGame.dontShowScreenshot, so
        // tapping a word no longer asks the question.
        restart();
        assertTrue(LeggereEngGame.dontShowScreenshot);
        open(R.id.menuStart, R.id.menuStart3, R.id.menuMe2);
        click(row(0).findViewById(R.id.MyMessage1));
        assertNull(dialog("SaveScreenshotDialogFragment"));

        // title 0: an alert without a title
        CustomAlertFragment.newInstance(0, R.string.save_screenshot_msg, R.drawable.screenshot, 0)
                .show(game.getSupportFragmentManager(), "Untitled");
        settle();
        CustomAlertFragment untitled = dialog("Untitled");
        // The title view still exists, but holds the empty string.
        assertEquals("", ((TextView) untitled.getView().findViewById(R.id.title)).getText().toString());
    }
}
