package jp.evtaria.ti.yhj.utils;

import java.net.URL;
import java.net.URLClassLoader;

public class URLClassLoaderUtils {

	public static URLClassLoader getSystemURLClassLoader() {
		// The cast throws ClassCastException where the system class loader is not a
		// URLClassLoader.
		URLClassLoader cl = (URLClassLoader) URLClassLoader.getSystemClassLoader();
		return cl;
	}
	public static URL[] systemURLClassLoaderURLs() {
		URLClassLoader loader = getSystemURLClassLoader();
		return loader.getURLs();
	}
}
