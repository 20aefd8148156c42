/*
 * Shares one fixed text, the app name plus a market link to this app's package, through a given
 * messenger app, SMS or email, using only intents.
 */
package com.tornerex.u00812.utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.tornerex.u00812.R;

/**
 * 앱 공유 (안드로이드 인텐트, 외부 SDK 없음)
 */
public class ShareUtil {

    public static void shareKakao(Activity activity) {
        shareTo(activity, "com.kakao.talk");
    }

    public static void shareFacebook(Activity activity) {
        shareTo(activity, "com.facebook.katana");
    }

    public static void shareTwitter(Activity activity) {
        shareTo(activity, "com.twitter.android");
    }

    /**
     * SENDTO with the sms: and mailto: schemes limits the choice to messaging and mail apps; the
     * text travels in sms_body or EXTRA_TEXT.
     */
    public static void shareSms(Activity activity) {
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("sms:"));
        intent.putExtra("sms_body", getShareText(activity));
        activity.startActivity(intent);
    }

    public static void shareEmail(Activity activity) {
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"));
        intent.putExtra(Intent.EXTRA_SUBJECT, activity.getString(R.string.app_name));
        intent.putExtra(Intent.EXTRA_TEXT, getShareText(activity));
        activity.startActivity(intent);
    }

    /** 해당 앱으로 텍스트 공유, 앱이 없으면 선택 창 */
    private static void shareTo(Activity activity, String packageName) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, getShareText(activity));
        // Pins the intent to one package; if that app is not installed nothing resolves, so the
        // package is cleared and the user picks any app that takes plain text.
        intent.setPackage(packageName);
        if (intent.resolveActivity(activity.getPackageManager()) == null) {
            intent = Intent.createChooser(intent.setPackage(null), activity.getString(R.string.app_name));
        }
        activity.startActivity(intent);
    }

    private static String getShareText(Activity activity) {
        return activity.getString(R.string.app_name) + " market://details?id=" + activity.getPackageName();
    }
}
