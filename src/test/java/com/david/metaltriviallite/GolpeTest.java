/*
 * Builds single-stroke gestures from points and feeds them to onGesturePerformed in the friki and
 * normal games. Together the tests check how the score, lives and toast change for each stroke,
 * depending on the unlock flags in preferences, preguntaNumero and contadorGolpe. Every stroke
 * goes through trazo, which adds a small wobble so the shapes are near, not equal, to the stored
 * ones.
 */
package com.david.metaltriviallite;

import static com.david.metaltriviallite.FrikiTrivialTest.acertar;
import static com.david.metaltriviallite.FrikiTrivialTest.mensaje;
import static org.junit.Assert.assertEquals;

import android.gesture.Gesture;
import android.gesture.GestureOverlayView;
import android.gesture.GesturePoint;
import android.gesture.GestureStroke;

import java.util.ArrayList;

import org.junit.Test;

/** The player's strokes, drawn a little off the shapes stored in res/raw/gestures. */
public class GolpeTest extends AppTest {

	static Gesture trazo(double[] x, double[] y) {
		ArrayList<GesturePoint> puntos = new ArrayList<>();
		for (int i = 0; i < x.length; i++) {
			// The wobble is up to 3 units in each axis, with sin(i) for x and cos(1.3 i) for y so
			// the two differ. The points are 10 ms apart.
			puntos.add(new GesturePoint((float) (x[i] + 3 * Math.sin(i)), (float) (y[i] + 3 * Math.cos(1.3 * i)), 10 * i));
		}
		Gesture g = new Gesture();
		g.addStroke(new GestureStroke(puntos));
		return g;
	}

	/** From (x0, y0) to (x1, y1), in 20 points. */
	static Gesture linea(double x0, double y0, double x1, double y1) {
		double[] x = new double[20], y = new double[20];
		for (int i = 0; i < 20; i++) {
			// Dividing by 19 makes point 0 equal (x0, y0) and point 19 exactly (x1, y1).
			x[i] = x0 + (x1 - x0) * i / 19;
			y[i] = y0 + (y1 - y0) * i / 19;
		}
		return trazo(x, y);
	}

	/** Around (100, 100), the radius going from r0 to r1 over the given turns. */
	static Gesture vueltas(double r0, double r1, double turns) {
		double[] x = new double[60], y = new double[60];
		for (int i = 0; i < 60; i++) {
			// The angle starts at -π/2, the top of the circle with screen y pointing down, and
			// sweeps 2π·turns over the 60 points while the radius grows linearly. DHARMA is a
			// nearly closed ring of radius 70 to 75; NARUTO is a 3-turn spiral opening from 7 to
			// 85.
			double a = -Math.PI / 2 + 2 * Math.PI * turns * i / 59, r = r0 + (r1 - r0) * i / 59;
			x[i] = 100 + r * Math.cos(a);
			y[i] = 100 + r * Math.sin(a);
		}
		return trazo(x, y);
	}

	/**
	 * HADOUKEN runs left to right at y = 140 and NINGUNO is the same line reversed. SHORYUKEN goes
	 * straight up, because y falls from 220 to 10. VENDETTA drops from (10, 10) to (80, 150) and
	 * rises back to (150, 10).
	 */
	static final Gesture HADOUKEN = linea(10, 140, 220, 140);
	static final Gesture VENDETTA = trazo(new double[] {10, 45, 80, 115, 150}, new double[] {10, 80, 150, 80, 10});
	static final Gesture DHARMA = vueltas(70, 75, 0.98);
	static final Gesture SHORYUKEN = linea(100, 220, 100, 10);
	static final Gesture NARUTO = vueltas(7, 85, 3);
	static final Gesture NINGUNO = linea(220, 140, 10, 140);

	/**
	 * With hadouken, dharma, shoryuken and naruto unlocked, the first HADOUKEN at question 10
	 * gives 5 points and the next two bring the total to 30. NINGUNO, SHORYUKEN at 10, HADOUKEN at
	 * 11 and the locked VENDETTA add nothing. After contadorGolpe is reset, DHARMA adds 15 and
	 * SHORYUKEN 20. Two NARUTO at question 18 add one life in all, and after a right answer (+100)
	 * another NARUTO leaves lives at 10.
	 */
	@Test
	public void golpesDelJuegoFriki() {
		idioma("ingles");
		prefs().edit().putBoolean("hadouken", true).putBoolean("dharma", true).putBoolean("shoryuken", true)
				.putBoolean("naruto", true).commit();
		ClassFrikiTrivial a = abrir(ClassFrikiTrivial.class);
		GestureOverlayView gestos = (GestureOverlayView) a.findViewById(R.id.gestures);
		a.preguntaNumero = 10;
		a.onGesturePerformed(gestos, HADOUKEN);
		assertEquals(5, a.puntuacion);
		assertEquals("HADOUKEN\n  +5 points", mensaje());
		a.onGesturePerformed(gestos, HADOUKEN);
		a.onGesturePerformed(gestos, HADOUKEN);
		assertEquals(30, a.puntuacion);
		a.onGesturePerformed(gestos, NINGUNO);
		a.onGesturePerformed(gestos, SHORYUKEN);
		assertEquals(30, a.puntuacion);

		a.preguntaNumero = 11;
		a.onGesturePerformed(gestos, HADOUKEN);
		a.preguntaNumero = 12;
		a.onGesturePerformed(gestos, VENDETTA);
		assertEquals(30, a.puntuacion);

		ClassFrikiTrivial.contadorGolpe = 0;
		a.preguntaNumero = 14;
		a.onGesturePerformed(gestos, DHARMA);
		assertEquals(45, a.puntuacion);
		ClassFrikiTrivial.contadorGolpe = 0;
		a.preguntaNumero = 16;
		a.onGesturePerformed(gestos, SHORYUKEN);
		assertEquals(65, a.puntuacion);
		a.preguntaNumero = 18;
		a.onGesturePerformed(gestos, NARUTO);
		a.onGesturePerformed(gestos, NARUTO);
		assertEquals(10, a.vidas);
		assertEquals("NARUTO\n +1 life", mensaje());

		acertar(a);
		a.onGesturePerformed(gestos, NARUTO);
		assertEquals(165, a.puntuacion);
		assertEquals(10, a.vidas);
	}

	/**
	 * Once vendetta is unlocked, VENDETTA scores 10 in the friki game. In the normal game HADOUKEN
	 * at question 20 gives 5 points with the Spanish toast. DHARMA, not unlocked here, and
	 * HADOUKEN at question 21 leave the score at 5.
	 */
	@Test
	public void vendettaDesbloqueadaYHadoukenEnElJuegoNormal() {
		idioma("espanol");
		prefs().edit().putBoolean("vendetta", true).putBoolean("hadouken", true).commit();
		ClassFrikiTrivial friki = abrir(ClassFrikiTrivial.class);
		friki.preguntaNumero = 22;
		friki.onGesturePerformed((GestureOverlayView) friki.findViewById(R.id.gestures), VENDETTA);
		assertEquals(10, friki.puntuacion);

		ClassNormalTrivial normal = abrir(ClassNormalTrivial.class);
		GestureOverlayView gestos = (GestureOverlayView) normal.findViewById(R.id.gestures);
		normal.preguntaNumero = 20;
		normal.onGesturePerformed(gestos, HADOUKEN);
		assertEquals(5, normal.puntuacion);
		assertEquals("HADOUKEN\n  +5 puntos", mensaje());
		normal.onGesturePerformed(gestos, DHARMA);
		normal.preguntaNumero = 21;
		normal.onGesturePerformed(gestos, HADOUKEN);
		assertEquals(5, normal.puntuacion);
	}
}
