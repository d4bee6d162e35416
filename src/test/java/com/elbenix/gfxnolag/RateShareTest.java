/*
 * Checks the rate and share buttons and the rate dialog that MainActivity shows at start. Starts
 * within one test add up, which the launch-count rule relies on. The dialog is found through
 * Robolectric's most recent dialog.
 */
package com.elbenix.gfxnolag;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.elbenix.gfxnolag.activities.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class RateShareTest {

    /**
     * Each call builds and runs a new MainActivity through onCreate, which calls showRateDialog.
     */
    private MainActivity start() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @Test
    public void shareOpensAChooserWithTheStoreLink() {
        MainActivity main = start();
        main.findViewById(R.id.share_app).performClick();
        Intent chooser = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("https://play.google.com/store/apps/details?id=com.elbenix.gfxnolag"));
    }

    @Test
    public void rateDialogShowsOnceTheLaunchCountAllowsAndNotAfterNever() {
        // Three launches are not enough for the dialog.
        for (int i = 0; i < 3; i++) {
            start();
        }
        assertNull(ShadowDialog.getLatestDialog());
        // The fourth launch shows it.
        start();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.never).performClick();
        start();
        // The same dialog is still the latest one, so no new dialog appeared after never was
        // tapped.
        assertSame(dialog, ShadowDialog.getLatestDialog());
    }

    @Test
    public void forcedDialogHidesNeverAndRateOpensTheStore() {
        MainActivity main = start();
        main.findViewById(R.id.rate_app).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The forced dialog, shown on the first launch here, hides the never button.
        assertEquals(View.GONE, dialog.findViewById(R.id.never).getVisibility());
        dialog.findViewById(R.id.rate).performClick();
        assertEquals("market://details?id=com.elbenix.gfxnolag", shadowOf(main).getNextStartedActivity().getDataString());
    }

    @Test
    public void recreatedScreenShowsTheRateDialogItself() {
        // After the activity is recreated, the dialog opened from the new instance must be built
        // on that instance.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().recreate().get();
        main.findViewById(R.id.rate_app).performClick();
        assertSame(main, ShadowDialog.getLatestDialog().findViewById(R.id.rate).getContext());
    }
}
