/*
 * Shares a news item through the system chooser as plain text: its title, its teaser link, a "via
 * @" line with the app's Twitter name, and, when the item has a keyword, that keyword as a hashtag
 * with its spaces removed, each part separated by a blank line.
 */
package galrolor.francelive.francelive.utils;

import android.content.Context;
import android.content.Intent;

import galrolor.francelive.francelive.R;
import galrolor.francelive.francelive.models.FLNews;

public class ShareUtils
{
	public static void share(Context context, FLNews news)
	{
		String share = news.getTeaserLink();
		
		Intent shareIntent = new Intent(android.content.Intent.ACTION_SEND);
		shareIntent.setType("text/plain");
		String msgString = "";
		msgString += news.getTitle();
		msgString += "\n";
		msgString += "\n";
		msgString += share;
		msgString += "\n";
		msgString += "\n";
		msgString += "via @"+context.getResources().getString(R.string.twitter_name);

		if(news.getKeyword() != null && !news.getKeyword().isEmpty())
		{
			msgString += "\n";
			msgString += "\n";
			// Spaces are removed so the keyword forms one hashtag; "Coupe du monde" becomes
			// "#Coupedumonde".
			msgString += "#"+news.getKeyword().replace(" ", "");
		}
		
		shareIntent.putExtra(android.content.Intent.EXTRA_TEXT, msgString);
		context.startActivity(Intent.createChooser(shareIntent, ""));
	}
}
