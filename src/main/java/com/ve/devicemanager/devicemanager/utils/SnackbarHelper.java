/*
 * Single entry point for showing long-duration Snackbar messages: callers use the shared
 * Presenter, whose private constructor leaves it the only instance.
 */
package com.ve.devicemanager.devicemanager.utils;

import android.support.design.widget.Snackbar;
import android.view.View;

/**
 * Shows short messages at the bottom of a screen through the shared presenter.
 */
public final class SnackbarHelper {
    public static final Presenter shared = new Presenter();

    private SnackbarHelper() {
    }

    public static final class Presenter {
        private Presenter() {
        }

        /**
         * Shows message in a Snackbar on the given view's screen.
         */
        public final void showMessage(View view, String message) {
            // Snackbar.make walks up from view to find the layout that hosts the bar, so any view
            // on the screen will do.
            Snackbar.make(view, message, Snackbar.LENGTH_LONG).show();
        }
    }
}
