package com.avision.components;

import java.util.ArrayList;
import java.util.List;

/**
 * Part of the component library: reads the free report's markup. An element is written
 * &lt;tag&gt;text&lt;/tag&gt;, and its text may hold further elements, of the same tag too. A
 * section is &lt;section&gt; with &lt;id&gt;, &lt;title&gt;, &lt;preview&gt;, &lt;content&gt; and
 * &lt;items&gt;; an item is &lt;item&gt; with &lt;title&gt; and &lt;value&gt;, the value holding
 * further items or nothing. An element's own fields come before its nested items. Texts are
 * entity-escaped HTML.
 */
public final class ViewFactory {
    private ViewFactory() {
    }

    /** The sections written as tag elements in data. */
    public static ArrayList getChild(String data, String tag) {
        ArrayList sections = new ArrayList();
        for (String body : elements(data, tag)) {
            sections.add(new Section(field(body, "id"), field(body, "title"), field(body, "preview"),
                    field(body, "content"), field(body, "items")));
        }
        return sections;
    }

    /** The prediction items written as tag elements in data. */
    public static ArrayList parse(String data, String tag) {
        ArrayList items = new ArrayList();
        for (String body : elements(data, tag)) {
            items.add(new PredictionItem(field(body, "title"), field(body, "value")));
        }
        return items;
    }

    public static ArrayList buildPredictions(String data, String tag) {
        return parse(data, tag);
    }

    private static String field(String body, String tag) {
        List<String> found = elements(body, tag);
        return found.isEmpty() ? "" : found.get(0);
    }

    /** The texts of the outermost tag elements in data, in order; an unclosed one ends the list. */
    static List<String> elements(String data, String tag) {
        List<String> found = new ArrayList<String>();
        String open = "<" + tag + ">";
        String close = "</" + tag + ">";
        int from = data == null ? -1 : data.indexOf(open);
        while (from >= 0) {
            int start = from + open.length();
            int at = start;
            int depth = 1;
            while (depth > 0) {
                int nextOpen = data.indexOf(open, at);
                int nextClose = data.indexOf(close, at);
                if (nextClose < 0) {
                    return found;
                }
                if (nextOpen >= 0 && nextOpen < nextClose) {
                    depth++;
                    at = nextOpen + open.length();
                } else {
                    depth--;
                    at = nextClose + close.length();
                    if (depth == 0) {
                        found.add(data.substring(start, nextClose));
                    }
                }
            }
            from = data.indexOf(open, at);
        }
        return found;
    }
}
