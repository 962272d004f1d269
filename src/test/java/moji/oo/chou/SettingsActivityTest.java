/*
 * Tests the settings screen's four rows: language, an expanding checkbox, text colour and
 * background colour. Picking from a row's dialog stores the value in the shared settings, finishes
 * the screen and starts it again; choose follows that restart so assertions see the rebuilt
 * screen. Stored values show as row summaries and colour swatches. The language also applies to
 * other screens, a Japanese device starts in Japanese, and the back arrow returns to the main
 * screen.
 */
package moji.oo.chou;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {

    private static SettingsActivity start() {
        return Robolectric.buildActivity(SettingsActivity.class).setup().get();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Taps a row, checks which entry its dialog marks, chooses another, and starts the screen again. */
    private static SettingsActivity choose(SettingsActivity activity, int row, int checked, int choice) {
        activity.findViewById(row).performClick();
        // The dialog is the latest one shown, and its list is found by searching its window's view
        // tree.
        ListView list = Screens.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), ListView.class);
        // The language row offers 8 entries and each colour row 21.
        assertEquals(row == R.id.settingsLayout1 ? 8 : 21, list.getCount());
        // The language list marks its choice through list checking, while colour rows draw their
        // own radio buttons, so each colour row is rendered and only the expected one may be
        // checked.
        if (row == R.id.settingsLayout1) {
            assertEquals(checked, list.getCheckedItemPosition());
        } else {
            for (int i = 0; i < list.getCount(); i++) {
                RadioButton radio = list.getAdapter().getView(i, null, list).findViewById(R.id.radiobutton);
                assertEquals(i == checked, radio.isChecked());
            }
        }
        list.performItemClick(null, choice, list.getAdapter().getItemId(choice));
        // Picking an entry finishes the screen and queues a fresh SettingsActivity; building from
        // that intent yields the screen the user would see next.
        assertTrue(activity.isFinishing());
        Intent restart = shadowOf(activity).getNextStartedActivity();
        assertEquals(SettingsActivity.class.getName(), restart.getComponent().getClassName());
        return Robolectric.buildActivity(SettingsActivity.class, restart).setup().get();
    }

    @Test
    public void choosingALanguageSavesItAndShowsTheAppInIt() {
        // Moves from entry 1, which is marked, to entry 2, which stores "de".
        SettingsActivity activity = choose(start(), R.id.settingsLayout1, 1, 2);
        assertEquals("de", Screens.settings().getString("language", null));
        assertEquals("Deutsch", text(activity, R.id.summary1));
        // The toolbar and a string read through the rebuilt activity both come out in German, so
        // its resources follow the saved language.
        assertEquals("Einstellungen", ((Toolbar) activity.findViewById(R.id.toolbar_settings)).getTitle());
        assertEquals("Textfarbe", activity.getString(R.string.characterColor));

        // A main screen built afterwards is in German too, so the choice reaches beyond the
        // settings screen.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Toolbar toolbar = main.findViewById(R.id.toolbar);
        assertEquals("Einstellungen", toolbar.getMenu().findItem(R.id.action_settings).getTitle());
    }

    @Test
    @Config(qualifiers = "ja")
    public void aJapaneseDeviceStartsInJapanese() {
        // With no saved language the device's Japanese locale applies, and the language row's
        // summary shows the Japanese name.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Toolbar toolbar = main.findViewById(R.id.toolbar);
        assertEquals("でか文字", toolbar.getTitle());
        assertEquals("設定", toolbar.getMenu().findItem(R.id.action_settings).getTitle());
        assertEquals("日本語", text(start(), R.id.summary1));
    }

    @Test
    public void theExpandingRowFlipsTheSetting() {
        SettingsActivity activity = start();
        CheckBox checkbox = activity.findViewById(R.id.checkbox);
        assertTrue(checkbox.isChecked());

        activity.findViewById(R.id.settingsLayout2).performClick();
        assertFalse(checkbox.isChecked());
        assertEquals(activity.getString(R.string.checkbox_off), text(activity, R.id.summary2));
        // The fallback given to getBoolean is the opposite of the expected value, so a missing key
        // fails the check; the -1 fallbacks for the colours work the same way.
        assertFalse(Screens.settings().getBoolean("expanding", true));

        activity.findViewById(R.id.settingsLayout2).performClick();
        assertTrue(checkbox.isChecked());
        assertEquals(activity.getString(R.string.checkbox_on), text(activity, R.id.summary2));
        assertTrue(Screens.settings().getBoolean("expanding", false));
    }

    @Test
    public void choosingATextColourRestartsWithItsTheme() {
        // The text colour moves from entry 1 to entry 13, and the rebuilt screen's toolbar takes
        // that colour as well as the swatch.
        SettingsActivity activity = choose(start(), R.id.settingsLayout3, 1, 13);
        assertEquals(13, Screens.settings().getInt("textColor", -1));
        assertEquals(Screens.listColor(activity, 13), Screens.color(activity.findViewById(R.id.toolbar_settings)));
        assertEquals(Screens.listColor(activity, 13), Screens.color(activity.findViewById(R.id.view3)));
    }

    @Test
    public void choosingABackgroundColourShowsIt() {
        // The background row starts marked at entry 6 and moves to entry 13, whose name the
        // summary then shows.
        SettingsActivity activity = choose(start(), R.id.settingsLayout4, 6, 13);
        assertEquals(13, Screens.settings().getInt("backColor", -1));
        assertEquals("Blue", text(activity, R.id.summary4));
        assertEquals(Screens.listColor(activity, 13), Screens.color(activity.findViewById(R.id.view4)));
    }

    @Test
    public void opensWithTheStoredSettingsAndReturnsToMain() {
        Screens.settings().edit().putString("language", "en").putBoolean("expanding", false)
                .putInt("textColor", 2).putInt("backColor", 11).commit();
        ActivityController<SettingsActivity> controller = Robolectric.buildActivity(SettingsActivity.class).setup();
        SettingsActivity activity = controller.get();
        assertEquals("English", text(activity, R.id.summary1));
        assertFalse(((CheckBox) activity.findViewById(R.id.checkbox)).isChecked());
        assertEquals(activity.getString(R.string.checkbox_off), text(activity, R.id.summary2));
        assertEquals("Red", text(activity, R.id.summary3));
        assertEquals("Cyan", text(activity, R.id.summary4));
        assertEquals(Screens.listColor(activity, 2), Screens.color(activity.findViewById(R.id.view3)));
        assertEquals(Screens.listColor(activity, 11), Screens.color(activity.findViewById(R.id.view4)));

        Screens.tapBack(activity, R.id.toolbar_settings);
        Screens.assertBackToMain(activity);
        // After the back tap, the screen runs through the rest of its lifecycle to destroy, which
        // must not throw.
        controller.pause().resume().pause().stop().destroy();
    }
}
