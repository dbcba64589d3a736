/*
 * Command that only asks the attached viewer to redraw its display.
 */
package jp.evtaria.ti.yhj.less.than.more.command;

/**
 * 表示コマンドクラス
 */
public class ViewCMD extends Command {
	@Override
	public void execute() {
		getTextViewer().view();
	}
}
