/*
 * Holds the game's shared constants (key strings, store and share links, score thresholds, move
 * and dialog ids) and three static lookups built on them. devolverNivel turns a score into a level
 * number, 0 to 10 or 25, by testing it against the private thresholds L1 to L25 in ascending
 * order. getTextoOverNivel accepts exactly those numbers and returns a title, so the output of one
 * fits the input of the other. Question counts per category are copied from Metaltriviallite for
 * four sets (suffixes ESP, ESPD, ING, INGD), and each set is folded into running offsets and a
 * total. The only mutable state is the static flag idiomaInicial.
 */
package com.david.metaltriviallite.auxiliares;

import com.david.metaltriviallite.Metaltriviallite;

/**
 *         Clase que contiene una serie de valores de las preguntas de los niveles
 */
public class Niveles {

	public static final String EMAIL = "support@mail.example";

	public static final String FACEBOOK = "http://links.example/facebook";

	public static final String URL_BLOG_ESP = "http://links.example/blog-es";

	public static final String URL_BLOG_ING = "http://links.example/blog-en";

	public static final String URL_PRO = "samsungapps://ProductDetail/com.david.metaltrivial";

	public static final String URL_LITE = "samsungapps://ProductDetail/com.david.metaltriviallite";

	public static final String URL_FACE = "samsungapps://ProductDetail/com.david.metalface";

	/**
	 * Order is fixed by position: index 0 is the lite store link, 1 the pro one and 2 URL_FACE.
	 */
	public static final String[] URL={URL_LITE,URL_PRO,URL_FACE};

	public static final String ESPANOL = "espanol";

	public static final String INGLES = "ingles";

	/**
	 * Not final, so it defaults to false until some code sets it, and one value is shared by every
	 * user of the class.
	 */
	public static boolean idiomaInicial;

	/**
	 * Titles returned by getTextoOverNivel; the number in each name is the level it belongs to,
	 * and 11 to 24 have none because devolverNivel never returns them.
	 */
	public static final String ESP0="ANGUS YOUNG";
	public static final String ESP1="LEMMY";
	public static final String ESP2="JAMES HETFIELD";
	public static final String ESP3="KING DIAMOND";
	public static final String ESP4="ROB HALFORD";
	public static final String ESP5="GENE SIMMONS";
	public static final String ESP6="SLASH";
	public static final String ESP7="BRUCE DICKINSON";	
	public static final String ESP8="OZZY";
	public static final String ESP9="ALICE COOPER";
	public static final String ESP10="KERRY KING";
	public static final String ESP25="DIO";

	/**
	 * Each share suffix starts with a space so it can be appended directly after a message; the
	 * _COMP forms add the blog link of the same language after the tag.
	 */
	public static final String DIR_TWITTER_ESP_COMP=" #metaltrivial http://links.example/blog-es";
	public static final String DIR_TWITTER_ING_COMP=" #metalquiz http://links.example/blog-en";
	
	public static final String DIR_TWITTER_ESP=" #metaltrivial";
	public static final String DIR_TWITTER_ING=" #metalquiz";
	
	/**
	 * Titles for the secret levels, returned by getTextoNivelSecreto for nivelSecreto 1, 2 and 3.
	 */
	public static final String SECESP1 = "VIC RATTLEHEAD";
    public static final String SECESP2 = "MANOWARRIOR";
    public static final String SECESP3 = "EDDIE";
    
    public static final String METALLAW = "Heavy Metal is the laW !!!";

	// Constantes
	
	public static final String GOLPE = "strike";

    public static final String SECRETO = "secret";
    
    /**
     * Score thresholds, each an exclusive upper bound: devolverNivel returns the level of the
     * first one the score is below, so L1 closes level 0, L2 closes level 1 and so on, with L25
     * closing level 10. They must stay ascending or the if-else chain would skip levels.
     */
    private static final int L25=75000;

    private static final int L10 = 25000;

    private static final int L9 = 20000;

    private static final int L8 = 15000;

    private static final int L7 = 12000;

    private static final int L6 = 9000;

    private static final int L5 = 7000;

    private static final int L4 = 5000;

    private static final int L3 = 3000;

    private static final int L2 = 1500;

    private static final int L1 = 500;

    /**
     * Ids spaced two apart, paired by position with the names sGolpe1 to sGolpe5 below.
     */
    public static final int HADOUKEN = 0;
    
    public static final int VENDETTA = 2;
    
    public static final int DHARMA = 4;

    public static final int SHORYUKEN = 6;

    public static final int NARUTO = 8;

    public static final String sGolpe1 = "hadouken";

    public static final String sGolpe2 = "vendetta";

    public static final String sGolpe3 = "dharma";

    public static final String sGolpe4 = "shoryuken";

    public static final String sGolpe5 = "naruto";

    public static final String DESAFIOSJUGADOS = "metaltrivialdesafios";
    
    public static final String PREFERENCIAS_DOS="metalPreferenciasScore";

	public static final String PREFERENCIAS = "metalPreferencias";

	public static final String SERVICIOACTIVO = "servicioactivo";

	public static final String PROCESOEVALUATE = "procesoevaluate";
	
	public static final String PREGUNTASACUMULADAS="preguntasAcumuladas";
    
    public final static String BOOLSONIDO = "metal_sonido";
   
    public static final String LENGUAJE = "lenguaje";

    public static final String PUNTUACION = "puntuacion";

    public static final String PUNTUACIONNORMAL = "puntuacionNormal";

    public static final String NIVEL = "level";

    public static final String SEGUIDOS = "row";

    public static final String PREGUNTASSEGUIDAS = "preguntasSeguidas";
    
    public static final String NIVELSECRETO1="nivelSecreto1";
    
    public static final String NIVELSECRETO2="nivelSecreto2";
    
    public static final String NIVELSECRETO3="nivelSecreto3";
    
  
    public static final int DIALOG_PROGRESS = 0;
    public static final int DIALOG_SUCCESS = 1;
    public static final int DIALOG_FAILED = 2;

    public static final String ANCHO = "anchoFriki";
    
    public static final int MAXANCHO = 500;
    
    /**
     * Shared prefix of the award ids: AWARD_CHALLENGE500 and AWARD_EVALUATE both begin with it.
     */
    public static final String LOGRO = "com.david.metaltrivial.";
    
    public static final String METALQUIZ="METAL QUIZ TYRANT";
    
    public static final String METALTRIVIAL="METAL TRIVIAL TYRANT";
    
    public static final String METALS="METALS";
    
    public static final String EXTRA_USER_ID = "userId";

    public static final String AWARD_CHALLENGE500 = "com.david.metaltrivial.challenge500";

    public static final String AWARD_EVALUATE = "com.david.metaltrivial.evaluate";
    
     /**
      * Counts are copied from Metaltriviallite rather than defined here, so a change there shifts
      * every offset and total derived below.
      */
     public static final int XXXPREGUNTASESP = Metaltriviallite.XXXESP;
    
    public static final int XXXPREGUNTASING = Metaltriviallite.XXXING;
    
     public static final int COMICESP = Metaltriviallite.COMICESP;

    public static final int DIBUJOSESP = Metaltriviallite.DIBUJOSESP;
    
    public static final int INFORMATICAESP = Metaltriviallite.INFORMATICAESP;

    public static final int JUEGOSESP = Metaltriviallite.JUEGOSESP;
    
    public static final int LIBROSESP = Metaltriviallite.LIBROSESP;
    
    public static final int MANGAESP = Metaltriviallite.MANGAESP;

    public static final int MUSICAESP = Metaltriviallite.MUSICAESP;
    
    public static final int PELISESP = Metaltriviallite.PELISESP;

    public static final int ROLESP = Metaltriviallite.ROLESP;
    
    public static final int SERIESESP = Metaltriviallite.SERIESESP;
    
    public static final int VARIOSESP = Metaltriviallite.VARIOSESP;
    

    /**
     * Running offsets for the Spanish set: each ACU value is the sum of the counts of every
     * category before it in the chain order PELIS, COMIC, ROL, JUEGOS, MUSICA, DIBUJOS, SERIES,
     * MANGA, LIBROS, INFORMATICA, VARIOS. PELIS, first in the chain, has no ACU constant; its
     * block ends where ACUCOMICESP begins. Example: with PELISESP 100 and COMICESP 40, ACUCOMICESP
     * is 100 and ACUROLESP is 140. Java rejects forward references in static initializers, so the
     * line order must follow the chain.
     */
    public static final int ACUCOMICESP = PELISESP;

    public static final int ACUROLESP = ACUCOMICESP + COMICESP;
    
    public static final int ACUJUEGOSESP = ACUROLESP + ROLESP;
    
    public static final int ACUMUSICAESP = ACUJUEGOSESP + JUEGOSESP;
    
    public static final int ACUDIBUJOSESP = ACUMUSICAESP + MUSICAESP;
    
    public static final int ACUSERIESESP = ACUDIBUJOSESP + DIBUJOSESP;

    public static final int ACUMANGAESP = ACUSERIESESP + SERIESESP;
    
    public static final int ACULIBROSESP = ACUMANGAESP + MANGAESP;
    
    public static final int ACUINFORMATICAESP = ACULIBROSESP + LIBROSESP;

    public static final int ACUVARIOSESP = ACUINFORMATICAESP + INFORMATICAESP;
    
    /**
     * Sum of all eleven Spanish counts, one past the end of the VARIOS block.
     */
    public static final int TOTALESPANOL = ACUVARIOSESP + VARIOSESP;

    
       
    /**
     * Second Spanish set, read from the D-suffixed counts.
     */
    public static final int PELISESPD = Metaltriviallite.PELISESPD;
    
     public static final int COMICESPD = Metaltriviallite.COMICESPD;

    public static final int ROLESPD = Metaltriviallite.ROLESPD;
    
    public static final int JUEGOSESPD = Metaltriviallite.JUEGOSESPD;

    public static final int MUSICAESPD = Metaltriviallite.MUSICAESPD;
    
    public static final int DIBUJOSESPD = Metaltriviallite.DIBUJOSESPD;

    public static final int SERIESESPD = Metaltriviallite.SERIESESPD;
    
    public static final int MANGAESPD = Metaltriviallite.MANGAESPD;

    public static final int LIBROSESPD = Metaltriviallite.LIBROSESPD;
    
    public static final int INFORMATICAESPD = Metaltriviallite.INFORMATICAESPD;

    public static final int VARIOSESPD = Metaltriviallite.VARIOSESPD;
    
    /**
     * Same running-sum scheme and category order as the set above, ending in TOTALESPANOLD.
     */
    public static final int ACUCOMICESPD = PELISESPD;

    public static final int ACUROLESPD = ACUCOMICESPD + COMICESPD;
    
    public static final int ACUJUEGOSESPD = ACUROLESPD + ROLESPD;
    
    public static final int ACUMUSICAESPD = ACUJUEGOSESPD + JUEGOSESPD;
    
    public static final int ACUDIBUJOSESPD = ACUMUSICAESPD + MUSICAESPD;
    
    public static final int ACUSERIESESPD = ACUDIBUJOSESPD + DIBUJOSESPD;

    public static final int ACUMANGAESPD = ACUSERIESESPD + SERIESESPD;
    
    public static final int ACULIBROSESPD = ACUMANGAESPD + MANGAESPD;
    
    public static final int ACUINFORMATICAESPD = ACULIBROSESPD + LIBROSESPD;
    
    public static final int ACUVARIOSESPD = ACUINFORMATICAESPD + INFORMATICAESPD;

    public static final int TOTALESPANOLD = ACUVARIOSESPD + VARIOSESPD;

    
    /**
     * English counts, chained below in the same category order as the Spanish sets.
     */
    public static final int PELISING = Metaltriviallite.PELISING;
    
     public static final int COMICING = Metaltriviallite.COMICING;

    public static final int ROLING = Metaltriviallite.ROLING;
    
    public static final int JUEGOSING = Metaltriviallite.JUEGOSING;
    
     public static final int MUSICAING = Metaltriviallite.MUSICAING;
    
    public static final int DIBUJOSING = Metaltriviallite.DIBUJOSING;

    public static final int SERIESING = Metaltriviallite.SERIESING;
    
    public static final int MANGAING = Metaltriviallite.MANGAING;

    public static final int LIBROSING = Metaltriviallite.LIBROSING;

    public static final int INFORMATICAING = Metaltriviallite.INFORMATICAING;

    public static final int VARIOSING = Metaltriviallite.VARIOSING;

    
    /**
     * Each English offset is the previous offset plus the previous category's count, so
     * TOTALINGLES equals the sum of all eleven English counts.
     */
    public static final int ACUCOMICING = PELISING;

    public static final int ACUROLING = ACUCOMICING + COMICING;
    
    public static final int ACUJUEGOSING = ACUROLING + ROLING;
    
    public static final int ACUMUSICAING = ACUJUEGOSING + JUEGOSING;
    
    public static final int ACUDIBUJOSING = ACUMUSICAING + MUSICAING;
    
    public static final int ACUSERIESING = ACUDIBUJOSING + DIBUJOSING;

    public static final int ACUMANGAING = ACUSERIESING + SERIESING;
    
    public static final int ACULIBROSING = ACUMANGAING + MANGAING;
    
    public static final int ACUINFORMATICAING = ACULIBROSING + LIBROSING;

    public static final int ACUVARIOSING = ACUINFORMATICAING + INFORMATICAING;
    
    public static final int TOTALINGLES = ACUVARIOSING + VARIOSING;
    
    
    /**
     * Second English set, read from the D-suffixed counts.
     */
    public static final int PELISINGD = Metaltriviallite.PELISINGD;
    
     public static final int COMICINGD = Metaltriviallite.COMICINGD;

    public static final int ROLINGD = Metaltriviallite.ROLINGD;
    
    public static final int JUEGOSINGD = Metaltriviallite.JUEGOSINGD;

    public static final int MUSICAINGD = Metaltriviallite.MUSICAINGD;
    
   public static final int DIBUJOSINGD = Metaltriviallite.DIBUJOSINGD;

    public static final int SERIESINGD = Metaltriviallite.SERIESINGD;
    
	public static final int MANGAINGD = Metaltriviallite.MANGAINGD;

    public static final int LIBROSINGD = Metaltriviallite.LIBROSINGD;

   public static final int INFORMATICAINGD = Metaltriviallite.INFORMATICAINGD;
    
    public static final int VARIOSINGD = Metaltriviallite.VARIOSINGD;

    
    /**
     * Same chain again; TOTALINGLESD is the sum of the eleven INGD counts.
     */
    public static final int ACUCOMICINGD = PELISINGD;

    public static final int ACUROLINGD = ACUCOMICINGD + COMICINGD;
    
    public static final int ACUJUEGOSINGD = ACUROLINGD + ROLINGD;
    
    public static final int ACUMUSICAINGD = ACUJUEGOSINGD + JUEGOSINGD;
    
    public static final int ACUDIBUJOSINGD = ACUMUSICAINGD + MUSICAINGD;
    
    public static final int ACUSERIESINGD = ACUDIBUJOSINGD + DIBUJOSINGD;

    public static final int ACUMANGAINGD = ACUSERIESINGD + SERIESINGD;
    
    public static final int ACULIBROSINGD = ACUMANGAINGD + MANGAINGD;
    
    public static final int ACUINFORMATICAINGD = ACULIBROSINGD + LIBROSINGD;

    public static final int ACUVARIOSINGD = ACUINFORMATICAINGD + INFORMATICAINGD;
    
    public static final int TOTALINGLESD = ACUVARIOSINGD + VARIOSINGD;

    
     /**
      * Returns a title for exactly the values devolverNivel can produce, 0 to 10 and 25, so
      * passing a score through devolverNivel first always yields a non-empty title. Any other
      * number, such as 11 to 24 or a negative, matches no case and returns the empty string.
      * Example: a score of 5000 gives level 4 and the title ESP4.
      */
     public static String getTextoOverNivel(int nivel){
		 
   	  
   	  // Starts empty so an unmatched level returns "" rather than null; appending a constant to it
   	  // yields just that constant.
   	  String sCadena="";
  
     	 
         switch (nivel) {
             case 0:
         	     
         	     sCadena=sCadena+ESP0;
               	 	 
             	 break;
             
               case 1:
          	     
          	     sCadena=sCadena+ESP1;
                	 	 
              	 break;

              case 2:
           	     
           	     sCadena=sCadena+ESP2;
                 	 	 
               	 break;
               	   
               case 3:
               	     
               	     sCadena=sCadena+ESP3;
                     	 	 
                   	 break;
                   	   
               case 4:
               	     
               	     sCadena=sCadena+ESP4;
                     	 	 
                   	 break;
                   	 case 5:
               	     
               	     sCadena=sCadena+ESP5;
                     	 	 
                   	 break;
                   	 case 6:
                   	     
                   	     sCadena=sCadena+ESP6;
                         	 	 
                       	 break;
                       	   
                   case 7:
                   	     
                   	     sCadena=sCadena+ESP7;
                         	 	 
                       	 break;
                   case 8:
                   	     
                   	     sCadena=sCadena+ESP8;
                         	 	 
                       	 break;
               	   
                   case 9:
                       
                   	    sCadena=sCadena+ESP9;
                           	 	 
                       	break;
                   	   
                   case 10:
                       
                   	    sCadena=sCadena+ESP10;
                           	 	 
                       	break;
                           
                   // Reached for every score of L25 (75000) or more.
                   case 25:
                       
                   	    sCadena=sCadena+ESP25;
                           	 	 
                       	break;
                   	   
             
         }	
         
         return sCadena;
    	
    }    
    
    
    
    /**
     * Método para decirme el nivel secreto
     * 
     */
    
    public static String getTextoNivelSecreto(int nivelSecreto, int idioma){
    	
    	
        
        // idioma 0 and idioma 1 give the same result, with nivelSecreto 1, 2 and 3 selecting
        // SECESP1, SECESP2 and SECESP3. Any other idioma or nivelSecreto returns an empty string.
        String sCadena = "";
        
        // Both language branches hold identical inner switches, so the language has no effect on
        // which title is returned.
        switch (idioma) {

            case 0:
            	
            	// Primer nivel secreto
                switch (nivelSecreto) {

                    case 1:

                    {
                    	
                            

                            sCadena = sCadena + SECESP1;

                    }
                        break;

                    case 2:

                    {

                    	
                    	sCadena = sCadena + SECESP2;
                        

                    }
                        break;
                        
                    case 3:

                    {

                    	sCadena = sCadena + SECESP3;
                        

                    }
                        break;
                }
                // Without this break, idioma 0 would fall into case 1 and run the inner switch
                // again, appending the title a second time, e.g. SECESP3 twice for nivelSecreto 3.
                break;

            case 1:
            	
            	// Segundo nivel secreto
            	
            	switch (nivelSecreto) {

            	case 1:

            	{


            		sCadena = sCadena + SECESP1;

            	}
            	break;

            	case 2:

            	{


            		sCadena = sCadena +SECESP2;

            	}
            	break;
            	
            	case 3:

                {

                	sCadena = sCadena + SECESP3;
                    

                }
                    break;
            	}
            	
            	break;
        }
        		
        return sCadena;
    	
    }

    /**
     * Tests the thresholds from lowest up and returns at the first one the score is under, so each
     * bound is exclusive: 499 gives 0, 500 gives 1, 4999 gives 3 and 5000 gives 4. Negative scores
     * give 0.
     */
    public static int devolverNivel(int pPuntuacion) {

        if (pPuntuacion < L1) {
            return 0;
        } // Primer nivel
        else if (pPuntuacion < L2) {
            return 1;
        } // Segundo nivel
        else if (pPuntuacion < L3) {
            return 2;
        } // Tercer nivel
        else if (pPuntuacion < L4) {
            return 3;
        } // Cuarto nivel
        else if (pPuntuacion < L5) {
            return 4;
        } // Quinto nivel
        else if (pPuntuacion < L6) {
            return 5;
        } // Sexto nivel
        else if (pPuntuacion < L7) {
            return 6;
        } // Séptimo nivel
        else if (pPuntuacion < L8) {
            return 7;
        } // Octavo nivel
        else if (pPuntuacion < L9) {
            return 8;
        } // Noveno nivel
        else if (pPuntuacion < L10) {
            return 9;
        } // Décimo nivel
        else if (pPuntuacion < L25)
        {
        	// Every score from L10 (25000) to 74999 stays at level 10; the next step jumps
        	// straight to 25.
        	return 10;
        }
        else
        {
        	return 25;
        }
    }
    
    
}
