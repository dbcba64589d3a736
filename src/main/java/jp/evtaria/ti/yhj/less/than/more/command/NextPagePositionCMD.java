/*
 * Command that moves the attached viewer's display on to the next page.
 */
package jp.evtaria.ti.yhj.less.than.more.command;

/**
 * 次画面へ移行（表示位置を次画面へ移行させる）コマンドクラス
 */
public class NextPagePositionCMD extends Command {
	@Override
	public void execute() {
		getTextViewer().viewNextPage();
	}
}
