package com.LorvoLin.RapidCarRush;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.widget.ProgressBar;
import android.widget.TextView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class LoadingDialogsTest {

    @Test
    public void progressDialogShowsProgressAndCloses() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        LoadingDialogs dialogs = new LoadingDialogs(activity, activity);

        dialogs.showProgressDialog();
        dialogs.setProgress(50);

        Dialog shown = ShadowDialog.getLatestDialog();
        assertTrue(shown.isShowing());
        assertEquals("First Time Loading... 50% Done",
                ((TextView) shown.findViewById(R.id.dialogMessage)).getText().toString());
        assertEquals(50, ((ProgressBar) shown.findViewById(R.id.dialogProgress)).getProgress());

        dialogs.dismissProgressDialog();
        assertFalse(shown.isShowing());
    }
}
