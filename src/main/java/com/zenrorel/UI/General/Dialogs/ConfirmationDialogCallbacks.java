package com.zenrorel.UI.General.Dialogs;

/**
 * Interface to get callback from Confirmation Dialog box
 */

public interface ConfirmationDialogCallbacks {
    /***
     * Callback for receiving confirmations
     * @param confirmation whether the user confirmed
     */
    void confirmationReceived(boolean confirmation);
}
