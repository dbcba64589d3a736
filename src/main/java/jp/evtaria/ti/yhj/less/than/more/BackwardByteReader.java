/*
 * Reads a file one byte at a time from its last byte toward its first, and puts lines read this
 * way back into file order. The constructor opens a read-only channel and sets position to the
 * last byte. read() serves bytes from a block that readToBuffer fills with up to
 * bufferAllocateSize bytes ending at position, and bufferPosition is the index in that block that
 * matches position. setPosition keeps the block while the new position still falls inside it;
 * otherwise the next read() loads a new block. readLine calls readToCrLf and reverses the bytes it
 * collects.
 */
package jp.evtaria.ti.yhj.less.than.more;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;
import java.util.logging.Level;
import java.util.logging.Logger;

import jp.evtaria.ti.yhj.less.than.more.command.IllegalPositionException;

public class BackwardByteReader extends ByteReaderBase {
	private final Logger log = Logger.getLogger(getClass().getName());
	private static final byte[] ZERO_BYTE_ARRAY = new byte[0];
	private File file;
	private FileChannel fileChannel;
	/**
	 * Offset of the byte the next read() returns; it drops to -1 after the first byte of the file
	 * has been returned.
	 */
	private long position = 0;
	private byte[] bufferedBytes = ZERO_BYTE_ARRAY;
	/** 現在のバッファの中のバイト配列のポジション。 */
	private int bufferPosition = -1;
	/** 一度にバッファへ読み込むバイト数。 */
	private int bufferAllocateSize = 1024;

	/**
	 * コンストラクタ。
	 *
	 * @param file
	 *            読み込み対象ファイル。
	 * */
	public BackwardByteReader(File file) {
		if (file == null) {
			throw new RuntimeException("file is null. ファイルが指定されていません。");
		}
		setFile(file);
		if (getFile().isDirectory()) {
			throw new RuntimeException("file is directory. ディレクトリは指定できません");
		}

		RandomAccessFile raf = null;
		try {
			raf = new RandomAccessFile(getFile(), "r");
		} catch (FileNotFoundException e) {
			throw new RuntimeException(
					"ファイルが存在しません。getFile()=" + getFile().getAbsolutePath(), e);
		}
		setFileChannel(raf.getChannel());

		// For an empty file this is -1, which setPosition accepts, so the first read() returns -1
		// at once. bufferedBytes is still empty here, so bufferPosition stays -1 and the first
		// read() fills the buffer.
		setPosition(getFile().length() - 1);
		setBufferPosition(-1);
	}

	@Override
	public void close() throws IOException {
		// The close is skipped when the channel is already closed, so repeated calls do nothing
		// more.
		if (getFileChannel().isOpen()) {
			getFileChannel().close();
		}
	}

	private final int getBufferAllocateSize() {
		return bufferAllocateSize;
	}

	private final byte[] getBufferedBytes() {
		return bufferedBytes;
	}

	/** 現在のバッファの中のバイト配列のポジション。 */
	private final int getBufferPosition() {
		return bufferPosition;
	}

	/* (非 Javadoc)
	 * @see jp.evtaria.ti.yhj.less.than.more.ByteReader#getFile()
	 */
	@Override
	public final File getFile() {
		return file;
	}

	private final FileChannel getFileChannel() {
		return fileChannel;
	}

	/**
	 * 読み込み位置を返却します。
	 *
	 * @return long 読み込み位置。
	 * */
	@Override
	public final long getPosition() {
		return position;
	}

	/* (非 Javadoc)
	 * @see jp.evtaria.ti.yhj.less.than.more.ByteReader#isForward()
	 */
	@Override
	public final boolean isForward() {
		return false;
	}

	/**
	 * 1Byteを読み込みます。
	 *
	 * @return int 成功した場合(0-255)、 先端に到達した場合(-1)。
	 */
	@Override
	public int read() {
		if (getPosition() < 0) {
			return -1;
		}

		// A negative index means the block is used up or was dropped by setPosition, so the block
		// ending at position is loaded and the index set to its last byte. Example: a 3000-byte
		// file with size 1024 is loaded as 1976-2999, then 952-1975, then 0-951.
		if (getBufferPosition() < 0) {
			setBufferedBytes(readToBuffer(getPosition()));
			setBufferPosition(getBufferedBytes().length - 1);
		}

		byte rtn = getBufferedBytes()[getBufferPosition()];

		setBufferPosition(getBufferPosition() - 1);
		setPositionOnly(getPosition() - 1);

		// Masking maps the signed byte to 0-255 (byte -1 gives 255), so -1 is returned only at the
		// file start.
		return rtn & 0xFF;
	}

	private byte[] readToBuffer(long endPosition) {
		if (endPosition < 0) {
			throw new FileEdgeException("ファイルの先端に達しています。引数 endPosition=" + endPosition);
		}

		// The block ends at endPosition inclusive and is clipped at offset 0; e.g. endPosition 951
		// gives startPos -72, clipped to 0, so 952 bytes are requested.
		long startPos = endPosition - getBufferAllocateSize() + 1;
		if (startPos < 0) {
			startPos = 0;
		}

		// 読み込もうとするバイナリの最大長
		// (結果的に読み込まれるバイナリの長さはこれと一致するとは限らない)
		int maxReadLen = (int) (endPosition - startPos + 1);
		ByteBuffer buf = ByteBuffer.allocate(maxReadLen);
		buf.clear();

		try {
			getFileChannel().position(startPos);
		} catch (IOException e) {
			throw new RuntimeException(e.getMessage(), e);
		}
		int readLen;
		try {
			readLen = getFileChannel().read(buf);
		} catch (IOException e) {
			throw new RuntimeException(e.getMessage(), e);
		}
		// 実際に読み込んだ長さのバイト配列に取り出す。
		buf.position(0);
		byte[] nowBytes = new byte[readLen];
		buf.get(nowBytes);

		// ログレベルが FINEST 以下の場合のみメッセージを組み立てる。
		if (log.isLoggable(Level.FINEST)) {
			String msg = "startPos=" + startPos + ":maxReadLen=" + maxReadLen
					+ ":endPos=" + endPosition + ":readLen=" + readLen;
			log.finest(msg);
			log.finest("readToBuffer=" + new String(nowBytes));
		}

		return nowBytes;
	}

	/** 一度にバッファへ読み込むバイト数を設定します。 */
	public final void setBufferAllocateSize(int bufferAllocateSize) {
		this.bufferAllocateSize = bufferAllocateSize;
	}

	private final void setBufferedBytes(byte[] bufferedBytes) {
		this.bufferedBytes = bufferedBytes;
	}

	/** 現在のバッファの中のバイト配列のポジション。 */
	private final void setBufferPosition(int bufferPosition) {
		this.bufferPosition = bufferPosition;
	}

	private final void setFile(File file) {
		this.file = file;
	}

	private final void setFileChannel(FileChannel fileChannel) {
		this.fileChannel = fileChannel;
	}

	/**
	 * 検索(読み込み)位置を指定します。
	 *
	 * @param position
	 *            ファイルの先頭(０)からのバイト数。
	 */
	@Override
	public final void setPosition(long position) {
		if (getFile().length() <= position) {
			String msg = "ファイルの終了ポジションを越えています。position=" + position + ": ファイルのポジションは0から始まりファイルサイズ ("
					+ getFile().length() + ") までです。";
			throw new IllegalPositionException(msg);
		}

		// ポジションの移動距離
		long gap = position - getPosition();
		long newBufPos = getBufferPosition() + gap;
		// The buffer is kept only while the new index lies within the bytes actually read.
		if (newBufPos < getBufferedBytes().length && newBufPos >= 0) {
			setBufferPosition((int) newBufPos);
		} else {
			setBufferPosition(-1);
		}

		setPositionOnly(position);
	}

	private final void setPositionOnly(long position) {
		this.position = position;
	}

	@Override
	public byte[] readLine(long endPosition) {
		byte[] rtn1 = null;
		byte[] rtn2 = BYTES_NODATA;

		byte[] rtnCrLf = null;
		byte[] rtnRecord = null;

		int rtnCrlfLength = 0;
		int rtnRecordLength = 0;

		// If the first result holds only line-break bytes, those are taken as the terminator and
		// the record is read from the byte just before them.
		rtn1 = readToCrLf(endPosition);

		if (isCrLfOnly(rtn1)) {
			rtnCrLf = rtn1;
			rtn2 = readToCrLf(endPosition - rtn1.length);
			rtnRecord = rtn2;
		} else {
			rtnCrLf = BYTES_NODATA;
			rtnRecord = rtn1;
		}
		rtnCrlfLength = rtnCrLf.length;
		rtnRecordLength = rtnRecord.length;

		// \r の配置チェック
		if (rtnRecordLength > 0 && rtnRecord[rtnRecordLength - 1] == 13) {
			rtnRecordLength--;
		}
		// \n の配置チェック
		if (rtnRecordLength > 0 && rtnRecord[rtnRecordLength - 1] == 10) {
			rtnRecordLength--;
		}
		// 改行を除いた長さにコピー
		if (rtnRecord.length != rtnRecordLength) {
			byte[] tmpBytes = new byte[rtnRecordLength];
			System.arraycopy(rtnRecord, 0, tmpBytes, 0, rtnRecordLength);
			rtnRecord = tmpBytes;
		}

		// 文字配列の再構築
		int rtnLength = rtnCrlfLength + rtnRecordLength;
		byte[] rtn = new byte[rtnLength];
		if (rtnCrlfLength != 0) {
			System.arraycopy(rtnCrLf, 0, rtn, 0, rtnCrlfLength);
		}
		if (rtnRecordLength != 0) {
			System.arraycopy(rtnRecord, 0, rtn, rtnCrlfLength, rtnRecordLength);
		}

		// ログレベルが FINEST 以下の場合のみメッセージを組み立てる。
		if (log.isLoggable(Level.FINEST)) {
			String msg = "\n:rtn1=" + new String(rtn1)
					+ "\n:rtn2=" + new String(rtn2)
					+ "\n:rtnCrLf=" + new String(rtnCrLf)
					+ "\n:rtnRecord=" + new String(rtnRecord)
					+ "\n:end";
			log.finest(msg);
		}

		return reverse(rtn);
	}

	/**
	 * バイト配列の内容を逆順にします。
	 *
	 * */
	public byte[] reverse(byte[] bt) {
		// Returns a new array and leaves the argument unchanged; e.g. {1,2,3} gives {3,2,1}, and
		// an empty array gives an empty one.
		int length = bt.length;
		byte[] rtn = new byte[length];
		for (int i = 0; i < length; i++) {
			int pos = length - i - 1;
			rtn[pos] = bt[i];
		}
		return rtn;
	}

	/**
	 * readToCrLf した結果、\r or \n のみだったかどうか。
	 *
	 * @param rtnBytes
	 *            BackwardByteReader#readToCrLf の結果。
	 *
	 * @return true の場合、\r or \n のみ。
	 * */
	private boolean isCrLfOnly(byte[] rtnBytes) {
		// Accepts a single 10 or 13, or the pair 10 then 13, which is CR LF seen backward; 13 then
		// 10 is not accepted.
		if (rtnBytes.length == 1
				&& (rtnBytes[0] == 10 || rtnBytes[0] == 13)) {
			return true;
		}
		if (rtnBytes.length == 2
				&& (rtnBytes[0] == 10 && rtnBytes[1] == 13)) {
			return true;
		}
		return false;
	}

}
