/*
 * Shared static helpers for an Android news app: startup constants and temp-folder paths, keyboard
 * hiding, MD5 and Base64 encoding, tolerant JSON getters, opening links in in-app popups, bitmap
 * loading, device info and screen-size scaling of views. initConstant fills appBundle, idApp,
 * TMP_PARENT and TMP_PATH, and must run before deleteTmpDirectory or getTmpFile, which build Files
 * from those paths. The webAction overloads all add a scheme when missing, then build a
 * full-screen view and hand it to FLMainActivity.showPopupVertically. scaleView calls screenRatio
 * for every size, padding, margin and text size, so both use the same screen-size factor.
 */
package galrolor.francelive.francelive.utils;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONObject;

import galrolor.francelive.francelive.BuildConfig;
import galrolor.francelive.francelive.R;
import galrolor.francelive.francelive.activities.FLMainActivity;
import galrolor.francelive.francelive.models.FLNews;
import galrolor.francelive.francelive.sqlite.QueriesLibrary;
import galrolor.francelive.francelive.views.FLArticleView;
import galrolor.francelive.francelive.views.FLBrowserView;

public class FLUtils
{
	/**
	 * Tells scaleView which LayoutParams class to cast to when scaling margins; GridLayout and
	 * ViewGroupLayout leave margins unchanged.
	 */
	public enum LayoutType
	{
		FrameLayout,
		RelativeLayout,
		LinearLayout,
		CardView,
		GridLayout,
		ViewGroupLayout
	}

	/**
	 * Passed to FLArticleView to say where an article was opened from; webAction always passes
	 * FLArticleViewSourceTop3.
	 */
	public enum FLArticleViewSource
	{
		FLArticleViewSourceTimeline,
		FLArticleViewSourceKeyword,
		FLArticleViewSourceTop3,
		FLArticleViewSourcePush,
		FLArticleViewSourceALireEgalement
	}

	/**
	 * Volatile so a write made outside lockBase is seen by the synchronized check in lockBase and
	 * by any other thread reading it.
	 */
	public static volatile boolean baseIsLocked = false;
	public static boolean fromBack = false;
	public static boolean fromShare = false;

	public static float currentRatio = 1.0f;
	public static int sizeMax = 150;
	public static int sizeMin = 50;

	/* --NEWS CONSTANTS-- */
	public final static int NEWS_LIMIT = 20;
	public static int kAdFrequency = 7;
	public static int kNewsPadding = 4;
	public static int kShadowSize = 2;
	public static int kNotationOuverture = 20;

	public static String appBundle = "";
	public static String idApp = "";
	/**
	 * Null until initConstant runs; TMP_PATH is the img subfolder inside it.
	 */
	public static String TMP_PARENT;
	public static String TMP_PATH;


	/**
	 * Sets baseIsLocked if it is clear, in one step, so two DAO calls can't both take it.
	 * @return false while another call holds it
	 */
	public static synchronized boolean lockBase()
	{
		if (baseIsLocked)
			return false;
		baseIsLocked = true;
		return true;
	}

	/**
	 * Constants Loading
	 * @param context
     */
	public static void initConstant(Context context)
	{
		// Both values come from string resources; appBundle also names the external-storage folder
		// built below.
		appBundle = context.getResources().getString(R.string.app_bundle);
		idApp = context.getResources().getString(R.string.id_app);

		// SQLiteOpenHelper opens its databases in this folder, so the asset is copied there.
		QueriesLibrary.DB_PATH = context.getDatabasePath("francelive.sqlite").getParent() + "/";
		// For example, with appBundle "x", TMP_PARENT is "<external storage>/x/" and TMP_PATH is
		// "<external storage>/x/img/".
		TMP_PARENT = Environment.getExternalStorageDirectory() + "/" + appBundle + "/";
		TMP_PATH   = TMP_PARENT + "img/";
	}

	/**
	 * Delete All Files in 'tmp' Directory
	 */
	public static void deleteTmpDirectory()
	{
		// The img folder is emptied and removed first, because File.delete fails on a folder that
		// is not empty and the parent could not be removed otherwise.
		File d = new File(TMP_PATH);
		
		if(d.exists())
		{
			if(d.listFiles().length > 0)
			{
				// Only direct children are deleted, with no recursion, so a non-empty subfolder
				// stays and then keeps its parent folder too.
				for(File f : d.listFiles())
					f.delete();
			}
			d.delete();
		}

		d = new File(TMP_PARENT);
		if(d.exists())
		{
			if(d.listFiles().length > 0)
			{
				for(File f : d.listFiles())
					f.delete();

			}
			d.delete();
		}
	}

	/**
	 * Only direct children of the layout are checked; EditTexts nested inside child layouts are
	 * skipped.
	 */
	public static void hideKeyboardInLayout(Activity activity, LinearLayout layout)
	{
		if(layout != null && layout.getChildCount() > 0)
		{
			for(int i = 0 ; i < layout.getChildCount() ; ++i)
			{
				if(layout.getChildAt(i) instanceof EditText)
					FLUtils.hideKeyboard(activity, (EditText)layout.getChildAt(i));
			}
		}
	}

	public static void hideKeyboard(Context context, EditText edit)
	{
		InputMethodManager imm = (InputMethodManager)context.getSystemService(Activity.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(edit.getWindowToken(), 0);
	}

	/**
	 * Returns the 32-character lowercase hex MD5 of the string's bytes, encoded with the platform
	 * default charset.
	 */
	public final static String md5(final String s) throws NoSuchAlgorithmException 
	{
		final String MD5 = "MD5";
		char hexDigits[] = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9','a', 'b', 'c', 'd', 'e', 'f'};
		// Create MD5 Hash
		MessageDigest digest = MessageDigest.getInstance(MD5);
		digest.update(s.getBytes());
		byte messageDigest[] = digest.digest();

		// Create Hex String
		int stop = messageDigest.length;
		char[] md = new char[stop * 2];
		int k = 0;
		
		for (int i = 0; i < stop; i++) 
		{
			byte byte0 = messageDigest[i];
			// The byte is sign-extended to int before the shift, and the mask keeps only the high
			// nibble; for byte -93 (0xA3), 0xFFFFFFA3 >>> 4 & 0xf is 0xA, giving 'a', and the next
			// line gives '3'.
			md[k++] = hexDigits[byte0 >>> 4 & 0xf];  
			md[k++] = hexDigits[byte0 & 0xf];        
		}
		return new String(md);
	}

	public static boolean isValidEmailAddress(String emailAddress) 
	{
		String  emailRegEx;
		Pattern pattern;

		// Regex for a valid email address
		emailRegEx = "^[\\w\\-]([\\.\\w])*[\\w]+@([\\w\\-]+\\.)+[A-Z]{2,}$"; 
		pattern = Pattern.compile(emailRegEx, Pattern.CASE_INSENSITIVE);

		return pattern.matcher(emailAddress).matches();
	}

	public static String base64(File f)
	{
		if(f.exists())
		{
			// The length is cast to int, so the whole file is read into one array sized to it.
			int size = (int) f.length();
			byte[] bytes = new byte[size];
			try (BufferedInputStream buf = new BufferedInputStream(new FileInputStream(f)))
			{
				// One read call is trusted to fill the buffer. If the read fails, the exception is
				// logged and "" is returned, as for a missing file.
				buf.read(bytes, 0, bytes.length);
			} 
			catch (FileNotFoundException e)
			{
				Log.v("FLUtils", "FileNotFoundException : "+e.getMessage());
				return "";
			} 
			catch (IOException e)
			{
				Log.v("FLUtils", "IOException : "+e.getMessage());
				return "";
			}

			// With Base64.DEFAULT the output is split into lines with newline characters.
			byte[] encoded = Base64.encode(bytes, Base64.DEFAULT);
			return new String(encoded);
		}
		else return "";
	}
	
	public static String base64(Bitmap b)
	{
		String res = "";
		
		if(b != null)
		{
			ByteArrayOutputStream stream  = new ByteArrayOutputStream();
			// PNG is lossless, so the quality argument of 100 has no effect on the output; a null
			// bitmap gives "".
			b.compress(Bitmap.CompressFormat.PNG, 100, stream);
			byte[] byteArray = stream.toByteArray();
			res = Base64.encodeToString(byteArray, Base64.DEFAULT);
		}

		return res;
	}

	

	public static int getValueInDP(Context context, int value)
	{		
		// Multiplies the dp value by screen density and truncates; 10 at density 2.75 gives 27
		// pixels.
		return (int) (value * context.getResources().getDisplayMetrics().density);
	}

	/**
	 * Every JSON getter here returns a default ("", 0, 0.0, false or null) when the key is
	 * missing, the value can't be converted, or obj is null, because has() on null throws inside
	 * the try and the catch swallows it.
	 */
	public static String getStringValueFromJSON(JSONObject obj, String key)
	{
		String res = "";
		
		try 
		{
			if(obj.has(key))
				res = obj.getString(key);
		} 
		catch (Exception e) 
		{
		}
		
		return res;
	}


	public static int getIntValueFromJSON(JSONObject obj, String key)
	{
		int res = 0;
		
		try 
		{
			if(obj.has(key))
				res = obj.getInt(key);

		} 
		catch (Exception e) 
		{
		}
		
		return res;
	}


	public static double getDoubleValueFromJSON(JSONObject obj, String key)
	{
		double res = 0.0;
		
		try 
		{
			if(obj.has(key))
				res = obj.getDouble(key);
		} 
		catch (Exception e) 
		{
		}
		
		return res;
	}


	public static long getLongValueFromJSON(JSONObject obj, String key)
	{
		long res = 0;
		
		try 
		{
			if(obj.has(key))
				res = obj.getLong(key);
		} 
		catch (Exception e) 
		{
		}
		
		return res;
	}


	public static boolean getBooleanValueFromJSON(JSONObject obj, String key)
	{
		boolean res = false;
		
		try 
		{
			if(obj.has(key))
				res = obj.getBoolean(key);
		} 
		catch (Exception e) 
		{
		}
		
		return res;
	}
	
	
	public static JSONObject getJSONObjectFromJSON(JSONObject obj, String key)
	{
		JSONObject res = null;
		
		try 
		{
			if(obj.has(key))
				res = obj.getJSONObject(key);
		} 
		catch (Exception e) 
		{
		}
		
		return res;
	}


	public static JSONArray getJSONArrayFromJSON(JSONObject obj, String key)
	{
		JSONArray res = null;
		
		try 
		{
			if(obj.has(key))
				res = obj.getJSONArray(key);
		} 
		catch (Exception e) 
		{
		}
		
		return res;
	}


	/**
	 * The flag argument is not read; any link becomes a full-screen FLBrowserView popup.
	 */
	public static void webAction(FLMainActivity mainActivity, String link, boolean flag)
	{
		if(!link.startsWith("http://") && !link.startsWith("https://"))
			link = "https://" + link;

		RelativeLayout.LayoutParams parallaxParam = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        FLBrowserView parallax = new FLBrowserView(mainActivity, link);
        parallax.setLayoutParams(parallaxParam);
        mainActivity.showPopupVertically(true, parallax);
	}

	public static void webAction(FLMainActivity mainActivity, String link)
	{
		webAction(mainActivity, link, false);
	}

	public static void webAction(FLMainActivity mainActivity, String link, FLNews news, boolean flag)
	{
		if(!link.startsWith("http://") && !link.startsWith("https://"))
			link = "https://" + link;

		// Links on the app's own site open as a native article instead of in the browser view.
		if(link.startsWith(BuildConfig.WEBSITE_BASE_URL)) {
			RelativeLayout.LayoutParams parallaxParam = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

			// The article id is the first run of digits found anywhere in the link; if no digits
			// parse to an int, nothing is shown.
			Integer id = extractIdFromUri(link, ARTICLE_ID_PATTERN, 1);
			if (id != null) {
				FLArticleView parallax = new FLArticleView(mainActivity, id, null, FLArticleViewSource.FLArticleViewSourceTop3);
				parallax.setLayoutParams(parallaxParam);
				mainActivity.showPopupVertically(true, parallax);
			}
		} else {
			RelativeLayout.LayoutParams parallaxParam = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

			// The news item goes to the browser view along with the link, unlike the
			// three-argument overload.
			FLBrowserView parallax = new FLBrowserView(mainActivity, link, news);
			parallax.setLayoutParams(parallaxParam);
			mainActivity.showPopupVertically(true, parallax);
		}
	}

	protected static final Pattern ARTICLE_ID_PATTERN = Pattern.compile("(\\d+)");

	/**
	 * Finds the first match of the pattern and parses one group; the index argument is not read.
	 */
	protected static Integer extractIdFromUri(String uri, Pattern pattern, int index) {
		if (uri != null) {
			Matcher m = pattern.matcher(uri);
			if (m.find()) {
				// With ARTICLE_ID_PATTERN groupCount() is 1, so group(0), the whole match, is
				// parsed, which here is the same digits as group 1.
				return parseInteger(m.group(m.groupCount() - 1));
			}
		}

		return null;
	}

	/**
	 * Returns null and logs a warning for null, non-numeric or out-of-range input; "12345678901"
	 * exceeds int range and gives null.
	 */
	public static Integer parseInteger(String value) {
		try {
			return Integer.parseInt(value);
		} catch (Exception e) {
			Log.w("FLIVE", "Can't parse value " + value + " to Integer", e);
		}

		return null;
	}

	public static void webAction(FLMainActivity mainActivity, String link, FLNews news)
	{
		FLUtils.webAction(mainActivity, link, news, false);
	}


	public static boolean isCameraAvailable(Context c)
	{
		boolean res = false;
		
		if(c.getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_ANY))
			res = true;
		
		return res;
	}
	

	public static int getDrawableResourceByName(Context c, String name)
	{
	    String packageName = c.getPackageName();
	    int resId = 0;
	
	    try
	    {
	    	// getIdentifier returns 0 when no drawable has that name, so 0 means not found.
	    	resId = c.getResources().getIdentifier(name, "drawable", packageName);
	    } 
	    catch (Exception e) 
	    {}
	    
	    return resId;
	}
	
	
	
	/************************************************************************************************************************************************
	 * 				 METHODES UTILITAIRES POUR LE REDIMNSIONNEMENT DES IMAGES									*
	 ***********************************************************************************************************************************************/
	
	public static Bitmap loadResizedBitmap(String path, int maxSizeX, int maxSizeY, boolean regionFlag)
	{
		BitmapFactory.Options options = new BitmapFactory.Options();
		// The first decode only reads the image size into outWidth and outHeight without
		// allocating pixels.
		options.inJustDecodeBounds = true;
		options.inPurgeable = true;
		
		BitmapFactory.decodeFile(path, options);

		Bitmap tmp = null;
		
		// A file that is missing or not an image leaves the bounds at zero or below and returns
		// null.
		if (options.outHeight > 0 && options.outWidth > 0)
	    {
	    	options.inJustDecodeBounds = false;
	        options.inSampleSize = 2;
	        
	        // Find the sample size for the smaller image
	        while ((options.outWidth / options.inSampleSize) > maxSizeX && (options.outHeight / options.inSampleSize) > maxSizeY)
	            options.inSampleSize++;
	        
	        options.inSampleSize--;
	        
	        tmp = BitmapFactory.decodeFile(path, options);

	        // With regionFlag and positive limits, the decoded image is stretched to exactly
	        // maxSizeX by maxSizeY, ignoring its aspect ratio.
	        if(tmp != null && regionFlag && maxSizeX > 0 && maxSizeY > 0)
	        	tmp = Bitmap.createScaledBitmap(tmp, maxSizeX, maxSizeY, false);
	    }

	    return tmp;
	}
	

	public static String getRealPathFromURI(Activity activity, Uri contentUri) 
	{
		String [] proj={MediaStore.Images.Media.DATA};
	    // Asks the media store for the DATA column of the URI and returns the value from the first
	    // row.
	    Cursor cursor = activity.managedQuery( contentUri, proj, null, null,null);
	    
	    if (cursor == null)
	    	return null;
	    else
	    {
		    int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
		    cursor.moveToFirst();
		    return cursor.getString(column_index);
	    }
	}


	/**
	 * Always the same "tmp.png" inside TMP_PATH, so each caller shares and overwrites one file;
	 * the folder is created first when missing.
	 */
	public static File getTmpFile()
	{
		File d = new File(FLUtils.TMP_PATH);

		if(!d.exists())
			d.mkdirs();
		
		File f = new File(FLUtils.TMP_PATH+"tmp.png");
		
		if(!f.exists())
		{
			try 
			{
				f.createNewFile();
			} 
			catch (IOException e) 
			{
				// A failed create is only printed; the File is still returned.
				e.printStackTrace();
			}
		}
		
		return f;
	}

	
	public static String getDeviceName()
	{
		String manufacturer = Build.MANUFACTURER;
		String model = Build.MODEL;
		
		// Returns the model name when it already starts with the manufacturer's name, and
		// otherwise the manufacturer name followed by the model.
		if(model.startsWith(manufacturer))
        	return capitalize(model);
        else
        	return capitalize(manufacturer) + " " + model;
	}
	
	
	public static String getDeviceModel()
	{
		return Build.MODEL;
	}
	
	
	/**
	 * Only the first character is changed; "samsung" gives "Samsung", and null or "" gives "".
	 */
	public static String capitalize(String s)
	{
		if (s == null || s.length() == 0)
			return "";

	    char first = s.charAt(0);
	    
	    if (Character.isUpperCase(first))
	        return s;
	    else
	        return Character.toUpperCase(first) + s.substring(1);
	} 
	

	
	/************************************************************************************************************************************************
	 * 				 METHODES UTILITAIRES POUR L'ADAPTATION DES COMPOSANTS SUIVANT LA DENSITE DES ECRANS 						*
	 ***********************************************************************************************************************************************/
	public static int screenRatio(Activity activity, float size, boolean usePixel)
	{
		float ratio = 1.0f;
		
		// Normal screens and any size not listed below keep a ratio of 1; large screens use 1
		// (pixels) or 1.75, extra-large 1.25 (pixels) or 2.5.
		if((activity.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_NORMAL)
			ratio = 1.0f;
		else if((activity.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_LARGE)
		{
			if(usePixel)
			{
				ratio = 1.0f;
			}
			else
			{
				ratio = 1.75f;
			}
		}
		else if((activity.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_XLARGE)
		{
			if(usePixel)
			{
				ratio = 1.25f;
			}
			else
			{
				ratio = 2.5f;
			}
		}
		
		// The product is truncated; size 10 on an extra-large screen without usePixel gives 25.
		return (int)(size * ratio);
	}
	 
	
	public static void scaleView(Activity activity, View v, LayoutType lType, boolean usePixel)
	{
		// Only positive sizes are scaled, so MATCH_PARENT, WRAP_CONTENT and zero keep their
		// meaning.
		if(v.getLayoutParams().width > 0)
			v.getLayoutParams().width = screenRatio(activity, v.getLayoutParams().width, usePixel);

		if(v.getLayoutParams().height > 0)
			v.getLayoutParams().height = screenRatio(activity, v.getLayoutParams().height, usePixel);
		
		// EditText padding is left as is; every other view has its four paddings scaled.
		if(!(v instanceof EditText))
		{
			v.setPadding(screenRatio(activity, v.getPaddingLeft(), usePixel),
					 	 screenRatio(activity, v.getPaddingTop(), usePixel),
					 	 screenRatio(activity, v.getPaddingRight(), usePixel),
					 	 screenRatio(activity, v.getPaddingBottom(), usePixel));
		}
		
		switch (lType) 
		{
			case RelativeLayout:
				((RelativeLayout.LayoutParams)v.getLayoutParams()).topMargin 	= screenRatio(activity, ((RelativeLayout.LayoutParams)v.getLayoutParams()).topMargin, usePixel);
				((RelativeLayout.LayoutParams)v.getLayoutParams()).bottomMargin = screenRatio(activity, ((RelativeLayout.LayoutParams)v.getLayoutParams()).bottomMargin, usePixel);
				((RelativeLayout.LayoutParams)v.getLayoutParams()).leftMargin 	= screenRatio(activity, ((RelativeLayout.LayoutParams)v.getLayoutParams()).leftMargin, usePixel);
				((RelativeLayout.LayoutParams)v.getLayoutParams()).rightMargin 	= screenRatio(activity, ((RelativeLayout.LayoutParams)v.getLayoutParams()).rightMargin, usePixel);
				break;
				
			case FrameLayout:
				((FrameLayout.LayoutParams)v.getLayoutParams()).topMargin 	   = screenRatio(activity, ((FrameLayout.LayoutParams)v.getLayoutParams()).topMargin, usePixel);
				((FrameLayout.LayoutParams)v.getLayoutParams()).bottomMargin   = screenRatio(activity, ((FrameLayout.LayoutParams)v.getLayoutParams()).bottomMargin, usePixel);
				((FrameLayout.LayoutParams)v.getLayoutParams()).leftMargin 	   = screenRatio(activity, ((FrameLayout.LayoutParams)v.getLayoutParams()).leftMargin, usePixel);
				((FrameLayout.LayoutParams)v.getLayoutParams()).rightMargin    = screenRatio(activity, ((FrameLayout.LayoutParams)v.getLayoutParams()).rightMargin, usePixel);
				break;
			// CardView margins are read and written through FrameLayout.LayoutParams, so the
			// view's params must be of that type.
			case CardView:
				((FrameLayout.LayoutParams)v.getLayoutParams()).topMargin 	   = screenRatio(activity, ((FrameLayout.LayoutParams)v.getLayoutParams()).topMargin, usePixel);
				((FrameLayout.LayoutParams)v.getLayoutParams()).bottomMargin   = screenRatio(activity, ((FrameLayout.LayoutParams)v.getLayoutParams()).bottomMargin, usePixel);
				((FrameLayout.LayoutParams)v.getLayoutParams()).leftMargin 	   = screenRatio(activity, ((FrameLayout.LayoutParams)v.getLayoutParams()).leftMargin, usePixel);
				((FrameLayout.LayoutParams)v.getLayoutParams()).rightMargin    = screenRatio(activity, ((FrameLayout.LayoutParams)v.getLayoutParams()).rightMargin, usePixel);
				break;
			case LinearLayout:
				((LinearLayout.LayoutParams)v.getLayoutParams()).topMargin 	   = screenRatio(activity, ((LinearLayout.LayoutParams)v.getLayoutParams()).topMargin, usePixel);
				((LinearLayout.LayoutParams)v.getLayoutParams()).bottomMargin  = screenRatio(activity, ((LinearLayout.LayoutParams)v.getLayoutParams()).bottomMargin, usePixel);
				((LinearLayout.LayoutParams)v.getLayoutParams()).leftMargin    = screenRatio(activity, ((LinearLayout.LayoutParams)v.getLayoutParams()).leftMargin, usePixel);
				((LinearLayout.LayoutParams)v.getLayoutParams()).rightMargin   = screenRatio(activity, ((LinearLayout.LayoutParams)v.getLayoutParams()).rightMargin, usePixel);
				break;
				
			case GridLayout:
			case ViewGroupLayout:
				break;
			default:
				break;
		}
		
		// Any TextView subclass, EditText included, takes this branch; the text size in pixels is
		// scaled and sub-pixel text rendering is turned on.
		if(v instanceof TextView)
		{
			TextView tv = (TextView) v;
			tv.setPaintFlags(tv.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
			
			tv.setTextSize(android.util.TypedValue.COMPLEX_UNIT_PX, screenRatio(activity, (int)tv.getTextSize(), usePixel));
		}
		else if(v instanceof EditText)
		{
			EditText et = (EditText) v;
			et.setPaintFlags(et.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
			
			et.setTextSize(android.util.TypedValue.COMPLEX_UNIT_PX, screenRatio(activity, (int)et.getTextSize(), usePixel));
		}
	}
	
	public static boolean isTablet(Context context) {
		// Screen-size constants rise from small to extra-large, so this is true for large and
		// extra-large screens.
		return (context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
	}
}
