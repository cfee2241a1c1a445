/*
 * Splash screen that prepares shared data while it shows the titles and logo. onCreate stores the
 * shorter screen side in Metaltriviallite.ANCHO, fills the titles for the saved language and sizes
 * the logo. Then sacarXML uses cp to count the questions in each question XML resource and writes
 * every count to a static field of Metaltriviallite. Only after that does a background thread wait
 * 3.5 seconds and open the menu through an implicit action intent, so later screens can rely on
 * the width and counts being set.
 */
package com.david.metaltriviallite;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.content.res.XmlResourceParser;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.view.Display;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.xmlpull.v1.XmlPullParser;

public class ClassLogo extends Activity {

	public Display display;
	/**
	 * Static, so the value is shared by every instance of this activity and kept across
	 * recreations in the same process.
	 */
	private static int ancho;
	private static int alto;
	private TextView tvTitulo;
	private TextView tvTituloDos;
	private TextView tvNombre;
	private SharedPreferences prefs;
	private ImageView ivLogo;
	
	public void onConfigurationChanged(Configuration newConfig) {
	    super.onConfigurationChanged(newConfig);
	}

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    	this.requestWindowFeature(Window.FEATURE_NO_TITLE);
    	getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.logo);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT); 
        
        // coger los playerprefs guardados.
		prefs = getSharedPreferences("metalPreferencias", MODE_PRIVATE);
        
        display = ((WindowManager) getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        ancho = display.getWidth();
        alto = display.getHeight();
        // Si la pantalla está girada el ancho será el mismo que el alto.
        ancho = (ancho>alto)?alto:ancho; 
        // Published for other screens, such as ClassEnviarPregunta, which sizes its send button
        // from it.
        Metaltriviallite.ANCHO = ancho;
    	
        tvTitulo = (TextView) findViewById (R.id.tvTitulo);
        tvTituloDos = (TextView) findViewById (R.id.tvTituloDos);
        tvNombre = (TextView) findViewById (R.id.tvNombre);
        
        // Coger la fuente de los confs.
        Typeface fontTitulo = Typeface.createFromAsset(getAssets(),"retro.ttf"); 
        // Setear la fuente y otras cositas.
        tvTitulo.setTypeface(fontTitulo,Typeface.BOLD);
		tvTituloDos.setTypeface(fontTitulo,Typeface.BOLD);
		tvNombre.setTypeface(fontTitulo,Typeface.BOLD);
        
        // ----------------------------------- ICONO ------------------------------------------------
        ivLogo = (ImageView) findViewById (R.id.ivLogo);
        
    	// Only narrower screens get a fixed logo size of 80% by 59% of ancho, for example 576 by
    	// 424 pixels when ancho is 720; wider screens keep the size from the layout.
    	if (ancho <= 830)
    	{
    		// image size
    		LinearLayout.LayoutParams param = new LinearLayout.LayoutParams((int) (ancho*.8), (int)(ancho*.59));
    		ivLogo.setLayoutParams(param);
    	}
    	
    	ivLogo.setImageResource(R.drawable.friki_icon);
        
       	// sacar los textos.
		String idioma = prefs.getString("lenguaje", "nulo");
		
		if (idioma.equals("espanol"))
		{
			tvTitulo.setText(getString(R.string.appEspanol));
    		tvTituloDos.setText(getString(R.string.appEspanolDos));
		}
		else if (idioma.equals("ingles"))
		{
			tvTitulo.setText(getString(R.string.appIngles));
    		tvTituloDos.setText(getString(R.string.appInglesDos));
		}
		
		tvNombre.setText(getString(R.string.nombre));
		
		// rutina para sacar el número de preguntas de los XML.
		 sacarXML();
		 
		// Temporizador
        Thread timer = new Thread() {
            public void run() {
                try {
                    sleep(3500);
                } catch (InterruptedException e) {
                    Log.e("Start on create","error ");
                } finally {
                	// Because this is in finally, the menu still starts if the sleep is
                	// interrupted, unless Back has closed the logo. The action string must match
                	// an intent filter for the menu activity.
                	final Intent intento = new Intent ( "android.intent.action.CLASSMENUINICIALMETALLITE");
                    if (!isFinishing()) startActivity(intento);    
                    finish();
                }
            }
        };
        timer.start();
    }
    
    /* Propósito: Contar la cantidad de preguntas */
    public int cp(XmlResourceParser myxml) {
        // Cantidad de Preguntas en el XML
        int cp = 0;
        // Walks the parser event by event until END_DOCUMENT and counts each pregunta element that
        // carries an encabezado attribute. A pregunta without encabezado is not counted, so three
        // headed elements and one bare one give 3. If parsing throws, the error is logged and the
        // count reached so far is returned.
        try {
            int event;
            String name;
            event = myxml.next();
            while (event != XmlPullParser.END_DOCUMENT) {
                name = myxml.getName();
                if (name != null) {
                	// Start and end tags both report this name, but on an end tag
                	// getAttributeCount returns -1, so the loop below does nothing and each
                	// element is counted once.
                	if (name.equals("pregunta")) {
						int k = myxml.getAttributeCount();
						for (int j = 0; j < k; j++) {
							String attrName = myxml.getAttributeName(j);
							// buscamos los encabezados para contar las preguntas
							if (attrName != null) {
								// Attribute names are unique within one element, so a heading adds
								// at most one to the count.
								if (attrName.equals("encabezado")) {
									//Contamos el numero de preguntas.
									cp++;
								} // fin if
							}// fin if
						}// fin for
                    }// fin if
                }// fin if
                event = myxml.next();
            }// fin while
        } catch (Exception e) {
            Log.e("Excepcion XML", e.getMessage());
        }
        // This comes after the catch, so the parser is closed whether parsing ends normally or
        // fails.
        myxml.close();
        return cp;
    }// fin cp(XmlResourceParser myxml)
    
    /*
     * Hay que sacar las preguntas de los XML para saber cuantas preguntas tenemos.
* 		R.xml.pelisesp R.xml.comicsesp R.xml.rolesp R.xml.juegosesp R.xml.musicaesp R.xml.dibujosesp R.xml.seriesesp R.xml.mangaesp R.xml.librosesp
	R.xml.informaticaesp R.xml.variosesp, etc.
     */
    private void sacarXML()
    {
    	// preguntas españolas
    	// normal
    	Metaltriviallite.PELISESP = cp(getResources().getXml(R.xml.pelisesp));
    	// Each call opens a new parser with getXml and cp closes it, so each of the 46 resources
    	// is counted with its own parser in turn.
    	Metaltriviallite.COMICESP = cp(getResources().getXml(R.xml.comicsesp));
    	Metaltriviallite.ROLESP = cp(getResources().getXml(R.xml.rolesp));
    	Metaltriviallite.JUEGOSESP = cp(getResources().getXml(R.xml.juegosesp));
    	Metaltriviallite.MUSICAESP = cp(getResources().getXml(R.xml.musicaesp));
    	Metaltriviallite.DIBUJOSESP = cp(getResources().getXml(R.xml.dibujosesp));
    	Metaltriviallite.SERIESESP = cp(getResources().getXml(R.xml.seriesesp));
    	Metaltriviallite.MANGAESP = cp(getResources().getXml(R.xml.mangaesp));
    	Metaltriviallite.LIBROSESP = cp(getResources().getXml(R.xml.librosesp));
    	Metaltriviallite.INFORMATICAESP = cp(getResources().getXml(R.xml.informaticaesp));
    	Metaltriviallite.VARIOSESP = cp(getResources().getXml(R.xml.variosesp));
    	// inglesas
    	Metaltriviallite.PELISING = cp(getResources().getXml(R.xml.pelising));
    	Metaltriviallite.COMICING = cp(getResources().getXml(R.xml.comicsing));
    	Metaltriviallite.ROLING = cp(getResources().getXml(R.xml.roling));
    	Metaltriviallite.JUEGOSING = cp(getResources().getXml(R.xml.juegosing));
    	Metaltriviallite.MUSICAING = cp(getResources().getXml(R.xml.musicaing));
    	Metaltriviallite.DIBUJOSING = cp(getResources().getXml(R.xml.dibujosing));
    	Metaltriviallite.SERIESING = cp(getResources().getXml(R.xml.seriesing));
    	Metaltriviallite.MANGAING = cp(getResources().getXml(R.xml.mangaing));
    	Metaltriviallite.LIBROSING = cp(getResources().getXml(R.xml.librosing));
    	Metaltriviallite.INFORMATICAING = cp(getResources().getXml(R.xml.informaticaing));
    	Metaltriviallite.VARIOSING = cp(getResources().getXml(R.xml.variosing));
    	// españolas (D)
    	Metaltriviallite.PELISESPD = cp(getResources().getXml(R.xml.pelisespd));
    	Metaltriviallite.COMICESPD = cp(getResources().getXml(R.xml.comicsespd));
    	Metaltriviallite.ROLESPD = cp(getResources().getXml(R.xml.rolespd));
    	Metaltriviallite.JUEGOSESPD = cp(getResources().getXml(R.xml.juegosespd));
    	Metaltriviallite.MUSICAESPD = cp(getResources().getXml(R.xml.musicaespd));
    	Metaltriviallite.DIBUJOSESPD = cp(getResources().getXml(R.xml.dibujosespd));
    	Metaltriviallite.SERIESESPD = cp(getResources().getXml(R.xml.seriesespd));
    	Metaltriviallite.MANGAESPD = cp(getResources().getXml(R.xml.mangaespd));
    	Metaltriviallite.LIBROSESPD = cp(getResources().getXml(R.xml.librosespd));
    	Metaltriviallite.INFORMATICAESPD = cp(getResources().getXml(R.xml.informaticaespd));
    	Metaltriviallite.VARIOSESPD = cp(getResources().getXml(R.xml.variosespd));
    	// inglesas
    	Metaltriviallite.PELISINGD = cp(getResources().getXml(R.xml.pelisingd));
    	Metaltriviallite.COMICINGD = cp(getResources().getXml(R.xml.comicsingd));
    	Metaltriviallite.ROLINGD = cp(getResources().getXml(R.xml.rolingd));
    	Metaltriviallite.JUEGOSINGD = cp(getResources().getXml(R.xml.juegosingd));
    	Metaltriviallite.MUSICAINGD = cp(getResources().getXml(R.xml.musicaingd));
    	Metaltriviallite.DIBUJOSINGD = cp(getResources().getXml(R.xml.dibujosingd));
    	Metaltriviallite.SERIESINGD = cp(getResources().getXml(R.xml.seriesingd));
    	Metaltriviallite.MANGAINGD = cp(getResources().getXml(R.xml.mangaingd));
    	Metaltriviallite.LIBROSINGD = cp(getResources().getXml(R.xml.librosingd));
    	Metaltriviallite.INFORMATICAINGD = cp(getResources().getXml(R.xml.informaticaingd));
    	Metaltriviallite.VARIOSINGD = cp(getResources().getXml(R.xml.variosingd));
    	
    	// These two resources are counted on their own, outside the four groups of eleven
    	// categories above.
    	Metaltriviallite.XXXESP = cp(getResources().getXml(R.xml.xxxesp));
    	Metaltriviallite.XXXING = cp(getResources().getXml(R.xml.xxxing));
    }
}
