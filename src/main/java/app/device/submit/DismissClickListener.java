/*
 * Closes the dialog passed to the constructor whenever the view it is attached to is clicked;
 * SubmitFragment sets it on the confirmation dialog's Cancel button.
 */
package app.device.submit;

import android.app.Dialog;
import android.view.View;

final class DismissClickListener implements View.OnClickListener {
    final Dialog dialog;

    DismissClickListener(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View it) {
        this.dialog.dismiss();
    }

}
