/*
 * Checks how the main activity handles answers from the stub server. The settings answer (code 11
 * in the stub) is kept in preferences and decides how many tabs appear. A result code other than
 * success is shown as a toast and reported as false to both kinds of listener. A coupon request
 * that carries a pushIdx changes the matching local push row. Each test starts the app through
 * AppTestBase, which starts and stops the stub server around it.
 */
package com.tornerex.u00812;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tornerex.u00812.db.SqlDbMgr;
import com.tornerex.u00812.network.NetworkMgr;
import com.tornerex.u00812.network.TR_ID;
import com.tornerex.u00812.utils.PreferUtil;

import java.util.HashMap;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class MainActivityTest extends AppTestBase {

    @Test
    public void startStoresAppDataAndShowsInformation() {
        startApp();
        assertEquals("Shop 812", PreferUtil.getPreferences(main, "PREF_APP_NAME"));
        assertTrue(PreferUtil.getPreferencesBoolean(main, "PREF_USE_CART"));
        assertTrue(PreferUtil.getPreferencesBoolean(main, "PREF_USE_COUPON"));
        assertEquals("7", PreferUtil.getPreferences(main, "PREF_NOTICE_IDX"));
        // The stub turns cart and coupon on by default. That gives 7 tabs here, against 5 in the
        // next test where both are off, so the two settings account for two tabs.
        assertEquals(7, ((ViewGroup) main.findViewById(R.id.frameTab)).getChildCount());
        // The company text comes from its own request (code 21 in the stub). startApp only waits
        // for the More tab, so this needs a wait of its own.
        waitFor(() -> find(main.findViewById(R.id.tvCompany), "CEO: Kim Min") != null);
        assertNotNull(find(main.findViewById(R.id.tvCompany), "Tornerex Shop"));
    }

    @Test
    public void withoutCouponAndCartStorePageIsFourth() {
        // The stub reads these flags each time it answers code 11, so they must be set before
        // startApp.
        server.useCart = false;
        server.useCoupon = false;
        startApp();
        ViewGroup tabs = main.findViewById(R.id.frameTab);
        assertEquals(5, tabs.getChildCount());
        // Index 3 is the fourth tab.
        assertEquals("Stores", ((TextView) tabs.getChildAt(3)).getText().toString());
        assertNull(find(tabs, "Cart"));

        openMore();
        main.findViewById(R.id.frameStore).performClick();
        waitFor(() -> find(main.findViewById(R.id.frameContent), "Main store") != null);
        assertEquals("Stores", ((TextView) main.findViewById(R.id.tvTop)).getText().toString());
    }

    @Test
    public void failedCodeReportsServerMessage() {
        startApp();
        // received[0] records that the callback ran and received[1] holds its result. An array
        // lets the lambda write to it.
        boolean[] received = new boolean[2];
        new NetworkMgr(main, TR_ID.ORDER_CANCEL, new HashMap<String, Object>(), (result, trId, json) -> {
            received[0] = true;
            received[1] = result;
        });
        waitFor(() -> received[0]);
        assertFalse(received[1]);
        // The stub has no case for this request's code, so it falls to its default answer, code 99
        // with this message, and the toast shows that message.
        assertEquals("Unknown request code 113.", ShadowToast.getTextOfLatestToast());
        // the listener that takes the context hears of the failure too
        boolean[] heard = {false, true};
        // heard[1] starts as true, so assertFalse only passes if the callback wrote false.
        new NetworkMgr(main, TR_ID.ORDER_CANCEL, new HashMap<String, Object>(), (context, result, trId, json) -> {
            heard[0] = true;
            heard[1] = result;
        }, false);
        waitFor(() -> heard[0]);
        assertFalse(heard[1]);
    }

    @Test
    public void couponGetMarksItsPushDeleted() {
        startApp();
        SqlDbMgr db = SqlDbMgr.getInstance(main);
        // The row starts in state N. The stub never reads pushIdx, so the change to D is made on
        // the app side.
        db.getWritableDatabase().execSQL("INSERT INTO push (idx, title, msg, state) VALUES ('5', 't', 'm', 'N')");
        HashMap<String, Object> params = new HashMap<>();
        params.put("pushIdx", "5");
        boolean[] received = new boolean[1];
        // Waits only for the callback to run, whatever result it gives.
        new NetworkMgr(main, TR_ID.COUPON_GET, params, (result, trId, json) -> received[0] = true);
        waitFor(() -> received[0]);
        Cursor cursor = db.getReadableDatabase().rawQuery("SELECT state FROM push WHERE idx = ?", new String[]{"5"});
        cursor.moveToFirst();
        assertEquals("D", cursor.getString(0));
        cursor.close();
    }
}
