/*
 * Checks that the help screen loads an HTML page bundled in the app's assets. Back navigation
 * first steps back through the page history and only then returns to the main screen, as does the
 * toolbar's back arrow.
 */
package moji.oo.chou;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.KeyEvent;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class HelpActivityTest {

    /**
     * Prefix of WebView URLs that point into the app's asset folder; stripping it leaves the asset
     * path.
     */
    private static final String ASSETS = "file:///android_asset/";

    @Test
    public void showsTheHelpPageThatTheAppShips() throws Exception {
        HelpActivity activity = Robolectric.buildActivity(HelpActivity.class).setup().get();
        String url = shadowOf((WebView) activity.findViewById(R.id.webview)).getLastLoadedUrl();
        assertEquals(activity.getString(R.string.html_file), url);
        assertTrue(url.startsWith(ASSETS));
        // Opening the stripped path throws if no such asset is packaged, so the page named by the
        // string resource must really ship; close releases the stream.
        activity.getAssets().open(url.substring(ASSETS.length())).close();
    }

    @Test
    public void theBackKeyGoesBackInThePageElseToMain() {
        HelpActivity activity = Robolectric.buildActivity(HelpActivity.class).setup().get();
        ShadowWebView web = shadowOf((WebView) activity.findViewById(R.id.webview));
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);

        // With page history, the key is consumed by going back once, and no activity is started.
        web.setCanGoBack(true);
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, back));
        assertEquals(1, web.getGoBackInvocations());
        assertNull(shadowOf(activity).getNextStartedActivity());

        // Without history, the same key leaves the help screen for the main one.
        web.setCanGoBack(false);
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, back));
        Screens.assertBackToMain(activity);
    }

    @Test
    public void theBackArrowReturnsToMain() {
        HelpActivity activity = Robolectric.buildActivity(HelpActivity.class).setup().get();
        Screens.tapBack(activity, R.id.toolbar_help);
        Screens.assertBackToMain(activity);
    }
}
