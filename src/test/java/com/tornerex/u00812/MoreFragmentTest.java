/*
 * Drives the More page. Its rows and checkbox follow the stored preferences, and each row opens a
 * screen with the expected title, after which back returns to More. Share buttons start the
 * matching intents, and the policy rows show the server's text in a dialog. The marketing consent
 * dialogs store the answer and send it to the stub (codes 85 and 191) only when it changes. Every
 * tenth tap on the version posts the push token to the log endpoint.
 */
package com.tornerex.u00812;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.tornerex.u00812.utils.PreferUtil;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

public class MoreFragmentTest extends AppTestBase {

    private void click(int id) {
        main.findViewById(id).performClick();
    }

    private String title() {
        return ((TextView) main.findViewById(R.id.tvTop)).getText().toString();
    }

    @Test
    public void showsMenuFromPreferences() {
        server.useCart = false;
        startApp();
        // This is set after startApp but before openMore, so the page sees it when it is built.
        PreferUtil.setPreferencesBoolean(main, "PREF_PUSH_ON", true);
        openMore();
        assertEquals("1.0", ((TextView) main.findViewById(R.id.tvVersion)).getText().toString());
        assertTrue(((CheckBox) main.findViewById(R.id.cbPush)).isChecked());
        assertEquals(View.VISIBLE, main.findViewById(R.id.frameAllTerms).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.secondFrame).getVisibility());
        // With cart off, the cart row is hidden but keeps its space (INVISIBLE, not GONE), and the
        // order row stays visible but is disabled and dimmed.
        assertEquals(View.INVISIBLE, main.findViewById(R.id.frameCart).getVisibility());
        assertFalse(main.findViewById(R.id.frameOrder).isEnabled());
        assertEquals(0.3f, main.findViewById(R.id.frameOrder).getAlpha(), 0.001f);
    }

    @Test
    public void rowsOpenTheirScreens() {
        startApp();
        // rows and titles are paired by index.
        int[] rows = {R.id.frameInfo, R.id.frameNotice, R.id.frameMsg, R.id.frameCart, R.id.frameOrder, R.id.frameGift, R.id.framePoint};
        String[] titles = {"Information", "Notices", "Messages", "Cart", "Orders", "Gift", "Point card"};
        for (int i = 0; i < rows.length; i++) {
            // Each pass reopens More from its tab and waits for tvVersion, so the row is looked up
            // on a page that is showing.
            openMore();
            click(rows[i]);
            // tvVersion leaving the view tree means the More page has been replaced by the row's
            // screen.
            waitFor(() -> main.findViewById(R.id.tvVersion) == null);
            assertEquals(titles[i], title());
            main.onBackPressed();
            assertEquals("More", title());
        }
        // coupon and cart on: the store page is the sixth
        openMore();
        click(R.id.frameStore);
        // The stub's store list has two rows, and the next check makes sure the second one is
        // listed too.
        waitFor(() -> find(main.getWindow().getDecorView(), "Main store") != null);
        assertEquals("Stores", title());
        assertNotNull(find(main.getWindow().getDecorView(), "Station store"));
    }

    @Test
    public void shareButtonsStartShareIntents() {
        startApp();
        openMore();
        int[] buttons = {R.id.btnKakao, R.id.btnFace, R.id.btnTwit, R.id.btnSms, R.id.btnEmail};
        // The first three buttons open a chooser. The SMS and email buttons use SENDTO directly.
        String[] actions = {Intent.ACTION_CHOOSER, Intent.ACTION_CHOOSER, Intent.ACTION_CHOOSER, Intent.ACTION_SENDTO, Intent.ACTION_SENDTO};
        Intent intent = null;
        for (int i = 0; i < buttons.length; i++) {
            click(buttons[i]);
            // Robolectric removes the intent it returns here, so each pass sees only the intent of
            // its own button.
            intent = shadowOf(main).getNextStartedActivity();
            assertEquals(actions[i], intent.getAction());
        }
        // After the loop, intent holds the email button's intent.
        assertEquals("mailto:", intent.getDataString());
        // The share text is the app name stored from code 11 followed by the store link for this
        // package.
        assertEquals("Shop 812 market://details?id=com.tornerex.u00812", intent.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void policyRowsShowDescription() {
        startApp();
        openMore();
        int[] rows = {R.id.frameTerms, R.id.framePrivacy, R.id.frameProvide};
        String[] titles = {"Terms of use", "Privacy policy", "Sharing with third parties"};
        String[] paths = {"terms", "information_collection", "information_provide"};
        for (int i = 0; i < rows.length; i++) {
            // Without the reset, the previous policy dialog could still be the latest one, and
            // waitForDialog would return it.
            ShadowAlertDialog.reset();
            click(rows[i]);
            AlertDialog dialog = waitForDialog();
            assertEquals(titles[i], shadowOf(dialog).getTitle().toString());
            // The stub builds the description from the path with its leading slash cut off.
            assertEquals("Policy text of " + paths[i] + ".", message(dialog));
            press(dialog, AlertDialog.BUTTON_POSITIVE);
        }
    }

    @Test
    public void marketingConsentSavesAndSendsChangedAnswer() {
        startApp();
        openMore();
        CheckBox cbPush = main.findViewById(R.id.cbPush);

        // cancel restores the box
        cbPush.performClick();
        // Neutral cancels, as the comment above says, and the box goes back to unchecked.
        press(waitForDialog(), AlertDialog.BUTTON_NEUTRAL);
        assertFalse(cbPush.isChecked());
        // the stored answer again resyncs the box
        ShadowAlertDialog.reset();
        cbPush.performClick();
        press(waitForDialog(), AlertDialog.BUTTON_NEGATIVE);
        assertFalse(cbPush.isChecked());

        ShadowAlertDialog.reset();
        // The marketing row opens the same consent dialog as the checkbox.
        click(R.id.frameMarketing);
        press(waitForDialog(), AlertDialog.BUTTON_POSITIVE);
        assertTrue(PreferUtil.getPreferencesBoolean(main, "PREF_PUSH_ON"));
        assertTrue(cbPush.isChecked());
        // The stub keeps one entry per uuid in marketing (code 85) and receive (code 191). One
        // device therefore gives one entry in each map.
        waitFor(() -> server.marketing.size() == 1 && server.receive.size() == 1);
        assertEquals("Y", server.marketing.values().iterator().next());
        assertEquals("Y", server.receive.values().iterator().next());
        // After the answer is sent, a result dialog follows.
        assertTrue(message(waitForDialog()).startsWith("You agreed to receive marketing messages ("));

        // the same answer sends nothing
        server.marketing.replaceAll((uuid, agree) -> "-");
        ShadowAlertDialog.reset();
        click(R.id.frameMarketing);
        press(waitForDialog(), AlertDialog.BUTTON_POSITIVE);
        // settle waits a fixed time rather than for a condition, because the point is that no
        // request arrives.
        settle();
        assertEquals("-", server.marketing.values().iterator().next());

        ShadowAlertDialog.reset();
        cbPush.performClick();
        press(waitForDialog(), AlertDialog.BUTTON_NEGATIVE);
        // Both maps are waited on, since the two codes arrive as separate requests.
        waitFor(() -> "N".equals(server.receive.values().iterator().next()) && server.marketing.size() == 1);
        assertEquals("N", server.marketing.values().iterator().next());
        assertFalse(cbPush.isChecked());
        assertTrue(message(waitForDialog()).startsWith("You declined marketing messages ("));
    }

    @Test
    public void everyTenthVersionTapPostsLog() {
        startApp();
        // The token is stored before the page opens, and the log form is expected to carry it.
        PreferUtil.setPreferences(main, "PREF_GCM_ID", "token-1");
        openMore();
        // Nine taps must post nothing, and the tenth posts one log.
        for (int i = 0; i < 9; i++) {
            click(R.id.tvVersion);
        }
        settle();
        assertTrue(server.logs.isEmpty());
        click(R.id.tvVersion);
        waitFor(() -> server.logs.size() == 1);
        // The form fields are decoded by the stub from the query string and the body.
        assertEquals("token-1", server.logs.get(0).get("text"));
        assertEquals("pushToken", server.logs.get(0).get("tag"));
        assertEquals("Shop 812", server.logs.get(0).get("appName"));
    }
}
