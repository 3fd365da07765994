/*
 * Fills a shared per-body array from a longitude table. build then numbers each body's house from
 * the sign of the chosen index and wraps that same array in a ChartView.
 */
package astro.chart;

public final class ChartBuilder
{
	private PlanetData planets[] = new PlanetData[12];
	
	public ChartBuilder(double longitudes[])
	{
		for(int planet = 0;planet <= 11;++planet) planets[planet] = new PlanetData();
		for(int planet = 1;planet <= 11;++planet)
		{
			planets[planet].longitude = longitudes[planet];
			planets[planet].sign = (int) (longitudes[planet]/30) + 1;
			// Needs at least 26 entries, because the motion of body n is read from index n+14.
			planets[planet].motion = (int) longitudes[planet + 14];
		}
    }

	public final ChartView build(int lagnam)
	{
        planets[0].house = lagnam;
        planets[0].sign = planets[lagnam].sign;

        for(int planet = 1;planet <= 11;++planet)
        {
            // Example: lagnam sign 10 and body sign 3 give 3+12-10+1 = 6.
            planets[planet].house = (planets[planet].sign >= planets[lagnam].sign)
                                        ? (planets[planet].sign - planets[lagnam].sign + 1)
                                        : (planets[planet].sign + 12 - planets[lagnam].sign + 1);
        }
        
		return new ChartView(planets);
	}
}
