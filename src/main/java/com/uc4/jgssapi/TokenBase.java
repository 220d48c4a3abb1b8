/*
 * Shared token helpers: a reference code, a charset name and big-endian 32-bit packing.
 */
package com.uc4.jgssapi;

public abstract class TokenBase {
	
	public static final String	ENCODING			= "ISO-8859-1";  
	static final byte[]	REFCODE			= { 'C', 'R', 'Y', '1'};

	/**
	 * Reads four bytes big-endian: 01 02 03 04 gives 0x01020304.
	 */
	public static long transToUInt32(byte[] b, int offset) {
		long ret = 0;
		for (int x = 0; x < 3; x++) {
			ret = (ret + (b[x+offset] & 0xffL)) << 8;
		}
		return ret+((b[3+offset] & 0xffL));
	}

	protected void uInt32ToTrans(long val, byte[] ba, int offset) {
		long m_pBuffer = val;
		for(int i=3;i>=0;i--){
			ba[i + offset] = (byte) (m_pBuffer & 0x000000FF);
	        m_pBuffer = m_pBuffer >> 8;
		}
	}
}
