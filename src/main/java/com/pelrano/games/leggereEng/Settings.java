/*
 * Keeps the game's word lists, per-word flags and user settings in static fields that mirror the
 * database reached through db. loadAll fills the lists and page titles from db and a string
 * resource, and loadGameSettings fills the five boolean settings. Each update or add method writes
 * to db first and then to the matching static array, so the in-memory copy follows storage. Lookup
 * methods map a page or table number to one of these arrays, and getAudioFileName builds a sound
 * file path from a step number and item id. db must be assigned before any of these methods run,
 * and loadAll must run before the update methods index into the arrays.
 */
package com.pelrano.games.leggereEng;

//Contains the settings for in-game and all the objects list

public class Settings {
    /**
     * Starts true and keeps that value until loadGameSettings replaces it with the stored value.
     */
    public static boolean soundEnabled = true;
    /**
     * childLock, forceUppercase and alternativeFont start false; loadGameSettings reads each as
     * true only when its stored value is exactly "ON".
     */
    public static boolean childLock;
    public static boolean forceUppercase;
    public static boolean alternativeFont;
    //Three to eight letter words
    public static String[] secondStepEightLetters;
    public static String[] secondStepSevenLetters;
    public static String[] secondStepSixLetters;
    public static String[] secondStepFiveLetters;
    public static String[] secondStepFourLetters;
    public static String[] secondStepThreeLetters;
    /**
     * Stored as "RED" when true and "BLACK" when false; on load, any stored value other than "RED"
     * reads as false.
     */
    public static boolean colorRed = true;
    public static String[] thirdStepFamily;
    public static String[] thirdStepFamilyItems;
    public static String[] thirdStepItems;
    public static String[] thirdStepActions;
    /**
     * Holds the 26 letters three per row, but the last row holds only Y and Z, so code that walks
     * a row must use that row's own length.
     */
    public static String[][] alphabet=
            {
                    {"A", "B", "C"},
                    {"D", "E", "F"},
                    {"G", "H", "I"},
                    {"J", "K", "L"},
                    {"M", "N", "O"},
                    {"P", "Q", "R"},
                    {"S", "T", "U"},
                    {"V", "W", "X"},
                    {"Y", "Z"}
            };

    /**
     * Each fourthStepPageN word array pairs with fourthStepPageNCheck by index;
     * updateWordInFourthStepPage writes both at the same index so the pair stays aligned.
     */
    public static String[] fourthStepPage1;
    public static String[] fourthStepPage2;
    public static String[] fourthStepPage3;
    public static String[] fourthStepPage4;
    public static String[] fourthStepPage5;
    public static String[] fourthStepPage6;
    public static String[] fourthStepPage7;
    public static String[] fourthStepPage8;
    public static String[] fourthStepPage9;
    public static String[] fourthStepPage10;
    /**
     * Ten page titles built in loadAll, not read from db; getTableObjects returns them for table
     * number 13.
     */
    public static String[] fourthStepPages;
    /**
     * Built the same way as fourthStepPages and returned by getTableObjects for table number 14.
     */
    public static String[] fifthStepPages;
    /**
     * Parallel to freeWordsCheck by index; getTableObjects returns it for table number 15.
     */
    public static String[] freeWords;
    public static boolean[] freeWordsCheck;

    public static boolean[] fourthStepPage1Check;
    public static boolean[] fourthStepPage2Check;
    public static boolean[] fourthStepPage3Check;
    public static boolean[] fourthStepPage4Check;
    public static boolean[] fourthStepPage5Check;
    public static boolean[] fourthStepPage6Check;
    public static boolean[] fourthStepPage7Check;
    public static boolean[] fourthStepPage8Check;
    public static boolean[] fourthStepPage9Check;
    public static boolean[] fourthStepPage10Check;
    /**
     * Holds one flag per page, indexed directly by the page argument of updateFifthStepPageCheck.
     */
    public static boolean[] fifthStepCheck;
    /**
     * Never assigned in this class, so the caller must set it before loadAll, loadGameSettings or
     * any update runs, or every call here throws NullPointerException.
     */
    public static LeggereEngDatabaseHelper db;
    /**
     * Replaces every list and flag array with fresh arrays from db, so array references that
     * callers took before the call still point at the old data.
     */
    public static void loadAll(LeggereEngGame game){
        //Words categorized by their lengths
        secondStepThreeLetters = db.loadThreeLetters();
        secondStepFourLetters = db.loadFourLetters();
        secondStepFiveLetters = db.loadFiveLetters();
        secondStepSixLetters = db.loadSixLetters();
        secondStepSevenLetters = db.loadSevenLetters();
        secondStepEightLetters = db.loadEightLetters();
        thirdStepFamily = db.loadFamily();
        thirdStepFamilyItems = db.loadFamilyItems();
        thirdStepItems = db.loadItems();
        thirdStepActions = db.loadActions();
        fourthStepPages = new String[10];
        for(int i = 0; i < fourthStepPages.length; i++){
            // The i+1 numbers the titles from 1, so if the resource text is X, the titles run from
            // "X 1" to "X 10".
            fourthStepPages[i]= game.getResources().getString(R.string.book_page) + " " +(i+1);
        }
        fourthStepPage1 = db.loadPage1Words();
        fourthStepPage1Check = db.loadPage1Flags();
        fourthStepPage2 = db.loadPage2Words();
        fourthStepPage2Check = db.loadPage2Flags();
        fourthStepPage3 = db.loadPage3Words();
        fourthStepPage3Check = db.loadPage3Flags();
        fourthStepPage4 = db.loadPage4Words();
        fourthStepPage4Check = db.loadPage4Flags();
        fourthStepPage5 = db.loadPage5Words();
        fourthStepPage5Check = db.loadPage5Flags();
        fourthStepPage6 = db.loadPage6Words();
        fourthStepPage6Check = db.loadPage6Flags();
        fourthStepPage7 = db.loadPage7Words();
        fourthStepPage7Check = db.loadPage7Flags();
        fourthStepPage8 = db.loadPage8Words();
        fourthStepPage8Check = db.loadPage8Flags();
        fourthStepPage9 = db.loadPage9Words();
        fourthStepPage9Check = db.loadPage9Flags();
        fourthStepPage10 = db.loadPage10Words();
        fourthStepPage10Check = db.loadPage10Flags();
        // Loaded once here; after this, updateFifthStepPageCheck changes it one entry at a time.
        fifthStepCheck = db.loadPageCheck();
        fifthStepPages = new String[10];
        for(int i = 0; i < fifthStepPages.length; i++){
            // Same title scheme as fourthStepPages, but built into a separate array, so changing
            // one leaves the other as it is.
            fifthStepPages[i]= game.getResources().getString(R.string.book_page) + " " +(i+1);
        }
        freeWords = db.loadFreeWords();
        freeWordsCheck = db.loadFreeWordsChecks();

    }
    /**
     * pageNumber 1 to 10 picks the word and flag arrays; any other number does nothing. db is
     * written before the arrays, so a wordNumber outside the loaded array throws
     * ArrayIndexOutOfBoundsException only after db has already been updated. wordNumber is used as
     * given both as the db argument and as the array index.
     */
    public static void updateWordInFourthStepPage(int wordNumber,int pageNumber, String word, boolean isChecked ){
        switch(pageNumber){
            case 1:
                db.updatePage1( wordNumber, word, isChecked);
                fourthStepPage1[wordNumber] = word;
                fourthStepPage1Check[wordNumber]=isChecked;
                break;
            case 2:
                db.updatePage2( wordNumber, word, isChecked);
                fourthStepPage2[wordNumber] = word;
                fourthStepPage2Check[wordNumber]=isChecked;
                break;
            case 3:
                db.updatePage3( wordNumber, word, isChecked);
                fourthStepPage3[wordNumber] = word;
                fourthStepPage3Check[wordNumber]=isChecked;
                break;
            case 4:
                db.updatePage4( wordNumber, word, isChecked);
                fourthStepPage4[wordNumber] = word;
                fourthStepPage4Check[wordNumber]=isChecked;
                break;
            case 5:
                db.updatePage5( wordNumber, word, isChecked);
                fourthStepPage5[wordNumber] = word;
                fourthStepPage5Check[wordNumber]=isChecked;
                break;
            case 6:
                db.updatePage6( wordNumber, word, isChecked);
                fourthStepPage6[wordNumber] = word;
                fourthStepPage6Check[wordNumber]=isChecked;
                break;
            case 7:
                db.updatePage7( wordNumber, word, isChecked);
                fourthStepPage7[wordNumber] = word;
                fourthStepPage7Check[wordNumber]=isChecked;
                break;
            case 8:
                db.updatePage8( wordNumber, word, isChecked);
                fourthStepPage8[wordNumber] = word;
                fourthStepPage8Check[wordNumber]=isChecked;
                break;
            case 9:
                db.updatePage9( wordNumber, word, isChecked);
                fourthStepPage9[wordNumber] = word;
                fourthStepPage9Check[wordNumber]=isChecked;
                break;
            case 10:
                db.updatePage10( wordNumber, word, isChecked);
                fourthStepPage10[wordNumber] = word;
                fourthStepPage10Check[wordNumber]=isChecked;
                break;
        }
    }
    public static void updateFifthStepPageCheck(int page){
        // Flips the stored flag instead of taking a value, so calling twice restores the original;
        // for example, false becomes true in memory and then in db.
        boolean updateCheck = !fifthStepCheck[page];
        fifthStepCheck[page] = updateCheck;
        db.updatePageCheck(page,updateCheck);
    }
    /**
     * Uses the same table numbers as getTableObjects: 3 to 8 are the word-length lists and 9 to 12
     * are the third-step lists. Numbers 13 to 15 and any other value fall through and change
     * nothing. For example, (2, 5, v) calls updateFiveLetters and then sets
     * secondStepFiveLetters[2] to v.
     */
    public static void updateWordInTable(int id, int tableNumber, String value){
        switch(tableNumber){
            case 3:
                db.updateThreeLetters(id,value);
                secondStepThreeLetters[id] = value;
                break;
            case 4:
                db.updateFourLetters(id,value);
                secondStepFourLetters[id] = value;
                break;
            case 5:
                db.updateFiveLetters(id,value);
                secondStepFiveLetters[id] = value;
                break;
            case 6:
                db.updateSixLetters(id,value);
                secondStepSixLetters[id] = value;
                break;
            case 7:
                db.updateSevenLetters(id,value);
                secondStepSevenLetters[id] = value;
                break;
            case 8:
                db.updateEightLetters(id,value);
                secondStepEightLetters[id] = value;
                break;
            case 9:
                db.updateFamily(id,value);
                thirdStepFamily[id] = value;
                break;
            case 10:
                db.updateFamilyItems(id,value);
                thirdStepFamilyItems[id] = value;
                break;
            case 11:
                db.updateItems(id,value);
                thirdStepItems[id] = value;
                break;
            case 12:
                db.updateActions(id,value);
                thirdStepActions[id] = value;
                break;
        }
    }
    /**
     * Changes an existing entry in place, unlike addFreeWords; id must already be a valid index
     * into both freeWords and freeWordsCheck.
     */
    public static void updateFreeWords(int id,String word, boolean isChecked){
        db.updateFreeWords(id,word,isChecked);
        freeWords[id] = word;
        freeWordsCheck[id] = isChecked;
    }
    /**
     * Rather than appending in memory, it reloads both parallel arrays from db after the insert,
     * so their order and length are whatever the load methods return.
     */
    public static void addFreeWords(int id, String word, boolean isChecked){
        db.addFreeWords(id,word,isChecked);
        freeWords = db.loadFreeWords();
        freeWordsCheck = db.loadFreeWordsChecks();
    }
    /**
     * Each add method inserts into db and then replaces the whole list with a fresh load, so the
     * new entry's position depends on the load order, not on id.
     */
    public static void addThreeLetters(int id, String value){
        db.addThreeLetters(id,value);
        secondStepThreeLetters = db.loadThreeLetters();
    }
    public static void addFourLetters(int id, String value){
        db.addFourLetters(id,value);
        secondStepFourLetters = db.loadFourLetters();
    }
    public static void addFiveLetters(int id, String value){
        db.addFiveLetters(id,value);
        secondStepFiveLetters = db.loadFiveLetters();
    }
    public static void addSixLetters(int id, String value){
        db.addSixLetters(id,value);
        secondStepSixLetters = db.loadSixLetters();
    }
    public static void addSevenLetters(int id, String value){
        db.addSevenLetters(id,value);
        secondStepSevenLetters = db.loadSevenLetters();
    }
    public static void addEightLetters(int id, String value){
        db.addEightLetters(id,value);
        secondStepEightLetters = db.loadEightLetters();
    }
    /**
     * The third-step lists follow the same insert-then-reload pattern as the length lists; they
     * map to table numbers 9 to 12.
     */
    public static void addFamily(int id, String value){
        db.addFamily(id,value);
        thirdStepFamily = db.loadFamily();
    }
    public static void addFamilyItems(int id, String value){
        db.addFamilyItems(id,value);
        thirdStepFamilyItems = db.loadFamilyItems();
    }
    public static void addItems(int id, String value){
        db.addItems(id,value);
        thirdStepItems = db.loadItems();
    }
    public static void addActions(int id, String value){
        db.addActions(id,value);
        thirdStepActions = db.loadActions();
    }

    /**
     * Returns "" when stepNumber is 0 or less, gameItemId is negative, step 1 has an id above 1,
     * or the step is 2 or above 15. For steps 3 to 12, ids 0 to 9 give the number step*10+id, and
     * larger ids give "step_id". For example, step 4 with id 7 ends in "47.3gp", and id 12 ends in
     * "4_12.3gp".
     */
    public static String getAudioFileName(int stepNumber, int gameItemId){
        String fileName = "";
        // Rejects a step number of 0 or less and a negative id before any branch runs, so they
        // return the empty name.
        if(stepNumber > 0 && gameItemId >= 0) {
            if(stepNumber == 1 && gameItemId <= 1){
                // Step 1 maps id 0 to 1 and id 1 to 2; step 2 has no branch and always returns "".
                fileName =  LeggereEngGame.soundFilesAbsolutePath + LeggereEngGame.filePrefix+ (gameItemId+ 1 ) + ".3gp";
            }else if(stepNumber == 3){
                if(gameItemId <= 9) {
                    // For ids 0 to 9 the sum runs from 30 to 39, which never overlaps another
                    // step's range; step 10 gives 100 to 109 and step 12 gives 120 to 129.
                    fileName = LeggereEngGame.soundFilesAbsolutePath + LeggereEngGame.filePrefix + (gameItemId + 30) + ".3gp";
                }else{
                    fileName = LeggereEngGame.soundFilesAbsolutePath + LeggereEngGame.filePrefix+ "3_"+gameItemId + ".3gp";

                }
            }else if(stepNumber == 4){
                if(gameItemId <= 9) {
                    fileName = LeggereEngGame.soundFilesAbsolutePath + LeggereEngGame.filePrefix + (gameItemId + 40) + ".3gp";
                }else{
                    fileName = LeggereEngGame.soundFilesAbsolutePath + LeggereEngGame.filePrefix+ "4_"+gameItemId + ".3gp";

                }
            }else if(stepNumber == 5){
                if(gameItemId <= 9) {
                    fileName = LeggereEngGame.soundFilesAbsolutePath + LeggereEngGame.filePrefix + (gameItemId + 50) + ".3gp";
                }else{
                    fileName = LeggereEngGame.soundFilesAbsolutePath + LeggereEngGame.filePrefix+ "5_"+gameItemId + ".3gp";

                }
            }else if(stepNumber == 6){
                if(gameItemId <= 9) {
                    fileName = LeggereEngGame.soundFilesAbsolutePath + LeggereEngGame.filePrefix + (gameItemId + 60) + ".3gp";
                }else{
                    fileName = LeggereEngGame.soundFilesAbsolutePath + LeggereEngGame.filePrefix+ "6_"+gameItemId + ".3gp";

                }
            }else if(stepNumber == 7){
                if(gameItemId <= 9) {
                    fileName = LeggereEngGame.soundFilesAbsolutePath + LeggereEngGame.filePrefix + (gameItemId + 70) + ".3gp";
                }else{
                    fileName = LeggereEngGame.soundFilesAbsolutePath + LeggereEngGame.filePrefix+ "7_"+gameItemId + ".3gp";

                }
            }else if(stepNumber == 8){
                if(gameItemId <= 9) {
                    fileName = LeggereEngGame.soundFilesAbsolutePath + LeggereEngGame.filePrefix + (gameItemId + 80) + ".3gp";
                }else{
                    fileName = LeggereEngGame.soundFilesAbsolutePath + LeggereEngGame.filePrefix+ "8_"+gameItemId + ".3gp";

                }
            }else if(stepNumber == 9){
                if(gameItemId <= 9) {
                    fileName = LeggereEngGame.soundFilesAbsolutePath + LeggereEngGame.filePrefix + (gameItemId + 90) + ".3gp";
                }else{
                    fileName = LeggereEngGame.soundFilesAbsolutePath + LeggereEngGame.filePrefix+ "9_"+gameItemId + ".3gp";

                }
            }else if(stepNumber == 10){
                if(gameItemId <= 9) {
                    fileName = LeggereEngGame.soundFilesAbsolutePath + LeggereEngGame.filePrefix + (gameItemId + 100) + ".3gp";
                }else{
                    fileName = LeggereEngGame.soundFilesAbsolutePath + LeggereEngGame.filePrefix+ "10_"+gameItemId + ".3gp";

                }
            }else if(stepNumber == 11){
                if(gameItemId <= 9) {
                    fileName = LeggereEngGame.soundFilesAbsolutePath + LeggereEngGame.filePrefix + (gameItemId + 110) + ".3gp";
                }else{
                    fileName = LeggereEngGame.soundFilesAbsolutePath + LeggereEngGame.filePrefix+ "11_"+gameItemId + ".3gp";

                }
            }else if(stepNumber == 12){
                if(gameItemId <= 9) {
                    fileName = LeggereEngGame.soundFilesAbsolutePath + LeggereEngGame.filePrefix + (gameItemId + 120) + ".3gp";
                }else{
                    fileName = LeggereEngGame.soundFilesAbsolutePath + LeggereEngGame.filePrefix+ "12_"+gameItemId + ".3gp";

                }
            }else if(stepNumber == 13){
                // Steps 13 to 15 have no numeric form, so even ids 0 to 9 use the "step_id" name,
                // for example "13_0.3gp".
                fileName = LeggereEngGame.soundFilesAbsolutePath + LeggereEngGame.filePrefix+ "13_"+gameItemId + ".3gp";
            }else if(stepNumber == 14){
                fileName = LeggereEngGame.soundFilesAbsolutePath + LeggereEngGame.filePrefix+ "14_"+gameItemId + ".3gp";
            }else if(stepNumber == 15){
                fileName = LeggereEngGame.soundFilesAbsolutePath + LeggereEngGame.filePrefix+ "15_"+gameItemId + ".3gp";
            }

        }
        // The caller gets "" instead of null for unmapped input, so checking for an empty string
        // is how to detect that no file applies.
        return fileName;
    }
    /**
     * For each of five keys, a null result is treated as a missing row: the default is used and
     * written to db, so the next load finds it. Otherwise the stored text is compared exactly and
     * case-sensitively, so "on" reads as false.
     */
    public static void loadGameSettings(){
        String soundEnabledString = db.loadGameSetting("SOUND");
        if(soundEnabledString == null){
            soundEnabled = true;
            db.createGameSettings("SOUND","ON");
        }else{
            // Only "ON" enables sound; any other stored text, such as "OFF", disables it.
            soundEnabled = soundEnabledString.equals("ON");
        }
        String colorRedString = db.loadGameSetting("COLOR");
        if(colorRedString == null){
            colorRed = true;
            db.createGameSettings("COLOR","RED");
        }else{
            colorRed = colorRedString.equals("RED");
        }
        String childLockString = db.loadGameSetting("CHILDLOCK");
        if(childLockString == null){
            childLock = false;
            // The default is stored as "OFF", which loads back as false, so first-run and later
            // runs agree.
            db.createGameSettings("CHILDLOCK","OFF");
        }else{
            childLock = childLockString.equals("ON");
        }
        String forceUppercaseString = db.loadGameSetting("FORCEUPPERCASE");
        if(forceUppercaseString == null){
            forceUppercase = false;
            db.createGameSettings("FORCEUPPERCASE","OFF");
        }else{
            forceUppercase = forceUppercaseString.equals("ON");
        }
        String alternativeFontString = db.loadGameSetting("ALTFONT");
        if(alternativeFontString == null){
            alternativeFont = false;
            db.createGameSettings("ALTFONT","OFF");
        }else{
            alternativeFont = alternativeFontString.equals("ON");
        }
    }
    /**
     * Writes all five current field values back to db, using the same strings that
     * loadGameSettings compares. Changes to the fields are lost on the next loadGameSettings
     * unless this runs first.
     */
    public static void updateGameSettings(){
        if(soundEnabled){
            db.updateGameSetting("SOUND","ON");
        }else{
            db.updateGameSetting("SOUND","OFF");
        }
        if(colorRed){
            db.updateGameSetting("COLOR","RED");
        }else{
            // "BLACK" is the only false value written for the colour; loadGameSettings treats any
            // value other than "RED" as false anyway.
            db.updateGameSetting("COLOR","BLACK");
        }
        if(childLock){
            db.updateGameSetting("CHILDLOCK","ON");
        }else{
            db.updateGameSetting("CHILDLOCK","OFF");
        }
        if(forceUppercase){
            db.updateGameSetting("FORCEUPPERCASE","ON");
        }else{
            db.updateGameSetting("FORCEUPPERCASE","OFF");
        }
        if(alternativeFont){
            db.updateGameSetting("ALTFONT","ON");
        }else{
            db.updateGameSetting("ALTFONT","OFF");
        }
    }
    /**
     * Returns the live array, not a copy, so writing into it changes Settings state without
     * touching db. A page number outside 1 to 10 returns null.
     */
    public static boolean[] getFourthStepPageChecks(int pageNumber){
        switch(pageNumber){
            case 1:
                return fourthStepPage1Check;
            case 2:
                return fourthStepPage2Check;
            case 3:
                return fourthStepPage3Check;
            case 4:
                return fourthStepPage4Check;
            case 5:
                return fourthStepPage5Check;
            case 6:
                return fourthStepPage6Check;
            case 7:
                return fourthStepPage7Check;
            case 8:
                return fourthStepPage8Check;
            case 9:
                return fourthStepPage9Check;
            case 10:
                return fourthStepPage10Check;
        }
        return null;
    }
    /**
     * Same page mapping as getFourthStepPageChecks, so the word and flag arrays returned for one
     * page number line up by index.
     */
    public static String[] getFourthStepPageWords(int pageNumber){
        switch(pageNumber){
            case 1:
                return fourthStepPage1;
            case 2:
                return fourthStepPage2;
            case 3:
                return fourthStepPage3;
            case 4:
                return fourthStepPage4;
            case 5:
                return fourthStepPage5;
            case 6:
                return fourthStepPage6;
            case 7:
                return fourthStepPage7;
            case 8:
                return fourthStepPage8;
            case 9:
                return fourthStepPage9;
            case 10:
                return fourthStepPage10;
        }
        return null;
    }
    /**
     * Table numbers 3 to 12 match updateWordInTable; 13 and 14 return the generated page titles
     * and 15 returns freeWords. Any number outside 3 to 15 returns null. The array returned is the
     * live field, so it goes stale after an add method or loadAll replaces that field.
     */
    public static String[] getTableObjects(int tableNumber){
        switch(tableNumber){
            case 3:
                return secondStepThreeLetters;
            case 4:
                return secondStepFourLetters;
            case 5:
                return secondStepFiveLetters;
            case 6:
                return secondStepSixLetters;
            case 7:
                return secondStepSevenLetters;
            case 8:
                return secondStepEightLetters;
            case 9:
                return thirdStepFamily;
            case 10:
                return thirdStepFamilyItems;
            case 11:
                return thirdStepItems;
            case 12:
                return thirdStepActions;
            case 13:
                return fourthStepPages;
            case 14:
                return fifthStepPages;
            case 15:
                return freeWords;
        }
        return null;
    }

}
