/*
 * The CRC32 passed in belongs to the caller, which reads its value after writing through this
 * stream; getN gives the matching length.
 */
package symantec.itools.vcafe;

import java.io.OutputStream;
import java.util.zip.CRC32;

/**
 * Discards what is written to it, but updates the given CRC and counts the bytes, so a manifest's
 * size and CRC are known before its STORED zip entry is opened.
 */
final class BundlerCRC32OutputStream extends OutputStream
{
	BundlerCRC32OutputStream(CRC32 crc32)
	{
		_crc32 = crc32;
	}

	public void write(int b)
	{
		// CRC32.update(int) uses only the low eight bits, which matches OutputStream's write
		// contract.
		_crc32.update(b);
		_n++;
	}

	public void write(byte[] b, int off, int len)
	{
		_crc32.update(b, off, len);
		_n += len;
	}

	/**
	 * The number of bytes written so far.
	 */
	long getN()
	{
		return(_n);
	}

	private CRC32 _crc32;
	private long _n;
}
