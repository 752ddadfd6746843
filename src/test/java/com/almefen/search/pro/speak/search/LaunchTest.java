/*
 * Checks the manifest's two launcher entries and their first screens. One is the splash, whose
 * logo tap finishes it and opens the Speak Search home; the other is the To Search home.
 */
package com.almefen.search.pro.speak.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.almefen.search.pro.speak.search.activities.MainActivity2SirAmir;
import com.almefen.search.pro.speak.search.activities.SplashActivitySirAmir;
import com.ixvibex.tosearch.activities.MainActivity2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest extends AppDriver {

    @Test
    public void bothLauncherEntriesOpenTheirFirstScreens() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(context.getPackageName());
        List<ResolveInfo> entries = context.getPackageManager().queryIntentActivities(launcher, 0);
        // The package manager is expected to return exactly two MAIN/LAUNCHER activities, in this
        // order.
        assertEquals(2, entries.size());
        assertEquals(SplashActivitySirAmir.class.getName(), entries.get(0).activityInfo.name);
        assertEquals(MainActivity2.class.getName(), entries.get(1).activityInfo.name);

        Activity splash = start(new Intent(launcher).setClassName(context, entries.get(0).activityInfo.name));
        ImageView logo = splash.findViewById(R.id.splasImage);
        assertNotNull(logo.getDrawable());
        // The logo is expected to carry a single animation, and the banner layout to hold exactly
        // one view.
        assertEquals(1, shadowOf(logo).getAnimations().size());
        assertEquals(1, ((LinearLayout) splash.findViewById(R.id.admobFBLayoutBelow)).getChildCount());
        logo.performClick();
        // A tap on the logo finishes the splash, and the intent it started is expected to open
        // MainActivity2SirAmir.
        assertTrue(splash.isFinishing());
        Activity home = start(shadowOf(splash).getNextStartedActivity());
        assertEquals(MainActivity2SirAmir.class, home.getClass());

        Activity ixvibexHome = start(new Intent(launcher).setClassName(context, entries.get(1).activityInfo.name));
        LinearLayout google = ixvibexHome.findViewById(R.id.button_google_search);
        // The Google button is a LinearLayout whose first child is its label.
        assertEquals("Google", ((TextView) google.getChildAt(0)).getText().toString());
    }
}
