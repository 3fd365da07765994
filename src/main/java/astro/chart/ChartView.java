/*
 * Each call returns a fresh Planet or HouseInfo over the array passed in, so all of them see later
 * changes to it.
 */
package astro.chart;

public final class ChartView
{
	private PlanetData planets[] = new PlanetData[12];

	public ChartView(PlanetData planets[])
	{
		this.planets = planets;
	}
	
	public final Planet planet(int planet)
	{
		return new Planet(planets,planet);
	}
	
	public final HouseInfo house(int house)
	{
		return new HouseInfo(planets,house);
	}
}
