/*
 * Keeps the game's word lists, ten story pages of words with on/off switches, a table of per-page
 * switches, a free-word list and named settings in one SQLite database, and fills them with
 * default rows. SQLiteOpenHelper runs onCreate when the database file is first opened, and
 * onCreate creates all 23 tables before filling each one through its own pregenerate method.
 * onUpgrade either rebuilds only the free-word table or drops and recreates everything. The
 * remaining methods are per-table accessors; each opens the database, runs one query, update or
 * insert, and closes it again, so no handle is kept between calls. Word and flag rows are keyed by
 * small integer IDs, and every array-returning load method writes each row into the array slot
 * equal to its ID.
 */
package com.pelrano.games.leggereEng;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

/**
 * A SQLiteOpenHelper subclass, so the framework decides when onCreate and onUpgrade run: on the
 * first getReadableDatabase or getWritableDatabase call, depending on whether the file exists and
 * which version it carries. The string constants are table and column names shared by the CREATE
 * statements, the seed methods and the accessors. Renaming one changes the schema only for
 * databases built afterwards, because existing tables are rebuilt only by onUpgrade.
 */
public class LeggereEngDatabaseHelper extends SQLiteOpenHelper {

        /**
         * File name handed to SQLiteOpenHelper. The database is stored under this name in the
         * app's database directory, so changing it opens a new, freshly seeded database and leaves
         * the old file where it is.
         */
        static final String dbName = "LeggereEngDB";
        /**
         * Log tag used for every warning and for the upgrade message. It holds the same text as
         * the database name, but the two constants are used independently.
         */
        static final String TAG = "LeggereEngDB";
        /**
         * Table of name/value pairs. Its primary key is the setting name itself (see onCreate), so
         * each name can appear only once.
         */
        static final String gameSettingsTable = "GAME_SETTINGS";
        /**
         * loadGameSetting and updateGameSetting write this column name and the value column name
         * as literal SQL text instead of using these constants, so a rename here must be repeated
         * in both places.
         */
        static final String settingName = "SETTING_NAME";
        static final String settingValue = "SETTING_VALUE";
        /**
         * The six word-length tables share one layout: an INTEGER PRIMARY KEY ID column and a TEXT
         * word column, each named by a pair of the constants below.
         */
        static final String secondStepThreeLettersTable = "THREE_LETTERS";
        static final String secondStepFourLettersTable = "FOUR_LETTERS";
        static final String secondStepFiveLettersTable = "FIVE_LETTERS";
        static final String secondStepSixLettersTable = "SIX_LETTERS";
        static final String secondStepSevenLettersTable = "SEVEN_LETTERS";
        static final String secondStepEightLettersTable = "EIGHT_LETTERS";
        /**
         * The update methods for these tables build their WHERE clause from literal text such as
         * THREE_LETTERS_ID=? rather than from these constants, so the two must be kept in step.
         */
        static final String threeLettersID = "THREE_LETTERS_ID";
        static final String threeLettersWord = "THREE_LETTERS_WORD";
        static final String fourLettersID = "FOUR_LETTERS_ID";
        static final String fourLettersWord = "FOUR_LETTERS_WORD";
        static final String fiveLettersID = "FIVE_LETTERS_ID";
        static final String fiveLettersWord = "FIVE_LETTERS_WORD";
        static final String sixLettersID = "SIX_LETTERS_ID";
        static final String sixLettersWord = "SIX_LETTERS_WORD";
        static final String sevenLettersID = "SEVEN_LETTERS_ID";
        static final String sevenLettersWord = "SEVEN_LETTERS_WORD";
        static final String eightLettersID = "EIGHT_LETTERS_ID";
        static final String eightLettersWord = "EIGHT_LETTERS_WORD";
        /**
         * Four more two-column word tables with the same ID-plus-word layout as the letter tables.
         * They are seeded, loaded and updated by methods that follow the same pattern.
         */
        static final String thirdStepFamilyTable = "FAMILY";
        static final String thirdStepFamilyItemsTable = "FAMILY_ITEMS";
        static final String thirdStepItemsTable = "ITEMS";
        static final String thirdStepActionsTable = "ACTIONS";
        /**
         * Each of these tables pairs an ID column with a word column. The loaders read both
         * columns and use the ID as the array index.
         */
        static final String familyID = "FAMILY_ID";
        static final String familyWord = "FAMILY_WORD";
        static final String familyItemsID = "FAMILY_ITEMS_ID";
        static final String familyItemsWord = "FAMILY_ITEMS_WORD";
        static final String itemsID = "ITEMS_ID";
        static final String itemsWord = "ITEMS_WORD";
        static final String actionsID = "ACTIONS_ID";
        static final String actionsWord = "ACTIONS_WORD";
        /**
         * Each of the ten page tables has three columns: ID, word, and a flag stored as the text
         * ON or OFF. The load methods turn the flag into a boolean, and the update methods write
         * word and flag together.
         */
        static final String fourthStepPage1Table = "PAGE1";
        static final String page1ID = "PAGE1_ID";
        static final String page1Word = "PAGE1_WORD";
        /**
         * When flags are loaded they are compared against the exact text ON, so any other stored
         * text, including a lower-case on, reads back as false.
         */
        static final String page1Flag = "PAGE1_FLAG";
        static final String fourthStepPage2Table = "PAGE2";
        static final String page2ID = "PAGE2_ID";
        static final String page2Word = "PAGE2_WORD";
        static final String page2Flag = "PAGE2_FLAG";
        static final String fourthStepPage3Table = "PAGE3";
        static final String page3ID = "PAGE3_ID";
        static final String page3Word = "PAGE3_WORD";
        static final String page3Flag = "PAGE3_FLAG";
        static final String fourthStepPage4Table = "PAGE4";
        static final String page4ID = "PAGE4_ID";
        static final String page4Word = "PAGE4_WORD";
        static final String page4Flag = "PAGE4_FLAG";
        static final String fourthStepPage5Table = "PAGE5";
        static final String page5ID = "PAGE5_ID";
        static final String page5Word = "PAGE5_WORD";
        static final String page5Flag = "PAGE5_FLAG";
        static final String fourthStepPage6Table = "PAGE6";
        static final String page6ID = "PAGE6_ID";
        static final String page6Word = "PAGE6_WORD";
        static final String page6Flag = "PAGE6_FLAG";
        static final String fourthStepPage7Table = "PAGE7";
        static final String page7ID = "PAGE7_ID";
        static final String page7Word = "PAGE7_WORD";
        static final String page7Flag = "PAGE7_FLAG";
        static final String fourthStepPage8Table = "PAGE8";
        static final String page8ID = "PAGE8_ID";
        static final String page8Word = "PAGE8_WORD";
        static final String page8Flag = "PAGE8_FLAG";
        static final String fourthStepPage9Table = "PAGE9";
        static final String page9ID = "PAGE9_ID";
        static final String page9Word = "PAGE9_WORD";
        static final String page9Flag = "PAGE9_FLAG";
        static final String fourthStepPage10Table = "PAGE10";
        static final String page10ID = "PAGE10_ID";
        static final String page10Word = "PAGE10_WORD";
        static final String page10Flag = "PAGE10_FLAG";
        /**
         * Holds only an ID and a flag, with no word column. It is seeded with ten rows, whose
         * flags loadPageCheck returns as booleans.
         */
        static final String fifthStepPageCheckTable = "PAGE_CHECK";
        static final String pageCheckID = "PAGE_CHECK_ID";
        static final String pageCheckFlag = "PAGE_CHECK_FLAG";
        /**
         * Free-word table, which the version-2 branch of onUpgrade also creates. It uses the same
         * ID, word and ON/OFF flag layout as the page tables.
         */
        static final String freeWordsTable = "FREE_WORDS";
        static final String freeWordsID = "FREE_WORDS_ID";
        static final String freeWordsWord = "FREE_WORDS_WORD";
        /**
         * Read by loadFreeWordsChecks as a boolean, with the same ON-is-true rule as the page
         * flags.
         */
        static final String freeWordsFlag = "FREE_WORDS_FLAG";

    /**
     * Seeds THREE_LETTERS with IDs 0 to 9: four words in slots 0 to 3 and empty words in slots 4
     * to 9. This gives loadThreeLetters ten rows, so it logs no short-table warning. It runs
     * inside onCreate, before any accessor can read the table.
     */
    void pregenerateThreeLetters(SQLiteDatabase db){
        // One ContentValues is reused for every row. Each put replaces the value already stored
        // under the same key, and both keys are set again before every insert, so no value carries
        // over from the previous row.
        ContentValues cv = new ContentValues();
        cv.put(threeLettersID, 0);
        cv.put(threeLettersWord, "leg");
        // The second argument is the null-column hack, which SQLiteDatabase uses only when the
        // values are empty; here they never are. insert reports a failure by returning -1 rather
        // than throwing, and the result is not checked, so a duplicate ID would leave that row
        // unseeded without any error.
        db.insert(secondStepThreeLettersTable, threeLettersID, cv);
        cv.put(threeLettersID, 1);
        cv.put(threeLettersWord, "eye");
        db.insert(secondStepThreeLettersTable, threeLettersID, cv);
        cv.put(threeLettersID, 2);
        cv.put(threeLettersWord, "arm");
        db.insert(secondStepThreeLettersTable, threeLettersID, cv);
        cv.put(threeLettersID, 3);
        cv.put(threeLettersWord, "ear");
        db.insert(secondStepThreeLettersTable, threeLettersID, cv);
        cv.put(threeLettersID, 4);
        // From here on the rows keep their IDs but hold empty words, so the table still has ten
        // rows and the array from loadThreeLetters has length 10.
        cv.put(threeLettersWord, "");
        db.insert(secondStepThreeLettersTable, threeLettersID, cv);
        cv.put(threeLettersID, 5);
        cv.put(threeLettersWord, "");
        db.insert(secondStepThreeLettersTable, threeLettersID, cv);
        cv.put(threeLettersID, 6);
        cv.put(threeLettersWord, "");
        db.insert(secondStepThreeLettersTable, threeLettersID, cv);
        cv.put(threeLettersID, 7);
        cv.put(threeLettersWord, "");
        db.insert(secondStepThreeLettersTable, threeLettersID, cv);
        cv.put(threeLettersID, 8);
        cv.put(threeLettersWord, "");
        db.insert(secondStepThreeLettersTable, threeLettersID, cv);
        cv.put(threeLettersID, 9);
        cv.put(threeLettersWord, "");
        db.insert(secondStepThreeLettersTable, threeLettersID, cv);
    }

    /**
     * Same pattern for FOUR_LETTERS: seven words in slots 0 to 6 and empty words in slots 7 to 9,
     * ten rows in all.
     */
    void pregenerateFourLetters(SQLiteDatabase db){
        ContentValues cv = new ContentValues();
        cv.put(fourLettersID, 0);
        cv.put(fourLettersWord, "hand");
        db.insert(secondStepFourLettersTable, fourLettersID, cv);
        cv.put(fourLettersID, 1);
        cv.put(fourLettersWord, "nose");
        db.insert(secondStepFourLettersTable, fourLettersID, cv);
        cv.put(fourLettersID, 2);
        cv.put(fourLettersWord, "knee");
        db.insert(secondStepFourLettersTable, fourLettersID, cv);
        cv.put(fourLettersID, 3);
        cv.put(fourLettersWord, "hair");
        db.insert(secondStepFourLettersTable, fourLettersID, cv);
        cv.put(fourLettersID, 4);
        cv.put(fourLettersWord, "foot");
        db.insert(secondStepFourLettersTable, fourLettersID, cv);
        cv.put(fourLettersID, 5);
        cv.put(fourLettersWord, "lips");
        db.insert(secondStepFourLettersTable, fourLettersID, cv);
        cv.put(fourLettersID, 6);
        cv.put(fourLettersWord, "head");
        db.insert(secondStepFourLettersTable, fourLettersID, cv);
        cv.put(fourLettersID, 7);
        cv.put(fourLettersWord, "");
        db.insert(secondStepFourLettersTable, fourLettersID, cv);
        cv.put(fourLettersID, 8);
        cv.put(fourLettersWord, "");
        db.insert(secondStepFourLettersTable, fourLettersID, cv);
        cv.put(fourLettersID, 9);
        cv.put(fourLettersWord, "");
        db.insert(secondStepFourLettersTable, fourLettersID, cv);
    }

    /**
     * FIVE_LETTERS gets five words in slots 0 to 4 and empty words in slots 5 to 9. The IDs start
     * at 0 so that loadFiveLetters can use them directly as array indexes.
     */
    void pregenerateFiveLetters(SQLiteDatabase db){
        ContentValues cv = new ContentValues();
        cv.put(fiveLettersID, 0);
        cv.put(fiveLettersWord, "mouth");
        db.insert(secondStepFiveLettersTable, fiveLettersID, cv);
        cv.put(fiveLettersID, 1);
        cv.put(fiveLettersWord, "teeth");
        db.insert(secondStepFiveLettersTable, fiveLettersID, cv);
        cv.put(fiveLettersID, 2);
        cv.put(fiveLettersWord, "elbow");
        db.insert(secondStepFiveLettersTable, fiveLettersID, cv);
        cv.put(fiveLettersID, 3);
        cv.put(fiveLettersWord, "thumb");
        db.insert(secondStepFiveLettersTable, fiveLettersID, cv);
        cv.put(fiveLettersID, 4);
        cv.put(fiveLettersWord, "tummy");
        db.insert(secondStepFiveLettersTable, fiveLettersID, cv);
        cv.put(fiveLettersID, 5);
        cv.put(fiveLettersWord, "");
        db.insert(secondStepFiveLettersTable, fiveLettersID, cv);
        cv.put(fiveLettersID, 6);
        cv.put(fiveLettersWord, "");
        db.insert(secondStepFiveLettersTable, fiveLettersID, cv);
        cv.put(fiveLettersID, 7);
        cv.put(fiveLettersWord, "");
        db.insert(secondStepFiveLettersTable, fiveLettersID, cv);
        cv.put(fiveLettersID, 8);
        cv.put(fiveLettersWord, "");
        db.insert(secondStepFiveLettersTable, fiveLettersID, cv);
        cv.put(fiveLettersID, 9);
        cv.put(fiveLettersWord, "");
        db.insert(secondStepFiveLettersTable, fiveLettersID, cv);
    }

    /**
     * SIX_LETTERS gets three words in slots 0 to 2 and seven empty rows. This keeps the count at
     * ten, so loadSixLetters does not log its short-table warning.
     */
    void pregenerateSixLetters(SQLiteDatabase db){
        ContentValues cv = new ContentValues();
        cv.put(sixLettersID, 0);
        cv.put(sixLettersWord, "tongue");
        db.insert(secondStepSixLettersTable, sixLettersID, cv);
        cv.put(sixLettersID, 1);
        cv.put(sixLettersWord, "finger");
        db.insert(secondStepSixLettersTable, sixLettersID, cv);
        cv.put(sixLettersID, 2);
        cv.put(sixLettersWord, "throat");
        db.insert(secondStepSixLettersTable, sixLettersID, cv);
        cv.put(sixLettersID, 3);
        cv.put(sixLettersWord, "");
        db.insert(secondStepSixLettersTable, sixLettersID, cv);
        cv.put(sixLettersID, 4);
        cv.put(sixLettersWord, "");
        db.insert(secondStepSixLettersTable, sixLettersID, cv);
        cv.put(sixLettersID, 5);
        cv.put(sixLettersWord, "");
        db.insert(secondStepSixLettersTable, sixLettersID, cv);
        cv.put(sixLettersID, 6);
        cv.put(sixLettersWord, "");
        db.insert(secondStepSixLettersTable, sixLettersID, cv);
        cv.put(sixLettersID, 7);
        cv.put(sixLettersWord, "");
        db.insert(secondStepSixLettersTable, sixLettersID, cv);
        cv.put(sixLettersID, 8);
        cv.put(sixLettersWord, "");
        db.insert(secondStepSixLettersTable, sixLettersID, cv);
        cv.put(sixLettersID, 9);
        cv.put(sixLettersWord, "");
        db.insert(secondStepSixLettersTable, sixLettersID, cv);
    }

    /**
     * SEVEN_LETTERS gets four words in slots 0 to 3, and slots 4 to 9 hold empty words. This keeps
     * the ten-row layout the loader expects.
     */
    void pregenerateSevenLetters(SQLiteDatabase db){
        ContentValues cv = new ContentValues();
        cv.put(sevenLettersID, 0);
        cv.put(sevenLettersWord, "fingers");
        db.insert(secondStepSevenLettersTable, sevenLettersID, cv);
        cv.put(sevenLettersID, 1);
        cv.put(sevenLettersWord, "stomach");
        db.insert(secondStepSevenLettersTable, sevenLettersID, cv);
        cv.put(sevenLettersID, 2);
        cv.put(sevenLettersWord, "eyelash");
        db.insert(secondStepSevenLettersTable, sevenLettersID, cv);
        cv.put(sevenLettersID, 3);
        cv.put(sevenLettersWord, "eyebrow");
        db.insert(secondStepSevenLettersTable, sevenLettersID, cv);
        cv.put(sevenLettersID, 4);
        cv.put(sevenLettersWord, "");
        db.insert(secondStepSevenLettersTable, sevenLettersID, cv);
        cv.put(sevenLettersID, 5);
        cv.put(sevenLettersWord, "");
        db.insert(secondStepSevenLettersTable, sevenLettersID, cv);
        cv.put(sevenLettersID, 6);
        cv.put(sevenLettersWord, "");
        db.insert(secondStepSevenLettersTable, sevenLettersID, cv);
        cv.put(sevenLettersID, 7);
        cv.put(sevenLettersWord, "");
        db.insert(secondStepSevenLettersTable, sevenLettersID, cv);
        cv.put(sevenLettersID, 8);
        cv.put(sevenLettersWord, "");
        db.insert(secondStepSevenLettersTable, sevenLettersID, cv);
        cv.put(sevenLettersID, 9);
        cv.put(sevenLettersWord, "");
        db.insert(secondStepSevenLettersTable, sevenLettersID, cv);
    }

    /**
     * EIGHT_LETTERS gets three words in slots 0 to 2 and empty words in slots 3 to 9. It is the
     * last of the six length tables that onCreate seeds.
     */
    void pregenerateEightLetters(SQLiteDatabase db){
        ContentValues cv = new ContentValues();
        cv.put(eightLettersID, 0);
        cv.put(eightLettersWord, "shoulder");
        db.insert(secondStepEightLettersTable, eightLettersID, cv);
        cv.put(eightLettersID, 1);
        cv.put(eightLettersWord, "underarm");
        db.insert(secondStepEightLettersTable, eightLettersID, cv);
        cv.put(eightLettersID, 2);
        cv.put(eightLettersWord, "forehead");
        db.insert(secondStepEightLettersTable, eightLettersID, cv);
        cv.put(eightLettersID, 3);
        cv.put(eightLettersWord, "");
        db.insert(secondStepEightLettersTable, eightLettersID, cv);
        cv.put(eightLettersID, 4);
        cv.put(eightLettersWord, "");
        db.insert(secondStepEightLettersTable, eightLettersID, cv);
        cv.put(eightLettersID, 5);
        cv.put(eightLettersWord, "");
        db.insert(secondStepEightLettersTable, eightLettersID, cv);
        cv.put(eightLettersID, 6);
        cv.put(eightLettersWord, "");
        db.insert(secondStepEightLettersTable, eightLettersID, cv);
        cv.put(eightLettersID, 7);
        cv.put(eightLettersWord, "");
        db.insert(secondStepEightLettersTable, eightLettersID, cv);
        cv.put(eightLettersID, 8);
        cv.put(eightLettersWord, "");
        db.insert(secondStepEightLettersTable, eightLettersID, cv);
        cv.put(eightLettersID, 9);
        cv.put(eightLettersWord, "");
        db.insert(secondStepEightLettersTable, eightLettersID, cv);
    }

    /**
     * FAMILY gets three names in slots 0 to 2 and empty words in slots 3 to 9. Later edits go
     * through updateFamily, which rewrites a row by its ID.
     */
    void pregenerateFamily (SQLiteDatabase db){
        ContentValues cv = new ContentValues();
        cv.put(familyID, 0);
        cv.put(familyWord, "Mila");
        db.insert(thirdStepFamilyTable, familyID, cv);
        cv.put(familyID, 1);
        cv.put(familyWord, "Ben");
        db.insert(thirdStepFamilyTable, familyID, cv);
        cv.put(familyID, 2);
        cv.put(familyWord, "Rosa");
        db.insert(thirdStepFamilyTable, familyID, cv);
        cv.put(familyID, 3);
        cv.put(familyWord, "");
        db.insert(thirdStepFamilyTable, familyID, cv);
        cv.put(familyID, 4);
        cv.put(familyWord, "");
        db.insert(thirdStepFamilyTable, familyID, cv);
        cv.put(familyID, 5);
        cv.put(familyWord, "");
        db.insert(thirdStepFamilyTable, familyID, cv);
        cv.put(familyID, 6);
        cv.put(familyWord, "");
        db.insert(thirdStepFamilyTable, familyID, cv);
        cv.put(familyID, 7);
        cv.put(familyWord, "");
        db.insert(thirdStepFamilyTable, familyID, cv);
        cv.put(familyID, 8);
        cv.put(familyWord, "");
        db.insert(thirdStepFamilyTable, familyID, cv);
        cv.put(familyID, 9);
        cv.put(familyWord, "");
        db.insert(thirdStepFamilyTable, familyID, cv);
    }

    /**
     * FAMILY_ITEMS gets five words in slots 0 to 4 and empty words in slots 5 to 9, ten rows in
     * all.
     */
    void pregenerateFamilyItems (SQLiteDatabase db){
        ContentValues cv = new ContentValues();
        cv.put(familyItemsID, 0);
        cv.put(familyItemsWord, "chair");
        db.insert(thirdStepFamilyItemsTable, familyItemsID, cv);
        cv.put(familyItemsID, 1);
        cv.put(familyItemsWord, "kettle");
        db.insert(thirdStepFamilyItemsTable, familyItemsID, cv);
        cv.put(familyItemsID, 2);
        cv.put(familyItemsWord, "bed");
        db.insert(thirdStepFamilyItemsTable, familyItemsID, cv);
        cv.put(familyItemsID, 3);
        cv.put(familyItemsWord, "floor");
        db.insert(thirdStepFamilyItemsTable, familyItemsID, cv);
        cv.put(familyItemsID, 4);
        cv.put(familyItemsWord, "door");
        db.insert(thirdStepFamilyItemsTable, familyItemsID, cv);
        cv.put(familyItemsID, 5);
        cv.put(familyItemsWord, "");
        db.insert(thirdStepFamilyItemsTable, familyItemsID, cv);
        cv.put(familyItemsID, 6);
        cv.put(familyItemsWord, "");
        db.insert(thirdStepFamilyItemsTable, familyItemsID, cv);
        cv.put(familyItemsID, 7);
        cv.put(familyItemsWord, "");
        db.insert(thirdStepFamilyItemsTable, familyItemsID, cv);
        cv.put(familyItemsID, 8);
        cv.put(familyItemsWord, "");
        db.insert(thirdStepFamilyItemsTable, familyItemsID, cv);
        cv.put(familyItemsID, 9);
        cv.put(familyItemsWord, "");
        db.insert(thirdStepFamilyItemsTable, familyItemsID, cv);
    }

    /**
     * ITEMS gets five words in slots 0 to 4 and empty words in slots 5 to 9, so loadItems returns
     * an array of length 10.
     */
    void pregenerateItems (SQLiteDatabase db){
        ContentValues cv = new ContentValues();
        cv.put(itemsID, 0);
        cv.put(itemsWord, "ball");
        db.insert(thirdStepItemsTable, itemsID, cv);
        cv.put(itemsID, 1);
        cv.put(itemsWord, "spoon");
        db.insert(thirdStepItemsTable, itemsID, cv);
        cv.put(itemsID, 2);
        cv.put(itemsWord, "teddy");
        db.insert(thirdStepItemsTable, itemsID, cv);
        cv.put(itemsID, 3);
        cv.put(itemsWord, "bike");
        db.insert(thirdStepItemsTable, itemsID, cv);
        cv.put(itemsID, 4);
        cv.put(itemsWord, "cup");
        db.insert(thirdStepItemsTable, itemsID, cv);
        cv.put(itemsID, 5);
        cv.put(itemsWord, "");
        db.insert(thirdStepItemsTable, itemsID, cv);
        cv.put(itemsID, 6);
        cv.put(itemsWord, "");
        db.insert(thirdStepItemsTable, itemsID, cv);
        cv.put(itemsID, 7);
        cv.put(itemsWord, "");
        db.insert(thirdStepItemsTable, itemsID, cv);
        cv.put(itemsID, 8);
        cv.put(itemsWord, "");
        db.insert(thirdStepItemsTable, itemsID, cv);
        cv.put(itemsID, 9);
        cv.put(itemsWord, "");
        db.insert(thirdStepItemsTable, itemsID, cv);
    }

    /**
     * ACTIONS gets three words in slots 0 to 2 and empty words in slots 3 to 9.
     */
    void pregenerateActions (SQLiteDatabase db){
        ContentValues cv = new ContentValues();
        cv.put(actionsID, 0);
        cv.put(actionsWord, "clapping");
        db.insert(thirdStepActionsTable, actionsID, cv);
        cv.put(actionsID, 1);
        cv.put(actionsWord, "jumping");
        db.insert(thirdStepActionsTable, actionsID, cv);
        cv.put(actionsID, 2);
        cv.put(actionsWord, "crawling");
        db.insert(thirdStepActionsTable, actionsID, cv);
        cv.put(actionsID, 3);
        cv.put(actionsWord, "");
        db.insert(thirdStepActionsTable, actionsID, cv);
        cv.put(actionsID, 4);
        cv.put(actionsWord, "");
        db.insert(thirdStepActionsTable, actionsID, cv);
        cv.put(actionsID, 5);
        cv.put(actionsWord, "");
        db.insert(thirdStepActionsTable, actionsID, cv);
        cv.put(actionsID, 6);
        cv.put(actionsWord, "");
        db.insert(thirdStepActionsTable, actionsID, cv);
        cv.put(actionsID, 7);
        cv.put(actionsWord, "");
        db.insert(thirdStepActionsTable, actionsID, cv);
        cv.put(actionsID, 8);
        cv.put(actionsWord, "");
        db.insert(thirdStepActionsTable, actionsID, cv);
        cv.put(actionsID, 9);
        cv.put(actionsWord, "");
        db.insert(thirdStepActionsTable, actionsID, cv);
    }

    /**
     * PAGE1 is the only page seeded with words: slots 0 to 3 hold four words flagged ON, and slots
     * 4 to 9 hold empty words flagged OFF. Loading its flags therefore gives true, true, true,
     * true followed by six false.
     */
    void pregeneratePage1 (SQLiteDatabase db){
        ContentValues cv = new ContentValues();
        cv.put(page1ID, 0);
        cv.put(page1Word, "Once");
        // The flag is written as text, not as an integer. loadPage1Flags compares it with ON, and
        // updatePage1 writes ON or OFF from a boolean.
        cv.put(page1Flag, "ON");
        db.insert(fourthStepPage1Table, page1ID, cv);
        cv.put(page1ID, 1);
        cv.put(page1Word, "upon");
        cv.put(page1Flag, "ON");
        db.insert(fourthStepPage1Table, page1ID, cv);
        cv.put(page1ID, 2);
        cv.put(page1Word, "a");
        cv.put(page1Flag, "ON");
        db.insert(fourthStepPage1Table, page1ID, cv);
        cv.put(page1ID, 3);
        cv.put(page1Word, "time");
        cv.put(page1Flag, "ON");
        db.insert(fourthStepPage1Table, page1ID, cv);
        cv.put(page1ID, 4);
        cv.put(page1Word, "");
        // Rows after the seeded words switch to OFF. The flag is set again for every row because
        // the reused ContentValues would otherwise keep the ON from the previous row.
        cv.put(page1Flag, "OFF");
        db.insert(fourthStepPage1Table, page1ID, cv);
        cv.put(page1ID, 5);
        cv.put(page1Word, "");
        cv.put(page1Flag, "OFF");
        db.insert(fourthStepPage1Table, page1ID, cv);
        cv.put(page1ID, 6);
        cv.put(page1Word, "");
        cv.put(page1Flag, "OFF");
        db.insert(fourthStepPage1Table, page1ID, cv);
        cv.put(page1ID, 7);
        cv.put(page1Word, "");
        cv.put(page1Flag, "OFF");
        db.insert(fourthStepPage1Table, page1ID, cv);
        cv.put(page1ID, 8);
        cv.put(page1Word, "");
        cv.put(page1Flag, "OFF");
        db.insert(fourthStepPage1Table, page1ID, cv);
        cv.put(page1ID, 9);
        cv.put(page1Word, "");
        cv.put(page1Flag, "OFF");
        db.insert(fourthStepPage1Table, page1ID, cv);
    }

    /**
     * Pages 2 to 10 are seeded the same way: ten rows with empty words and the flag OFF. Each of
     * these pages loads as ten false flags until an update method changes a row.
     */
    void pregeneratePage2 (SQLiteDatabase db){
        ContentValues cv = new ContentValues();
        cv.put(page2ID, 0);
        cv.put(page2Word, "");
        cv.put(page2Flag, "OFF");
        db.insert(fourthStepPage2Table, page2ID, cv);
        cv.put(page2ID, 1);
        cv.put(page2Word, "");
        cv.put(page2Flag, "OFF");
        db.insert(fourthStepPage2Table, page2ID, cv);
        cv.put(page2ID, 2);
        cv.put(page2Word, "");
        cv.put(page2Flag, "OFF");
        db.insert(fourthStepPage2Table, page2ID, cv);
        cv.put(page2ID, 3);
        cv.put(page2Word, "");
        cv.put(page2Flag, "OFF");
        db.insert(fourthStepPage2Table, page2ID, cv);
        cv.put(page2ID, 4);
        cv.put(page2Word, "");
        cv.put(page2Flag, "OFF");
        db.insert(fourthStepPage2Table, page2ID, cv);
        cv.put(page2ID, 5);
        cv.put(page2Word, "");
        cv.put(page2Flag, "OFF");
        db.insert(fourthStepPage2Table, page2ID, cv);
        cv.put(page2ID, 6);
        cv.put(page2Word, "");
        cv.put(page2Flag, "OFF");
        db.insert(fourthStepPage2Table, page2ID, cv);
        cv.put(page2ID, 7);
        cv.put(page2Word, "");
        cv.put(page2Flag, "OFF");
        db.insert(fourthStepPage2Table, page2ID, cv);
        cv.put(page2ID, 8);
        cv.put(page2Word, "");
        cv.put(page2Flag, "OFF");
        db.insert(fourthStepPage2Table, page2ID, cv);
        cv.put(page2ID, 9);
        cv.put(page2Word, "");
        cv.put(page2Flag, "OFF");
        db.insert(fourthStepPage2Table, page2ID, cv);
    }

    /**
     * Same seed as PAGE2, written to PAGE3: ten empty words, all flagged OFF.
     */
    void pregeneratePage3 (SQLiteDatabase db){
        ContentValues cv = new ContentValues();
        cv.put(page3ID, 0);
        cv.put(page3Word, "");
        cv.put(page3Flag, "OFF");
        db.insert(fourthStepPage3Table, page3ID, cv);
        cv.put(page3ID, 1);
        cv.put(page3Word, "");
        cv.put(page3Flag, "OFF");
        db.insert(fourthStepPage3Table, page3ID, cv);
        cv.put(page3ID, 2);
        cv.put(page3Word, "");
        cv.put(page3Flag, "OFF");
        db.insert(fourthStepPage3Table, page3ID, cv);
        cv.put(page3ID, 3);
        cv.put(page3Word, "");
        cv.put(page3Flag, "OFF");
        db.insert(fourthStepPage3Table, page3ID, cv);
        cv.put(page3ID, 4);
        cv.put(page3Word, "");
        cv.put(page3Flag, "OFF");
        db.insert(fourthStepPage3Table, page3ID, cv);
        cv.put(page3ID, 5);
        cv.put(page3Word, "");
        cv.put(page3Flag, "OFF");
        db.insert(fourthStepPage3Table, page3ID, cv);
        cv.put(page3ID, 6);
        cv.put(page3Word, "");
        cv.put(page3Flag, "OFF");
        db.insert(fourthStepPage3Table, page3ID, cv);
        cv.put(page3ID, 7);
        cv.put(page3Word, "");
        cv.put(page3Flag, "OFF");
        db.insert(fourthStepPage3Table, page3ID, cv);
        cv.put(page3ID, 8);
        cv.put(page3Word, "");
        cv.put(page3Flag, "OFF");
        db.insert(fourthStepPage3Table, page3ID, cv);
        cv.put(page3ID, 9);
        cv.put(page3Word, "");
        cv.put(page3Flag, "OFF");
        db.insert(fourthStepPage3Table, page3ID, cv);
    }

    /**
     * PAGE4 seed: ten empty words, all flagged OFF, with IDs 0 to 9 so the loaders can index by
     * ID.
     */
    void pregeneratePage4 (SQLiteDatabase db){
        ContentValues cv = new ContentValues();
        cv.put(page4ID, 0);
        cv.put(page4Word, "");
        cv.put(page4Flag, "OFF");
        db.insert(fourthStepPage4Table, page4ID, cv);
        cv.put(page4ID, 1);
        cv.put(page4Word, "");
        cv.put(page4Flag, "OFF");
        db.insert(fourthStepPage4Table, page4ID, cv);
        cv.put(page4ID, 2);
        cv.put(page4Word, "");
        cv.put(page4Flag, "OFF");
        db.insert(fourthStepPage4Table, page4ID, cv);
        cv.put(page4ID, 3);
        cv.put(page4Word, "");
        cv.put(page4Flag, "OFF");
        db.insert(fourthStepPage4Table, page4ID, cv);
        cv.put(page4ID, 4);
        cv.put(page4Word, "");
        cv.put(page4Flag, "OFF");
        db.insert(fourthStepPage4Table, page4ID, cv);
        cv.put(page4ID, 5);
        cv.put(page4Word, "");
        cv.put(page4Flag, "OFF");
        db.insert(fourthStepPage4Table, page4ID, cv);
        cv.put(page4ID, 6);
        cv.put(page4Word, "");
        cv.put(page4Flag, "OFF");
        db.insert(fourthStepPage4Table, page4ID, cv);
        cv.put(page4ID, 7);
        cv.put(page4Word, "");
        cv.put(page4Flag, "OFF");
        db.insert(fourthStepPage4Table, page4ID, cv);
        cv.put(page4ID, 8);
        cv.put(page4Word, "");
        cv.put(page4Flag, "OFF");
        db.insert(fourthStepPage4Table, page4ID, cv);
        cv.put(page4ID, 9);
        cv.put(page4Word, "");
        cv.put(page4Flag, "OFF");
        db.insert(fourthStepPage4Table, page4ID, cv);
    }

    /**
     * PAGE5 seed: ten empty words, all flagged OFF.
     */
    void pregeneratePage5 (SQLiteDatabase db){
        ContentValues cv = new ContentValues();
        cv.put(page5ID, 0);
        cv.put(page5Word, "");
        cv.put(page5Flag, "OFF");
        db.insert(fourthStepPage5Table, page5ID, cv);
        cv.put(page5ID, 1);
        cv.put(page5Word, "");
        cv.put(page5Flag, "OFF");
        db.insert(fourthStepPage5Table, page5ID, cv);
        cv.put(page5ID, 2);
        cv.put(page5Word, "");
        cv.put(page5Flag, "OFF");
        db.insert(fourthStepPage5Table, page5ID, cv);
        cv.put(page5ID, 3);
        cv.put(page5Word, "");
        cv.put(page5Flag, "OFF");
        db.insert(fourthStepPage5Table, page5ID, cv);
        cv.put(page5ID, 4);
        cv.put(page5Word, "");
        cv.put(page5Flag, "OFF");
        db.insert(fourthStepPage5Table, page5ID, cv);
        cv.put(page5ID, 5);
        cv.put(page5Word, "");
        cv.put(page5Flag, "OFF");
        db.insert(fourthStepPage5Table, page5ID, cv);
        cv.put(page5ID, 6);
        cv.put(page5Word, "");
        cv.put(page5Flag, "OFF");
        db.insert(fourthStepPage5Table, page5ID, cv);
        cv.put(page5ID, 7);
        cv.put(page5Word, "");
        cv.put(page5Flag, "OFF");
        db.insert(fourthStepPage5Table, page5ID, cv);
        cv.put(page5ID, 8);
        cv.put(page5Word, "");
        cv.put(page5Flag, "OFF");
        db.insert(fourthStepPage5Table, page5ID, cv);
        cv.put(page5ID, 9);
        cv.put(page5Word, "");
        cv.put(page5Flag, "OFF");
        db.insert(fourthStepPage5Table, page5ID, cv);
    }

    /**
     * PAGE6 seed: ten empty words, all flagged OFF.
     */
    void pregeneratePage6 (SQLiteDatabase db){
        ContentValues cv = new ContentValues();
        cv.put(page6ID, 0);
        cv.put(page6Word, "");
        cv.put(page6Flag, "OFF");
        db.insert(fourthStepPage6Table, page6ID, cv);
        cv.put(page6ID, 1);
        cv.put(page6Word, "");
        cv.put(page6Flag, "OFF");
        db.insert(fourthStepPage6Table, page6ID, cv);
        cv.put(page6ID, 2);
        cv.put(page6Word, "");
        cv.put(page6Flag, "OFF");
        db.insert(fourthStepPage6Table, page6ID, cv);
        cv.put(page6ID, 3);
        cv.put(page6Word, "");
        cv.put(page6Flag, "OFF");
        db.insert(fourthStepPage6Table, page6ID, cv);
        cv.put(page6ID, 4);
        cv.put(page6Word, "");
        cv.put(page6Flag, "OFF");
        db.insert(fourthStepPage6Table, page6ID, cv);
        cv.put(page6ID, 5);
        cv.put(page6Word, "");
        cv.put(page6Flag, "OFF");
        db.insert(fourthStepPage6Table, page6ID, cv);
        cv.put(page6ID, 6);
        cv.put(page6Word, "");
        cv.put(page6Flag, "OFF");
        db.insert(fourthStepPage6Table, page6ID, cv);
        cv.put(page6ID, 7);
        cv.put(page6Word, "");
        cv.put(page6Flag, "OFF");
        db.insert(fourthStepPage6Table, page6ID, cv);
        cv.put(page6ID, 8);
        cv.put(page6Word, "");
        cv.put(page6Flag, "OFF");
        db.insert(fourthStepPage6Table, page6ID, cv);
        cv.put(page6ID, 9);
        cv.put(page6Word, "");
        cv.put(page6Flag, "OFF");
        db.insert(fourthStepPage6Table, page6ID, cv);
    }

    /**
     * PAGE7 seed: ten empty words, all flagged OFF.
     */
    void pregeneratePage7 (SQLiteDatabase db){
        ContentValues cv = new ContentValues();
        cv.put(page7ID, 0);
        cv.put(page7Word, "");
        cv.put(page7Flag, "OFF");
        db.insert(fourthStepPage7Table, page7ID, cv);
        cv.put(page7ID, 1);
        cv.put(page7Word, "");
        cv.put(page7Flag, "OFF");
        db.insert(fourthStepPage7Table, page7ID, cv);
        cv.put(page7ID, 2);
        cv.put(page7Word, "");
        cv.put(page7Flag, "OFF");
        db.insert(fourthStepPage7Table, page7ID, cv);
        cv.put(page7ID, 3);
        cv.put(page7Word, "");
        cv.put(page7Flag, "OFF");
        db.insert(fourthStepPage7Table, page7ID, cv);
        cv.put(page7ID, 4);
        cv.put(page7Word, "");
        cv.put(page7Flag, "OFF");
        db.insert(fourthStepPage7Table, page7ID, cv);
        cv.put(page7ID, 5);
        cv.put(page7Word, "");
        cv.put(page7Flag, "OFF");
        db.insert(fourthStepPage7Table, page7ID, cv);
        cv.put(page7ID, 6);
        cv.put(page7Word, "");
        cv.put(page7Flag, "OFF");
        db.insert(fourthStepPage7Table, page7ID, cv);
        cv.put(page7ID, 7);
        cv.put(page7Word, "");
        cv.put(page7Flag, "OFF");
        db.insert(fourthStepPage7Table, page7ID, cv);
        cv.put(page7ID, 8);
        cv.put(page7Word, "");
        cv.put(page7Flag, "OFF");
        db.insert(fourthStepPage7Table, page7ID, cv);
        cv.put(page7ID, 9);
        cv.put(page7Word, "");
        cv.put(page7Flag, "OFF");
        db.insert(fourthStepPage7Table, page7ID, cv);
    }

    /**
     * PAGE8 seed: ten empty words, all flagged OFF.
     */
    void pregeneratePage8 (SQLiteDatabase db){
        ContentValues cv = new ContentValues();
        cv.put(page8ID, 0);
        cv.put(page8Word, "");
        cv.put(page8Flag, "OFF");
        db.insert(fourthStepPage8Table, page8ID, cv);
        cv.put(page8ID, 1);
        cv.put(page8Word, "");
        cv.put(page8Flag, "OFF");
        db.insert(fourthStepPage8Table, page8ID, cv);
        cv.put(page8ID, 2);
        cv.put(page8Word, "");
        cv.put(page8Flag, "OFF");
        db.insert(fourthStepPage8Table, page8ID, cv);
        cv.put(page8ID, 3);
        cv.put(page8Word, "");
        cv.put(page8Flag, "OFF");
        db.insert(fourthStepPage8Table, page8ID, cv);
        cv.put(page8ID, 4);
        cv.put(page8Word, "");
        cv.put(page8Flag, "OFF");
        db.insert(fourthStepPage8Table, page8ID, cv);
        cv.put(page8ID, 5);
        cv.put(page8Word, "");
        cv.put(page8Flag, "OFF");
        db.insert(fourthStepPage8Table, page8ID, cv);
        cv.put(page8ID, 6);
        cv.put(page8Word, "");
        cv.put(page8Flag, "OFF");
        db.insert(fourthStepPage8Table, page8ID, cv);
        cv.put(page8ID, 7);
        cv.put(page8Word, "");
        cv.put(page8Flag, "OFF");
        db.insert(fourthStepPage8Table, page8ID, cv);
        cv.put(page8ID, 8);
        cv.put(page8Word, "");
        cv.put(page8Flag, "OFF");
        db.insert(fourthStepPage8Table, page8ID, cv);
        cv.put(page8ID, 9);
        cv.put(page8Word, "");
        cv.put(page8Flag, "OFF");
        db.insert(fourthStepPage8Table, page8ID, cv);
    }

    /**
     * PAGE9 seed: ten empty words, all flagged OFF.
     */
    void pregeneratePage9 (SQLiteDatabase db){
        ContentValues cv = new ContentValues();
        cv.put(page9ID, 0);
        cv.put(page9Word, "");
        cv.put(page9Flag, "OFF");
        db.insert(fourthStepPage9Table, page9ID, cv);
        cv.put(page9ID, 1);
        cv.put(page9Word, "");
        cv.put(page9Flag, "OFF");
        db.insert(fourthStepPage9Table, page9ID, cv);
        cv.put(page9ID, 2);
        cv.put(page9Word, "");
        cv.put(page9Flag, "OFF");
        db.insert(fourthStepPage9Table, page9ID, cv);
        cv.put(page9ID, 3);
        cv.put(page9Word, "");
        cv.put(page9Flag, "OFF");
        db.insert(fourthStepPage9Table, page9ID, cv);
        cv.put(page9ID, 4);
        cv.put(page9Word, "");
        cv.put(page9Flag, "OFF");
        db.insert(fourthStepPage9Table, page9ID, cv);
        cv.put(page9ID, 5);
        cv.put(page9Word, "");
        cv.put(page9Flag, "OFF");
        db.insert(fourthStepPage9Table, page9ID, cv);
        cv.put(page9ID, 6);
        cv.put(page9Word, "");
        cv.put(page9Flag, "OFF");
        db.insert(fourthStepPage9Table, page9ID, cv);
        cv.put(page9ID, 7);
        cv.put(page9Word, "");
        cv.put(page9Flag, "OFF");
        db.insert(fourthStepPage9Table, page9ID, cv);
        cv.put(page9ID, 8);
        cv.put(page9Word, "");
        cv.put(page9Flag, "OFF");
        db.insert(fourthStepPage9Table, page9ID, cv);
        cv.put(page9ID, 9);
        cv.put(page9Word, "");
        cv.put(page9Flag, "OFF");
        db.insert(fourthStepPage9Table, page9ID, cv);
    }

    /**
     * PAGE10 seed, the last page table: ten empty words, all flagged OFF. After it, onCreate seeds
     * PAGE_CHECK.
     */
    void pregeneratePage10 (SQLiteDatabase db){
        ContentValues cv = new ContentValues();
        cv.put(page10ID, 0);
        cv.put(page10Word, "");
        cv.put(page10Flag, "OFF");
        db.insert(fourthStepPage10Table, page10ID, cv);
        cv.put(page10ID, 1);
        cv.put(page10Word, "");
        cv.put(page10Flag, "OFF");
        db.insert(fourthStepPage10Table, page10ID, cv);
        cv.put(page10ID, 2);
        cv.put(page10Word, "");
        cv.put(page10Flag, "OFF");
        db.insert(fourthStepPage10Table, page10ID, cv);
        cv.put(page10ID, 3);
        cv.put(page10Word, "");
        cv.put(page10Flag, "OFF");
        db.insert(fourthStepPage10Table, page10ID, cv);
        cv.put(page10ID, 4);
        cv.put(page10Word, "");
        cv.put(page10Flag, "OFF");
        db.insert(fourthStepPage10Table, page10ID, cv);
        cv.put(page10ID, 5);
        cv.put(page10Word, "");
        cv.put(page10Flag, "OFF");
        db.insert(fourthStepPage10Table, page10ID, cv);
        cv.put(page10ID, 6);
        cv.put(page10Word, "");
        cv.put(page10Flag, "OFF");
        db.insert(fourthStepPage10Table, page10ID, cv);
        cv.put(page10ID, 7);
        cv.put(page10Word, "");
        cv.put(page10Flag, "OFF");
        db.insert(fourthStepPage10Table, page10ID, cv);
        cv.put(page10ID, 8);
        cv.put(page10Word, "");
        cv.put(page10Flag, "OFF");
        db.insert(fourthStepPage10Table, page10ID, cv);
        cv.put(page10ID, 9);
        cv.put(page10Word, "");
        cv.put(page10Flag, "OFF");
        db.insert(fourthStepPage10Table, page10ID, cv);
    }

    /**
     * Seeds PAGE_CHECK with row 0 ON and rows 1 to 9 OFF, so loadPageCheck returns true followed
     * by nine false. Only the flag column is set, because the table has no word column.
     */
    void pregeneratePageCheck (SQLiteDatabase db){
        ContentValues cv = new ContentValues();
        cv.put(pageCheckID, 0);
        // Only row 0 starts ON. Rows 1 to 9 each overwrite the reused flag with OFF before their
        // insert.
        cv.put(pageCheckFlag, "ON");
        db.insert(fifthStepPageCheckTable, pageCheckID, cv);
        cv.put(pageCheckID, 1);
        cv.put(pageCheckFlag, "OFF");
        db.insert(fifthStepPageCheckTable, pageCheckID, cv);
        cv.put(pageCheckID, 2);
        cv.put(pageCheckFlag, "OFF");
        db.insert(fifthStepPageCheckTable, pageCheckID, cv);
        cv.put(pageCheckID, 3);
        cv.put(pageCheckFlag, "OFF");
        db.insert(fifthStepPageCheckTable, pageCheckID, cv);
        cv.put(pageCheckID, 4);
        cv.put(pageCheckFlag, "OFF");
        db.insert(fifthStepPageCheckTable, pageCheckID, cv);
        cv.put(pageCheckID, 5);
        cv.put(pageCheckFlag, "OFF");
        db.insert(fifthStepPageCheckTable, pageCheckID, cv);
        cv.put(pageCheckID, 6);
        cv.put(pageCheckFlag, "OFF");
        db.insert(fifthStepPageCheckTable, pageCheckID, cv);
        cv.put(pageCheckID, 7);
        cv.put(pageCheckFlag, "OFF");
        db.insert(fifthStepPageCheckTable, pageCheckID, cv);
        cv.put(pageCheckID, 8);
        cv.put(pageCheckFlag, "OFF");
        db.insert(fifthStepPageCheckTable, pageCheckID, cv);
        cv.put(pageCheckID, 9);
        cv.put(pageCheckFlag, "OFF");
        db.insert(fifthStepPageCheckTable, pageCheckID, cv);
    }

    /**
     * Seeds four settings, SOUND, COLOR, CHILDLOCK and FORCEUPPERCASE, with their starting values.
     * These are the rows loadGameSetting finds; a name that was neither seeded here nor added by
     * createGameSettings reads back as null.
     */
    void pregenerateGameSettings (SQLiteDatabase db){
        ContentValues cv = new ContentValues();
        cv.put(settingName, "SOUND");
        cv.put(settingValue, "ON");
        // The setting name is both the primary key and the null-column hack. Each name is inserted
        // only once, so no primary-key conflict arises during seeding.
        db.insert(gameSettingsTable, settingName, cv);
        cv.put(settingName, "COLOR");
        cv.put(settingValue, "RED");
        db.insert(gameSettingsTable, settingName, cv);
        cv.put(settingName, "CHILDLOCK");
        cv.put(settingValue, "OFF");
        db.insert(gameSettingsTable, settingName, cv);
        cv.put(settingName, "FORCEUPPERCASE");
        cv.put(settingValue, "OFF");
        db.insert(gameSettingsTable, settingName, cv);
    }

    /**
     * Seeds FREE_WORDS with ten rows, IDs 0 to 9, each with an empty word and the flag OFF. It is
     * called by onCreate for new databases and by the version-2 branch of onUpgrade.
     */
    void pregenerateFreeWords (SQLiteDatabase db){
        ContentValues cv = new ContentValues();
        // The word and flag are the same for every row, so they are put once, before the loop.
        // Only the ID changes, and each put of the ID replaces the previous one; for example, the
        // third pass stores ID 2 with the same empty word and OFF flag.
        cv.put(freeWordsWord, "");
        cv.put(freeWordsFlag, "OFF");
        for (int i = 0; i < 10; i++) {
            cv.put(freeWordsID, i);
            db.insert(freeWordsTable, freeWordsID, cv);
        }
    }

    /**
     * Takes any Context so the helper can locate the database file. The database is not opened
     * here; the first accessor call opens it and triggers onCreate or onUpgrade as needed.
     */
    public LeggereEngDatabaseHelper(Context context) {
        // Null selects the default cursor factory. Version 2 is the schema version: a file stamped
        // with a lower version is passed to onUpgrade with newVersion 2, and a new file goes
        // through onCreate and is then stamped 2.
        super(context, dbName, null, 2);
    }

    /**
     * Runs once, for a database file that does not exist yet, inside the transaction
     * SQLiteOpenHelper opens around it, so the tables and seed rows are committed together. It
     * creates every table first and then seeds them in a fixed order, because each pregenerate
     * call needs its table to exist already.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        // create the tables
        db.execSQL("CREATE TABLE " + secondStepThreeLettersTable+" ("+threeLettersID+" INTEGER PRIMARY KEY , "+threeLettersWord+" TEXT)");
        db.execSQL("CREATE TABLE " + secondStepFourLettersTable+" ("+fourLettersID+" INTEGER PRIMARY KEY , "+fourLettersWord+" TEXT)");
        db.execSQL("CREATE TABLE " + secondStepFiveLettersTable+" ("+fiveLettersID+" INTEGER PRIMARY KEY , "+fiveLettersWord+" TEXT)");
        db.execSQL("CREATE TABLE " + secondStepSixLettersTable+" ("+sixLettersID+" INTEGER PRIMARY KEY , "+sixLettersWord+" TEXT)");
        db.execSQL("CREATE TABLE " + secondStepSevenLettersTable+" ("+sevenLettersID+" INTEGER PRIMARY KEY , "+sevenLettersWord+" TEXT)");
        db.execSQL("CREATE TABLE " + secondStepEightLettersTable+" ("+eightLettersID+" INTEGER PRIMARY KEY , "+eightLettersWord+" TEXT)");
        db.execSQL("CREATE TABLE " + thirdStepFamilyTable+" ("+familyID+" INTEGER PRIMARY KEY , "+familyWord+" TEXT)");
        db.execSQL("CREATE TABLE " + thirdStepFamilyItemsTable+" ("+familyItemsID+" INTEGER PRIMARY KEY , "+familyItemsWord+" TEXT)");
        db.execSQL("CREATE TABLE " + thirdStepItemsTable+" ("+itemsID+" INTEGER PRIMARY KEY , "+itemsWord+" TEXT)");
        db.execSQL("CREATE TABLE " + thirdStepActionsTable+" ("+actionsID+" INTEGER PRIMARY KEY , "+actionsWord+" TEXT)");
        // The page tables add a third column, a TEXT flag, next to the ID and the word.
        db.execSQL("CREATE TABLE " + fourthStepPage1Table+" ("+page1ID+" INTEGER PRIMARY KEY , "+page1Word+" TEXT , "+page1Flag+" TEXT)");
        db.execSQL("CREATE TABLE " + fourthStepPage2Table+" ("+page2ID+" INTEGER PRIMARY KEY , "+page2Word+" TEXT , "+page2Flag+" TEXT)");
        db.execSQL("CREATE TABLE " + fourthStepPage3Table+" ("+page3ID+" INTEGER PRIMARY KEY , "+page3Word+" TEXT , "+page3Flag+" TEXT)");
        db.execSQL("CREATE TABLE " + fourthStepPage4Table+" ("+page4ID+" INTEGER PRIMARY KEY , "+page4Word+" TEXT , "+page4Flag+" TEXT)");
        db.execSQL("CREATE TABLE " + fourthStepPage5Table+" ("+page5ID+" INTEGER PRIMARY KEY , "+page5Word+" TEXT , "+page5Flag+" TEXT)");
        db.execSQL("CREATE TABLE " + fourthStepPage6Table+" ("+page6ID+" INTEGER PRIMARY KEY , "+page6Word+" TEXT , "+page6Flag+" TEXT)");
        db.execSQL("CREATE TABLE " + fourthStepPage7Table+" ("+page7ID+" INTEGER PRIMARY KEY , "+page7Word+" TEXT , "+page7Flag+" TEXT)");
        db.execSQL("CREATE TABLE " + fourthStepPage8Table+" ("+page8ID+" INTEGER PRIMARY KEY , "+page8Word+" TEXT , "+page8Flag+" TEXT)");
        db.execSQL("CREATE TABLE " + fourthStepPage9Table+" ("+page9ID+" INTEGER PRIMARY KEY , "+page9Word+" TEXT , "+page9Flag+" TEXT)");
        db.execSQL("CREATE TABLE " + fourthStepPage10Table+" ("+page10ID+" INTEGER PRIMARY KEY , "+page10Word+" TEXT , "+page10Flag+" TEXT)");
        // PAGE_CHECK has only the ID and flag columns, which matches pregeneratePageCheck, since
        // that method puts no word.
        db.execSQL("CREATE TABLE " + fifthStepPageCheckTable+" ("+pageCheckID+" INTEGER PRIMARY KEY , "+pageCheckFlag+" TEXT)");
        // GAME_SETTINGS is keyed on the TEXT name, unlike the other tables, so settings are looked
        // up by name rather than by number.
        db.execSQL("CREATE TABLE " + gameSettingsTable+" ("+settingName+" TEXT PRIMARY KEY, "+settingValue+" TEXT)");
        // FREE_WORDS uses the page-table layout. The same statement appears in onUpgrade, so a new
        // database and an upgraded one end up with the same table.
        db.execSQL("CREATE TABLE " + freeWordsTable +" ("+freeWordsID+" INTEGER PRIMARY KEY , "+freeWordsWord+" TEXT , "+freeWordsFlag+" TEXT)");

        // Pre-generate the default words
        pregenerateThreeLetters(db);
        pregenerateFourLetters(db);
        pregenerateFiveLetters(db);
        pregenerateSixLetters(db);
        pregenerateSevenLetters(db);
        pregenerateEightLetters(db);
        pregenerateFamily(db);
        pregenerateFamilyItems(db);
        pregenerateItems(db);
        pregenerateActions(db);
        pregeneratePage1(db);
        pregeneratePage2(db);
        pregeneratePage3(db);
        pregeneratePage4(db);
        pregeneratePage5(db);
        pregeneratePage6(db);
        pregeneratePage7(db);
        pregeneratePage8(db);
        pregeneratePage9(db);
        pregeneratePage10(db);
        pregeneratePageCheck(db);
        pregenerateGameSettings(db);
        // Seeding ends with the free words. At this point all 23 tables hold their default rows.
        pregenerateFreeWords(db);

    }

    /**
     * Receives the file's stored version and the constructor's version. When the target version is
     * 2, only FREE_WORDS is dropped and rebuilt with defaults, leaving the other tables and any
     * edits in them intact. For any other target, every table is dropped and onCreate rebuilds and
     * reseeds the whole database. Example: a version-1 file opened by this helper takes the first
     * path.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

        // Logged at error level, so the message appears even under error-only log filtering.
        Log.e(TAG, "Upgrading DB from " + oldVersion + " to " + newVersion);

        // The branch depends only on the target version, not on oldVersion, so any older file
        // upgraded to 2 takes this path.
        if(newVersion==2) {
            // add Free Words Table
            db.execSQL("DROP TABLE IF EXISTS " + freeWordsTable);
            // DROP TABLE IF EXISTS runs first, so this branch works whether or not the file
            // already has a FREE_WORDS table. Any free words stored in it are lost and replaced by
            // the ten default rows.
            db.execSQL("CREATE TABLE " + freeWordsTable +" ("+freeWordsID+" INTEGER PRIMARY KEY , "+freeWordsWord+" TEXT , "+freeWordsFlag+" TEXT)");
            // Pre-generate the default words
            pregenerateFreeWords(db);
        } else {
            // drop all tables
            db.execSQL("DROP TABLE IF EXISTS " + secondStepThreeLettersTable);
            // Every table is dropped, including the settings and the free words, so all stored
            // edits are lost. IF EXISTS keeps a missing table from aborting the upgrade.
            db.execSQL("DROP TABLE IF EXISTS " + secondStepFourLettersTable);
            db.execSQL("DROP TABLE IF EXISTS " + secondStepFiveLettersTable);
            db.execSQL("DROP TABLE IF EXISTS " + secondStepSixLettersTable);
            db.execSQL("DROP TABLE IF EXISTS " + secondStepSevenLettersTable);
            db.execSQL("DROP TABLE IF EXISTS " + secondStepEightLettersTable);
            db.execSQL("DROP TABLE IF EXISTS " + thirdStepFamilyTable);
            db.execSQL("DROP TABLE IF EXISTS " + thirdStepFamilyItemsTable);
            db.execSQL("DROP TABLE IF EXISTS " + thirdStepItemsTable);
            db.execSQL("DROP TABLE IF EXISTS " + thirdStepActionsTable);
            db.execSQL("DROP TABLE IF EXISTS " + fourthStepPage1Table);
            db.execSQL("DROP TABLE IF EXISTS " + fourthStepPage2Table);
            db.execSQL("DROP TABLE IF EXISTS " + fourthStepPage3Table);
            db.execSQL("DROP TABLE IF EXISTS " + fourthStepPage4Table);
            db.execSQL("DROP TABLE IF EXISTS " + fourthStepPage5Table);
            db.execSQL("DROP TABLE IF EXISTS " + fourthStepPage6Table);
            db.execSQL("DROP TABLE IF EXISTS " + fourthStepPage7Table);
            db.execSQL("DROP TABLE IF EXISTS " + fourthStepPage8Table);
            db.execSQL("DROP TABLE IF EXISTS " + fourthStepPage9Table);
            db.execSQL("DROP TABLE IF EXISTS " + fourthStepPage10Table);
            db.execSQL("DROP TABLE IF EXISTS " + fifthStepPageCheckTable);
            db.execSQL("DROP TABLE IF EXISTS " + gameSettingsTable);
            // After the last drop no table remains. onCreate's CREATE TABLE statements have no IF
            // NOT EXISTS, and they cannot collide with old tables here.
            db.execSQL("DROP TABLE IF EXISTS " + freeWordsTable);
            //recreate the database
            onCreate(db);
        }

    }

    /**
     * Returns the stored value text for one setting name, or null when no row has that name. A
     * miss is also logged as a warning.
     */
    public String loadGameSetting(String name) {
        // Opening may first create or upgrade the file, through onCreate or onUpgrade, before the
        // query runs.
        SQLiteDatabase db = this.getReadableDatabase();
        String sValue = null;
        // The name is bound through the ? placeholder, so it is passed as a value and not spliced
        // into the SQL text. The column names here are literals that match settingName and
        // settingValue.
        Cursor c = db.rawQuery("SELECT SETTING_VALUE FROM GAME_SETTINGS WHERE SETTING_NAME=?",
                               new String[] {name});
        // Zero rows is the not-found case. Because the name is the primary key, the count is 1
        // otherwise.
        if (c.getCount() == 0){
            Log.w(TAG, name+" setting not found!!!");
        } else {
            // A cursor starts before its first row, so it must be moved before reading.
            // getColumnIndexOrThrow finds SETTING_VALUE because the query selected that exact
            // column.
            c.moveToFirst();
            sValue = c.getString(c.getColumnIndexOrThrow(settingValue));
        }
        // Both branches close the cursor and the database before returning, so the next call opens
        // the database again.
        c.close();
        db.close();
        return sValue;
    }

    /**
     * Overwrites the value of an existing setting, found by name. A name with no row matches
     * nothing, so the call changes nothing and does not add the setting; createGameSettings does
     * that.
     */
    public void updateGameSetting(String name, String value) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues cv = new ContentValues();
        cv.put(settingValue, value);
        // update returns the number of changed rows, but the value is not used, so callers cannot
        // tell a match from a miss.
        db.update(gameSettingsTable, cv, "SETTING_NAME=?", new String[]{name});
        db.close();
    }

    /**
     * Adds a new name/value row. A name already present violates the primary key; insert then
     * returns -1 without throwing and the old value stays, so updateGameSetting is the way to
     * change an existing setting.
     */
    void createGameSettings(String name, String value) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues cv = new ContentValues();
        cv.put(settingName, name);
        cv.put(settingValue, value);
        db.insert(gameSettingsTable, settingName, cv);
        db.close();
    }

    /**
     * Reads THREE_LETTERS into a String array indexed by ID and returns it, or returns null when
     * the table has no rows. With the seed data the result has length 10: four words in slots 0 to
     * 3, then empty words.
     */
    public String[] loadThreeLetters() {
        SQLiteDatabase db = this.getReadableDatabase();
        // ORDER BY returns the rows in ID order. The loop places each row by its ID, however, so
        // the result does not depend on that order.
        Cursor c = db.rawQuery("SELECT " + threeLettersID + ", " + threeLettersWord + " FROM " + secondStepThreeLettersTable + " ORDER BY " + threeLettersID + " ASC", null);
        String[] wordsArray = null;
        // A table with fewer than ten rows is logged but still loaded. A table with more than ten
        // rows produces no log.
        if (c.getCount() < 10) {
            Log.w(TAG, "Three Letters Table has " + c.getCount() + " records!");
        }
        // An empty table returns null, not an empty array, so callers must check the result before
        // indexing it.
        if (c.getCount() == 0) {
            Log.w(TAG, "Three Letters Table is empty!");
        } else {
            // The array length equals the row count and slots are filled by ID, so IDs must run
            // from 0 to count minus 1 with no gaps. For example, rows with IDs 0, 1, 2 and 5 give
            // length 4, and ID 5 throws ArrayIndexOutOfBoundsException.
            wordsArray = new String[c.getCount()];
            c.moveToFirst();
            while (!c.isAfterLast()) {
                // The slot is chosen by the stored ID read with getInt, not by the cursor's
                // position.
                int index = c.getInt(c.getColumnIndexOrThrow(threeLettersID));
                // A NULL word comes back from getString as null, so the array can hold null
                // entries as well as empty words.
                wordsArray[index] = c.getString(c.getColumnIndexOrThrow(threeLettersWord));
                c.moveToNext();
            }
        }
        // The cursor is closed before the database, which releases it while its connection is
        // still open.
        c.close();
        db.close();
        return wordsArray;
    }

    /**
     * Replaces the word of the row with this ID. An ID with no row matches nothing and nothing is
     * inserted; new rows come from addThreeLetters.
     */
    public void updateThreeLetters(int id, String word) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues cv = new ContentValues();
        cv.put(threeLettersWord, word);
        // The ID is converted to a string because selectionArgs takes strings. SQLite applies the
        // INTEGER column's numeric affinity when comparing, so the argument 3 matches the row
        // whose ID is 3.
        db.update(secondStepThreeLettersTable, cv, "THREE_LETTERS_ID=?", new String[]{String.valueOf(id)});
        db.close();
    }

    /**
     * Inserts a new row with an explicit ID. An ID already in use breaks the primary key; insert
     * returns -1 without throwing and the existing word is kept. IDs must stay contiguous from 0,
     * because loadThreeLetters uses them as array indexes.
     */
    public void addThreeLetters(int id, String word) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues cv = new ContentValues();
        cv.put(threeLettersID, id);
        cv.put(threeLettersWord, word);
        db.insert(secondStepThreeLettersTable, threeLettersID, cv);
        db.close();
    }

    /**
     * Same insert for FOUR_LETTERS. A taken ID leaves the old row in place and makes insert return
     * -1. An ID that leaves a gap would fall outside the array built by loadFourLetters.
     */
    public void addFourLetters(int id, String word) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues cv = new ContentValues();
        cv.put(fourLettersID, id);
        cv.put(fourLettersWord, word);
        db.insert(secondStepFourLettersTable, fourLettersID, cv);
        db.close();
    }

    /**
     * FIVE_LETTERS version of the add, with the same rules: a duplicate ID is rejected by the
     * primary key, and IDs must stay contiguous from 0 for loadFiveLetters.
     */
    public void addFiveLetters(int id, String word) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues cv = new ContentValues();
        cv.put(fiveLettersID, id);
        cv.put(fiveLettersWord, word);
        db.insert(secondStepFiveLettersTable, fiveLettersID, cv);
        db.close();
    }

    /**
     * SIX_LETTERS version of the add. A duplicate ID returns -1 and keeps the old word; the new ID
     * must extend the run 0 to count minus 1.
     */
    public void addSixLetters(int id, String word) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues cv = new ContentValues();
        cv.put(sixLettersID, id);
        cv.put(sixLettersWord, word);
        db.insert(secondStepSixLettersTable, sixLettersID, cv);
        db.close();
    }

    /**
     * SEVEN_LETTERS version of the add, with the same duplicate and contiguity rules as the other
     * add methods.
     */
    public void addSevenLetters(int id, String word) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues cv = new ContentValues();
        cv.put(sevenLettersID, id);
        cv.put(sevenLettersWord, word);
        db.insert(secondStepSevenLettersTable, sevenLettersID, cv);
        db.close();
    }

    /**
     * EIGHT_LETTERS version of the add. For example, with the ten seeded rows, only ID 10 can be
     * added without a conflict and still be read back by loadEightLetters.
     */
    public void addEightLetters(int id, String word) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues cv = new ContentValues();
        cv.put(eightLettersID, id);
        cv.put(eightLettersWord, word);
        db.insert(secondStepEightLettersTable, eightLettersID, cv);
        db.close();
    }

    /**
     * Loads FOUR_LETTERS by ID the same way loadThreeLetters does: null when empty, a warning
     * under ten rows, and one slot per ID. The seed data gives seven words followed by three empty
     * ones.
     */
    public String[] loadFourLetters() {
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor c = db.rawQuery("SELECT " + fourLettersID + ", " + fourLettersWord + " FROM " + secondStepFourLettersTable + " ORDER BY " + fourLettersID + " ASC", null);
        String[] wordsArray = null;
        if (c.getCount() < 10) {
            Log.w(TAG, "Four Letters Table has " + c.getCount() + " records!");
        }
        if (c.getCount() == 0) {
            Log.w(TAG, "Four Letters Table is empty!");
        } else {
            wordsArray = new String[c.getCount()];
            c.moveToFirst();
            while (!c.isAfterLast()) {
                int index = c.getInt(c.getColumnIndexOrThrow(fourLettersID));
                wordsArray[index] = c.getString(c.getColumnIndexOrThrow(fourLettersWord));
                c.moveToNext();
            }
        }
        c.close();
        db.close();
        return wordsArray;
    }

    /**
     * Rewrites the FOUR_LETTERS word for one ID, matched through the literal FOUR_LETTERS_ID
     * column name. A missing ID changes no row.
     */
    public void updateFourLetters(int id, String word) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues cv = new ContentValues();
        cv.put(fourLettersWord, word);
        db.update(secondStepFourLettersTable, cv, "FOUR_LETTERS_ID=?", new String[]{String.valueOf(id)});
        db.close();
    }

    /**
     * Loads FIVE_LETTERS into an array indexed by ID, or returns null when the table is empty. The
     * seed data gives five words in slots 0 to 4 and empty words in 5 to 9.
     */
    public String[] loadFiveLetters() {
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor c = db.rawQuery("SELECT " + fiveLettersID + ", " + fiveLettersWord + " FROM " + secondStepFiveLettersTable + " ORDER BY " + fiveLettersID + " ASC", null);
        String[] wordsArray = null;
        if (c.getCount() < 10) {
            Log.w(TAG, "Five Letters Table has " + c.getCount() + " records!");
        }
        if (c.getCount() == 0) {
            Log.w(TAG, "Five Letters Table is empty!");
        } else {
            wordsArray = new String[c.getCount()];
            c.moveToFirst();
            while (!c.isAfterLast()) {
                int index = c.getInt(c.getColumnIndexOrThrow(fiveLettersID));
                wordsArray[index] = c.getString(c.getColumnIndexOrThrow(fiveLettersWord));
                c.moveToNext();
            }
        }
        c.close();
        db.close();
        return wordsArray;
    }

    /**
     * Rewrites one FIVE_LETTERS word by ID. The stored word is replaced as given, with no check on
     * its length.
     */
    public void updateFiveLetters(int id, String word) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues cv = new ContentValues();
        cv.put(fiveLettersWord, word);
        db.update(secondStepFiveLettersTable, cv, "FIVE_LETTERS_ID=?", new String[]{String.valueOf(id)});
        db.close();
    }

    /**
     * Loads SIX_LETTERS by ID, or returns null when empty. The seed data gives three words and
     * seven empty slots, and a table with fewer than ten rows logs a warning.
     */
    public String[] loadSixLetters() {
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor c = db.rawQuery("SELECT " + sixLettersID + ", " + sixLettersWord + " FROM " + secondStepSixLettersTable + " ORDER BY " + sixLettersID + " ASC", null);
        String[] wordsArray = null;
        if (c.getCount() < 10) {
            Log.w(TAG, "Six Letters Table has " + c.getCount() + " records!");
        }
        if (c.getCount() == 0) {
            Log.w(TAG, "Six Letters Table is empty!");
        } else {
            wordsArray = new String[c.getCount()];
            c.moveToFirst();
            while (!c.isAfterLast()) {
                int index = c.getInt(c.getColumnIndexOrThrow(sixLettersID));
                wordsArray[index] = c.getString(c.getColumnIndexOrThrow(sixLettersWord));
                c.moveToNext();
            }
        }
        c.close();
        db.close();
        return wordsArray;
    }

    /**
     * Rewrites one SIX_LETTERS word by ID through the literal SIX_LETTERS_ID column name. A
     * missing ID updates zero rows.
     */
    public void updateSixLetters(int id, String word) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues cv = new ContentValues();
        cv.put(sixLettersWord, word);
        db.update(secondStepSixLettersTable, cv, "SIX_LETTERS_ID=?", new String[]{String.valueOf(id)});
        db.close();
    }

    /**
     * Loads SEVEN_LETTERS by ID, or returns null when empty. The seed data gives four words in
     * slots 0 to 3.
     */
    public String[] loadSevenLetters() {
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor c = db.rawQuery("SELECT " + sevenLettersID + ", " + sevenLettersWord + " FROM " + secondStepSevenLettersTable + " ORDER BY " + sevenLettersID + " ASC", null);
        String[] wordsArray = null;
        if (c.getCount() < 10) {
            Log.w(TAG, "Seven Letters Table has " + c.getCount() + " records!");
        }
        if (c.getCount() == 0) {
            Log.w(TAG, "Seven Letters Table is empty!");
        } else {
            wordsArray = new String[c.getCount()];
            c.moveToFirst();
            while (!c.isAfterLast()) {
                int index = c.getInt(c.getColumnIndexOrThrow(sevenLettersID));
                wordsArray[index] = c.getString(c.getColumnIndexOrThrow(sevenLettersWord));
                c.moveToNext();
            }
        }
        c.close();
        db.close();
        return wordsArray;
    }

    /**
     * Rewrites one SEVEN_LETTERS word by ID. Passing null stores NULL, which loadSevenLetters then
     * returns as a null entry.
     */
    public void updateSevenLetters(int id, String word) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues cv = new ContentValues();
        cv.put(sevenLettersWord, word);
        db.update(secondStepSevenLettersTable, cv, "SEVEN_LETTERS_ID=?", new String[]{String.valueOf(id)});
        db.close();
    }

    /**
     * Loads EIGHT_LETTERS by ID, or returns null when empty. The seed data gives three words
     * followed by seven empty ones.
     */
    public String[] loadEightLetters() {
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor c = db.rawQuery("SELECT " + eightLettersID + ", " + eightLettersWord + " FROM " + secondStepEightLettersTable + " ORDER BY " + eightLettersID + " ASC", null);
        String[] wordsArray = null;
        if (c.getCount() < 10) {
            Log.w(TAG, "Eight Letters Table has " + c.getCount() + " records!");
        }
        if (c.getCount() == 0) {
            Log.w(TAG, "Eight Letters Table is empty!");
        } else {
            wordsArray = new String[c.getCount()];
            c.moveToFirst();
            while (!c.isAfterLast()) {
                int index = c.getInt(c.getColumnIndexOrThrow(eightLettersID));
                wordsArray[index] = c.getString(c.getColumnIndexOrThrow(eightLettersWord));
                c.moveToNext();
            }
        }
        c.close();
        db.close();
        return wordsArray;
    }

    /**
     * Rewrites one EIGHT_LETTERS word by ID. A missing ID changes nothing.
     */
    public void updateEightLetters(int id, String word) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues cv = new ContentValues();
        cv.put(eightLettersWord, word);
        db.update(secondStepEightLettersTable, cv, "EIGHT_LETTERS_ID=?", new String[]{String.valueOf(id)});
        db.close();
    }

    /**
     * Adds a FAMILY row with an explicit ID. A duplicate ID makes insert return -1 and leaves the
     * existing name, and IDs must stay contiguous from 0 for loadFamily.
     */
    public void addFamily(int id, String word) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues cv = new ContentValues();
        cv.put(familyID, id);
        cv.put(familyWord, word);
        db.insert(thirdStepFamilyTable, familyID, cv);
        db.close();
    }

    /**
     * Loads FAMILY names by ID, or returns null when the table is empty, and warns when it has
     * fewer than ten rows. The seed data gives three names in slots 0 to 2.
     */
    public String[] loadFamily() {
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor c = db.rawQuery("SELECT " + familyID + ", " + familyWord + " FROM " + thirdStepFamilyTable + " ORDER BY " + familyID + " ASC", null);
        String[] wordsArray = null;
        if (c.getCount() < 10) {
            Log.w(TAG, "Family Table has " + c.getCount() + " records!");
        }
        if (c.getCount() == 0) {
            Log.w(TAG, "Family Table is empty!");
        } else {
            wordsArray = new String[c.getCount()];
            c.moveToFirst();
            while (!c.isAfterLast()) {
                int index = c.getInt(c.getColumnIndexOrThrow(familyID));
                wordsArray[index] = c.getString(c.getColumnIndexOrThrow(familyWord));
                c.moveToNext();
            }
        }
        c.close();
        db.close();
        return wordsArray;
    }

    /**
     * Rewrites one FAMILY word by ID through the literal FAMILY_ID column name. A missing ID
     * changes nothing.
     */
    public void updateFamily(int id, String word) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues cv = new ContentValues();
        cv.put(familyWord, word);
        db.update(thirdStepFamilyTable, cv, "FAMILY_ID=?", new String[]{String.valueOf(id)});
        db.close();
    }

    /**
     * Adds a FAMILY_ITEMS row with an explicit ID. It follows the same duplicate and contiguity
     * rules as addFamily.
     */
    public void addFamilyItems(int id, String word) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues cv = new ContentValues();
        cv.put(familyItemsID, id);
        cv.put(familyItemsWord, word);
        db.insert(thirdStepFamilyItemsTable, familyItemsID, cv);
        db.close();
    }

    /**
     * Loads FAMILY_ITEMS by ID, or returns null when empty. The seed data gives five words in
     * slots 0 to 4 and empty words after them.
     */
    public String[] loadFamilyItems() {
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor c = db.rawQuery("SELECT " + familyItemsID + ", " + familyItemsWord + " FROM " + thirdStepFamilyItemsTable + " ORDER BY " + familyItemsID + " ASC", null);
        String[] wordsArray = null;
        if (c.getCount() < 10) {
            Log.w(TAG, "FamilyItems Table has " + c.getCount() + " records!");
        }
        if (c.getCount() == 0) {
            Log.w(TAG, "FamilyItems Table is empty!");
        } else {
            wordsArray = new String[c.getCount()];
            c.moveToFirst();
            while (!c.isAfterLast()) {
                int index = c.getInt(c.getColumnIndexOrThrow(familyItemsID));
                wordsArray[index] = c.getString(c.getColumnIndexOrThrow(familyItemsWord));
                c.moveToNext();
            }
        }
        c.close();
        db.close();
        return wordsArray;
    }

    /**
     * Rewrites one FAMILY_ITEMS word by ID. A missing ID updates zero rows and adds nothing.
     */
    public void updateFamilyItems(int id, String word) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues cv = new ContentValues();
        cv.put(familyItemsWord, word);
        db.update(thirdStepFamilyItemsTable, cv, "FAMILY_ITEMS_ID=?", new String[]{String.valueOf(id)});
        db.close();
    }

    /**
     * Adds an ITEMS row with an explicit ID. A taken ID returns -1 and keeps the old word.
     */
    public void addItems(int id, String word) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues cv = new ContentValues();
        cv.put(itemsID, id);
        cv.put(itemsWord, word);
        db.insert(thirdStepItemsTable, itemsID, cv);
        db.close();
    }

    /**
     * Loads ITEMS by ID, or returns null when empty. The seed data gives an array of length 10
     * with five words at the front.
     */
    public String[] loadItems() {
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor c = db.rawQuery("SELECT " + itemsID + ", " + itemsWord + " FROM " + thirdStepItemsTable + " ORDER BY " + itemsID + " ASC", null);
        String[] wordsArray = null;
        if (c.getCount() < 10) {
            Log.w(TAG, "Items Table has " + c.getCount() + " records!");
        }
        if (c.getCount() == 0) {
            Log.w(TAG, "Items Table is empty!");
        } else {
            wordsArray = new String[c.getCount()];
            c.moveToFirst();
            while (!c.isAfterLast()) {
                int index = c.getInt(c.getColumnIndexOrThrow(itemsID));
                wordsArray[index] = c.getString(c.getColumnIndexOrThrow(itemsWord));
                c.moveToNext();
            }
        }
        c.close();
        db.close();
        return wordsArray;
    }

    /**
     * Rewrites one ITEMS word by ID through the literal ITEMS_ID column name.
     */
    public void updateItems(int id, String word) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues cv = new ContentValues();
        cv.put(itemsWord, word);
        db.update(thirdStepItemsTable, cv, "ITEMS_ID=?", new String[]{String.valueOf(id)});
        db.close();
    }

    /**
     * Adds an ACTIONS row with an explicit ID. A taken ID returns -1, and a gap in IDs would fall
     * outside the array built by loadActions.
     */
    public void addActions(int id, String word) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues cv = new ContentValues();
        cv.put(actionsID, id);
        cv.put(actionsWord, word);
        db.insert(thirdStepActionsTable, actionsID, cv);
        db.close();
    }

    /**
     * Loads ACTIONS by ID, or returns null when empty. The seed data gives three words followed by
     * seven empty ones.
     */
    public String[] loadActions() {
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor c = db.rawQuery("SELECT " + actionsID + ", " + actionsWord + " FROM " + thirdStepActionsTable + " ORDER BY " + actionsID + " ASC", null);
        String[] wordsArray = null;
        if (c.getCount() < 10) {
            Log.w(TAG, "Actions Table has " + c.getCount() + " records!");
        }
        if (c.getCount() == 0) {
            Log.w(TAG, "Actions Table is empty!");
        } else {
            wordsArray = new String[c.getCount()];
            c.moveToFirst();
            while (!c.isAfterLast()) {
                int index = c.getInt(c.getColumnIndexOrThrow(actionsID));
                wordsArray[index] = c.getString(c.getColumnIndexOrThrow(actionsWord));
                c.moveToNext();
            }
        }
        c.close();
        db.close();
        return wordsArray;
    }

    /**
     * Rewrites one ACTIONS word by ID. A missing ID changes nothing.
     */
    public void updateActions(int id, String word) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues cv = new ContentValues();
        cv.put(actionsWord, word);
        db.update(thirdStepActionsTable, cv, "ACTIONS_ID=?", new String[]{String.valueOf(id)});
        db.close();
    }

    /**
     * Returns PAGE1's words indexed by ID, or null when the table is empty. The default data gives
     * length 10, with four words in slots 0 to 3. It pairs with loadPage1Flags, which reads the
     * other column of the same rows.
     */
    public String[] loadPage1Words() {
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor c = db.rawQuery("SELECT " + page1ID + ", " + page1Word + " FROM " + fourthStepPage1Table + " ORDER BY " + page1ID + " ASC", null);
        String[] wordsArray = null;
        // The page tables warn on any count other than ten, too many as well as too few. The
        // word-list loaders warn only below ten.
        if (c.getCount() != 10) {
            Log.w(TAG, "Page1 Table has " + c.getCount() + " records!");
        }
        if (c.getCount() == 0) {
            Log.w(TAG, "Page1 Table is empty!");
        } else {
            wordsArray = new String[c.getCount()];
            c.moveToFirst();
            while (!c.isAfterLast()) {
                int index = c.getInt(c.getColumnIndexOrThrow(page1ID));
                wordsArray[index] = c.getString(c.getColumnIndexOrThrow(page1Word));
                c.moveToNext();
            }
        }
        c.close();
        db.close();
        return wordsArray;
    }

    /**
     * Returns PAGE1's flags as booleans indexed by ID, or null when the table is empty. ON becomes
     * true and anything else false; the defaults give four true values followed by six false.
     */
    public boolean[] loadPage1Flags() {
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor c = db.rawQuery("SELECT " + page1ID + ", " + page1Flag + " FROM " + fourthStepPage1Table + " ORDER BY " + page1ID + " ASC", null);
        boolean[] flagArray = null;
        if (c.getCount() != 10) {
            Log.w(TAG, "Page1 Table has " + c.getCount() + " records!");
        }
        if (c.getCount() == 0) {
            Log.w(TAG, "Page1 Table is empty!");
        } else {
            // A new boolean array starts all false, so a row whose flag is NULL, which the check
            // below skips, reads as false.
            flagArray = new boolean[c.getCount()];
            c.moveToFirst();
            while (!c.isAfterLast()) {
                int index = c.getInt(c.getColumnIndexOrThrow(page1ID));
                // getString returns null for a NULL column, and calling equals on that would throw
                // NullPointerException; this check prevents it.
                if (c.getString(c.getColumnIndexOrThrow(page1Flag)) != null) {
                    // The comparison is exact and case-sensitive, so only the text ON gives true.
                    flagArray[index] = c.getString(c.getColumnIndexOrThrow(page1Flag)).equals("ON");
                }
                c.moveToNext();
            }
        }
        c.close();
        db.close();
        return flagArray;
    }

    /**
     * Writes word and flag for one PAGE1 row in a single update, turning the boolean flag into ON
     * or OFF text. Both columns are always rewritten, so to change only the flag the caller must
     * pass the current word back. A missing ID changes nothing.
     */
    public void updatePage1(int id, String word, boolean flag) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues cv = new ContentValues();
        cv.put(page1Word, word);
        // Only ON and OFF are written here, which matches the seed values. The loaders treat
        // everything other than ON as false.
        if (flag) {
            cv.put(page1Flag, "ON");
        } else {
            cv.put(page1Flag, "OFF");
        }
        // The row is matched through the literal PAGE1_ID column name, with the ID passed as a
        // string argument.
        db.update(fourthStepPage1Table, cv, "PAGE1_ID=?", new String[]{String.valueOf(id)});
        db.close();
    }

    /**
     * Loads PAGE2's words by ID, or returns null when empty, and warns on any count other than
     * ten. The seed data gives ten empty words.
     */
    public String[] loadPage2Words() {
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor c = db.rawQuery("SELECT " + page2ID + ", " + page2Word + " FROM " + fourthStepPage2Table + " ORDER BY " + page2ID + " ASC", null);
        String[] wordsArray = null;
        if (c.getCount() != 10) {
            Log.w(TAG, "Page2 Table has " + c.getCount() + " records!");
        }
        if (c.getCount() == 0) {
            Log.w(TAG, "Page2 Table is empty!");
        } else {
            wordsArray = new String[c.getCount()];
            c.moveToFirst();
            while (!c.isAfterLast()) {
                int index = c.getInt(c.getColumnIndexOrThrow(page2ID));
                wordsArray[index] = c.getString(c.getColumnIndexOrThrow(page2Word));
                c.moveToNext();
            }
        }
        c.close();
        db.close();
        return wordsArray;
    }

    /**
     * Loads PAGE2's flags by ID, with the same NULL guard and ON-to-true rule as loadPage1Flags.
     * The seed data gives ten false values.
     */
    public boolean[] loadPage2Flags() {
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor c = db.rawQuery("SELECT " + page2ID + ", " + page2Flag + " FROM " + fourthStepPage2Table + " ORDER BY " + page2ID + " ASC", null);
        boolean[] flagArray = null;
        if (c.getCount() != 10) {
            Log.w(TAG, "Page2 Table has " + c.getCount() + " records!");
        }
        if (c.getCount() == 0) {
            Log.w(TAG, "Page2 Table is empty!");
        } else {
            flagArray = new boolean[c.getCount()];
            c.moveToFirst();
            while (!c.isAfterLast()) {
                int index = c.getInt(c.getColumnIndexOrThrow(page2ID));
                if (c.getString(c.getColumnIndexOrThrow(page2Flag)) != null) {
                    flagArray[index] = c.getString(c.getColumnIndexOrThrow(page2Flag)).equals("ON");
                }
                c.moveToNext();
            }
        }
        c.close();
        db.close();
        return flagArray;
    }

    /**
     * Writes word and ON/OFF flag for one PAGE2 row by ID. Both columns are replaced together.
     */
    public void updatePage2(int id, String word, boolean flag) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues cv = new ContentValues();
        cv.put(page2Word, word);
        if (flag) {
            cv.put(page2Flag, "ON");
        } else {
            cv.put(page2Flag, "OFF");
        }
        db.update(fourthStepPage2Table, cv, "PAGE2_ID=?", new String[]{String.valueOf(id)});
        db.close();
    }

    /**
     * Loads PAGE3's words by ID, or returns null when empty. Array length is the row count, so IDs
     * must be 0 to count minus 1.
     */
    public String[] loadPage3Words() {
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor c = db.rawQuery("SELECT " + page3ID + ", " + page3Word + " FROM " + fourthStepPage3Table + " ORDER BY " + page3ID + " ASC", null);
        String[] wordsArray = null;
        if (c.getCount() != 10) {
            Log.w(TAG, "Page3 Table has " + c.getCount() + " records!");
        }
        if (c.getCount() == 0) {
            Log.w(TAG, "Page3 Table is empty!");
        } else {
            wordsArray = new String[c.getCount()];
            c.moveToFirst();
            while (!c.isAfterLast()) {
                int index = c.getInt(c.getColumnIndexOrThrow(page3ID));
                wordsArray[index] = c.getString(c.getColumnIndexOrThrow(page3Word));
                c.moveToNext();
            }
        }
        c.close();
        db.close();
        return wordsArray;
    }

    /**
     * Loads PAGE3's flags by ID. NULL flags stay false, and only the text ON is true.
     */
    public boolean[] loadPage3Flags() {
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor c = db.rawQuery("SELECT " + page3ID + ", " + page3Flag + " FROM " + fourthStepPage3Table + " ORDER BY " + page3ID + " ASC", null);
        boolean[] flagArray = null;
        if (c.getCount() != 10) {
            Log.w(TAG, "Page3 Table has " + c.getCount() + " records!");
        }
        if (c.getCount() == 0) {
            Log.w(TAG, "Page3 Table is empty!");
        } else {
            flagArray = new boolean[c.getCount()];
            c.moveToFirst();
            while (!c.isAfterLast()) {
                int index = c.getInt(c.getColumnIndexOrThrow(page3ID));
                if (c.getString(c.getColumnIndexOrThrow(page3Flag)) != null) {
                    flagArray[index] = c.getString(c.getColumnIndexOrThrow(page3Flag)).equals("ON");
                }
                c.moveToNext();
            }
        }
        c.close();
        db.close();
        return flagArray;
    }

    /**
     * Writes word and flag for one PAGE3 row, matched through the literal PAGE3_ID column name.
     */
    public void updatePage3(int id, String word, boolean flag) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues cv = new ContentValues();
        cv.put(page3Word, word);
        if (flag) {
            cv.put(page3Flag, "ON");
        } else {
            cv.put(page3Flag, "OFF");
        }
        db.update(fourthStepPage3Table, cv, "PAGE3_ID=?", new String[]{String.valueOf(id)});
        db.close();
    }

    /**
     * Loads PAGE4's words by ID, or returns null when empty, and warns unless there are exactly
     * ten rows.
     */
    public String[] loadPage4Words() {
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor c = db.rawQuery("SELECT " + page4ID + ", " + page4Word + " FROM " + fourthStepPage4Table + " ORDER BY " + page4ID + " ASC", null);
        String[] wordsArray = null;
        if (c.getCount() != 10) {
            Log.w(TAG, "Page4 Table has " + c.getCount() + " records!");
        }
        if (c.getCount() == 0) {
            Log.w(TAG, "Page4 Table is empty!");
        } else {
            wordsArray = new String[c.getCount()];
            c.moveToFirst();
            while (!c.isAfterLast()) {
                int index = c.getInt(c.getColumnIndexOrThrow(page4ID));
                wordsArray[index] = c.getString(c.getColumnIndexOrThrow(page4Word));
                c.moveToNext();
            }
        }
        c.close();
        db.close();
        return wordsArray;
    }

    /**
     * Loads PAGE4's flags by ID. The defaults give ten false values until updatePage4 sets a row
     * ON.
     */
    public boolean[] loadPage4Flags() {
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor c = db.rawQuery("SELECT " + page4ID + ", " + page4Flag + " FROM " + fourthStepPage4Table + " ORDER BY " + page4ID + " ASC", null);
        boolean[] flagArray = null;
        if (c.getCount() != 10) {
            Log.w(TAG, "Page4 Table has " + c.getCount() + " records!");
        }
        if (c.getCount() == 0) {
            Log.w(TAG, "Page4 Table is empty!");
        } else {
            flagArray = new boolean[c.getCount()];
            c.moveToFirst();
            while (!c.isAfterLast()) {
                int index = c.getInt(c.getColumnIndexOrThrow(page4ID));
                if (c.getString(c.getColumnIndexOrThrow(page4Flag)) != null) {
                    flagArray[index] = c.getString(c.getColumnIndexOrThrow(page4Flag)).equals("ON");
                }
                c.moveToNext();
            }
        }
        c.close();
        db.close();
        return flagArray;
    }

    /**
     * Writes word and ON/OFF flag for one PAGE4 row. A missing ID updates zero rows.
     */
    public void updatePage4(int id, String word, boolean flag) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues cv = new ContentValues();
        cv.put(page4Word, word);
        if (flag) {
            cv.put(page4Flag, "ON");
        } else {
            cv.put(page4Flag, "OFF");
        }
        db.update(fourthStepPage4Table, cv, "PAGE4_ID=?", new String[]{String.valueOf(id)});
        db.close();
    }

    /**
     * Loads PAGE5's words by ID, or returns null when empty. With the seed data every entry is an
     * empty word.
     */
    public String[] loadPage5Words() {
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor c = db.rawQuery("SELECT " + page5ID + ", " + page5Word + " FROM " + fourthStepPage5Table + " ORDER BY " + page5ID + " ASC", null);
        String[] wordsArray = null;
        if (c.getCount() != 10) {
            Log.w(TAG, "Page5 Table has " + c.getCount() + " records!");
        }
        if (c.getCount() == 0) {
            Log.w(TAG, "Page5 Table is empty!");
        } else {
            wordsArray = new String[c.getCount()];
            c.moveToFirst();
            while (!c.isAfterLast()) {
                int index = c.getInt(c.getColumnIndexOrThrow(page5ID));
                wordsArray[index] = c.getString(c.getColumnIndexOrThrow(page5Word));
                c.moveToNext();
            }
        }
        c.close();
        db.close();
        return wordsArray;
    }

    /**
     * Loads PAGE5's flags by ID, using the NULL guard and the exact ON comparison.
     */
    public boolean[] loadPage5Flags() {
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor c = db.rawQuery("SELECT " + page5ID + ", " + page5Flag + " FROM " + fourthStepPage5Table + " ORDER BY " + page5ID + " ASC", null);
        boolean[] flagArray = null;
        if (c.getCount() != 10) {
            Log.w(TAG, "Page5 Table has " + c.getCount() + " records!");
        }
        if (c.getCount() == 0) {
            Log.w(TAG, "Page5 Table is empty!");
        } else {
            flagArray = new boolean[c.getCount()];
            c.moveToFirst();
            while (!c.isAfterLast()) {
                int index = c.getInt(c.getColumnIndexOrThrow(page5ID));
                if (c.getString(c.getColumnIndexOrThrow(page5Flag)) != null) {
                    flagArray[index] = c.getString(c.getColumnIndexOrThrow(page5Flag)).equals("ON");
                }
                c.moveToNext();
            }
        }
        c.close();
        db.close();
        return flagArray;
    }

    /**
     * Writes word and flag for one PAGE5 row by ID. The flag boolean is stored as ON or OFF.
     */
    public void updatePage5(int id, String word, boolean flag) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues cv = new ContentValues();
        cv.put(page5Word, word);
        if (flag) {
            cv.put(page5Flag, "ON");
        } else {
            cv.put(page5Flag, "OFF");
        }
        db.update(fourthStepPage5Table, cv, "PAGE5_ID=?", new String[]{String.valueOf(id)});
        db.close();
    }

    /**
     * Loads PAGE6's words by ID, or returns null when empty, and warns on any count other than
     * ten.
     */
    public String[] loadPage6Words() {
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor c = db.rawQuery("SELECT " + page6ID + ", " + page6Word + " FROM " + fourthStepPage6Table + " ORDER BY " + page6ID + " ASC", null);
        String[] wordsArray = null;
        if (c.getCount() != 10) {
            Log.w(TAG, "Page6 Table has " + c.getCount() + " records!");
        }
        if (c.getCount() == 0) {
            Log.w(TAG, "Page6 Table is empty!");
        } else {
            wordsArray = new String[c.getCount()];
            c.moveToFirst();
            while (!c.isAfterLast()) {
                int index = c.getInt(c.getColumnIndexOrThrow(page6ID));
                wordsArray[index] = c.getString(c.getColumnIndexOrThrow(page6Word));
                c.moveToNext();
            }
        }
        c.close();
        db.close();
        return wordsArray;
    }

    /**
     * Loads PAGE6's flags by ID. Anything other than ON, including NULL, leaves the slot false.
     */
    public boolean[] loadPage6Flags() {
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor c = db.rawQuery("SELECT " + page6ID + ", " + page6Flag + " FROM " + fourthStepPage6Table + " ORDER BY " + page6ID + " ASC", null);
        boolean[] flagArray = null;
        if (c.getCount() != 10) {
            Log.w(TAG, "Page6 Table has " + c.getCount() + " records!");
        }
        if (c.getCount() == 0) {
            Log.w(TAG, "Page6 Table is empty!");
        } else {
            flagArray = new boolean[c.getCount()];
            c.moveToFirst();
            while (!c.isAfterLast()) {
                int index = c.getInt(c.getColumnIndexOrThrow(page6ID));
                if (c.getString(c.getColumnIndexOrThrow(page6Flag)) != null) {
                    flagArray[index] = c.getString(c.getColumnIndexOrThrow(page6Flag)).equals("ON");
                }
                c.moveToNext();
            }
        }
        c.close();
        db.close();
        return flagArray;
    }

    /**
     * Writes word and flag for one PAGE6 row, matched through the literal PAGE6_ID column name.
     */
    public void updatePage6(int id, String word, boolean flag) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues cv = new ContentValues();
        cv.put(page6Word, word);
        if (flag) {
            cv.put(page6Flag, "ON");
        } else {
            cv.put(page6Flag, "OFF");
        }
        db.update(fourthStepPage6Table, cv, "PAGE6_ID=?", new String[]{String.valueOf(id)});
        db.close();
    }

    /**
     * Loads PAGE7's words by ID, or returns null when empty. Each slot takes the row with the same
     * ID.
     */
    public String[] loadPage7Words() {
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor c = db.rawQuery("SELECT " + page7ID + ", " + page7Word + " FROM " + fourthStepPage7Table + " ORDER BY " + page7ID + " ASC", null);
        String[] wordsArray = null;
        if (c.getCount() != 10) {
            Log.w(TAG, "Page7 Table has " + c.getCount() + " records!");
        }
        if (c.getCount() == 0) {
            Log.w(TAG, "Page7 Table is empty!");
        } else {
            wordsArray = new String[c.getCount()];
            c.moveToFirst();
            while (!c.isAfterLast()) {
                int index = c.getInt(c.getColumnIndexOrThrow(page7ID));
                wordsArray[index] = c.getString(c.getColumnIndexOrThrow(page7Word));
                c.moveToNext();
            }
        }
        c.close();
        db.close();
        return wordsArray;
    }

    /**
     * Loads PAGE7's flags by ID. The defaults give ten false values.
     */
    public boolean[] loadPage7Flags() {
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor c = db.rawQuery("SELECT " + page7ID + ", " + page7Flag + " FROM " + fourthStepPage7Table + " ORDER BY " + page7ID + " ASC", null);
        boolean[] flagArray = null;
        if (c.getCount() != 10) {
            Log.w(TAG, "Page7 Table has " + c.getCount() + " records!");
        }
        if (c.getCount() == 0) {
            Log.w(TAG, "Page7 Table is empty!");
        } else {
            flagArray = new boolean[c.getCount()];
            c.moveToFirst();
            while (!c.isAfterLast()) {
                int index = c.getInt(c.getColumnIndexOrThrow(page7ID));
                if (c.getString(c.getColumnIndexOrThrow(page7Flag)) != null) {
                    flagArray[index] = c.getString(c.getColumnIndexOrThrow(page7Flag)).equals("ON");
                }
                c.moveToNext();
            }
        }
        c.close();
        db.close();
        return flagArray;
    }

    /**
     * Writes word and ON/OFF flag for one PAGE7 row by ID. A missing ID changes nothing.
     */
    public void updatePage7(int id, String word, boolean flag) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues cv = new ContentValues();
        cv.put(page7Word, word);
        if (flag) {
            cv.put(page7Flag, "ON");
        } else {
            cv.put(page7Flag, "OFF");
        }
        db.update(fourthStepPage7Table, cv, "PAGE7_ID=?", new String[]{String.valueOf(id)});
        db.close();
    }

    /**
     * Loads PAGE8's words by ID, or returns null when empty, and warns unless there are exactly
     * ten rows.
     */
    public String[] loadPage8Words() {
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor c = db.rawQuery("SELECT " + page8ID + ", " + page8Word + " FROM " + fourthStepPage8Table + " ORDER BY " + page8ID + " ASC", null);
        String[] wordsArray = null;
        if (c.getCount() != 10) {
            Log.w(TAG, "Page8 Table has " + c.getCount() + " records!");
        }
        if (c.getCount() == 0) {
            Log.w(TAG, "Page8 Table is empty!");
        } else {
            wordsArray = new String[c.getCount()];
            c.moveToFirst();
            while (!c.isAfterLast()) {
                int index = c.getInt(c.getColumnIndexOrThrow(page8ID));
                wordsArray[index] = c.getString(c.getColumnIndexOrThrow(page8Word));
                c.moveToNext();
            }
        }
        c.close();
        db.close();
        return wordsArray;
    }

    /**
     * Loads PAGE8's flags by ID, with the same NULL guard and ON-to-true rule as the other page
     * flag loaders.
     */
    public boolean[] loadPage8Flags() {
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor c = db.rawQuery("SELECT " + page8ID + ", " + page8Flag + " FROM " + fourthStepPage8Table + " ORDER BY " + page8ID + " ASC", null);
        boolean[] flagArray = null;
        if (c.getCount() != 10) {
            Log.w(TAG, "Page8 Table has " + c.getCount() + " records!");
        }
        if (c.getCount() == 0) {
            Log.w(TAG, "Page8 Table is empty!");
        } else {
            flagArray = new boolean[c.getCount()];
            c.moveToFirst();
            while (!c.isAfterLast()) {
                int index = c.getInt(c.getColumnIndexOrThrow(page8ID));
                if (c.getString(c.getColumnIndexOrThrow(page8Flag)) != null) {
                    flagArray[index] = c.getString(c.getColumnIndexOrThrow(page8Flag)).equals("ON");
                }
                c.moveToNext();
            }
        }
        c.close();
        db.close();
        return flagArray;
    }

    /**
     * Writes word and flag for one PAGE8 row. Both columns are replaced in one update.
     */
    public void updatePage8(int id, String word, boolean flag) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues cv = new ContentValues();
        cv.put(page8Word, word);
        if (flag) {
            cv.put(page8Flag, "ON");
        } else {
            cv.put(page8Flag, "OFF");
        }
        db.update(fourthStepPage8Table, cv, "PAGE8_ID=?", new String[]{String.valueOf(id)});
        db.close();
    }

    /**
     * Loads PAGE9's words by ID, or returns null when empty. IDs must run 0 to count minus 1 to
     * fit the array.
     */
    public String[] loadPage9Words() {
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor c = db.rawQuery("SELECT " + page9ID + ", " + page9Word + " FROM " + fourthStepPage9Table + " ORDER BY " + page9ID + " ASC", null);
        String[] wordsArray = null;
        if (c.getCount() != 10) {
            Log.w(TAG, "Page9 Table has " + c.getCount() + " records!");
        }
        if (c.getCount() == 0) {
            Log.w(TAG, "Page9 Table is empty!");
        } else {
            wordsArray = new String[c.getCount()];
            c.moveToFirst();
            while (!c.isAfterLast()) {
                int index = c.getInt(c.getColumnIndexOrThrow(page9ID));
                wordsArray[index] = c.getString(c.getColumnIndexOrThrow(page9Word));
                c.moveToNext();
            }
        }
        c.close();
        db.close();
        return wordsArray;
    }

    /**
     * Loads PAGE9's flags by ID. Only the exact text ON yields true.
     */
    public boolean[] loadPage9Flags() {
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor c = db.rawQuery("SELECT " + page9ID + ", " + page9Flag + " FROM " + fourthStepPage9Table + " ORDER BY " + page9ID + " ASC", null);
        boolean[] flagArray = null;
        if (c.getCount() != 10) {
            Log.w(TAG, "Page9 Table has " + c.getCount() + " records!");
        }
        if (c.getCount() == 0) {
            Log.w(TAG, "Page9 Table is empty!");
        } else {
            flagArray = new boolean[c.getCount()];
            c.moveToFirst();
            while (!c.isAfterLast()) {
                int index = c.getInt(c.getColumnIndexOrThrow(page9ID));
                if (c.getString(c.getColumnIndexOrThrow(page9Flag)) != null) {
                    flagArray[index] = c.getString(c.getColumnIndexOrThrow(page9Flag)).equals("ON");
                }
                c.moveToNext();
            }
        }
        c.close();
        db.close();
        return flagArray;
    }

    /**
     * Writes word and ON/OFF flag for one PAGE9 row, matched through the literal PAGE9_ID column
     * name.
     */
    public void updatePage9(int id, String word, boolean flag) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues cv = new ContentValues();
        cv.put(page9Word, word);
        if (flag) {
            cv.put(page9Flag, "ON");
        } else {
            cv.put(page9Flag, "OFF");
        }
        db.update(fourthStepPage9Table, cv, "PAGE9_ID=?", new String[]{String.valueOf(id)});
        db.close();
    }

    /**
     * Loads PAGE10's words by ID, or returns null when empty, and warns on any count other than
     * ten.
     */
    public String[] loadPage10Words() {
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor c = db.rawQuery("SELECT " + page10ID + ", " + page10Word + " FROM " + fourthStepPage10Table + " ORDER BY " + page10ID + " ASC", null);
        String[] wordsArray = null;
        if (c.getCount() != 10) {
            Log.w(TAG, "Page10 Table has " + c.getCount() + " records!");
        }
        if (c.getCount() == 0) {
            Log.w(TAG, "Page10 Table is empty!");
        } else {
            wordsArray = new String[c.getCount()];
            c.moveToFirst();
            while (!c.isAfterLast()) {
                int index = c.getInt(c.getColumnIndexOrThrow(page10ID));
                wordsArray[index] = c.getString(c.getColumnIndexOrThrow(page10Word));
                c.moveToNext();
            }
        }
        c.close();
        db.close();
        return wordsArray;
    }

    /**
     * Loads PAGE10's flags by ID. The defaults give ten false values.
     */
    public boolean[] loadPage10Flags() {
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor c = db.rawQuery("SELECT " + page10ID + ", " + page10Flag + " FROM " + fourthStepPage10Table + " ORDER BY " + page10ID + " ASC", null);
        boolean[] flagArray = null;
        if (c.getCount() != 10) {
            Log.w(TAG, "Page10 Table has " + c.getCount() + " records!");
        }
        if (c.getCount() == 0) {
            Log.w(TAG, "Page10 Table is empty!");
        } else {
            flagArray = new boolean[c.getCount()];
            c.moveToFirst();
            while (!c.isAfterLast()) {
                int index = c.getInt(c.getColumnIndexOrThrow(page10ID));
                if (c.getString(c.getColumnIndexOrThrow(page10Flag)) != null) {
                    flagArray[index] = c.getString(c.getColumnIndexOrThrow(page10Flag)).equals("ON");
                }
                c.moveToNext();
            }
        }
        c.close();
        db.close();
        return flagArray;
    }

    /**
     * Writes word and flag for one PAGE10 row by ID. A missing ID updates zero rows.
     */
    public void updatePage10(int id, String word, boolean flag) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues cv = new ContentValues();
        cv.put(page10Word, word);
        if (flag) {
            cv.put(page10Flag, "ON");
        } else {
            cv.put(page10Flag, "OFF");
        }
        db.update(fourthStepPage10Table, cv, "PAGE10_ID=?", new String[]{String.valueOf(id)});
        db.close();
    }

    /**
     * Reads the PAGE_CHECK flags into a boolean array by ID, or returns null when the table is
     * empty. It uses the same ON-to-true rule and NULL guard as the page flag loaders; the seed
     * data gives true in slot 0 and false in slots 1 to 9.
     */
    public boolean[] loadPageCheck() {
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor c = db.rawQuery("SELECT " + pageCheckID + ", " + pageCheckFlag + " FROM " + fifthStepPageCheckTable + " ORDER BY " + pageCheckID + " ASC", null);
        boolean[] flagArray = null;
        // Warns on any count other than ten, as the page tables do.
        if (c.getCount() != 10) {
            Log.w(TAG, "PageCheck Table has " + c.getCount() + " records!");
        }
        if (c.getCount() == 0) {
            Log.w(TAG, "PageCheck Table is empty!");
        } else {
            flagArray = new boolean[c.getCount()];
            c.moveToFirst();
            while (!c.isAfterLast()) {
                int index = c.getInt(c.getColumnIndexOrThrow(pageCheckID));
                if (c.getString(c.getColumnIndexOrThrow(pageCheckFlag)) != null) {
                    flagArray[index] = c.getString(c.getColumnIndexOrThrow(pageCheckFlag)).equals("ON");
                }
                c.moveToNext();
            }
        }
        c.close();
        db.close();
        return flagArray;
    }

    /**
     * Sets one PAGE_CHECK flag by ID, with no word to write. A missing ID changes nothing, because
     * update never inserts a row.
     */
    public void updatePageCheck(int id, boolean flag) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues cv = new ContentValues();
        if (flag) {
            cv.put(pageCheckFlag, "ON");
        } else {
            cv.put(pageCheckFlag, "OFF");
        }
        // The row is matched through the literal PAGE_CHECK_ID column name.
        db.update(fifthStepPageCheckTable, cv, "PAGE_CHECK_ID=?", new String[]{String.valueOf(id)});
        db.close();
    }

    /**
     * Loads FREE_WORDS by ID. Unlike the other loaders, it returns an empty array rather than null
     * for an empty table and logs no count warning, so callers can use the length directly.
     */
    public String[] loadFreeWords() {
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor c = db.rawQuery("SELECT " + freeWordsID + ", " + freeWordsWord + " FROM " + freeWordsTable + " ORDER BY " + freeWordsID + " ASC", null);
        String[] wordsArray;
        if (c.getCount() == 0) {
            Log.w(TAG, "Free Words Table is empty!");
            // The zero-length array gives callers a length of 0 instead of a null to check.
            wordsArray = new String[]{};
        } else {
            wordsArray = new String[c.getCount()];
            c.moveToFirst();
            while (!c.isAfterLast()) {
                int index = c.getInt(c.getColumnIndexOrThrow(freeWordsID));
                // Same rule as the other loaders: the array length is the row count, so IDs must
                // be 0 to count minus 1. The ten default rows give ten empty words.
                wordsArray[index] = c.getString(c.getColumnIndexOrThrow(freeWordsWord));
                c.moveToNext();
            }
        }
        c.close();
        db.close();
        return wordsArray;
    }

    /**
     * Loads the FREE_WORDS flags as booleans by ID, returning an empty array for an empty table.
     * ON is true, and anything else or NULL stays false, so the defaults give ten false values.
     */
    public boolean[] loadFreeWordsChecks() {
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor c = db.rawQuery("SELECT " + freeWordsID + ", " + freeWordsFlag + " FROM " + freeWordsTable + " ORDER BY " + freeWordsID + " ASC", null);
        boolean[] flagArray;
        if (c.getCount() == 0) {
            Log.w(TAG, "Free Words Table is empty!");
            // Returns a zero-length array for an empty table, matching loadFreeWords, so the two
            // results have equal lengths.
            flagArray = new boolean[]{};
        } else {
            flagArray = new boolean[c.getCount()];
            c.moveToFirst();
            while (!c.isAfterLast()) {
                int index = c.getInt(c.getColumnIndexOrThrow(freeWordsID));
                if (c.getString(c.getColumnIndexOrThrow(freeWordsFlag)) != null) {
                    flagArray[index] = c.getString(c.getColumnIndexOrThrow(freeWordsFlag)).equals("ON");
                }
                c.moveToNext();
            }
        }
        c.close();
        db.close();
        return flagArray;
    }

    /**
     * Writes word and ON/OFF flag for one free-word row by ID. A missing ID changes nothing.
     */
    public void updateFreeWords(int id, String word, boolean flag) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues cv = new ContentValues();
        cv.put(freeWordsWord, word);
        if (flag) {
            cv.put(freeWordsFlag, "ON");
        } else {
            cv.put(freeWordsFlag, "OFF");
        }
        // The WHERE clause is built from the freeWordsID constant, so unlike the other update
        // methods it follows a rename of that column.
        db.update(freeWordsTable, cv, freeWordsID+"=?", new String[]{String.valueOf(id)});
        db.close();
    }

    /**
     * Inserts a free-word row with an explicit ID, word and flag. A taken ID makes insert return
     * -1 and leaves the existing row; IDs must stay contiguous from 0 for loadFreeWords and
     * loadFreeWordsChecks.
     */
    public void addFreeWords(int id, String word, boolean flag) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues cv = new ContentValues();
        cv.put(freeWordsID, id);
        cv.put(freeWordsWord, word);
        if (flag) {
            cv.put(freeWordsFlag, "ON");
        } else {
            cv.put(freeWordsFlag, "OFF");
        }
        // The return value is discarded, so a rejected insert leaves no trace apart from the
        // framework's own log.
        db.insert(freeWordsTable, freeWordsID, cv);
        db.close();
    }
}
