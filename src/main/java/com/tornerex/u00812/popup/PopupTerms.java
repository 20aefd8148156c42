/*
 * Shows the marketing consent question as a non-cancelable dialog, so the user must pick one of
 * its three buttons and one callback runs for that choice.
 */
package com.tornerex.u00812.popup;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import com.tornerex.u00812.R;
import com.tornerex.u00812.listener.OnTermsResult;

/**
 * 푸시 및 마케팅 수신 동의 팝업
 */
public class PopupTerms {

    /**
     * Agree calls onResult(true), not agree calls onResult(false) and cancel calls onCanceled. The
     * result is used without a null check, so it must be given, and the dialog closes itself after
     * each button.
     */
    public static void showMarketing(Activity activity, final OnTermsResult result) {
        new AlertDialog.Builder(activity).setTitle(R.string.dialog_title_marketing).setMessage(R.string.dialog_msg_marketing)
                .setCancelable(false)
                .setPositiveButton(R.string.button_agree, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        result.onResult(true);
                    }
                })
                .setNegativeButton(R.string.button_not_agree, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        result.onResult(false);
                    }
                })
                .setNeutralButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        result.onCanceled();
                    }
                }).show();
    }
}
