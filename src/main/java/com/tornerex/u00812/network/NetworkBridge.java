package com.tornerex.u00812.network;

import org.json.JSONObject;

/**
 * NetworkMgr 통신 결과 리스너
 */
public interface NetworkBridge {
    void onReceived(boolean result, TR_ID trId, JSONObject json);
}
