/*
 * Checks the record screens against scores stored in the preferences. The first test stores
 * scores, a secret level flag and two move flags, then opens the tabbed record activity and checks
 * the three tab labels. It then builds each tab's activity from that tab's content intent and
 * checks the levels gallery, the normal mode figures and the unlocked moves. The second test
 * stores a high score in English and drags the gallery left, checking after each touch event that
 * both labels follow the slot in the middle.
 */
package com.david.metaltriviallite.record;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.MotionEvent;
import android.widget.Gallery;






import com.david.metaltriviallite.AppTest;
import com.david.metaltriviallite.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowTabHost;

public class RecordTest extends AppTest {

	@Test
	public void tresPestanasConLosRecordsGuardados() {
		idioma("espanol");
		prefs().edit().putInt("puntuacion", 5000).putBoolean("nivelSecreto3", true)
				.putInt("puntuacionNormal", 2300).putInt("preguntasSeguidas", 17)
				.putBoolean("hadouken", true).putBoolean("naruto", true).commit();
		ClassRecord record = abrir(ClassRecord.class);
		ShadowTabHost tabs = shadowOf(record.getTabHost());
		String[] etiquetas = {"NIVELES", "NORMAL", "GOLPES"};
		String[] tags = {"one", "two", "three"};
		// The tab content intents are kept so each child activity can be built on its own with the
		// intent its tab holds.
		Intent[] hijos = new Intent[3];
		for (int i = 0; i < 3; i++) {
			assertEquals(etiquetas[i], shadowOf(tabs.getSpecByTag(tags[i])).getIndicatorLabel());
			hijos[i] = shadowOf(tabs.getSpecByTag(tags[i])).getContentAsIntent();
		}

		ClassRecord1 niveles = Robolectric.buildActivity(ClassRecord1.class, hijos[0]).setup().get();
		// Level 4 (5000 points) gives slots 0 to 4, then the secret level 3.
		assertEquals(6, ((Gallery) niveles.findViewById(R.id.gallery)).getAdapter().getCount());
		assertEquals(R.drawable.friki, (int) niveles.graficos[4]);
		assertEquals(R.drawable.cthulhu, (int) niveles.graficos[5]);
		assertEquals("NIVEL SECRETO 3", niveles.textoNivel[5]);
		assertEquals("EDDIE", niveles.texto[5]);

		ClassRecord2 normal = Robolectric.buildActivity(ClassRecord2.class, hijos[1]).setup().get();
		assertEquals("2300", texto(normal, R.id.tvRecordPuntosN));
		assertEquals("17", texto(normal, R.id.tvRecordPreguntasN));
		assertEquals("aciertos seguidos", texto(normal, R.id.tvRecordPreguntas));

		ClassRecord3 golpes = Robolectric.buildActivity(ClassRecord3.class, hijos[2]).setup().get();
		assertEquals("HADOUKEN: " + golpes.getString(R.string.hadouken_esp), texto(golpes, R.id.tvGolpe1));
		assertEquals("NARUTO: " + golpes.getString(R.string.fatality_esp), texto(golpes, R.id.tvGolpe5));
		// Only the hadouken and naruto flags were stored, so these two move lines stay hidden.
		assertFalse(visible(golpes, R.id.tvGolpe2));
		assertFalse(visible(golpes, R.id.tvGolpe4));
	}

	@Test
	public void nivel25OcupaElHueco11() {
		idioma("ingles");
		prefs().edit().putInt("puntuacion", 80000).commit();
		ClassRecord1 niveles = abrir(ClassRecord1.class);
		// With 80000 points the gallery holds 12 slots, and level 25 lands in the last one, index
		// 11.
		assertEquals(12, niveles.graficos.length);
		assertEquals(R.drawable.galactus, (int) niveles.graficos[11]);
		assertEquals("LEVEL 25", niveles.textoNivel[11]);
		assertEquals("DIO", niveles.texto[11]);

		// Dragging builds the slot after the next one before that one reaches the middle; the
		// labels follow the slot in the middle all the way.
		Gallery galeria = (Gallery) niveles.findViewById(R.id.gallery);
		int x = galeria.getWidth() / 2, y = galeria.getHeight() / 2;
		for (int t = 0; t <= 10; t++) {
			int accion = t == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE;
			// The touch point moves from the centre to the left edge in ten steps of a tenth of x;
			// at t = 5 it is at x / 2.
			galeria.dispatchTouchEvent(MotionEvent.obtain(0, t * 100, accion, x - t * x / 10, y, 0));
			int enMedio = galeria.getSelectedItemPosition();
			// Each label carries one space on both sides of the slot's text.
			assertEquals(" " + niveles.textoNivel[enMedio] + " ", texto(niveles, R.id.tvRecordFrikiNivelN));
			assertEquals(" " + niveles.texto[enMedio] + " ", texto(niveles, R.id.tvRecordFrikiNivel));
		}
		// After a drag of half the width, slot 1 sits in the middle and slot 2 is the last one
		// built.
		assertEquals(2, galeria.getLastVisiblePosition());
		assertEquals(1, galeria.getSelectedItemPosition());
	}
}
