/*
 * Plain dialog that passes its context to the platform Dialog constructor.
 */
package com.zenrorel.UI.General.Dialogs;

import android.app.Dialog;
import android.content.Context;

public class GeneralDialog extends Dialog {

    public GeneralDialog(Context context) {
        super(context);
    }

}
