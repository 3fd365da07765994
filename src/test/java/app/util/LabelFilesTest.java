/*
 * Loads the English labels and each offered language's labels through Almanac.loadLabels, and
 * reads the five yoga resource files of each language directly. inScript then requires identical
 * key sets, no blank values, the same dashN place-holders as English, and every remaining letter
 * in the language's Unicode script. The @After method puts English back so that later tests see
 * English labels.
 */
package app.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.galnoto.astrologytools.clickastro.AppState;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.After;
import org.junit.Test;

/**
 * Each language the language screen offers has its labels and yoga names and texts in its own script, under
 * every key of the English files.
 */
public class LabelFilesTest {
    /**
     * Each row pairs a language code with its expected script; Hindi and Marathi share Devanagari.
     */
    private static final Object[][] LANGUAGES = {{"TAM", Character.UnicodeScript.TAMIL},
            {"MAL", Character.UnicodeScript.MALAYALAM}, {"KAN", Character.UnicodeScript.KANNADA},
            {"TEL", Character.UnicodeScript.TELUGU}, {"HIN", Character.UnicodeScript.DEVANAGARI},
            {"MAR", Character.UnicodeScript.DEVANAGARI}};

    @After
    public void english() throws Exception {
        AppState.textEncoding = "ISO-8859-1";
        new Almanac().loadLabels("ENG");
    }

    /** The label table as Almanac.loadLabels fills it. */
    private static Map<String, String> labels(String code, String encoding) throws Exception {
        // The encoding goes into AppState before loadLabels runs, which is how English is read as
        // ISO-8859-1 and the other languages as UTF-8.
        AppState.textEncoding = encoding;
        new Almanac().loadLabels(code);
        Map<String, String> table = new LinkedHashMap<>();
        for (String[] row : AppState.labelTable)
            if (row[0] != null)
                table.put(row[0], row[1]);
        return table;
    }

    private static Map<String, String> yogaFile(String name) throws Exception {
        Map<String, String> table = new LinkedHashMap<>();
        BufferedReader reader = new BufferedReader(new InputStreamReader(
                LabelFilesTest.class.getResourceAsStream("/av/" + name), StandardCharsets.UTF_8));
        for (String line; (line = reader.readLine()) != null; )
            if (!line.startsWith("//") && line.contains(","))
                table.put(line.substring(0, line.indexOf(',')), line.substring(line.indexOf(',') + 1));
        return table;
    }

    private static void inScript(Map<String, String> english, Map<String, String> translated, Object script) {
        assertEquals(english.keySet(), translated.keySet());
        for (Map.Entry<String, String> entry : translated.entrySet()) {
            assertTrue(entry.getKey(), !entry.getValue().trim().isEmpty());
            // the yoga logic lines keep each dashN place-holder that the calculation fills in
            assertEquals(entry.getKey(), placeHolders(english.get(entry.getKey())), placeHolders(entry.getValue()));
            // The place-holders are removed first, since their Latin letters would fail the script
            // check; digits and punctuation are passed over by isLetter.
            entry.getValue().replaceAll("dash\\d+", "").codePoints().filter(Character::isLetter).forEach(letter ->
                    assertEquals(entry.getKey() + " " + entry.getValue(), script, Character.UnicodeScript.of(letter)));
        }
    }

    private static List<String> placeHolders(String text) {
        List<String> found = new ArrayList<>();
        for (Matcher m = Pattern.compile("dash\\d+").matcher(text); m.find(); )
            found.add(m.group());
        // Sorting makes the comparison ignore the order in which place-holders appear, but not how
        // often each appears.
        Collections.sort(found);
        return found;
    }

    @Test
    public void everyLanguageLabelsEveryKeyInItsOwnScript() throws Exception {
        Map<String, String> english = labels("ENG", "ISO-8859-1");
        for (Object[] language : LANGUAGES) {
            inScript(english, labels((String) language[0], "UTF-8"), language[1]);
            for (String file : new String[]{"Yoga/YOGACOMMON", "Yoga/YOGANAME", "RC/YOGALOGIC", "RC/YOGADESC", "RC/YOGAGRAHDESC"})
                inScript(yogaFile(file + "ENG.RC"), yogaFile(file + language[0] + ".RC"), language[1]);
        }
    }
}
