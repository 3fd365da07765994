package astro.chart;

import av.JMSClock.ZodiacPeriods;

/**
 * A view of one slot in the shared array, addressed by planet number; every query reads the live
 * array, never a copy.
 */
public final class Planet
{
	private PlanetData planets[] = new PlanetData[12];
	public int planet;
	    
	public Planet(PlanetData planets[],int planet)
   {
      this.planets = planets;
      this.planet = planet;
   }
   
    /**
     * Builds a fresh HouseInfo on each call, so methods that call this several times rebuild it
     * each time.
     */
    public final HouseInfo currentHouse()
    {
        return new HouseInfo(planets,planets[planet].house);
    }

    public final boolean isLordOfHouse()
    {
        return currentHouse().star.lord().planet == planet;
    }
    
    public final boolean isRetrograde()
    {
    	return planets[planet].motion < 0;
    }
    
    /**
     * Only numbers 1 to 9 and 11 have a forward sign; 10 and anything else always give false.
     */
    public final boolean aspectsForward()
    {
        boolean aspects = false;
        int     star = currentHouse().star.sign;

        switch (planet)
        {
        case 1:
            if (star == 2) // Moon Aspects Forward to Rishabham
                aspects = true;
            break;
        case 2:
            if (star == 1) // Sun Aspects Forward To Medam
                aspects = true;
            break;
        case 3:
            if (star == 6) // Mercury Aspects Forward to Kanni
                aspects = true;
            break;
        case 4:
            if (star == 12) // Venus Aspects Forward to Mina
                aspects = true;
            break;
        case 5:
            if (star == 10) // Mars Aspects Forward to Makaram
                aspects = true;
            break;
        case 6:
            if (star == 4) // Jupiter Aspects Forward to Karkatakom
                aspects = true;
            break;
        case 7:
            if (star == 7) // Saturn Aspects Forward to Thulam
                aspects = true;
            break;
        case 8:
            if (star == 3) // Rahu Aspects Forward to Mithunam
                aspects = true;
            break;
        case 9:
            if (star == 9) // Ketu Aspect Forward to Dhanu
                aspects = true;
            break;
        case 11:
            if (star == 9) // Gullikan Aspects Forward to Dhanu
                aspects = true;
            break;
        default:
            aspects = false;
            break;
      }
      return aspects;
    }
    
    public final boolean aspectsBackward()
    {
        boolean aspects = false;
        int     star = currentHouse().star.sign;

        switch (planet)
        {
          case 1:
            if (star == 8) // Moon Aspects Backward to Vrischikom
               aspects = true;
            break;
          case 2:
            if (star == 7) // Sun Aspects Backward to Thulam
               aspects = true;
            break;
          case 3:
            if (star == 12) // Mercury Aspects Backward to Meenam
               aspects = true;
            break;
          case 4:
            if (star == 6) // Venus Aspects Backward to Kanni
               aspects = true;
            break;
          case 5:
            if (star == 4) // Mars Aspects Backward to Karkatakom
               aspects = true;
            break;
          case 6:
            if (star == 10) // Jupiter Aspects Backward to Makaram
               aspects = true;
            break;
          case 7:
            if (star == 1) // Saturn Aspects Backward to Medam
               aspects = true;
            break;
          case 8:
            if (star == 9) // Rahu Aspects Backward to Dhanu
               aspects = true;
            break;
          case 9:
            if (star == 3) // Ketu Aspects Backward to Mithunam
               aspects = true;
            break;
          case 11:
            if (star == 10) // Gullikan Aspects Backward to Makaram
               aspects = true;
            break;
          default:
             aspects = false;
             break;
        }
        return aspects;
    }
    
    public final boolean aspectsHouse(int house)
    {
        boolean aspects = false;

        // Uses house as an index into the planets array, so it reads the sign of that slot, not a
        // house number.
        int star = planets[house].sign;    // The Star occupied by the House
        int otherStar = currentHouse().star.sign;  // The House that is aspecting the above house

        // Positive Difference: If the Linga Star occupied by the aspecting house is
        // to the front of the Linga Star occupied by the house being aspected

        if (otherStar < star) otherStar += 12;
        // Forward count from that sign to this planet's sign, inclusive: 5 to 11 gives 7.
        int diff = otherStar - star + 1;
        
        // House 10 never aspects and house 11 only at distance 2 or 12; every other value uses
        // distance 7, with extra distances for 5, 6 and 7.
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
    
    public final boolean isSameSignAs(int otherPlanet)
    {
        boolean inSameSign = false;

        if (currentHouse().star.sign == planets[otherPlanet].sign) inSameSign = true;

        return inSameSign;
    }
    
    public final boolean isCardinal()
    {
        // Cardinal means house 1, 4, 7 or 10 counted from slot 0's sign.
        return ((currentHouse().house == 1) || (currentHouse().house == 4)
               || (currentHouse().house == 7) || (currentHouse().house == 10)) 
               ? true :  false;
    }

    public final boolean isFixedTrine()
    {
        return ((currentHouse().house == 1) || (currentHouse().house == 5)
               || (currentHouse().house == 9)) ? true : false;
    }

    public final boolean isCardinalOrTrine()
    {
    	return isCardinal() || isFixedTrine();
    }
    
    public final boolean isCombust()
    {
        int planet = this.planet;
        // Works in arc minutes, so the full circle is 21600; a 12 degree orb becomes 720.
        double planetDegree = planets[this.planet].longitude * 60.0;
        double sunDegree = planets[2].longitude * 60.0;
        double planetToSun,sunToPlanet,minDistance;

        // Measures the gap both ways round and keeps the smaller, so 355 and 5 degrees are 10
        // degrees apart, not 350.
        if (sunDegree >= planetDegree)
           planetToSun = sunDegree - planetDegree;
        else
           planetToSun = 21600.0 - planetDegree + sunDegree;
        
        if (sunDegree <= planetDegree)
           sunToPlanet = planetDegree - sunDegree;
        else
           sunToPlanet = planetDegree + (21600.0 - sunDegree);

        minDistance = planetToSun < sunToPlanet ? planetToSun : sunToPlanet;

        // Orbs are in degrees; any number above 7 is never combust.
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
    
    public final boolean isInExaltationDegree()
    {
        int planet = this.planet;
        // Bounds are inclusive and in arc minutes, so Sun at 140.0 degrees still counts.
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

    public final boolean isInExaltationSign()
    {
    	int planet = this.planet;
        int star = currentHouse().star.sign;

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
    	// Index is worked out from the first and second slot longitudes; values 6 to 20 count as
    	// daytime.
    	int hourIndex = zp.sixtyIndexAt(planets[1].longitude,planets[2].longitude);
        return ((hourIndex >= 6) && (hourIndex < 21)) ? true : false;
    }

    public final boolean hasDirectionalStrength()
    {
    	boolean isRetrograde = false;
        int planet = this.planet;

        switch (planet)
        {
          case 1:	// Moon
        	  return isDaytime() ? true : false;

          case 2:	// Sun
        	  return false;
        	  
          case 3:	// Mercury
        	  // Despite its name, this flag is true when Mercury shares a sign with slot 2, 5 or
        	  // 7, or with slot 1 at night, and turns the result to false.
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
    
    public final boolean hasBenefitPosition()
    {
    boolean isPlacedFavourably = false;

        // Only evaluated when aspectsBackward holds; otherwise the result is always false.
        if (aspectsBackward())
        {
            int siNumber;
            int starNumber;
            int siOffset;
            int houseLordNumber,houseLordRelOffset;
            int jupiterTenthRelOffset;
            int siSign;

            // Slot 1 is skipped against itself below, as its offset would always be 1.
            siNumber = currentHouse().star.lord().planet;

            // Is SI placed in Favourable position w.r.to Moon

            if (siNumber != 1)
            {
                // Wrapped inclusive sign count; offsets 1, 4, 7 and 10 are favourable. Signs 3 and
                // 9 give -5, shifted to 7.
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

            starNumber = currentHouse().star.mapToStarNumber();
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

            // The sign opposite the current one: sign 8 gives 14, wrapped to 2.
            siSign = currentHouse().star.sign + 6;
            if (siSign > 12) siSign -= 12;


            // Is the SL placed in Favourable Position w.r.to Moon

            houseLordNumber    = Tables.houseLords[siSign];
            houseLordRelOffset = 0;

            // The lord is skipped when it is this planet itself.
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

            // Also favourable when this planet rules the sign that the current sign's lord sits
            // in.
            if (Tables.houseLords[planets[siNumber].sign] == planet)
               isPlacedFavourably = true;
        }

        return isPlacedFavourably;
    }

    /**
     * Walks phalaDegree cycles, each split into nine unequal periods whose sizes come from
     * palaceOffset, scaled so a full cycle is the span left before the last boundary; the sign in
     * force at the planet's arc minutes within its mansion is returned.
     */
    public final int computeSign(int phalaDegree)
    {
        // The two arrays map to each other: ninePalaceOrder[4] is 2 and starOrderAlias[2] is 4.
        // Index 0 is never used.
        int[] ninePalaceOrder = {0,4,3,9,2,5,7,8,6,1};
        int[] starOrderAlias  = {0,9,4,2,1,5,8,6,7,3};
        
        ZodiacPeriods zp = new ZodiacPeriods();

        double longitude = planets[planet].longitude;
        double siDegree = zp.remainderWithinMansion(longitude);
        int sign  = zp.ninePalaceOf(zp.mansionFromDegree(longitude));

        double planetControlPeriod = siDegree * 60.0;
        double cycleCompletePeriod = 0;
        // The first cycle spans 800 arc minutes.
        double nextStar = 800.0;

        for(int stars = 1;stars <= phalaDegree;++stars)
        {
            double aliasCCP = nextStar - cycleCompletePeriod;
            int    aliasStar= ninePalaceOrder[sign];

            // Steps through the sequence 1 to 9 cyclically until the accumulated period passes the
            // planet's position.
            for(;;)
            {
               double normCP = (aliasCCP/120.0) * zp.palaceOffset(sign);
	
               // Inclusive, so a position right on a boundary stays with the earlier sign.
               if (planetControlPeriod <= (cycleCompletePeriod + normCP))
               {
                  nextStar = cycleCompletePeriod + normCP;
                  break;
               }
                
               cycleCompletePeriod += normCP;
               aliasStar = (aliasStar % 9) + 1;
               sign = starOrderAlias[aliasStar];

            } /* FOR */
		} /* FOR */
		
		return sign;
    }

    /**
     * The bounds are whole degrees and inclusive; where start equals end only that exact degree
     * matches, so 10.5 misses a 10 to 10 range.
     */
    private static boolean isInRange(double degree,int startOfRange,int endOfRange)
    {
        return ((degree >= startOfRange) && (degree <= endOfRange)) ? true : false;
    }

    public final boolean isAtSensitivePoint()
    {
    	int planet = this.planet;
    	// Compared in whole degrees, not arc minutes as in the checks above.
    	double planetDegree = planets[this.planet].longitude;
        switch(planet)
        {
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
    
    public final boolean isAtOtherSensitivePoint()
    {
    	int planet = this.planet;
    	double planetDegree = planets[this.planet].longitude;
    	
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
