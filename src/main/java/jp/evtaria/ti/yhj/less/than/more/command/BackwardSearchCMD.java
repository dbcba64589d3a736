/*
 * Searches toward the file start one line at a time. Each step reads the line ending at byte
 * position - 1, moves position back by its length, and shows that line on a match. Reaching 0
 * throws notFound and leaves the view where it was.
 */
package jp.evtaria.ti.yhj.less.than.more.command;

import jp.evtaria.ti.yhj.less.than.more.TextViewer;

/**
 * 後方検索コマンドクラス。現在の位置の直前で終わる行から、ファイルの先端に向かって1行ずつ検索します。
 */
public class BackwardSearchCMD extends SearchBaseCMD {

	public BackwardSearchCMD(TextViewer textViewer, String searchWord) {
		super(textViewer, searchWord);
	}

	@Override
	public void execute() {
		TextViewer viewer = getTextViewer();
		long position = viewer.getPosition();
		while (position > 0) {
			byte[] record = viewer.readLineBackward(position - 1);
			position -= record.length;
			if (isMatch(record)) {
				viewFrom(position);
				return;
			}
		}
		throw notFound();
	}
}
