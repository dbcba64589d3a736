/*
 * Checks that a folder rejected by the FileFilter drops out of fileListWithNoDir together with
 * everything below it, while files in accepted folders are still listed.
 */
package jp.evtaria.ti.yhj.utils.file;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class FileUtilsTest {

	@Test
	void aRejectedFolderDropsItsWholeSubtree(@TempDir Path dir) throws IOException {
		// Some paths lie in folders that do not exist yet, so the test relies on
		// createFileOutputStream creating them.
		for (String name : new String[]{"a.txt", "keep/b.txt", "skip/c.txt", "skip/sub/d.txt"}) {
			FileUtils.createFileOutputStream(dir.resolve(name).toFile()).close();
		}
		List<File> files = FileUtils.fileListWithNoDir(dir.toFile(), new FileFilter() {
			public boolean isNeed(FilteredFile file) {
				// Rejects only the directory named skip, so c.txt and sub/d.txt are never visited.
				// The expected set holds files only, with no directories.
				return !(file.isDirectory() && "skip".equals(file.getName()));
			}
		});
		assertEquals(new HashSet<>(Arrays.asList(dir.resolve("a.txt").toFile(), dir.resolve("keep/b.txt").toFile())),
				new HashSet<>(files));
	}
}
