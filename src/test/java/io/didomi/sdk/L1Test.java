package io.didomi.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Date;

@RunWith(RobolectricTestRunner.class)
public class L1Test {

    @Test
    public void durationsReadAsText() {
        n6 texts = new n6();
        assertEquals("45 seconds", l1.INSTANCE.b(texts, 45));
        assertEquals("1 minute 30 seconds (90 seconds)", l1.INSTANCE.b(texts, 90));
        assertEquals("2 days 3 hours (183,600 seconds)", l1.INSTANCE.b(texts, 2 * 86400 + 3 * 3600));
        assertEquals("1 year (31,536,000 seconds)", l1.INSTANCE.b(texts, 31536000));
    }

    @Test
    public void utcDatesFormatAndParse() {
        Date date = l1.INSTANCE.a("2024-02-29T12:34:56Z");
        assertEquals(1709210096000L, date.getTime());
        assertEquals("2024-02-29T12:34:56Z", l1.INSTANCE.d(date));
        assertNull(l1.INSTANCE.a("29/02/2024 12:34"));
    }
}
