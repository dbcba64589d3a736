package jp.evtaria.ti.yhj.utils.file;

import java.io.File;

/**
 * FilteredFile over a local java.io.File, handed to each FileFilter by FileUtils.
 */
public class FilteredLocalFile implements FilteredFile {

	private final File file;

	public FilteredLocalFile(File file) {
		this.file = file;
	}

	/**
	 * Asks the file system on every call, and returns false when the path does not exist.
	 */
	public boolean isDirectory() {
		return file.isDirectory();
	}

	public String getName() {
		return file.getName();
	}

}
