/*
 * Describes one house. Its sign counts on from the sign build stored in slot 0, and occupants
 * marks bodies 1 to 11 whose stored house matches, so build must run first.
 */
package astro.chart;

public final class HouseInfo 
{
	private PlanetData planets[] = new PlanetData[12];
    public boolean occupants[] = {false,false,false,false,false,false,false,false,false,false,false,false};
    
    public int  house;
    public Star sign;

	public HouseInfo(PlanetData planets[],int house)
	{
	    int star;
		this.planets = planets;
        this.house = house;
        // Example: slot 0 sign 10 and house 5 give 14, wrapped to 2.
        star = this.planets[0].sign + house - 1;
        if (star > 12)
            star -= 12;
        this.sign = new Star(this.planets,star);
        // Slot 0 is never tested, so occupants[0] always stays false.
        for(int planet = 1;planet <= 11;++planet)
        {
            if (this.planets[planet].house == house)
                occupants[planet] = true;
        }
    }
}
