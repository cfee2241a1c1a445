/*
 * Wraps an Android SoundPool of 16 streams on the music stream: load registers a sound resource
 * and returns the pool's id, play takes that id and multiplies both volumes by the static potencia
 * shared across instances, and unloadAll releases the pool, so it comes last.
 */
package com.david.metaltriviallite.auxiliares;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;

/**
 * 
 * Controlador de sonidos
 * 
 * 
 */
public class SoundManager {

	

	private Context pContext;

	private SoundPool sndPool;
	
	public int load (int pSonido)
	{
		return sndPool.load(pContext, pSonido, 1);

	}
	
	public void play (int pGolpe,float pVolLeft, float pVolRight, int pPriority, int pLoop, int pRate)
	{
		 sndPool.play(pGolpe,pVolLeft*potencia,pVolRight*potencia,pPriority,pLoop,pRate);
	}
	
	public void unloadAll()
	{
          sndPool.release();
		  
	}
	
	public SoundManager(Context pContext)
	{
		sndPool = new SoundPool(16, AudioManager.STREAM_MUSIC, 100);
		this.pContext =pContext;
	}

	// Propiedades accesibles desde fuera
	

	public static float potencia = 1f;

}
