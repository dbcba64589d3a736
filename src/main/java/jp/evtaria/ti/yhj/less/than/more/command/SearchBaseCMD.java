package jp.evtaria.ti.yhj.less.than.more.command;

import java.util.logging.Level;
import java.util.logging.Logger;

import jp.evtaria.ti.yhj.less.than.more.TextViewer;

/**
 * Adds a search word to a command; it starts as an empty string, never null unless set so.
 */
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

	/**
	 * Binds the viewer and word at once, so execute needs no further setup.
	 */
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

}
