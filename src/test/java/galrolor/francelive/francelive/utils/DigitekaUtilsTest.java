/*
 * Checks how the Digiteka player URL is rewritten from the consent string kept in the default
 * shared preferences and from the device context.
 */
package galrolor.francelive.francelive.utils;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.preference.PreferenceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DigitekaUtilsTest {

    @Test
    public void playerUrlGetsTheAppsMdtkTheConsentStringAndKeepsItsTagParams() {
        Context context = RuntimeEnvironment.getApplication();
        // commit() writes synchronously, so the consent string is already stored when trasformUrl
        // reads it.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString("IABTCF_TCString", "CPzTCF").commit();

        // The expected URL swaps the mdtk path segment, adds autoplay/yes and a gdprconsentstring
        // segment after the zone path, and appends encoded c8, c10 and uoo values to the existing
        // tagparam while keeping c1=sport.
        String url = DigitekaUtils.INSTANCE.trasformUrl(context,
                "https://www.ultimedia.com/deliver/generic/iframe/mdtk/01972141/src/qzvk3l/zone/1?tagparam=c1%3Dsport");

        // Without an advertising id (no Play services): no idfa segment, no c9, uoo=0.
        assertEquals("https://www.ultimedia.com/deliver/generic/iframe/mdtk/0000000/src/qzvk3l/zone/1/autoplay/yes"
                + "/gdprconsentstring/CPzTCF?tagparam=c1%3Dsport%26c8%3DdevgrpPHN%26c10%3Dplt%2CMBL%26uoo%3D0", url);
    }
}
