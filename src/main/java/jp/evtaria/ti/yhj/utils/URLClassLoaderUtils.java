package jp.evtaria.ti.yhj.utils;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLClassLoader;

public class URLClassLoaderUtils {

	public static URLClassLoader getSystemURLClassLoader() {
		ClassLoader systemClassLoader = URLClassLoader.getSystemClassLoader();
		// Where the system class loader is not a URLClassLoader (Java 9 and later), a
		// URLClassLoader over the entries of java.class.path stands in for it.
		if ( !(systemClassLoader instanceof URLClassLoader) ) {
			String[] paths = System.getProperty("java.class.path").split(File.pathSeparator);
			URL[] urls = new URL[paths.length];
			for ( int idx = 0 ; idx < paths.length ; idx++ ) {
				try {
					urls[idx] = new File(paths[idx]).toURI().toURL();
				} catch (MalformedURLException e) {
					throw new RuntimeException("クラスパスをURLにできませんでした:" + paths[idx], e);
				}
			}
			return new URLClassLoader(urls, systemClassLoader);
		}
		return (URLClassLoader) systemClassLoader;
	}
	public static URL[] systemURLClassLoaderURLs() {
		return getSystemURLClassLoader().getURLs();
	}
}
