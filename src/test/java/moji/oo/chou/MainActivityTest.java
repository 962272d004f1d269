/*
 * Exercises the main screen. Text typed into the input and played with the first button is shown
 * large, saved under "text" in the settings file and restored by the next screen. Its size follows
 * the width in portrait or the height in landscape, or calc0 when expanding is off. The tests also
 * cover deleting, a double tap into full screen, the menu's three targets, bars and icons that
 * follow the saved colours, recreation after the text colour changes, and the banner through the
 * lifecycle.
 */
package moji.oo.chou;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private static MainActivity start() {
        // Making the activity visible gives the layout measured sizes, which the size assertions
        // need.
        return Robolectric.buildActivity(MainActivity.class).setup().visible().get();
    }

    /**
     * Types the text, presses the first button and returns the view that displays the result.
     */
    private static TextView show(MainActivity activity, String text) {
        ((EditText) activity.findViewById(R.id.editText)).setText(text);
        activity.findViewById(R.id.button0).performClick();
        return activity.findViewById(R.id.textView);
    }

    @Test
    public void playShowsTheTypedTextAt98PercentOfTheWidth() {
        Context app = RuntimeEnvironment.getApplication();
        // The package's launcher intent must resolve to MainActivity, which makes it the app's
        // entry point; the activity is then built from that same intent.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, launch).setup().visible().get();
        TextView tv = show(activity, "Hello");
        int width = activity.findViewById(R.id.linearLayout).getWidth();
        assertTrue(width > 0);
        assertEquals("Hello", tv.getText().toString());
        // Both sides are truncated; a width of 720 gives 705.
        assertEquals((int) (width * 0.98), (int) tv.getTextSize());
        assertEquals("Hello", Screens.settings().getString("text", null));
    }

    @Test
    public void withExpandingOffTheWholeTextFits() {
        Screens.settings().edit().putBoolean("expanding", false).commit();
        MainActivity activity = start();
        View area = activity.findViewById(R.id.linearLayout);
        TextView tv = show(activity, "ABCDEFG");
        // With expanding off, the size is calc0 of the seven characters and the area's width and
        // height, as in CalculationTest; the next check rules out the zero that calc0 gives for no
        // text.
        assertEquals(Calculation.calc0(7, area.getWidth(), area.getHeight()), (int) tv.getTextSize());
        assertTrue(tv.getTextSize() > 0);
        // Empty text matches calc0's zero-length result.
        assertEquals(0, (int) show(activity, "").getTextSize());
    }

    @Test
    @Config(qualifiers = "land")
    public void inLandscapeTheTextScrollsSidewaysAt98PercentOfTheHeight() {
        MainActivity activity = start();
        TextView tv = show(activity, "Hello");
        // Landscape puts the text in a sideways scroller and sizes it by the height instead of the
        // width.
        assertTrue(tv.getParent() instanceof HorizontalScrollView);
        assertEquals((int) (activity.findViewById(R.id.linearLayout).getHeight() * 0.98), (int) tv.getTextSize());
    }

    @Test
    public void deleteClearsTheInputTheTextAndTheSavedText() {
        MainActivity activity = start();
        show(activity, "Hello");
        activity.findViewById(R.id.button1).performClick();
        assertEquals("", ((EditText) activity.findViewById(R.id.editText)).getText().toString());
        assertEquals("", ((TextView) activity.findViewById(R.id.textView)).getText().toString());
        assertEquals("", Screens.settings().getString("text", null));
    }

    @Test
    public void aNewScreenShowsTheSavedTextAgain() {
        // The first activity saves the text, and a second one built afterwards reads it back into
        // both the input and the display.
        show(start(), "Again");
        MainActivity activity = start();
        assertEquals("Again", ((EditText) activity.findViewById(R.id.editText)).getText().toString());
        assertEquals("Again", ((TextView) activity.findViewById(R.id.textView)).getText().toString());
    }

    @Test
    public void aDoubleTapOnTheTextOpensTheFullScreen() {
        MainActivity activity = start();
        Screens.doubleTap(show(activity, "Hello"));
        assertEquals(FullscreenActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theMenuOpensSettingsInfoAndHelp() {
        MainActivity activity = start();
        int[] items = {R.id.action_settings, R.id.action_info, R.id.action_help};
        Class<?>[] screens = {SettingsActivity.class, InfoActivity.class, HelpActivity.class};
        for (int i = 0; i < items.length; i++) {
            // getNextStartedActivity takes each intent off the queue, so every turn of the loop
            // sees only the screen its own item opened.
            shadowOf(activity).clickMenuItem(items[i]);
            Intent intent = shadowOf(activity).getNextStartedActivity();
            assertEquals(screens[i].getName(), intent.getComponent().getClassName());
        }
    }

    @Test
    public void theBarsTheAreaAndTheIconsFollowTheSavedColours() {
        // Yellow (6) is a light colour: dark icons; Red (2) a dark one: white icons.
        Screens.settings().edit().putInt("textColor", 6).putInt("backColor", 13).commit();
        MainActivity activity = start();
        assertEquals(Screens.listColor(activity, 6), Screens.color(activity.findViewById(R.id.uibarlayout)));
        assertEquals(Screens.listColor(activity, 13), Screens.color(activity.findViewById(R.id.linearLayout)));
        assertEquals(Screens.listColor(activity, 6), Screens.color(activity.findViewById(R.id.toolbar)));
        assertEquals(R.drawable.ic_btn_play_black54, iconOf(activity, R.id.button0));
        assertEquals(R.drawable.ic_btn_delete_black54, iconOf(activity, R.id.button1));

        // Only the text colour changes here; the background stays at index 13, and a fresh
        // activity picks the other icon set.
        Screens.settings().edit().putInt("textColor", 2).commit();
        activity = start();
        assertEquals(R.drawable.ic_btn_play_white70, iconOf(activity, R.id.button0));
        assertEquals(R.drawable.ic_btn_delete_white70, iconOf(activity, R.id.button1));
    }

    /**
     * Gives the drawable resource the button's icon was created from, so icon sets can be compared
     * by resource id.
     */
    private static int iconOf(MainActivity activity, int id) {
        return shadowOf(((ImageButton) activity.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void anotherTextColourRecreatesTheScreenOnRestart() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        // A stop-and-restart with unchanged settings must not start the screen again.
        controller.pause().stop().restart();
        assertNull(shadowOf(controller.get()).getNextStartedActivity());

        controller.pause().stop();
        // Changing the text colour while the activity is stopped makes the restart finish it and
        // start a new MainActivity, which is built with the new colour.
        Screens.settings().edit().putInt("textColor", 4).commit();
        controller.restart();
        assertTrue(controller.get().isFinishing());
        assertEquals(MainActivity.class.getName(),
                shadowOf(controller.get()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theBannerRunsWithTheScreen() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        AdView banner = controller.get().findViewById(R.id.adView1);
        // The banner's ad unit comes from a string resource; the lifecycle calls that follow must
        // run through to destroy without throwing while the banner is on screen.
        assertEquals(controller.get().getString(R.string.banner_ad_unit_id), banner.getAdUnitId());
        controller.pause().resume().pause().stop().destroy();
    }
}
