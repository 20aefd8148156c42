/*
 * Walks through the content screens reached from tabs and More rows, using the stub's data. It
 * covers the notice detail with and without an image and its survival across a rotation, the
 * message list and its empty state, and coupon details, including a first use and a refused second
 * use. It also covers the online coupon layout, the cart read from the local database, the order
 * list, a gift that can be taken once, and a point card request. The tap and tab helpers look for
 * visible text and then idle the main looper so the click's work runs.
 */
package com.tornerex.u00812;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.tornerex.u00812.activity.ImageActivity;
import com.tornerex.u00812.db.SqlDbMgr;
import com.tornerex.u00812.dto.coupon.MyCouponData;
import com.tornerex.u00812.fragment.MyCouponDetailFragment;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

public class ScreensTest extends AppTestBase {

    private View screen() {
        return main.findViewById(R.id.frameContent);
    }

    private String text(int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    /** Taps the first visible text on the screen that contains the given text, once it shows. */
    private void tap(String text) {
        // Rows arrive after an asynchronous request, so this waits until the text shows. find is
        // then called again because the lambda does not keep what it found.
        waitFor(() -> find(screen(), text) != null);
        find(screen(), text).performClick();
        // A condition that is already true skips the loop in waitFor, so this only idles the main
        // looper once.
        waitFor(() -> true);
    }

    private void tab(String text) {
        find(main.findViewById(R.id.frameTab), text).performClick();
        waitFor(() -> true);
    }

    @Test
    public void noticeRowOpensDetailWithImage() {
        startApp();
        tab("Notices");
        tap("Winter sale");
        // Only the date part of the stub's regdate is expected on screen.
        assertEquals("2026-12-01", text(R.id.tvTime));
        assertEquals("Everything 20% off this week.", text(R.id.tvContent));
        ImageView imageView = main.findViewById(R.id.imageView);
        // The image arrives after the text, so it needs its own wait.
        waitFor(() -> imageView.getDrawable() != null);
        assertNotNull(imageView.getDrawable());

        // turning the phone keeps the open screen
        Configuration land = new Configuration(main.getResources().getConfiguration());
        land.orientation = Configuration.ORIENTATION_LANDSCAPE;
        // configurationChange recreates the activity, so main is reassigned. Views found on the
        // old activity would be stale.
        main = controller.configurationChange(land).get();
        settle();
        assertEquals("Everything 20% off this week.", text(R.id.tvContent));

        main.onBackPressed();
        tap("New opening hours");
        // The second notice has an empty image field, and the image view is expected to be GONE.
        assertEquals(View.GONE, main.findViewById(R.id.imageView).getVisibility());
    }

    @Test
    public void pushListShowsMessagesOrEmptyOnCode03() {
        startApp();
        tab("Messages");
        waitFor(() -> find(screen(), "Coupon arrived") != null);
        assertNotNull(find(screen(), "A new coupon is in your wallet."));

        // With no pushes, the stub answers code 03. Leaving the tab and coming back makes the list
        // load again.
        server.pushes.clear();
        tab("Information");
        tab("Messages");
        waitFor(() -> find(screen(), "Nothing to show.") != null);
        assertNull(find(screen(), "Coupon arrived"));
    }

    @Test
    public void couponIsUsedOnceFromItsDetail() throws Exception {
        startApp();
        tab("My coupons");
        // This is coupon C100, type off, which is used at the counter and so shows the Use coupon
        // button.
        tap("3,000 won off");
        assertEquals("Orders over 15,000 won", text(R.id.tvMinPrice));
        assertEquals("No. C100", text(R.id.tvNo));
        assertEquals("Use coupon", text(R.id.btnGet));
        assertEquals(View.VISIBLE, main.findViewById(R.id.tvTalkbox).getVisibility());

        main.findViewById(R.id.ivCouponDetail).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(ImageActivity.class.getName(), intent.getComponent().getClassName());
        // The coupon's image_info is passed to ImageActivity as the img extra.
        assertEquals("https://feed.example/attach_file/mt_coupon/C100.png", intent.getStringExtra("img"));

        main.findViewById(R.id.btnGet).performClick();
        // The first dialog asks for confirmation, and a second one gives the result.
        press(waitForDialog(), AlertDialog.BUTTON_POSITIVE);
        AlertDialog used = waitForDialog();
        assertEquals("The coupon has been used.", message(used));
        press(used, AlertDialog.BUTTON_POSITIVE);
        // Code 53 in the stub leaves used coupons out, so only the free delivery coupon is left on
        // the list.
        waitFor(() -> find(screen(), "Free delivery") != null);
        assertEquals("My coupons", text(R.id.tvTop));

        // the same coupon again: the server refuses it
        main.showScreen(MyCouponDetailFragment.newInstance(new MyCouponData(new JSONObject()
                .put("sn_no", "C100").put("cp", "1").put("type", "off").put("name", "3,000 won off"))));
        waitFor(() -> main.findViewById(R.id.btnGet) != null);
        // The reset stops waitForDialog from returning the earlier result dialog.
        ShadowAlertDialog.reset();
        main.findViewById(R.id.btnGet).performClick();
        press(waitForDialog(), AlertDialog.BUTTON_POSITIVE);
        assertEquals("The coupon could not be used.", message(waitForDialog()));
        // The toast carries the stub's error message, while the dialog gives the app's own text.
        assertEquals("This coupon is already used.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void onlineCouponShowsOnlineButton() {
        startApp();
        tab("My coupons");
        tap("Free delivery");
        // A coupon of type on shows the online button and hides the counter button and the price
        // lines.
        assertEquals(View.VISIBLE, main.findViewById(R.id.btnOnline).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.btnGet).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.tvMinPrice).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.tvPrice).getVisibility());
    }

    @Test
    public void cartShowsRowsFromDbOrEmpty() {
        startApp();
        tab("Cart");
        // The cart is read from the local database, which is empty at the start.
        assertNotNull(find(screen(), "Nothing to show."));

        SqlDbMgr.getInstance(main).getWritableDatabase().execSQL("INSERT INTO cart (name, count, price) VALUES ('Milk', 2, 3000)");
        // Opening the tab again makes the screen read the row just inserted.
        tab("Cart");
        // Each row is shown as name x count : price.
        assertNotNull(find(screen(), "Milk x 2 : 3000"));
        assertNull(find(screen(), "Nothing to show."));
    }

    @Test
    public void orderListShowsOrders() {
        startApp();
        openMore();
        main.findViewById(R.id.frameOrder).performClick();
        waitFor(() -> find(screen(), "812-0001") != null);
        assertNotNull(find(screen(), "Delivered"));
    }

    @Test
    public void giftIsReceivedOnce() {
        startApp();
        openMore();
        main.findViewById(R.id.frameGift).performClick();
        waitFor(() -> find(screen(), "A gift is waiting for you.") != null);

        main.findViewById(R.id.btnRequest).performClick();
        // A request without check=1 adds the uuid to the stub's gift set and answers with the
        // success message.
        assertEquals("Gift received.", message(waitForDialog()));
        // The screen then shows the state the stub gives for a uuid already in the set.
        waitFor(() -> find(screen(), "You have received the gift.") != null);
        assertNotNull(find(screen(), "You have received the gift."));

        main.findViewById(R.id.btnRequest).performClick();
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        // A second request finds the uuid already in the set, so the stub answers code 02 and
        // prefixes its message with "Already done: ".
        assertEquals("Already done: You have received the gift.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void pointCardIsRequested() {
        startApp();
        openMore();
        main.findViewById(R.id.framePoint).performClick();
        // Before any request, the stub reports the open state for this uuid.
        waitFor(() -> find(screen(), "No point card yet.") != null);
        main.findViewById(R.id.btnRequest).performClick();
        waitFor(() -> find(screen(), "Your point card is on its way.") != null);
        assertNotNull(find(screen(), "Your point card is on its way."));
    }
}
