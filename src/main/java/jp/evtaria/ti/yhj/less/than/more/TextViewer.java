/*
 * Pages through a text file by byte offset. position is the first byte of the current page and
 * lastReadLength is its size in bytes, so getEndPosition gives the start of the next page. view()
 * collects records from ForwardByteReader.readToCrLf, starting at position, until the next one
 * would exceed readingLength or the file end is passed, then decodes them with encoding and caches
 * the string. viewNextPage and viewPreviousPage move position and then call view(). file must be
 * set before these calls, and each read opens and closes its own reader.
 */
package jp.evtaria.ti.yhj.less.than.more;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;

import jp.evtaria.ti.yhj.less.than.more.command.IllegalPositionException;

/**
 * テキストの読み込み、および、読み走査した位置と長さを管理します。
 * */
public class TextViewer {
	public static final int DEFAULT_READING_LENGTH = 3840;

	public static final String UTF_8 = "UTF-8";
	public static final String UTF_16LE = "UTF-16LE";
	public static final String UTF_16BE = "UTF-16BE";
	public static final String UTF_16 = "UTF-16";
	public static final String ISO_8859_1 = "ISO-8859-1";
	public static final String US_ASCII = "US-ASCII";
	/**
	 * Shift JIS。
	 * */
	public static final String SHIFT_JIS = "SJIS";
	public static final String EUC_JP = "EUC-JP";

	private long position;
	/**
	 * This is a byte count, not a character count, and it is set only after decoding succeeds.
	 */
	private long lastReadLength;
	/**
	 * Byte limit for one page; the first record is kept even when it alone is longer than this.
	 */
	private int readingLength = DEFAULT_READING_LENGTH;
	private File file;
	/**
	 * Defaults to the platform charset; an unsupported name fails in view() as a RuntimeException.
	 */
	private String encoding = Charset.defaultCharset().name();
	/** 前回の view() の結果をキャッシュします */
	private String lastViewCache = "";

	/**
	 * フォワードリーダークラスからバイトデータを読み込むに当たっての
	 * バッファとなるバイト配列。
	 */
	private byte[] _byteTemp4view = new byte[1024];

	/**
	 * 指定されたバイト配列が、予定以下のサイズの場合
	 * より大きいバイト配列を作成し引数の内容をコピーして返す。
	 * */
	static byte[] extendBytesIfTooSmall(byte[] bytes, int newLength) {
		// Growth also happens when the length equals newLength; e.g. a 1024-byte array with
		// newLength 1024 becomes a 2048-byte copy.
		if (bytes.length > newLength) {
			return bytes;
		}
		byte[] newTemp = new byte[newLength * 2];
		System.arraycopy(bytes, 0, newTemp, 0, bytes.length);
		return newTemp;
	}

	/**
	 * 前回読み込んだ範囲の終了位置(次の読み込み開始位置)を返します。
	 * */
	public final long getEndPosition() {
		return getPosition() + getLastReadLength();
	}

	public final String getEncoding() {
		return encoding;
	}

	public final File getFile() {
		return file;
	}

	/**
	 * 前回処理した際のバイトサイズを返します。
	 *
	 * @return バイトサイズ。
	 * */
	public final long getLastReadLength() {
		return lastReadLength;
	}

	/** 前回の view() の結果をキャッシュします */
	public final String getLastViewCache() {
		return lastViewCache;
	}

	public final long getPosition() {
		return position;
	}

	public final int getReadingLength() {
		return readingLength;
	}

	/**
	 * <p>
	 * このクラスにフィールドで保持している Fileを読み込み、
	 * 引数のポジションから後方に１行読み込んで返却します。
	 * Reader はその都度インスタンス化します。
	 * <p>
	 *
	 * @param endPosition
	 *            読み込み終了位置。
	 *
	 *
	 * @return バイト配列。
	 *
	 * @see #readLineForward(long)
	 * */
	public byte[] readLineBackward(long endPosition) {
		// A new reader is opened for each call and closed on both paths; after the close, the
		// original error is rethrown.
		BackwardByteReader reader = new BackwardByteReader(getFile());

		byte[] rtn = null;
		try {
			rtn = reader.readLine(endPosition);
		} catch (Throwable e) {
			try {
				reader.close();
			} catch (IOException e1) {
				throw new RuntimeException("ファイルクローズに失敗しました", e1);
			}
			throw e;
		}
		try {
			reader.close();
		} catch (IOException e) {
			throw new RuntimeException("ファイルクローズに失敗しました", e);
		}

		return rtn;
	}

	/**
	 * <p>
	 * このクラスにフィールドで保持している Fileを読み込み、
	 * 引数のポジションから１行読み込んで返却します。
	 * Reader はその都度インスタンス化します。
	 * <p>
	 *
	 * @see #readLineBackward(long)
	 * */
	public byte[] readLineForward(long startPosition) {
		// Same open, read and close pattern as readLineBackward, but it reads forward with
		// readToCrLf from startPosition.
		ForwardByteReader reader = new ForwardByteReader(getFile());

		byte[] rtn = null;
		try {
			rtn = reader.readToCrLf(startPosition);
		} catch (Throwable e) {
			try {
				reader.close();
			} catch (IOException e1) {
				throw new RuntimeException("ファイルクローズに失敗しました", e1);
			}
			throw e;
		}
		try {
			reader.close();
		} catch (IOException e) {
			throw new RuntimeException("ファイルクローズに失敗しました", e);
		}

		return rtn;
	}

	public final void setEncoding(String encoding) {
		this.encoding = encoding;
	}

	public final void setFile(File file) {
		this.file = file;
	}

	/**
	 * 前回処理した際のバイトサイズを設定します。
	 *
	 * @param lastReadLength バイトサイズ。
	 * */
	final void setLastReadLength(long lastReadLength) {
		this.lastReadLength = lastReadLength;
	}

	/**
	 * このクラスの view() メソッドの結果をキャッシュするためのフィールドに値を格納します。
	 * */
	private final void setLastViewCache(String lastViewCache) {
		this.lastViewCache = lastViewCache;
	}

	public final void setPosition(long position) {
		this.position = position;
	}

	public final void setReadingLength(int readingLength) {
		this.readingLength = readingLength;
	}

	/**
	 * <p>
	 * このクラスにフィールドで保持している file, encoding, position, readingLengthフィールドを使用して
	 * 文字列を取得して、インスタンスを保持しているフィールド(lastViewCacheフィールド, lastReadLengthフィールド)
	 * の値をセットし文字列を返す。<br>
	 * 行単位で読み込み、合計が readingLength を超えない範囲の行を返す。
	 *
	 * @return フィールドにある Fileにある文字列を現在のポジションから readingLengthフィールド分を取得してきた文字列。
	 * */
	public String view() {
		ByteReaderBase reader = null;
		byte[] record = null;
		int dataLen = 0;
		try {
			reader = new ForwardByteReader(getFile());

			boolean notEnd = true;
			// 最初の1行
			record = reader.readToCrLf(getPosition());
			int tmpLen = dataLen + record.length;
			if (tmpLen > getReadingLength()) {
				notEnd = false;
			}

			// _byteTemp4view のサイズチェックする。
			_byteTemp4view = extendBytesIfTooSmall(_byteTemp4view, tmpLen);
			System.arraycopy(record, 0, _byteTemp4view, dataLen, record.length);
			dataLen += record.length;

			// The loop stops once the gathered bytes reach past the last index; e.g. file length
			// 100, position 0 and dataLen 100 give 99 < 100.
			long fileLastPos = getFile().length() - 1;
			if (fileLastPos < getPosition() + dataLen) {
				notEnd = false;
			}

			// ファイル終端に達するか readingLength を超えるまで繰り返す。
			while (notEnd) {
				// Each further record starts where the gathered bytes end. A record that would
				// push the total past readingLength is dropped and ends the loop.
				record = reader.readToCrLf(getPosition() + dataLen);
				tmpLen = dataLen + record.length;
				if (tmpLen <= getReadingLength()) {

					_byteTemp4view = extendBytesIfTooSmall(_byteTemp4view, tmpLen);
					System.arraycopy(record, 0, _byteTemp4view, dataLen,record.length);
					dataLen += record.length;
					if (fileLastPos < getPosition() + dataLen) {
						notEnd = false;
					}
				} else {
					notEnd = false;
				}
			}
		} finally {
			if (reader != null) {
				try {
					reader.close();
				} catch (IOException e) {
					throw new RuntimeException("ファイルクローズに失敗しました", e);
				}
			}
		}

		// Only dataLen bytes are decoded, because the reused buffer can be longer and still hold
		// bytes from earlier calls.
		byte[] tmpBytes = new byte[dataLen];
		System.arraycopy(_byteTemp4view, 0, tmpBytes, 0, dataLen);
		try {
			setLastViewCache(new String(tmpBytes, getEncoding()));
			setLastReadLength(tmpBytes.length);
		} catch (UnsupportedEncodingException e) {
			// エンコーディングがサポートされていない場合
			throw new RuntimeException(e.getMessage(), e);
		}

		return getLastViewCache();
	}

	/**
	 * 次のページの文字列を取得します。
	 *
	 * 前回読み込んだ範囲の次の位置を先頭として、readingLength 分の文字列を取得します。
	 *
	 * このクラスのフィールドである file(ファイルオブジェクト), encoding(エンコード名), position(読み込んでいる文字列の開始位置),
	 * readingLength(見ている文字列の長さ) を使用して処理をするため、これらの値を設定しておかなければなりません。 setter を使用してください。
	 *
	 * @return String 次のページの文字列。
	 * */
	public String viewNextPage() {
		if (getFile() == null) {
			String msg = "file is null";
			throw new NullPointerException(msg);
		}
		// E.g. position 0 with lastReadLength 3840 gives 3840; this is refused only once it
		// reaches the file length.
		long position = getEndPosition();
		if (position >= getFile().length()) {
			String msg = "ファイルの終端に達しています。position=" + position + " : fileLength="
					+ getFile().length() + " file="
					+ getFile().getAbsolutePath();
			throw new IllegalPositionException(msg);
		}
		setPosition(position);
		view();
		return getLastViewCache();
	}

	/**
	 * 前のページの文字列を取得します。
	 *
	 * 現在の位置の直前で終わる行から後方へ、合計が readingLength を超えない範囲(最低1行)の行を読み込み、
	 * その先頭を位置として view() します。
	 *
	 * @return String 前のページの文字列。
	 * */
	public String viewPreviousPage() {
		if (getFile() == null) {
			String msg = "file is null";
			throw new NullPointerException(msg);
		}
		if (getPosition() <= 0) {
			String msg = "ファイルの先端に達しています。position=" + getPosition() + " file="
					+ getFile().getAbsolutePath();
			throw new IllegalPositionException(msg);
		}
		// The record ending just before position is always taken, so the page moves back by at
		// least one record.
		long position = getPosition() - readLineBackward(getPosition() - 1).length;
		while (position > 0) {
			byte[] record = readLineBackward(position - 1);
			// Example with position 1000 and readingLength 300: records of 120 and 100 bytes bring
			// it to 780 (220 bytes in total), and a further 90-byte record would make 310, so the
			// loop stops at 780.
			if (getPosition() - position + record.length > getReadingLength()) {
				break;
			}
			position -= record.length;
		}
		setPosition(position);
		view();
		return getLastViewCache();
	}
}
