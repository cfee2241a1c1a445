package com.david.metaltriviallite.auxiliares;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Escuchador del encendido y apagado de la pantalla. Los juegos lo registran para SCREEN_ON y
 * SCREEN_OFF y leen wasScreenOn en onPause y onResume.
 */
public class ScreenReceiver extends BroadcastReceiver {

	public static boolean wasScreenOn = true;

	@Override
	public void onReceive(Context context, Intent intent) {
		if (Intent.ACTION_SCREEN_OFF.equals(intent.getAction())) {
			wasScreenOn = false;
		} else if (Intent.ACTION_SCREEN_ON.equals(intent.getAction())) {
			wasScreenOn = true;
		}
	}
}
