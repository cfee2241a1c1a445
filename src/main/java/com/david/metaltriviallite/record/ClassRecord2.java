/*
 * Shows two saved records as the second tab of ClassRecord: the score stored under
 * "puntuacionNormal" and the count stored under "preguntasSeguidas" in the "metalPreferencias"
 * preferences. All the work happens in onCreate. It reads the language and picks the label texts,
 * then reads the two numbers and turns them into strings. Finally it gives four TextViews the
 * retro.ttf font in bold and fills them, logging each value.
 */
package com.david.metaltriviallite.record;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.widget.TextView;

import com.david.metaltriviallite.ClassMenuInicial;
import com.david.metaltriviallite.R;

public class ClassRecord2 extends Activity {

	private TextView tvPuntos;
	private TextView tvPuntosN;
	private TextView tvPreguntas;
	private TextView tvPreguntasN;
    private int idioma= 0;
    private Typeface fontTitulo; 
    private String sRecordPuntos;
    private String sRecordPuntosN;
    private String sRecordPreguntas;
    private String sRecordPreguntasN;
    private SharedPreferences prefs;
	private String sLenguaje;	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.record2);		
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		
		// The font is loaded from the assets folder each time the activity is created, and the
		// findViewById lookups further down rely on setContentView having already run.
		fontTitulo = Typeface.createFromAsset(getAssets(),"retro.ttf");
		prefs = getSharedPreferences("metalPreferencias", MODE_PRIVATE);  
		
		sLenguaje = prefs.getString("lenguaje", "nulo");
		
		if(sLenguaje.equals("espanol"))
			idioma = 0;
		else if (sLenguaje.equals("ingles"))
			idioma = 1;
		
		// Any stored language other than "ingles", including the absent-key default "nulo", leaves
		// idioma at 0 and picks the Spanish labels.
		if (idioma == 0){
			sRecordPuntos = getString(R.string.texto_puntos_esp);
			sRecordPreguntas = getString(R.string.texto_record_preguntas_esp);
		}
		else{
			sRecordPuntos = getString(R.string.texto_puntos_ing);
			sRecordPreguntas = getString(R.string.texto_record_preguntas_ing);
		}
		
		// Missing keys read as 0, so a player with no saved record sees "0" in both value fields
		// rather than an empty label.
		sRecordPuntosN = Integer.toString(prefs.getInt("puntuacionNormal", 0));
		sRecordPreguntasN = Integer.toString(prefs.getInt("preguntasSeguidas", 0));
		
		tvPuntos = (TextView) findViewById(R.id.tvRecordPuntos);
		tvPuntos.setTypeface(fontTitulo, Typeface.BOLD);	
		tvPuntosN = (TextView) findViewById(R.id.tvRecordPuntosN);
		tvPuntosN.setTypeface(fontTitulo, Typeface.BOLD);
		tvPreguntas = (TextView) findViewById(R.id.tvRecordPreguntas);
		tvPreguntas.setTypeface(fontTitulo, Typeface.BOLD);	
		tvPreguntasN = (TextView) findViewById(R.id.tvRecordPreguntasN);	
		tvPreguntasN.setTypeface(fontTitulo, Typeface.BOLD);
		
		tvPuntos.setText(sRecordPuntos);
		Log.e("record2", "tvRecordPuntos = " + sRecordPuntos);
		tvPuntosN.setText(sRecordPuntosN);
		Log.e("record2", "tvRecordPuntosN = " + sRecordPuntosN);
		tvPreguntas.setText(sRecordPreguntas);
		Log.e("record2", "tvRecordPreguntas = " + sRecordPreguntas);
		tvPreguntasN.setText(sRecordPreguntasN);
		Log.e("record2", "tvRecordPreguntasN = " + sRecordPreguntasN);

	}
	
	//cuando pulsa el botón hacia atras, va al Menu Inicial
	@Override
	public void onBackPressed() {
		// Back opens ClassMenuInicial and finishes this activity, the same way the other record
		// screens do.
		Intent intent =  new Intent(this, ClassMenuInicial.class);
		startActivity(intent);
	    finish();
	}
}
