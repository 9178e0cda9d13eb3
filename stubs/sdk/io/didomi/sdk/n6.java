// Stand-in for the Didomi consent SDK's languages helper (io.didomi.sdk.n6), as l1 uses it.
package io.didomi.sdk;

import java.util.HashMap;
import java.util.Map;

/**
 * English texts for the duration keys l1 asks for; a(key, x9, values) replaces each "{name}" in
 * the text by its value.
 */
public class n6 {
    private static final Map<String, String> texts = new HashMap<>();

    static {
        texts.put("second_singular", "1 second");
        texts.put("second_plural", "{nb} seconds");
        texts.put("minute_singular", "1 minute");
        texts.put("minute_plural", "{nb} minutes");
        texts.put("hour_singular", "1 hour");
        texts.put("hour_plural", "{nb} hours");
        texts.put("day_singular", "1 day");
        texts.put("day_plural", "{nb} days");
        texts.put("month_singular", "1 month");
        texts.put("month_plural", "{nb} months");
        texts.put("year_singular", "1 year");
        texts.put("year_plural", "{nb} years");
        texts.put("composed_duration", "{unit1} {unit2}");
    }

    public String a(String key) {
        return texts.get(key);
    }

    public String a(String key, x9 transformation, Map<String, String> values) {
        String text = texts.get(key);
        for (Map.Entry<String, String> value : values.entrySet()) {
            text = text.replace(value.getKey(), value.getValue());
        }
        return text;
    }

    public String e() {
        return "en";
    }
}
