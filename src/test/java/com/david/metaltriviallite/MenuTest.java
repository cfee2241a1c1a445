/*
 * Robolectric tests of the start-up and main-menu flow: choosing a language, the timed logo
 * screen, the menu's texts, options and links, the game-mode dialog, help, language change and
 * question sending. Most tests first store the language in the shared preferences, because the
 * texts they expect depend on it. Each test then opens an activity through helpers inherited from
 * AppTest and checks texts, stored values and the next started Intent. Robolectric only records
 * started Intents, so each later screen is built by the test itself.
 */
package com.david.metaltriviallite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.Menu;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.david.metaltriviallite.record.ClassRecord;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class MenuTest extends AppTest {

	@Test
	public void elegirIdiomaAbreElLogoQueCuentaYAbreElMenu() throws Exception {
		ClassInicio inicio = abrir(ClassInicio.class);
		// Tapping the English label stores "ingles" under "lenguaje", starts the logo screen and
		// finishes the start screen.
		pulsar(inicio, R.id.tvInicioIng);
		assertEquals("ingles", prefs().getString("lenguaje", null));
		Intent alLogo = shadowOf(inicio).getNextStartedActivity();
		assertEquals(ClassLogo.class, claseDe(alLogo));
		assertTrue(inicio.isFinishing());

		// The logo is built from the recorded Intent, so it receives exactly what the start screen
		// sent.
		ClassLogo logo = Robolectric.buildActivity(ClassLogo.class, alLogo).setup().get();
		assertEquals("QUIZ", texto(logo, R.id.tvTitulo));
		assertEquals("FOR GEEKS AND METALHEADS", texto(logo, R.id.tvTituloDos));
		assertEquals(13, Metaltriviallite.PELISESP);
		assertEquals(13, Metaltriviallite.VARIOSINGD);
		assertEquals(0, Metaltriviallite.XXXING);
		// Nothing has started right after setup. The test then sleeps 3.8 s of real time without
		// advancing the looper, so the menu launch must happen within that delay.
		assertNull(shadowOf(logo).getNextStartedActivity());
		Thread.sleep(3800);
		Intent alMenu = shadowOf(logo).getNextStartedActivity();
		// The menu is reached through a custom action, so the package manager is asked to resolve
		// it and confirm it maps to ClassMenuInicial.
		assertEquals("android.intent.action.CLASSMENUINICIALMETALLITE", alMenu.getAction());
		assertEquals(ClassMenuInicial.class.getName(),
				logo.getPackageManager().resolveActivity(alMenu, 0).activityInfo.name);
	}

	@Test
	public void conIdiomaGuardadoSeSaltaElSelector() {
		// With a language already stored, the start screen goes straight to the logo instead of
		// waiting for a choice.
		idioma("espanol");
		ClassInicio inicio = abrir(ClassInicio.class);
		assertEquals(ClassLogo.class, siguiente(inicio));
	}

	@Test
	public void menuEnSuIdiomaConBotonesALaMedidaYPremioUnaVez() {
		idioma("espanol");
		// A value of 1 under "procesoevaluate" sets up the one-time reward: opening the menu shows
		// the toast and moves the value to 2.
		prefs().edit().putInt("procesoevaluate", 1).commit();
		ClassMenuInicial menu = abrir(ClassMenuInicial.class);
		assertEquals("JUGAR", texto(menu, R.id.bJugarFriki));
		assertEquals("RÉCORDS", texto(menu, R.id.bRecord));
		assertEquals("ENVIAR PREGUNTA", texto(menu, R.id.bEnviarPregunta));
		Button jugar = (Button) menu.findViewById(R.id.bJugarFriki);
		// The width is 90% of ANCHO, truncated by the int cast; for example, an ANCHO of 480 gives
		// 432.
		assertEquals((int) (Metaltriviallite.ANCHO * 0.9), jugar.getLayoutParams().width);
		assertEquals(R.drawable.bala, imagen(jugar.getBackground()));
		assertTrue(enPantalla(menu, R.id.bBlog));
		assertEquals("+250 METALS!!!", ShadowToast.getTextOfLatestToast());
		assertEquals(2, prefs().getInt("procesoevaluate", 0));

		// The toast record is cleared, so the count of 0 below proves that a second opening, with
		// the value already at 2, grants nothing.
		ShadowToast.reset();
		idioma("ingles");
		menu = abrir(ClassMenuInicial.class);
		assertEquals("PLAY", texto(menu, R.id.bJugarFriki));
		assertEquals("SEND A QUESTION", texto(menu, R.id.bEnviarPregunta));
		assertEquals(0, ShadowToast.shownToastCount());
	}

	@Test
	public void menuDeOpciones() {
		idioma("ingles");
		ClassMenuInicial menu = abrir(ClassMenuInicial.class);
		// onCreateOptionsMenu is called by hand on a RoboMenu, so the test holds the items and can
		// watch their icons change.
		Menu opciones = new RoboMenu(menu);
		menu.onCreateOptionsMenu(opciones);
		assertEquals(4, opciones.size());
		assertEquals("Sound", opciones.findItem(R.id.bSonido).getTitle());
		assertEquals("Language", opciones.findItem(R.id.bIdioma).getTitle());
		assertEquals("Help", opciones.findItem(R.id.bAyuda).getTitle());
		assertEquals("Exit", opciones.findItem(R.id.bSalir).getTitle());
		// The icon is sonido_off here. Once "metal_sonido" is stored false it becomes sonido_on.
		assertEquals(R.drawable.sonido_off, imagen(opciones.findItem(R.id.bSonido).getIcon()));

		shadowOf(menu).clickMenuItem(R.id.bSonido);
		// Each tap flips "metal_sonido". The defaults passed to getBoolean are the opposite of the
		// expected value, so a key that was never written fails the check.
		assertEquals(false, prefs().getBoolean("metal_sonido", true));
		assertEquals(R.drawable.sonido_on, imagen(opciones.findItem(R.id.bSonido).getIcon()));
		shadowOf(menu).clickMenuItem(R.id.bSonido);
		assertEquals(true, prefs().getBoolean("metal_sonido", false));

		shadowOf(menu).clickMenuItem(R.id.bIdioma);
		assertEquals(ClassIdioma.class, siguiente(menu));
		shadowOf(menu).clickMenuItem(R.id.bAyuda);
		assertEquals(ClassAyuda.class, siguiente(menu));
		// Opening help finishes the menu.
		assertTrue(menu.isFinishing());
	}

	@Test
	public void dialogoDeJuegoAbreFrikiONormal() {
		idioma("espanol");
		ClassMenuInicial menu = abrir(ClassMenuInicial.class);
		pulsar(menu, R.id.bJugarFriki);
		Dialog dialogo = ShadowDialog.getLatestDialog();
		assertTrue(dialogo.isShowing());
		// text1 is the FRIKI choice and text2 the NORMAL one.
		TextView friki = (TextView) dialogo.findViewById(R.id.text1);
		TextView normal = (TextView) dialogo.findViewById(R.id.text2);
		assertEquals("FRIKI", friki.getText().toString());
		assertEquals("NORMAL", normal.getText().toString());
		normal.performClick();
		assertEquals(ClassNormalTrivial.class, siguiente(menu));

		// A fresh menu is built for the second choice, where text1 leads to the friki game.
		menu = abrir(ClassMenuInicial.class);
		pulsar(menu, R.id.bJugarFriki);
		ShadowDialog.getLatestDialog().findViewById(R.id.text1).performClick();
		assertEquals(ClassFrikiTrivial.class, siguiente(menu));
	}

	@Test
	public void enlacesDelMenu() {
		idioma("espanol");
		ClassMenuInicial menu = abrir(ClassMenuInicial.class);
		pulsar(menu, R.id.bTyrantFB);
		assertEquals("http://goo.gl/jHlB6", shadowOf(menu).getNextStartedActivity().getDataString());
		pulsar(menu, R.id.bPRO);
		Intent pro = shadowOf(menu).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, pro.getAction());
		assertEquals("samsungapps://ProductDetail/com.david.metaltrivial", pro.getDataString());
		pulsar(menu, R.id.bBlog);
		assertEquals("http://goo.gl/8BU7T", shadowOf(menu).getNextStartedActivity().getDataString());
		// The blog link depends on the language, so the English menu must open a different
		// address.
		idioma("ingles");
		menu = abrir(ClassMenuInicial.class);
		pulsar(menu, R.id.bBlog);
		assertEquals("http://goo.gl/y5Qe3", shadowOf(menu).getNextStartedActivity().getDataString());
		pulsar(menu, R.id.bRecord);
		assertEquals(ClassRecord.class, siguiente(menu));
	}

	@Test
	public void ayudaEnSuIdioma() {
		idioma("espanol");
		ClassAyuda ayuda = abrir(ClassAyuda.class);
		assertTrue(texto(ayuda, R.id.tvAyudaFriki).startsWith("MODO FRIKI"));
		assertTrue(texto(ayuda, R.id.tvAyudaGolpe).contains("una espiral"));
		idioma("ingles");
		ayuda = abrir(ClassAyuda.class);
		assertTrue(texto(ayuda, R.id.tvAyudaNormal).startsWith("NORMAL MODE"));
		assertTrue(texto(ayuda, R.id.tvAyudaRecord).startsWith("RECORDS"));
		// Going back from help explicitly starts the menu.
		ayuda.onBackPressed();
		assertEquals(ClassMenuInicial.class, siguiente(ayuda));
	}

	@Test
	public void cambiarIdiomaVuelveAlMenu() {
		idioma("espanol");
		ClassIdioma cambio = abrir(ClassIdioma.class);
		pulsar(cambio, R.id.tvInicioIng);
		assertEquals("ingles", prefs().getString("lenguaje", null));
		assertEquals(ClassMenuInicial.class, siguiente(cambio));
	}

	@Test
	public void enviarPregunta() {
		idioma("espanol");
		ClassEnviarPregunta enviar = abrir(ClassEnviarPregunta.class);
		assertEquals("Autor:", texto(enviar, R.id.tvAutor));
		assertTrue(enPantalla(enviar, R.id.bEnviar));
		ImageButton boton = (ImageButton) enviar.findViewById(R.id.bEnviar);
		// The send button's width is 20% of ANCHO, truncated by the int cast.
		assertEquals((int) (Metaltriviallite.ANCHO * .2), boton.getLayoutParams().width);
		((EditText) enviar.findViewById(R.id.etAutor)).setText("Lemmy");
		// With only the author filled, sending shows a toast asking for the author and the email,
		// and starts nothing.
		boton.performClick();
		assertEquals("Rellena el autor y el email", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(enviar).getNextStartedActivity());

		((EditText) enviar.findViewById(R.id.etEmail)).setText("lemmy@example.com");
		((EditText) enviar.findViewById(R.id.etRespuesta)).setText("¿Ace of...? Spades");
		boton.performClick();
		// Once the email is also filled, an ACTION_SEND Intent is started.
		Intent correo = shadowOf(enviar).getNextStartedActivity();
		assertEquals(Intent.ACTION_SEND, correo.getAction());
		assertEquals("Lemmy", correo.getStringExtra(Intent.EXTRA_SUBJECT));
		// The body is the email, one space, then the answer field; the subject is the author.
		assertEquals("lemmy@example.com ¿Ace of...? Spades", correo.getStringExtra(Intent.EXTRA_TEXT));
	}
}
