/*
 * Commands get a TextViewer through setTextViewer, and execute then acts on that viewer.
 */
package jp.evtaria.ti.yhj.less.than.more.command;

import jp.evtaria.ti.yhj.less.than.more.TextViewer;

public interface CommandInterface {
	CommandInterface setTextViewer(TextViewer textViewer);
	void execute();
	TextViewer getTextViewer();
}
