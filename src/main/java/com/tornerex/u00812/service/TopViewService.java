package com.tornerex.u00812.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * 빠른 메뉴 서비스 (MoreFragment 의 스위치로 시작 / 종료)
 */
public class TopViewService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
