package jp.evtaria.ti.yhj.less.than.more.command;

/**
 * 前画面へ移行（表示位置を前画面へ移行させる）コマンドクラス
 */
public class PreviousPagePositionCMD extends Command {
	/**
	 * At position 0 this throws IllegalPositionException and keeps the position.
	 */
	@Override
	public void execute() {
		// Moves the display position to the previous page; fails if no viewer is bound.
		getTextViewer().viewPreviousPage();
	}
}
