/*
 * A dialog whose only content is a default ProgressBar spinner; callers decide when to show and
 * dismiss it.
 */
package com.tornerex.u00812.popup;

import android.app.Dialog;
import android.content.Context;
import android.widget.ProgressBar;

/**
 * 통신 중 표시되는 로딩 다이얼로그
 */
public class PopupLoading extends Dialog {

    public PopupLoading(Context context) {
        super(context);
        setContentView(new ProgressBar(context));
    }
}
