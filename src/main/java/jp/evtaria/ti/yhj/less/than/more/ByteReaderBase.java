/*
 * Reads one line of bytes from a given position, in the direction the concrete reader's isForward
 * reports, using its setPosition and read, and returns the line with its break as a new array.
 */
package jp.evtaria.ti.yhj.less.than.more;

/**
 * Common base of the forward and backward readers: reads one line in the reader's direction.
 */
public abstract class ByteReaderBase implements ByteReader {

	/**
	 * readToCrLf で読み込んだバイトデータのバッファとなるバイト配列。
	 */
	private byte[] _byteTemp4viewToCrLf = new byte[1024];

	/**
	 * 1行分をバイト配列として返却します。
	 *
	 * @param position
	 *            対象となる 1 行の文字の位置(バイトサイズ)。
	 *
	 * @return 1行分。
	 * */
	public byte[] readToCrLf(long position) {
		setPosition(position);

		int dataIdx = 0;
		int lastCRLFPos = -1;
		boolean notEnd = true;
		while (notEnd) {
			int tmp = read();
			if (tmp < 0) {
				notEnd = false;
				continue;
			}
			// 一時的なバッファが十分な長さがあるかどうかチェックする。
			_byteTemp4viewToCrLf = TextViewer.extendBytesIfTooSmall(_byteTemp4viewToCrLf, dataIdx);
			byte tempByte = (byte) tmp;
			_byteTemp4viewToCrLf[dataIdx] = tempByte;

			// 読み込み方向に応じて改行位置を判定する。
			if (isForward()) {
				if (tempByte == '\n'/* 10 */) {
					lastCRLFPos = dataIdx;
				} else if (dataIdx - 1 >= 0 && _byteTemp4viewToCrLf[dataIdx - 1] == '\r'/* 13 */) {
					// A CR followed by any byte other than LF ends the line at the CR. For "c\rl"
					// the l at index 2 sets the end to 1, so "c\r" is returned without the l.
					lastCRLFPos = dataIdx - 1;
				}
			} else {
				// Reading backward meets a CRLF pair as LF then CR, so the two bytes swap roles
				// here.
				if (tempByte == '\r'/* 13 */) {
					lastCRLFPos = dataIdx;
				} else if (dataIdx - 1 >= 0 && _byteTemp4viewToCrLf[dataIdx - 1] == '\n'/* 10 */) {
					lastCRLFPos = dataIdx - 1;
				}
			}

			if (lastCRLFPos >= 0) {
				notEnd = false;
			}

			dataIdx++;
		}

		int copyLength = 0;
		if (lastCRLFPos >= 0) {
			copyLength = lastCRLFPos + 1;
		} else {
			copyLength = dataIdx;
		}
		byte[] tmpBytes = new byte[copyLength];
		System.arraycopy(_byteTemp4viewToCrLf, 0, tmpBytes, 0, copyLength);
		return tmpBytes;
	}
}
