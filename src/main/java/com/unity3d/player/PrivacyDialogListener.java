/*
 * Receives the button pressed in PrivacyDialog; it is called after the dialog is dismissed.
 */
package com.unity3d.player;

public interface PrivacyDialogListener {
    void onAgreeClicked();

    void onRefuseClicked();
}
