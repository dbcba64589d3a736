/*
 * Helpers shared by search commands. A line's bytes are decoded with the viewer's encoding and
 * checked for the search word. A hit moves the viewer to that position and redraws it, and a miss
 * produces a logged exception. The viewer must be set before any helper runs.
 */
package jp.evtaria.ti.yhj.less.than.more.command;

import java.nio.charset.Charset;
import java.util.logging.Level;
import java.util.logging.Logger;

import jp.evtaria.ti.yhj.less.than.more.TextViewer;

public abstract class SearchBaseCMD extends Command {
	/** log output level */
	public static Level infoLogLevel = Level.FINE;
	/** Loggerの取得 */
	protected final Logger log = Logger.getLogger(getClass().getName());

	/** 検索対象語句 */
	private String searchWord = "";

	protected SearchBaseCMD() {
		super();
	}

	protected SearchBaseCMD(TextViewer textViewer, String searchWord) {
		setTextViewer(textViewer);
		setSearchWord(searchWord);
	}

	public final String getSearchWord() {
		return searchWord;
	}

	public final void setSearchWord(String searchWord) {
		this.searchWord = searchWord;
	}

	/**
	 * 1行分のバイト配列をビューアのエンコーディングで文字列にし、検索対象語句を含むかどうかを返します。
	 */
	protected final boolean isMatch(byte[] record) {
		// Charset.forName runs on every call, so an unknown encoding name fails here with an
		// unchecked exception.
		return new String(record, Charset.forName(getTextViewer().getEncoding())).contains(getSearchWord());
	}

	/**
	 * 検索対象語句を含む行の位置から表示します。
	 */
	protected final void viewFrom(long position) {
		log.log(infoLogLevel, "searchWord=" + getSearchWord() + " found at position=" + position);
		// The position is set before view so the redraw starts at the matching line.
		getTextViewer().setPosition(position);
		getTextViewer().view();
	}

	/**
	 * 検索対象語句が見つからなかったことを表す例外を作成します。
	 */
	protected final RuntimeException notFound() {
		String msg = "検索語句が見つかりません。searchWord=" + getSearchWord();
		log.log(infoLogLevel, msg);
		// The exception is returned, not thrown, so callers write throw notFound().
		return new RuntimeException(msg);
	}

}
