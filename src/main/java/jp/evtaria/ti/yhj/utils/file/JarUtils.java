package jp.evtaria.ti.yhj.utils.file;

import java.io.File;
import java.io.IOException;
import java.net.URI;
import java.net.URL;
import java.util.jar.Attributes;
import java.util.jar.JarFile;
import java.util.regex.Pattern;

import jp.evtaria.ti.yhj.utils.ConsoleUtils;
import jp.evtaria.ti.yhj.utils.StringUtils;
import jp.evtaria.ti.yhj.utils.URLClassLoaderUtils;

public class JarUtils {

	public static void main(String[] args){

		String fileName = null;
		if ( (args == null) || (args.length == 0) ) {
			fileName = ConsoleUtils.in("jarファイルパス");
		} else {
			fileName = StringUtils.yen2Slash(args[0]);
		}

		if ( StringUtils.isEmpty(fileName) ) {
			System.out.println("jarファイルパスが入力されていません");
			System.exit(1);
		} else {
			// Prints the IMPLEMENTATION_VERSION main attribute, which may be null.
			System.out.println("VERSION : " + JarUtils.jarVersion(new File(fileName)));
		}
	}

	private JarUtils(){
		super();
	}

	public static String jarVersion(File jarFile){
		return jarManifestMainAttributesValue(jarFile , Attributes.Name.IMPLEMENTATION_VERSION);
	}
	/**
	 * Gives the version of the first jar on the class path whose file name matches the regex, or
	 * null where none does.
	 */
	public static String jarVersion(String regex){
		Pattern pattern = Pattern.compile(regex);
		for ( URL url : URLClassLoaderUtils.systemURLClassLoaderURLs() ) {
			File file = new File(URI.create(url.toString()));
			if ( pattern.matcher(file.getName()).matches() ) {
				return jarVersion(file);
			}
		}
		return null;
	}

	/**
	 * Returns null when the manifest lacks the attribute; the JarFile is closed before returning.
	 */
	public static String jarManifestMainAttributesValue(File jarFile , Attributes.Name name){

		// Null input raises IllegalStateException rather than IllegalArgumentException.
		if ( jarFile == null ) {
			throw new IllegalStateException("引数がnullです");
		}
		JarFile jar = null;
		try {
			jar = new JarFile(jarFile);
		}catch (IOException e) {
			throw new RuntimeException("jarファイル読み込み失敗 jarFilePath=" + jarFile.getAbsolutePath(), e);
		}

		try {
			// getManifest returns null for a jar without a manifest, causing NullPointerException.
			return jar.getManifest().getMainAttributes().getValue(name);
		}catch (IOException e) {
			throw new RuntimeException("jarファイル読み込み失敗 jarFilePath=" + jarFile.getAbsolutePath(), e);
		}finally {
			try {
				jar.close();
			}catch (IOException e) {
				throw new RuntimeException("jarファイルクローズ失敗 jarFilePath=" + jarFile.getAbsolutePath(), e);
			}
		}
	}

}
