/*
 * Shared Robolectric base for the app's tests. Before each test it makes sure the question counts
 * in Metaltriviallite are filled, then offers static helpers to store the language, launch
 * activities, read and tap views, advance the main looper and inspect the intents an activity
 * started. The helpers read and write the "metalPreferencias" preferences, so a test stores its
 * preferences before opening the activity whose behaviour it checks.
 */
package com.david.metaltriviallite;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * What the tests share. Niveles copies the question counts once, when it is first loaded, so the
 * logo screen counts them before anything else runs, as in the app.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

	@Before
	public void contarPreguntas() {
		// A PELISESP of 0 is taken to mean the counts are not loaded yet; once it is non-zero the
		// logo is not built again.
		if (Metaltriviallite.PELISESP == 0) {
			Robolectric.buildActivity(ClassLogo.class).setup();
		}
	}

	protected static SharedPreferences prefs() {
		return RuntimeEnvironment.getApplication().getSharedPreferences("metalPreferencias", Context.MODE_PRIVATE);
	}

	protected static void idioma(String lenguaje) {
		// commit() writes synchronously, so the value is already stored when the next activity is
		// built.
		prefs().edit().putString("lenguaje", lenguaje).commit();
	}

	protected static <T extends Activity> T abrir(Class<T> clase) {
		// setup() takes the activity through create, start, resume and visible, so its views are
		// laid out when this returns.
		return Robolectric.buildActivity(clase).setup().get();
	}

	protected static String texto(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	protected static void pulsar(Activity a, int id) {
		a.findViewById(id).performClick();
	}

	protected static int imagen(Drawable d) {
		// Gives the resource id the drawable was inflated from, so tests can compare it with
		// R.drawable constants.
		return shadowOf(d).getCreatedFromResId();
	}

	protected static int fondo(Activity a, int id) {
		return imagen(a.findViewById(id).getBackground());
	}

	protected static void esperar(long ms) {
		// Advances the paused main looper's clock by ms, running every post that falls due in that
		// span, such as game timers.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
	}

	protected static Class<?> siguiente(Activity a) {
		// Pops the oldest intent the activity started; if none is left, the intent is null and
		// claseDe fails with a NullPointerException.
		return claseDe(shadowOf(a).getNextStartedActivity());
	}

	protected static Class<?> claseDe(Intent intent) {
		try {
			return Class.forName(intent.getComponent().getClassName());
		} catch (ClassNotFoundException e) {
			// Rethrown unchecked so callers need not declare ClassNotFoundException, and the test
			// fails at that point.
			throw new AssertionError(e);
		}
	}

	/** Installs a Twitter post screen that takes plain-text shares. */
	protected static ComponentName instalarTwitter(Activity a) throws Exception {
		ComponentName twitter = new ComponentName("com.twitter.android", "com.twitter.android.PostActivity");
		shadowOf(a.getPackageManager()).addActivityIfNotPresent(twitter);
		IntentFilter filtro = new IntentFilter(Intent.ACTION_SEND);
		filtro.addDataType("text/plain");
		shadowOf(a.getPackageManager()).addIntentFilterForActivity(twitter, filtro);
		return twitter;
	}

	/** Whether the view lies inside the window, where the player can see and tap it. */
	protected static boolean enPantalla(Activity a, int id) {
		Rect r = new Rect();
		// getGlobalVisibleRect is false when the view is clipped away entirely; the bottom check
		// also rejects a view pushed past the bottom of the window.
		return a.findViewById(id).getGlobalVisibleRect(r) && r.bottom <= a.getWindow().getDecorView().getHeight();
	}

	protected static boolean visible(Activity a, int id) {
		return a.findViewById(id).getVisibility() == View.VISIBLE;
	}
}
