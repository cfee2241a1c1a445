/*
 * Main menu activity. It builds a full-screen portrait screen with an ad banner, a logo and six
 * buttons whose labels follow the language saved in the "metalPreferencias" preferences, then
 * sends each button to another activity or to a URI viewed with ACTION_VIEW. The preferences
 * object, the bSonido flag and the SoundPool are shared by every handler. Each click plays a short
 * sound only when bSonido is true and vibracion reports a normal ringer. A pressed button turns
 * green through cambiarBotones, and reiniciarBotones restores the normal look and size whenever
 * the screen resumes.
 */
package com.david.metaltriviallite;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Typeface;
import android.media.AudioManager;
import android.media.SoundPool;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.david.metaltriviallite.auxiliares.Niveles;
import com.david.metaltriviallite.record.ClassRecord;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class ClassMenuInicial extends Activity{
	private SharedPreferences prefs;
	
	/**
	 * Kept as fields so onOptionsItemSelected can swap the sound item's icon after the menu is
	 * built.
	 */
	private MenuItem itemSonido, itemSalir, itemIdioma, itemAyuda;
	private ImageView logo; 
	private Dialog dialog;
	private Button bJugar, bRecord, bFacebook, bPro, bEnviarPregunta, bBlog;	
	private Typeface fontTitulo;
	/**
	 * ancho is copied from Metaltriviallite.ANCHO and scales the logo and the buttons; procesoEval
	 * is the reward state read from "procesoevaluate".
	 */
	int ancho, procesoEval;
	/**
	 * Mirrors the "metal_sonido" preference, and is written back each time the menu toggle changes
	 * it.
	 */
	private boolean bSonido;
	private SoundPool soundPool;
	/**
	 * IDs returned by SoundPool.load, which play needs to pick a loaded sample.
	 */
	private int sonApagado, sonEncendido, sonBala, sonComienzo;
	/**
	 * Filled in inicializar only for the stored languages "espanol" and "ingles"; with any other
	 * value, including the default "nulo", the strings stay null.
	 */
	private String sIdioma, sLenguaje, sJuguemos, sJugar, sJugarNormal, sWeb, 
				sFacebook, sSalir, sConexion, sSonido, sAyuda;

	/**
	 * iniciar compares only against FRIKI, so any other mode string starts the normal game.
	 */
	private static final String NORMAL = "normal", DESAFIO = "desafio", FRIKI = "friki";
	
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Window features must be requested before setContentView, otherwise the framework throws.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.menu_inicial);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		
		// Runs after setContentView because it looks up views inflated from menu_inicial.
		inicializar();
	}
	
	@Override
	protected void onRestart() {
		super.onRestart();
		// onResume follows onRestart, so on return from another activity the reset runs twice with
		// the same result.
		reiniciarBotones();
	}

	@Override
	protected void onResume() {
		super.onResume();		
		// Also runs right after onCreate, when inicializar has already bound the buttons that
		// reiniciarBotones dereferences.
		reiniciarBotones();
	}
	/* ******************************** MetodoS Propios ********************************************** */
	private void inicializar(){
	    //Publicidad
	    AdView adView = (AdView) this.findViewById(R.id.adView);
	    // Solicitar publicidad general.
	    AdRequest adRequest = new AdRequest.Builder().build();
	    // The ad loads in the background, so the menu does not wait for it.
	    adView.loadAd(adRequest);

	    prefs = getSharedPreferences("metalPreferencias", Context.MODE_PRIVATE);

		ancho = Metaltriviallite.ANCHO;
		// Defaults to true, so sound is on before the user ever touches the toggle.
		bSonido = prefs.getBoolean("metal_sonido", true);
		
		// Estado de la evaluación: 0 sin evaluar, 1 evaluada, 2 premio ya entregado.
		procesoEval = prefs.getInt("procesoevaluate", 0);
		if (procesoEval == 0){
			SharedPreferences.Editor editor = prefs.edit();
	         
			editor.putInt("procesoevaluate", 0);
			editor.commit(); 
		}
		
		// Up to 5 sounds can play at once on the music stream, and the volume keys control that
		// stream while this screen is in front.
		soundPool = new SoundPool(5, AudioManager.STREAM_MUSIC, 0);
		setVolumeControlStream(AudioManager.STREAM_MUSIC);
		cargarSonido();
		sonApagado = soundPool.load(this, R.raw.apagado, 0);
		sonEncendido = soundPool.load(this, R.raw.encendido, 0);
		sonComienzo = soundPool.load(this, R.raw.comienzo, 0); 
		sonBala = soundPool.load(this, R.raw.disparo, 0);
		
		logo = (ImageView) findViewById(R.id.logoMenu);
		// Only narrower screens resize the logo; for ancho = 720 it becomes 482 x 352 (720*0.67 =
		// 482.4 and 720*0.49 = 352.8, truncated).
		if (ancho <= 830){
			LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams((int)(ancho*0.67),(int)(ancho*0.49));
			logo.setLayoutParams(lp);
		}
		logo.setImageResource(R.drawable.friki_icon);

		bJugar = (Button)findViewById(R.id.bJugarFriki);
		bRecord = (Button)findViewById(R.id.bRecord);
		bFacebook = (Button)findViewById(R.id.bTyrantFB);
		bPro = (Button)findViewById(R.id.bPRO);
		bBlog = (Button)findViewById(R.id.bBlog);
		bEnviarPregunta = (Button)findViewById(R.id.bEnviarPregunta);
		
		// Must follow the six findViewById calls, since every button is dereferenced inside.
		reiniciarBotones();

		sLenguaje = prefs.getString("lenguaje", "nulo");
		if (sLenguaje.equals("espanol")){
			sAyuda = getString(R.string.ayuda_esp);
			sIdioma = getString(R.string.idioma_esp);
			sSalir = getString(R.string.salir_esp);
			sConexion = getString(R.string.conexion_esp);
			sSonido = getString(R.string.b_sonido_esp);
			sJuguemos = getString(R.string.b_jugar_texto_esp);
			sJugar = getString(R.string.b_jugar_esp);
			sJugarNormal = getString(R.string.b_jugar_normal_esp);
		
			bRecord.setText(getString(R.string.b_record_esp));
			bEnviarPregunta.setText(getString(R.string.b_enviar_pregunta_esp));
			bPro.setText(getString(R.string.b_visitar_pro_esp));
		}else if (sLenguaje.equals("ingles")){
			sAyuda = getString(R.string.ayuda_ing);
			sIdioma = getString(R.string.idioma_ing);
			sSalir = getString(R.string.salir_ing);
			sConexion = getString(R.string.conexion_ing);
			sSonido = getString(R.string.b_sonido_ing);
			sJuguemos = getString(R.string.b_jugar_texto_ing);
			sJugar = getString(R.string.b_jugar_ing);
			sJugarNormal = getString(R.string.b_jugar_normal_ing);
			
			bRecord.setText(getString(R.string.b_record_ing));
			bEnviarPregunta.setText(getString(R.string.b_enviar_pregunta_ing));
			bPro.setText(getString(R.string.b_visitar_pro_ing));
		}
		
		bJugar.setText(sJuguemos);
		// sWeb is the address onClickTyrantFB opens; the label on that button always uses the
		// English resource, whatever the language.
		sWeb = "http://goo.gl/jHlB6";
		sFacebook = getString(R.string.b_facebook_ing);
		bFacebook.setText(sFacebook);
		bBlog.setText(getString(R.string.blog));

		// State 1 shows the bonus toast and moves the state to 2, so the toast appears on one
		// start only.
		if (procesoEval == 1){
			Toast.makeText(this, "+250 METALS!!!", Toast.LENGTH_LONG).show();
		
			SharedPreferences.Editor editor = prefs.edit();
	         
	        editor.putInt("procesoevaluate", 2);
	        editor.commit();
		}
	}
	
	// Comprueba si el modo de timbre permite reproducir sonidos.
	public boolean vibracion(){
		// instantiates the AudioManager class 
	    AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
	    
	    Log.e("Audiomanager", ""+audioManager);
	    
	 // checks the ringer mode of phone 
	    int ringerMode = audioManager.getRingerMode();
	    // Returns false in silent or vibrate mode; normal mode and any unlisted mode fall through
	    // to true.
	    switch (ringerMode) {
		case AudioManager.RINGER_MODE_SILENT:
			Log.e("MyApp",	"Silent mode");
			return false;
		case AudioManager.RINGER_MODE_VIBRATE:
			Log.e("MyApp","Vibrate mode");
			return false;
		case AudioManager.RINGER_MODE_NORMAL:
			Log.e("MyApp","Normal mode");
			break;
		default:
			Log.e("MyApp","default");
			break;
		}
	    return true;
	}
	// Método para cargar Sonidos.
	public void cargarSonido(){
		// Loading is asynchronous: each call returns an ID at once, and a play with that ID before
		// the sample is ready produces no sound.
		sonApagado = soundPool.load(this, R.raw.apagado, 0);
		sonEncendido = soundPool.load(this, R.raw.encendido, 0);
		sonComienzo = soundPool.load(this, R.raw.comienzo, 0); 
		sonBala = soundPool.load(this, R.raw.disparo, 0);
	}
	// Método que carga una ventana de diálogo cuando se pulsa el botón de JUGAR.
	// El usuario puede elegir el modo por el cual comenzar a jugar.
	public void onClickDialogo(View view) {
		// Marks the play button green; reiniciarBotones at the end of this method restores it.
		cambiarBotones(0);
		if (bSonido && vibracion()){
			soundPool.play(sonBala, 0.1f, 0.1f, 1, 0, 1f);
		}
		// A new dialog, with its font read again from the assets, is built on every click.
		dialog = new Dialog(this);
		// Evitar que se muestre el título.
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.dialogo);
		fontTitulo = Typeface.createFromAsset(getAssets(), "retro.ttf");
		
		final TextView oFriki = (TextView)dialog.findViewById(R.id.text1);
		final TextView oNormal = (TextView)dialog.findViewById(R.id.text2);
		
		oFriki.setTypeface(fontTitulo, Typeface.BOLD);
		oNormal.setTypeface(fontTitulo, Typeface.BOLD);
		oFriki.setText(sJugar);
		oNormal.setText(sJugarNormal);

		oFriki.setTextColor(getResources().getColor(R.color.mono));
		oNormal.setTextColor(getResources().getColor(R.color.mono));
		
		oFriki.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if (bSonido && vibracion())
					soundPool.play(sonComienzo, 1, 1, 1, 0, 1f);
				
				oFriki.setTextColor(getResources().getColor(R.color.rojo_osc));
				// Blocks the calling thread for 150 ms before the dialog closes and the chosen
				// game starts.
				retardar(150);
				dialog.dismiss();
				iniciar(ClassMenuInicial.FRIKI);
			}
		});
		
		oNormal.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if (bSonido && vibracion())
					soundPool.play(sonComienzo, 1, 1, 1, 0, 1f);

				oNormal.setTextColor(getResources().getColor(R.color.rojo_osc));
				retardar(150);
				dialog.dismiss();
				iniciar(ClassMenuInicial.NORMAL);
			}
		});
		
		dialog.show();
		// dialog.show returns at once, so the green background set at the top is reset while the
		// dialog is still open.
		reiniciarBotones();
	}
	// Método que carga la actividad Record.
	public void onClickRecord(View view) {
		if (bSonido && vibracion())
			soundPool.play(sonBala, 0.1f, 0.1f, 1, 0, 1f);
		
		// The record screen is started before this activity finishes, so the menu does not stay
		// underneath it.
		startActivity(new Intent(this, ClassRecord.class));
		cambiarBotones(2);
		finish();
	}
	// Método que abre la página de Facebook.
	public void onClickTyrantFB(View view) {
		if (bSonido && vibracion())
			soundPool.play(sonBala, 0.1f, 0.1f, 1, 0, 1f);
		cambiarBotones(5);
		// This activity is not finished, so coming back runs onRestart and onResume, which clear
		// the green background.
		startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(sWeb)));  
	}
	// Método que abre la página de Metal Trivial Pro.
	public void onClickPRO(View view) {
		if (bSonido && vibracion())
			soundPool.play(sonBala, 0.1f, 0.1f, 1, 0, 1f);
		cambiarBotones(6);
		// The address is entry 1 of Niveles.URL.
		startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(Niveles.URL[1])));  
	}
	// Método que carga la actividad EnviarPregunta.
	public void onClickEnviarPregunta(View view) {
		if (bSonido && vibracion())
			soundPool.play(sonBala, 0.1f, 0.1f, 1, 0, 1f);

		startActivity(new Intent(this, ClassEnviarPregunta.class));
		cambiarBotones(3);
		finish();
	}
	// Método que abre el blog según el idioma.
	public void onClickBlog(View view) {
		if (bSonido && vibracion())
			soundPool.play(sonBala, 0.1f, 0.1f, 1, 0, 1f);

		// Any stored language other than "espanol", including the default, opens the second
		// address.
		if (sLenguaje.equals("espanol")){
			startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://goo.gl/8BU7T")));
		}else{
			startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://goo.gl/y5Qe3")));
		}
		cambiarBotones(7);
	}
	private void cambiarBotones(int boton){
		// Codes 0, 2, 3, 5, 6 and 7 each select one button; any other code, such as 1 or 4,
		// changes nothing.
		switch (boton) {
		case 0:
			bJugar.setBackgroundDrawable(getResources().getDrawable(R.drawable.bala_verde));
			break;
		case 2:
			bRecord.setBackgroundDrawable(getResources().getDrawable(R.drawable.bala_verde));
			break;
		case 3:
			bEnviarPregunta.setBackgroundDrawable(getResources().getDrawable(R.drawable.bala_verde));
			break;
		case 5:
			bFacebook.setBackgroundDrawable(getResources().getDrawable(R.drawable.bala_verde));
			break;
		case 6:
			bPro.setBackgroundDrawable(getResources().getDrawable(R.drawable.bala_verde));
			break;
		case 7:
			bBlog.setBackgroundDrawable(getResources().getDrawable(R.drawable.bala_verde));
			break;

		default:
			break;
		}
	}
	// Restablece el fondo y el color de texto de todos los botones.
	private void reiniciarBotones(){
		bJugar.setBackgroundDrawable(getResources().getDrawable(R.drawable.bala));
		bRecord.setBackgroundDrawable(getResources().getDrawable(R.drawable.bala));
		bEnviarPregunta.setBackgroundDrawable(getResources().getDrawable(R.drawable.bala));
		bFacebook.setBackgroundDrawable(getResources().getDrawable(R.drawable.bala));
		bPro.setBackgroundDrawable(getResources().getDrawable(R.drawable.bala));
		bBlog.setBackgroundDrawable(getResources().getDrawable(R.drawable.bala));
		bJugar.setTextColor(getResources().getColor(R.color.mono));
		bRecord.setTextColor(getResources().getColor(R.color.mono));
		bEnviarPregunta.setTextColor(getResources().getColor(R.color.mono));
		bFacebook.setTextColor(getResources().getColor(R.color.mono));
		bPro.setTextColor(getResources().getColor(R.color.mono)); 
		bBlog.setTextColor(getResources().getColor(R.color.mono)); 
		// Sizes are reapplied after the backgrounds are swapped, so every button keeps the
		// computed dimensions.
		renovarMedidas();
	}
	// Método que cambia las medidas de los botones cuando estos pasan de estar pulsados a no estarlo.
	private void renovarMedidas(){
		// Buttons take 90% of ancho and a height of 13% of that; for ancho = 720 this is 648 x 84
		// (648*0.13 = 84.24, truncated).
		int anchoB = (int)(ancho*0.90);
		int altoB = (int)(anchoB*0.13);
		
		bJugar.getLayoutParams().width = anchoB;
		bJugar.getLayoutParams().height = altoB;
		
		bRecord.getLayoutParams().width = anchoB;
		bRecord.getLayoutParams().height = altoB;
		
		bEnviarPregunta.getLayoutParams().width = anchoB;
		bEnviarPregunta.getLayoutParams().height = altoB;
		
		bFacebook.getLayoutParams().width = anchoB;
		bFacebook.getLayoutParams().height = altoB;
		
		bPro.getLayoutParams().width = anchoB;
		bPro.getLayoutParams().height = altoB; 
		
		bBlog.getLayoutParams().width = anchoB;
		bBlog.getLayoutParams().height = altoB; 
	}
	
	/* ********************************  MetodoS Menu ********************************************** */
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater inflater = getMenuInflater();
		inflater.inflate(R.menu.menu_dos, menu);

		// Titles come from the strings chosen in inicializar, so this relies on inicializar having
		// run first.
		itemAyuda = menu.findItem(R.id.bAyuda);
        itemAyuda.setTitle(sAyuda);
		
        itemIdioma = menu.findItem(R.id.bIdioma);
        itemIdioma.setTitle(sIdioma);
        
        itemSonido = menu.findItem(R.id.bSonido);
        itemSonido.setTitle(sSonido);
        
        itemSalir = menu.findItem(R.id.bSalir);
        itemSalir.setTitle(sSalir);
       
        // The sonido_off icon is shown while sound is on and sonido_on while it is off, the same
        // rule onOptionsItemSelected applies after a toggle.
        if (bSonido){
			itemSonido.setIcon(R.drawable.sonido_off);
		} else{
			itemSonido.setIcon(R.drawable.sonido_on);
		}
        return true;
    }
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.bSalir:
            	finish();
                return true;
            case R.id.bIdioma:
            	// Lanza Activity Idioma.
            	startActivity(new Intent(this, ClassIdioma.class));
            	finish();
            	return true; 
            // The confirmation sound plays whatever the ringer mode, unlike the button clicks.
            case R.id.bSonido:
            	if (bSonido){
            		bSonido = false;
            		soundPool.play(sonApagado, 0.1f, 0.1f, 1, 0, 1f);
            	} else {
            		bSonido = true;
            		soundPool.play(sonEncendido, 0.1f, 0.1f, 1, 0, 1f);
            	}
            	// Cambia imagen en menú.
            	if (bSonido){
        			itemSonido.setIcon(R.drawable.sonido_off);
        		} else{
        			itemSonido.setIcon(R.drawable.sonido_on);
        		}
            	// Guardamos cambios.
            	SharedPreferences.Editor editor = prefs.edit();
                editor.putBoolean("metal_sonido", bSonido);
                editor.commit();
            	
            	return true;
            case R.id.bAyuda:
            	// Lanza Activity Ayuda.
            	startActivity(new Intent(this, ClassAyuda.class));
            	finish();
            	return true;
            
            // Returning true reports every other item as handled.
            default:
            	return true;
        }
    }
	@Override
	protected void onDestroy() {
		// Frees the loaded samples and native resources; the pool cannot play after this.
		soundPool.release();
		super.onDestroy();
	}
	/* ****************************** MetodoS Auxiliares *********************************************** */
	public void iniciar(String modo){
		// Miro que modo de juego se pretende empezar.
		if (modo.equals(FRIKI))
			startActivity(new Intent(this, ClassFrikiTrivial.class));
		else
			startActivity(new Intent(this, ClassNormalTrivial.class));
		
		// Finishing after the start keeps the menu out of the back stack beneath the game.
		finish();
	}
	/**
	 * Any exception, including an interrupt, is swallowed, so the pause may end early without
	 * notice.
	 */
	private void retardar(int milisegundos){
		try{  
   		   Thread.sleep(milisegundos);  
   		}  
   		catch (Exception e){
   		}  
	}
	
	/**
	 * Builds an intent that carries only a data URI and no action; FLAG_INCLUDE_STOPPED_PACKAGES
	 * lets it match apps in the stopped state.
	 */
	private void appSamsung(String info){
		Intent sinIntent = new Intent();
        sinIntent.setData(Uri.parse(info));
        sinIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
              | Intent.FLAG_ACTIVITY_CLEAR_TOP
              | Intent.FLAG_INCLUDE_STOPPED_PACKAGES);  
        startActivity(sinIntent);
	}
}
