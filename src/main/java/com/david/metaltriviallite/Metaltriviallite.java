/*
 * Application subclass holding global static ints: ANCHO, read by the menu to scale its views, and
 * per-category values in ESP, ING and D-suffixed groups. Its lifecycle hooks only call through to
 * the superclass.
 */
package com.david.metaltriviallite;

import android.app.Application;

public class Metaltriviallite extends Application{
	/**
	 * Static ints start at 0, so each of these holds 0 until something assigns it.
	 */
	public static int ANCHO, PELISESP, COMICESP, ROLESP, JUEGOSESP, 
					MUSICAESP, DIBUJOSESP, SERIESESP, MANGAESP, LIBROSESP,
					INFORMATICAESP,
					XXXESP, XXXING, VARIOSESP;
	/**
	 * Each D field copies its ESP field once, during class initialization, when the ESP field
	 * still holds 0; later writes to the ESP field do not reach it.
	 */
	public static int 
					PELISESPD = Metaltriviallite.PELISESP, 
					COMICESPD = Metaltriviallite.COMICESP, 
					ROLESPD = Metaltriviallite.ROLESP, 
					JUEGOSESPD = Metaltriviallite.JUEGOSESP, 
					MUSICAESPD = Metaltriviallite.MUSICAESP, 
					DIBUJOSESPD = Metaltriviallite.DIBUJOSESP, 
					SERIESESPD = Metaltriviallite.SERIESESP, 
					MANGAESPD = Metaltriviallite.MANGAESP, 
					LIBROSESPD = Metaltriviallite.LIBROSESP, 
					INFORMATICAESPD = Metaltriviallite.INFORMATICAESP, 
					VARIOSESPD = Metaltriviallite.VARIOSESP;
	/**
	 * The ING fields are copied from the ESP fields, at the same moment, so they also start at 0.
	 */
	public static int 
					PELISING = Metaltriviallite.PELISESP, 
					COMICING = Metaltriviallite.COMICESP, 
					ROLING = Metaltriviallite.ROLESP, 
					JUEGOSING = Metaltriviallite.JUEGOSESP, 
					MUSICAING = Metaltriviallite.MUSICAESP, 
					DIBUJOSING = Metaltriviallite.DIBUJOSESP, 
					SERIESING = Metaltriviallite.SERIESESP, 
					MANGAING = Metaltriviallite.MANGAESP, 
					LIBROSING = Metaltriviallite.LIBROSESP, 
					INFORMATICAING = Metaltriviallite.INFORMATICAESP, 
					VARIOSING = Metaltriviallite.VARIOSESP;
	/**
	 * Copied from the ESPD fields, which are themselves still 0 at this point.
	 */
	public static int 
					PELISINGD = Metaltriviallite.PELISESPD, 
					COMICINGD = Metaltriviallite.COMICESPD, 
					ROLINGD = Metaltriviallite.ROLESPD, 
					JUEGOSINGD = Metaltriviallite.JUEGOSESPD, 
					MUSICAINGD = Metaltriviallite.MUSICAESPD, 
					DIBUJOSINGD = Metaltriviallite.DIBUJOSESPD, 
					SERIESINGD = Metaltriviallite.SERIESESPD, 
					MANGAINGD = Metaltriviallite.MANGAESPD, 
					LIBROSINGD = Metaltriviallite.LIBROSESPD, 
					INFORMATICAINGD = Metaltriviallite.INFORMATICAESPD, 
					VARIOSINGD = Metaltriviallite.VARIOSESPD;
	
	@Override
	public void onCreate() { 
		super.onCreate();
	}

	@Override
	public void onTerminate() {
		super.onTerminate();
	}
}
