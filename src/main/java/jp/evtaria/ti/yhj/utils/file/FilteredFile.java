/*
 * What a FileFilter can inspect of an entry: its name and whether it is a directory.
 */
package jp.evtaria.ti.yhj.utils.file;

public interface FilteredFile {

	boolean isDirectory();

	String getName();

}
