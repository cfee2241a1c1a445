/*
 * Lets the player change the language from inside the app, reusing the first-launch inicio layout
 * with both language labels in the retro font. Each language handler stores "espanol" or "ingles"
 * under "lenguaje" in "metalPreferencias" and then opens ClassMenuInicial, just as Back does,
 * closing this screen.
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

public class ClassIdioma extends Activity {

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
		
		//  Coger los datos del idioma.
		tvEspanol = (TextView) findViewById (R.id.tvInicioEsp);
		tvIngles = (TextView) findViewById (R.id.tvInicioIng);
		
		// Coger la fuente de los confs.
		fontTitulo = Typeface.createFromAsset(getAssets(),"retro.ttf"); 
		// Setear la fuente y otras cositas.
		tvEspanol.setTypeface(fontTitulo,Typeface.BOLD);
		tvIngles.setTypeface(fontTitulo,Typeface.BOLD);
    }
    
    
    /**
     * It is public and takes a single View parameter, the signature Android needs to call it from
     * an onClick attribute in a layout.
     */
    public void onClickLenguajeEsp(View v) 
    {
    	SharedPreferences.Editor editor = prefs.edit();
		
		editor.putString("lenguaje", "espanol");
		// commit writes synchronously, so the new value is stored before the menu and later
		// screens read it.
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
    	// Opens the menu directly and finishes, so Back from the menu does not return to the
    	// language choice.
    	final Intent intento = new Intent (this, ClassMenuInicial.class);
    	startActivity(intento);
    	finish();
    }
    
    @Override
    public void onBackPressed() 
    {		
    	final Intent intento = new Intent (this, ClassMenuInicial.class);
    	startActivity(intento);
    	finish();
    }
} // final de la clase
