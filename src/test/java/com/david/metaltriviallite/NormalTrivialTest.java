/*
 * Tests of the normal game checked against the question XML files themselves. banco parses
 * src/main/res/xml with the JDK DOM parser, so the expected questions, answers and counts follow
 * the data. The tests cover lookup of each question by index, a full run without repeats, the
 * best-streak record, misses and timeouts, game over, and the share and back buttons.
 * FrikiTrivialTest reuses BOTONES and banco.
 */
package com.david.metaltriviallite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class NormalTrivialTest extends AppTest {

	/**
	 * Slot 0 is unused so respuestaNumeroXML, which runs 1 to 3, indexes the array directly.
	 */
	static final int[] BOTONES = {0, R.id.button1, R.id.button2, R.id.button3};
	static final String[] CATEGORIAS = {"pelis", "comics", "rol", "juegos", "musica", "dibujos", "series",
			"manga", "libros", "informatica", "varios"};

	/** The pregunta elements of the question files, in order, read straight from src/main/res/xml. */
	static List<Element> banco(String... ficheros) throws Exception {
		List<Element> preguntas = new ArrayList<>();
		for (String fichero : ficheros) {
			// The relative path resolves against the working directory, so the tests must run from
			// the module directory.
			NodeList lista = DocumentBuilderFactory.newInstance().newDocumentBuilder()
					.parse(new File("src/main/res/xml/" + fichero + ".xml")).getElementsByTagName("pregunta");
			for (int i = 0; i < lista.getLength(); i++) {
				preguntas.add((Element) lista.item(i));
			}
		}
		return preguntas;
	}

	/**
	 * Appends the suffix to each category, e.g. "ing" gives "pelising" through "variosing", 11
	 * names.
	 */
	static String[] ficheros(String sufijo) {
		String[] r = new String[CATEGORIAS.length];
		for (int i = 0; i < r.length; i++) {
			r[i] = CATEGORIAS[i] + sufijo;
		}
		return r;
	}

	/**
	 * For every index k, all questions in both pools are marked as asked except k, so
	 * conseguirPregunta can only land on k. It then checks the header and that the answer named by
	 * correcta is still at the button respuestaNumeroXML points to; correcta="2" reads attribute
	 * respuesta2.
	 */
	@Test
	public void cadaNumeroLeeSuPreguntaYLaRespuestaBuenaSigueSiendoLaBuena() throws Exception {
		idioma("ingles");
		ClassNormalTrivial a = abrir(ClassNormalTrivial.class);
		List<Element> faciles = banco(ficheros("ing")), dificiles = banco(ficheros("ingd"));
		assertEquals(faciles.size(), a.numeroTotalPreguntas);
		assertEquals(dificiles.size(), a.numeroTotalPreguntasD);
		for (List<Element> pool : Arrays.asList(faciles, dificiles)) {
			for (int k = 0; k < pool.size(); k++) {
				Arrays.fill(a.preguntadas, true);
				Arrays.fill(a.preguntadasD, true);
				(pool == faciles ? a.preguntadas : a.preguntadasD)[k] = false;
				a.conseguirPregunta();
				Element p = pool.get(k);
				assertEquals(p.getAttribute("encabezado"), a.preguntaXML);
				String buena = p.getAttribute("respuesta" + p.getAttribute("correcta"));
				String[] respuestas = {null, a.respuesta1XML, a.respuesta2XML, a.respuesta3XML};
				assertEquals(buena, respuestas[a.respuestaNumeroXML]);
			}
		}
	}

	/**
	 * Answers every question right until the game-over screen. Each pass checks the green button
	 * and the SIGUIENTE label, and the final score must be 100 per question seen. The question
	 * count is checked against the XML totals minus 29. The score and the streak must both be
	 * stored.
	 */
	@Test
	public void partidaNormalSinRepetirHastaAgotarLasPreguntas() {
		idioma("espanol");
		ClassNormalTrivial a = abrir(ClassNormalTrivial.class);
		assertEquals("Vidas: 12", texto(a, R.id.tv_vidas));
		assertFalse(visible(a, R.id.bSiguientePregunta));
		Set<String> vistas = new HashSet<>();
		while (a.findViewById(R.id.tvGameOver) == null) {
			assertTrue("repetida: " + a.preguntaXML, vistas.add(a.preguntaXML));
			int bien = a.respuestaNumeroXML;
			pulsar(a, BOTONES[bien]);
			assertEquals(R.drawable.bala_verde, fondo(a, BOTONES[bien]));
			assertEquals("SIGUIENTE", texto(a, R.id.bSiguientePregunta));
			pulsar(a, R.id.bSiguientePregunta);
		}
		assertEquals("¡Se acabaron las preguntas!", ShadowToast.getTextOfLatestToast());
		int preguntas = a.numeroTotalPreguntas + a.numeroTotalPreguntasD;
		assertEquals(preguntas - 29, vistas.size());
		assertEquals(100 * vistas.size(), a.puntuacion);
		assertEquals(a.puntuacion + " puntos", texto(a, R.id.tvNivelGameOver));
		assertEquals(a.puntuacion, prefs().getInt("puntuacionNormal", 0));
		assertEquals(vistas.size(), prefs().getInt("preguntasSeguidas", 0));
	}

	/** Answers n questions right, or one wrong when n is 0. */
	static void responder(ClassNormalTrivial a, int n) {
		// Math.max makes n = 0 run once, and that pass taps a wrong button.
		for (int i = 0; i < Math.max(n, 1); i++) {
			pulsar(a, BOTONES[n == 0 ? a.respuestaNumeroXML % 3 + 1 : a.respuestaNumeroXML]);
			pulsar(a, R.id.bSiguientePregunta);
		}
	}

	/**
	 * A streak of 5, a miss, then a streak of 2 leave the stored record at 5; a fresh game with 6
	 * raises it to 6.
	 */
	@Test
	public void unaRachaMasCortaNoBajaElRecordDeAciertosSeguidos() {
		idioma("espanol");
		ClassNormalTrivial a = abrir(ClassNormalTrivial.class);
		assertTrue(enPantalla(a, R.id.button3));
		responder(a, 5);
		responder(a, 0);
		responder(a, 2);
		assertEquals(5, prefs().getInt("preguntasSeguidas", 0));
		a = abrir(ClassNormalTrivial.class);
		responder(a, 6);
		assertEquals(6, prefs().getInt("preguntasSeguidas", 0));
	}

	@Test
	public void falloTiempoYFinDePartida() {
		idioma("ingles");
		prefs().edit().putInt("puntuacionNormal", 5000).commit();
		ClassNormalTrivial a = abrir(ClassNormalTrivial.class);
		int bien = a.respuestaNumeroXML, mal = bien % 3 + 1;
		pulsar(a, BOTONES[mal]);
		assertEquals(R.drawable.bala_roja, fondo(a, BOTONES[mal]));
		assertEquals(R.drawable.bala_verde, fondo(a, BOTONES[bien]));
		assertEquals("Lives: 11", texto(a, R.id.tv_vidas));
		pulsar(a, BOTONES[bien]);
		assertEquals(11, a.vidas);
		assertEquals(0, a.puntuacion);

		pulsar(a, R.id.bSiguientePregunta);
		assertEquals("Question 2", texto(a, R.id.tv_pregunta_numero));
		bien = a.respuestaNumeroXML;
		esperar(15000);
		assertEquals(11, a.vidas);
		esperar(600);
		assertEquals("Time:  0", texto(a, R.id.tv_tiempo));
		assertEquals(R.drawable.bala_azul, fondo(a, BOTONES[bien]));
		assertEquals(R.drawable.bala, fondo(a, BOTONES[bien % 3 + 1]));
		assertEquals(10, a.vidas);

		pulsar(a, R.id.bSiguientePregunta);
		a.vidas = 1;
		pulsar(a, BOTONES[a.respuestaNumeroXML % 3 + 1]);
		assertEquals("GAME OVER", texto(a, R.id.bSiguientePregunta));
		pulsar(a, R.id.bSiguientePregunta);
		assertEquals("GAME OVER", texto(a, R.id.tvGameOver));
		assertEquals("0 points", texto(a, R.id.tvNivelGameOver));
		assertEquals(5000, prefs().getInt("puntuacionNormal", 0));
	}

	/**
	 * Without Twitter the button only shows a toast; once Twitter is installed the tweet intent
	 * targets its component. With no active network nothing starts. bCompFB opens the web link,
	 * and bVolverMenu starts the menu and finishes the game.
	 */
	@Test
	public void compartirYVolverAlMenu() throws Exception {
		idioma("ingles");
		ClassNormalTrivial a = abrir(ClassNormalTrivial.class);
		a.vidas = 1;
		pulsar(a, BOTONES[a.respuestaNumeroXML % 3 + 1]);
		pulsar(a, R.id.bSiguientePregunta);

		pulsar(a, R.id.bCompTW);
		assertEquals("Twitter is not installed", ShadowToast.getTextOfLatestToast());
		assertEquals(R.drawable.twitter, imagen(((android.widget.ImageButton) a.findViewById(R.id.bCompTW)).getDrawable()));
		ComponentName twitter = instalarTwitter(a);
		pulsar(a, R.id.bCompTW);
		Intent tweet = shadowOf(a).getNextStartedActivity();
		assertEquals(twitter, tweet.getComponent());
		assertEquals("I scored 0 points in the geek quiz!  #metalquiz http://links.example/trivial-en",
				tweet.getStringExtra(Intent.EXTRA_TEXT));

		ConnectivityManager red = (ConnectivityManager) a.getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(red).setActiveNetworkInfo(null);
		pulsar(a, R.id.bCompTW);
		assertEquals("No internet connection", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(a).getNextStartedActivity());

		pulsar(a, R.id.bCompFB);
		Intent web = shadowOf(a).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, web.getAction());
		assertEquals("http://links.example/web", web.getDataString());

		pulsar(a, R.id.bVolverMenu);
		assertEquals(ClassMenuInicial.class, siguiente(a));
		assertTrue(a.isFinishing());
	}
}
