package com.ixvibex.tosearch.dialogs;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

/**
 * The app's two dialogs, each a plain AlertDialog: the exit confirmation and the message that no
 * contact matches the spoken name.
 */
public class SweetAlertDialogClass {

    /**
     * Created eagerly when the class loads; every caller shares this one instance, and it holds no
     * other state.
     */
    private static SweetAlertDialogClass ourInstance = new SweetAlertDialogClass();

    public static SweetAlertDialogClass getInstance() {
        return ourInstance;
    }

    /**
     * Confirming finishes the activity; cancelling only closes the dialog.
     */
    public void showBackDialog(final Activity activity) {
        new AlertDialog.Builder(activity)
                .setTitle("Exit")
                .setMessage("Do you want to close the app?")
                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Finishes the activity the dialog was built for, even if another activity
                        // has since come to the front.
                        activity.finish();
                    }
                })
                .setNegativeButton("No", null)
                .show();
    }

    /**
     * Only informs: its single button has no listener, so OK just closes the dialog and nothing is
     * retried.
     */
    public void showMessageDialog(Activity activity) {
        new AlertDialog.Builder(activity)
                .setTitle("No contact")
                .setMessage("No contact matches that name. Tap the microphone to try again.")
                .setPositiveButton("OK", null)
                .show();
    }
}
