/*
 * Lists the special moves the player has unlocked, read as five boolean flags from the
 * "metalPreferencias" preferences. onCreate first builds one label per move: a move-name resource
 * joined by ": " to a description resource in the stored language. It then calls recuperarGolpes
 * to load the flags and establecerTextView to fill each of the five TextViews or hide it. The
 * flags live in fields shared by those two methods, so they must be loaded before the views are
 * set. Otherwise every flag is still false and all five rows are hidden.
 */
package com.david.metaltriviallite.record;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.david.metaltriviallite.ClassMenuInicial;
import com.david.metaltriviallite.R;

public class ClassRecord3 extends Activity {

	//en esta página se pondrán los golpes que se vayan consiguiendo
	
	private int idioma = 0;
	private String sLenguaje;
	SharedPreferences prefs;
	TextView tvGolpe1;
	TextView tvGolpe2;
	TextView tvGolpe3;
	TextView tvGolpe4;
	TextView tvGolpe5;
	String stGolpe1, stGolpe2, stGolpe3, stGolpe4, stGolpe5;
	
	/**
	 * Each flag starts false and is only changed by recuperarGolpes; a false flag means its row is
	 * removed from the layout.
	 */
	boolean bGolpe1=false, bGolpe2=false, bGolpe3=false, bGolpe4=false, bGolpe5=false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.record3);		
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		//recuperar el idioma
		prefs = getSharedPreferences("metalPreferencias", MODE_PRIVATE); 
		sLenguaje = prefs.getString("lenguaje", "nulo");
		
		if(sLenguaje.equals("espanol"))
			idioma = 0;
		else if (sLenguaje.equals("ingles"))
			idioma = 1;
		
		// Only the description half of each label changes with the language, because both branches
		// take the move names from the same resources.
		if(idioma==0){
			stGolpe1 = getString(R.string.hadouken) +
		    	       ": " + getString(R.string.hadouken_esp);
			stGolpe2 = getString(R.string.vendetta) +
			    	       ": " + getString(R.string.naruto_esp);
			stGolpe3 =  getString(R.string.dharma) +
			    	       ": " + getString(R.string.dharma_esp);
			stGolpe4 =  getString(R.string.shoryuken) +
			    	       ": " + getString(R.string.shoryuken_esp);
			stGolpe5 =  getString(R.string.naruto) + 
			    	       ": " + getString(R.string.fatality_esp);
		}
		else {
			stGolpe1 = getString(R.string.hadouken) +
		    	       ": " + getString(R.string.hadouken_ing);
			stGolpe2 = getString(R.string.vendetta) +
			    	       ": " + getString(R.string.naruto_ing);
			stGolpe3 =  getString(R.string.dharma) +
			    	       ": " + getString(R.string.dharma_ing);
			stGolpe4 =  getString(R.string.shoryuken) +
			    	       ": " + getString(R.string.shoryuken_ing);
			stGolpe5 =  getString(R.string.naruto) + 
			    	       ": " + getString(R.string.fatality_ing);
				
		}
		
		// This order matters: establecerTextView reads the b flags that recuperarGolpes fills in.
		recuperarGolpes();
		establecerTextView();
	}
	
	public void establecerTextView(){
		
		//Hadouken
		tvGolpe1= (TextView) findViewById(R.id.tvGolpe1);
		// GONE rather than INVISIBLE frees the row's space, so the unlocked moves close up with no
		// gaps where locked ones were.
		if(!bGolpe1)
			tvGolpe1.setVisibility(View.GONE);
		else {
			tvGolpe1.setText(stGolpe1);
			// Bold on the default font, since the typeface is null.
			tvGolpe1.setTypeface(null, Typeface.BOLD);
			
		}
		//Vendetta
		tvGolpe2= (TextView) findViewById(R.id.tvGolpe2);
		if(!bGolpe2)
			tvGolpe2.setVisibility(View.GONE);
		else {
			tvGolpe2.setText(stGolpe2);
			tvGolpe2.setTypeface(null, Typeface.BOLD);
		}
		//Dharma
		tvGolpe3= (TextView) findViewById(R.id.tvGolpe3);
		if(!bGolpe3)
			tvGolpe3.setVisibility(View.GONE);
		else {
			tvGolpe3.setText(stGolpe3);
			tvGolpe3.setTypeface(null, Typeface.BOLD);
		}	
		//Shoryuken
		tvGolpe4= (TextView) findViewById(R.id.tvGolpe4);
		if(!bGolpe4)
			tvGolpe4.setVisibility(View.GONE);
		else {
			tvGolpe4.setText(stGolpe4);
			tvGolpe4.setTypeface(null, Typeface.BOLD);
		}
		//Naruto
		tvGolpe5= (TextView) findViewById(R.id.tvGolpe5);
		if(!bGolpe5)
			tvGolpe5.setVisibility(View.GONE);
		else {
			tvGolpe5.setText(stGolpe5);
			tvGolpe5.setTypeface(null, Typeface.BOLD);
		}
		
	}
	
	/**
	 * Keys absent from the preferences read as false, so a move that was never saved as unlocked
	 * stays hidden.
	 */
	public void recuperarGolpes(){
		
		bGolpe1 = prefs.getBoolean("hadouken", false); 
		Log.e("183 golpe1 =  ", Boolean.toString(bGolpe1));
		bGolpe2 = prefs.getBoolean("vendetta", false); 
		Log.e("183 golpe2 =  ", Boolean.toString(bGolpe2));
		bGolpe3 = prefs.getBoolean("dharma", false); 
		Log.e("183 golpe3 =  ", Boolean.toString(bGolpe3));
		bGolpe4 = prefs.getBoolean("shoryuken", false); 
		Log.e("183 golpe4 =  ", Boolean.toString(bGolpe4));
		bGolpe5 = prefs.getBoolean("naruto", false); 
		Log.e("183 golpe5 =  ", Boolean.toString(bGolpe5));
	}
	
	//cuando pulsa el botón hacia atras, va al Menu Inicial
	@Override
	public void onBackPressed() {
		
		// Back opens ClassMenuInicial and finishes this screen, so it is not left beneath the
		// menu.
		Intent intent =  new Intent(this, ClassMenuInicial.class);
		startActivity(intent);
	    finish();
	}
}
