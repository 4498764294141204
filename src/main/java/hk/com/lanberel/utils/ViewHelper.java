/*
 * setEnabled and reset share one static weak reference to the last view changed, so a reset on any
 * screen reaches the view last toggled on any screen.
 */
package hk.com.lanberel.utils;

import android.view.View;

import java.lang.ref.WeakReference;

/**
 * Turns views on and off the same way on every screen: a disabled view takes no touches and is
 * drawn half transparent. reset() clears the pressed look of the view last changed here, so a
 * button switched off while a finger was on it is not left drawn as pressed.
 */
public class ViewHelper {

    /**
     * Weak, so it never keeps a removed view alive; it starts empty, so reset does nothing until
     * setEnabled has run once.
     */
    private static WeakReference<View> lastView = new WeakReference<>(null);

    public static void reset() {
        View view = lastView.get();
        if (view != null) {
            view.setPressed(false);
        }
    }

    public static void setEnabled(View view, boolean enabled) {
        view.setEnabled(enabled);
        view.setAlpha(enabled ? 1f : 0.5f);
        // Replaced on every call, whether enabling or disabling, so only the latest view gets its
        // pressed look cleared.
        lastView = new WeakReference<>(view);
    }
}
