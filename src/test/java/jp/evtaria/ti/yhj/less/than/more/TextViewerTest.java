/*
 * Tests TextViewer, the paging and search commands, and the byte readers against small files
 * written to a temporary folder. Each test builds its viewer through the helper, so the file, the
 * encoding and a reading length of 5 are all fixed before any command runs. The byte offsets
 * asserted below follow from the test strings.
 */
package jp.evtaria.ti.yhj.less.than.more;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import jp.evtaria.ti.yhj.less.than.more.command.BackwardSearchCMD;
import jp.evtaria.ti.yhj.less.than.more.command.ForwardSearchCMD;
import jp.evtaria.ti.yhj.less.than.more.command.IllegalPositionException;
import jp.evtaria.ti.yhj.less.than.more.command.NextPagePositionCMD;
import jp.evtaria.ti.yhj.less.than.more.command.PreviousPagePositionCMD;
import jp.evtaria.ti.yhj.less.than.more.command.ViewCMD;

class TextViewerTest {
	/** LF, CRLF and CR lines, one longer than the reading length, and a last line with no break. */
	private static final String MIXED = "a\nb\r\nc\rlonglong\nee";

	@TempDir
	Path dir;

	private TextViewer viewer(String text, String encoding) throws IOException {
		Path file = dir.resolve("text.txt");
		Files.write(file, text.getBytes(encoding));
		TextViewer viewer = new TextViewer();
		viewer.setFile(file.toFile());
		viewer.setEncoding(encoding);
		// A reading length of 5 is shorter than the 9-byte longlong\n line, so the tests also
		// cover a page holding one line that is longer than the reading length.
		viewer.setReadingLength(5);
		return viewer;
	}

	/**
	 * Pages are cut at whole lines. The first page takes 5 bytes; from 5, adding longlong\n would
	 * pass 5, so only c\r is shown. The 9-byte line still gets a page of its own, and paging past
	 * ee throws without moving the position.
	 */
	@Test
	void pagesForwardByWholeLinesUntilTheEnd() throws IOException {
		TextViewer viewer = viewer(MIXED, "UTF-8");
		new ViewCMD().setTextViewer(viewer).execute();
		assertEquals("a\nb\r\n", viewer.getLastViewCache());
		NextPagePositionCMD next = new NextPagePositionCMD();
		next.setTextViewer(viewer);
		next.execute();
		assertEquals("c\r", viewer.getLastViewCache());
		next.execute();
		assertEquals("longlong\n", viewer.getLastViewCache());
		next.execute();
		assertEquals("ee", viewer.getLastViewCache());
		assertEquals(16, viewer.getPosition());
		assertThrows(IllegalPositionException.class, next::execute);
		assertEquals(16, viewer.getPosition());
	}

	/**
	 * readLineBackward is given the index of the last byte of a line, its break or, for ee, byte
	 * 17. It returns the same bytes that readLineForward returns from the line's first byte.
	 */
	@Test
	void readsOneLineEachWayWithItsBreak() throws IOException {
		TextViewer viewer = viewer(MIXED, "UTF-8");
		String[] lines = {"a\n", "b\r\n", "c\r", "longlong\n", "ee"};
		long start = 0;
		for (String line : lines) {
			byte[] bytes = line.getBytes("UTF-8");
			assertArrayEquals(bytes, viewer.readLineForward(start), line);
			assertArrayEquals(bytes, viewer.readLineBackward(start + bytes.length - 1), line);
			start += bytes.length;
		}
	}

	/**
	 * Starting at 16, the first backward page holds only the 9-byte longlong\n line, so the
	 * position becomes 7. The next page fills 5 bytes from 2 to 6. A previous page at 0 throws and
	 * leaves the position at 0.
	 */
	@Test
	void pagesBackwardWithinTheReadingLength() throws IOException {
		TextViewer viewer = viewer(MIXED, "UTF-8");
		viewer.setPosition(16);
		PreviousPagePositionCMD previous = new PreviousPagePositionCMD();
		previous.setTextViewer(viewer);
		previous.execute();
		assertEquals(7, viewer.getPosition());
		previous.execute();
		assertEquals(2, viewer.getPosition());
		assertEquals("b\r\nc\r", viewer.getLastViewCache());
		previous.execute();
		assertEquals("a\nb\r\n", viewer.getLastViewCache());
		assertThrows(IllegalPositionException.class, previous::execute);
		assertEquals(0, viewer.getPosition());
	}

	/**
	 * Both lines with the word match, but the forward search skips the current line at 0 and lands
	 * on the third line. A second forward search fails and keeps that position. The backward
	 * search then finds the first line, and a backward search from 0 fails.
	 */
	@Test
	void searchesLineByLineInTheViewersEncoding() throws IOException {
		TextViewer viewer = viewer("x 日本\na\nb 日本\nc\n", TextViewer.SHIFT_JIS);
		// third is the byte offset of the third line in Shift_JIS, not its character count.
		long third = "x 日本\na\n".getBytes(TextViewer.SHIFT_JIS).length;
		new ForwardSearchCMD(viewer, "日本").execute();
		assertEquals(third, viewer.getPosition());
		assertEquals("b 日本\n", viewer.getLastViewCache());
		assertThrows(RuntimeException.class, new ForwardSearchCMD(viewer, "日本")::execute);
		assertEquals(third, viewer.getPosition());
		new BackwardSearchCMD(viewer, "日本").execute();
		assertEquals(0, viewer.getPosition());
		assertThrows(RuntimeException.class, new BackwardSearchCMD(viewer, "日本")::execute);
		assertEquals(0, viewer.getPosition());
	}

	/**
	 * Each row is 21 ASCII bytes, so the large file holds 42000 bytes and the small one holds the
	 * first three rows.
	 */
	@Test
	void readersKeepTheirPositionOnOneOpenReader() throws IOException {
		StringBuilder rows = new StringBuilder();
		for (int i = 0; i < 2000; i++) {
			rows.append(String.format("row %05d abcdefghij\n", i));
		}
		File file = dir.resolve("rows.txt").toFile();
		Files.write(file.toPath(), rows.toString().getBytes("US-ASCII"));
		try (ForwardByteReader reader = new ForwardByteReader(file)) {
			reader.read();
			reader.setPosition(5000);
			// Reading one byte first and then jumping to 5000 checks that the next read returns
			// the byte at 5000, not the byte after the first one.
			assertEquals(rows.charAt(5000), reader.read());
		}

		File small = dir.resolve("small.txt").toFile();
		Files.write(small.toPath(), rows.substring(0, 63).getBytes("US-ASCII"));
		try (BackwardByteReader reader = new BackwardByteReader(small)) {
			// Indexes 20 and 62 are the final LF of the first and third rows, so each backward
			// read returns exactly that 21-byte row.
			assertEquals(rows.substring(0, 21), new String(reader.readLine(20), "US-ASCII"));
			assertEquals(rows.substring(42, 63), new String(reader.readLine(62), "US-ASCII"));
		}
		// With a second argument of 16, below the file's 63 bytes, reading to the end must still
		// leave the position at the file length.
		try (ForwardByteReader reader = new ForwardByteReader(small, 16)) {
			while (reader.read() >= 0) {
				// 終端まで読む
			}
			assertEquals(63, reader.getPosition());
		}
	}
}
