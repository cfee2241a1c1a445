/*
 * Checks Niveles.devolverNivel at the edges of its score bands, from a negative score up to 75000,
 * and labels each failing case with its score.
 */
package com.david.metaltriviallite.auxiliares;

import static org.junit.Assert.assertEquals;

import com.david.metaltriviallite.AppTest;

import org.junit.Test;

public class NivelesTest extends AppTest {

	@Test
	public void nivelPorPuntuacion() {
		// Pairs are {score, expected level}: 499 gives 0 but 500 gives 1, and 74999 stays at 10
		// while 75000 jumps to 25.
		int[][] casos = {{-100, 0}, {499, 0}, {500, 1}, {1500, 2}, {4999, 3}, {5000, 4}, {11999, 6},
				{12000, 7}, {24999, 9}, {25000, 10}, {74999, 10}, {75000, 25}};
		for (int[] caso : casos) {
			assertEquals("puntos " + caso[0], caso[1], Niveles.devolverNivel(caso[0]));
		}
	}
}
