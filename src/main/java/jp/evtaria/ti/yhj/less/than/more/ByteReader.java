package jp.evtaria.ti.yhj.less.than.more;

import java.io.Closeable;
import java.io.File;
import java.io.IOException;

public interface ByteReader extends Closeable {

	/** 読み込んだデータが無いことを表す、長さ0のバイト配列。 */
	final static byte[] BYTES_NODATA = new byte[0];

	@Override
	public void close() throws IOException;

	public File getFile();

	/**
	 * 1Byteを読み込みます。
	 *
	 * @return int 成功した場合(0-255)、 先端に到達した場合(-1)。
	 */
	public int read();

	/**
	 * 1行分読み込みます。
	 */
	public byte[] readLine(long position);

	/**
	 * True for readers that move toward the end of the file; readToCrLf uses this to choose which
	 * byte pair counts as a line break.
	 */
	public boolean isForward();

	/**
	 * 読み取り位置を返します。
	 *
	 * @return 読み取り位置。バイト単位で先頭からのサイズを表す(0から)。
	 */
	public long getPosition();

	/**
	 * 読み取り位置を設定します。
	 *
	 * @param position
	 *            バイト単位で先頭からの位置をサイズを表す(0から)。
	 */
	public void setPosition(long position);
}
