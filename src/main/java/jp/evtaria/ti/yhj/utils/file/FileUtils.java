/*
 * File helpers: path relativisation, output streams that create missing parent directories, and
 * recursive listing. Listing walks the tree depth-first from the start entry and asks a FileFilter
 * about each entry, wrapped as a FilteredLocalFile. A rejected entry is dropped together with
 * everything beneath it.
 */
package jp.evtaria.ti.yhj.utils.file;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;
import java.util.regex.Pattern;

public class FileUtils {

	private FileUtils(){
		super();
	}

	private static final Pattern YEN_PATTERN = Pattern.compile("\\\\");

	public static String relativePath(File baseDir, File file) {
		if ( file == null ) {
			throw new java.lang.IllegalArgumentException("引数 file が設定されていません");
		}
		if ( baseDir == null ) {
			throw new java.lang.IllegalArgumentException("引数 baseDir が設定されていません");
		}
		// The prefix is cut by length only, so file is expected to lie under baseDir. For example,
		// base /data and file /data/x/y.txt give /x/y.txt, then x/y.txt once the leading slash is
		// removed. A file path shorter than the base throws StringIndexOutOfBoundsException.
		int len = baseDir.getAbsolutePath().length();

		String longPath = file.getAbsolutePath();
		String shortPath = longPath.substring(len);
		if ( shortPath.indexOf("\\") >= 0 ) {
			shortPath = YEN_PATTERN.matcher(shortPath).replaceAll("/");
		}
		if ( shortPath.indexOf("/") == 0 ) {
			shortPath = shortPath.substring(1);
		}
		return shortPath;
	}

	public static FileOutputStream createFileOutputStream(File file) {
		File parentFile = file.getParentFile();
		// Missing parent directories are created first so that the stream can open a file in a new
		// directory.
		if ( (parentFile != null) && (! parentFile.exists()) ) {
			parentFile.mkdirs();
		}

		try {
			return new FileOutputStream(file);
		}catch(FileNotFoundException e) {
			throw new RuntimeException("出力ファイルを開けませんでした:" + file.getAbsolutePath(), e);
		}
	}

	public static final FileFilter NEED_ALL_FILTER = new FileFilter() {
		public boolean isNeed(FilteredFile file) {
			return true;
		}
	};

	/**
	 * ディレクトリを含むファイルリスト
	 */
	public static List<File> fileListWithDir(File fromFileOrDir){
		return fileListWithDir(fromFileOrDir , NEED_ALL_FILTER);
	}

	/**
	 * ディレクトリを含むファイルリスト
	 */
	public static List<File> fileListWithDir(File fromFileOrDir , FileFilter filter){
		return fileList(fromFileOrDir , true , filter);
	}

	/**
	 * ディレクトリを含まないファイルリスト
	 */
	public static List<File> fileListWithNoDir(File fromFileOrDir){
		return fileListWithNoDir(fromFileOrDir , NEED_ALL_FILTER);
	}

	/**
	 * ディレクトリを含まないファイルリスト
	 */
	public static List<File> fileListWithNoDir(File fromFileOrDir , FileFilter filter){
		return fileList(fromFileOrDir , false , filter);
	}
	/**
	 * A shared empty result for a rejected start entry; it is unmodifiable, unlike the LinkedList
	 * returned otherwise.
	 */
	private static final List<File> NULL_LIST = Collections.unmodifiableList(new ArrayList<File>(0));

	/**
	 * 起点を含むファイルリストを返す
	 */
	private static List<File> fileList(File fromFileOrDir ,boolean withDir , FileFilter filter){

		List<File> rtn = new LinkedList<File>();

		FilteredLocalFile ffile = new FilteredLocalFile(fromFileOrDir);
		if ( filter.isNeed(ffile) ) {
			// Anything that is not a regular file, including a path that does not exist, is
			// handled as a directory here.
			if ( fromFileOrDir.isFile() ) {
				rtn.add(fromFileOrDir);
			} else {
				if ( withDir ) {
					rtn.add(fromFileOrDir);
				}

				File[] childs = fromFileOrDir.listFiles();
				// listFiles gives null for non-directories and unreadable directories, which then
				// add no children; child order follows listFiles.
				if ( childs != null ) {
					for ( int idx = 0 ; idx < childs.length ; idx++ ) {
						File child = childs[idx];
						List<File> grandchilds = FileUtils.fileList(child , withDir , filter);
						rtn.addAll(grandchilds);
					}
				}
			}

			return rtn;
		} else {
			return NULL_LIST;
		}
	}

}
