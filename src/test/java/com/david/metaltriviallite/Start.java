/*
 * Resolves the launcher activity through the package manager and builds it with that same intent.
 * It then idles the main looper and walks the view tree depth first, printing the text of each
 * shown TextView.
 */
package com.david.metaltriviallite;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The start command (README): starts the activity that the manifest's MAIN/LAUNCHER intent
 * resolves to under Robolectric and prints what its screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

	@Test
	public void start() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setPackage(app.getPackageName());
		// A null result here, with no launcher entry for the package, would fail on the next line.
		ResolveInfo info = app.getPackageManager().resolveActivity(launcher, 0);
		// Makes the intent explicit so the activity receives the same intent the launcher would
		// deliver.
		launcher.setClassName(app, info.activityInfo.name);
		Activity activity = Robolectric.buildActivity(
				Class.forName(info.activityInfo.name).asSubclass(Activity.class), launcher).setup().get();
		// Runs work posted during startup so the printed screen reflects it.
		shadowOf(Looper.getMainLooper()).idle();
		System.out.println("Started " + activity.getClass().getName());
		print(activity.getWindow().getDecorView());
	}

	private static void print(View view) {
		// isShown is false when the view or any ancestor is not visible. Buttons extend TextView,
		// so their labels print too.
		if (view instanceof TextView && view.isShown()) {
			System.out.println("  " + ((TextView) view).getText());
		} else if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				print(((ViewGroup) view).getChildAt(i));
			}
		}
	}
}
