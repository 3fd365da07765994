/*
 * Pairs a sign number with the shared body array. lord() wraps the ruler from Tables.houseLords as
 * a Planet, the mod-3 tests sort signs into groups, and exaltedPlanet maps a sign to the body
 * exalted there.
 */
package astro.chart;

public final class Star
{
    private PlanetData planets[] = new PlanetData[12];
    public  int    number;
    
    public Star(PlanetData planets[],int star)
	{
		this.planets = planets;
		this.number = star;
	}
    
    public final Planet lord()
    {
    	return new Planet(planets,Tables.houseLords[number]);
    }
    
    public final boolean isMovable()
    {
        // True for 1, 4, 7 and 10; isFixed takes 2, 5, 8 and 11, and 3, 6, 9 and 12 pass neither.
        return (number % 3) == 1;
    }
    
    public final boolean isFixed()
    {
        return (number % 3) == 2;
    }
    
    public final int exaltedPlanet()
    {
        // Signs 5, 8 and 11, and any number outside 1 to 12, give 0.
        int siNumber = 0;
        switch (number)
        {
          case  1: /* Medam */	siNumber = 2;
        		  break;
          case  2: /* Edavam */	siNumber = 1;
            	  break;
          case  3: /* Mithunam */	siNumber = 8;
                  break;
          case  4: /* Karkatakom */	siNumber = 6;
                  break;
          case  6: /* Kanni */	siNumber = 3;
                  break;
          case  7: /* Thulam */	siNumber = 7;
                  break;
          case  9: /* Dhanu */	siNumber = 9;
                  break;
          case 10: /* Makaram */	siNumber = 5;
                  break;
          case 12: /* Meenam */	siNumber = 4;
                  break;
        }
        return siNumber;
    }
}
