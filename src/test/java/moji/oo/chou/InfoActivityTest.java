/*
 * Drives the info list screen, whose adapter builds heading rows and link rows from string arrays.
 * Tapping a link opens a confirmation dialog, and only its positive button starts a view intent
 * for the link's address, while a heading opens nothing. The toolbar's back arrow returns to the
 * main screen.
 */
package moji.oo.chou;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class InfoActivityTest {

    private static InfoActivity start() {
        return Robolectric.buildActivity(InfoActivity.class).setup().get();
    }

    @Test
    public void listsHeadingsAndLinks() {
        InfoActivity activity = start();
        ListView list = activity.findViewById(R.id.infoListView);
        ListAdapter adapter = list.getAdapter();
        String[] texts = activity.getResources().getStringArray(R.array.infoTexts1);
        String[] urls = activity.getResources().getStringArray(R.array.infoTexts2);
        // The row count follows the address array; the texts and addresses below are compared at
        // the same position.
        assertEquals(urls.length, adapter.getCount());

        // A null convert view makes the adapter build a fresh row instead of reusing one.
        View heading = adapter.getView(0, null, list);
        // Row 0 is laid out as a heading, so its icon and second line are gone and take no space.
        assertEquals(activity.getResources().getColor(R.color.grey100), Screens.color(heading));
        assertEquals(View.GONE, heading.findViewById(R.id.infoListImageView).getVisibility());
        assertEquals(View.GONE, heading.findViewById(R.id.infoListTextView2).getVisibility());
        assertEquals(texts[0], ((TextView) heading.findViewById(R.id.infoListTextView1)).getText().toString());

        // Row 1 is a link: the icon shows, and the label and address come from the same index of
        // the two arrays.
        View link = adapter.getView(1, null, list);
        assertEquals(View.VISIBLE, link.findViewById(R.id.infoListImageView).getVisibility());
        assertEquals(texts[1], ((TextView) link.findViewById(R.id.infoListTextView1)).getText().toString());
        assertEquals(urls[1], ((TextView) link.findViewById(R.id.infoListTextView2)).getText().toString());
    }

    @Test
    public void aLinkOpensAfterOkAndNotAfterCancel() {
        InfoActivity activity = start();
        ListView list = activity.findViewById(R.id.infoListView);
        // Clicking the heading at position 0 must open no dialog at all.
        list.performItemClick(null, 0, 0);
        assertNull(ShadowDialog.getLatestDialog());

        list.performItemClick(null, 1, 1);
        // The dialog's title comes from a third array at the tapped position, and its message from
        // a fixed string.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        TextView title = dialog.findViewById(android.support.v7.appcompat.R.id.alertTitle);
        TextView message = dialog.findViewById(android.R.id.message);
        assertEquals(activity.getResources().getStringArray(R.array.infoTexts0)[1], title.getText().toString());
        assertEquals(activity.getString(R.string.dialog_message0), message.getText().toString());
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // Running the pending main-looper work lets the button's handling finish before the check
        // that no activity was started.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(activity).getNextStartedActivity());

        list.performItemClick(null, 1, 1);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Confirming starts a view intent whose data is the row's address, so whichever app
        // handles that address opens it.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(activity.getResources().getStringArray(R.array.infoTexts2)[1], intent.getDataString());
    }

    @Test
    public void theBackArrowReturnsToMain() {
        InfoActivity activity = start();
        Screens.tapBack(activity, R.id.toolbar_info);
        Screens.assertBackToMain(activity);
    }
}
