/*
 * Builds and parses framed message tokens. On send, calcMsgSize pads the payload to 16-byte blocks
 * and produces an outer length prefix; buildMsg then writes header fields at the IM_OFF_* offsets
 * after that prefix and copies the payload in. On receive, testMsgHdr strips and checks the
 * prefix, and splitSealedMsg decrypts the header, checks the reference code and hash, and reads
 * qop, sequence number and data length. The size fields are instance state set by one call and
 * read by the next, so each call overwrites the results of the previous one.
 */
package com.uc4.jgssapi;

import org.ietf.jgss.GSSException;

public class MsgToken extends TokenBase {
	// ------------------------------------------------------------------------
	static final int MIN_QOP_LEVEL= 2;
	static final int MAX_QOP=       4;
	int m_innerBufSize;
		
	// ------------------------------------------------------------------------
	static final int IM_OFF_HASH     =  1;
	/**
	 * Inner layout: type code at 0, then 16 bytes of hash from offset 1, reference code from 17,
	 * qop at 21, data length at 22, sequence id at 26, context id at 30, and padded data from 34.
	 */
	static final int IM_OFF_RCODE    = 17;
	static final int IM_OFF_TCODE    = 0;
	static final int IM_OFF_QOP      = 21;
	static final int IM_OFF_DCONT_ID = 30;
	static final int IM_OFF_TSEQ_ID  = 26;
	static final int IM_OFF_DATALEN  = 22;
	static final int IM_OFF_DATA     = 34;

	long m_dataLen;	
	long m_wholeSize;
	
	/**
	 * splitSealedMsg decrypts this many bytes, bytes 1 to 32 of the inner message; the hash and
	 * the fields after it fall inside that range.
	 */
	static final int CRYPT_HDR_SIZE=32;
	
	long m_msgLen;
	long m_blockSize;
	
	public int getM_qop() {
		return m_qop;
	}

	private int m_qop;
	
	public long getM_seqNr() {
		return m_seqNr;
	}

	private long m_seqNr;
	static final byte []INNERMSGBUF= {
		(byte)0x03,(byte)0x00,(byte)0x00,(byte)0x00,
		(byte)0x00,(byte)0x00,(byte)0x00,(byte)0x00,
		(byte)0x00,(byte)0x00,(byte)0x00,(byte)0x00,
		(byte)0x00,(byte)0x00,(byte)0x00,(byte)0x00,
		(byte)0x00,(byte)0x43,(byte)0x52,(byte)0x59,
		(byte)0x31,(byte)0x00,(byte)0x00,(byte)0x00,
		(byte)0x00,(byte)0x00,(byte)0x00,(byte)0x00,
		(byte)0x00,(byte)0x01,(byte)0x00,(byte)0x00,
		(byte)0x00,(byte)0x00};
	
	// ------------------------------------------------------------------------
	byte[] calcMsgSize(int size) throws GSSException {
		byte[] buf= null;
		// An empty payload is rejected, because the round-up below would otherwise give a zero
		// block.
		if(size==0) {
			throw new GSSException(GSSException.FAILURE,1002,"input buffer size == 0");									
		}
		else {
			// Rounds up to whole 16-byte blocks, e.g. size 1 gives 16, 16 gives 16 and 17 gives
			// 32; 34 header bytes are then added. For size 20: block 32, inner 66, which is below
			// 127, so the prefix is {0x03, 66} and m_wholeSize is 68.
			m_blockSize=((size-1)/16+1)*16;
			m_innerBufSize=(int)m_blockSize+IM_OFF_DATA;
			if(m_innerBufSize<127) {
				m_wholeSize=((long)m_innerBufSize+2);
				buf= new byte[(int)(m_wholeSize-m_innerBufSize)];
				buf[0]=(byte)0x03;
				buf[1]=(byte)(m_innerBufSize&127);
			}
			else if(m_innerBufSize<255) {
				// Long form: byte 1 is 0x80 plus the count of length bytes that follow,
				// big-endian. For size 200: block 208, inner 242, prefix 03 81 F2, m_wholeSize
				// 245.
				m_wholeSize=((long)m_innerBufSize+3);
				buf= new byte[(int)(m_wholeSize-m_innerBufSize)];
				buf[0]=(byte)0x03;
				buf[1]=(byte)(128+1);
				buf[2]=(byte)m_innerBufSize;
			}
			else if(m_innerBufSize<65535) {
				// Two length bytes, high byte first, e.g. inner 1000 gives 03 82 03 E8.
				int bSize=m_innerBufSize;
				m_wholeSize=((long)m_innerBufSize+4);
				buf= new byte[(int)(m_wholeSize-m_innerBufSize)];
				buf[0]=(byte)0x03;
				buf[1]=(byte)(128+2);
				buf[3]=(byte)(bSize&255);
				bSize=bSize>>8;
				buf[2]=(byte)(bSize&255);
			}
			else if(m_innerBufSize<16777215) {
				int bSize=m_innerBufSize;
				m_wholeSize=((long)m_innerBufSize+5);
				buf= new byte[(int)(m_wholeSize-m_innerBufSize)];
				buf[0]=(byte)0x03;
				buf[1]=(byte)(128+3);
				buf[4]=(byte)(long)(bSize&255);
				bSize=bSize>>8;
				buf[3]=(byte)(long)(bSize&255);
				bSize=bSize>>8;
				buf[2]=(byte)(long)(bSize&255);						
			}
			else {
				// Four length bytes, filled from the lowest byte at index 5 down to index 2.
				long bSize=m_innerBufSize;
				m_wholeSize=((long)m_innerBufSize+6);
				buf= new byte[(int)(m_wholeSize-m_innerBufSize)];
				buf[0]=(byte)0x03;
				buf[1]=(byte)(128+4);
				buf[5]=(byte)(bSize&255);
				bSize=bSize>>8;
				buf[4]=(byte)(bSize&255);
				bSize=bSize>>8;
				buf[3]=(byte)(bSize&255);
				bSize=bSize>>8;
				buf[2]=(byte)(bSize&255);
			}
		}
		return buf;	
	}

	// ------------------------------------------------------------------------
	byte[] buildMsg(byte[] buf,int off,int size,int DContID,int Seq_Id) throws GSSException {
		// calcMsgSize must run first, since it sets m_wholeSize, which sizes hdr. The hash, the
		// qop and the padding bytes are left zero, and buf must hold off+size bytes.
		byte[] sizeBuf= calcMsgSize(size);
		byte[] hdr= new byte[(int)m_wholeSize];
		int sizeInfo=sizeBuf.length;
		// The prefix goes first, and every inner field offset is shifted by the prefix length.
		System.arraycopy(sizeBuf,0,hdr,0,sizeInfo);	
		uInt32ToTrans(DContID,hdr,sizeInfo+IM_OFF_DCONT_ID);		
		uInt32ToTrans(Seq_Id,hdr,sizeInfo+IM_OFF_TSEQ_ID);
		uInt32ToTrans(size,hdr,sizeInfo+IM_OFF_DATALEN);
		hdr[sizeInfo+IM_OFF_TCODE]= 0x03;
		System.arraycopy(REFCODE,0,hdr,sizeInfo+IM_OFF_RCODE,REFCODE.length);
		System.arraycopy(buf,off,hdr,sizeInfo+IM_OFF_DATA,size);
		return hdr;
	}
	// ------------------------------------------------------------------------
	public byte[] testMsgHdr(byte [] buf) throws GSSException {
		// Returns the inner message without its prefix, and sets m_msgLen and m_blockSize for
		// splitSealedMsg.
		if(buf==null) {
			throw new GSSException(GSSException.DEFECTIVE_TOKEN,1002,"No input buffer");
		}
		byte[] tmpBuf=buf;
		int bufSize=buf.length;
		if(bufSize<3) {
			throw new GSSException(GSSException.DEFECTIVE_TOKEN,1002,"input buffer to small");			
		}
		if(tmpBuf[0]!=0x03) {
			throw new GSSException(GSSException.DEFECTIVE_TOKEN,1002,"input buffer wrong format");						
		}
		byte[] retBuf = null;
		int sizeInfoSize=0;
		// Short form: byte 1 is itself the inner length.
		if(Util.unSign(buf[1])<Util.unSign((byte) 0x80)) {
			m_msgLen= buf[1];
			retBuf = new byte[bufSize-2];
			System.arraycopy(buf,2,retBuf,0,bufSize-2);
		}
		else {
			m_msgLen=0;
			// Long form: sizeInfoSize is the count of length bytes, e.g. 2 for 0x82. The loop
			// shifts after every byte but the last, so 03 E8 gives 0x03, then 0x300, then 1000.
			sizeInfoSize=buf[1]-((byte) 0x80);		
			int i;
			for(i=0;i<sizeInfoSize-1;i++) {
				m_msgLen |= (buf[2+i]& 0xFF);
				m_msgLen=m_msgLen << 8;
			}
			m_msgLen |= (buf[2+i]& 0xFF);
			retBuf = new byte[bufSize-2-sizeInfoSize];
			System.arraycopy(buf,2+sizeInfoSize,retBuf,0,bufSize-2-sizeInfoSize);
		}
		if(retBuf[0]!=0x03) {
			throw new GSSException(GSSException.DEFECTIVE_TOKEN,1002,"wrong token format");
		}
		// The inner length minus the 34 header bytes must be whole 16-byte blocks, and prefix plus
		// inner length must equal the buffer exactly. For example, m_msgLen 66 gives block 32 and
		// needs a 68-byte buffer.
		m_blockSize = m_msgLen-34;
		if((m_blockSize%16!=0) || (m_msgLen+sizeInfoSize+2!=bufSize)) {
			throw new GSSException(GSSException.DEFECTIVE_TOKEN,1002,"wrong token size");	
		}
		return retBuf;
	}
	// ------------------------------------------------------------------------ 
	byte[] splitSealedMsg(byte[] buf,byte[] key,byte[] iVect) throws GSSException {
		byte[] outMsg= null;
		AES aes= new AES();

		byte[] tmpKey=key;
		// This call sets m_msgLen and m_blockSize, which the checks below depend on.
		byte[] hdr= testMsgHdr(buf);
		aes.initializeEnc(tmpKey,tmpKey.length,AES.Mode.ECB);
		aes.CMNDecrypt(hdr,1,CRYPT_HDR_SIZE,iVect);
		aes.encFree();
		// A wrong key yields a reference code that does not match, so this check is reported as a
		// likely key error.
		if(!GssHelper.compareBAry(hdr,IM_OFF_RCODE,REFCODE,0,REFCODE.length)) {
			throw new GSSException(GSSException.DEFECTIVE_TOKEN,1002,"error decoding token - wrong key?");
		}
		byte[] hB = null;
		try {
			// Hashes from the reference code to the end of the inner message (m_msgLen minus 17
			// bytes) and compares the result with the value stored at offset 1.
			hB = CmnEnc.md5Generate(hdr,IM_OFF_RCODE,(int)m_msgLen-IM_OFF_RCODE);
		} catch (Exception e) {
			throw new GSSException(GSSException.DEFECTIVE_TOKEN,1002,"error building MD5 hashcode");
		}
		if(!GssHelper.compareBAry(hdr,1,hB,0,hB.length)) {
			throw new GSSException(GSSException.DEFECTIVE_TOKEN,1006,"hashing error on msg");
		}
		m_qop=hdr[IM_OFF_QOP];
		m_seqNr = TokenBase.transToUInt32(hdr,IM_OFF_TSEQ_ID);
		m_dataLen=TokenBase.transToUInt32(hdr,IM_OFF_DATALEN);
		
		
		// The data length must lie in the last block, e.g. block 32 accepts 17 to 32.
		if(m_blockSize<m_dataLen || m_blockSize-16>m_dataLen || m_blockSize%16 != 0) {
			throw new GSSException(GSSException.DEFECTIVE_TOKEN,1002,"wrong sizeinfo in msg");
		}
		// The whole padded block is returned, not cut to m_dataLen.
		outMsg = new byte[(int)m_blockSize];
		System.arraycopy(hdr,IM_OFF_DATA,outMsg,0,(int)m_blockSize);
		return outMsg;
	}
//-------------------------------------------------------------------------
}
