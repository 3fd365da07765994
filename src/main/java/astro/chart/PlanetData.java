/*
 * Mutable record for each body, shared by reference across the builder, view and wrappers.
 */
package astro.chart;

public final class PlanetData 
{
    public int    house      = 0;
    public int    sign       = 0;
    public double longitude  = 0;
    public int    motion     = 0;  // Retrograde Motion if negative 
}
