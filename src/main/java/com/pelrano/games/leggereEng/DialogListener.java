/*
 * Callbacks the custom dialogs invoke for their OK and cancel buttons.
 */
package com.pelrano.games.leggereEng;

public interface DialogListener {
    void doPositiveClick();

    void doNegativeClick();
}
