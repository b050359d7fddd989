/*
 * Runs the whole app. onCreate opens the database, loads Settings, works out the storage folders,
 * asks for the recording permission, loads the click sounds and checks for premium. Only then does
 * it add the home page. The static fields hold audio and the clip and screenshot paths that the
 * fragments read directly. Each show method fills a dialog's fields before showing it, because the
 * dialogs read those fields when they open. onPause writes Settings back, so edits made on any
 * page are saved when the app leaves the foreground.
 */
package com.pelrano.games.leggereEng;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import java.io.File;

/**
 * The app's only activity: it opens the word database, loads the settings, the click sounds and
 * the folders of the recorded clips and screenshots, and shows every page in fragment_container,
 * starting with the home page.
 */
public class LeggereEngGame extends AppCompatActivity {
    private String TAG = "LeggereEngGame";

    public enum Store { GOOGLE, AMAZON, SAMSUNG, OPERA }

    public static Store currentStore = Store.GOOGLE;
    public static final String APP_PACKAGE_NAME = "com.pelrano.games.leggereEng";
    public static final String APP_NAME = "Leggere Eng";
    public static final String APP_DEVELOPER_NAME = "DEVELOPER_NAME";
    static final String DEVELOPER_PAGE = "https://developer-site.example/";
    static final String PREMIUM = "premium";

    public static AndroidAudio audio;
    static AndroidSound clickSound;
    static AndroidSound cameraClickSound;
    // The clips are soundFilesAbsolutePath + filePrefix + number + ".3gp"; null means no storage.
    public static String soundsDir = "/LeggereEng";
    public static String filePrefix = "word_";
    public static String soundFilesAbsolutePath;
    public static String screenshotFilesAbsolutePath;
    public static boolean dontShowScreenshot;

    // Row height and text size of the home menu, which every page copies.
    public int homeRowHeight;
    public float homeTextSize;

    /**
     * The pages and dialogs are kept as fields so fragments can reach them through the activity,
     * as AlphabetFragment does with appHelpPagerFragment.
     */
    StartPageFragment startPageFragment;
    SettingsPageFragment settingsPageFragment;
    GuidePageFragment guidePageFragment;
    SharePageFragment sharePageFragment;
    OtherGamesPageFragment otherGamesPageFragment;
    SupportUsPageFragment supportUsPageFragment;
    MummyDaddyPageFragment mummyDaddyPageFragment;
    MePageFragment mePageFragment;
    AroundMePageFragment aroundMePageFragment;
    FirstBookFragment firstBookPageFragment;
    RealBookFragment realBookPageFragment;
    AlphabetFragment alphabetFragment;
    FreeWordsFragment freeWordsFragment;
    WordListFragment wordListFragment;
    TextPagerFragment appHelpPagerFragment;
    TextPagerFragment methodHelpPagerFragment;

    InAppBillingStandIn billing;
    AdStandIn ads;
    /**
     * inAppBill says whether billing is available. mIsPremium is true only when billing is
     * available and the premium item is owned, and premium hides the interstitials.
     */
    public boolean inAppBill;
    public boolean mIsPremium;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_activity);

        // The helper must exist before loadAll and loadGameSettings, which read and seed through
        // Settings.db.
        Settings.db = new LeggereEngDatabaseHelper(this);
        Settings.loadAll(this);
        Settings.loadGameSettings();

        // When external storage is not mounted, both paths become null; the field comment and
        // isExternalStorageFeatureAvailable read null as no storage.
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            // A trailing slash is added so a clip's file name can be appended directly. The
            // screenshot path gets none.
            soundFilesAbsolutePath = folder(Environment.DIRECTORY_MUSIC) + "/";
            screenshotFilesAbsolutePath = folder(Environment.DIRECTORY_PICTURES);
        } else {
            soundFilesAbsolutePath = null;
            screenshotFilesAbsolutePath = null;
        }
        // The recording permission is requested at start only when it is not already granted, with
        // request code 1.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO)
                != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.RECORD_AUDIO}, 1);
        }

        // audio must exist before the sounds load. playAudioClick checks clickSound for null, so a
        // click before this point is silent.
        audio = new AndroidAudio(this);
        clickSound = audio.newSound(R.raw.click);
        cameraClickSound = audio.newSound(R.raw.camera_click);
        dontShowScreenshot = getSharedPreferences("appsettings", MODE_PRIVATE)
                .getBoolean("dontShowScreenshot", false);

        billing = new InAppBillingStandIn();
        inAppBill = billing.isBillingAvailable();
        // The && short-circuits, so without billing the premium item is never queried.
        mIsPremium = inAppBill && billing.isPurchased(PREMIUM);
        ads = new AdStandIn();

        // Only a fresh start adds the home page. After recreation the fragment manager restores
        // the pages itself, and adding one here would stack a second home page.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fragment_container, HomePageFragment.newInstance()).commit();
        }
    }

    /**
     * The app's own folder of that type on the external storage, made if missing.
     */
    private String folder(String type) {
        // The folder sits under the app's own external files directory of that type. The result of
        // mkdirs is ignored, so the path is returned even if creation failed.
        File dir = new File(getExternalFilesDir(type), soundsDir);
        dir.mkdirs();
        return dir.getAbsolutePath();
    }

    @Override
    protected void onPause() {
        // The settings page changes only the fields of Settings: they are saved here.
        Settings.updateGameSettings();
        super.onPause();
    }

    /**
     * Static, so fragments can play the click without the activity. It stays silent while sound is
     * off or before onCreate has loaded the clip.
     */
    public static void playAudioClick() {
        if (Settings.soundEnabled && clickSound != null)
            clickSound.play(1f);
    }

    public static void playAudioCameraClick() {
        if (Settings.soundEnabled && cameraClickSound != null)
            cameraClickSound.play(1f);
    }

    public boolean isExternalStorageFeatureAvailable() {
        // The path set at startup and the current state must both agree, since storage can be
        // unmounted after onCreate.
        return screenshotFilesAbsolutePath != null
                && Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    /**
     * Shows words[index] big; index -1 starts at a random word.
     */
    public void showWordDialog(String[] words, int index, int colour, int tableNr) {
        // The fields are set before prepareWordList and show, which read them. An index of -1 is
        // handled by the dialog.
        ShowWordDialogFragment dialog = ShowWordDialogFragment.newInstance();
        dialog.words = words;
        dialog.currentWordIdx = index;
        dialog.wordColor = colour;
        dialog.tableNr = tableNr;
        dialog.prepareWordList();
        dialog.show(getSupportFragmentManager(), "ShowWordDialogFragment");
    }

    public void showRecDialog(String word, String filePath, int maxMillis) {
        RecDialogFragment.newInstance(word, filePath, maxMillis)
                .show(getSupportFragmentManager(), "RecDialogFragment");
    }

    public void showFirstBookDialog(String sentence, int page) {
        ShowFirstBookDialogFragment dialog = ShowFirstBookDialogFragment.newInstance();
        // The sentence goes into the field named page, and the page number into bookPageIdx.
        dialog.page = sentence;
        dialog.bookPageIdx = page;
        dialog.show(getSupportFragmentManager(), "ShowFirstBookDialogFragment");
    }

    /**
     * Shows the book from pageIndex (0-based); each page is the sentence of the first book's page,
     * its checked words in order.
     */
    public void showRealBookDialog(int pageIndex) {
        // There is one sentence per entry of fifthStepCheck. Pages are numbered from 1 for
        // buildSentence and stored from 0: with three checks, pages 1 to 3 fill sentences[0] to
        // sentences[2].
        String[] sentences = new String[Settings.fifthStepCheck.length];
        for (int page = 1; page <= sentences.length; page++) {
            sentences[page - 1] = FirstBookWordListFragment.buildSentence(page);
        }
        ShowRealBookDialogFragment dialog = ShowRealBookDialogFragment.newInstance();
        dialog.firstBookSentences = sentences;
        // The dialog gets the Settings array itself, not a copy, so it sees the same ticks as the
        // page list.
        dialog.checks = Settings.fifthStepCheck;
        dialog.currentPageIdx = pageIndex;
        dialog.show(getSupportFragmentManager(), "ShowRealBookDialogFragment");
    }

    public void showInterstitial() {
        if (!mIsPremium)
            ads.showInterstitial();
    }

    /**
     * Height in pixels of the banner area under the pages.
     */
    public int getAdMobFragmentViewHeight() {
        return findViewById(R.id.adView).getLayoutParams().height;
    }

    public void buyRequest() {
        // mIsPremium takes the purchase's result directly, so a failed purchase also leaves it
        // false.
        mIsPremium = billing.purchase(PREMIUM);
    }

    public void facebookPage() {
        try {
            // startActivity throws when no app handles the view intent; the catch logs it instead
            // of crashing.
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(DEVELOPER_PAGE)));
        } catch (Exception e) {
            Log.e(TAG, "no app opens " + DEVELOPER_PAGE);
        }
    }
}
