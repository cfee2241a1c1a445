/*
 * Builds a full-screen, portrait screen with three tabs whose contents are the activities
 * ClassRecord1, ClassRecord2 and ClassRecord3, each started through its own Intent. The tab labels
 * follow the language stored under "lenguaje" in the "metalPreferencias" preferences. Pressing
 * back opens ClassMenuInicial and closes this screen.
 */
package com.david.metaltriviallite.record;

import android.app.TabActivity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TabHost;

import com.david.metaltriviallite.ClassMenuInicial;
import com.david.metaltriviallite.R;

public class ClassRecord extends TabActivity{

	private String sTab1;
	private String sTab2;
	private String sTab3;
	private int idioma = 0;
	SharedPreferences prefs;
	private String sLenguaje;
	
	@Override
    public void onConfigurationChanged(Configuration newConfig) {
            super.onConfigurationChanged(newConfig);
    }

	@Override
	public void onCreate(Bundle savedInstanceState) {	
		
			super.onCreate(savedInstanceState);
			// The no-title feature is requested before setContentView, because Android rejects
			// window features requested after content has been added.
			requestWindowFeature(Window.FEATURE_NO_TITLE);
	        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,   
	        		                WindowManager.LayoutParams.FLAG_FULLSCREEN); 
	        
			setContentView(R.layout.record);			
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
			Log.e("record", "despues layout");
			//recuperar el idioma
			prefs = getSharedPreferences("metalPreferencias", MODE_PRIVATE); 
			sLenguaje = prefs.getString("lenguaje", "nulo");
			
			// When the key is absent, the default "nulo" matches neither branch, so idioma keeps
			// its initial 0 and the Spanish labels are used.
			if(sLenguaje.equals("espanol"))
				idioma = 0;
			else if (sLenguaje.equals("ingles"))
				idioma = 1;
			
			if(idioma==0){
				sTab1 = getString(R.string.tab1_esp);
				sTab2 = getString(R.string.tab2_esp);
				sTab3 = getString(R.string.tab3_esp);
			} else {
				sTab1 = getString(R.string.tab1_ing);
				sTab2 = getString(R.string.tab2_ing);
				sTab3 = getString(R.string.tab3_ing);
			}
			Log.e("record", "antes tabhost");
			TabHost tabHost = getTabHost();

			// The first tab added becomes the current one, so the ClassRecord1 content is what
			// shows when the screen opens.
			tabHost.addTab(tabHost.newTabSpec("one")
					.setIndicator(sTab1)
					.setContent(new Intent(this, ClassRecord1.class)));  
			tabHost.addTab(tabHost.newTabSpec("two")
					.setIndicator(sTab2)
					.setContent(new Intent(this, ClassRecord2.class)));  
	
			tabHost.addTab(tabHost.newTabSpec("three")
					.setIndicator(sTab3)
					.setContent(new Intent(this, ClassRecord3.class)));  												    
	}
	
	//cuando pulsa el botón hacia atras, va al Menu Inicial
	@Override
	public void onBackPressed() {

		// Opens the menu explicitly rather than falling back through the stack, then finish
		// removes this screen so it is not left beneath the menu.
		Intent intent = new Intent(this, ClassMenuInicial.class);
		startActivity(intent);
		finish();
	}    
}
