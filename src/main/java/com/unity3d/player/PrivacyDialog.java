package com.unity3d.player;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;

/**
 * Shows the privacy text with an agree and a refuse button; either button closes the dialog and
 * tells the listener.
 */
public class PrivacyDialog extends Dialog {
    private PrivacyDialogListener listener;

    public PrivacyDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.privacy_dialog);
        findViewById(R.id.agree).setOnClickListener(v -> {
            dismiss();
            listener.onAgreeClicked();
        });
        findViewById(R.id.refuse).setOnClickListener(v -> {
            dismiss();
            listener.onRefuseClicked();
        });
    }

    public void setPrivacyDialogListener(PrivacyDialogListener listener) {
        this.listener = listener;
    }
}
