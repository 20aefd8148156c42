/*
 * Builds non-cancelable alert and confirm dialogs, so back and outside taps cannot close them and
 * only a button does. closeWith turns each button into a listener that dismisses the dialog and
 * reports a fixed code to the optional caller listener.
 */
package com.tornerex.u00812.popup;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

/**
 * 알림 / 확인 다이얼로그 (확인: 1, 취소: 0)
 */
public class PopupDialog {

    public interface OnPopupCloseListener {
        void OnClose(int which);
    }

    public static void showAlert(Activity activity, String title, String msg, OnPopupCloseListener listener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity).setTitle(title).setMessage(msg)
                .setCancelable(false).setPositiveButton(android.R.string.ok, closeWith(listener, 1));
        builder.show();
    }

    /** titleRes 0: 제목 없음 */
    public static void showAlert(Activity activity, int titleRes, int msgRes, OnPopupCloseListener listener) {
        // Resolves both resources and reuses the string form, so both variants behave alike.
        showAlert(activity, titleRes == 0 ? null : activity.getString(titleRes), activity.getString(msgRes), listener);
    }

    public static void showConfirm(Activity activity, int titleRes, int msgRes, OnPopupCloseListener listener) {
        new AlertDialog.Builder(activity).setTitle(titleRes == 0 ? null : activity.getString(titleRes))
                .setMessage(msgRes).setCancelable(false)
                .setPositiveButton(android.R.string.ok, closeWith(listener, 1))
                .setNegativeButton(android.R.string.cancel, closeWith(listener, 0)).show();
    }

    /**
     * Reports the code given here rather than the dialog's own button index i, which is ignored;
     * with a null listener the dialog just closes.
     */
    private static DialogInterface.OnClickListener closeWith(final OnPopupCloseListener listener, final int which) {
        return new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int i) {
                dialog.dismiss();
                if (listener != null) {
                    listener.OnClose(which);
                }
            }
        };
    }
}
