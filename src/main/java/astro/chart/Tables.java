package astro.chart;

public final class Tables
{
	/**
	 * Index 0 holds a header label so that planet numbers 1 to 11 index the table directly.
	 */
	public final static String[] planetNames =
	{
		"PlanetNames","Moon","Sun","Mercury",
		"Venus","Mars","Jupiter","Saturn",
		"Rahu","Ketu","Lagnam","Gullikan"
	};
	
	public final static String[] houseNames =
	{
	  "HouseNames","Medam","Edavam","Mithunam","Karkatakom",
	   "Chingam","Kanni","Thulam","Vrischikom","Dhanu",
	   "Makaram","Kumbham","Meenam"
	};
	
	/**
	 * Index 0 is padding so signs 1 to 12 index directly; the values are planet numbers from
	 * planetNames.
	 */
	public final static int[] houseLords =
	{
	    0,
	    5, // Medam is ruled by Mars
	    4, // Edavam is ruled by Venus
	    3, // Mithunam is ruled by Mercury
	    1, // Karkatakom is ruled by Moon
	    2, // Chingam is ruled by Sun
	    3, // Kanni is ruled by Mercury
	    4, // Thulam is ruled by Venus
	    5, // Vrischikom is ruled by Mars
	    6, // Dhanu is ruled by Jupiter
	    7, // Makaram is ruled by Saturn
	    7, // Kumbham is ruled by Saturn
	    6  // Meenam is ruled by Jupiter
	};
}
