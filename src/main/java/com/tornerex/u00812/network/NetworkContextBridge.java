package com.tornerex.u00812.network;

import android.content.Context;

import org.json.JSONObject;

/**
 * 결과를 컨텍스트와 함께 전달받는 리스너
 */
public interface NetworkContextBridge {
    void onReceived(Context context, boolean result, TR_ID trId, JSONObject json);
}
