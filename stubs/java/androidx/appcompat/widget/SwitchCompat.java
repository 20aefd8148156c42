/*
 * Stand-in for AndroidX AppCompat's SwitchCompat, which the package registries here don't serve:
 * the platform Switch under the AppCompat name.
 */
package androidx.appcompat.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Switch;

public class SwitchCompat extends Switch {

    public SwitchCompat(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
