/*
 * Shows a non-cancelable alert dialog whose title, message and buttons come from string resource
 * ids, offering either a single OK button or Continue and Cancel. The static show method writes
 * the fragment's fields directly before showing it, and onCreateDialog reads them back to build
 * the dialog, passing each button press to the caller's listener.
 */
package com.selnonex.talksuiteui.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;

import com.selnonex.talksuiteui.R;

/**
 * A generic dialog box.
 */
public class DialogBox extends DialogFragment {

    private static final String TAG = "DialogBox";

    private int contentTextId;
    private int headerTextId;
    private int positiveButtonId = android.R.string.ok;
    private int negativeButtonId = android.R.string.cancel;
    /**
     * Must be non-null before a button is pressed, as both click handlers call it without a check.
     */
    private ActionListener listener;

    /**
     * Both callbacks do nothing by default, so callers override only the buttons they care about.
     */
    public static class ActionListener {

        public void onPositiveClick() {

        }

        public void onNegativeClick() {

        }
    }

    public enum Actions {
        Ok,
        ContinueCancel,
    }

    public static void show(Activity activity, int headerId,
                            int contentId, Actions actions,
                            ActionListener onActionListener) {
        DialogBox dialogBox = new DialogBox();
        dialogBox.headerTextId = headerId;
        dialogBox.contentTextId = contentId;

        switch (actions) {
            case Ok:
                dialogBox.positiveButtonId = android.R.string.ok;
                // No negative button for a plain OK dialog.
                dialogBox.negativeButtonId = Activity.RESULT_OK;
                break;
            case ContinueCancel:
                dialogBox.positiveButtonId = R.string._continue;
                dialogBox.negativeButtonId = android.R.string.cancel;
        }

        dialogBox.listener = onActionListener;
        // Back presses and outside touches cannot close the dialog, so it only closes through one
        // of its buttons.
        dialogBox.setCancelable(false);
        dialogBox.show(activity.getFragmentManager(), TAG);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Recreated by the framework, after a rotation for one, the dialog has lost its texts and
        // listener, which no bundle can hold, so it closes; the screen or the user asks again.
        if (savedInstanceState != null) {
            setShowsDialog(false);
            dismiss();
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder
                = new AlertDialog.Builder(getActivity(), R.style.AlertDialogCustom);
        builder.setTitle(headerTextId);
        builder.setMessage(contentTextId);
        builder.setPositiveButton(positiveButtonId, (dialog, which) -> {
            listener.onPositiveClick();
        });
        // A negativeButtonId equal to Activity.RESULT_OK marks the Ok case set in show, so only
        // ContinueCancel dialogs get the second button.
        if (negativeButtonId != Activity.RESULT_OK) {
            builder.setNegativeButton(negativeButtonId, (dialog, which) -> {
                listener.onNegativeClick();
            });
        }
        return builder.create();
    }
}
