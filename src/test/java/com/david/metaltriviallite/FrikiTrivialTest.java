/*
 * Robolectric tests of the friki game: a full run answering everything right up to the end of the
 * final phase, misses breaking the combo and the game ending without lives, the secret level
 * reached by total right answers plus sharing, and sound going quiet with a silent ringer or a
 * screen-off broadcast. respuestaNumeroXML holds the right button, 1 to 3, so acertar and fallar
 * turn it into a tap. Several tests also set the activity's fields directly (golpe counters,
 * vidas, preguntaNumero) to reach a state quickly.
 */
package com.david.metaltriviallite;

import static com.david.metaltriviallite.NormalTrivialTest.BOTONES;
import static com.david.metaltriviallite.NormalTrivialTest.banco;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.SoundPool;
import android.widget.TextView;

import com.david.metaltriviallite.auxiliares.ScreenReceiver;
import com.david.metaltriviallite.auxiliares.SoundManager;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.w3c.dom.Element;

public class FrikiTrivialTest extends AppTest {

	static void acertar(ClassFrikiTrivial a) {
		pulsar(a, BOTONES[a.respuestaNumeroXML]);
	}

	static void fallar(ClassFrikiTrivial a) {
		// respuestaNumeroXML % 3 + 1 maps 1 to 2, 2 to 3 and 3 to 1, so it always taps a button
		// other than the right one.
		pulsar(a, BOTONES[a.respuestaNumeroXML % 3 + 1]);
	}

	static String mensaje() {
		// The toast uses a custom view, so its text is read from that view's txtMensaje.
		return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.txtMensaje)).getText().toString();
	}

	@Test
	public void partidaFrikiHastaLaFaseFinalAcertandoTodo() throws Exception {
		idioma("espanol");
		ClassFrikiTrivial a = abrir(ClassFrikiTrivial.class);
		// Presets the golpe counters; the loop below expects a HADOUKEN screen among those it
		// records.
		a.golpe1 = 10;
		a.golpe2 = a.golpe3 = a.golpe4 = a.golpe5 = 0;
		assertEquals("Vidas: 9", texto(a, R.id.tv_vidas));
		List<Element> finales = banco("finalesp");
		List<String> pantallas = new ArrayList<>();
		Set<String> vistas = new HashSet<>();
		int finalesVistas = 0;
		// Each pass sees one of three screens: the congratulations screen, a question, or, after a
		// question with estadoBotones set, a strike or level screen that has to be closed.
		while (a.findViewById(R.id.tvGameOver) == null) {
			if (a.findViewById(R.id.tvEnhorabuena) != null) {
				pantallas.add(texto(a, R.id.tvEnhorabuena));
				assertEquals(a.getString(R.string.final_esp), texto(a, R.id.tvFinal));
				pulsar(a, R.id.bSeguirPartida);
				continue;
			}
			// add returns false on a duplicate, so no question may come up twice during the whole
			// run.
			assertTrue("repetida: " + a.preguntaXML, vistas.add(a.preguntaXML));
			int antes = a.puntuacion;
			// In the final phase the questions must come in the order of the finalesp file, with
			// exactly one life left.
			if (a.bFinal) {
				assertEquals(finales.get(finalesVistas++).getAttribute("encabezado"), a.preguntaXML);
				assertEquals(1, a.vidas);
			}
			acertar(a);
			if (a.bFinal) {
				// Each right answer in the final phase adds 5000 points.
				assertEquals(antes + 5000, a.puntuacion);
			} else if (a.preguntaNumero == 5) {
				// Five right answers of 100 each make 500, plus the 100 combo bonus gives 600.
				assertEquals(600, a.puntuacion);
				assertEquals("¡COMBO x5!\n+100 puntos", mensaje());
			}
			int estado = a.estadoBotones;
			pulsar(a, R.id.bSiguientePregunta);
			if (estado != 0) {
				// Estado 3 leads to the strike screen (tvGolpe); any other non-zero value leads to
				// the level screen (tvSubidaNivel).
				pantallas.add(texto(a, estado == 3 ? R.id.tvGolpe : R.id.tvSubidaNivel));
				if ("NIVEL 10".equals(pantallas.get(pantallas.size() - 1))) {
					assertEquals(9 + 10 + 1, a.vidas);
				}
				pulsar(a, R.id.bVolverMenu);
				// Lets the delayed return from the level or strike screen run before the next
				// question is read.
				esperar(100);
			}
		}
		// The run must have passed these screens and ended on NIVEL 25 after all 10 final
		// questions. The best score must have been stored, and 75000 is the score at which
		// NivelesTest expects level 25.
		assertTrue(pantallas.toString(), pantallas.containsAll(List.of("NIVEL 1", "HADOUKEN", "NIVEL 9",
				"NIVEL SECRETO 1", "NIVEL SECRETO 2", "NIVEL 10", "¡ENHORABUENA!")));
		assertEquals("NIVEL 25", pantallas.get(pantallas.size() - 1));
		assertEquals(10, finalesVistas);
		assertTrue(prefs().getBoolean("hadouken", false));
		assertTrue(prefs().getBoolean("nivelSecreto2", false));
		assertEquals(R.drawable.galactus, imagen(a.findViewById(R.id.ivNivelGameOver).getBackground()));
		assertEquals(a.puntuacion, prefs().getInt("puntuacion", 0));
		assertTrue(a.puntuacion >= 75000);
	}

	/**
	 * Starts with a stored best of 900. Three right answers give 300, and the miss takes a life (9
	 * to 8) and resets the combo, so the next right answer only reaches 400 and shows no combo
	 * toast. With one life left, 16 s without an answer ends the game. The final 400 is below 900,
	 * so the stored best stays at 900.
	 */
	@Test
	public void fallosRompenElComboYSinVidasSeAcaba() {
		idioma("ingles");
		prefs().edit().putInt("puntuacion", 900).commit();
		ClassFrikiTrivial a = abrir(ClassFrikiTrivial.class);
		for (int i = 0; i < 3; i++) {
			acertar(a);
			pulsar(a, R.id.bSiguientePregunta);
		}
		fallar(a);
		assertEquals(8, a.vidas);
		pulsar(a, R.id.bSiguientePregunta);
		acertar(a);
		assertEquals(400, a.puntuacion);
		assertEquals(0, ShadowToast.shownToastCount());
		a.vidas = 1;
		pulsar(a, R.id.bSiguientePregunta);
		esperar(16000);
		assertEquals("GAME OVER", texto(a, R.id.bSiguientePregunta));
		pulsar(a, R.id.bSiguientePregunta);
		assertEquals(R.drawable.pijo, imagen(a.findViewById(R.id.ivNivelGameOver).getBackground()));
		assertEquals(900, prefs().getInt("puntuacion", 0));
	}

	/**
	 * With 2509 right answers stored, one more makes 2510, which opens secret level 3 and unlocks
	 * its flag. The test then checks the Twitter text and the Facebook link. It also checks that
	 * leaving the level returns to question 2 and that back goes to the menu.
	 */
	@Test
	public void nivelSecreto3ConMasDe2500AciertosYSeComparte() throws Exception {
		idioma("espanol");
		prefs().edit().putInt("preguntasAcumuladas", 2509).commit();
		ClassFrikiTrivial a = abrir(ClassFrikiTrivial.class);
		acertar(a);
		assertEquals(2510, prefs().getInt("preguntasAcumuladas", 0));
		assertEquals("¡NIVEL SECRETO!", texto(a, R.id.bSiguientePregunta));
		pulsar(a, R.id.bSiguientePregunta);
		assertEquals("NIVEL SECRETO 3", texto(a, R.id.tvSubidaNivel));
		assertEquals(R.drawable.cthulhu, imagen(a.findViewById(R.id.ivNivelGameOver).getBackground()));
		assertTrue(prefs().getBoolean("nivelSecreto3", false));

		instalarTwitter(a);
		pulsar(a, R.id.bCompTW);
		assertEquals("He encontrado el nivel secreto EDDIE en el trivial friki!  #metaltrivial http://goo.gl/8BU7T",
				shadowOf(a).getNextStartedActivity().getStringExtra(Intent.EXTRA_TEXT));
		pulsar(a, R.id.bCompFB);
		assertEquals("http://goo.gl/jHlB6", shadowOf(a).getNextStartedActivity().getDataString());

		pulsar(a, R.id.bVolverMenu);
		// The return to the question is posted, so the looper must run before the counter is read.
		esperar(100);
		assertEquals("Pregunta 2", texto(a, R.id.tv_pregunta_numero));
		a.onBackPressed();
		assertEquals(ClassMenuInicial.class, siguiente(a));
	}

	static Object campo(Object o, String nombre) throws Exception {
		// getDeclaredField only sees fields declared on the object's own class, not on its
		// superclasses.
		Field f = o.getClass().getDeclaredField(nombre);
		f.setAccessible(true);
		return f.get(o);
	}

	@Test
	public void sonidoSeApagaConLaPantallaOElTimbreEnSilencio() throws Exception {
		idioma("espanol");
		ActivityController<ClassFrikiTrivial> juego = Robolectric.buildActivity(ClassFrikiTrivial.class).setup();
		ClassFrikiTrivial a = juego.get();
		// The SoundPool sits two private fields deep: SoundManager's sndPool inside the activity's
		// soundPool.
		SoundPool pool = (SoundPool) campo(campo(a, "soundPool"), "sndPool");
		acertar(a);
		assertTrue(shadowOf(pool).wasResourcePlayed(R.raw.disparo));
		assertEquals(1f, SoundManager.potencia, 0);

		AudioManager audio = (AudioManager) a.getSystemService(Context.AUDIO_SERVICE);
		// With the ringer silent, the miss sound must not play and potencia drops to 0.
		audio.setRingerMode(AudioManager.RINGER_MODE_SILENT);
		pulsar(a, R.id.bSiguientePregunta);
		fallar(a);
		assertFalse(shadowOf(pool).wasResourcePlayed(R.raw.casquillo));
		assertEquals(0f, SoundManager.potencia, 0);

		audio.setRingerMode(AudioManager.RINGER_MODE_NORMAL);
		pulsar(a, R.id.bSiguientePregunta);
		a.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
		// esperar(0) runs the queued broadcast delivery, so ScreenReceiver has already handled it
		// when the flag is read.
		esperar(0);
		assertFalse(ScreenReceiver.wasScreenOn);
		juego.pause();
		// Even after 16 s paused with the screen off, potencia stays at 0.
		esperar(16000);
		assertEquals(0f, SoundManager.potencia, 0);

		a.sendBroadcast(new Intent(Intent.ACTION_SCREEN_ON));
		esperar(0);
		// Screen on before resume: the flag is true again when onResume runs, and full volume
		// comes back.
		juego.resume();
		assertTrue(ScreenReceiver.wasScreenOn);
		assertEquals(1f, SoundManager.potencia, 0);
	}
}
