/*
 * Loads the java.util.logging configuration from a class-path resource found through the system
 * class loader; the default resource is logging.properties.
 */
package jp.evtaria.ti.yhj.utils.log;

import java.io.IOException;
import java.io.InputStream;
import java.util.logging.LogManager;

public class LogUtils {

	private LogUtils() {
		super();
	}

	public static final void initLoggerConfig() {
		initLoggerConfig("logging.properties");
	}

	public static final void initLoggerConfig(String propFileName) {
		InputStream prpIs = ClassLoader.getSystemClassLoader().getResourceAsStream(propFileName);

		// With no such resource, the current logging configuration is left as it is.
		if ( prpIs == null ) {return;}
		try (prpIs) {
			LogManager.getLogManager().readConfiguration(prpIs);
		}catch (SecurityException se){
			System.out.println("Logger設定ファイル " + propFileName + " が読み込めませんでした");
			se.printStackTrace();
		}catch (IOException ie){
			System.out.println("Logger設定ファイル " + propFileName + " が読み込めませんでした");
			ie.printStackTrace();
		}
	}

}
