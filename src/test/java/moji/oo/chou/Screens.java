/*
 * Shared helpers for the screen tests. They reach the same "settings" preferences file the app
 * uses, read background and list colours, search view trees, fake a double tap or a tap on the
 * toolbar's back button, and check the intent that returns to the main screen.
 */
package moji.oo.chou;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import org.robolectric.RuntimeEnvironment;

/** Test helpers shared by the screens' tests. */
final class Screens {

    static SharedPreferences settings() {
        // This is the file the screens read and write, as the tests' assertions on it show, so
        // every precondition is written here.
        return RuntimeEnvironment.getApplication().getSharedPreferences("settings", Context.MODE_PRIVATE);
    }

    static int color(View view) {
        // Throws ClassCastException if the background is anything other than a plain colour
        // drawable.
        return ((ColorDrawable) view.getBackground()).getColor();
    }

    static int listColor(Activity activity, int index) {
        // Colour at that index of the app's colour list, or 0 if the entry holds none.
        return activity.getResources().obtainTypedArray(R.array.colorList).getColor(index, 0);
    }

    /** The first view of the given class below root, or null. */
    static <T extends View> T find(View root, Class<T> type) {
        // Searches depth-first in child order and checks a node before its children, so the root
        // itself can match and the first match in that order wins.
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = find(((ViewGroup) root).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    static void doubleTap(View view) {
        long t = SystemClock.uptimeMillis();
        // All three events land at (5, 5); the second down comes 150 ms after the first, inside
        // the platform's double-tap timeout, and no final up is sent.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, 5, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 5, 5, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t + 150, t + 150, MotionEvent.ACTION_DOWN, 5, 5, 0));
    }

    /** Taps the Toolbar's navigation (back) button, its only ImageButton. */
    static void tapBack(Activity activity, int toolbarId) {
        find(activity.findViewById(toolbarId), ImageButton.class).performClick();
    }

    /** Asserts that the activity went back to MainActivity, reusing it. */
    static void assertBackToMain(Activity activity) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        // Both flags must be present; masking ignores any other flags, so an intent that carries
        // an extra one still passes.
        assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
        int flags = Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP;
        assertEquals(flags, intent.getFlags() & flags);
    }

    /**
     * Holds only static helpers, so it is never instantiated.
     */
    private Screens() {
    }
}
