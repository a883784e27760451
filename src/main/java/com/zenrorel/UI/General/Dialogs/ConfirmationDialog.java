package com.zenrorel.UI.General.Dialogs;

import android.app.Dialog;
import android.content.Context;

/**
 * Confirmation dialog box to get confirmation from the user before doing something
 */
public class ConfirmationDialog extends Dialog {

    public ConfirmationDialog(Context context) {
        super(context);
    }
}
