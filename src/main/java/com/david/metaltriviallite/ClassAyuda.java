/*
 * Shows the help screen: a full-screen, portrait-locked layout with a banner ad, whose four bold
 * text views get Spanish or English help texts. The choice follows the "lenguaje" value stored in
 * the "metalPreferencias" preferences. onCreate prepares the window and layout, then inicializar
 * fills the texts, and Back opens ClassMenuInicial and closes this screen.
 */
package com.david.metaltriviallite;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class ClassAyuda extends Activity {

	private SharedPreferences prefs;
	private TextView tvAyudaFriki;
	private TextView tvAyudaNormal;
	private TextView tvAyudaGolpe;
	private TextView tvAyudaRecord;
	
	public void onConfigurationChanged(Configuration newConfig) {
	    super.onConfigurationChanged(newConfig);
	}
	
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
    	// The window feature has to be requested before setContentView, because Android rejects
    	// feature requests once content has been set.
    	this.requestWindowFeature(Window.FEATURE_NO_TITLE);
    	getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.ayuda);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT); 
		
		// crear el ad view.	
	    AdView adView = (AdView)this.findViewById(R.id.adView);
	    adView.loadAd(new AdRequest.Builder().build());

    	// This runs after setContentView because it looks up views in the inflated layout.
    	inicializar();
    	
	}
	
	private void inicializar()
	{
		// coger los playerprefs guardados.
		prefs = getSharedPreferences("metalPreferencias", MODE_PRIVATE);
		
		tvAyudaFriki = (TextView) findViewById (R.id.tvAyudaFriki);
		tvAyudaNormal = (TextView) findViewById (R.id.tvAyudaNormal);
		tvAyudaGolpe = (TextView) findViewById (R.id.tvAyudaGolpe);
		tvAyudaRecord = (TextView) findViewById (R.id.tvAyudaRecord);
		
		tvAyudaFriki.setTypeface(null,Typeface.BOLD);
		tvAyudaNormal.setTypeface(null,Typeface.BOLD);
		tvAyudaNormal.setTypeface(null,Typeface.BOLD);
		tvAyudaGolpe.setTypeface(null,Typeface.BOLD);
		tvAyudaRecord.setTypeface(null,Typeface.BOLD);
		
		// With no saved language the value is "nulo", neither branch matches, and the views keep
		// whatever text the layout gives them.
		String idioma = prefs.getString("lenguaje", "nulo");
		
		if (idioma.equals("espanol"))
		{
			tvAyudaFriki.setText(getString(R.string.ayuda_friki_esp));
			tvAyudaNormal.setText(getString(R.string.ayuda_normal_esp));
			tvAyudaGolpe.setText(getString(R.string.ayuda_golpe_esp));
			tvAyudaRecord.setText(getString(R.string.ayuda_record_esp));
		}
		else if (idioma.equals("ingles"))
		{
			tvAyudaFriki.setText(getString(R.string.ayuda_friki_ing));
			tvAyudaNormal.setText(getString(R.string.ayuda_normal_ing));
			tvAyudaGolpe.setText(getString(R.string.ayuda_golpe_ing));
			tvAyudaRecord.setText(getString(R.string.ayuda_record_ing));
		}
	}
	
	@Override
	public void onBackPressed() {		
    	// Starts a new menu instance and then finishes, so this help screen is removed from the
    	// back stack instead of being returned to.
    	final Intent intento = new Intent (this, ClassMenuInicial.class);
    	startActivity(intento);
    	finish();
	}
}
