/*
 * String helpers: the platform line separator, backslash-to-slash conversion, and a blank check
 * that treats null and whitespace-only strings alike.
 */
package jp.evtaria.ti.yhj.utils;

import java.util.regex.Pattern;

public class StringUtils {

	/**
	 * ラインセパレータ
	 */
	public static final String LINE_SEPARATOR ;
	static {
		String st = null;
		try {
			st = System.getProperty("line.separator");
		}catch (Exception e) {
			st = "\n";
		}
		// Falls back to "\n" when reading the property throws or it is unset.
		if ( st == null ) {
			st = "\n";
		}
		LINE_SEPARATOR = st;
	}

	private StringUtils(){
		super();
	}

	/**
	 * Matches a single backslash; for example "a\b\c" becomes "a/b/c", and null is returned
	 * unchanged.
	 */
	private static final Pattern YEN_PATTERN = Pattern.compile("\\\\");

	public static String yen2Slash(String filePathString) {
		if ( filePathString == null ) {
			return filePathString;
		}
		return YEN_PATTERN.matcher(filePathString).replaceAll("/");
	}

	public static boolean isEmpty(String str) {
		if ( str == null ) {
			return true;
		}
		if ( "".equals(str.trim()) ){
			return true;
		}
		return false;
	}

}
