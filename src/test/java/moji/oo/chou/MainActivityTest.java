package moji.oo.chou;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void playShowsTheTypedTextLarge() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup().visible();
        MainActivity activity = controller.get();
        ((EditText) activity.findViewById(R.id.editText)).setText("Hello");
        activity.findViewById(R.id.button0).performClick();
        TextView tv = activity.findViewById(R.id.textView);
        assertEquals("Hello", tv.getText().toString());
        assertTrue(tv.getTextSize() > 0);
        controller.pause().stop().destroy();
    }
}
