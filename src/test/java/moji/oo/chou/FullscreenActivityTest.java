/*
 * Starts the full-screen text screen from stored settings and checks its text, colours, scroll
 * container and size. It also checks that a double tap, or closing the interstitial ad, returns to
 * the main screen with the reuse flags Screens checks.
 */
package moji.oo.chou;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.android.gms.ads.InterstitialAd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
public class FullscreenActivityTest {

    private static FullscreenActivity start() {
        // Making the activity visible and giving its window focus lets the layout be measured, so
        // widths read afterwards are real sizes.
        return Robolectric.buildActivity(FullscreenActivity.class).setup().visible().windowFocusChanged(true).get();
    }

    private static TextView shownText(FullscreenActivity activity) {
        return Screens.find(activity.findViewById(R.id.fullscreenLayout), TextView.class);
    }

    @Test
    public void showsTheSavedTextInTheSavedColoursAtFullWidth() {
        // commit writes synchronously, so the values are stored before the activity reads them
        // while it is created.
        Screens.settings().edit().putString("text", "Hi").putInt("textColor", 2).putInt("backColor", 13).commit();
        FullscreenActivity activity = start();
        View layout = activity.findViewById(R.id.fullscreenLayout);
        TextView tv = shownText(activity);
        assertEquals("Hi", tv.getText().toString());
        assertEquals(Screens.listColor(activity, 2), tv.getCurrentTextColor());
        assertEquals(Screens.listColor(activity, 13), Screens.color(layout));
        assertEquals(true, tv.getParent() instanceof ScrollView);
        // The text size is 98% of the layout width, with both sides truncated; a 480-pixel width
        // gives 470.
        assertEquals((int) (layout.getWidth() * 0.98), (int) tv.getTextSize());
    }

    @Test
    public void aDoubleTapReturnsToMain() {
        Screens.settings().edit().putString("text", "Hi").commit();
        FullscreenActivity activity = start();
        Screens.doubleTap(shownText(activity));
        Screens.assertBackToMain(activity);
    }

    @Test
    public void closingTheInterstitialReturnsToMain() throws Exception {
        FullscreenActivity activity = start();
        // The ad field is private, so reflection reaches it and its listener's close callback is
        // fired directly, without loading or showing an ad.
        Field field = FullscreenActivity.class.getDeclaredField("mInterstitialAd");
        field.setAccessible(true);
        ((InterstitialAd) field.get(activity)).getAdListener().onAdClosed();
        Screens.assertBackToMain(activity);
    }
}
