/*
 * Null-tolerant readers and writers for org.json objects. Each getter returns a fixed fallback
 * when the object is null, the key is absent, or the value cannot be converted. Each setter
 * ignores a null target and any put failure. No method throws, so only the nullable variants let a
 * caller tell a stored default from a missing key.
 */
package galrolor.francelive.francelive.utils;

import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

public class FLJSONUtils {
	/**
	 * Also returns null when the value exists but is not an object, because getJSONObject throws
	 * and the exception is swallowed.
	 */
	public static JSONObject getJSONObject(JSONObject jsonObject, String attribute) {
		try {
			if (jsonObject != null && jsonObject.has(attribute)) {
				return jsonObject.getJSONObject(attribute);
			}
		} catch (Exception e) {
		}

		return null;
	}
	
	public static JSONArray getJSONArray(JSONObject jsonObject, String attribute) {
		try {
			if (jsonObject != null && jsonObject.has(attribute)) {
				return jsonObject.getJSONArray(attribute);
			}
		} catch (Exception e) {
		}

		return null;
	}
	
	/**
	 * getString returns the text "null" for a JSON null, and that text is treated as missing.
	 * Numbers come back as text, so 5 gives "5".
	 */
	public static String getNullableStringValue(JSONObject jsonObject, String attribute) {
		try {
			if (jsonObject != null && jsonObject.has(attribute)) {
				if (!jsonObject.getString(attribute).equals("null")) {
					return jsonObject.getString(attribute);
				}
			}
		} catch (Exception e) {
		}
		
		return null;
	}
	
	/**
	 * Follows the same rules as getNullableStringValue but falls back to "" instead of null.
	 */
	public static String getStringValue(JSONObject jsonObject, String attribute) {
		try {
			if (jsonObject != null && jsonObject.has(attribute)) {
				if (!jsonObject.getString(attribute).equals("null")) {
					return jsonObject.getString(attribute);
				}
			}
		} catch (Exception e) {
		}

		return "";
	}
	
	/**
	 * Reads the value as text, trims and lowercases it, and accepts "1", "true" or "yes". Any
	 * other present value, such as "0" or "oui", gives false. defaultValue is used only for a null
	 * object, a missing key or a failed read.
	 */
	public static boolean getBooleanValue(JSONObject jsonObject, String attribute, boolean defaultValue) {
		try {
			if (jsonObject != null && jsonObject.has(attribute)) {
				if (	jsonObject.getString(attribute).trim().toLowerCase(Locale.FRANCE).contentEquals("1") ||
						jsonObject.getString(attribute).trim().toLowerCase(Locale.FRANCE).contentEquals("true") ||
						jsonObject.getString(attribute).trim().toLowerCase(Locale.FRANCE).contentEquals("yes")) {
					return true;
				}
				
				return false;
			}
		} catch (Exception e) {
		}
		
		return defaultValue;
	}

	/**
	 * A missing key reads as false.
	 */
	public static boolean getBooleanValue(JSONObject jsonObject, String attribute) {
		return getBooleanValue(jsonObject, attribute, false);
	}
	
	/**
	 * getInt converts numeric text and truncates fractions, so "12" and 12.9 both give 12. A
	 * missing key also gives 0.
	 */
	public static int getIntValue(JSONObject jsonObject, String attribute) {
		try {
			if (jsonObject != null && jsonObject.has(attribute)) {
				return jsonObject.getInt(attribute);
			}
		} catch (Exception e) {
		}
		
		return 0;
	}
	
	/**
	 * Returns null when the key is missing or unparsable.
	 */
	public static Double getDoubleValueNullable(JSONObject jsonObject, String attribute) {
		Double value = null;
		try {
			if (jsonObject != null && jsonObject.has(attribute)) {
				value = jsonObject.getDouble(attribute);
			}
		} catch (Exception e) {
		}

		return value;
	}

	/**
	 * A missing key gives 0, the same as a stored 0.0. getDoubleValueNullable tells the two apart.
	 */
	public static double getDoubleValue(JSONObject jsonObject, String attribute) {
		try {
			if (jsonObject != null && jsonObject.has(attribute)) {
				return jsonObject.getDouble(attribute);
			}
		} catch (Exception e) {
		}

		return 0;
	}
	
	/**
	 * A missing or unconvertible value gives 0, just as in getIntValue.
	 */
	public static long getLongValue(JSONObject jsonObject, String attribute) {
		try {
			if (jsonObject != null && jsonObject.has(attribute)) {
				return jsonObject.getLong(attribute);
			}
		} catch (Exception e) {
		}

		return 0;
	}
	
	/**
	 * Returns a boxed result that is null when the value is missing or unconvertible, so a real 0
	 * can be told apart.
	 */
	public static Integer getNullableIntegerValue(JSONObject jsonObject, String attribute) {
		try {
			if (jsonObject != null && jsonObject.has(attribute)) {
				return jsonObject.getInt(attribute);
			}
		} catch (Exception e) {
		}
		
		return null;
	}
	
	/**
	 * getBoolean accepts booleans and the text "true" or "false" in any case. Unlike
	 * getBooleanValue, "1" or "yes" throw inside and give null.
	 */
	public static Boolean getNullableBooleanValue(JSONObject jsonObject, String attribute) {
		try {
			if (jsonObject != null && jsonObject.has(attribute)) {
				return jsonObject.getBoolean(attribute);
			}
		} catch (Exception e) {
		}
		
		return null;
	}
	
	/**
	 * With org.json, putting a null value removes any existing mapping for the key. A null
	 * attribute name throws, and the error is swallowed.
	 */
	public static void setValue(JSONObject jsonObject, String attribute, JSONObject value) {
		try {
			if (jsonObject != null)
				jsonObject.put(attribute, value);
		} catch (Exception e) {
		}
	}
	
	public static void setValue(JSONObject jsonObject, String attribute, JSONArray value) {
		try {
			if (jsonObject != null)
				jsonObject.put(attribute, value);
		} catch (Exception e) {
		}
	}
	
	public static void setValue(JSONObject jsonObject, String attribute, String value) {
		try {
			if (jsonObject != null)
				jsonObject.put(attribute, value);
		} catch (Exception e) {
		}
	}
	
	public static void setValue(JSONObject jsonObject, String attribute, int value) {
		try {
			if (jsonObject != null)
				jsonObject.put(attribute, value);
		} catch (Exception e) {
		}
	}
	
	/**
	 * put rejects NaN and infinite doubles, and such a value is silently not stored.
	 */
	public static void setValue(JSONObject jsonObject, String attribute, double value) {
		try {
			if (jsonObject != null)
				jsonObject.put(attribute, value);
		} catch (Exception e) {
		}
	}
	
	public static void setValue(JSONObject jsonObject, String attribute, boolean value) {
		try {
			if (jsonObject != null)
				jsonObject.put(attribute, value);
		} catch (Exception e) {
		}
	}
}
