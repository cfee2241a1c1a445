package com.david.metaltriviallite.record;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.TextView;

import com.david.metaltriviallite.ClassMenuInicial;
import com.david.metaltriviallite.Metaltriviallite;
import com.david.metaltriviallite.R;
import com.david.metaltriviallite.auxiliares.Niveles;

/**
 * Gallery of the level characters reached so far plus any unlocked secret levels, with the
 * selected one's name and text shown in the two TextViews.
 */
public class ClassRecord1 extends Activity {

	private TextView tvRecordFrikiNivel;
	private TextView tvRecordFrikiNivelN;
	Integer[] graficos;
	private int puntuacionGuardada;
    private int nivel;
    private int cont;
    private int idioma = 0;
    private int ancho;
    private SharedPreferences prefs;
    private Typeface fontTitulo; 
    boolean nivelSecreto1 = false;
    boolean nivelSecreto2 = false;
    boolean nivelSecreto3 = false;
    String[] texto;
    String[] textoNivel;
    String textoArriba;
	String textoAbajo;
	String sNivel;
	String sNivelSecreto;
	private String sLenguaje;

	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.record1);		
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		//cogemos la fuente para los textos del nivel
		fontTitulo = Typeface.createFromAsset(getAssets(),"retro.ttf");
		prefs = getSharedPreferences("metalPreferencias", MODE_PRIVATE);
		//recuperar el ancho de la pantalla
		ancho = Metaltriviallite.ANCHO; 
		
		sLenguaje = prefs.getString("lenguaje", "nulo");
		
		if(sLenguaje.equals("espanol"))
			idioma = 0;
		else if (sLenguaje.equals("ingles"))
			idioma = 1;
		
		if(idioma == 0){
			sNivel = getString(R.string.nivel_esp) + " ";
			sNivelSecreto = getString(R.string.nivel_secreto_esp) + " ";
		} else {
			sNivel = getString(R.string.nivel_ing) + " ";
			sNivelSecreto = getString(R.string.nivel_secreto_ing) + " ";
		}
			
		tvRecordFrikiNivelN = (TextView) findViewById(R.id.tvRecordFrikiNivelN);
		tvRecordFrikiNivelN.setTypeface(fontTitulo, Typeface.BOLD);
		
		tvRecordFrikiNivel = (TextView) findViewById(R.id.tvRecordFrikiNivel);
		tvRecordFrikiNivel.setTypeface(fontTitulo, Typeface.BOLD);
		
		// Order matters: getContador needs nivel and the secret flags, and sacarGraficos sizes its
		// arrays from cont, so all must run before establecerGaleria builds the adapter.
		getNivel();
		getNivelesSecretos();
		getContador();
		sacarGraficos();
		establecerGaleria();
	}
	
	/**
	 * Level 25 is shown in slot 11 so the arrays stay dense. A score giving level 25 becomes nivel
	 * 11, which fills slots 0 to 11.
	 */
	public void getNivel(){
		
		puntuacionGuardada = prefs.getInt("puntuacion", 0);  
		nivel = Niveles.devolverNivel(puntuacionGuardada);
		
		//controlar el nivel
		if(nivel == 25)
			nivel = 11;
	}
	
	public void getNivelesSecretos(){
		
		nivelSecreto1 = prefs.getBoolean("nivelSecreto1", false); 
		Log.e("189 nivelSecreto1 =  ", Boolean.toString(nivelSecreto1));
		nivelSecreto2 = prefs.getBoolean("nivelSecreto2", false); 
		Log.e("189 nivelSecreto2 =  ", Boolean.toString(nivelSecreto2));
		nivelSecreto3 = prefs.getBoolean("nivelSecreto3", false); 
		Log.e("189 nivelSecreto3 =  ", Boolean.toString(nivelSecreto3));
	}
	
	/**
	 * cont is the index of the last slot, not a count. For example, nivel 11 with all three
	 * secrets gives cont 14, which means 15 slots.
	 */
	public void getContador(){
		//tiene un cont para saber el número de niveles a mostrar
		cont = nivel;
		if(nivelSecreto1)
			cont+=1;
		if(nivelSecreto2)
			cont+=1;
		if(nivelSecreto3)
			cont+=1;	
	}
	
	/**
	 * Slots 0 to nivel hold normal levels in order. Later slots hold the unlocked secret levels in
	 * the order 1, 2, 3, skipping locked ones. For example, nivel 4 with secrets 1 and 3 gives
	 * slot 5 conan and slot 6 cthulhu.
	 */
	public void sacarGraficos(){
		//declaración y creación del array de imagenes en función del nivel
		//si tiene todos los nivelesSecretos el máximo será 14
		graficos = new Integer[cont+1];  
		//declaración y creación del array de textos en función del nivel
		textoNivel = new String[cont+1];
		texto = new String[cont+1];

		for(int i=0; i<=cont; i++){
			if(i<=nivel){
				
				// Slot 11 carries the label and text of level 25.
				if(i!=11){
					textoNivel[i] = sNivel + Integer.toString(i);
					texto[i] = Niveles.getTextoOverNivel(i);
				} else {
					textoNivel[i] = sNivel + Integer.toString(25);
					texto[i] = Niveles.getTextoOverNivel(25);
				}

				//switch con todos los casos
				switch (i) {
		        case 0:
		        	graficos[0]= R.drawable.pijo;
		        	break;
		        case 1:
		        	graficos[1] = R.drawable.zombie;
		            break;    
		        case 2:
		        	graficos[2] = R.drawable.orco;
		            break;
		        case 3:
		        	graficos[3] = R.drawable.padawan;
		            break;
		        case 4:
		        	graficos[4] = R.drawable.friki;
		            break;
		        case 5:
		        	graficos[5] = R.drawable.frikazo;
		            break;
		        case 6:
		        	graficos[6] = R.drawable.batman;
		            break;
		        case 7:
		        	graficos[7] = R.drawable.patrullax;
		            break;
		        case 8:
		        	graficos[8] = R.drawable.superman;
		            break;
		        case 9: 
		        	graficos[9] = R.drawable.hulk;
		        	break;
		        case 10:
		        	graficos[10] = R.drawable.supersayan;
		        	break;
		        case 11:
		        	//como al nivel 25 se establece el nivel 11 
		        	//en caso de alcanzar ese nvel aqui pondremos el nivel 25
		        	graficos[11] = R.drawable.galactus;
		        	break;
		        default:
		            break;
				}
		        	        		
			}else{
				//tengo un boolean para cada nivel secreto
				//pongo false cuando lo recupero para que no entre de nuevo aqui
				if(nivelSecreto1){
					// Clearing the flag consumes it, so the next slot takes the next unlocked
					// secret. Afterwards the flags no longer match the stored preferences, so
					// getContador must not run again.
					nivelSecreto1 = false;
					graficos[i] = R.drawable.conan;
					textoNivel[i] = sNivelSecreto + Integer.toString(1);
					texto[i] = Niveles.getTextoNivelSecreto(1, idioma);
				}else if(nivelSecreto2){
					nivelSecreto2 = false;
					graficos[i] = R.drawable.v;
					textoNivel[i] = sNivelSecreto + Integer.toString(2);
					texto[i] = Niveles.getTextoNivelSecreto(2, idioma);
				}else if (nivelSecreto3){
					nivelSecreto3 = false;
					graficos[i] = R.drawable.cthulhu;
					textoNivel[i] = sNivelSecreto + Integer.toString(3);
					texto[i] = Niveles.getTextoNivelSecreto(3, idioma);
				}
				
			}
		}
	}
	
	/**
	 * seleccion must be within 0 to cont, the bounds of textoNivel and texto.
	 */
	private void establecerTextos(int seleccion){		
		//establecer el nombre del nivel y su texto en el TextView
		textoArriba = textoNivel[seleccion];
		tvRecordFrikiNivelN.setText(" " + textoArriba + " ");			
		textoAbajo = texto[seleccion];
		tvRecordFrikiNivel.setText(" " + textoAbajo + " ");
		
	}

	public void establecerGaleria(){
		
		//definir la galería y establecer los valores correctos 
		Gallery galeria = (Gallery) findViewById(R.id.gallery);
		galeria.setAdapter(new ImageAdapter(this));
		galeria.setOnItemSelectedListener(
				new AdapterView.OnItemSelectedListener() {
					@Override
					public void onItemSelected ( AdapterView parent , View v , int posicion , long id ) {
					// posicion indexes the same arrays the adapter reads.
					establecerTextos(posicion);
			    }
				@Override
				public void onNothingSelected ( AdapterView <? > parent ) { }

				}
		);
	}

	public class ImageAdapter extends BaseAdapter{

		int mGalleryItemBackground;
		private Context mContext;

			public ImageAdapter(Context context) {
			mContext = context;
		}

	    /**
	     * The count is cont + 1, so every position is a valid index into graficos, textoNivel and
	     * texto.
	     */
	    public int getCount() {
	        return graficos.length;
	    }

	    public Object getItem(int position) {
	        return position;
	    }

	    public long getItemId(int position) {
	        return position;
	    }

	    public View getView(int position, View convertView, ViewGroup parent) {
	        ImageView i = new ImageView(mContext);
	        i.setImageResource(graficos[position]);
	        //establecer el tamaño
	    	i.setLayoutParams(new Gallery.LayoutParams((int) (ancho*0.6), (int)(ancho*0.9)));
	        i.setScaleType(ImageView.ScaleType.FIT_XY);
	        
	        // Besides onItemSelected, building a view also sets the labels, to the selected
	        // position's texts, since the gallery builds the neighbours too.
	        establecerTextos(((Gallery) parent).getSelectedItemPosition());
	        return i;
	    }   
	}
	
		//cuando pulsa el botón hacia atras, va al Menu Inicial
		@Override
		public void onBackPressed() {
			Intent intent =  new Intent(this, ClassMenuInicial.class);
			startActivity(intent);
		    finish();
		}
}
