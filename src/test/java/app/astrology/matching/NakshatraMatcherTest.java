package app.astrology.matching;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class NakshatraMatcherTest {
    // Indices run over the stars as each rasi holds them: 1 Ashwini (Aries), 5 Rohini (Taurus),
    // 24 Jyeshta (Scorpio).
    private final NakshatraMatcher matcher = new NakshatraMatcher();

    @Test
    public void ashwiniAndRohini() {
        // Rohini is the 4th star from Ashwini: a Mahendra count and a good (Kshema) tara.
        assertEquals(9, matcher.taraScore(1, 5));
        assertEquals(9, matcher.vedhaCheck(1, 5));
        // Aries and Taurus stand 2/12 from each other: no rasi agreement.
        assertEquals(0, matcher.bhakootScoreOf(1, 5, 1));
        // Ashwini and Rohini are no vedha pair; Ashwini and Jyeshta are.
        assertEquals(0, matcher.nadiPairScore(1, 5));
        // Only this order is listed; the star match screen adds both orders because the table
        // holds each pair once.
        assertEquals(9, matcher.nadiPairScore(1, 24));
    }

    @Test
    public void badTaraCounts() {
        // Counts 3, 5 and 7 (and 12, 14, 16, ...) are the bad taras: Krittika is 3rd from Ashwini.
        assertEquals(0, matcher.vedhaCheck(1, 3));
        assertEquals(0, matcher.taraScore(1, 3));
    }
}
