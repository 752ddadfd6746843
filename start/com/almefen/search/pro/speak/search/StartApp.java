/*
 * For each launcher activity, prints its label, class name and title. It then prints the visible
 * text and image descriptions of its window, found by a depth-first walk of the decor view tree.
 * Everything runs inside one test method under the Robolectric runner, and nothing is asserted, so
 * the output is the whole result.
 */
package com.almefen.search.pro.speak.search;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app in its host, Robolectric, as a launcher does: resolves the manifest's
 * MAIN/LAUNCHER activities through the package manager, starts each one and prints what its first
 * screen shows. Not a test: the README's start command runs it.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void launch() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(context.getPackageName());
        // Activities are started in the order the package manager resolves them.
        for (ResolveInfo info : context.getPackageManager().queryIntentActivities(launcher, 0)) {
            Intent intent = new Intent(launcher).setClassName(context, info.activityInfo.name);
            // Each activity is created, started and resumed with the launcher intent aimed at its
            // class.
            Activity activity = Robolectric.buildActivity(
                    Class.forName(info.activityInfo.name).asSubclass(Activity.class), intent).setup().get();
            System.out.println("== " + info.loadLabel(context.getPackageManager()) + ": " + info.activityInfo.name);
            System.out.println("title: " + activity.getTitle());
            print(activity.getWindow().getDecorView());
        }
    }

    private static void print(View view) {
        // An invisible view ends the walk for its whole subtree, so its children are never
        // printed.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Non-empty text takes priority over a content description. A TextView with empty text
        // falls back to its description, and a view with neither prints nothing but is still
        // descended into.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  text: " + ((TextView) view).getText());
        } else if (view.getContentDescription() != null) {
            System.out.println("  image: " + view.getContentDescription());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
