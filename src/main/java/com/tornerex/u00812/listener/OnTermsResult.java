package com.tornerex.u00812.listener;

/**
 * 마케팅 수신 동의 팝업 결과
 */
public interface OnTermsResult {
    /** 동의: true, 비동의: false */
    void onResult(boolean onPush);

    void onCanceled();
}
