/*
 * Runs one game of a timed quiz with three answers per question, lives, a score and a gesture
 * bonus. onCreate builds the layout and calls inicializar, then preguntar. preguntar has
 * facilDificil draw an unused easy or hard question, sacarXML or sacarXMLD turn that index into a
 * category XML resource plus a local index, and conseguirPregunta walks the parser to it.
 * sacarPreguntaXML reads the question's attributes, reorganizarPreguntas shuffles the answers, and
 * usarTexto shows them and starts the MyCount timer. A tap, or the timer running out, goes to
 * reaccionV or reaccionF, and onClickSiguiente moves on to the next question or to the game-over
 * layout. Answers count only while respuestaNumeroXML holds the correct button, 1 to 3; -1 blocks
 * taps and gestures.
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
import android.gesture.Prediction;
import android.graphics.Color;
import android.graphics.Typeface;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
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
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.xmlpull.v1.XmlPullParser;

/**
 * Actividad del modo de juego normal del trivial.
 */
public class ClassNormalTrivial extends Activity implements GestureOverlayView.OnGesturePerformedListener {
	// elementos layout trivial
    TextView tvVidas;
    TextView tvPuntuacion;
    TextView tvPreguntaNumero;
    TextView tvPregunta;
    private Button button1;
    private Button button2;
    private Button button3;
    private Button bSiguiente;
    TextView tvTiempo;
    private ImageButton bVolverMenu;
    private ImageButton bCompTW;
    private ImageButton bCompFB;
    private ImageButton bSeguirPartida;
    
    GestureOverlayView gestures;
	private GestureLibrary gLib;
	
    // elementos xml niveles
    XmlPullParser parser2;
    /**
     * Static. facilDificil sets it to an index over a whole easy or hard pool, and
     * sacarXML/sacarXMLD then rewrite it to the index inside the chosen category file, which is
     * what conseguirPregunta counts against.
     */
    static int iPregunta;
    /**
     * Attribute count of the pregunta tag being read; sacarPreguntaXML sets it to -1 first, so -1
     * afterwards means the parser was not on a start tag.
     */
    private static int size2 = 5;
    String preguntaXML;
    String respuesta1XML;
    String respuesta2XML;
    String respuesta3XML;
    String respuesta4XML;
    /**
     * Button (1 to 3) holding the correct answer after the shuffle; -1 while no question is loaded
     * or once it has been answered or timed out.
     */
    int respuestaNumeroXML;
    /**
     * Lives left; set to 12 on the first pass of inicializar, and the game ends when reaccionF
     * brings it below 1.
     */
    int vidas;
    int numeroTotalPreguntas;
    int numeroTotalPreguntasD;
    int tiempo;
    int preguntaNumero;
    int puntuacion;
    private int puntuacionNormal = 0;
    int cont2 = 0;
    int seleccionado;
    boolean encontrada = false;
    boolean continuarPreguntas = true;
    private static int idioma;
    private String sLenguaje;
    // preguntas ya realizadas (faciles y dificiles)
    boolean[] preguntadas;
    /**
     * Together with preguntadas, one flag per index of the easy and hard pools, set once a
     * question has been drawn so facilDificil never repeats it within a game; both are sized on
     * the first pass of inicializar.
     */
    boolean[] preguntadasD;
    // otros
    private static final int TRIVIAL = 0, GAME_OVER = 1;
    private static final String PREF_NOMBRE = "metalPreferencias";
    Random random;
    /**
     * The running question timer; resetCounter and preguntar cancel the old one so two never count
     * down at once.
     */
    MyCount counter;
    int respuesta;
    // sonido
    private SoundManager soundPool;
    /**
     * Sound ids for the 17 guitar hits that tocarSonido picks from at random; stays null when
     * sound is off.
     */
    private int[] sonidos;
    private int sonGameOver;
    private int sonCasquillo;
    private int sonDisparo;
    private int sonRecarga;
    SharedPreferences prefs;
    // otros
    int preguntasSeguidas = 0;
    private boolean bSonido;
    /**
     * Decides what the Siguiente button does next: TRIVIAL loads another question, GAME_OVER
     * switches to the end screen.
     */
    int estadoBotones;
    String sVidas, sPuntuacion, sPreguntaNumero, sTiempo, sPregAgotadas;
    private String sSiguiente, sGameOver;
    String sTwitter, sTwitterDos, sSubirPuntuacion, sTWno, sMenu, sConexion;
    String sBlog, sWeb, sBlogCompleto;
    String textoVidas, textoRespuesta, textoPuntos;
    int size;
    BroadcastReceiver mReceiver;
    /**
     * False while the activity is paused or the screen is off; vibracion then keeps the sound pool
     * at zero volume whatever the ringer mode.
     */
    public boolean bSonidoLock = true;
    
    Typeface fontTitulo;
    Typeface fontToast;
    
    private static int ancho;
    /**
     * True only when MyCount finished, so cambiarBotones marks the correct answer in blue and
     * paints no red button.
     */
    boolean finalTiempo;
    int botonRespuesta;
    /**
     * Last whole second written to tvTiempo; resetCounter starts it at 16 so the first tick, at
     * second 15, always differs and redraws the text.
     */
    long oldTime;
    
    public static int estadoActual;
    /**
     * Copy of the correct button kept after respuestaNumeroXML is cleared to -1, so cambiarBotones
     * can still colour it.
     */
    static int respuestaGuardada;
    String pregunta;
    String respuesta1;
    String respuesta2;
    String respuesta3;
    String sFinal;
    int recordSeguidas;
    int correcta;
    
    Toast toast3;
    /**
     * Number of bonus gestures made on the current question; preguntar resets it, and each further
     * one is worth 5 points more.
     */
    static int contadorGolpe;
	static int fatality;
    boolean bGolpe1 = false;
	boolean bBloqueoFatality = true;
    
	boolean acertado = false;
	/**
	 * Guards the one-time setup in inicializar, so later calls from variarLayout or
	 * sacarPreguntaXML keep lives, score and the asked-question flags.
	 */
	boolean primeraVuelta = true;
	LinearLayout llAdvertisement;
    
	String direccion;
	ImageView ivNivelGameOver;

	
	/**
	 * Only hands on to the superclass; the layout is not rebuilt here, and onCreate locks the
	 * activity to portrait.
	 */
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);  
	}

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The platform requires window features to be requested before setContentView, so these
        // two calls must stay first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.friki_trivial);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        Log.e("trivial", "despues layout");
        prefs = getSharedPreferences(PREF_NOMBRE, Context.MODE_PRIVATE);
        ancho = Metaltriviallite.ANCHO;        
        bSonido = prefs.getBoolean("metal_sonido", true);
		sLenguaje = prefs.getString("lenguaje", "nulo");       
        vibracion();
        // escuchador del encendido y apagado de la pantalla
		IntentFilter filter = new IntentFilter(Intent.ACTION_SCREEN_ON);
		filter.addAction(Intent.ACTION_SCREEN_OFF);
		mReceiver = new ScreenReceiver();
		// Stays registered for the life of the activity; onDestroy unregisters it.
		registerReceiver(mReceiver, filter);    

		// Must follow setContentView, because inicializar looks up the trivia views and preguntar
		// fills them.
		inicializar();
        preguntar();       
        Log.e("trivial", "Botones establecidos");    
    }

	
    
    @Override
    protected void onPause() {
         
        // Both branches clear bSonidoLock, so any vibracion call while paused leaves the pool
        // muted; the first branch also silences it at once.
        if (ScreenReceiver.wasScreenOn) {
        	Log.e("", "SCREEN TURNED OFF");
        	bSonidoLock = false;        	
        	soundPool.potencia = 0.0f;

        } else {
        	Log.e("", "SCREEN TURNED OFF  2");
        	bSonidoLock = false;
        }
        super.onPause();
    }
    
    @Override
    protected void onResume() {

        // Sets bSonidoLock again before vibracion, which then works out the volume from the
        // current ringer mode.
        if (!ScreenReceiver.wasScreenOn) {
        	Log.e("", "SCREEN TURNED ON");
        	bSonidoLock = true;        	
        	soundPool.potencia = 1.0f;

        } else {
        	Log.e("", "SCREEN TURNED ON   2");
        	bSonidoLock = true;
        } 
     	vibracion();
        
    	super.onResume(); 
        try {
    	// On the game-over layout the share and menu image buttons are set up again; any exception
    	// from those lookups is only logged.
    	if(estadoActual == GAME_OVER){
    		cFacebook1();
			cTwitter1();  
			cVolverMenu1();
    	}
        }catch(Exception e){
        	Log.e("EX", "Excepción   onresume");	
        }
    }
    
    /**
     * Called from onCreate, from variarLayout after the trivia layout is set again, and from
     * sacarPreguntaXML; every call looks the views up again, but only the first sets up the game
     * state.
     */
    private void inicializar(){
    	 AdView mAdView = (AdView) findViewById(R.id.adView);
         AdRequest adRequest = new AdRequest.Builder()
                 .build();
         mAdView.loadAd(adRequest);
    	reiniciarLenguaje();
    	sLenguaje = prefs.getString("lenguaje", "nulo");
    	Log.e("trivial","inicializando");
		        
        // Repeats the language choice of reiniciarLenguaje; a stored value other than the two
        // handled leaves idioma and both totals as they were.
        if (sLenguaje.equals("espanol")){
        	idioma = 0;
            numeroTotalPreguntas = Niveles.TOTALESPANOL;
            numeroTotalPreguntasD = Niveles.TOTALESPANOLD;
        }   
        else if (sLenguaje.equals("ingles")){
        	idioma = 1;
            numeroTotalPreguntas = Niveles.TOTALINGLES;
            numeroTotalPreguntasD = Niveles.TOTALINGLESD;
        }    
    	
        // Runs once per activity instance: sounds, gestures, lives, score, timer length, saved
        // records and the asked-question arrays are set up here and nowhere else.
        if(primeraVuelta == true){  		
    		// se inicializan los sonidos
            cargarSonido();
            
            // cargar gestos!!!
            Log.e("gestos", "ANTES GLIB");
			gLib = GestureLibraries.fromRawResource(this, R.raw.gestures);			
			// If the gesture library fails to load, this is only logged and the game goes on.
			if (!gLib.load()) {
				Log.e("gestos", "NO PUDE CARGARLOS!!!");
			}else{
				Log.e("gestos","CARGADOS!!!");
			}
			Log.e("gestos", "DESPUES GLIB");           
            
            estadoBotones = TRIVIAL;
            random = new Random();
            vidas = 12;
            puntuacion = 0;
            preguntaNumero = 1;
            tiempo = 15;
            // Best streak and best score kept in preferences, compared against in reaccionV and
            // guardarPuntuacion.
            recordSeguidas = prefs.getInt("preguntasSeguidas", 0);      
            puntuacionNormal = prefs.getInt("puntuacionNormal", 0);

            // array booleanos preguntas
            preguntadas = new boolean[numeroTotalPreguntas];
            preguntadasD = new boolean[numeroTotalPreguntasD];
            // The stored "hadouken" flag decides whether onGesturePerformed can award the gesture
            // bonus at all.
            bGolpe1 = prefs.getBoolean("hadouken", false);

            Log.e("183 golpe1 =  ", Boolean.toString(bGolpe1));
            primeraVuelta = false;
    	}
    	
		// se preparan los gestos
		gestures = (GestureOverlayView)findViewById(R.id.gestures);
		// The listener is added again after each setContentView because the overlay is a new view;
		// a restart from sacarPreguntaXML keeps the overlay, so it is taken off first.
		gestures.removeOnGesturePerformedListener(this);
		// Removing before adding means the activity is registered once on this overlay, however
		// many times inicializar runs on it.
		gestures.addOnGesturePerformedListener(this);
    	
        // elementos textos idiomas
        if (idioma == 0) {
            sVidas = getString(R.string.vidas_esp);
            sPuntuacion = getString(R.string.puntuacion_esp);
            sPreguntaNumero = getString(R.string.pregunta_numero_esp);
            sTiempo = getString(R.string.tiempo_esp);
            sSiguiente = getString(R.string.b_siguiente_esp);
            sGameOver = getString(R.string.b_game_over);            
            textoPuntos = getString(R.string.texto_puntos_esp);
            textoVidas = getString(R.string.texto_vidas_esp);
            sPregAgotadas = getString(R.string.preg_agotadas_esp);
            sSubirPuntuacion = getString(R.string.subir_puntuacion_esp);
            sConexion = getString(R.string.conexion_esp);
            sTwitter = getString(R.string.twitter_esp);
            sTwitterDos = getString(R.string.twitter2_esp);
            sMenu = getString(R.string.menu_esp);
            sBlog = " #metaltrivial";
            sBlogCompleto = " #metaltrivial http://links.example/trivial-es";
            sTWno = getString(R.string.tw_no_esp);
            sConexion = getString(R.string.conexion_esp);            
        } else if (idioma == 1) {
            sVidas = getString(R.string.vidas_ing);
            sPuntuacion = getString(R.string.puntuacion_ing);
            sPreguntaNumero = getString(R.string.pregunta_numero_ing);
            sTiempo = getString(R.string.tiempo_ing);
            sSiguiente = getString(R.string.b_siguiente_ing);
            sGameOver = getString(R.string.b_game_over);
            textoPuntos = getString(R.string.texto_puntos_ing);
            textoVidas = getString(R.string.texto_vidas_ing);
            sPregAgotadas = getString(R.string.preg_agotadas_ing);
            sSubirPuntuacion = getString(R.string.subir_puntuacion_ing);
            sTwitter = getString(R.string.twitter_ing);
            sTwitterDos = getString(R.string.twitter2_ing);
            sConexion = getString(R.string.conexion_ing);
            sMenu = getString(R.string.menu_ing);
            sBlog = " #metalquiz";
            sBlogCompleto = " #metalquiz http://links.example/trivial-en";
            sTWno = getString(R.string.tw_no_ing);
            sConexion = getString(R.string.conexion_ing);
        }
        sWeb = "http://links.example/web";

        
        
        //creamos la tipografia
        fontTitulo = Typeface.createFromAsset(getAssets(), "retro.ttf");
        fontToast = Typeface.createFromAsset(getAssets(), "dnk.ttf");
        // elementos layout trivial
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
        tvPregunta.setTypeface(null, Typeface.BOLD);
        button1.setTypeface(null, Typeface.BOLD);
        button2.setTypeface(null, Typeface.BOLD);
        button3.setTypeface(null, Typeface.BOLD);
        bSiguiente.setTypeface(null, Typeface.BOLD); 
 
        // Button sizes and colours are reset before the header is written, so a new layout starts
        // with neutral buttons.
        reiniciarBotones();
        actualizarCabecera();
    }
    
    
    /**
     * Creates the sound manager once and points the volume keys at the music stream; the sounds
     * load only when sound is on and have not loaded yet.
     */
    public void cargarSonido() {
    	Log.e("MyApp","bSonido " +  bSonido + " soundPool " +  soundPool);
		if (soundPool == null) {
			soundPool = new SoundManager(getApplicationContext());
			setVolumeControlStream(AudioManager.STREAM_MUSIC);
		}
		if ((bSonido)&&(sonidos == null)) {
			Log.e("MyApp","CARGANDO SONIDO!!!");
			sonidos = new int[17];
			sonidos[0] = soundPool.load(R.raw.golpe_guitarra01);
			sonidos[1] = soundPool.load(R.raw.golpe_guitarra02);
			sonidos[2] = soundPool.load(R.raw.golpe_guitarra03);
			sonidos[3] = soundPool.load(R.raw.golpe_guitarra04);
			sonidos[4] = soundPool.load(R.raw.golpe_guitarra05);
			sonidos[5] = soundPool.load(R.raw.golpe_guitarra06);
			sonidos[6] = soundPool.load(R.raw.golpe_guitarra07);
			sonidos[7] = soundPool.load(R.raw.golpe_guitarra08);
			sonidos[8] = soundPool.load(R.raw.golpe_guitarra09);
			sonidos[9] = soundPool.load(R.raw.golpe_guitarra10);
			sonidos[10] = soundPool.load(R.raw.golpe_guitarra11);
			sonidos[11] = soundPool.load(R.raw.golpe_guitarra12);
			sonidos[12] = soundPool.load(R.raw.golpe_guitarra13);
			sonidos[13] = soundPool.load(R.raw.golpe_guitarra14);
			sonidos[14] = soundPool.load(R.raw.golpe_guitarra15);
			sonidos[15] = soundPool.load(R.raw.golpe_guitarra16);
			sonidos[16] = soundPool.load(R.raw.golpe_guitarra17);
			sonGameOver = soundPool.load(R.raw.game_over);
			sonCasquillo = soundPool.load(R.raw.casquillo);
			sonDisparo = soundPool.load(R.raw.disparo);
			sonRecarga = soundPool.load(R.raw.carga);
		}
	}
    
    /**
     * Returns true only for the normal ringer mode or an unknown mode; silent and vibrate return
     * false. Callers play a sound only when this is true. As a side effect the pool volume is set
     * to 1 only when the ringer allows sound and bSonidoLock is set; vibrate mode, for instance,
     * gives false and volume 0.
     */
    public boolean vibracion() {
    	boolean bSonidoVib = false;
    	AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
		int mode = audioManager.getRingerMode();
		switch (mode) {
		case AudioManager.RINGER_MODE_NORMAL:
			Log.e("MyApp", "Normal mode");
			bSonidoVib = true;
			break;
		case AudioManager.RINGER_MODE_SILENT:
			Log.e("MyApp", "Silent mode");
			break;
		case AudioManager.RINGER_MODE_VIBRATE:
			Log.e("MyApp", "Vibrate mode");
			break;
		default:
			Log.e("MyApp", "default");
			bSonidoVib = true;
		}
		if((bSonidoVib) && (bSonidoLock == true)){
			soundPool.potencia = 1.0f;
		}else{
			soundPool.potencia = 0.0f;
		}
		Log.e("Audiomanager", "bSonidoVib " +  bSonidoVib + " bSonidoLock " +  bSonidoLock);
	return bSonidoVib;
	}
    
    /**
     * Reads the language from preferences again so a change made elsewhere takes effect here, and
     * picks the easy and hard totals to match.
     */
    private void reiniciarLenguaje(){	      
		 // lenguaje e idioma
		prefs = getSharedPreferences(PREF_NOMBRE, Context.MODE_PRIVATE);
		sLenguaje = prefs.getString("lenguaje", "nulo");
		if (sLenguaje.equals("espanol")){
        	idioma = 0;
            numeroTotalPreguntas = Niveles.TOTALESPANOL;
            numeroTotalPreguntasD = Niveles.TOTALESPANOLD;
        }   
        else if (sLenguaje.equals("ingles")){
        	idioma = 1;
            numeroTotalPreguntas = Niveles.TOTALINGLES;
            numeroTotalPreguntasD = Niveles.TOTALINGLESD;
        }    		
    }
    
    /**
     * Puts all three answer buttons back to the neutral background and text colour and resizes
     * them along with Siguiente.
     */
    private void reiniciarBotones () {  	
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
     * Sets placeholder text and -1 first, so if no question is found the screen shows "-" and
     * every answer tap is ignored.
     */
    public void conseguirPregunta() {
    	continuarPreguntas = true;
    	int it = 0;
        cont2 = 0;
        preguntaXML = "-";
        respuesta1XML = "-";
        respuesta2XML = "-";
        respuesta3XML = "-";
        respuestaNumeroXML = -1;
        // facilDificil must run first: it sets the pool-wide iPregunta that sacarXML or sacarXMLD
        // then read and reduce to a local index.
        if(facilDificil()) {
        	Log.e("conseguirpregunta", "facil");
        	parser2 = sacarXML(iPregunta, idioma);
        }else {
        	Log.e("conseguirpregunta", "dificil");
        	parser2 = sacarXMLD(iPregunta, idioma);        	
        }

        try {
            // it counts the pregunta start tags only. Once it equals iPregunta, that pregunta goes
            // to sacarPreguntaXML and continuarPreguntas turns false. A null parser (a number past
            // the total) throws here and ends up in the catch.
            while (parser2.next() != XmlPullParser.END_DOCUMENT) {
            	if(continuarPreguntas == false) break;
            	if (parser2.getEventType() != XmlPullParser.START_TAG || !"pregunta".equals(parser2.getName())) continue;
                if (iPregunta == it) {
                    sacarPreguntaXML();
                } else {
                	it++;
                	Log.i("question out", iPregunta + " - " + it);
                }
            }
            ((XmlResourceParser) parser2).close();
        } catch(Exception exception) {
            Log.e("Excepcion XML", exception.getMessage());
        }
    }
    
    private void sacarPreguntaXML() {
    	// Set to -1 first so a parser that is not on a start tag leaves it at -1 and takes the
    	// restart branch below.
    	size2 = -1;
		String name = parser2.getName();				
		Log.i("question pre1", "name - " + name);
		if (name != null){
			if(name.equals("pregunta")){
				// The XML pull parser reports -1 here when the current event is not a start tag.
				size2 = parser2.getAttributeCount();
				if (size2 != -1) {		
					preguntaXML = parser2.getAttributeValue(null,
							"encabezado");
					respuesta1XML = parser2.getAttributeValue(null,
							"respuesta1");
					respuesta2XML = parser2.getAttributeValue(null,
							"respuesta2");
					respuesta3XML = parser2.getAttributeValue(null,
							"respuesta3");
					// The correct index is read only when the attribute is there; otherwise the -1
					// from conseguirPregunta goes into the shuffle unchanged.
					if (parser2.getAttributeValue(null, "correcta") != null){ 
						respuestaNumeroXML = Integer.parseInt(parser2
								.getAttributeValue(null, "correcta"));
						respuestaGuardada = respuestaNumeroXML;
					}
					// Stops the loop in conseguirPregunta at its next turn, so only this one
					// question is read.
					continuarPreguntas = false;
					Log.i("question in1", size2 + " - " + preguntaXML + " - " + respuestaGuardada);
					// movemos las preguntas para que no sea siempre la misma la correcta
					reorganizarPreguntas();
					Log.i("question in2", size2 + " - " + preguntaXML + " - " + respuestaGuardada);
				}else{
					// Without a readable tag the whole setup runs again and a fresh question is
					// drawn.
					inicializar();
					preguntar();					
				}				
			}		
		}
    }
    
    
    
    /**
     * Cancels any running timer and starts a new one of 15.5 seconds that ticks every 250 ms.
     */
    private void resetCounter() {
        if (counter != null) {
            counter.cancel();
            counter = null;
        }
        // The extra 500 ms makes the first tick land at 15 seconds left: 15500 / 1000 = 15.
        counter = new MyCount(15500, 250);
        finalTiempo = false;
        oldTime = 16;
        tvTiempo.setText(sTiempo + " " + Long.toString(oldTime));
        tvTiempo.setTextColor(getResources().getColor(R.color.mono));
        counter.start();
    }
        
    public void reorganizarPreguntas(){
    	String cadenaAux;
    	// randN 0 keeps the order, 1 and 2 rotate the three answers, and the correct index moves
    	// the same way. Example: correct answer 3 and randN 1 moves respuesta3XML to button 1, and
    	// (3 + 1) % 3 = 1 points to it. Correct answer 1 and randN 2 moves respuesta1XML to button
    	// 3, and (1 + 2) % 3 = 0 becomes 3.
    	int randN = random.nextInt(3);
    	if(randN == 1){
    		cadenaAux = respuesta1XML;
    		respuesta1XML = respuesta3XML;
    		respuesta3XML = respuesta2XML;
    		respuesta2XML = cadenaAux;
    		respuestaNumeroXML += 1;
    	}else if(randN == 2){
    		cadenaAux = respuesta1XML;
    		respuesta1XML = respuesta2XML;
    		respuesta2XML = respuesta3XML;
    		respuesta3XML = cadenaAux;
    		respuestaNumeroXML += 2;
    	}
    	respuestaNumeroXML = respuestaNumeroXML%3;
    	// The modulo gives 0 for button 3, so 0 is mapped back to 3 to keep the index in the 1 to
    	// 3 range.
    	if(respuestaNumeroXML == 0) respuestaNumeroXML = 3;
    	respuestaGuardada = respuestaNumeroXML;
    }
    
    
    /**
     * Stops the timer, clears the gesture counters, resets the buttons and hides Siguiente before
     * the next question is loaded; usarTexto, reached through the same path, starts the new timer.
     */
    private void preguntar() {
        if (counter != null) counter.cancel();
        contadorGolpe = 0;
        fatality = 0;        
        reiniciarBotones();
        hacerVisible(false);
        conseguirPregunta();
        usarTexto();
    }
    
    private void reaccionV(){
    	// The shot sound plays only when sound is on and the ringer mode lets vibracion return
    	// true.
    	if ((bSonido)&&(vibracion())) { soundPool.play(sonDisparo, 0.1f, 0.1f, 1, 0, 1);
    	}
    	counter.cancel();
    	preguntasSeguidas++;
    	// actualiza la progresion de aciertos si es nuevo record
    	if (preguntasSeguidas > recordSeguidas) {
    		// Raises the record too, so a shorter streak later in the game doesn't overwrite it.
    		recordSeguidas = preguntasSeguidas;
    		// The streak is written to preferences at once with commit, so the record survives
    		// even if the game is never finished.
    		SharedPreferences.Editor editor = prefs.edit();
    		editor.putInt("preguntasSeguidas", preguntasSeguidas);
    		editor.commit();
    	}
    	acertado = false;
    	// Each correct answer adds 100 points; the gesture bonus in reaccionGolpe adds to the same
    	// total.
    	puntuacion += 100;
    	actualizarCabecera();    	
    	// Clearing the index blocks further taps and gestures until preguntar loads the next
    	// question.
    	respuestaNumeroXML = -1;
    	estadoBotones = TRIVIAL;
    	hacerVisible(true);
    	// 0 tells cambiarBotones to mark only the correct answer, in green.
    	cambiarBotones(0);
    }
    
    /**
     * Reached from a wrong tap and from MyCount.onFinish; it ends the streak, takes a life and
     * shows the answer.
     */
    private void reaccionF(){
    	if ((bSonido)&&(vibracion())) {soundPool.play(sonCasquillo, 0.1f, 0.1f, 1, 0, 1);} 
    	counter.cancel();
		preguntasSeguidas = 0;
		estadoBotones = TRIVIAL;
		vidas--;
		actualizarCabecera();
		respuestaNumeroXML = -1;
		// Once no lives are left the state becomes GAME_OVER, so hacerVisible labels Siguiente
		// with the game-over text and the next tap opens the end screen.
		if (vidas < 1) {
			estadoBotones = GAME_OVER;
			hacerVisible(true);
			cambiarBotones(1);
		} else{
			hacerVisible(true);
			cambiarBotones(1);
		}
    }

    /**
     * Finds which category file holds a pool-wide easy index. Each branch compares against the
     * cumulative totals in Niveles and subtracts the previous total from the static iPregunta (not
     * from the parameter). For example, if the first file held 40 questions, index 45 would open
     * the second file as local index 5. Indexes in the first file stay as they are. An index at or
     * past the language total, or an unhandled language, returns null.
     */
    private XmlPullParser sacarXML(int pregunta, int idioma){
		XmlResourceParser xmlResParser = null;
		Log.e("SACARXML", "parser2");
		switch (idioma) {
		case 0:
			// espanol
			if(pregunta < Niveles.ACUCOMICESP){
				xmlResParser = getResources().getXml(R.xml.pelisesp);
			}				
			else if(pregunta < Niveles.ACUROLESP){
				xmlResParser = getResources().getXml(R.xml.comicsesp);
				iPregunta = iPregunta - Niveles.ACUCOMICESP;
			}				
			else if(pregunta < Niveles.ACUJUEGOSESP){
				xmlResParser = getResources().getXml(R.xml.rolesp);
				iPregunta = iPregunta - Niveles.ACUROLESP;
			}				
			else if(pregunta < Niveles.ACUMUSICAESP){
				xmlResParser = getResources().getXml(R.xml.juegosesp);
				iPregunta = iPregunta - Niveles.ACUJUEGOSESP;
			}				
			else if(pregunta < Niveles.ACUDIBUJOSESP){
				xmlResParser = getResources().getXml(R.xml.musicaesp);
				iPregunta = iPregunta - Niveles.ACUMUSICAESP;
			}				
			else if(pregunta < Niveles.ACUSERIESESP){
				xmlResParser = getResources().getXml(R.xml.dibujosesp);
				iPregunta = iPregunta - Niveles.ACUDIBUJOSESP;
			}				
			else if(pregunta < Niveles.ACUMANGAESP){
				xmlResParser = getResources().getXml(R.xml.seriesesp);
				iPregunta = iPregunta - Niveles.ACUSERIESESP;
			}				
			else if(pregunta < Niveles.ACULIBROSESP){
				xmlResParser = getResources().getXml(R.xml.mangaesp);
				iPregunta = iPregunta - Niveles.ACUMANGAESP;
			}				
			else if(pregunta < Niveles.ACUINFORMATICAESP){
				xmlResParser = getResources().getXml(R.xml.librosesp);
				iPregunta = iPregunta - Niveles.ACULIBROSESP;
			}				
			else if(pregunta < Niveles.ACUVARIOSESP){
				xmlResParser = getResources().getXml(R.xml.informaticaesp);
				iPregunta = iPregunta - Niveles.ACUINFORMATICAESP;
			}				
			else if(pregunta < Niveles.TOTALESPANOL){
				xmlResParser = getResources().getXml(R.xml.variosesp);
				iPregunta = iPregunta - Niveles.ACUVARIOSESP;
			}																				
			break;
		case 1:
			// ingles					
			if(pregunta < Niveles.ACUCOMICING){
				xmlResParser = getResources().getXml(R.xml.pelising);
			}				
			else if(pregunta < Niveles.ACUROLING){
				xmlResParser = getResources().getXml(R.xml.comicsing);
				iPregunta = iPregunta - Niveles.ACUCOMICING;
			}				
			else if(pregunta < Niveles.ACUJUEGOSING){
				xmlResParser = getResources().getXml(R.xml.roling);
				iPregunta = iPregunta - Niveles.ACUROLING;
			}				
			else if(pregunta < Niveles.ACUMUSICAING){
				xmlResParser = getResources().getXml(R.xml.juegosing);
				iPregunta = iPregunta - Niveles.ACUJUEGOSING;
			}				
			else if(pregunta < Niveles.ACUDIBUJOSING){
				xmlResParser = getResources().getXml(R.xml.musicaing);
				iPregunta = iPregunta - Niveles.ACUMUSICAING;
			}				
			else if(pregunta < Niveles.ACUSERIESING){
				xmlResParser = getResources().getXml(R.xml.dibujosing);
				iPregunta = iPregunta - Niveles.ACUDIBUJOSING;
			}				
			else if(pregunta < Niveles.ACUMANGAING){
				xmlResParser = getResources().getXml(R.xml.seriesing);
				iPregunta = iPregunta - Niveles.ACUSERIESING;
			}				
			else if(pregunta < Niveles.ACULIBROSING){
				xmlResParser = getResources().getXml(R.xml.mangaing);
				iPregunta = iPregunta - Niveles.ACUMANGAING;
			}				
			else if(pregunta < Niveles.ACUINFORMATICAING){
				xmlResParser = getResources().getXml(R.xml.librosing);
				iPregunta = iPregunta - Niveles.ACULIBROSING;
			}				
			else if(pregunta < Niveles.ACUVARIOSING){
				xmlResParser = getResources().getXml(R.xml.informaticaing);
				iPregunta = iPregunta - Niveles.ACUINFORMATICAING;
			}				
			else if(pregunta < Niveles.TOTALINGLES){
				xmlResParser = getResources().getXml(R.xml.variosing);
				iPregunta = iPregunta - Niveles.ACUVARIOSING;
			}																					
			break;
	}
	// From here on iPregunta is the position of the question inside the returned file.
	Log.e("CONSEGUIRPREGUNTA ", "final metodo ipregunta modificada = " + iPregunta);
	return xmlResParser;
	}

    // elige al azar una pregunta facil o dificil que no se haya hecho aun
    public boolean facilDificil(){
    	// Draws a random pool with 0 to 10: 6 to 10 (5 of 11 values) picks easy, 0 to 5 picks
    	// hard. An easy index already asked just loops again. A hard draw ends the loop only when
    	// that index is unused. The chosen index is marked as asked and stays in iPregunta, and
    	// the result tells conseguirPregunta which pool to open. Draws go on until an unused
    	// question turns up; the limit in onClickSiguiente ends the game before every question has
    	// been asked.
    	int facil;
    	do {
    		if(random.nextInt(11) > 5) {
    			iPregunta = random.nextInt(numeroTotalPreguntas);
        		Log.e("pregunta numero = ", Integer.toString(iPregunta) + " " + (preguntadas[iPregunta]));
        		facil = 1;
    		}else {
    			iPregunta = random.nextInt(numeroTotalPreguntasD);
        		Log.e("pregunta numero = ", Integer.toString(iPregunta) + " " + (preguntadasD[iPregunta]));
    			facil = 0;
    		}
    		if((facil == 1)&&(preguntadas[iPregunta] == false)){
    			preguntadas[iPregunta] = true;
    			return true;
    		}
    	}while((facil == 1)||(preguntadasD[iPregunta] == true));
    	// Only reached with a hard index that was not asked yet, since the loop exits only on that
    	// case.
    	preguntadasD[iPregunta] = true;
    	return false;
    }
    
	/**
	 * Same mapping as sacarXML, for the hard pool and its own cumulative totals in Niveles.
	 */
	private XmlPullParser sacarXMLD(int pregunta, int idioma){
		
		XmlResourceParser xmlResParser = null;
		Log.e("SACARXMLD", "parser2");
		switch (idioma) {
		case 0:
			// espanol
			if(pregunta < Niveles.ACUCOMICESPD){
				xmlResParser = getResources().getXml(R.xml.pelisespd);
			}				
			else if(pregunta < Niveles.ACUROLESPD){
				xmlResParser = getResources().getXml(R.xml.comicsespd);
				iPregunta = iPregunta - Niveles.ACUCOMICESPD;
			}				
			else if(pregunta < Niveles.ACUJUEGOSESPD){
				xmlResParser = getResources().getXml(R.xml.rolespd);
				iPregunta = iPregunta - Niveles.ACUROLESPD;
			}				
			else if(pregunta < Niveles.ACUMUSICAESPD){
				xmlResParser = getResources().getXml(R.xml.juegosespd);
				iPregunta = iPregunta - Niveles.ACUJUEGOSESPD;
			}				
			else if(pregunta < Niveles.ACUDIBUJOSESPD){
				xmlResParser = getResources().getXml(R.xml.musicaespd);
				iPregunta = iPregunta - Niveles.ACUMUSICAESPD;
			}				
			else if(pregunta < Niveles.ACUSERIESESPD){
				xmlResParser = getResources().getXml(R.xml.dibujosespd);
				iPregunta = iPregunta - Niveles.ACUDIBUJOSESPD;
			}				
			else if(pregunta < Niveles.ACUMANGAESPD){
				xmlResParser = getResources().getXml(R.xml.seriesespd);
				iPregunta = iPregunta - Niveles.ACUSERIESESPD;
			}				
			else if(pregunta < Niveles.ACULIBROSESPD){
				xmlResParser = getResources().getXml(R.xml.mangaespd);
				iPregunta = iPregunta - Niveles.ACUMANGAESPD;
			}				
			else if(pregunta < Niveles.ACUINFORMATICAESPD){
				xmlResParser = getResources().getXml(R.xml.librosespd);
				iPregunta = iPregunta - Niveles.ACULIBROSESPD;
			}				
			else if(pregunta < Niveles.ACUVARIOSESPD){
				xmlResParser = getResources().getXml(R.xml.informaticaespd);
				iPregunta = iPregunta - Niveles.ACUINFORMATICAESPD;
			}				
			else if(pregunta < Niveles.TOTALESPANOLD){
				xmlResParser = getResources().getXml(R.xml.variosespd);
				iPregunta = iPregunta - Niveles.ACUVARIOSESPD;
			}																				
			break;
		case 1:
			// ingles					
			if(pregunta < Niveles.ACUCOMICINGD){
				xmlResParser = getResources().getXml(R.xml.pelisingd);
			}				
			else if(pregunta < Niveles.ACUROLINGD){
				xmlResParser = getResources().getXml(R.xml.comicsingd);
				iPregunta = iPregunta - Niveles.ACUCOMICINGD;
			}				
			else if(pregunta < Niveles.ACUJUEGOSINGD){
				xmlResParser = getResources().getXml(R.xml.rolingd);
				iPregunta = iPregunta - Niveles.ACUROLINGD;
			}				
			else if(pregunta < Niveles.ACUMUSICAINGD){
				xmlResParser = getResources().getXml(R.xml.juegosingd);
				iPregunta = iPregunta - Niveles.ACUJUEGOSINGD;
			}				
			else if(pregunta < Niveles.ACUDIBUJOSINGD){
				xmlResParser = getResources().getXml(R.xml.musicaingd);
				iPregunta = iPregunta - Niveles.ACUMUSICAINGD;
			}				
			else if(pregunta < Niveles.ACUSERIESINGD){
				xmlResParser = getResources().getXml(R.xml.dibujosingd);
				iPregunta = iPregunta - Niveles.ACUDIBUJOSINGD;
			}				
			else if(pregunta < Niveles.ACUMANGAINGD){
				xmlResParser = getResources().getXml(R.xml.seriesingd);
				iPregunta = iPregunta - Niveles.ACUSERIESINGD;
			}				
			else if(pregunta < Niveles.ACULIBROSINGD){
				xmlResParser = getResources().getXml(R.xml.mangaingd);
				iPregunta = iPregunta - Niveles.ACUMANGAINGD;
			}				
			else if(pregunta < Niveles.ACUINFORMATICAINGD){
				xmlResParser = getResources().getXml(R.xml.librosingd);
				iPregunta = iPregunta - Niveles.ACULIBROSINGD;
			}				
			else if(pregunta < Niveles.ACUVARIOSINGD){
				xmlResParser = getResources().getXml(R.xml.informaticaingd);
				iPregunta = iPregunta - Niveles.ACUINFORMATICAINGD;
			}				
			else if(pregunta < Niveles.TOTALINGLESD){
				xmlResParser = getResources().getXml(R.xml.variosingd);
				iPregunta = iPregunta - Niveles.ACUVARIOSINGD;
			}																					
			break;
	}
	Log.e("CONSEGUIRPREGUNTA ", "final metodo ipregunta modificada = " + iPregunta);
	return xmlResParser;
	}
    
    /**
     * Shows the question and the shuffled answers, refreshes the header and restarts the timer, so
     * every new question gets a full 15 seconds.
     */
    public void usarTexto () {
    	Log.e("USARTEXTO", "dentro metodo");
        tvPregunta.setText(preguntaXML);
        button1.setText(respuesta1XML);
        button2.setText(respuesta2XML);
        button3.setText(respuesta3XML);
        actualizarCabecera();
        resetCounter();
        
    }

    /**
     * Header with lives, score and question number in the current language.
     */
    private void actualizarCabecera () {
        tvVidas.setText(sVidas + " " + Integer.toString(vidas));
        tvPuntuacion.setText(sPuntuacion + " " + Integer.toString(puntuacion));
        tvPreguntaNumero.setText(sPreguntaNumero + " " + Integer.toString(preguntaNumero));
    }

    public void onClick1(View view) {
    	// The clicked button is recorded first so cambiarBotones can paint it red on a wrong
    	// answer; with -1 the tap does nothing.
    	botonRespuesta = 1;
    	// si es correcta reaccion positiva
    	if(respuestaNumeroXML == 1) reaccionV();
    	//  en caso contrario reaccion negativa
        else if(respuestaNumeroXML != -1) reaccionF();
    }

    public void onClick2(View view) {
    	botonRespuesta = 2;
        // Same check as onClick1, for the second answer button.
        if(respuestaNumeroXML == 2) reaccionV();
    	else if(respuestaNumeroXML != -1) reaccionF();
    }
    
    public void onClick3(View view) {
    	botonRespuesta = 3;
    	// Same check as onClick1, for the third answer button.
    	if(respuestaNumeroXML == 3) reaccionV();
    	else if(respuestaNumeroXML != -1) reaccionF();        
    }
    
    public void onClickSiguiente(View view) {
    	// The game ends 30 questions before the two pools together run out. If, say, there were
    	// 300 easy and 200 hard questions, the game would stop once preguntaNumero passed 470.
    	if(preguntaNumero > ((numeroTotalPreguntas + numeroTotalPreguntasD) - 30)){
    		Toast.makeText(this, sPregAgotadas, Toast.LENGTH_LONG).show();
    		estadoBotones = GAME_OVER;   		    		
    	}    	
    	// Static copy read by onResume. With GAME_OVER it restores the share and menu images
    	// that only the game-over layout holds.
    	estadoActual = estadoBotones;
    	switch (estadoBotones) {
        case TRIVIAL:             
            if((bSonido)&&(vibracion())) { soundPool.play(sonRecarga, 0.1f, 0.1f, 1, 0, 1);
            } 
            // The number goes up before preguntar, so the header and the every-tenth-question
            // check in onGesturePerformed see the new value.
            preguntaNumero++;
            preguntar();
            actualizarCabecera();
            break;
        case GAME_OVER:
            if((bSonido)&&(vibracion())) { soundPool.play(sonGameOver, .9f, .9f, 1, 0, 1); }            
            // The game-over sound plays louder (0.9) than the other effects (0.1) before the
            // layout changes.
            variarLayout(GAME_OVER);
            break;        
        }     
    }
   
    /**
     * Switches to the pressed image, plays the shot sound and opens the sWeb address in whatever
     * app handles a view intent.
     */
    public void onClickFB(View view) {
	    	cFacebook2();
	    	if ((bSonido)&&(vibracion())) {soundPool.play(sonDisparo, 0.1f, 0.1f, 1, 0, 1);} 
	    	 Intent intent = new Intent(android.content.Intent.ACTION_VIEW, Uri.parse(sWeb));
	     	 startActivity(intent);	    
    }   
    
    /**
     * Shares the score as plain text, but only with a network connection; otherwise a toast
     * explains why and the normal image comes back.
     */
    public void onClickTW(View view){		
		cTwitter2();
		if ((bSonido)&&(vibracion())) {soundPool.play(sonDisparo, 0.1f, 0.1f, 1, 0, 1);} 
		ConnectivityManager conMgr = (ConnectivityManager)getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo netInfo = conMgr.getActiveNetworkInfo();
		 if (netInfo != null && netInfo.isConnected()) {
		 

		        Intent share = new Intent(Intent.ACTION_SEND);
		        share.setType("text/plain");

		        String s = "";
		        // On the game-over screen the hashtag with the address is sent; at other times
		        // only the hashtag goes after sFinal.
		        if(estadoBotones == GAME_OVER) s = sBlogCompleto;
		        else s = sBlog;
		        share.putExtra(Intent.EXTRA_TEXT, sFinal + " " + s);	 

		        int flag = 0;

		     // se busca la actividad de publicacion de twitter
		     PackageManager pm = view.getContext().getPackageManager();
		     // Lists every activity that accepts the text share and starts the one whose class
		     // name matches directly, as a new task.
		     List<ResolveInfo> activityList = pm.queryIntentActivities(share, 0);
		     for(ResolveInfo app: activityList){
		         if("com.twitter.android.PostActivity".equals(app.activityInfo.name)){
		             ActivityInfo activity= app.activityInfo;
	                 ComponentName component = new ComponentName(activity.applicationInfo.packageName, activity.name);
	                 share.addCategory(Intent.CATEGORY_LAUNCHER);
	                 share.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
	                 share.setComponent(component);
	                 view.getContext().startActivity(share);    
		             flag = 1; // twitter present.
		             break;
		         }
		     }
		     // When no matching activity is found, a toast says so and the button gets its normal
		     // image back.
		     if(flag == 0) {
		    	 Toast.makeText(this, sTWno, Toast.LENGTH_LONG).show();
		    	 cTwitter1();
		     }
		     } else {
		    	 Toast.makeText(this, sConexion, Toast.LENGTH_LONG).show();
		    	 cTwitter1();
		     }	
		}
    
    /**
     * Saves the score only when it beats the best read on the first pass of inicializar.
     */
    public void guardarPuntuacion() {
    	Log.e("GUARDARPUNTUACION", Integer.toString(puntuacion));
    	if(puntuacion > puntuacionNormal){
    		SharedPreferences.Editor editor = prefs.edit();
            editor.putInt("puntuacionNormal", puntuacion);
            editor.commit();
    	}         	
    }
    
    
    private void tocarSonido() {
    	if (bSonido) {
			// Picks one of the loaded guitar hits at random; guarded by bSonido because the array
			// only exists when sound is on.
			int rand = random.nextInt((sonidos.length));
			soundPool.play(sonidos[rand], .9f, .9f, 1, 0, 1);
		}
    }

    
    /**
     * Question timer: ticks redraw the seconds and make them blink, and running out counts as a
     * wrong answer.
     */
    public class MyCount extends CountDownTimer {

        public MyCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
        	// Writes 0 with the two-space padding used below ten seconds.
        	tvTiempo.setTextColor(getResources().getColor(R.color.mono));
            tvTiempo.setText(sTiempo + "  " + Integer.toString(0));
            // Must be set before reaccionF, because cambiarBotones reads it to paint the correct
            // answer blue and leave the tapped button alone.
            finalTiempo = true;
            reaccionF();
            
        }

        @Override
        public void onTick(long millisUntilFinished) {
        	 // Whole seconds and quarter-seconds left. The text changes only when the second
        	 // changes, and one-digit seconds get an extra space to keep the width. In the last
        	 // five seconds the text goes black on even quarters: 4500 ms gives quarter 18 and
        	 // black, 4750 ms gives quarter 19 and the normal colour, so it flashes every 250 ms.
        	 long Seconds = millisUntilFinished / 1000;
             long Quartes = millisUntilFinished / 250;
             if(oldTime != Seconds){
	            if(Seconds < 10) tvTiempo.setText(sTiempo + "  " + Long.toString(Seconds));
	             else tvTiempo.setText(sTiempo + " " + Long.toString(Seconds));
	            oldTime = Seconds;
             }
             // parpadeo en los ultimos segundos
             if( (Quartes%2 == 0) && oldTime <= 5 && oldTime != 0) tvTiempo.setTextColor(Color.BLACK);
             else tvTiempo.setTextColor(getResources().getColor(R.color.mono));	    	
        }
    }
    
    /**
     * Turns the sound volume on when the user unlocks the device and off when the screen goes off;
     * any other action only sets bSonidoLock.
     */
    public class LockScreenReceiver extends BroadcastReceiver {
    	  @Override
    	  public void onReceive(Context context, Intent intent) {

    	    if (intent.getAction() == Intent.ACTION_USER_PRESENT ) {
    	    	Log.e("", "LockScreenReceiver present");
    	    	soundPool.potencia = 1.0f;
    	    	bSonidoLock = true;
    	    }else if (intent.getAction() == Intent.ACTION_SCREEN_OFF ) {
    	    	Log.e("", "LockScreenReceiver screen off");
    	    	soundPool.potencia = 0.0f;
    	    	bSonidoLock = false;
    	    }else{
    	    	bSonidoLock = true;
    	    }
    	  }
    	}
    

    /**
     * Checks gestures drawn over the question. Nothing happens once the question is answered or
     * timed out (index -1). Otherwise the best prediction must score above 1.0 and be named
     * "hadouken", the question number must be a multiple of 10, and the bonus must be unlocked in
     * preferences.
     */
    @Override
    public void onGesturePerformed(GestureOverlayView overlay, Gesture gesture) {    	
		// si el tiempo ha terminado no tiene efecto alguno
		if(respuestaNumeroXML == -1){
			Log.e("onGesturePerformed", "fuera tiempo");
			return;
		}
    	Log.e("GESTO REALIZADO", "onGesturePerformed");
		ArrayList<Prediction> predictions = gLib.recognize(gesture);   			
		if (predictions.size() > 0) {			
			if (predictions.get(0).score > 1.0) {
				String action = predictions.get(0).name;
				// As this path never clears respuestaNumeroXML, the gesture can be repeated on the
				// same question, and each repeat is worth more.
				if (("hadouken".equals(action)) && (preguntaNumero%10 == 0) && bGolpe1){
					reaccionGolpe(Niveles.HADOUKEN);
					Log.e("GESTO CONSEGUIDO", action);										
				} else {
					Log.e("GESTO NO CONSEGUIDO", action);
				}		
			}
		}
    }
    
    /**
     * Plays a random guitar hit, then for the hadouken adds 5 times the number of hits made on
     * this question: the first gives 5, the second 10, the third 15, so three hits give 30 in all.
     */
    private void reaccionGolpe (int golpe) {
    	// se produce un sonido
    	tocarSonido();
    	Log.e("reaccionGolpe", "reaccionGolpe num = " + golpe);    
    	
    	if(golpe == Niveles.HADOUKEN){
    		contadorGolpe++;
    		puntuacion = puntuacion + (contadorGolpe*5);
    		launchToast(getTextoGolpe(golpe) + "\n  " +  "+" + Integer.toString(contadorGolpe*5) + " " + textoPuntos);    		
    	}
    	actualizarCabecera();
    }
    
    /**
     * Text for a bonus gesture; any value without a case gives an empty string.
     */
    public String getTextoGolpe(int golpe){
  	String frase = "";
  	switch(golpe){
  	case Niveles.HADOUKEN:
  		frase = getString(R.string.hadouken);	
  		break;
  	}
  	return frase;
    }
    
    
    
    /**
     * Must run after setContentView of the game-over layout, since every view it looks up lives
     * there. It builds the share text from the score, shows the final points in the current
     * language and saves the best score.
     */
    private void inicializarGameOver(){		
		sFinal = sTwitter + " " +  puntuacion + " " + sTwitterDos;
		Log.e("INICIALIZARGAMEOVER", "dentro metodo");
		
		String textoNivel = "";
		
		TextView tvGameOver = (TextView) findViewById(R.id.tvGameOver);
		tvGameOver.setTypeface(fontTitulo, Typeface.BOLD); 
		tvGameOver.setText(getString(R.string.game_over));
		
		TextView tvNivelGameOver = (TextView) findViewById(R.id.tvNivelGameOver);
		tvNivelGameOver.setTypeface(fontTitulo, Typeface.BOLD);
		cTwitter1();
		cFacebook1();
		cVolverMenu1();
			
		if(idioma == 0){
			Log.e("INICIALIZARGAMEOVER", "antes establecer imagen esp");
			textoNivel = Integer.toString(puntuacion) + " " + getString(R.string.texto_puntos_esp);
			tvNivelGameOver.setText(textoNivel);

		}else if(idioma == 1){			
			Log.e("INICIALIZARGAMEOVER", "antes establecer imagen ing");
			textoNivel = Integer.toString(puntuacion) + " " + getString(R.string.texto_puntos_ing);
			tvNivelGameOver.setText(textoNivel);	
		}
		Log.e("INICIALIZARGAMEOVER", "antes guardar puntuacion textoNivel = " + textoNivel);
		// The best score is stored once, at the end screen.
		guardarPuntuacion();
		
	}
	
	
	public void onClickVolverMenu(View view) {		
		// Errors while swapping the menu image are ignored so that the way back to the menu always
		// goes ahead.
		try{		
			cVolverMenu2();		
		}catch(Exception e) {
			
		}
		if ((bSonido)&&(vibracion())) {soundPool.play(sonDisparo, 0.1f, 0.1f, 1, 0, 1);}
	 	Log.e("ONCLICKMENU", "click ");
	    // Opens the main menu and closes this game, so the back stack does not return to it.
	    Intent intent = new Intent(this, ClassMenuInicial.class);
	    startActivity(intent);
	    finish();
	}
        
    /**
     * TRIVIAL sets the trivia layout again and re-runs inicializar, whose first-pass block is
     * skipped so lives and score carry on, then moves to the next question. GAME_OVER shows the
     * end screen.
     */
    public void variarLayout(int layout) {
    	switch (layout) {
        case TRIVIAL: 
        	setContentView(R.layout.friki_trivial);
        	inicializar();
        	preguntaNumero++;
        	preguntar();           
            break;
        case GAME_OVER: 
        	Log.e("INICIALIZARGAMEOVER", "antes setContentview");
        	setContentView(R.layout.normal_trivial_game_over);
        	Log.e("INICIALIZARGAMEOVER", "despues setContentview");
        	inicializarGameOver();
            break;}
    }
    
    private void hacerVisible(boolean quedarse) {   	
    	// Shows Siguiente with the label for the current state; otherwise hides it while a
    	// question is open.
    	if (quedarse) {
    		bSiguiente.setVisibility(View.VISIBLE);
    		switch (estadoBotones) {
            case TRIVIAL: 
            	bSiguiente.setText(sSiguiente);
            	bSiguiente.setTextColor(getResources().getColor(R.color.mono));
                break;
            case GAME_OVER: 
            	bSiguiente.setText(sGameOver);
            	bSiguiente.setTextColor(getResources().getColor(R.color.mono));
                break;
            } 
		} else {
			bSiguiente.setVisibility(View.INVISIBLE);
		}
    }
    
    private void cambiarBotones ( int estado) {
    	renovarMedidas();
    	
    	
    	if(estado == 0){
    		// cambiamos color a correcta
    		switch (respuestaGuardada) {	    		
		        // The correct answer turns green after a right tap.
		        case 1: button1.setBackgroundDrawable(getResources().getDrawable(R.drawable.bala_verde)); break;		            
		        case 2: button2.setBackgroundDrawable(getResources().getDrawable(R.drawable.bala_verde)); break;
		        case 3: button3.setBackgroundDrawable(getResources().getDrawable(R.drawable.bala_verde)); break;	
		    }
    	}else{
    		// cambiamos respuesta correcta y seleccionada de color si es necesario
        	switch (respuestaGuardada) {	    		
		        // After a wrong tap or a timeout the correct answer is always marked: blue if time
		        // ran out, green if the player chose wrongly.
		        case 1: 
		        	if(finalTiempo == true) button1.setBackgroundDrawable(getResources().getDrawable(R.drawable.bala_azul));
		        	else button1.setBackgroundDrawable(getResources().getDrawable(R.drawable.bala_verde));
		        	break;		            
		        case 2: 
		        	if(finalTiempo == true) button2.setBackgroundDrawable(getResources().getDrawable(R.drawable.bala_azul));
		        	else button2.setBackgroundDrawable(getResources().getDrawable(R.drawable.bala_verde));
		        	break;
		        case 3: 
		        	if(finalTiempo == true) button3.setBackgroundDrawable(getResources().getDrawable(R.drawable.bala_azul));
		        	else button3.setBackgroundDrawable(getResources().getDrawable(R.drawable.bala_verde));
		        	break;	
		    } 
        	if(finalTiempo == false){
	        	// Only a tapped button is painted red; a timeout leaves no tapped button for this
	        	// question.
	        	switch (botonRespuesta) {	    		
			        case 1: button1.setBackgroundDrawable(getResources().getDrawable(R.drawable.bala_roja)); break;		            
			        case 2: button2.setBackgroundDrawable(getResources().getDrawable(R.drawable.bala_roja)); break;
			        case 3: button3.setBackgroundDrawable(getResources().getDrawable(R.drawable.bala_roja)); break;		            		           
		       	} 
        	}
    	}    	    	    	
    }
    
    
    
    private void renovarMedidas(){
    	// Buttons are 90% of the screen width and 13% of that tall; a width of 720 gives 648 by
    	// 84.
    	int anchoBoton = (int) (ancho * 0.9);
    	int altoBoton = (int) (anchoBoton * 0.13);

        button1.getLayoutParams().width = anchoBoton;
        button1.getLayoutParams().height = altoBoton;
        button2.getLayoutParams().width = anchoBoton;
        button2.getLayoutParams().height = altoBoton;
        button3.getLayoutParams().width = anchoBoton;
        button3.getLayoutParams().height = altoBoton;
        bSiguiente.getLayoutParams().width = anchoBoton;
        bSiguiente.getLayoutParams().height = altoBoton;

    }
    
    private void cVolverMenu1(){
    	bVolverMenu = (ImageButton) findViewById(R.id.bVolverMenu); 
		bVolverMenu.setBackgroundColor(Color.TRANSPARENT);
		
		// Square image button 22% of the screen width on each side; 720 gives 158. The twitter and
		// facebook buttons below are sized the same way.
		bVolverMenu.getLayoutParams().width = (int) (ancho * 0.22);
		bVolverMenu.getLayoutParams().height = (int) (ancho * 0.22);
		
		bVolverMenu.setImageResource(R.drawable.cuernos);
    }
    
    private void cVolverMenu2(){
    	// Same as cVolverMenu1 but with the pressed image, shown while the menu is opening.
    	bVolverMenu = (ImageButton) findViewById(R.id.bVolverMenu); 
		bVolverMenu.setBackgroundColor(Color.TRANSPARENT);
		
		bVolverMenu.getLayoutParams().width = (int) (ancho * 0.22);
		bVolverMenu.getLayoutParams().height = (int) (ancho * 0.22);
		
		bVolverMenu.setImageResource(R.drawable.cuernos2);
    }
    
    // redimensionamos las imagenes segun el ancho de pantalla
    private void cTwitter1(){
    	bCompTW = (ImageButton) findViewById(R.id.bCompTW); 
 		bCompTW.setBackgroundColor(Color.TRANSPARENT);
 		bCompTW.getLayoutParams().width = (int) (ancho * 0.22);
 		bCompTW.getLayoutParams().height = (int) (ancho * 0.22);
 		bCompTW.setImageResource(R.drawable.twitter);
    }
    
    private void cTwitter2(){
    	// Pressed image, shown while the text is being shared; cTwitter1 puts back the normal one.
    	bCompTW = (ImageButton) findViewById(R.id.bCompTW); 
 		bCompTW.setBackgroundColor(Color.TRANSPARENT);
 		bCompTW.getLayoutParams().width = (int) (ancho * 0.22);
 		bCompTW.getLayoutParams().height = (int) (ancho * 0.22);
 		bCompTW.setImageResource(R.drawable.twitter2);
    }
    
    private void cFacebook1(){    	
    	bCompFB = (ImageButton) findViewById(R.id.bCompFB); 
 		bCompFB.setBackgroundColor(Color.TRANSPARENT);
 		bCompFB.getLayoutParams().width = (int) (ancho * 0.22);
 		bCompFB.getLayoutParams().height = (int) (ancho * 0.22);
 		bCompFB.setImageResource(R.drawable.facebook);
    }
    
    private void cFacebook2(){    	
    	// Pressed image, shown while the web page opens.
    	bCompFB = (ImageButton) findViewById(R.id.bCompFB); 
 		bCompFB.setBackgroundColor(Color.TRANSPARENT);
 		bCompFB.getLayoutParams().width = (int) (ancho * 0.22);
 		bCompFB.getLayoutParams().height = (int) (ancho * 0.22);
 		bCompFB.setImageResource(R.drawable.facebook2);
    }
   
    
    @Override
    public void onBackPressed() {    	
		// Frees the loaded sounds before going back to the main menu and closing this game.
		soundPool.unloadAll();
		Intent i = new Intent(this, ClassMenuInicial.class);
		startActivity(i);
		finish();
	 }
    
    
    private void launchToast(String text) {
        // One of seven text colours, chosen at random for each toast.
        int rand = random.nextInt(7);        
        toast3 = new Toast(getApplicationContext());	
        LayoutInflater inflater = getLayoutInflater();
     	// The custom toast view is inflated from its own layout and shown centred for the short
     	// duration.
     	View layout = inflater.inflate(R.layout.toast_layout, 
     	                               (ViewGroup) findViewById(R.id.lytLayout));
     	TextView txtMensaje = (TextView) layout.findViewById(R.id.txtMensaje);
     	txtMensaje.setTypeface(fontToast);
     	switch(rand){
     	case 0:	txtMensaje.setTextColor(Color.BLUE); break;
     	case 1:	txtMensaje.setTextColor(Color.GRAY); break;
     	case 2:	txtMensaje.setTextColor(Color.MAGENTA); break;
     	case 3:	txtMensaje.setTextColor(Color.YELLOW); break;
     	case 4:	txtMensaje.setTextColor(getResources().getColor(R.color.morado)); break;
     	case 5:	txtMensaje.setTextColor(getResources().getColor(R.color.naranja)); break;
     	case 6:	txtMensaje.setTextColor(getResources().getColor(R.color.rosa)); break;
     	}
        txtMensaje.setText(text);        
        toast3.setDuration(Toast.LENGTH_SHORT);
        toast3.setGravity(Gravity.CENTER, 0, 0);
        toast3.setView(layout);
        toast3.show();                
     }
    
    @Override
	protected void onDestroy(){
		super.onDestroy();	
		// Matches the registerReceiver call in onCreate.
		unregisterReceiver(mReceiver);		
	}

}
