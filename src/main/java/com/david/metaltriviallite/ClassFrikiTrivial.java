/*
 * Runs one trivia session as an Activity. It picks unasked questions at random from XML resources,
 * easy or hard depending on the level, shows the three answers in shuffled order under a 15-second
 * countdown, and scores correct answers, streak bonuses and gesture-drawn moves. After each
 * answer, reaccionV or reaccionF stores the next screen in estadoBotones. onClickSiguiente copies
 * it to estadoActual and calls variarLayout, which swaps the layout and re-finds that layout's
 * views. inicializar must run before preguntar, because it binds the views and creates random and
 * the asked-question arrays. Best score, unlocked moves, secret levels and the lifetime answer
 * count live in the "metalPreferencias" preferences, while SoundManager.potencia mutes effects
 * based on ringer mode and screen state.
 */
package com.david.metaltriviallite;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Configuration;
import android.content.res.XmlResourceParser;
import android.gesture.Gesture;
import android.gesture.GestureLibraries;
import android.gesture.GestureLibrary;
import android.gesture.GestureOverlayView;
import android.gesture.GestureOverlayView.OnGesturePerformedListener;
import android.gesture.Prediction;
import android.graphics.Color;
import android.graphics.Typeface;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.david.metaltriviallite.auxiliares.Niveles;
import com.david.metaltriviallite.auxiliares.ScreenReceiver;
import com.david.metaltriviallite.auxiliares.SoundManager;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.xmlpull.v1.XmlPullParser;

/**
 * Registers itself on the gesture overlay in inicializar, so drawn gestures arrive in
 * onGesturePerformed while a question is live.
 */
public class ClassFrikiTrivial extends Activity implements
		OnGesturePerformedListener{
	
	/**
	 * State ids shared by estadoBotones, estadoActual and variarLayout.
	 */
	private static final int FINAL = 5;
	/**
	 * Lifetime correct-answer threshold: once preguntasAcumuladas, which carries over between
	 * sessions, goes past 2500, reaccionV unlocks the third secret level.
	 */
	private static final int LIMITENIVEL3 = 2500;
	private static final int GOLPE = 3;
	private static final int NIVELSECRETO = 4;
	private static final int NIVEL = 2;
	private static final int GAME_OVER = 1;
	private static final int TRIVIAL = 0;
	/**
	 * Loaded once from R.raw.gestures on the first inicializar; onGesturePerformed matches
	 * drawings against its named entries.
	 */
	private GestureLibrary gLib;
	private ImageButton bSeguirPartida;

	ImageView ivNivelGameOver;
	Button button1,button2,button3,bSiguiente;
	private ImageButton bVolverMenu,bCompTW,bCompFB;
	/**
	 * One flag per easy-question index, sized from the language total in the first inicializar;
	 * facilDificil sets the flag of each pick so a session does not ask the same question twice.
	 */
	boolean[] preguntadas;
	/**
	 * Same as preguntadas but for the hard question set, sized from numeroTotalPreguntasD.
	 */
	boolean[] preguntadasD;
	Typeface fontTitulo, fontToast;
	GestureOverlayView gestures;
	Toast toast3;
	long oldTime;
	MyCount counter;
	/**
	 * Question numbers at which each of the five moves unlocks, drawn by sortearGolpe; each one
	 * ends in its own digit (0, 2, 4, 6, 8).
	 */
	int golpe1,golpe2,golpe3,golpe4,golpe5;
	/**
	 * Number of moves performed during the current question; preguntar resets it, and
	 * reaccionGolpe multiplies it into the move's points.
	 */
	static int contadorGolpe;
	static int fatality;
	int vidas,puntuacion,preguntaNumero,respuestaNumeroXML,tiempo,numeroTotalPreguntas,numeroTotalPreguntasD;
	/**
	 * Consecutive correct answers below level 10. Any miss or the final screen resets it to 0.
	 * checkCombo pays bonuses from it, and reaccionV unlocks secret levels 1 and 2 from it.
	 */
	private static int contadorCombo;
	/**
	 * Index of the question to read. facilDificil sets it across a whole difficulty set, sacarXML
	 * or sacarXMLD rebases it to a position inside one file, and conseguirPregunta counts pregunta
	 * tags up to it.
	 */
	static int iPregunta;
	/**
	 * Level derived from the score by checkNivel; it raises the chance of hard questions, and from
	 * 10 up questions come from the final file instead.
	 */
	private static int nivelActual;
	private static int nuevoNivel,nivelSecretoActual;
	private static int ancho;
	private static int idioma;
	/**
	 * Correct button after shuffling. It outlives respuestaNumeroXML, which the answer handlers
	 * set to -1, so cambiarBotones can still colour the right answer.
	 */
	static int respuestaGuardada;
	/**
	 * Best score read from preferences at session start; guardarPuntuacion writes only when this
	 * session beats it.
	 */
	private int puntuacionGuardada = 0;
	/**
	 * primeraVuelta limits the full game setup to the first inicializar; continuarPreguntas stops
	 * the XML scan once a question is read; bFinal becomes true when the final message is shown.
	 */
	boolean finalTiempo,bucleNoTerminado=true,bFinal = false,continuarPreguntas=true,primeraVuelta = true; 
	private static int size2 = 5;
	String direccion,preguntaXML,respuesta1XML,respuesta2XML,respuesta3XML;
	int botonRespuesta;
	XmlPullParser parser2;
	SharedPreferences prefs;
	/**
	 * Screen currently on display, set when leaving a result or final screen. It is static and
	 * never reset here, so onResume can see a value left from an earlier session.
	 */
	public static int estadoActual;
	private String sBotonNivel,sGolpe,sGameOver,sSiguiente,sNivelSecreto,sLenguaje;
	String sTWno;
	private static String sYes,sNo;
	/**
	 * bBloqueoFatality allows a single extra life from the NARUTO move per level; checkNivel sets
	 * it again on every level-up.
	 */
	boolean nivelSecreto1 = false,nivelSecreto2 = false,nivelSecreto3 = false,bGolpe1=false,
	bGolpe2=false,bGolpe3=false,bGolpe4=false,bGolpe5=false,bBloqueoFatality=true;
	
	/**
	 * Lifetime count of correct answers; reaccionV writes it to preferences on every tenth answer,
	 * so up to nine recent answers can be lost when the session ends.
	 */
	int preguntasAcumuladas = 0;
	boolean acertado = false;
	
	// variables interstitial
	InterstitialAd mInterstitialAd;
	private String INTER = "ca-app-pub-0000000000000000/0000000000";
	
	//Variables audio
	private int sonCasquillo;
	private int sonDisparo;
	private int sonGameOver;
	private int sonRecarga;
	private int sonSubida;
	private int sonNuevoGolpe;
	/**
	 * Ids of the 17 guitar hit samples; tocarSonido plays one at random, so it must not run before
	 * cargarSonido has filled the array.
	 */
	private int[] sonidos;
	private SoundManager soundPool;
	/**
	 * bSonido is the user's sound preference. bSonidoLock is false while paused or screen-off, and
	 * vibracion then keeps the volume at zero.
	 */
	private boolean bSonido,bSonidoLock;
	
	BroadcastReceiver mReceiver;
	/**
	 * sFinal is the share text; each result screen's initializer rebuilds it and onClickTW sends
	 * it.
	 */
	String sTitulo,sFinal,sBlog,sBlogCompleto,sFinalGame,sFinalGameTW,sWeb,sTwitter,sTwitterDos,sConexion,
	sVidas,sPuntuacion,sPreguntaNumero,sTiempo,sMenu,sGolpeP,sGolpeP2,sNivel,sNivel2,sSecreto,textoVidas,textoPuntos;
	TextView tvVidas,tvPuntuacion,tvPreguntaNumero,tvTiempo,tvPregunta;
	Random random;


	
	
	/**
	 * Only delegates; the portrait lock set in onCreate keeps the layout from being rebuilt on
	 * rotation.
	 */
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);

	}

	/**
	 * Sets up a full-screen portrait question layout, then the screen receiver, the interstitial
	 * ad and the first question. vibracion runs here while bSonidoLock is still false, so effects
	 * stay muted until onResume sets it and recomputes the volume.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.friki_trivial);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		prefs = getSharedPreferences("metalPreferencias", Context.MODE_PRIVATE);
		ancho = Metaltriviallite.ANCHO;
		bSonido = prefs.getBoolean("metal_sonido", true);
		vibracion();
		
		IntentFilter filter;
		
		 filter = new IntentFilter(Intent.ACTION_SCREEN_ON);
	        filter.addAction(Intent.ACTION_SCREEN_OFF);
	        mReceiver = new ScreenReceiver();
	        // Paired with unregisterReceiver in onDestroy; the receiver sees both screen-on and
	        // screen-off broadcasts.
	        registerReceiver(mReceiver, filter);
		
		

		//interstitial
		mInterstitialAd = new InterstitialAd(this);
		mInterstitialAd.setAdUnitId(INTER);
		// The listener only loads the next ad once one is closed, so after an ad the user stays on
		// the current screen.
		mInterstitialAd.setAdListener(new AdListener(){
			@Override
			public void onAdClosed() {
				requestNewInterstitial();
			}
		});
		requestNewInterstitial();
		// inicializar must come first, because preguntar uses the views, random and the
		// asked-question arrays it creates.
		inicializar();	
		preguntar();
		Log.e("trivial","Botones establecidos");
	}
	
	
	private void requestNewInterstitial() {
		AdRequest adRequest = new AdRequest.Builder().build();

		mInterstitialAd.loadAd(adRequest);
	}

	/**
	 * Binds the question layout's views, strings and fonts on every call. On the first call only,
	 * it also loads sounds and gestures and resets the game state. variarLayout(TRIVIAL) calls it
	 * again after each result screen, and later calls keep score, lives and level because
	 * primeraVuelta is then false.
	 */
	private void inicializar() {
		// PUBLICIDAD
		AdView mAdView = (AdView) findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest.Builder().build();
		mAdView.loadAd(adRequest);		
		
		// Has to run before the arrays below, because it sets numeroTotalPreguntas and
		// numeroTotalPreguntasD, which size them.
		reiniciarLenguaje();
		random = new Random();
		if(primeraVuelta){
			cargarSonido();
			preguntadas = new boolean[numeroTotalPreguntas];
			preguntadasD = new boolean[numeroTotalPreguntasD];
			Log.e("gestos", "ANTES GLIB");
			gLib = GestureLibraries.fromRawResource(this, R.raw.gestures);
			if (!gLib.load()) {
				Log.e("gestos", "NO PUDE CARGARLOS!!!");
			} else {
				Log.e("gestos", "CARGADOS!!!");
			}
			Log.e("gestos", "DESPUES GLIB");
			estadoBotones = TRIVIAL;
			contadorCombo = 0;
			nivelActual = 0;
			nuevoNivel = 0;
			// A session starts with 9 lives, 0 points, question 1 and a 15-second limit.
			vidas = 9;
			puntuacion = 0;
			preguntaNumero = 1;
			tiempo = 15;
			// Must follow the creation of random, which sortearGolpe uses.
			sortearGolpe();
			puntuacionGuardada = prefs.getInt("puntuacion", 0);
			// Final-phase questions are read in file order starting from position 0.
			contadorFinal = 0;
			
			// Secret-level flags are persisted, so each secret level is awarded once across all
			// sessions.
			nivelSecreto1 = prefs.getBoolean("nivelSecreto1", false);
			Log.e("189 nivelSecreto1 =  ",Boolean.toString(nivelSecreto1));
			nivelSecreto2 = prefs.getBoolean("nivelSecreto2", false);
			Log.e("189 nivelSecreto2 =  ",Boolean.toString(nivelSecreto2));
			nivelSecreto3 = prefs.getBoolean("nivelSecreto3", false);
			Log.e("189 nivelSecreto3 =  ",Boolean.toString(nivelSecreto3));
			
			preguntasAcumuladas = prefs.getInt("preguntasAcumuladas", 0);
					
			// Move flags come from preferences under the gesture names, so a move unlocked earlier
			// stays usable, and checkGolpe will not announce it again.
			bGolpe1 = prefs.getBoolean("hadouken", false);
			Log.e("183 golpe1 =  ",Boolean.toString(bGolpe1));
			bGolpe2 = prefs.getBoolean("vendetta", false);
			Log.e("183 golpe2 =  ",Boolean.toString(bGolpe2));
			bGolpe3 = prefs.getBoolean("dharma", false);
			Log.e("183 golpe3 =  ",Boolean.toString(bGolpe3));
			bGolpe4 = prefs.getBoolean("shoryuken", false);
			Log.e("183 golpe4 =  ",Boolean.toString(bGolpe4));
			bGolpe5 = prefs.getBoolean("naruto", false);
			Log.e("183 golpe5 =  ",Boolean.toString(bGolpe5));
		
			primeraVuelta = false;
		}
		gestures = (GestureOverlayView) findViewById(R.id.gestures);
		// A restart from sacarPreguntaXML keeps the overlay, so the listener is taken off first.
		gestures.removeOnGesturePerformedListener(this);
		gestures.addOnGesturePerformedListener(this);
		gestures.setGestureColor(Color.RED);
		
		// Only idioma 0 and 1 set the screen strings; reiniciarLenguaje never produces any other
		// value.
		if (idioma == 0) {
			sVidas = getString(R.string.vidas_esp);
			sPuntuacion = getString(R.string.puntuacion_esp);
			sPreguntaNumero = getString(R.string.pregunta_numero_esp);
			sTiempo = getString(R.string.tiempo_esp);
			sSiguiente = getString(R.string.b_siguiente_esp);
			sBotonNivel = getString(R.string.b_level_up);
			sGameOver = getString(R.string.b_game_over);
			sNivelSecreto = getString(R.string.b_nivel_secreto_esp);
			sGolpe = getString(R.string.b_golpe_esp);
			textoPuntos = getString(R.string.texto_puntos_esp);
			textoVidas = getString(R.string.texto_vidas_esp);
			sMenu = getString(R.string.menu_esp);
			sConexion = getString(R.string.conexion_esp);
			sTwitter = getString(R.string.twitter_esp);
			sTwitterDos = getString(R.string.twitter2_esp);
			sNivel = getString(R.string.nivel1_esp);
			sNivel2 = getString(R.string.nivel2_esp);
			sGolpeP = getString(R.string.golpe_esp);
			sGolpeP2 = getString(R.string.golpe2_esp);
			sSecreto = getString(R.string.secreto_esp);
			sFinalGame = getString(R.string.final_esp_tw);
			sTitulo = "METAL TRIVIAL TYRANT";
			sBlog = " #metaltrivial";
			sBlogCompleto = " #metaltrivial http://goo.gl/8BU7T";
			sFinalGameTW = getString(R.string.final_esp_tw);
			sTWno = getString(R.string.tw_no_esp);
			sYes = getString(R.string.yes_esp);
			sNo = getString(R.string.no_esp);
		} else if (idioma == 1) {
			sVidas = getString(R.string.vidas_ing);
			sPuntuacion = getString(R.string.puntuacion_ing);
			sPreguntaNumero = getString(R.string.pregunta_numero_ing);
			sTiempo = getString(R.string.tiempo_ing);
			sSiguiente = getString(R.string.b_siguiente_ing);
			sBotonNivel = getString(R.string.b_level_up);
			sGameOver = getString(R.string.b_game_over);
			sNivelSecreto = getString(R.string.b_nivel_secreto_ing);
			sGolpe = getString(R.string.b_golpe_ing);
			textoPuntos = getString(R.string.texto_puntos_ing);
			textoVidas = getString(R.string.texto_vidas_ing);
			sMenu = getString(R.string.menu_ing);
			sConexion = getString(R.string.conexion_ing);
			sTwitter = getString(R.string.twitter_ing);
			sTwitterDos = getString(R.string.twitter2_ing);
			sNivel = getString(R.string.nivel1_ing);
			sNivel2 = getString(R.string.nivel2_ing);
			sGolpeP = getString(R.string.golpe_ing);
			sGolpeP2 = getString(R.string.golpe2_ing);
			sSecreto = getString(R.string.secreto_ing);
			sFinalGame = getString(R.string.final_ing_tw);

			sTitulo = "METAL QUIZ TYRANT";
			sBlog = " #metalquiz";
			sBlogCompleto = " #metalquiz http://goo.gl/y5Qe3";
			sFinalGameTW = getString(R.string.final_ing_tw);
			sTWno = getString(R.string.tw_no_ing);
			sYes = getString(R.string.yes_ing);
			sNo = getString(R.string.no_ing);
		}

		sWeb = "http://goo.gl/jHlB6";

		// The fonts are created again on every inicializar and reused by the result screens for
		// titles and toasts.
		fontTitulo = Typeface.createFromAsset(getAssets(), "retro.ttf");
		fontToast = Typeface.createFromAsset(getAssets(), "dnk.ttf");

		// The views must be looked up again after each setContentView, because the old references
		// belong to the replaced layout.
		tvVidas = (TextView) findViewById(R.id.tv_vidas);
		tvVidas.setTextColor(getResources().getColor(R.color.mono));
		tvVidas.setTypeface(fontTitulo, Typeface.BOLD);
		tvPuntuacion = (TextView) findViewById(R.id.tv_puntuacion);
		tvPuntuacion.setTextColor(getResources().getColor(R.color.mono));
		tvPuntuacion.setTypeface(fontTitulo, Typeface.BOLD);
		tvPreguntaNumero = (TextView) findViewById(R.id.tv_pregunta_numero);
		tvPreguntaNumero.setTextColor(getResources().getColor(R.color.mono));
		tvPreguntaNumero.setTypeface(fontTitulo, Typeface.BOLD);
		tvTiempo = (TextView) findViewById(R.id.tv_tiempo);
		tvTiempo.setTextColor(getResources().getColor(R.color.mono));
		tvTiempo.setTypeface(fontTitulo, Typeface.BOLD);
		tvPregunta = (TextView) findViewById(R.id.tv_pregunta);
		button1 = (Button) findViewById(R.id.button1);
		button2 = (Button) findViewById(R.id.button2);
		button3 = (Button) findViewById(R.id.button3);
		bSiguiente = (Button) findViewById(R.id.bSiguientePregunta);
		tvPregunta.setTypeface(null,Typeface.BOLD);
		button1.setTypeface(null,Typeface.BOLD);
		button2.setTypeface(null,Typeface.BOLD);
		button3.setTypeface(null,Typeface.BOLD);
		bSiguiente.setTypeface(null, Typeface.BOLD);
		
		// Both calls need the views bound above; reiniciarBotones also sizes the buttons from
		// ancho.
		reiniciarBotones();
		actualizarCabecera();
	}

	
	 /**
	  * Broadcast receiver for lock-screen events. Unlock restores full volume and allows sound,
	  * screen-off mutes and blocks it, and any other action allows sound without changing the
	  * volume.
	  */
	 public class LockScreenReceiver extends BroadcastReceiver {
	 
	        @Override
	        public void onReceive(Context context, Intent intent) {
	          	String action=intent.getAction();
	           	if(Intent.ACTION_USER_PRESENT.equals(action)){
	        		Log.e("", "LockScreenReceiver present");
	        		SoundManager.potencia = 1.0f;
	        		bSonidoLock = true;
	        		}else if(Intent.ACTION_SCREEN_OFF.equals(action)){
	        			Log.e("", "LockScreenReceiver screen off");
	        			SoundManager.potencia = 0.0f;
	        			bSonidoLock = false;	 
	        		}
	        		else{
	        			bSonidoLock = true;		    			    		        		
	        		}
	            }
	    }
	
	/**
	 * Creates the SoundManager at most once and loads samples only when sound is on and not yet
	 * loaded. The null checks make the repeated calls from variarLayout cheap, and if sound is
	 * off, sonidos stays null.
	 */
	public void cargarSonido(){
		
		Log.e("MyApp", "bSonido "+bSonido+" soundPool "+soundPool);
		
		//Init sound
		if (soundPool == null) {
			soundPool = new SoundManager(getApplicationContext());
			this.setVolumeControlStream(AudioManager.STREAM_MUSIC);
		}
		
		if(bSonido){
				if(sonidos == null){
					Log.e("MyApp", "CARGANDO SONIDO!!!");
					sonidos = new int[17];		
					sonidos[0]= soundPool.load(R.raw.golpe_guitarra01);
					sonidos[1]= soundPool.load(R.raw.golpe_guitarra02);
					sonidos[2]= soundPool.load(R.raw.golpe_guitarra03);
					sonidos[3]= soundPool.load(R.raw.golpe_guitarra04);
					sonidos[4]= soundPool.load(R.raw.golpe_guitarra05);
					sonidos[5]= soundPool.load(R.raw.golpe_guitarra06);
					sonidos[6]= soundPool.load(R.raw.golpe_guitarra07);
					sonidos[7]= soundPool.load(R.raw.golpe_guitarra08);
					sonidos[8]= soundPool.load(R.raw.golpe_guitarra09);
					sonidos[9]= soundPool.load(R.raw.golpe_guitarra10);
					sonidos[10]= soundPool.load(R.raw.golpe_guitarra11);
					sonidos[11]= soundPool.load(R.raw.golpe_guitarra12);
					sonidos[12]= soundPool.load(R.raw.golpe_guitarra13);
					sonidos[13]= soundPool.load(R.raw.golpe_guitarra14);
					sonidos[14]= soundPool.load(R.raw.golpe_guitarra15);
					sonidos[15]= soundPool.load(R.raw.golpe_guitarra16);
					sonidos[16]= soundPool.load(R.raw.golpe_guitarra17);
					sonGameOver = soundPool.load(R.raw.game_over);
					sonCasquillo = soundPool.load(R.raw.casquillo);
					sonDisparo = soundPool.load(R.raw.disparo);
					sonRecarga = soundPool.load(R.raw.carga);
					sonSubida = soundPool.load(R.raw.subida);
					sonNuevoGolpe = soundPool.load(R.raw.nuevo_golpe);
				}
		}
	}
	
	/**
	 * Returns true only for normal or unrecognised ringer modes. It sets the shared volume to 1
	 * only when bSonidoLock is also true, and to 0 otherwise. Callers use the return value to
	 * decide whether to play an effect.
	 */
	public boolean vibracion(){
		final AudioManager audioManager = (AudioManager)getSystemService(Context.AUDIO_SERVICE);
		final int ringerMode = audioManager.getRingerMode();
		boolean bSonidoVib = false;
		switch (ringerMode) {
        case AudioManager.RINGER_MODE_SILENT:
            Log.e("MyApp","Silent mode");
            break;
        case AudioManager.RINGER_MODE_VIBRATE:
            Log.e("MyApp","Vibrate mode");
            break;
        case AudioManager.RINGER_MODE_NORMAL:
            Log.e("MyApp","Normal mode");
            bSonidoVib = true;
            break;
        default:
        	Log.e("MyApp","default");
            bSonidoVib = true;
        	break;
		}
		
		if(bSonidoVib && bSonidoLock){
			SoundManager.potencia = 1.0f;
		}
		else{
			SoundManager.potencia = 0.0f;
		}
		Log.e("Audiomanager", "bSonidoVib "+bSonidoVib+" bSonidoLock " + bSonidoLock);
		return bSonidoVib;
	}

	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		unregisterReceiver(mReceiver);
	}
	
	/**
	 * Both branches block sound; only when ScreenReceiver reported the screen on is the shared
	 * volume also forced to zero.
	 */
	@Override
	protected void onPause() {
		if (ScreenReceiver.wasScreenOn) {
            Log.e("", "SCREEN TURNED OFF");
     		bSonidoLock = false;
     		SoundManager.potencia = 0.0f;
        } else {
            Log.e("", "SCREEN TURNED OFF  2");
    		bSonidoLock = false;
        }  	
		super.onPause();
	}
	
	/**
	 * Allows sound again and lets vibracion recompute the volume from the ringer mode. The result
	 * screens swap share and menu icons for their pressed images when clicked, so this restores
	 * the normal images. The final screen has only the menu button restored. Any exception while
	 * restyling is logged and ignored.
	 */
	@Override
	protected void onResume() {
		if (!ScreenReceiver.wasScreenOn) {
            Log.e("", "SCREEN TURNED ON");
     		bSonidoLock = true;
     		SoundManager.potencia = 1.0f;
        } else {
            Log.e("", "SCREEN TURNED ON   2");
    		bSonidoLock = true;
        }
		vibracion();    	
        super.onResume();
    	try{
	        switch (estadoActual) {
	        case GAME_OVER:
	        	cFacebook1();	
	        	cTwitter1();
	        	cVolverMenu1();
	    		break;
			case NIVEL:
	        	cFacebook1();
	        	cTwitter1();
	        	cVolverMenu1();
				break;
			case GOLPE:
	        	cFacebook1();
	        	cTwitter1();
	        	cVolverMenu1();
	        	break;
			case NIVELSECRETO:
				cFacebook1();
				cTwitter1();
				cVolverMenu1();
				break;
			case FINAL:
				cVolverMenu1();
				break;	
			}
        }catch(Exception e){
        	Log.e("EX", "Excepci\u00f3n   onresume");
        }
        }
	
	/**
	 * Reads the chosen language from preferences. "espanol" selects 0 and the Spanish totals,
	 * "ingles" selects 1 and the English totals, and a missing or unknown value falls back to
	 * Spanish.
	 */
	private void reiniciarLenguaje() {		
		prefs = getSharedPreferences("metalPreferencias",Context.MODE_PRIVATE);
		sLenguaje = prefs.getString("lenguaje", "nulo");
		if (sLenguaje.equals("espanol")) {
			idioma = 0;
			numeroTotalPreguntas = Niveles.TOTALESPANOL;
			numeroTotalPreguntasD = Niveles.TOTALESPANOLD;
		} else if (sLenguaje.equals("ingles")) {
			idioma = 1;	
			numeroTotalPreguntas = Niveles.TOTALINGLES;
			numeroTotalPreguntasD = Niveles.TOTALINGLESD;
		} else {	
			// NO HAY CARGADO LENGUAJE
			idioma = 0;
			numeroTotalPreguntas = Niveles.TOTALESPANOL;
			numeroTotalPreguntasD = Niveles.TOTALESPANOLD;
		}
	}

	/**
	 * Resets the three answer buttons and Next to the plain bullet background and re-applies the
	 * sizes, wiping the green, red or blue marks of the last answer.
	 */
	private void reiniciarBotones() {
		button1.setBackgroundDrawable(getResources().getDrawable(R.drawable.bala));
		button1.setTextColor(getResources().getColor(R.color.mono));
		button2.setBackgroundDrawable(getResources().getDrawable(R.drawable.bala));
		button2.setTextColor(getResources().getColor(R.color.mono));
		button3.setBackgroundDrawable(getResources().getDrawable(R.drawable.bala));
		button3.setTextColor(getResources().getColor(R.color.mono));
		bSiguiente.setBackgroundDrawable(getResources().getDrawable(R.drawable.bala));
		
		renovarMedidas();		
	}

	/**
	 * Resets the question fields to "-" placeholders and -1, then opens the matching XML and scans
	 * it. Below level 10 facilDificil picks an easy or hard question. From level 10 up,
	 * contadorFinal walks the final file in order, and the in-memory move flags are cleared, which
	 * disables gesture moves; the stored preferences stay as they are.
	 */
	public void conseguirPregunta() {
		continuarPreguntas = true;
		preguntaXML = "-";
		respuesta1XML = "-";
		respuesta2XML = "-";
		respuesta3XML = "-";
		respuestaNumeroXML = -1;
		int contador = 0;
		if(nivelActual<10){
			if (facilDificil()) {
				Log.e("FRIKITRIVIAL conseguirpregunta", "facil");
				parser2 = sacarXML(iPregunta,idioma);
			} else {
				Log.e("FRIKITRIVIAL conseguirpregunta", "dificil");
				parser2 = sacarXMLD(iPregunta,idioma);
			}
		}else{
			//FINAL DEL JUEGO
			bGolpe5 =false;bGolpe4 =false;bGolpe3 =false;bGolpe2 =false;bGolpe1 =false;
			iPregunta = contadorFinal;
			contadorFinal++;
			parser2 = sacarXMLF(iPregunta,idioma);
		}
		try{
			// contador counts the pregunta start tags only. Once it equals iPregunta, that pregunta
			// goes to sacarPreguntaXML, which clears continuarPreguntas.
			// Any parse error, including a non-numeric correcta, ends up in the catch and leaves
			// the "-" placeholders and -1.
			while (parser2.next() != XmlPullParser.END_DOCUMENT && continuarPreguntas) {
				if (parser2.getEventType() != XmlPullParser.START_TAG || !"pregunta".equals(parser2.getName())) continue;
				// For example, with iPregunta 2 the first two pregunta tags raise contador to 1
				// and then 2, and the third tag is read.
				if (iPregunta==contador) {
					sacarPreguntaXML();			
				} else {
					contador = contador + 1;
					Log.i("question out", iPregunta+" - "+contador );
				}
			}
			((XmlResourceParser) parser2).close();
		}catch (Exception e) {
			Log.e("Excepcion XML", e.getMessage());
		}
	}

	/**
	 * Saca la pregunta y las respuestas del XML y las pone en variables
	 * globales. Una vez hecho esto marca que no hay que seguir recorriendo el
	 * XML.
	 */

	private void sacarPreguntaXML() {
		size2 = -1;
		String name = parser2.getName();
		Log.i("question pre1", "name - "+name );
		if (name != null && name.equals("pregunta")) {
			// The method runs only on a pregunta start tag, where XmlPullParser gives the number
			// of attributes; a tag with none gives 0, and its getAttributeValue lookups return
			// null.
			size2 = parser2.getAttributeCount();
			if (size2 != -1) {
				preguntaXML = parser2.getAttributeValue(null, "encabezado");
				respuesta1XML = parser2.getAttributeValue(null, "respuesta1");
				respuesta2XML = parser2.getAttributeValue(null, "respuesta2");
				respuesta3XML = parser2.getAttributeValue(null, "respuesta3");
				if(parser2.getAttributeValue(null, "correcta")!= null){
					respuestaNumeroXML = Integer.parseInt(parser2.getAttributeValue(null, "correcta"));
					respuestaGuardada = respuestaNumeroXML;
				}
				// Clearing this ends the while loop in conseguirPregunta right after the current
				// tag.
				continuarPreguntas = false;
				
				Log.i("question in1", size2+" - "+preguntaXML+" - "+respuestaGuardada );

				// The shuffle has to follow reading correcta, because it moves the correct slot
				// together with the answers.
				reorganizarPreguntas();
				Log.i("question in2", size2+" - "+preguntaXML+" - "+respuestaGuardada );
			} else{
				inicializar();	
				preguntar();
			}
		}
	}
	
	
	/**
	 * Cancels any running timer before starting a new one, so a stale timer cannot later call
	 * reaccionF. The 15500 ms budget ticks every 250 ms. Showing tiempo + 1 = 16 makes oldTime
	 * differ from the first tick's whole-second value of 15, so the label is rewritten at once.
	 */
	private void resetCounter() {
		if(counter!=null){
		counter.cancel();
		counter = null;
		}
		counter = new MyCount(15500, 250);
		finalTiempo = false;
		oldTime = tiempo + 1;
		tvTiempo.setText(sTiempo + " " +Long.toString(oldTime));		

		tvTiempo.setTextColor(getResources().getColor(R.color.mono));
		counter.start();
	}	

	/**
	 * Metodo reorganizarPreguntas. Se encarga de coger la pregunta y sus
	 * respuesta y rotarla. Esto lo hace a traves de un numero aleatorio.
	 */

	public void reorganizarPreguntas() {
			int numAleatorio;				
			numAleatorio = random.nextInt(3);
			if (numAleatorio == 1) {
				String sTemporal = respuesta1XML;
				respuesta1XML = respuesta3XML;
				respuesta3XML = respuesta2XML;
				respuesta2XML = sTemporal;
				respuestaNumeroXML++;
			} else if (numAleatorio == 2) {
				String sTemporal = respuesta1XML;
				respuesta1XML = respuesta2XML;
				respuesta2XML = respuesta3XML;
				respuesta3XML = sTemporal;
				respuestaNumeroXML += 2;
			}
			
			respuestaNumeroXML = respuestaNumeroXML % 3;
			if (respuestaNumeroXML == 0) {
				respuestaNumeroXML = 3;
			}
			
			respuestaGuardada = respuestaNumeroXML;
		Log.e("pregunta= ", preguntaXML);		
	}
	

	/**
	 * random.nextInt(10) gives 0..9, so an easy question is chosen with probability (10 -
	 * nivelActual) / 10: always at level 0, 70% at level 3, 10% at level 9. It redraws until the
	 * chosen set has an unasked index, marks that index, and returns true for easy. The index it
	 * leaves in iPregunta spans the whole set.
	 */
	public boolean facilDificil() {		
		boolean resultado;
		while(true){
			if(random.nextInt(10)>= nivelActual){
				//nivel facil
				 iPregunta = random.nextInt(numeroTotalPreguntas);
				 Log.e("pregunta numero = ",Integer.toString(iPregunta)+" "+preguntadas[iPregunta]);
				 resultado = true;
				} else{
					//nivel dificil
				 iPregunta = random.nextInt(numeroTotalPreguntasD);
				 Log.e("pregunta numero = ",Integer.toString(iPregunta)+" "+preguntadasD[iPregunta]);
					 resultado = false;
				}	
			
			if(resultado && !preguntadas[iPregunta]){
				break;
			} 
			if(!resultado && !preguntadasD[iPregunta]){
				break;
			}
		}
		
		
		if(resultado){
			preguntadas[iPregunta] = true;
			return true;
		} 
		preguntadasD[iPregunta] = true;
		return false;
	}
	
	/**
	 * Ranges: golpe1 10..150, golpe2 12..402, golpe3 24..864, golpe4 26..1066, golpe5 38..1328,
	 * each in steps of 10. Their last digits 0, 2, 4, 6, 8 match the preguntaNumero % 10 tests in
	 * onGesturePerformed, and variarLayout passes that same digit to inicializarGolpe.
	 */
	public void sortearGolpe() {		
				golpe1 = random.nextInt(15)*10+10;
				golpe2 = random.nextInt(40)*10+12;
				golpe3 = random.nextInt(85)*10+24;
				golpe4 = random.nextInt(105)*10+26;	
				golpe5 = random.nextInt(130)*10+38;
	}

	/**
	 * The null check covers the first call, made before any timer exists. fatality and
	 * contadorGolpe restart per question, Next is hidden until the question is answered, and
	 * usarTexto starts a fresh countdown.
	 */
	private void preguntar() {
		if(counter!=null){
		counter.cancel();
		}	
		fatality = 0;
		contadorGolpe = 0;	
		reiniciarBotones();
		hacerVisible(false);

		conseguirPregunta();
		usarTexto();
	}

	/**
	 * Cancelling the timer first stops it from also firing reaccionF on this question. Below level
	 * 10 a hit gives 100 points and extends the streak; from level 10 up it gives 5000 with no
	 * streak.
	 */
	private void reaccionV() {
		//REACCION ACIERTO
		if(bSonido && vibracion()){
			soundPool.play(sonDisparo,0.1f,0.1f, 1, 0, 1);
			}
		counter.cancel();
		preguntasAcumuladas ++;
		if(preguntasAcumuladas%10 == 0){
			SharedPreferences.Editor editor = prefs.edit();
			editor.putInt("preguntasAcumuladas", preguntasAcumuladas);					
			editor.commit();	
		}
		acertado = false;
		if(nivelActual<10){
			contadorCombo++;
			puntuacion = puntuacion+100;
			Log.e("ClassFrikiTrivial ", "contadorCombo =  " + contadorCombo);
		} else{
			puntuacion = puntuacion+5000;
			Log.e("410 reaccionV","puntuacion + 10000 =  " + puntuacion);
		}
		// The combo bonus is added before the header refresh so the new score includes it, and
		// setting -1 then disables further clicks and gestures on this question.
		checkCombo();
		actualizarCabecera();
		respuestaNumeroXML = -1;
		// Exactly one outcome is chosen, in this priority: level-up (which also adds a life), move
		// unlock, secret level 3, secret level 1 at a streak of 25 or more, secret level 2 at 50
		// or more, else a plain next question. Because secret 1 is tested first, a streak of 50
		// with secret 1 still locked awards secret 1, and secret 2 comes on a later hit.
		if(checkNivel()){
			vidas++;
			estadoBotones = NIVEL;
			hacerVisible(true);
			cambiarBotones(0);
		}else if(checkGolpe(preguntaNumero)){
			estadoBotones = GOLPE;
			hacerVisible(true);
			cambiarBotones(0);
		}else if(!nivelSecreto3 && (preguntasAcumuladas>LIMITENIVEL3)){
			estadoBotones = NIVELSECRETO;
			nivelSecretoActual = 3;
			nivelSecreto3 = true;
			SharedPreferences.Editor editor = prefs.edit();
			editor.putBoolean("nivelSecreto3",true);					
			editor.commit();	
			hacerVisible(true);
			cambiarBotones(0);
		}else if(contadorCombo>=25 && !nivelSecreto1){
			Log.e("420 reaccionV","nivSecreto2 ");
			estadoBotones = NIVELSECRETO;
			nivelSecretoActual = 1;
			nivelSecreto1 = true;
			SharedPreferences.Editor editor = prefs.edit();
			editor.putBoolean("nivelSecreto1",true);					
			editor.commit();	
			hacerVisible(true);
			cambiarBotones(0);
		}else if(contadorCombo>=50 && !nivelSecreto2){
			Log.e("420 reaccionV","nivelSecreto2 ");
			estadoBotones = NIVELSECRETO;
			nivelSecretoActual = 2;
			nivelSecreto2 = true;
			SharedPreferences.Editor editor = prefs.edit();
			editor.putBoolean("nivelSecreto2",true);					
			editor.commit();	
			hacerVisible(true);
			cambiarBotones(0);
		}else{
			estadoBotones = TRIVIAL;
			hacerVisible(true);
			cambiarBotones(0);
		}
	
	}
	
	/**
	 * Handles a wrong click and also a timeout via MyCount.onFinish. A miss costs a life and
	 * breaks the streak. With the starting 9 lives and no bonus lives, the ninth miss leads to the
	 * game-over screen.
	 */
	private void reaccionF() {
		//REACCION AL FALLAR UNA PREGUNTA
		if(bSonido && vibracion()){
			soundPool.play(sonCasquillo,0.1f,0.1f, 1, 0, 1);
		}
		counter.cancel();
		estadoBotones = TRIVIAL;
		vidas--;
		contadorCombo = 0;
		actualizarCabecera();
		respuestaNumeroXML = -1;
		if (vidas < 1) {
			estadoBotones = GAME_OVER;
			hacerVisible(true);
			cambiarBotones(1);
		}else{
			hacerVisible(true);
			cambiarBotones(1);
		}		
				
	}

	/**
	 * Position of the next question in the final file; conseguirPregunta copies it into iPregunta
	 * and then increments it.
	 */
	int contadorFinal;
	/**
	 * Devuelve el XML que contiene la pregunta con ese id y deja en iPregunta
	 * su posicion dentro de ese XML.
	 */

	private XmlPullParser sacarXML(int id,int idioma) {
		Log.e("SACARXML", "parser2");
		switch (idioma) {
		case 0:
			if (id < Niveles.ACUCOMICESP) {
				return getResources().getXml(R.xml.pelisesp);
			} else if (id < Niveles.ACUROLESP) {
				iPregunta = iPregunta - Niveles.ACUCOMICESP;
				return getResources().getXml(R.xml.comicsesp);
			} else if (id < Niveles.ACUJUEGOSESP) {
				iPregunta = iPregunta - Niveles.ACUROLESP;
				return getResources().getXml(R.xml.rolesp);
			} else if (id < Niveles.ACUMUSICAESP) {
				iPregunta = iPregunta - Niveles.ACUJUEGOSESP;
				return getResources().getXml(R.xml.juegosesp);
			} else if (id < Niveles.ACUDIBUJOSESP) {
				iPregunta = iPregunta - Niveles.ACUMUSICAESP;
				return getResources().getXml(R.xml.musicaesp);
			} else if (id < Niveles.ACUSERIESESP) {
				iPregunta = iPregunta - Niveles.ACUDIBUJOSESP;
				return getResources().getXml(R.xml.dibujosesp);
			} else if (id < Niveles.ACUMANGAESP) {
				iPregunta = iPregunta - Niveles.ACUSERIESESP;
				return getResources().getXml(R.xml.seriesesp);
			} else if (id < Niveles.ACULIBROSESP) {
				iPregunta = iPregunta - Niveles.ACUMANGAESP;
				return getResources().getXml(R.xml.mangaesp);
			} else if (id < Niveles.ACUINFORMATICAESP) {
				iPregunta = iPregunta - Niveles.ACULIBROSESP;
				return getResources().getXml(R.xml.librosesp);
			} else if (id < Niveles.ACUVARIOSESP) {
				iPregunta = iPregunta - Niveles.ACUINFORMATICAESP;
				return getResources().getXml(R.xml.informaticaesp);
			} else if (id < Niveles.TOTALESPANOL) {
				iPregunta = iPregunta - Niveles.ACUVARIOSESP;
				return getResources().getXml(R.xml.variosesp);
			}
			break;
		case 1:
			if (id < Niveles.ACUCOMICING) {
				return getResources().getXml(R.xml.pelising);
			} else if (id < Niveles.ACUROLING) {
				iPregunta = iPregunta - Niveles.ACUCOMICING;
				return getResources().getXml(R.xml.comicsing);
			} else if (id < Niveles.ACUJUEGOSING) {
				iPregunta = iPregunta - Niveles.ACUROLING;
				return getResources().getXml(R.xml.roling);
			} else if (id < Niveles.ACUMUSICAING) {
				iPregunta = iPregunta - Niveles.ACUJUEGOSING;
				return getResources().getXml(R.xml.juegosing);
			} else if (id < Niveles.ACUDIBUJOSING) {
				iPregunta = iPregunta - Niveles.ACUMUSICAING;
				return getResources().getXml(R.xml.musicaing);
			} else if (id < Niveles.ACUSERIESING) {
				iPregunta = iPregunta - Niveles.ACUDIBUJOSING;
				return getResources().getXml(R.xml.dibujosing);
			} else if (id < Niveles.ACUMANGAING) {
				iPregunta = iPregunta - Niveles.ACUSERIESING;
				return getResources().getXml(R.xml.seriesing);
			} else if (id < Niveles.ACULIBROSING) {
				iPregunta = iPregunta - Niveles.ACUMANGAING;
				return getResources().getXml(R.xml.mangaing);
			} else if (id < Niveles.ACUINFORMATICAING) {
				iPregunta = iPregunta - Niveles.ACULIBROSING;
				return getResources().getXml(R.xml.librosing);
			} else if (id < Niveles.ACUVARIOSING) {
				iPregunta = iPregunta - Niveles.ACUINFORMATICAING;
				return getResources().getXml(R.xml.informaticaing);

			} else if (id < Niveles.TOTALINGLES) {
				iPregunta = iPregunta - Niveles.ACUVARIOSING;
				return getResources().getXml(R.xml.variosing);
			}
			break;
		}
		return null;
	}


	/**
	 * Same mapping as sacarXML over the hard-question files and their D offsets, rebasing
	 * iPregunta to a position inside the chosen file.
	 */
	private XmlPullParser sacarXMLD(int id,int idioma) {
		Log.e("SACARXMLD", "parser2");
		switch (idioma) {
		case 0:
			if (id < Niveles.ACUCOMICESPD) {
				return getResources().getXml(R.xml.pelisespd);
			} else if (id < Niveles.ACUROLESPD) {				
					iPregunta = iPregunta-Niveles.ACUCOMICESPD;
				return getResources().getXml(R.xml.comicsespd);
			} else if (id < Niveles.ACUJUEGOSESPD) {
					iPregunta = iPregunta - Niveles.ACUROLESPD;
				return getResources().getXml(R.xml.rolespd);
			} else if (id < Niveles.ACUMUSICAESPD) {
					iPregunta = iPregunta - Niveles.ACUJUEGOSESPD;
				return getResources().getXml(R.xml.juegosespd);
			} else if (id < Niveles.ACUDIBUJOSESPD) {
					iPregunta = iPregunta - Niveles.ACUMUSICAESPD;
				return getResources().getXml(R.xml.musicaespd);
			} else if (id < Niveles.ACUSERIESESPD) {
				iPregunta = iPregunta - Niveles.ACUDIBUJOSESPD;

				return getResources().getXml(R.xml.dibujosespd);
			} else if (id < Niveles.ACUMANGAESPD) {
					iPregunta = iPregunta - Niveles.ACUSERIESESPD;
				return getResources().getXml(R.xml.seriesespd);
			} else if (id < Niveles.ACULIBROSESPD) {
					iPregunta = iPregunta - Niveles.ACUMANGAESPD;
				return getResources().getXml(R.xml.mangaespd);
			} else if (id < Niveles.ACUINFORMATICAESPD) {			
					iPregunta = iPregunta - Niveles.ACULIBROSESPD;
				return getResources().getXml(R.xml.librosespd);
			} else if (id < Niveles.ACUVARIOSESPD) {
				iPregunta = iPregunta - Niveles.ACUINFORMATICAESPD;
				return getResources().getXml(R.xml.informaticaespd);

			} else if (id < Niveles.TOTALESPANOLD) {
					iPregunta = iPregunta - Niveles.ACUVARIOSESPD;
					return getResources().getXml(R.xml.variosespd);
			}
			break;
		case 1:
			if (id < Niveles.ACUCOMICINGD) {
				return getResources().getXml(R.xml.pelisingd);
			} else if (id < Niveles.ACUROLINGD) {
					iPregunta = iPregunta - Niveles.ACUCOMICINGD;
				return getResources().getXml(R.xml.comicsingd);
			} else if (id < Niveles.ACUJUEGOSINGD) {					
					iPregunta = iPregunta - Niveles.ACUROLINGD;
				return getResources().getXml(R.xml.rolingd);
			} else if (id < Niveles.ACUMUSICAINGD) {
				iPregunta = iPregunta - Niveles.ACUJUEGOSINGD;

				return getResources().getXml(R.xml.juegosingd);
			} else if (id < Niveles.ACUDIBUJOSINGD) {
				iPregunta = iPregunta - Niveles.ACUMUSICAINGD;

				return getResources().getXml(R.xml.musicaingd);
			} else if (id < Niveles.ACUSERIESINGD) {
				iPregunta = iPregunta - Niveles.ACUDIBUJOSINGD;
				return getResources().getXml(R.xml.dibujosingd);
			} else if (id < Niveles.ACUMANGAINGD) {
				iPregunta = iPregunta - Niveles.ACUSERIESINGD;
				return getResources().getXml(R.xml.seriesingd);
			} else if (id < Niveles.ACULIBROSINGD) {
				iPregunta = iPregunta - Niveles.ACUMANGAINGD;
				return getResources().getXml(R.xml.mangaingd);
			} else if (id < Niveles.ACUINFORMATICAINGD) {
					iPregunta = iPregunta - Niveles.ACULIBROSINGD;
				return getResources().getXml(R.xml.librosingd);
			} else if (id < Niveles.ACUVARIOSINGD) {
					iPregunta = iPregunta - Niveles.ACUINFORMATICAINGD;
				return getResources().getXml(R.xml.informaticaingd);
			} else if (id < Niveles.TOTALINGLESD) {
					iPregunta = iPregunta - Niveles.ACUVARIOSINGD;
					return getResources().getXml(R.xml.variosingd);
			}
			break;
		}
		return null;
	}
	
	/**
	 * Ignores id, because iPregunta already holds the final-file position from contadorFinal; a
	 * language other than 0 or 1 returns null.
	 */
	private XmlPullParser sacarXMLF(int id,int idioma) {
		Log.e("SACARXMLD", "parser2");
		switch (idioma) {
		case 0:
				return getResources().getXml(R.xml.finalesp);
		case 1:
				return getResources().getXml(R.xml.finaling);	
		}
		return null;
	}
	
	
	
	/**
	 * Every newly shown question restarts the full countdown through resetCounter.
	 */
	public void usarTexto() {
		Log.e("USARTEXTO","dentro metodo");
		tvPregunta.setText(preguntaXML);
		button1.setText(respuesta1XML);
		button2.setText(respuesta2XML);
		button3.setText(respuesta3XML);
		actualizarCabecera();
		resetCounter();
	}

	private void actualizarCabecera(){
		tvVidas.setText(sVidas + " " +Integer.toString(vidas));
		tvPuntuacion.setText(sPuntuacion + " " +Integer.toString(puntuacion));
		tvPreguntaNumero.setText(sPreguntaNumero + " " +Integer.toString(preguntaNumero));
	}
	
	
	/**
	 * -1 means no live question, because it was answered, timed out or not read, so the click is
	 * ignored. botonRespuesta lets cambiarBotones mark the pressed button red.
	 */
	public void onClick1(View v) {
		botonRespuesta = 1;
		if (respuestaNumeroXML == 1) {
			reaccionV();
		} else if (respuestaNumeroXML != -1) {
			reaccionF();
		}
	}

	public void onClick2(View v) {
		botonRespuesta = 2;
		if (respuestaNumeroXML == 2) {
			reaccionV();
		} else if (respuestaNumeroXML != -1) {
			reaccionF();
		}
	}

	public void onClick3(View v) {
		botonRespuesta = 3;
		if (respuestaNumeroXML == 3) {
			reaccionV();
		} else if (respuestaNumeroXML != -1) {
			reaccionF();
		}
	}
	
	/**
	 * Copying the state first lets onResume and onClickTW know which screen is up. TRIVIAL stays
	 * on the question layout and just advances the question number; the other states swap layouts.
	 * FINAL is not handled here, because onClickSeguirPartida reaches it.
	 */
	public void onClickSiguiente(View v) {
		estadoActual = estadoBotones;
		switch (estadoBotones){
		case TRIVIAL:
			if(bSonido && vibracion()){
				soundPool.play(sonRecarga, 0.1f,0.1f,1,0,1);
			}
			preguntaNumero++;
			preguntar();
			actualizarCabecera();
			break;
		case GAME_OVER:
			if(bSonido && vibracion()){
				soundPool.play(sonGameOver, 0.9f,0.9f,1,0,1);
			}
			variarLayout(GAME_OVER);
			break;
		case NIVEL:
			if(bSonido && vibracion()){
				soundPool.play(sonSubida,0.9f,0.9f,1,0,1);
			}
			variarLayout(NIVEL);
			break;
		case GOLPE:
			if(bSonido && vibracion()){
				soundPool.play(sonNuevoGolpe,0.9f,0.9f,1,0,1);
			}
			variarLayout(GOLPE);
			break;
		case NIVELSECRETO:
			if(bSonido && vibracion()){
				soundPool.play(sonNuevoGolpe,0.9f,0.9f,1,0,1);
			}
			variarLayout(NIVELSECRETO);
			break;
		}
	}
	
	/**
	 * Shows the pressed icon, then opens sWeb in a viewing app; onResume puts the normal icon back
	 * on return.
	 */
	public void onClickFB(View v) {
		cFacebook2();
		if(bSonido && vibracion()){
			soundPool.play(sonDisparo,0.1f,0.1f, 1, 0, 1);
		}
		Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(sWeb));
		startActivity(i);
	}
	
	/**
	 * Needs an active connection. Among the activities that accept a plain-text send, only the
	 * Twitter post activity is launched directly with the share text. Game-over shares use the
	 * short hashtag, other screens the full one. If there is no such activity or no connection, a
	 * toast explains and the normal icon returns.
	 */
	public void onClickTW(View v) {
		cTwitter2();
		if(bSonido && vibracion()){
			soundPool.play(sonDisparo,0.1f,0.1f, 1, 0, 1);
		}
	      ConnectivityManager connManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
          NetworkInfo networkInfo = connManager.getActiveNetworkInfo();
          if (networkInfo != null && networkInfo.isConnected()) {
			Intent intent = new Intent(Intent.ACTION_SEND);
			intent.setType("text/plain");

			String blogCompleto;
			if(estadoActual == GAME_OVER){
				blogCompleto = sBlog;
			}else{blogCompleto = sBlogCompleto;}			
			intent.putExtra(Intent.EXTRA_TEXT, sFinal + " " + blogCompleto);

			final PackageManager pm = v.getContext().getPackageManager();
			final List<ResolveInfo> matches = pm.queryIntentActivities(intent, 0);
			boolean bResultado = false;

			// Se busca la actividad de publicacion de Twitter para lanzarla directamente
			for (final ResolveInfo info : matches) {
				if ("com.twitter.android.PostActivity".equals(info.activityInfo.name)) {
					final ComponentName name = new ComponentName(
							info.activityInfo.applicationInfo.packageName,
							info.activityInfo.name);

					intent.addCategory(Intent.CATEGORY_LAUNCHER);
					intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
							| Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);

					intent.setComponent(name);

					v.getContext().startActivity(intent);
					bResultado = true;
					break;
				}
			}
			if (!bResultado) {
				Toast.makeText(this, sTWno, Toast.LENGTH_LONG).show();
				cTwitter1();
			}
          }else{
			Toast.makeText(this,sConexion, Toast.LENGTH_LONG).show();
	          cTwitter1();
          }      
	}
	
	/**
	 * Niveles.devolverNivel maps the score to a level, and only a rise counts. A single answer can
	 * raise the level by more than one, but only one level-up screen follows. A level-up also
	 * re-arms the one-life NARUTO move.
	 */
	public boolean checkNivel(){
		nuevoNivel = Niveles.devolverNivel(puntuacion);
		if(nuevoNivel>nivelActual){
			bBloqueoFatality = true;
			nivelActual = nuevoNivel;
			return true;
		}else{
			return false;
		}
	}
	
	/**
	 * Exact equality makes each milestone fire once per streak: 5 gives +100, 10 +200, 15 +300, 20
	 * one life, 25 +500, 50 +750. A streak of 25 earns 1100 bonus points plus a life. The caller's
	 * thread pauses 200 ms before each sound.
	 */
	private void checkCombo() {
		if(contadorCombo == 5){				
			textoToast(5);
			puntuacion = puntuacion + 100;
			retardar(200);
			tocarSonido();
		}else if(contadorCombo == 10){
			textoToast(10);
			puntuacion = puntuacion + 200;
			retardar(200);
			tocarSonido();
		}else if(contadorCombo == 15){ 
			textoToast(15);
			puntuacion = puntuacion + 300;
			retardar(200);
			tocarSonido();
		}else if(contadorCombo == 20){	
			textoToast(20);	
			vidas++;
			retardar(200);
			tocarSonido();
		}else if(contadorCombo == 25){
			textoToast(25);	
			puntuacion = puntuacion + 500;
			retardar(200);
			tocarSonido();
		}else if(contadorCombo == 50){	
			textoToast(50);	
			puntuacion = puntuacion + 750;
			retardar(200);
			tocarSonido();
		}
	}
	
	 /**
	  * The bSonido check matters because sonidos is only loaded when sound is on; the shared
	  * volume, not vibracion, decides whether it is heard.
	  */
	 private void tocarSonido(){
	    	if(bSonido){
				int ran = random.nextInt(sonidos.length);
				soundPool.play(sonidos[ran],0.9f,0.9f,1,0,1);
	    	}
	}
	
	/**
	 * Only the first move matching this question number unlocks, and each move unlocks at most
	 * once because its flag is then set.
	 */
	public boolean checkGolpe(int numeroPregunta){
		if(numeroPregunta == golpe1 && !bGolpe1){
			bGolpe1 = true;
			desbloq("hadouken");
			return true;
			}
		if(numeroPregunta == golpe2 && !bGolpe2){
			bGolpe2 = true;
			desbloq("vendetta");
			return true;
			}
		if(numeroPregunta == golpe3 && !bGolpe3){	
			bGolpe3 = true;
			desbloq("dharma");
			return true;
			}
		if(numeroPregunta == golpe4 && !bGolpe4){
			bGolpe4 = true;
			desbloq("shoryuken");
			return true;
			}
		if(numeroPregunta == golpe5 && !bGolpe5){
			bGolpe5 = true;
			desbloq("naruto");
			return true;
			}
		return false;
	}		
	
	/**
	 * The keys are the gesture names, which inicializar reads back into bGolpe1..bGolpe5 on the
	 * next session.
	 */
	public void desbloq(String golpe){
		SharedPreferences.Editor editor = prefs.edit();
		editor.putBoolean(golpe,true);					
		editor.commit();			
	}
	
	/**
	 * Compares against the best score read at session start. In the shown code only the game-over
	 * screen calls this, so scores from sessions left earlier are not stored.
	 */
	public void guardarPuntuacion() {	
		Log.e("GUARDARPUNTUACION", Integer.toString(puntuacion));		
		if (puntuacion > puntuacionGuardada) {
			SharedPreferences.Editor editor = prefs.edit();
			editor.putInt("puntuacion", puntuacion);					
			editor.commit();
		}
	}

	/**
	 * Builds the share text from the final score and shows the image for the level reached. The
	 * image is 0.88 by 1.17 times the screen width; with ancho 720 that is 633 by 842 pixels.
	 */
	private void inicializarGameOver() {
		
		sFinal = sTwitter + " " + puntuacion +" " + sTwitterDos;
		Log.e("INICIALIZARGAMEOVER", "dentro metodo");
		TextView t1 = (TextView) findViewById(R.id.tvGameOver);
		t1.setTypeface(fontTitulo, Typeface.BOLD);
		t1.setText(getString(R.string.game_over));
		ivNivelGameOver = (ImageView) findViewById(R.id.ivNivelGameOver);
		LinearLayout.LayoutParams lparams 
		= new LinearLayout.LayoutParams((int) (ancho*0.88),(int) (ancho*1.17)); 
		ivNivelGameOver.setLayoutParams(lparams);
		cTwitter1();
		cFacebook1();
		cVolverMenu1();
		establecerImagen();

		Log.e("INICIALIZARGAMEOVER", "antes guardar puntuacion textoNivel = " + "" );
		guardarPuntuacion();
	}	
	
	/**
	 * Only levels 0 to 10 and 25 have an image; any other level leaves the background as it is.
	 */
	public void establecerImagen() {
	
		switch (nivelActual){
		case 0:
			ivNivelGameOver.setBackgroundResource(R.drawable.pijo);
			break;
		case 1:
			ivNivelGameOver.setBackgroundResource(R.drawable.zombie);
			break;
		case 2:
			ivNivelGameOver.setBackgroundResource(R.drawable.orco);
			break;
		case 3:
			ivNivelGameOver.setBackgroundResource(R.drawable.padawan);
			break;
		case 4:
			ivNivelGameOver.setBackgroundResource(R.drawable.friki);
			break;	
		case 5:
			ivNivelGameOver.setBackgroundResource(R.drawable.frikazo);
			break;
		case 6:
			ivNivelGameOver.setBackgroundResource(R.drawable.batman);
			break;
		case 7:
			ivNivelGameOver.setBackgroundResource(R.drawable.patrullax);
			break;
		case 8:
			ivNivelGameOver.setBackgroundResource(R.drawable.superman);
			break;
		case 9:
			ivNivelGameOver.setBackgroundResource(R.drawable.hulk);
			break;
		case 10:
			ivNivelGameOver.setBackgroundResource(R.drawable.supersayan);
			break;
		case 25:
			ivNivelGameOver.setBackgroundResource(R.drawable.galactus);
			break;
	}	
	}
	/**
	 * Half the time, when an ad is loaded, it shows the ad and stays here, because closing it only
	 * loads another; otherwise it opens the menu. Exceptions from swapping the menu icon are
	 * ignored.
	 */
	public void onClickVolverMenu(View v) {
		try{
			cVolverMenu2();
		}catch(Exception e){}
		if(bSonido && vibracion()){
			soundPool.play(sonDisparo,0.1f,0.1f, 1, 0, 1);
		}
		Log.e("ONCLICKMENU", "click ");
		if(mInterstitialAd.isLoaded() && (random.nextInt(2)==0)){
			mInterstitialAd.show();
		} else{
			intentMenu();
		}

	}

	/**
	 * finish removes this Activity so going back from the menu does not return to the game.
	 */
	private void intentMenu(){
		startActivity(new Intent(ClassFrikiTrivial.this, ClassMenuInicial.class));
		finish();
	}
	/**
	 * Builds the level-up share text; at level 25 the final-game sentence is appended. It then
	 * shows the level title and image at the same 0.88 by 1.17 width-based size.
	 */
	private void inicializarNivel() {
		if(nivelActual == 25){
			sFinal = sNivel + " "+  nivelActual + " " + sNivel2 + " " + Niveles.getTextoOverNivel(nivelActual)+sFinalGameTW;
		}else{
			sFinal = sNivel + " "+  nivelActual + " " + sNivel2 +  " " +Niveles.getTextoOverNivel(nivelActual);
		}	
		TextView t1 = (TextView) findViewById(R.id.tvSubidaNivel);
		t1.setTypeface(fontTitulo, Typeface.BOLD);
		cTwitter1();
		cFacebook1();
		cVolverMenu1();
		
		if(idioma == 0){
			t1.setText(getString(R.string.nivel_esp)+" "+nivelActual);
		}else if(idioma == 1){
			t1.setText(getString(R.string.nivel_ing)+" "+nivelActual);
		}
		
	    ivNivelGameOver = (ImageView) findViewById(R.id.ivNivelGameOver);
		LinearLayout.LayoutParams lparams 
		= new LinearLayout.LayoutParams((int) (ancho*0.88),(int) (ancho*1.17)); 
		ivNivelGameOver.setLayoutParams(lparams);
		establecerImagen();
	}	
	
	/**
	 * When an ad is loaded, one time in three it is shown and nothing else happens. Otherwise,
	 * after a 100 ms delay, the next screen is chosen: at level exactly 10 before the final
	 * message, the final screen; after it, game over; else the question layout.
	 */
	public void onClickSeguirPartida(View v) {
		// CARGO INTERSTITIAL
		Random random = new Random();
		int openAd  = random.nextInt(3);
		if(mInterstitialAd.isLoaded() && openAd==0){
			mInterstitialAd.show();
		}else{
		if(bSonido && vibracion()){
			soundPool.play(sonRecarga,0.1f,0.1f, 1, 0, 1);
		}	
		if(nivelActual != 10 || bFinal){
			cVolverMenu2();
		}
		Handler handler = new Handler();
	    handler.postDelayed(new Runnable() {
	        public void run() {
					// The choice runs later on the main thread, so any state changed before the
					// delay is already applied.
					if(nivelActual == 10 && !bFinal){
						estadoActual = FINAL;
						variarLayout(FINAL);
					}else if(bFinal){
						estadoActual = GAME_OVER;
						variarLayout(GAME_OVER);
					}else{
						estadoActual = TRIVIAL;
						variarLayout(TRIVIAL);
					}			
	               }
	         },100);
		}
	}
	
	/**
	 * Returns from the final message to the questions; since the level is then at least 10,
	 * conseguirPregunta reads from the final file.
	 */
	public void onClickFinal(View v) {
		if(bSonido && vibracion()){
			soundPool.play(sonRecarga,0.1f,0.1f, 1, 0, 1);
			}	
		estadoActual = TRIVIAL;
		variarLayout(TRIVIAL);	
	}
	
	/**
	 * Ignored while no question is live. A prediction counts only if its score is above 1. Each
	 * move works only when unlocked and on question numbers ending in its digit; for example, the
	 * hadouken works on question 20 but not on 21. A move adds points or a life but does not
	 * answer the question.
	 */
	@Override
	 public void onGesturePerformed(GestureOverlayView overlay, Gesture gesture) {
		if(respuestaNumeroXML==-1){
			Log.e("onGesturePerformed", "fuera tiempo");			
		}else{	
		Log.e("GESTO REALIZADO","onGesturePerformed");
		ArrayList<Prediction> predictions = gLib.recognize(gesture);
		if (predictions.size() > 0 && predictions.get(0).score > 1) {
			String action = predictions.get(0).name;
			if ("hadouken".equals(action) && preguntaNumero % 10 == 0 && bGolpe1) {
				reaccionGolpe(Niveles.HADOUKEN);
				Log.e("GESTO CONSEGUIDO", action);
			}else if ("vendetta".equals(action) && preguntaNumero % 10 == 2 && bGolpe2) {
				reaccionGolpe(Niveles.VENDETTA);
				Log.e("GESTO CONSEGUIDO", action);
			}else if ("dharma".equals(action) && preguntaNumero % 10 == 4 && bGolpe3) {
				reaccionGolpe(Niveles.DHARMA);
				Log.e("GESTO CONSEGUIDO", action);
			}else if ("shoryuken".equals(action) && preguntaNumero % 10 == 6 && bGolpe4) {
				reaccionGolpe(Niveles.SHORYUKEN);
				Log.e("GESTO CONSEGUIDO", action);
			}else if ("naruto".equals(action) && preguntaNumero % 10 == 8 && bGolpe5) {
				reaccionGolpe(Niveles.NARUTO);
				Log.e("GESTO CONSEGUIDO", action);
			}else{
				// No coincide
				Log.e("GESTO NO CONSEGUIDO", action);
				}
		}
		}
	    }
	

	private void reaccionGolpe(int golpe) {
		Log.e("reaccionGolpe","reaccionGolpe num = "+golpe);
		tocarSonido();
		// contadorGolpe is reset per question in preguntar, so repeating a move within one
		// question pays more each time. Example for the hadouken: three repeats give 5 + 10 + 15 =
		// 30 points.
		switch (golpe) {
		case Niveles.HADOUKEN:
			contadorGolpe++;
			puntuacion = puntuacion+contadorGolpe*5;
			launchToast(getTextoGolpe(Niveles.HADOUKEN)+"\n  +"+ Integer.toString(contadorGolpe*5)+" "+textoPuntos);
			break;
		case Niveles.VENDETTA:
			contadorGolpe++;
			puntuacion = puntuacion+contadorGolpe*10;
			launchToast("  "+getTextoGolpe(Niveles.VENDETTA)+"\n   +"+ Integer.toString(contadorGolpe*10)+" "+textoPuntos);
			break;	
		case Niveles.DHARMA:
			contadorGolpe++;
			puntuacion = puntuacion+contadorGolpe*15;
			launchToast("   "+getTextoGolpe(Niveles.DHARMA)+"\n+"+ Integer.toString(contadorGolpe*15)+" "+textoPuntos);
			break;	
		case Niveles.SHORYUKEN:
			contadorGolpe++;
			puntuacion = puntuacion+contadorGolpe*20;
			launchToast(getTextoGolpe(Niveles.SHORYUKEN)+"\n+"+ Integer.toString(contadorGolpe*20)+" "+textoPuntos);
			break;	
		// NARUTO adds one life per level: bBloqueoFatality is cleared here and set again only by
		// checkNivel, and it does not change contadorGolpe.
		case Niveles.NARUTO:
			if(bBloqueoFatality){
				vidas++;
				launchToast(getTextoGolpe(Niveles.NARUTO)+"\n +1 "+textoVidas);
				}
			bBloqueoFatality = false;
			break;	
		}
		actualizarCabecera();
	}
	
	/**
	 * Shows the secret level chosen in reaccionV (1, 2 or 3) with its image, and builds the share
	 * text from Niveles.getTextoNivelSecreto for that level and language.
	 */
	private void inicializarNivelSecreto() {
		Log.e("INICIALIZARNIVELSECRETO", "dentro metodo");
		TextView t1 = (TextView) findViewById(R.id.tvSubidaNivel);
		t1.setTypeface(fontTitulo, Typeface.BOLD);
		if(idioma == 0){
			t1.setText(getString(R.string.nivel_esp) +" SECRETO "+ nivelSecretoActual);
		}else if(idioma == 1){
			t1.setText(" SECRET "+getString(R.string.nivel_ing)+" "+nivelSecretoActual);
		}			
		ivNivelGameOver = (ImageView) findViewById(R.id.ivNivelGameOver);
		LinearLayout.LayoutParams lparams 
		= new LinearLayout.LayoutParams((int) (ancho*0.88),(int) (ancho*1.17)); 
		ivNivelGameOver.setLayoutParams(lparams);		
		Log.e("INICIALIZARGAMEOVER", "antes establecer imagen esp");
		establecerImagenSecreta();
		cTwitter1();
		cFacebook1();
		cVolverMenu1();
		sFinal = sSecreto + " " + Niveles.getTextoNivelSecreto(nivelSecretoActual,idioma)+" "+sGolpeP2 ;
		Log.e("INICIALIZARNIVEL", "antes guardar puntuacion textoNivel = " + "" );
	}	
	
	public void establecerImagenSecreta() {
		Log.e("establecerImagenSecreta", "nivelSecretoActual = "+nivelSecretoActual);
		switch (nivelSecretoActual){		
		case 1:
			ivNivelGameOver.setBackgroundResource(R.drawable.conan);
			break;
		case 2:
			ivNivelGameOver.setBackgroundResource(R.drawable.v);
			break;
		case 3:
			ivNivelGameOver.setBackgroundResource(R.drawable.cthulhu);
			break;
	}	
	}
	
	/**
	 * Entering the final phase resets the streak and leaves one life, so a single miss then leads
	 * to game over. Setting bFinal makes onClickSeguirPartida send later result screens to game
	 * over.
	 */
	private void inicializarFinal() {
		contadorCombo = 0;
		bFinal = true;
		vidas = 1;
		String enhorabuena, textoFinal;
		if(idioma == 0){			
			enhorabuena = getString(R.string.enhorabuena_esp);
			textoFinal = getString(R.string.final_esp);
		}else{			
			enhorabuena = getString(R.string.enhorabuena_ing);
			textoFinal = getString(R.string.final_ing);
		}		
        TextView t1 = (TextView) findViewById(R.id.tvEnhorabuena);
        TextView t2 = (TextView) findViewById(R.id.tvFinal);
		t1.setTypeface(fontTitulo, Typeface.BOLD);
		t2.setTextColor(Color.BLACK);
		t2.setTypeface(fontTitulo, Typeface.BOLD);
		bSeguirPartida = (ImageButton) findViewById(R.id.bSeguirPartida);
		bSeguirPartida.setBackgroundColor(Color.TRANSPARENT);
		bSeguirPartida.getLayoutParams().width = (int) (ancho*0.22);
	 	bSeguirPartida.getLayoutParams().height = (int) (ancho*0.22);
		bSeguirPartida.setImageResource(R.drawable.cuernos);
		t1.setText(enhorabuena);
		t2.setText(textoFinal);
		sFinal = sNivel + " "+  nivelActual + " " + sNivel2 +  " " +Niveles.getTextoOverNivel(nivelActual)+sFinalGame;
	}	
	
	
	/**
	 * Each case swaps the whole layout and then re-finds its views in the matching initializer.
	 * cargarSonido is repeated here but loads nothing twice. TRIVIAL advances the question number
	 * before asking, like the TRIVIAL path of onClickSiguiente.
	 */
	public void variarLayout(int fase)  {
		cargarSonido();
		switch (fase){
		case TRIVIAL:
			setContentView(R.layout.friki_trivial);			
			inicializar();			
			preguntaNumero++;
			preguntar();			
			break;
		case GAME_OVER:
			Log.e("INICIALIZARGAMEOVER", "antes setContentview");
			setContentView(R.layout.friki_trivial_game_over);
			Log.e("INICIALIZARGAMEOVER", "despues setContentview");
			inicializarGameOver();
			break;
		case NIVEL:
			setContentView(R.layout.friki_trivial_nivel);
			inicializarNivel();
			break;
		case GOLPE:
			setContentView(R.layout.friki_trivial_golpe);
			// preguntaNumero still equals the number checkGolpe matched, so its last digit selects
			// the move that was just unlocked.
			inicializarGolpe(preguntaNumero % 10);
			break;
		case NIVELSECRETO:
			setContentView(R.layout.friki_trivial_nivel);
			inicializarNivelSecreto();
			break;
		case FINAL:
			setContentView(R.layout.fmensaje);
			inicializarFinal();
			break;
		}
	}

	/**
	 * Fills the new-move screen with the move's name and instructions and builds the share text
	 * from the name in capitals.
	 */
	private void inicializarGolpe(int numero) {
		Log.e("INICIALIZARGOLPE", "dentro metodo");
        TextView t1 = (TextView) findViewById(R.id.tvGolpe);
		t1.setTypeface(fontTitulo, Typeface.BOLD);
		String textoGolpe = getTextoGolpe(numero);
		t1.setText(textoGolpe);
        TextView t2 = (TextView) findViewById(R.id.tvExplicacionGolpe);
		t2.setTypeface(fontTitulo, Typeface.BOLD);
		t2.setTextColor(Color.BLACK);
		t2.setText(getTextoExplicacionGolpe(numero));
		cTwitter1();
		cFacebook1();
		cVolverMenu1();
		sFinal = sGolpe  +" "+textoGolpe.toUpperCase()+" "+sGolpeP2 ;
	}
	
	/**
	 * Move names do not depend on the language; an unknown number yields an empty string.
	 */
	public String getTextoGolpe(int num){
		switch (num){
		case Niveles.HADOUKEN:
			return getString(R.string.hadouken);
		case Niveles.VENDETTA:
			return getString(R.string.vendetta);
		case Niveles.DHARMA:
			return getString(R.string.dharma);
		case Niveles.SHORYUKEN:
			return getString(R.string.shoryuken);
		case Niveles.NARUTO:
			return getString(R.string.naruto);
		}
	return "";
	}
	
	/**
	 * Returns the instruction text for the move in the current language, or an empty string for an
	 * unknown move or language.
	 */
	public String getTextoExplicacionGolpe(int num){
		switch (num){
		case Niveles.HADOUKEN:
			if(idioma == 0){
				return getString(R.string.hadouken_esp);
			}else if(idioma == 1){
				return getString(R.string.hadouken_ing);
			}
			break;
		case Niveles.VENDETTA:
			if(idioma == 0){
				return getString(R.string.naruto_esp);
			}else if(idioma == 1){
				return getString(R.string.naruto_ing);
			}
			break;
		case Niveles.DHARMA:
			if(idioma == 0){
				return getString(R.string.dharma_esp);
			}else if(idioma == 1){
				return getString(R.string.dharma_ing);
			}
			break;
		case Niveles.SHORYUKEN:
			if(idioma == 0){
				return getString(R.string.shoryuken_esp);
			}else if(idioma == 1){
				return getString(R.string.shoryuken_ing);
			}
			break;
		case Niveles.NARUTO:
			if(idioma == 0){
				return getString(R.string.fatality_esp);
			}else if(idioma == 1){
				return getString(R.string.fatality_ing);
			}
			break;
		}
		return "";
	}
	
	/**
	 * Question countdown with 250 ms ticks; resetCounter creates a new one for every question.
	 */
	public class MyCount extends CountDownTimer {
		public MyCount(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);
		}

		/**
		 * A timeout sets finalTiempo before reaccionF, so cambiarBotones shows the correct answer
		 * in blue and marks no pressed button red.
		 */
		@Override
		public void onFinish() {
			tvTiempo.setTextColor(getResources().getColor(R.color.mono));
			tvTiempo.setText(sTiempo + "  " +Integer.toString(0));
			finalTiempo = true;			
			reaccionF();
		}

		/**
		 * iTemporal is whole seconds left and iCounter quarter-seconds left. In the last five
		 * seconds the colour flips with iCounter's parity. For example, 4600 ms gives iCounter 18
		 * and black text, and 4350 ms gives 17 and the normal colour, so the label blinks.
		 */
		@Override
		public void onTick(long millisUntilFinished) {
			long iTemporal = (millisUntilFinished / 1000);
			long iCounter = (millisUntilFinished / 250);
			if (oldTime != iTemporal) {
				// Values below 10 get two spaces so the single digit keeps its place.
				if (iTemporal < 10) {
					tvTiempo.setText(sTiempo + "  " +Long.toString(iTemporal));
				} else {
					tvTiempo.setText(sTiempo + " " +Long.toString(iTemporal));
				}
				oldTime = iTemporal;
			}

			// Parpadeo del contador en los ultimos 5 segundos
			if (iCounter % 2 == 0 && oldTime <= 5 && oldTime != 0) {
				tvTiempo.setTextColor(Color.BLACK);
			} else {
				tvTiempo.setTextColor(getResources().getColor(R.color.mono));
			}

		}
	}
	
	/**
	 * Picks the streak message for milestones 5, 10, 15, 20, 25 and 50 in the current language;
	 * any other number shows an empty toast.
	 */
	public void textoToast(int numero){
		String texto = "";
		switch (numero){
		case 5:
			if(idioma == 0){
				texto = getString(R.string.combo5_esp);
			}else if(idioma == 1){
				texto = getString(R.string.combo5_ing);
			}
			break;
		case 10:
			if(idioma == 0){
				texto = getString(R.string.combo10_esp);
			}else if(idioma == 1){
				texto = getString(R.string.combo10_ing);
			}
			break;
		case 15:
			if(idioma == 0){
				texto = getString(R.string.combo15_esp);
			}else if(idioma == 1){
				texto = getString(R.string.combo15_ing);
			}
			break;
		case 20:
			if(idioma == 0){
				texto = getString(R.string.combo20_esp);
			}else if(idioma == 1){
				texto = getString(R.string.combo20_ing);
			}
			break;	
		case 25:
			if(idioma == 0){
				texto = getString(R.string.combo25_esp);
			}else if(idioma == 1){
				texto = getString(R.string.combo25_ing);
			}
			break;	
		case 50:
			if(idioma == 0){
				texto = getString(R.string.combo50_esp);
			}else if(idioma == 1){
				texto = getString(R.string.combo50_ing);
			}
			break;	
		}
		launchToast(texto);
	}
	
	
	/**
	 * Inflates the custom toast layout with the toast font and one of seven colours picked at
	 * random, centred on screen for a short duration.
	 */
	private void launchToast(String texto) {
		int ran = random.nextInt(7);
		toast3 = new Toast(getApplicationContext());

		LayoutInflater inflater = getLayoutInflater();
		View layout = inflater.inflate(R.layout.toast_layout, (ViewGroup) findViewById(R.id.lytLayout));
		TextView text = (TextView) layout.findViewById(R.id.txtMensaje);

		text.setTypeface(fontToast);
		switch (ran) {
		case 0:
			text.setTextColor(Color.BLUE);
			break;
		case 1:
			text.setTextColor(Color.GRAY);
			break;
		case 2:
			text.setTextColor(Color.MAGENTA);
			break;
		case 3:
			text.setTextColor(Color.YELLOW);
			break;
		case 4:
			text.setTextColor(getResources().getColor(R.color.morado));
			break;
		case 5:
			text.setTextColor(getResources().getColor(R.color.naranja));
			break;
		case 6:
			text.setTextColor(getResources().getColor(R.color.rosa));
			break;
		}
		text.setText(texto);

		toast3.setDuration(Toast.LENGTH_SHORT);
		toast3.setGravity(Gravity.CENTER, 0, 0);
		toast3.setView(layout);
		toast3.show();
	}

	
	/**
	 * Blocks the calling thread for the given milliseconds; an interruption is ignored.
	 */
	private void retardar(int tiempo) {		
		try{
			Thread.sleep(tiempo);
		}catch(Exception e){}
	}
	
	/**
	 * When an ad is loaded, it is shown and the game stays open; otherwise the sounds are released
	 * and the menu replaces this Activity.
	 */
	@Override
	public void onBackPressed() {
		if(mInterstitialAd.isLoaded()){
			mInterstitialAd.show();
		}else{
			soundPool.unloadAll();
			startActivity(new Intent(ClassFrikiTrivial.this, ClassMenuInicial.class));
			finish();
		}
	}
		
	/**
	 * Shows Next labelled for the pending state; FINAL has no case because Next is not used for
	 * it.
	 */
	private void hacerVisible(boolean bVisible) {
		if (bVisible) {
			bSiguiente.setVisibility(View.VISIBLE);
			switch (estadoBotones){
			case TRIVIAL:
				bSiguiente.setText(sSiguiente);
				bSiguiente.setTextColor(getResources().getColor(R.color.mono));
				break;
			case GAME_OVER:
				bSiguiente.setText(sGameOver);
				bSiguiente.setTextColor(getResources().getColor(R.color.mono));
				break;
			case NIVEL:
				bSiguiente.setText(sBotonNivel);
				bSiguiente.setTextColor(getResources().getColor(R.color.mono));
				break;
			case GOLPE:
				bSiguiente.setText(sGolpe);
				bSiguiente.setTextColor(getResources().getColor(R.color.mono));				
				break;
			case NIVELSECRETO:
				bSiguiente.setText(sNivelSecreto);
				bSiguiente.setTextColor(getResources().getColor(R.color.mono));				
				break;
			}
		} else {
			bSiguiente.setVisibility(View.INVISIBLE);
		}
	}
	
	/**
	 * Set by reaccionV and reaccionF, and read by hacerVisible for the label and by
	 * onClickSiguiente for the next screen.
	 */
	int estadoBotones; //0 siguiente, 1 game over, 2 nivel, 3 golpe, 4 nivel secreto
	/**
	 * Uses respuestaGuardada because the callers have already set respuestaNumeroXML to -1. On a
	 * hit the correct button turns green. On a miss the correct button turns blue after a timeout
	 * and green otherwise, and the pressed button turns red only when it was not a timeout.
	 */
	private void cambiarBotones(int fallar){	
			renovarMedidas();
		
			switch(fallar){
			case 0://acierto
				switch(respuestaGuardada){
				case 1:
					button1.setBackgroundDrawable(getResources().getDrawable(R.drawable.bala_verde));
					break;
				case 2:
					button2.setBackgroundDrawable(getResources().getDrawable(R.drawable.bala_verde));
					break;
				case 3:
					button3.setBackgroundDrawable(getResources().getDrawable(R.drawable.bala_verde));
					break;
			}
				break;
			case 1://fallo
				switch(respuestaGuardada){
				case 1:
					if(finalTiempo){
						button1.setBackgroundDrawable(getResources().getDrawable(R.drawable.bala_azul));
					}else{
						button1.setBackgroundDrawable(getResources().getDrawable(R.drawable.bala_verde));
					}
					break;
				case 2:
					if(finalTiempo){
						button2.setBackgroundDrawable(getResources().getDrawable(R.drawable.bala_azul));
					}else{
						button2.setBackgroundDrawable(getResources().getDrawable(R.drawable.bala_verde));
					}
					break;
				case 3:					
					if(finalTiempo){
						button3.setBackgroundDrawable(getResources().getDrawable(R.drawable.bala_azul));
					}else{
						button3.setBackgroundDrawable(getResources().getDrawable(R.drawable.bala_verde));
					}
					break;
			}
				if(!finalTiempo){// SI NO ES POR TIEMPO
				switch(botonRespuesta){
				case 1:
					button1.setBackgroundDrawable(getResources().getDrawable(R.drawable.bala_roja));
					break;
				case 2:
					button2.setBackgroundDrawable(getResources().getDrawable(R.drawable.bala_roja));
					break;
				case 3:
					button3.setBackgroundDrawable(getResources().getDrawable(R.drawable.bala_roja));
					break;
				}
			}
				break;
				}
			
	}
	
	/**
	 * Answer buttons and Next are 0.9 of the screen width wide and 0.13 of that high; with ancho
	 * 720 that is 648 by 84 pixels.
	 */
	private void renovarMedidas() {
		int anchoPeque = (int) (ancho*0.9);
		int altoPeque = (int) (anchoPeque*0.13);
		
		button1.getLayoutParams().width = anchoPeque;
		button1.getLayoutParams().height = altoPeque;	
		button2.getLayoutParams().width = anchoPeque;
		button2.getLayoutParams().height = altoPeque;		
		button3.getLayoutParams().width = anchoPeque;
		button3.getLayoutParams().height = altoPeque;
		bSiguiente.getLayoutParams().width = anchoPeque;
		bSiguiente.getLayoutParams().height = altoPeque;
	}
	
	/**
	 * The share and menu buttons are square at 0.22 of the screen width (158 pixels for ancho
	 * 720). Variant 1 shows the normal image and variant 2 the pressed one.
	 */
	private void cVolverMenu1(){
		bVolverMenu = (ImageButton) findViewById(R.id.bVolverMenu);
		bVolverMenu.setBackgroundColor(Color.TRANSPARENT);
		bVolverMenu.getLayoutParams().width = (int) (ancho*0.22);
		bVolverMenu.getLayoutParams().height = (int) (ancho*0.22);
		bVolverMenu.setImageResource(R.drawable.cuernos);
	}
	
	private void cVolverMenu2(){
		bVolverMenu = (ImageButton) findViewById(R.id.bVolverMenu);
		bVolverMenu.setBackgroundColor(Color.TRANSPARENT);
		bVolverMenu.getLayoutParams().width = (int) (ancho*0.22);
		bVolverMenu.getLayoutParams().height = (int) (ancho*0.22);
		bVolverMenu.setImageResource(R.drawable.cuernos2);
	}
	
	/**
	 * Normal share icon, also restored by onResume and after a failed share.
	 */
	private void cTwitter1(){
		bCompTW = (ImageButton) findViewById(R.id.bCompTW);
		bCompTW.setBackgroundColor(Color.TRANSPARENT);
		bCompTW.getLayoutParams().width = (int) (ancho*0.22);
	 	bCompTW.getLayoutParams().height = (int) (ancho*0.22);
		bCompTW.setImageResource(R.drawable.twitter);
	}
	
	private void cTwitter2(){
		bCompTW = (ImageButton) findViewById(R.id.bCompTW);
		bCompTW.setBackgroundColor(Color.TRANSPARENT);
		bCompTW.getLayoutParams().width = (int) (ancho*0.22);
	 	bCompTW.getLayoutParams().height = (int) (ancho*0.22);
		bCompTW.setImageResource(R.drawable.twitter2);
	}
	
	/**
	 * Normal icon for the button handled by onClickFB; onClickFB shows cFacebook2's pressed image
	 * before leaving.
	 */
	private void cFacebook1(){
		bCompFB = (ImageButton) findViewById(R.id.bCompFB);
		bCompFB.setBackgroundColor(Color.TRANSPARENT);
		bCompFB.getLayoutParams().width = (int) (ancho*0.22);
	 	bCompFB.getLayoutParams().height = (int) (ancho*0.22);
		bCompFB.setImageResource(R.drawable.facebook);
	}
	
	private void cFacebook2(){
		bCompFB = (ImageButton) findViewById(R.id.bCompFB);
		bCompFB.setBackgroundColor(Color.TRANSPARENT);
		bCompFB.getLayoutParams().width = (int) (ancho*0.22);
	 	bCompFB.getLayoutParams().height = (int) (ancho*0.22);
		bCompFB.setImageResource(R.drawable.facebook2);
	}
	
}
