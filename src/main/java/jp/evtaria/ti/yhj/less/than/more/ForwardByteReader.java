package jp.evtaria.ti.yhj.less.than.more;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

/**
 * Sequential reader built on a buffered stream; moving backward is done by reopening the file and
 * skipping forward.
 */
public class ForwardByteReader extends ByteReaderBase {
	/**
	 *
	 * 指定しない場合のデフォルトのバッファのデータの長さ。
	 *
	 * */
	private static final int DEFAULT_BUFFER_LENGTH = 3 * 1024;

	/**
	 * 対象ファイル。
	 *
	 * */
	private File file;

	/**
	 * バッファのデータの長さを取得する。
	 *
	 * @return バッファのデータの長さ。
	 * */
	private final int getBufferSize() {
		return bufferSize;
	}

	/**
	 * バッファのデータの長さ。
	 *
	 * */
	private int bufferSize;

	/**
	 * バッファのデータの長さを設定する。
	 *
	 * @param bufferSize
	 *            指定するバッファのデータの長さ。
	 * */
	private final void setBufferSize(int bufferSize) {
		this.bufferSize = bufferSize;
	}

	/* (非 Javadoc)
	 * @see jp.evtaria.ti.yhj.less.than.more.ByteReader#getFile()
	 */
	@Override
	public final File getFile() {
		return file;
	}

	/**
	 * ファイルを格納するフィールドに設定するための Setter。
	 *
	 * @param file
	 *            ファイル。
	 * */
	private final void setFile(File file) {
		this.file = file;
	}

	/**
	 * ファイルから、FileInputStream のインスタンスを返す。
	 *
	 * @param　file
	 *          対象ファイル。
	 *
	 * @return 結果。
	 * */
	private static FileInputStream initFileInputStream(File file) {
		try {
			return new FileInputStream(file);
		} catch (FileNotFoundException e) {
			throw new RuntimeException(e.getMessage(), e);
		}
	}

    /**
     * 読み込み位置。
     *
     * */
	private long position = 0;

	/**
	 * バッファされた BufferedInputStream。
	 * */
	BufferedInputStream bufferedInputStream;

	/**
	 * コンストラクタ。
	 *
	 * @param file 対象ファイル。
	 * */
	public ForwardByteReader(File file) {
		this(file, DEFAULT_BUFFER_LENGTH);
	}

	/**
	 * コンストラクタ。
	 *
	 * @param file
	 *            対象ファイル。
	 * @param bufferSize
	 *            バッファのデータの長さ。
	 *
	 * */
	public ForwardByteReader(final File file, final int bufferSize) {
		setFile(file);
		setBufferSize(bufferSize);
		setBufferedInputStream(new BufferedInputStream(initFileInputStream(file), bufferSize));
	}

	@Override
	public void close() throws IOException {
		getBufferedInputStream().close();
	}

	private final BufferedInputStream getBufferedInputStream() {
		return bufferedInputStream;
	}

	/* (非 Javadoc)
	 * @see jp.evtaria.ti.yhj.less.than.more.ByteReader#getPosition()
	 */
	@Override
	public long getPosition() {
		return position;
	}

	/* (非 Javadoc)
	 * @see jp.evtaria.ti.yhj.less.than.more.ByteReader#isForward()
	 */
	@Override
	public final boolean isForward() {
		return true;
	}

	/**
	 * 1Byteを読み込みます。
	 *
	 * @return int 成功した場合(0-255)、 終端に到達した場合(-1)。
	 */
	@Override
	public int read() {
		try {
			// The position advances only when a byte was read, so it stops at the file length.
			int rtn = bufferedInputStream.read();
			if (rtn >= 0) {
				position++;
			}
			return rtn;
		} catch (IOException e) {
			throw new RuntimeException("読み込みに失敗しました", e);
		}
	}

	/**
	 * bufferedInputStream フィールドに設定するための Setter。
	 *
	 * @param bufferedInputStream
	 *            バッファされた BufferedInputStream。
	 * */
	private final void setBufferedInputStream(BufferedInputStream bufferedInputStream) {
		this.bufferedInputStream = bufferedInputStream;
	}

	/* (非 Javadoc)
	 * @see jp.evtaria.ti.yhj.less.than.more.ByteReader#setPosition(long)
	 */
	@Override
	public void setPosition(long position) {
		long gap = position - getPosition();
		long skipSize = gap;
		if (gap == 0) {
			return;
		} else if (gap < 0) {
			try {
				getBufferedInputStream().close();
			} catch (IOException e) {
				throw new RuntimeException("ファイルの読み込み位置を"
						+ "クリアするため、現在使用している InputStream "
						+ "をクローズしようとしましたが、失敗しました。", e);
			}
			// ファイルを再度読み込む。
			FileInputStream fis = initFileInputStream(getFile());
			BufferedInputStream bis = new BufferedInputStream(fis, getBufferSize());
			setBufferedInputStream(bis);
			skipSize = position;
		}
		try {
			// skip() may skip fewer bytes than asked, so skipNBytes repeats it until the target.
			getBufferedInputStream().skipNBytes(skipSize);
		} catch (IOException e) {
			throw new RuntimeException("読み込み位置をスキップすることができませんでした", e);
		}
		this.position = position;
	}

	/* (非 Javadoc)
	 * @see jp.evtaria.ti.yhj.less.than.more.ByteReader#readLine(long)
	 */
	@Override
	public byte[] readLine(long startPosition) {
		ByteReader reader = null;
		byte[] rtn = null;
		try {
			// This opens a second reader, but readToCrLf is called on this instance, so the new
			// reader is only opened and closed.
			reader = new ForwardByteReader(getFile());
			rtn = readToCrLf(startPosition);
		} catch (Throwable e) {
			if (reader != null) {
				try {
					reader.close();
				} catch (IOException e1) {
					throw new RuntimeException("ファイルクローズに失敗しました", e1);
				}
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
}
