/*
 * Drives the default frame through its panel's controls on the event dispatch thread, against a
 * file of ten 8-byte lines (80 bytes). With a reading size of 16, each page holds two lines. The
 * checks follow the position field, the main text, the size label and the status area through
 * paging, jumping, searching and changing the reading size, including input the frame must reject.
 */
package jp.evtaria.ti.yhj.less.than.more.swview;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;

import javax.swing.JComboBox;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class LessThanMoreDefaultFrameTest {

	@Test
	void opensAndPagesThroughTheControls(@TempDir Path dir) throws Exception {
		StringBuilder text = new StringBuilder();
		for (int i = 0; i < 10; i++) {
			text.append("line 0").append(i).append('\n');
		}
		Path file = dir.resolve("lines.txt");
		Files.write(file, text.toString().getBytes("UTF-8"));

		SwingUtilities.invokeAndWait(() -> {
			LessThanMoreDefaultFrame frame = new LessThanMoreDefaultFrame();
			LessThanMoreDefaultPanel panel = frame.getLessThanMoreDefaultPanel();
			// The reading size is chosen before open, so the first page is already cut at 16
			// bytes.
			panel.getReadingSizeCombo().setSelectedItem("16");
			frame.open(file.toFile());
			assertEquals("line 00\nline 01\n", panel.getMainTextArea().getText());
			assertEquals("0", panel.getNowPositionTextField().getText());
			assertEquals("80 bytes", panel.getFileSizeLabel().getText());

			panel.getNextBtn().doClick();
			assertEquals("16", panel.getNowPositionTextField().getText());
			panel.getPreviousBtn().doClick();
			assertEquals("0", panel.getNowPositionTextField().getText());
			// A previous page at 0 cannot move, so the frame reports the failure in the status
			// area instead of throwing.
			panel.getPreviousBtn().doClick();
			assertFalse(panel.getStatusTxtArea().getText().isEmpty());

			panel.getNowPositionTextField().setText("40");
			panel.getPositionBtn().doClick();
			assertEquals("line 05\nline 06\n", panel.getMainTextArea().getText());
			panel.getNowPositionTextField().setText("forty");
			panel.getPositionBtn().doClick();
			assertFalse(panel.getStatusTxtArea().getText().isEmpty());

			panel.getSearchTextField().setText("line 08");
			panel.getSearchBtn().doClick();
			assertEquals("64", panel.getNowPositionTextField().getText());
			panel.getSearchBackwardCheckBox().setSelected(true);
			panel.getSearchTextField().setText("line 02");
			panel.getSearchBtn().doClick();
			assertEquals("line 02\nline 03\n", panel.getMainTextArea().getText());

			// Changing the reading size to 24 redisplays from the same position with three lines.
			panel.getReadingSizeCombo().setSelectedItem("24");
			assertEquals("line 02\nline 03\nline 04\n", panel.getMainTextArea().getText());
			JComboBox<?> readingSize = panel.getReadingSizeCombo();
			readingSize.getEditor().setItem("big");
			((JTextField) readingSize.getEditor().getEditorComponent()).postActionEvent();
			assertTrue(panel.getStatusTxtArea().getText().contains("Reading Size"));
			assertEquals("24", panel.getReadingSizeCombo().getSelectedItem());
			frame.dispose();
		});
	}
}
