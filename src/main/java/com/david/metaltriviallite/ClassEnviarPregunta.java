/*
 * Lets the player send a question by email. The author, email and answer fields feed an
 * ACTION_SEND intent that is passed to a mail app chosen by the system. The shared
 * "metalPreferencias" preferences pick Spanish or English labels and toasts and decide whether
 * sound plays. The button's side comes from the screen width stored in Metaltriviallite.ANCHO. The
 * click listener checks the two required fields, plays a sound and builds the intent, and
 * onDestroy frees the sound pool loaded in onCreate.
 */
package com.david.metaltriviallite;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Typeface;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class ClassEnviarPregunta extends Activity {

	private ImageButton bEnviarEmail;
	private EditText etAutor;
	private EditText etEmail;
	private EditText etRespuesta;
	private TextView tvAutor;
	private TextView tvEmail;
	private TextView tvRespuesta;
    private int ancho;
    private String idioma;
	private SharedPreferences prefs;
	private SoundPool soundPool;
	private int sonBala;
	private int sonCasquillo;
	/**
	 * Copied from "metal_sonido" with a default of true, so sound is on until the player turns it
	 * off.
	 */
	private boolean bSonido;
	
	public void onConfigurationChanged(Configuration newConfig) {
	    super.onConfigurationChanged(newConfig);
	}
	
	protected void onCreate(Bundle savedInstanceState) {
    	super.onCreate(savedInstanceState);

    	this.requestWindowFeature(Window.FEATURE_NO_TITLE);
    	getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    	setContentView(R.layout.enviar_pregunta);
    	setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT); 
    	
    	// crear el ad view.	
    	AdView adView = (AdView)this.findViewById(R.id.adView);
    	adView.loadAd(new AdRequest.Builder().build());
    	
    	final Typeface fontTitulo = Typeface.createFromAsset(getAssets(),"retro.ttf"); 
    	
    	cEnviarEmail1();
    	
    	prefs = getSharedPreferences("metalPreferencias", MODE_PRIVATE);
		bSonido = prefs.getBoolean("metal_sonido", true);
    	
    	// Only from this point does ancho hold the shared width, which is why onResume sizes the
    	// button again.
    	ancho = Metaltriviallite.ANCHO;
    	
    	// The default here is "espanol", so with no saved choice the Spanish labels and toasts are
    	// used.
    	idioma = prefs.getString("lenguaje", "espanol");
    	
    	tvAutor = (TextView) findViewById (R.id.tvAutor);
		etAutor = (EditText) findViewById (R.id.etAutor);
		tvEmail = (TextView) findViewById (R.id.tvEmail);
		etEmail = (EditText) findViewById (R.id.etEmail);
		tvRespuesta = (TextView) findViewById (R.id.tvRespuesta);
		etRespuesta = (EditText) findViewById (R.id.etRespuesta);
		
		tvAutor.setTypeface(fontTitulo,Typeface.BOLD);
		tvEmail.setTypeface(fontTitulo,Typeface.BOLD);
		tvRespuesta.setTypeface(fontTitulo,Typeface.BOLD);
		
		// Up to five sounds can play at once on the music stream, and setting the volume control
		// stream lets the hardware volume keys change that stream while this screen is shown.
		soundPool = new SoundPool(5, AudioManager.STREAM_MUSIC, 0);
		setVolumeControlStream(AudioManager.STREAM_MUSIC);
		sonCasquillo = soundPool.load(this, R.raw.casquillo, 0);
    	sonBala = soundPool.load(this, R.raw.disparo, 0);
		
		// datos de texto del dialogo.
		if (idioma.equals("espanol"))
		{
			tvAutor.setText(getString(R.string.autor_esp));
			tvEmail.setText(getString(R.string.email_esp));
			tvRespuesta.setText(getString(R.string.respuesta_esp));
		}
		else if (idioma.equals("ingles"))
		{
			tvAutor.setText(getString(R.string.autor_ing));
			tvEmail.setText(getString(R.string.email_ing));
			tvRespuesta.setText(getString(R.string.respuesta_ing));
		}
		
    	//--------------------------------------------------------- boton Email --------------------------------------------------------------------
		bEnviarEmail.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// si no ha entrado nada, avisamos.
				if (etAutor.getText().toString().trim().equals("") || etEmail.getText().toString().trim().equals(""))
				{
					alarm1();
					// Both channels play at volume 0.1, with priority 1, no loop and normal rate;
					// the shell sound marks a rejected send and the shot sound a valid one.
					if (bSonido) { soundPool.play(sonCasquillo, 0.1f, 0.1f, 1, 0, 1f); }  
				} // fin del if.
				else
				{
					if (bSonido) { soundPool.play(sonBala, 0.1f, 0.1f, 1, 0, 1f); }  
					
					Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
					emailIntent.setType("text/plain");
					String sEmail = "preguntas@trivia.example";
					emailIntent.putExtra(android.content.Intent.EXTRA_EMAIL,new String[]{sEmail});
					// The author name becomes the subject, and the body is the email field, then a
					// space, then the answer text.
					emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, etAutor.getText().toString());
					emailIntent.putExtra(android.content.Intent.EXTRA_TEXT, etEmail.getText()+" "+etRespuesta.getText());
					ClassEnviarPregunta.this.startActivity(emailIntent);
				}
	    	} // fin del onclick.
		}); // fin del click listener.
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// onResume runs after onCreate, when ancho has been set, so the button gets its final size
		// from this call.
		cEnviarEmail1();
	}
	
	// ======================================= ALARMAS =============================================================
	public void alarm1 ()
	{
		// Any saved value other than the two languages shows no toast.
		if (idioma.equals("espanol"))
			Toast.makeText(this, R.string.alarma_email_esp, Toast.LENGTH_LONG).show();
		else if (idioma.equals("ingles"))
			Toast.makeText(this, R.string.alarma_email_ing, Toast.LENGTH_LONG).show();
	}
	
	public void alarm2 ()
	{
		if (idioma.equals("espanol"))
			Toast.makeText(this, R.string.alarma_email_enviado_esp, Toast.LENGTH_LONG).show();
		else if (idioma.equals("ingles"))
			Toast.makeText(this, R.string.alarma_email_enviado_ing, Toast.LENGTH_LONG).show();
	}
	
	// ======================================= BOTON =============================================================
	private void cEnviarEmail1()
	{
		bEnviarEmail = (ImageButton)findViewById(R.id.bEnviar);
		bEnviarEmail.setBackgroundColor(Color.TRANSPARENT);
		// Tamaño del boton Enviar
		bEnviarEmail.getLayoutParams().width = (int) (ancho*.2);
		bEnviarEmail.getLayoutParams().height = (int) (ancho*.2);
		bEnviarEmail.setImageResource(R.drawable.cuernos);
	} // fin de cEnviarEmail1
	
	@Override
	protected void onDestroy() {
		// Releases the pool's native resources before the activity is torn down; the pool is
		// created in onCreate, so it exists whenever this runs.
		soundPool.release();
		super.onDestroy();
	}
	
	@Override
	public void onBackPressed() {		
    	final Intent intento = new Intent (this, ClassMenuInicial.class);
    	startActivity(intento);
    	finish(); 
	}
	
	
} // Fin de la clase.
