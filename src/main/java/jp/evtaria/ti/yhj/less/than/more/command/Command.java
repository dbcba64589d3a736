/*
 * Base for commands: it holds the TextViewer that a subclass's execute acts on.
 */
package jp.evtaria.ti.yhj.less.than.more.command;

import jp.evtaria.ti.yhj.less.than.more.TextViewer;

public abstract class Command implements CommandInterface {
	private TextViewer textViewer;

	@Override
	public final TextViewer getTextViewer() {
		return textViewer;
	}

	@Override
	public Command setTextViewer(TextViewer textViewer) {
		this.textViewer = textViewer;
		return this;
	}

}
