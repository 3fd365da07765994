/*
 * Scores a pair of nakshatra numbers on several checks that each return 0, 5 or 9, and labels the
 * part of a single nakshatra. The arguments come male first, except in ganaCompatibility. Most
 * methods first map each input through yoniOfNakshatra, which the constructor fills once.
 * rashiMaitri, grahaMaitri and bhakootScoreOf instead turn the raw input into a rashi with
 * rashiOf. The public methods can be called in any order, but most store their result in an
 * instance field before returning it. Those fields therefore hold only the latest call's result
 * and are shared by everyone using the instance.
 */
package app.astrology.matching;

public final class NakshatraMatcher
{

	/**
	 * Scratch results overwritten by whichever method last ran. firstRashi and secondRashi end up
	 * holding vasyaOf groups set by grahaMaitri.
	 */
	int yoniPairScore, firstRashi, secondRashi;
	int rashiMaitriScore, genderScore, nadiScore, dinaScore, distance, firstYoni, secondYoni;
	String firstRelation, secondRelation, firstGender, secondGender;
	/**
	 * Pairs each index 1..14 with its partner (1 and 2, 3 and 4, up to 13 and 14); index 0 stays
	 * 0. yoniScore looks indices up here.
	 */
	int []oppositeYoni = new int[15];
	/**
	 * Maps an input 1..36 to a value 1..27, and several inputs share a value (3 and 4 both give
	 * 3). Index 0 stays 0, and any input below 0 or above 36 throws
	 * ArrayIndexOutOfBoundsException.
	 */
	int []yoniOfNakshatra = new int[28+9];
	int []signOfNakshatra = new int[12];
	int []ganaOfNakshatra = new int[12];
	int taraScore, ganaScore, vedhaScore;
	
	public NakshatraMatcher(){
		yoniOfNakshatra[1]=1;yoniOfNakshatra[2]=2;yoniOfNakshatra[3]=3;yoniOfNakshatra[4]=3;yoniOfNakshatra[5]=4;yoniOfNakshatra[6]=5;yoniOfNakshatra[7]=5;yoniOfNakshatra[8]=6;yoniOfNakshatra[9]=7;yoniOfNakshatra[10]=7;yoniOfNakshatra[11]=8;yoniOfNakshatra[12]=9;yoniOfNakshatra[13]=10;yoniOfNakshatra[14]=11;yoniOfNakshatra[15]=12;yoniOfNakshatra[16]=12;yoniOfNakshatra[17]=13;yoniOfNakshatra[18]=14;yoniOfNakshatra[19]=14;yoniOfNakshatra[20]=15;yoniOfNakshatra[21]=16;yoniOfNakshatra[22]=16;yoniOfNakshatra[23]=17;yoniOfNakshatra[24]=18;yoniOfNakshatra[25]=19;yoniOfNakshatra[26]=20;yoniOfNakshatra[27]=21;yoniOfNakshatra[28]=21;yoniOfNakshatra[29]=22;yoniOfNakshatra[30]=23;yoniOfNakshatra[31]=23;yoniOfNakshatra[32]=24;yoniOfNakshatra[33]=25;yoniOfNakshatra[34]=25;yoniOfNakshatra[35]=26;yoniOfNakshatra[36]=27;
		
		oppositeYoni[1]=2; oppositeYoni[2]=1; oppositeYoni[3]=4; oppositeYoni[4]=3; oppositeYoni[5]=6; oppositeYoni[6]=5; oppositeYoni[7]=8; oppositeYoni[8]=7; oppositeYoni[9]=10; oppositeYoni[10]=9; oppositeYoni[11]=12; oppositeYoni[12]=11; oppositeYoni[13]=14; oppositeYoni[14]=13;
	}
	
	/**
	 * Returns 9 only when the mapped (male, female) pair is one of the ordered pairs below, else
	 * 0; the reverse order is not checked. Example: inputs 1 and 24 map to 1 and 18, giving 9,
	 * while 24 and 1 give 0.
	 */
	public final int nadiPairScore(final int male_nakshatra, final int female_nakshatra){
		// The reset matters because the checks below only ever set 9; without it, a 9 from an
		// earlier call would remain.
		nadiScore = 0;
		final int nakshatraOf1 = yoniOfNakshatra[male_nakshatra];
		final int nakshatraOf2 = yoniOfNakshatra[female_nakshatra];

		if(nakshatraOf1 == 1 && nakshatraOf2 == 18)
		 nadiScore = 9;
		if(nakshatraOf1 == 2 && nakshatraOf2 == 17)
		 nadiScore = 9;
		if(nakshatraOf1 == 3 && nakshatraOf2 == 16)
		 nadiScore = 9;
		if(nakshatraOf1 == 4 && nakshatraOf2 == 15)
		 nadiScore = 9;
		if(nakshatraOf1 == 5 && nakshatraOf2 == 23)
		 nadiScore = 9;
		if(nakshatraOf1 == 5 && nakshatraOf2 == 14)
		 nadiScore = 9;
		if(nakshatraOf1 == 6 && nakshatraOf2 == 22)
		 nadiScore = 9;
		if(nakshatraOf1 == 7 && nakshatraOf2 == 21)
		 nadiScore = 9;
		if(nakshatraOf1 == 8 && nakshatraOf2 == 20)
		 nadiScore = 9;
		if(nakshatraOf1 == 9 && nakshatraOf2 == 19)
		 nadiScore = 9;
		if(nakshatraOf1 == 10 && nakshatraOf2 == 27)
		 nadiScore = 9;
		if(nakshatraOf1 == 11 && nakshatraOf2 == 26)
		 nadiScore = 9;
		if(nakshatraOf1 == 12 && nakshatraOf2 == 25)
		 nadiScore = 9;
		if(nakshatraOf1 == 13 && nakshatraOf2 == 24)
		 nadiScore = 9;
		if(nakshatraOf1 == 14 && nakshatraOf2 == 23)
		 nadiScore = 9;

		return nadiScore;
	}

	/**
	 * nakshatra_sub_sign 1 picks the first naming scheme and any other value picks the second; the
	 * result is the sign prefix followed by the name. Example: input 3 maps to 3, giving "Anthima"
	 * with sub-sign 1 and "+Udara" otherwise.
	 */
	public final String nakshatraPart(final int rashi_nakshatra, final int nakshatra_sub_sign){
		final int nakshatra = yoniOfNakshatra[rashi_nakshatra];
		String nakshatra_name="";
		String sign="";

		if(nakshatra_sub_sign==1){
			switch(nakshatra){
				case 1:	case 6: case 7: case 12: case 13: case 18: case 19: case 24: case 25: 
					nakshatra_name = "Prathama"; 
					break;
					
				case 2:	case 8: case 14: case 20: case 26:
					nakshatra_name = "Madhyama";
					sign = "+";
					break;
					
				case 5:	case 11: case 17: case 23:
					nakshatra_name = "Madhyama";
					sign = "-";
					break;
					
				default:
					nakshatra_name = "Anthima";
					break;
			}
		}
		else{
			// This switch has no default, so a mapped value of 0 leaves sign and nakshatra_name at
			// their initial values.
			switch(nakshatra){
				case 1:	case 10: case 19:
					nakshatra_name = "Pada";
					sign = "+";
					break;
					
				case 2:	case  11: case 20:
					nakshatra_name = "Tudai";
					sign = "+";
					break;
					
				case 3:	case 12: case 21:
					nakshatra_name = "Udara";
					sign = "+";
					break;
					
				case 4:	case 13: case 22:
					nakshatra_name = "Kanda";
					sign = "+";
					break;
					
				case 5:	case 14: case 23:
					nakshatra_name = "Siro"; 
					sign = "";
					break;
					
				case 6:	case 15: case 24:
					nakshatra_name = "Kanda";
					sign = "-";
					break;
					
				case 7:	case 16: case 25:
					nakshatra_name = "Udara";
					sign = "-";
					break;
					
				case 8:	case 17: case 26:
					nakshatra_name = "Tudai";
					sign = "-";
					break;
					
				case 9:	case 18: case 27:
					nakshatra_name = "Pada";
					sign = "-";
					break;
			}
		}
		return sign+nakshatra_name;
	}

	/**
	 * Counts from the male's mapped value to the female's, inclusive and wrapped past 27, and
	 * returns 9 for counts 4, 7, ..., 25, else 0. Example: inputs 1 and 5 map to 1 and 4, a count
	 * of 4, so 9. Inputs 36 and 2 map to 27 and 2; the count is -24, which wraps to 3, so 0.
	 */
	public final int taraScore(final int male_nakshatra, final int female_nakshatra){
		final int nakshatraOf1 = yoniOfNakshatra[male_nakshatra];
		int nakshatraOf2 = yoniOfNakshatra[female_nakshatra];
		int matchnos=nakshatraOf2-nakshatraOf1+1;
			
		// Mapped values lie in 1..27, so a single addition of 27 brings any count into 1..27.
		// Equal values give a count of 1, which scores 0.
		if(matchnos<=0)
			matchnos+=27;

		switch(matchnos){
			case 4:
			case 7:
			case 10:
			case 13:
			case 16:
			case 19:
			case 22:
			case 25:
			{
				taraScore=  9;
				break;
			}
			default:
			{
				taraScore= 0;
				break;
			}
		}
		return taraScore;
	}

	/**
	 * Uses the same wrapped count as taraScore. It scores 0 for counts 3, 5, 7, 12, 14, 16, 21, 23
	 * and 25, and 9 for every other count, including 1.
	 */
	public final int vedhaCheck(final int male_nakshatra, final int female_nakshatra){
		final int nakshatraOf1 = yoniOfNakshatra[male_nakshatra];
		int nakshatraOf2 = yoniOfNakshatra[female_nakshatra];
		int matchnos=nakshatraOf2-nakshatraOf1+1;
			
		if(matchnos<=0)
			matchnos+=27;

		switch(matchnos){
			case 3:
			case 5:
			case 7:
			case 12:
			case 14:
			case 16:
			case 21:
			case 23:
			case 25:{
				vedhaScore = 0;
				break;
			}
			default:
			{
				vedhaScore = 9;
				break;
			}
		}

		return vedhaScore;
	}

	/**
	 * The female comes first; the count runs from her mapped value to the male's, wrapped into
	 * 1..27. With aggression 1, counts up to 9 give 0, up to 18 give 5, and higher counts give 9.
	 * Any other aggression uses the cut-offs 7 and 13 instead. Example: female 1 and male 20 map
	 * to 1 and 15, a count of 15, giving 5 with aggression 1 and 9 otherwise.
	 */
	public final int ganaCompatibility(final int female_nakshatra, final int male_nakshatra, final int aggression){
		final int nakshatra = yoniOfNakshatra[female_nakshatra];
		int palawasan = yoniOfNakshatra[male_nakshatra]-nakshatra+1;

		if(palawasan<=0)
			palawasan+=27;

		if(aggression == 1){
			if(palawasan<=9)
				ganaScore =0;

			else if(palawasan<=18)
				ganaScore =5;

			else
				ganaScore = 9;
		}
		else{
			if(palawasan<=7)
				ganaScore =0;

			else if(palawasan<=13)
				ganaScore =5;

			else
				ganaScore = 9;
		}

		return ganaScore;
	}

	/**
	 * Turns the raw inputs into rashis without the table and returns 9 if rashiPairMatch accepts
	 * the pair in either order, else 0. Example: male 1 and female 13 give rashis 1 and 5, which
	 * match directly. Swapping the inputs gives (5, 1), which fails and is retried as (1, 5).
	 */
	public final int rashiMaitri(final int male_nakshatra, final int female_nakshatra){
		// Must be zeroed first: rashiPairMatch returns this field unchanged when nothing matches,
		// so a 9 left by an earlier call would come back.
		yoniPairScore = 0;
		final int firstRashi = rashiOf(male_nakshatra);
		final int secondRashi = rashiOf(female_nakshatra);
		yoniPairScore = rashiPairMatch(firstRashi, secondRashi);
		
		// No match in one direction: try the reverse pair
		if(yoniPairScore==0)
			yoniPairScore = rashiPairMatch(secondRashi, firstRashi);

		return yoniPairScore;
	}

	/**
	 * Maps each raw input to a rashi and then to a vasyaOf group. It asks relationOf for both
	 * directions, passing visitor as the aggression mode. Both FRIEND scores 9, both ENEMY scores
	 * 0, and any mix, NEUTRAL or unset relation scores 5. Example: male 10 and female 7 give
	 * rashis 4 and 3 and groups 1 and 3, FRIEND both ways, so 9.
	 */
	public final int grahaMaitri(final int male_nakshatra, final int female_nakshatra, final int visitor){
		final int rashi1 = rashiOf(male_nakshatra);
		final int rashi2 = rashiOf(female_nakshatra);
		firstRashi=vasyaOf(rashi1);
		secondRashi=vasyaOf(rashi2);
			
		// Both directions are needed because the table is not symmetric: with aggression 2,
		// relationOf(1, 4) is NEUTRAL but relationOf(4, 1) is ENEMY.
		firstRelation=relationOf(firstRashi,secondRashi,visitor);
		secondRelation=relationOf(secondRashi,firstRashi,visitor);
		
		if ((firstRelation.equals("FRIEND")) && (secondRelation.equals("FRIEND")))
			rashiMaitriScore = 9;
		else if ((firstRelation.equals("ENEMY")) && (secondRelation.equals("ENEMY")))
			rashiMaitriScore= 0;
		else
			rashiMaitriScore = 5;

		return rashiMaitriScore;
	}

	/**
	 * Counts rashis from the male's to the female's, inclusive and wrapped into 1..12; the result
	 * is stored in the dinaScore field. direction only matters for counts 5 and 8, and the parity
	 * of the male rashi only matters for count 6. Example: male 1 and female 13 give rashis 1 and
	 * 5, a count of 5, so 9 with direction 1 and 0 otherwise.
	 */
	public final int bhakootScoreOf(final int male_nakshatra, final int female_nakshatra, final int direction){
		final int rashi1 = rashiOf(male_nakshatra);
		final int rashi2 = rashiOf(female_nakshatra);
		distance = rashi2 - rashi1 + 1;
		
		if(distance<=0) 
			distance += 12;
			
		switch(distance){
			case 2:
			case 3:
			case 4:
			{
				dinaScore = 0;
				break;
			}
			case 1:
			case 7:
			case 10:
			case 11:
			case 12:
			case 9:{
				dinaScore = 9;
				break;
			}
			case 6: if (rashi1%2==1){
				dinaScore = 5;
				break;
			}
			else{
				dinaScore = 0;
				break;
			}
			case 5: if( (direction==1) && (rashi1 == 1 || rashi1 == 4)){
				dinaScore = 9;
				break;
			}
			else{
				dinaScore = 0;
				break;
			}
			case 8: if(direction==1){
				dinaScore = 5;
				break;
			}
			else{
				dinaScore = 0;
				break;
			}
		}

		return dinaScore;
	}

	/**
	 * Classifies each mapped value with ganaOf as group 1, 2 or 3 and reads the score from a table
	 * chosen by aggression; aggression outside 1..2 becomes 1. Pairs that are not listed score 0.
	 * Example: inputs 1 and 3 map to 1 and 3, which are groups 1 and 3, so 0 in both tables.
	 */
	public final int varnaScore(final int male_nakshatra, final int female_nakshatra, int aggression){
		final int nakshatraOf1 = yoniOfNakshatra[male_nakshatra];
		final int nakshatraOf2 = yoniOfNakshatra[female_nakshatra];
		int g1=0,g2=3;
		int varnaScore=0;

		if(aggression<=0 || aggression>2)
			aggression = 1;

		String gana= ganaOf(nakshatraOf1);
		if(gana.equals("Deva")) g1=1;
		if(gana.equals("Manushya")) g1=2;
		if(gana.equals("Asura")) g1=3;

		gana= ganaOf(nakshatraOf2);
		if(gana.equals("Deva")) g2=1;
		if(gana.equals("Manushya")) g2=2;
		if(gana.equals("Asura")) g2=3;

		// With aggression 1, the pairs (1,1), (2,1), (2,2) and (3,3) score 9 and (2,3) scores 5.
		// With aggression 2, (1,2) scores 5 instead and (2,3) scores 0.
		if(aggression==1)
		{
			switch(g1){
				case 1: 
					switch (g2){
						case 1: 
							varnaScore=9;
							break;
					}
					break;

				case 2: 
					switch (g2){
						case 1: 
							varnaScore=9;
							break;
						case 2: 
							varnaScore=9;
							break;
						case 3: 
							varnaScore=5;
							break;
					}
					break;

				case 3: 
					switch (g2){
						case 3: 
							varnaScore=9;
							break;
					}
					break;
			}
		}
		else
		{
			switch(g1){
				case 1: 
					switch (g2){
						case 1: 
							varnaScore=9;
							break;
						case 2: 
							varnaScore=5;
							break;
					}
					break;

				case 2: 
					switch (g2){
						case 1: 
							varnaScore=9;
							break;
						case 2: 
							varnaScore=9;
							break;
					}
					break;

				case 3: 
					switch (g2){
						case 3: 
							varnaScore=9;
							break;
					}
					break;
			}
		}

		return varnaScore;
	}

	/**
	 * Aggression 1 compares the genderOf labels of both mapped values. Aggression 2 compares yoni
	 * indices: the same index gives 9, opposite indices give 0, and anything else gives 5.
	 * Aggression outside 1..2 becomes 1. Example in mode 2: inputs 1 and 17 map to 1 and 13, which
	 * are indices 1 and 2, opposites, so 0.
	 */
	public final int yoniScore(final int male_nakshatra, final int female_nakshatra, int aggression){
		final int nakshatraOf1 = yoniOfNakshatra[male_nakshatra];
		final int nakshatraOf2 = yoniOfNakshatra[female_nakshatra];
		
		if(aggression<=0 || aggression>2)
			aggression = 1;

		if(aggression==1){
			firstGender= genderOf(nakshatraOf1,aggression);
			secondGender= genderOf(nakshatraOf2,aggression);

			// Exactly one of the four checks matches, since genderOf with aggression 1 always
			// returns Male or Female.
			if(firstGender.equals("Male") &&  secondGender.equals("Female")) {
			  genderScore = 0; 
			}
			 
			if(firstGender.equals("Male") &&  secondGender.equals("Male")) {
			  genderScore = 0; 
			}
			 
			if(firstGender.equals("Female") &&  secondGender.equals("Female")) {
			  genderScore = 5; 
			}
			 
			if(firstGender.equals("Female") &&  secondGender.equals("Male")) {
			  genderScore = 9; 
			} 
		}
		else{
			firstYoni=yoniIndexOf(nakshatraOf1);
			secondYoni=yoniIndexOf(nakshatraOf2);

			if(firstYoni==secondYoni)
				genderScore = 9;
			else if (firstYoni==oppositeYoni[secondYoni])
				genderScore = 0;
			else genderScore = 5;
		}

		return genderScore;
	}

 	private static String ganaOf(final int nakshatra){		// Gana classification - Deva, Manushya or Asura
		String temp_gana="";
		// Only the listed values are Deva or Manushya; every other int, including 0 and values
		// above 27, is Asura.
		switch (nakshatra) {
		  case 1: case 5: case 7: case 8: case 13: case 15: case 17: case 22: case 27:
		  	temp_gana = "Deva"; 
		  	break;
		  case 2: case 6: case 4: case 12: case 11: case 21: case 20: case 26: case 25:
		  	temp_gana = "Manushya"; 
		  	break;
		  default: 
		  	temp_gana = "Asura"; 
		  	break;
		}
		 
		return temp_gana;   
	} 

	/**
	 * Only aggression 1 sets a label; otherwise temp_gana is returned unset. yoniScore only calls
	 * this with 1.
	 */
	private static String genderOf(final int nakshatra, final int aggression){ // Male or Female
		String temp_gana="";
		if(aggression==1){
			switch (nakshatra) {
					  case 1: case 2: case 9: case 10: case 19: case 8: case 12: case 15: case 16: case 21: case 18: case 20: case 22: case 25:
					  	temp_gana = "Male"; 
					  	break;
					  default: 
					  	temp_gana = "Female"; 
					  	break;
			}
			 
		}
			
		return temp_gana;   
	} 

	/**
	 * Every value 1..27 has a case here, giving an index 1..14 that oppositeYoni can look up; any
	 * other value returns 0.
	 */
	private static int yoniIndexOf(final int nakshatra){ // Yoni index of a nakshatra
		int temp_gana=0;
		switch (nakshatra)	{
			case 1:  case 24:
			  	temp_gana = 1; 
			  	break;
			case 2:  case 27:
			  	temp_gana = 4; 
			  	break;
			case 3: case 4: case 5: case 8:
			  	temp_gana = 8; 
			  	break;
			case 6: case 19:
			  	temp_gana = 10; 
			  	break;
			case 7: case 9:
			  	temp_gana = 11; 
			  	break;
			case 11: case 10:
			  	temp_gana = 12; 
			  	break;
			case 12: case 26:
			  	temp_gana = 14; 
			  	break;
			case 13: case 15:
			  	temp_gana = 2; 
			  	break;
			case 14: case 16:
			  	temp_gana = 13; 
			  	break;
			case 17: case 18:
			  	temp_gana = 9; 
			  	break;
			case 20: case 22:
			  	temp_gana = 6; 
			  	break;
			case 21:
			  	temp_gana = 7; 
			  	break;
			case 23: case 25:
			  	temp_gana = 3; 
			  	break;
		}
		
		return temp_gana;   
	} 

	/**
	 * Rounds nakshatra/3 up: 1..3 give 1, 4..6 give 2, 36 gives 12, and 0 gives 0.
	 */
	private static int rashiOf(final int nakshatra){ // Knowing Rashi from knowing Nakshatra
		int rashi = nakshatra/3;
		if (nakshatra%3!=0) rashi++;
		return rashi;
	}

	/**
	 * Groups rashis 1..12 into 1..7 for relationOf; any other input gives 0.
	 */
	private static int vasyaOf(final int input_rashi){ 
		int rashi=0;

		switch(input_rashi){
			case 1: case 8: 
				rashi=5; 
				break;

			case 2: case 7: 
				rashi=4; 
				break;

			case 3: case 6: 
				rashi=3; 
				break;

			case 4: 
				rashi=1; 
				break;

			case 5: 
				rashi=2; 
				break;

			case 9: case 12: 
				rashi=6; 
				break;

			case 10: case 11: 
				rashi=7; 
				break;
		}

		return rashi;
	}

	/**
	 * The same group is FRIEND in either mode. Otherwise, aggression 1 yields only FRIEND or
	 * ENEMY, and aggression 2 adds NEUTRAL; aggression outside 1..2 becomes 1. A group outside
	 * 1..7 that differs from the other group leaves the relation unset.
	 */
	private static String relationOf(final int input_rashi_1, final int input_rashi_2, int aggression ){
		String relation="";

		if(aggression<=0 || aggression>2)
			aggression = 1;
		
		if(input_rashi_1 == input_rashi_2){
			relation="FRIEND";
		}
		else if(aggression == 1){
			switch(input_rashi_1){
				case 1: 
					switch (input_rashi_2){
						case 3:
						case 6:relation="FRIEND";break;
						default:relation="ENEMY";break;
					}
					break;
					
				case 2: 
					switch (input_rashi_2){
						case 6:relation="FRIEND";break;
						default:relation="ENEMY";break;
					}
					break;
					
				case 3: 
					switch (input_rashi_2){
						case 2:relation="ENEMY";break;
						default:relation="FRIEND";break;
					}
					break;
					
				case 4: 
					switch (input_rashi_2){
						case 3:case 5:case 6:case 7:relation="FRIEND";break;
						default:relation="ENEMY";break;
					}
					break;
					
				case 5: 
					switch (input_rashi_2){
						case 3: case 4:relation="FRIEND";break;
						default:relation="ENEMY";break;
					}
					break;
					
				case 6: 
					switch (input_rashi_2){
						case 5:relation="ENEMY";break;
						default:relation="FRIEND";break;
					}
					break;
					
				case 7: 
					switch (input_rashi_2){
						case 3: case 4: case 6:relation="FRIEND";break;
						default:relation="ENEMY";break;
					}
					break;
			}
		}
		else{
			switch(input_rashi_1){
				case 1: 
					switch (input_rashi_2){
						case 2:
						case 3: relation="FRIEND";break;
						default:relation="NEUTRAL";break;
					}
					break;
					
				case 2: 
					switch (input_rashi_2){
						case 1:
						case 5:
						case 6:
						{
							relation="FRIEND";
							break;
						}
						case 3:{
							relation="NEUTRAL";
							break;
						}
						default:{
							relation="ENEMY";
							break;
						}
					}
					break;
					
				case 3: 
					switch (input_rashi_2){
						case 2:
						case 4:{
							relation="FRIEND";
							break;
						}
						case 5:
						case 6:
						case 7:{
							relation="NEUTRAL";
							break;
						}
						default:{
							relation="ENEMY";
							break;
						}
					}
					break;
					
				case 4: 
					switch (input_rashi_2){
						case 3:
						case 7:{
							relation="FRIEND";
							break;
						}
						case 5:
						case 6:{
							relation="NEUTRAL";
							break;
						}
						default:{
							relation="ENEMY";
							break;
						}
					}
					break;
					
				case 5: 
					switch (input_rashi_2){
						case 1:
						case 2:
						case 6:{
							relation="FRIEND";
							break;
						}
						case 4:
						case 7:{
							relation="NEUTRAL";
							break;
						}
						default:{
							relation="ENEMY";
							break;
						}
					}
					break;
					
				case 6: 
					switch (input_rashi_2){
						case 1:
						case 2:
						case 5:{
							relation="FRIEND";
							break;
						}
						case 7:{
							relation="NEUTRAL";
							break;
						}
						default:{
							relation="ENEMY";
							break;
						}
					}
					break;
					
				case 7: 
					switch (input_rashi_2){
						case 3:
						case 4:{
							relation="FRIEND";
							break;
						}
						case 6:{
							relation="NEUTRAL";
							break;
						}
						default:{
							relation="ENEMY";
							break;
						}
					}
					break;
			}
		}

		return relation;
	}

	/**
	 * Only ever raises yoniPairScore to 9 and returns the field, so the caller must zero it first.
	 * The check is directional: (1, 5) matches but (5, 1) does not.
	 */
	private int rashiPairMatch(final int rashi1, final int rashi2){
		if ((rashi1 == 1) && ((rashi2 == 5) || (rashi2 == 8)))
		 yoniPairScore = 9;
		if ((rashi1 == 2) && ((rashi2 == 4) || (rashi2 == 7)))
		 yoniPairScore = 9;
		if ((rashi1 == 3) && (rashi2 == 6))
		 yoniPairScore = 9;
		if ((rashi1 == 4) && ((rashi2 == 8) || (rashi2 == 9)))
		 yoniPairScore = 9;
		if ((rashi1 == 5) && (rashi2 == 7))
		 yoniPairScore = 9;
		if ((rashi1 == 6) && ((rashi2 == 3) || (rashi2 == 12)))
		 yoniPairScore = 9;
		if ((rashi1 == 7) && ((rashi2 == 6) || (rashi2 == 10)))
		 yoniPairScore = 9;
		if ((rashi1 == 8) && (rashi2 == 4))
		 yoniPairScore = 9;
		if ((rashi1 == 9) && (rashi2 == 12))
		 yoniPairScore = 9;
		if ((rashi1 == 10) && ((rashi2 == 1) || (rashi2 == 11)))
		 yoniPairScore = 9;
		if ((rashi1 == 11) && (rashi2 == 1))
		 yoniPairScore = 9;
		if ((rashi1 == 12) && (rashi2 == 10))
		 yoniPairScore = 9;
		
		return yoniPairScore;
	}
}
