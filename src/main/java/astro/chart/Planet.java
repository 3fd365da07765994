/*
 * Answers questions about one numbered body over the shared array. Placement comes from
 * position(), which rebuilds a HouseInfo from the stored house; sign-based dignities, house groups
 * and the sign lord all derive from it. Degree-based tests read the raw longitude directly, and
 * combustion measures the arc-minute distance to body 2. Tests that use position() rely on
 * ChartBuilder.build having set houses and slot 0's sign. isDaytime and subLord also call
 * ZodiacPeriods, and isVargottama calls LunarCalendar.
 */
package astro.chart;

import almanac.JMSClock.ZodiacPeriods;
import app.almanac.LunarCalendar;

public final class Planet
{
	private PlanetData planets[] = new PlanetData[12];
	/**
	 * This field is public and mutable; number keeps the constructor value even if planet is
	 * reassigned.
	 */
	public int planet;
	public final int number;
	    
	public Planet(PlanetData planets[],int planet)
   {
      this.planets = planets;
      this.planet = planet;
      this.number = planet;
   }
   
    /**
     * For bodies 1 to 11 after build, the returned sign equals the stored sign, because build's
     * house count and HouseInfo's re-count undo each other. Each call also rescans occupants.
     */
    public final HouseInfo position()
    {
        return new HouseInfo(planets,planets[planet].house);
    }

    public final boolean isInOwnSign()
    {
        // Lords in Tables.houseLords run only from 1 to 7, so bodies 8 to 11 never count as in
        // their own sign.
        return position().sign.lord().planet == planet;
    }
    
    public final boolean isRetrograde()
    {
    	// motion was cast to int, so a value like -0.5 truncates to 0 and is not counted as
    	// retrograde.
    	return planets[planet].motion < 0;
    }
    
    /**
     * Only numbers 1 to 9 and 11 have a sign of exaltation; 10 and anything else always give false.
     */
    public final boolean isExalted()
    {
        boolean aspects = false;
        // Sign numbers here index Tables.houseNames; the match is on the whole sign, unlike the
        // single-degree test in isLpExalted.
        int     star = position().sign.number;

        switch (planet)
        {
        case 1:
            if (star == 2) // Moon exalted in Rishabham
                aspects = true;
            break;
        case 2:
            if (star == 1) // Sun exalted in Medam
                aspects = true;
            break;
        case 3:
            if (star == 6) // Mercury exalted in Kanni
                aspects = true;
            break;
        case 4:
            if (star == 12) // Venus exalted in Mina
                aspects = true;
            break;
        case 5:
            if (star == 10) // Mars exalted in Makaram
                aspects = true;
            break;
        case 6:
            if (star == 4) // Jupiter exalted in Karkatakom
                aspects = true;
            break;
        case 7:
            if (star == 7) // Saturn exalted in Thulam
                aspects = true;
            break;
        case 8:
            if (star == 3) // Rahu exalted in Mithunam
                aspects = true;
            break;
        case 9:
            if (star == 9) // Ketu exalted in Dhanu
                aspects = true;
            break;
        case 11:
            if (star == 9) // Gullikan exalted in Dhanu
                aspects = true;
            break;
        default:
            aspects = false;
            break;
      }
      return aspects;
    }
    
    public final boolean isDebilitated()
    {
        // For bodies 1 to 9, the sign here is six signs on from isExalted's sign, so both never
        // hold at once; for 11 the two signs are the adjacent 9 and 10.
        boolean aspects = false;
        int     star = position().sign.number;

        switch (planet)
        {
          case 1:
            if (star == 8) // Moon debilitated in Vrischikom
               aspects = true;
            break;
          case 2:
            if (star == 7) // Sun debilitated in Thulam
               aspects = true;
            break;
          case 3:
            if (star == 12) // Mercury debilitated in Meenam
               aspects = true;
            break;
          case 4:
            if (star == 6) // Venus debilitated in Kanni
               aspects = true;
            break;
          case 5:
            if (star == 4) // Mars debilitated in Karkatakom
               aspects = true;
            break;
          case 6:
            if (star == 10) // Jupiter debilitated in Makaram
               aspects = true;
            break;
          case 7:
            if (star == 1) // Saturn debilitated in Medam
               aspects = true;
            break;
          case 8:
            if (star == 9) // Rahu debilitated in Dhanu
               aspects = true;
            break;
          case 9:
            if (star == 3) // Ketu debilitated in Mithunam
               aspects = true;
            break;
          case 11:
            if (star == 10) // Gullikan debilitated in Makaram
               aspects = true;
            break;
          default:
             aspects = false;
             break;
        }
        return aspects;
    }
    
    /**
     * The argument indexes the body array, so it names a body whose sign is the target rather than
     * a house number. The extra distances below are chosen by that number, not by this body's.
     */
    public final boolean aspects(int house)
    {
        boolean aspects = false;

        int star = planets[house].sign;    // The Star occupied by the House
        int otherStar = position().sign.number;  // The House that is aspecting the above house

        // Positive Difference: If the Linga Star occupied by the aspecting house is
        // to the front of the Linga Star occupied by the house being aspected

        if (otherStar < star) otherStar += 12;
        // Counts from the target's sign to this body's sign, inclusive: target 10 and own sign 4
        // give 4+12-10+1 = 7, which aspects.
        int diff = otherStar - star + 1;
        
        // Target 10 never counts and 11 uses only distances 2 and 12. The rest use 7, with 5
        // adding 4 and 8, 6 adding 5 and 9, and 7 adding 3 and 10.
        if (house != 10)
        {
	        if (house == 11)
	        {
	            if ((diff == 2) || (diff == 12))
	                aspects = true;
	        }
	        else
	        {
		        if (diff == 7)
		            aspects = true;
		        if (!aspects && (house == 5))
		            if ((diff == 4) || (diff == 8))
		                aspects = true;
		        if (!aspects && (house == 6))
		            if ((diff == 5) || (diff == 9))
		                aspects = true;
		        if (!aspects && (house == 7))
		            if ((diff == 3) || (diff == 10))
		                aspects = true;
	        }
        }

        return aspects;
    }
    
    public final boolean isConjunctWith(int otherPlanet)
    {
        boolean inSameSign = false;

        // Compares the derived sign with the other body's stored sign, so after build a body is
        // always conjunct with itself.
        if (position().sign.number == planets[otherPlanet].sign) inSameSign = true;

        return inSameSign;
    }
    
    /** Rasi and navamsa (scheme 6) fall in the same sign. */
    public final boolean isVargottama()
    {
        double longitude = planets[planet].longitude;
        return LunarCalendar.monthFromLongitude(longitude, 1) == LunarCalendar.monthFromLongitude(longitude, 6);
    }

    /** Friendly or enemy: the relation with the lord of the sign held, as Friendship gives it. */
    public final boolean isFriendly()
    {
        // Friendship returns 3 when this body is its own sign lord, so that case counts as
        // friendly; a total of 0 is neither friendly nor an enemy.
        return relationToSignLord() > 0;
    }

    public final boolean isEnemy()
    {
        return relationToSignLord() < 0;
    }

    private int relationToSignLord()
    {
        // Example: body 3 in sign 1 has lord 5. Row 3 gives 5 a base of 0, and the lord in sign 4
        // sits in the 4th place, so 0+1 = 1, which is friendly.
        int lord = position().sign.lord().planet;
        return Friendship.relation(planet, planets[planet].sign, lord, planets[lord].sign);
    }

    /** Joined with or aspected by a natural malefic: Sun, Mars, Saturn, Rahu or Ketu. */
    public final boolean isAfflicted()
    {
        // aspects(malefic) counts from the malefic's sign to this one, and its number picks the
        // extras: 5 and 7 add their special distances while 2, 8 and 9 use only 7. Skipping this
        // body itself avoids the self-conjunction that is always true.
        for (int malefic : new int[] {2, 5, 7, 8, 9})
            if (malefic != planet && (isConjunctWith(malefic) || aspects(malefic)))
                return true;
        return false;
    }

    /** Exalted, in its own sign or in its moolatrikona sign. */
    public final boolean isStrong()
    {
        // Uses the sign test isInMoolatrikona, not the degree ranges of isMoolatrikona.
        return isExalted() || isInOwnSign() || isInMoolatrikona();
    }

    /** Combust, too near the Sun. */
    public final boolean isWeak()
    {
        return isCombust();
    }

    public final boolean isInKendra()
    {
        // Each position() call builds a new HouseInfo; the house read is this body's stored house.
        return ((position().house == 1) || (position().house == 4)
               || (position().house == 7) || (position().house == 10)) 
               ? true :  false;
    }

    public final boolean isInTrikona()
    {
        return ((position().house == 1) || (position().house == 5)
               || (position().house == 9)) ? true : false;
    }

    public final boolean isInKendraOrTrikona()
    {
    	return isInKendra() || isInTrikona();
    }
    
    public final boolean isCombust()
    {
        int planet = this.planet;
        // Works in arc minutes, where 21600 is a full circle of 360 times 60.
        double planetDegree = planets[this.planet].longitude * 60.0;
        double sunDegree = planets[2].longitude * 60.0;
        double planetToSun,sunToPlanet,minDistance;

        if (sunDegree >= planetDegree)
           planetToSun = sunDegree - planetDegree;
        else
           planetToSun = 21600.0 - planetDegree + sunDegree;
        
        if (sunDegree <= planetDegree)
           sunToPlanet = planetDegree - sunDegree;
        else
           sunToPlanet = planetDegree + (21600.0 - sunDegree);

        // Takes the shorter of the two arcs, 0 to 10800. Example: a body at 355° and body 2 at 5°
        // give 21300 and 300, so the arcs are 600 and 21000. The shorter one, 600, is 10°: combust
        // for 1 (12°) but not for 4 (9°).
        minDistance = planetToSun < sunToPlanet ? planetToSun : sunToPlanet;

        // Bodies 0 and 8 to 11 are never combust.
        switch (planet)
        {
          case 1:         // Moon
             return (minDistance <= (12.0 * 60.0)) ? true : false;
          case 2:
             return (false); // Sun cannot be combust (with itself !)
          case 3:         // Mercury
             return (minDistance <= (13.0 * 60.0)) ? true : false;
          case 4:         // Venus
             return (minDistance <= (9.0 * 60.0)) ? true : false;
          case 5:         // Mars
             return (minDistance <= (17.0 * 60.0)) ? true : false;
          case 6:         // Jupiter
             return (minDistance <= (11.0 * 60.0)) ? true : false;
          case 7:         // Saturn
             return (minDistance <= (15.0 * 60.0)) ? true : false;
          default:
             return false;
        }
    }
    
    public final boolean isMoolatrikona()
    {
        int planet = this.planet;
        // Ranges are inclusive arc-minute bounds on the raw longitude and do not wrap past 0. Each
        // lies inside the sign that isInMoolatrikona tests for the same body; for example, Sun
        // 120° to 140° lies inside sign 5 (120° to 150°).
        double planetDegree = planets[this.planet].longitude * 60.0;
 
        switch (planet)
        {
          case 1: /* Moon */
        	  return ((planetDegree >= (34.0 * 60.0)) && (planetDegree <= (50.0 * 60.0)))
        			  ? true : false;
        	  
          case 2: /* Sun */
        	  return ((planetDegree >= (120.0 * 60.0)) && (planetDegree <= (140.0 * 60.0)))
        			  ? true : false;
        	  
          case 3: /* Mercury */
        	  return ((planetDegree >= (166.0 * 60.0)) && (planetDegree <= (170.0 * 60.0)))
					  ? true : false;
        	  
          case 4: /* Venus */
        	  return ((planetDegree >= (180.0 * 60.0)) && (planetDegree <= (195.0 * 60.0)))
					  ? true : false;
        	  
          case 5: /* Mars */
        	  return ((planetDegree >= (0.0 * 60.0)) && (planetDegree <= (12.0 * 60.0)))
					  ? true : false;
        	  
          case 6: /* Jupiter */
        	  return ((planetDegree >= (240.0 * 60.0)) && (planetDegree <= (250.0 * 60.0)))
					  ? true : false;
        	  
          case 7: /* Saturn */
        	  return ((planetDegree >= (300.0 * 60.0)) && (planetDegree <= (320.0 * 60.0)))
					  ? true : false;
          default:    return false;
        }
    }

    public final boolean isInMoolatrikona()
    {
    	int planet = this.planet;
        // Sign-level counterpart of isMoolatrikona; bodies outside 1 to 7 give false.
        int star = position().sign.number;

        switch (planet)
        {
          case 1: /* Moon */
             return (star == 2) ? true : false;
          case 2: /* Sun */
             return (star == 5) ? true : false;
          case 3: /* Mercury */
             return (star == 6) ? true : false;
          case 4: /* Venus */
             return (star == 7) ? true : false;
          case 5: /* Mars */
             return (star == 1) ? true : false;
          case 6: /* Jupiter */
             return (star == 9) ? true : false;
          case 7: /* Saturn */
             return (star == 11) ? true : false;
          default: return false;
        }
    }

    private boolean isDaytime()
    {
        ZodiacPeriods zp = new ZodiacPeriods();
    	// Only the index returned for the longitudes of bodies 1 and 2 matters; values 6 through
    	// 20 give true.
    	int hourIndex = zp.thithiAt(planets[1].longitude,planets[2].longitude);
        return ((hourIndex >= 6) && (hourIndex < 21)) ? true : false;
    }

    public final boolean isBenefic()
    {
    	boolean isRetrograde = false;
        int planet = this.planet;

        // Body 1 follows isDaytime and 3 is tested below. Bodies 4 and 6 are always benefic; 2, 5,
        // 7 and any other number never are.
        switch (planet)
        {
          case 1:	// Moon
        	  return isDaytime() ? true : false;

          case 2:	// Sun
        	  return false;
        	  
          case 3:	// Mercury
        	  // The local named isRetrograde holds a sharing test. Body 3 is not benefic when its
        	  // sign equals that of 2, 5 or 7, or that of 1 when isDaytime is false.
        	  isRetrograde = (planets[3].sign == planets[2].sign)
                              || (planets[3].sign == planets[5].sign)
                              || (planets[3].sign == planets[7].sign)
                              || ((planets[3].sign == planets[1].sign) && !isDaytime());
        	  return isRetrograde ? false : true;
        	  
          case 4:	// Venus
                  return true;
                  
          case 5:	// Mars
        	  return false;
        	  
          case 6:	// Jupiter
                  return true;

          case 7:	// Saturn
                  return false;
                  
      	  default:	return false;
        }
    }
    
    public final boolean isWellPlaced()
    {
    boolean isPlacedFavourably = false;

        // Only evaluated when isDebilitated holds; otherwise the result is always false.
        if (isDebilitated())
        {
            int siNumber;
            int starNumber;
            int siOffset;
            int houseLordNumber,houseLordRelOffset;
            int jupiterTenthRelOffset;
            int siSign;

            // This is the lord of the sign this body occupies. Each check below can only set the
            // flag, judging the count from a reference sign, where 1, 4, 7 and 10 are favourable.
            // Example: lord sign 2 and body 1 sign 8 give 2-8+1 = -5, plus 12 is 7.
            siNumber = position().sign.lord().planet;

            // Is SI placed in Favourable position w.r.to Moon

            if (siNumber != 1)
            {
                siOffset = planets[siNumber].sign - planets[1].sign + 1;
                if (siOffset <= 0) siOffset += 12;

                if ((siOffset == 1) || (siOffset == 4) || (siOffset == 7)
                     || (siOffset == 10))
                   isPlacedFavourably = true;
            }

            // Is SI placed in Favourable Position w.r.to Lagnam

            siOffset = planets[siNumber].sign - planets[10].sign + 1;
            if (siOffset <= 0) siOffset += 12;

            if ((siOffset == 1) || (siOffset == 4) || (siOffset == 7)
                 || (siOffset == 10))
               isPlacedFavourably = true;

            // Is the CS placed in Favourable Position w.r.to Moon

            starNumber = position().sign.exaltedPlanet();
            // Only bodies 1 to 7 are checked, so a sign exalting 8 or 9, or none (0), skips both
            // tests.
            if ((starNumber > 0) && (starNumber <= 7))
            {
                if (starNumber != 1)
                {
                    siOffset = planets[starNumber].sign - planets[1].sign + 1;
                    if (siOffset <= 0) siOffset += 12;

                    if ((siOffset == 1) || (siOffset == 4) || (siOffset == 7)
                         || (siOffset == 10))
                       isPlacedFavourably = true;
                }

                // Is the CS placed in Favourable Position w.r.to Lagnam

                siOffset = planets[starNumber].sign - planets[10].sign + 1;
                if (siOffset <= 0) siOffset += 12;

                if ((siOffset == 1) || (siOffset == 4) || (siOffset == 7)
                     || (siOffset == 10))
                   isPlacedFavourably = true;
            }

            // This is the seventh sign from here; for bodies 1 to 9 it is their isExalted sign.
            // Example: body 2 in sign 7 gives sign 1, whose lord is 5.
            siSign = position().sign.number + 6;
            if (siSign > 12) siSign -= 12;


            // Is the SL placed in Favourable Position w.r.to Moon

            houseLordNumber    = Tables.houseLords[siSign];
            // If that lord is this body itself, both checks are skipped; lord 1 skips only the
            // check against body 1's sign.
            houseLordRelOffset = 0;

            if (houseLordNumber != planet)
            {
               if (houseLordNumber > 1) // Moon Itself is not considered favourable.
               {
                  houseLordRelOffset = planets[houseLordNumber].sign - planets[1].sign + 1;
                  if (houseLordRelOffset <= 0)
                      houseLordRelOffset += 12;

                  if ((houseLordRelOffset == 1) || (houseLordRelOffset == 4)
                        || (houseLordRelOffset == 7) || (houseLordRelOffset == 10))
                     isPlacedFavourably = true;
               }

               // Is the underlying SL placed in Favourable Position w.r.to Lagnam

               houseLordRelOffset = planets[houseLordNumber].sign - planets[10].sign + 1;
               if (houseLordRelOffset <= 0)
                   houseLordRelOffset += 12;

               if ((houseLordRelOffset == 1) || (houseLordRelOffset == 4)
                     || (houseLordRelOffset == 7) || (houseLordRelOffset == 10))
                  isPlacedFavourably = true;
            }

            // Also favourable when the sign lord sits in a sign this body rules; for example, body
            // 2 qualifies when its lord is in sign 5.
            if (Tables.houseLords[planets[siNumber].sign] == planet)
               isPlacedFavourably = true;
        }

        return isPlacedFavourably;
    }

    /**
     * Walks phalaDegree cycles, each split into nine unequal periods whose sizes come from
     * dasaYears, scaled so a full cycle is the span left before the last boundary; the sign in
     * force at the planet's arc minutes within its mansion is returned.
     */
    public final int subLord(int phalaDegree)
    {
        // The two arrays are inverse permutations of lords 1 to 9: ninePalaceOrder gives a lord's
        // step in the walk, and starOrderAlias gives the lord at a step.
        int[] ninePalaceOrder = {0,4,3,9,2,5,7,8,6,1};
        int[] starOrderAlias  = {0,9,4,2,1,5,8,6,7,3};
        
        ZodiacPeriods zp = new ZodiacPeriods();

        double longitude = planets[planet].longitude;
        double siDegree = zp.remainderWithinMansion(longitude);
        int sign  = zp.dasaLordOfStar(zp.mansionFromDegree(longitude));

        // This is the target point the walk locates: the remainder within the mansion, scaled by
        // 60.
        double planetControlPeriod = siDegree * 60.0;
        double cycleCompletePeriod = 0;
        double nextStar = 800.0;

        // Each pass narrows the span from cycleCompletePeriod to nextStar down to the one lord's
        // share that holds the target. A phalaDegree below 1 skips the walk and returns the
        // mansion's lord.
        for(int stars = 1;stars <= phalaDegree;++stars)
        {
            double aliasCCP = nextStar - cycleCompletePeriod;
            int    aliasStar= ninePalaceOrder[sign];

            for(;;)
            {
               double normCP = (aliasCCP/120.0) * zp.dasaYears(sign);
	
               if (planetControlPeriod <= (cycleCompletePeriod + normCP))
               {
                  // The found share's end bounds the next pass, while cycleCompletePeriod stays at
                  // its start. The next pass therefore subdivides just that share, beginning from
                  // the same lord.
                  nextStar = cycleCompletePeriod + normCP;
                  break;
               }
                
               cycleCompletePeriod += normCP;
               // Step 9 wraps to 1.
               aliasStar = (aliasStar % 9) + 1;
               sign = starOrderAlias[aliasStar];

            } /* FOR */
		} /* FOR */
		
		return sign;
    }

    private static boolean isInRange(double degree,int startOfRange,int endOfRange)
    {
        // Bounds are inclusive and in degrees, not arc minutes.
        return ((degree >= startOfRange) && (degree <= endOfRange)) ? true : false;
    }

    public final boolean isLpExalted()
    {
    	int planet = this.planet;
    	double planetDegree = planets[this.planet].longitude;
        switch(planet)
        {
          // Single-degree ranges such as 10 to 10 match only a longitude of exactly 10.0, so 10.5
          // fails.
          case 1: return isInRange(planetDegree,30,33) ? true : false;
          case 2: return isInRange(planetDegree,10,10) ? true : false;
          case 3: return isInRange(planetDegree,165,165) ? true : false;
          case 4: return isInRange(planetDegree,357,357) ? true : false;
          case 5: return isInRange(planetDegree,298,298) ? true : false;
          case 6: return isInRange(planetDegree,95,95) ? true : false;
          case 7: return isInRange(planetDegree,200,200) ? true : false;
          default: return false;
        }
    }
    
    public final boolean isLpDebilitated()
    {
    	int planet = this.planet;
    	double planetDegree = planets[this.planet].longitude;
    	
        // Each point is 180 degrees from isLpExalted's point for the same body; for example, 30 to
        // 33 pairs with 210 to 213.
        switch(planet)
        {
           case 1: return isInRange(planetDegree,210,213) ? true : false;
           case 2: return isInRange(planetDegree,190,190) ? true : false;
           case 3: return isInRange(planetDegree,345,345) ? true : false;
           case 4: return isInRange(planetDegree,177,177) ? true : false;
           case 5: return isInRange(planetDegree,118,118) ? true : false;
           case 6: return isInRange(planetDegree,275,275) ? true : false;
           case 7: return isInRange(planetDegree,20,20) ? true : false;
           default: return false;
        }
    }
}
