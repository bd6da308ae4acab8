package com.prirotor.boxmein;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class HighScoresTest {
    /** Starts the manifest's launcher activity with its application, as Android does. */
    static Activity launch() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Class<? extends Activity> type =
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    @Test
    public void opensWithTheLoadedBannerAndBackCloses() throws Exception {
        Activity activity = launch();
        assertTrue(activity.getApplication() instanceof AppController);
        for (int id : new int[] {R.id.list, R.id.backbtn, R.id.adViewScore}) {
            assertTrue(activity.findViewById(id).isShown());
        }
        assertEquals("Ad banner", ((TextView) activity.findViewById(R.id.adViewScore)).getText().toString());
        activity.findViewById(R.id.backbtn).performClick();
        assertTrue(activity.isFinishing());
    }
}
