/*
 * A test run on each entry, deciding whether FileUtils lists it and descends into it.
 */
package jp.evtaria.ti.yhj.utils.file;

public interface FileFilter {

	boolean isNeed(FilteredFile file);

}
