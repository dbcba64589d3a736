/*
 * Searches toward the file end one line at a time. It shows the first matching line through
 * viewFrom, or throws notFound once the file length is reached.
 */
package jp.evtaria.ti.yhj.less.than.more.command;

import jp.evtaria.ti.yhj.less.than.more.TextViewer;

/**
 * 前方検索コマンドクラス。現在の位置の行の次の行から、ファイルの終端に向かって1行ずつ検索します。
 */
public class ForwardSearchCMD extends SearchBaseCMD {

	public ForwardSearchCMD(TextViewer textViewer, String searchWord) {
		super(textViewer, searchWord);
	}

	@Override
	public void execute() {
		TextViewer viewer = getTextViewer();
		long fileLength = viewer.getFile().length();
		// Skips the current line, so a match already on screen is not found again.
		long position = viewer.getPosition() + viewer.readLineForward(viewer.getPosition()).length;
		while (position < fileLength) {
			byte[] record = viewer.readLineForward(position);
			if (isMatch(record)) {
				viewFrom(position);
				return;
			}
			position += record.length;
		}
		throw notFound();
	}
}
