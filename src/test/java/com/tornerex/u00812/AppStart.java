/*
 * Starts the app through AppTestBase, waits until a view with the text CEO is found under the
 * decor view, then prints the text of every visible text view on the first screen.
 */
package com.tornerex.u00812;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;

/** The README's start: launches MainActivity against the stub server and prints the first screen's texts. */
public class AppStart extends AppTestBase {

    @Test
    public void start() {
        startApp();
        waitFor(() -> find(main.getWindow().getDecorView(), "CEO") != null);
        System.out.println("=== First screen ===");
        print(main.getWindow().getDecorView());
    }

    /**
     * Walks the view tree depth first. An invisible or gone view is skipped along with all its
     * children, and only non-empty texts are printed; tab buttons are text views, so their labels
     * print too.
     */
    private static void print(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
