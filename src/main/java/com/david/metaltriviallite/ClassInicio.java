/*
 * Entry screen for choosing a language. If "lenguaje" already holds "espanol" or "ingles", it
 * forwards at once to ClassLogo; otherwise it shows the two language labels in the retro font.
 * Picking a language saves the choice with commit and forwards to ClassLogo, so the splash always
 * reads a valid language.
 */
package com.david.metaltriviallite;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

public class ClassInicio extends Activity {

	private SharedPreferences prefs;
	private TextView tvEspanol;
	private TextView tvIngles;
	Typeface fontTitulo;
	
	public void onConfigurationChanged(Configuration newConfig) {
	    super.onConfigurationChanged(newConfig);
	}

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    	this.requestWindowFeature(Window.FEATURE_NO_TITLE);
    	getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.inicio);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT); 
        
        // coger los playerprefs guardados.
		prefs = getSharedPreferences("metalPreferencias", MODE_PRIVATE);
		
		// Any other value, including the "nulo" default on a first run, keeps this screen open for
		// a choice.
		String idioma = prefs.getString("lenguaje", "nulo");
		
		if (idioma.equals("espanol") || idioma.equals("ingles"))
		{
			// llamamos al logo.
			intentStart();
		}
		else
		{
			//  Coger los datos del idioma.
			tvEspanol = (TextView) findViewById (R.id.tvInicioEsp);
			tvIngles = (TextView) findViewById (R.id.tvInicioIng);
			
			// Coger la fuente de los confs.
			fontTitulo = Typeface.createFromAsset(getAssets(),"retro.ttf"); 
			// Setear la fuente y otras cositas.
			tvEspanol.setTypeface(fontTitulo,Typeface.BOLD);
			tvIngles.setTypeface(fontTitulo,Typeface.BOLD);
		}
    }
    
    
    public void onClickLenguajeEsp(View v) 
    {
    	SharedPreferences.Editor editor = prefs.edit();
		
		editor.putString("lenguaje", "espanol");
		// commit completes the write before ClassLogo starts, so that screen reads the new
		// language.
		editor.commit();
    	
    	intentStart();
    } // fin del onClick idiomaEsp
    
    public void onClickLenguajeIng(View v) 
    {
    	SharedPreferences.Editor editor = prefs.edit();
		editor.putString("lenguaje", "ingles");
		editor.commit();
    	
    	intentStart();
    	
    } // fin del onClick idiomaIng
    
    private void intentStart ()
    {
    	// Finishing here removes the language screen from the back stack.
    	final Intent intento = new Intent (this, ClassLogo.class);
    	startActivity(intento);
    	finish();
    }
} // final de la clase
