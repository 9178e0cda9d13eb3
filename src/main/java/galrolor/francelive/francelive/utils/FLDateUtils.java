package galrolor.francelive.francelive.utils;

import android.content.Context;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import galrolor.francelive.francelive.R;

public class FLDateUtils {
	private static SimpleDateFormat dayMonthDateFormatter;
	
	/**
	 * Buckets the elapsed seconds, rounding down: 45 gives "45 sec", 150 gives "2 min", 7200 gives
	 * "2 h", and a day or more gives the day and month in French, like "3 mars". A future date
	 * gives the a_l_instant string. The formatter is created once and reused through the static
	 * field.
	 */
	public static String getTimeAgoString(Context context, Date date) {
		Date currentDate = new Date();
	    int timeInSeconds = (int)((currentDate.getTime() - date.getTime()) / 1000);
		
	    if (timeInSeconds < 0) {
	    	return context.getResources().getString(R.string.a_l_instant);
	    }
	    
		if (timeInSeconds < 60) {
			return timeInSeconds + " sec";
		}
		
	    if (timeInSeconds < 3600) {
	        return (timeInSeconds / 60) + " min";
	    }
	    
	    if (timeInSeconds < 86400.0) {
	    	return (timeInSeconds / 3600) + " h";
	    }
	    
	    if (dayMonthDateFormatter == null) {
	    	dayMonthDateFormatter = new SimpleDateFormat("d MMMM", Locale.FRANCE);
	    }
	    return dayMonthDateFormatter.format(date);
	}
}
