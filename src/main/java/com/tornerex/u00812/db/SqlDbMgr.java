/*
 * Owns the app's local SQLite file, with a push table keyed by a text idx and a cart table with an
 * auto-increment idx. A single instance is shared through getInstance; it is built on the
 * application context so it holds no activity. Push rows can be marked with state 'D', and cart
 * rows are read back as display strings in insertion order.
 */
package com.tornerex.u00812.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;

/**
 * 앱 내부 DB (푸시, 장바구니)
 */
public class SqlDbMgr extends SQLiteOpenHelper {
    private static SqlDbMgr instance;

    public static synchronized SqlDbMgr getInstance(Context context) {
        if (instance == null) {
            instance = new SqlDbMgr(context.getApplicationContext());
        }
        return instance;
    }

    private SqlDbMgr(Context context) {
        super(context, "u00812.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE push (idx TEXT PRIMARY KEY, title TEXT, msg TEXT, state TEXT)");
        db.execSQL("CREATE TABLE cart (idx INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT, count INTEGER, price INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /** 쿠폰 받은 푸시 데이터를 삭제 상태로 갱신 */
    public void updateStateDelPushData(String pushIdx) {
        getWritableDatabase().execSQL("UPDATE push SET state = 'D' WHERE idx = ?", new Object[]{pushIdx});
    }

    /** 장바구니 목록 ("이름 x 수량 : 가격") */
    public ArrayList<String> getCartList() {
        ArrayList<String> list = new ArrayList<>();
        Cursor cursor = getReadableDatabase().rawQuery("SELECT name, count, price FROM cart ORDER BY idx", null);
        while (cursor.moveToNext()) {
            // For name "Tea", count 2 and price 3000 the row reads "Tea x 2 : 3000".
            list.add(cursor.getString(0) + " x " + cursor.getInt(1) + " : " + cursor.getInt(2));
        }
        cursor.close();
        return list;
    }
}
