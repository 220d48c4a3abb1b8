/*
 * Implements a GSS security context whose handshake and message tokens are protected with AES,
 * under a transfer key or a 32-byte session key, and checked with MD5 hashes. As acceptor,
 * acceptSecContext decrypts the client's init token and checks its reference code and hash. It
 * then stores the session key and partner data and returns an accept token, or a denial token when
 * no key fits. As initiator, a first initSecContext call with a null token takes the context id,
 * session key and import token from the credential, and a second call verifies the returned accept
 * token. Once ACCEPTED or CONNECTED, wrap and unwrap share the session key, the IV and the two
 * message counters; most other GSSContext operations throw.
 */
package com.uc4.jgssapi;

import java.io.InputStream;
import java.io.OutputStream;
import java.util.Arrays;

import org.ietf.jgss.ChannelBinding;
import org.ietf.jgss.GSSContext;
import org.ietf.jgss.GSSCredential;
import org.ietf.jgss.GSSException;
import org.ietf.jgss.GSSName;
import org.ietf.jgss.MessageProp;
import org.ietf.jgss.Oid;

public class SecContext implements GSSContext {

	/**
	 * NEW until a handshake step runs; DENIED marks a refused or failed handshake and, like NEW,
	 * still lets acceptSecContext run; isEstablished counts only ACCEPTED and CONNECTED.
	 */
	static enum STATE {    	
          NEW, ACCEPTED, INITIALIZING, CONNECTED, CLOSED, DENIED
    }
	
	/**
	 * Sizes in bytes; the session key, IV and partner name buffers are allocated at these sizes.
	 */
	static final int	GSS_SESSION_KEYSIZE 	= 32;
	static final int	GSS_IV_SIZE				= 32;
	static final int	GSS_NAME_SIZE			= 32;
	static final int	GSS_HASH_SIZE			= 16;
	static final int	GSS_AES_BLOCKSIZE		= 16;
	/**
	 * Bit in m_ReqFlags that makes the acceptor unpack a delegated credential from a long init
	 * token.
	 */
	static final int	GSS_CTX_DELEG_FLAG		= 1;
	
	STATE				m_State;
	/**
	 * Random at construction and again on accept; on the initiator path it is replaced by the
	 * credential's context id.
	 */
	private int  		m_CtxId;
	int					m_PartnerCtxID;
	byte[]  			m_SessionKey;
	byte[]				m_InitVect;
	/**
	 * Sequence number of the last inbound message accepted by unwrap; with sequencing on, the next
	 * must be exactly one higher.
	 */
	int					m_InMsgCounter;
	/**
	 * Count of messages sealed by wrap; each new message carries this value plus one.
	 */
	int					m_OutMsgCounter;
	byte[]				m_PartnerName;
	/**
	 * Last handshake token built here; callers only get copies of it.
	 */
	byte[]				out;
	/**
	 * Stays zero in this class and is passed into the denial token.
	 */
	byte				m_CtxState;
	/**
	 * Flags copied from the client's init token; they steer delegation, sequence checks and the
	 * minimum QOP.
	 */
	int					m_ReqFlags;
	boolean				m_isInitiator;
	Credentials			m_CtxCred;
	GSSCredential		m_DelegCred = null;
	
	/**
	 * Request flag bits in m_ReqFlags: 8 makes unwrap enforce strict message order, 16 forces QOP
	 * 2 or higher in wrap and unwrap.
	 */
	static final int	GSS_C_SEQUENCE_FLAG	= 8;  
	static final int	GSS_C_CONF_FLAG		= 16;
	
	/**
	 * A null credential, or one that is not a Credentials instance, leaves m_CtxCred null, so
	 * acceptSecContext and the null-token path of initSecContext reject the context later.
	 */
	public SecContext( GSSCredential cred ) throws GSSException {
		
		m_SessionKey 	= new byte[GSS_SESSION_KEYSIZE];
		m_InitVect 		= new byte[GSS_IV_SIZE];
		m_PartnerName 	= new byte[GSS_NAME_SIZE];
		m_State 		= STATE.NEW;
		
		if ( cred != null && Credentials.class.isAssignableFrom( cred.getClass() ) ) {
			m_CtxCred = (Credentials)cred;
		}
		
		m_CtxId    		= GssHelper.getRandomInt();
		m_CtxState		= 0x00;
    }

	public void acceptSecContext(InputStream arg0, OutputStream arg1)
			throws GSSException {
		throw new GSSException( GSSException.UNAVAILABLE );

	}

	int getM_CtxId() {
		return m_CtxId;
	}
	
	/**
	 * Accepts one client init token of 151 bytes, or 406 bytes when a delegated credential
	 * follows; work is done on a copy, so inToken keeps its contents.
	 */
	public byte[] acceptSecContext(byte[] inToken, int inOffset, int inLen)
			throws GSSException {
		int			i		= 0;
		byte[] 		IV 		= new byte[ GSS_IV_SIZE ];
		InitToken	acInitToken	= new InitToken();
		AcceptToken	out_ACToken = new AcceptToken();
		Credentials	acCred;
		byte[]		tmpToken;
		byte[]		acHash;
		
		m_isInitiator = false;
		acCred 	  = m_CtxCred;
		AES tmpCryp = new AES(); // encryption object

		// Only a fresh or previously denied context may accept; a later hash or refcode failure
		// leaves the state as it was.
		if ( ! (m_State == STATE.NEW || m_State == STATE.DENIED) ) {
			throw new GSSException ( GSSException.BAD_STATUS,
				1009,
				"wrong conversion state" );			
		}
        // if there is no credential, abort
		if ( acCred == null ) {
			throw new GSSException ( GSSException.DEFECTIVE_CREDENTIAL,
					1009,
					"no credential given" );
		}
		
		if ( inLen != 406 && inLen != 151 ) {
			throw new GSSException ( GSSException.FAILURE,
					1009,
					"wrong buffer length" );			
		}
		
		// byte 15 holds the zip flag: 406 byte tokens need 0x01, 151 byte tokens 0x00
		if ( (inLen == 406 && inToken[inOffset + 15] != 0x01)
				|| (inLen == 151 && inToken[inOffset + 15] != 0x00) ) {
			throw new GSSException ( GSSException.FAILURE,
					1009,
					"wrong buffer length" );						
		}

		do {// encrypted session key contains its *REFCODE (start offset 34)
			// The cipher is re-keyed on each pass, so the retry uses the transfer key of the new
			// credential.
			tmpCryp.initializeEnc( acCred.getTransferKey(), GSS_SESSION_KEYSIZE, AES.Mode.ECB );
			tmpToken = new byte[inLen];
			System.arraycopy(inToken, inOffset, tmpToken, 0, inLen );
			// Decrypts only bytes 18..145 of the copy, which covers the reference code at 34..37.
			tmpCryp.CMNDecrypt( tmpToken, 18, 128, IV );
		
			if ( GssHelper.compareBAry(tmpToken,
										34,
										TokenBase.REFCODE,
										0,
										TokenBase.REFCODE.length) ) { // transfer key fits
				break;
			}
			i++;
			// After the first miss, a user-name credential is recreated under the same name as an
			// anonymous accept-only credential, whose transfer key may differ; any other name type
			// repeats the same key once more.
			if ( i == 1 && m_CtxCred.getCredName().getStringNameType().toString().compareTo(
					GSSName.NT_USER_NAME.toString()) == 0 ) {  // retry with the name as anonymous credential
				GSSName	reNamedAcc = m_CtxCred.getManager().createName( m_CtxCred.getCredName().toString(),
                         GSSName.NT_ANONYMOUS);
				acCred = (Credentials) m_CtxCred.getManager().createCredential(
						        reNamedAcc,
						        GSSCredential.DEFAULT_LIFETIME,
								GssHelper.STDMECH,
						        GSSCredential.ACCEPT_ONLY);
				tmpCryp.encFree();
				continue;
			} 
		} while( i < 2 ); // 1 retry
		// Neither key fit: the denial token is hashed over bytes 19..99, the hash stored at 3..18,
		// then bytes 3..98 encrypted with the last key tried, so the hash travels inside the
		// ciphertext.
		if ( i >= 2 ) { // unable to decrypt
			m_State = STATE.INITIALIZING;
			out = out_ACToken.buildNOKToken( IV, m_CtxState );
			try {
				acHash = CmnEnc.md5Generate( out, 19, 81 );
			} catch (Exception e) {
				throw new GSSException( GSSException.FAILURE , 1006, "cant MD5 hash");
			}
		    System.arraycopy(acHash, 0, out, 3, 16 );			
			tmpCryp.CMNEncrypt( out, 3, 96, IV);
			m_State = STATE.DENIED;
			return Arrays.copyOf(out, out.length);
		}		
		try {
			// The hash covers bytes 34..150, the end of a 151-byte base token, so the credential
			// part of a 406-byte token is not part of this check.
			acHash = CmnEnc.md5Generate( tmpToken, 34, 117 );
		} catch (Exception e) {
			throw new GSSException( GSSException.FAILURE , 1002, "cant MD5 hash");
		}
		// split IN-Token
		acInitToken.parseToken(tmpToken, 0, tmpToken.length );
		//check Hash
		if (  ! GssHelper.compareBAry( acInitToken.m_pHashCode, 0, acHash, 0, acHash.length ) ) {
			throw new GSSException( GSSException.FAILURE , 1006, "wrong hash code");			
		}
		// check *REFCode
		if (  ! GssHelper.compareBAry( acInitToken.m_pRefCode, 0, TokenBase.REFCODE, 0, TokenBase.REFCODE.length ) ) {
			throw new GSSException( GSSException.FAILURE , 1004, "wrong RefCode code");						
		}
		// decrypt session key and partner name
		tmpCryp.CMNDecrypt( acInitToken.m_pSessionKey, 0, acInitToken.m_pSessionKey.length, IV );
		tmpCryp.CMNDecrypt( acInitToken.m_pCodName   , 0, acInitToken.m_pCodName.length,    IV );
		// copy session key to session context
		System.arraycopy( acInitToken.m_pSessionKey, 0, m_SessionKey, 0, m_SessionKey.length);
		System.arraycopy( acInitToken.m_pCodName,    0, m_PartnerName, 0, m_PartnerName.length);
		
		// finalize session context
		m_CtxId     	= GssHelper.getRandomInt();
		GssHelper.getRandom( m_InitVect );
		m_PartnerCtxID 	= (int)acInitToken.getM_SrcCtxID();
		m_InMsgCounter 	= 1;
		m_OutMsgCounter	= 0;
		// The credential that decrypted the token, possibly the anonymous one, becomes the context
		// credential and supplies the transfer key for delegation below.
		m_CtxCred		= acCred;
		m_State			= STATE.INITIALIZING;
		m_ReqFlags 		= (int)acInitToken.getM_Req_Flags();

		// constructAcceptToken receives this context, so the fields above must be set first; if it
		// throws, the state stays INITIALIZING and later accept calls are refused.
		out = out_ACToken.constructAcceptToken( this, acInitToken.m_pPlugInName );
		tmpCryp.encFree();
		// Delegation needs the flag bit, the long token form and a credential part; it is read
		// from bytes 151..405 (151 + 255 = 406).
		if (    ( m_ReqFlags & GSS_CTX_DELEG_FLAG )  == GSS_CTX_DELEG_FLAG  // if delegation requested and credential included
			 && tmpToken.length == 406
			 && acInitToken.getM_CredToken() != null
	   ) { //  credential delegation from client
			m_DelegCred = acInitToken.getM_CredToken().getCredFromToken( m_CtxCred.getTransferKey(),
					                                                     GSS_SESSION_KEYSIZE,
					                                                     tmpToken,
					                                                     151,
					                                                     255,
					                                                     m_CtxCred.getManager());
		}
		m_State			= STATE.ACCEPTED;		
		return Arrays.copyOf(out, out.length);
	}

	/**
	 * Does nothing, so the context keeps its keys, counters and state.
	 */
	public void dispose() throws GSSException {
		// context dispose not supported yet
	}

	public byte[] export() throws GSSException {
		throw new GSSException( GSSException.UNAVAILABLE );
	}

	public boolean getAnonymityState() {
		throw new UnsupportedOperationException();
	}

	public boolean getConfState() {
		throw new UnsupportedOperationException();
	}

	public boolean getIntegState() {
		throw new UnsupportedOperationException();
	}

	/**
	 * Integer.MAX_VALUE equals GSSContext.INDEFINITE_LIFETIME, so the context never reports
	 * expiry.
	 */
	public int getLifetime() {
		return Integer.MAX_VALUE;
	}

	public void getMIC( InputStream arg0, OutputStream arg1, MessageProp arg2)
			throws GSSException {
		throw new GSSException( GSSException.UNAVAILABLE );

	}

	public byte[] getMIC( byte[] arg0, int arg1, int arg2, MessageProp arg3)
			throws GSSException {
		throw new GSSException( GSSException.UNAVAILABLE );

	}

	public Oid getMech() throws GSSException {
		 throw new UnsupportedOperationException();
	}

	public boolean getMutualAuthState() {
		throw new UnsupportedOperationException();
	}

	public boolean getReplayDetState() {
		throw new UnsupportedOperationException();
	}

	public boolean getSequenceDetState() {
		throw new UnsupportedOperationException();
	}

	/**
	 * Name of the credential currently held; after an anonymous retry in acceptSecContext it is
	 * the anonymous name.
	 */
	public GSSName getSrcName() throws GSSException {
		return m_CtxCred.getCredName();
	}

	/**
	 * Returns null unless a partner name with a non-zero first byte was stored, as
	 * acceptSecContext does; the 32 raw bytes become a machine UID name.
	 */
	public GSSName getTargName() throws GSSException {
		GSSName	T_Name = null;
		
		if ( m_PartnerName[0] != 0 ) {
			T_Name = m_CtxCred.getManager().createName( m_PartnerName, GSSName.NT_MACHINE_UID_NAME );
		}
		return T_Name;
	}

	public int getWrapSizeLimit(int arg0, boolean arg1, int arg2)
			throws GSSException {
		 throw new UnsupportedOperationException();
	}

	public int initSecContext(InputStream arg0, OutputStream arg1)
			throws GSSException {
		throw new GSSException( GSSException.UNAVAILABLE );

	}

	/**
	 * Two steps: a null token starts delegation from the credential and returns its import token;
	 * a non-null token is the acceptor's reply, checked by procAT, and null is returned.
	 */
	public byte[] initSecContext(byte[] inToken, int inOffset, int inLen)
			throws GSSException {

		m_isInitiator = true;
		if ( inToken == null ) { // first client call delegation
			byte[]	outToken;

			if ( m_CtxCred == null ) {
				throw new GSSException( GSSException.UNAVAILABLE,
										1002,
										"only delegation calls are supported" );
			}
			Credentials tmpCred = m_CtxCred;
			    // Context id and session key come from the credential instead of being generated;
			    // with the out counter at 1, the first wrap sends sequence 2.
			    this.m_CtxId = (int)tmpCred.getContextID();
			    this.m_SessionKey = tmpCred.getSessionKey();
			m_InMsgCounter = 0;
			m_OutMsgCounter = 1;			
			m_State		= STATE.INITIALIZING;
			outToken = tmpCred.getImportContToken();
			return outToken;
		}
		procAT( inToken, inOffset, inLen );
		return null;
	}

	/**
	 * Decrypts bytes 3..98 of the accept token in place, in the caller's array, with the session
	 * key, then checks the MD5 over bytes 19..99 against the hash carried in the token.
	 */
	private void procAT( byte[] inToken, int inOffset, int inLen )
		throws GSSException {
		byte[] 		IV 		= new byte[ GSS_IV_SIZE ];
		AES 		tmpCryp = new AES(); // encryption object
		AcceptToken acceptToken =  new AcceptToken();
		
		// decrypt with session key
		tmpCryp.initializeEnc(m_SessionKey, GSS_SESSION_KEYSIZE, AES.Mode.ECB);
		tmpCryp.CMNDecrypt( inToken, inOffset + 3, 96, IV );
		//split token
		acceptToken.splitAcceptToken(inToken, inOffset, inLen);
		// Set before the hash check, so a hashing error or mismatch leaves the context DENIED.
		m_State = STATE.DENIED;
		byte[] out_Hash;
		try {
			out_Hash  = CmnEnc.md5Generate(inToken, inOffset + 19, 81);
		} catch (Exception e) {
			throw new GSSException(GSSException.FAILURE, 1006, "cant MD5 hash" );
		}						
		if (! GssHelper.compareBAry(acceptToken.m_Hash, 0, out_Hash, 0, out_Hash.length)) {
			throw new GSSException(GSSException.FAILURE, 1006, "wrong MD5 hash" );			
		}
		// The IV field is decrypted inside the AcceptToken only; m_InitVect is not changed here.
		tmpCryp.CMNDecrypt(acceptToken.m_codIV, 0, acceptToken.m_codIV.length, IV);
		m_State = STATE.CONNECTED;
		tmpCryp.encFree();		
	}
	
	public boolean isEstablished() {
		return m_State == STATE.ACCEPTED || m_State == STATE.CONNECTED ;
	}

	public boolean isInitiator() throws GSSException {
		return m_isInitiator;
	}

	public boolean isProtReady() {
		throw new UnsupportedOperationException();
	}

	public boolean isTransferable() throws GSSException {
		 throw new UnsupportedOperationException();
	}

	public void requestAnonymity(boolean arg0) throws GSSException {
		throw new UnsupportedOperationException();
	}

	public void requestConf(boolean arg0) throws GSSException {
		throw new UnsupportedOperationException();
	}

	public void requestCredDeleg(boolean arg0) throws GSSException {
		throw new UnsupportedOperationException();
	}

	public boolean getCredDelegState() {
		return this.m_DelegCred == null ? false : true ;
	}
	
	public GSSCredential getDelegCred() throws GSSException {
		return m_DelegCred;
	}

	public void requestInteg(boolean arg0) throws GSSException {
		throw new UnsupportedOperationException();

	}

	public void requestLifetime(int arg0) throws GSSException {
		throw new GSSException( GSSException.UNAVAILABLE );
	}

	public void requestMutualAuth(boolean arg0) throws GSSException {
		throw new UnsupportedOperationException();
	}

	public void requestReplayDet(boolean arg0) throws GSSException {
		throw new UnsupportedOperationException();
	}

	public void requestSequenceDet(boolean arg0) throws GSSException {
		throw new UnsupportedOperationException();
	}

	public void setChannelBinding(ChannelBinding arg0) throws GSSException {
		throw new GSSException( GSSException.UNAVAILABLE );
	}

	public void unwrap(InputStream arg0, OutputStream arg1, MessageProp arg2)
			throws GSSException {
		throw new GSSException( GSSException.UNAVAILABLE );

	}

	public byte[] unwrap(byte[] msg, int offset, int len, MessageProp prop)
			throws GSSException {

		MsgToken	msgToken = new MsgToken();;
		byte[]	msgBody;
		byte[]	out;
		int		keyLength;
		
		if ( ! (m_State == STATE.ACCEPTED
				|| m_State == STATE.CONNECTED ) ) {
			throw new GSSException ( GSSException.BAD_STATUS,
									 1002,
									 "wrong connection state (not connected !)" );						
		}
		// split incoming message
		msgBody = msgToken.splitSealedMsg(msg, m_SessionKey, m_InitVect);

		// no call based | stream message handling - buffered call only
		
		if ( (m_ReqFlags & GSS_C_SEQUENCE_FLAG ) == GSS_C_SEQUENCE_FLAG  ) {
			if ( msgToken.getM_seqNr() < (m_InMsgCounter + 1) ) {
				throw new GSSException( 17 );						
			} 
			if ( msgToken.getM_seqNr() > (m_InMsgCounter + 1) ) {
				throw new GSSException( 21 );													
			}
		}
		// With confidentiality requested, QOP 0 and 1 are refused.
		if ( (m_ReqFlags & GSS_C_CONF_FLAG ) == GSS_C_CONF_FLAG
			 && msgToken.getM_qop()  < 2 ) { // testing for QOP > 1 for encrypted messages only
				throw new GSSException( GSSException.BAD_QOP  );													
		}
		// QOP 0 means plaintext: the counter advances, the body is returned undecrypted and prop
		// is left as passed in.
		if ( msgToken.getM_qop() == 0 ) {
			m_InMsgCounter = (int)msgToken.getM_seqNr();
			out = new byte[(int)msgToken.m_dataLen];
			System.arraycopy(msgBody, 0, out, 0, out.length);
			return out;
		}
		// QOP selects the AES key length taken from the session key: 1 uses 16 bytes, 2 uses 24,
		// any other value the full 32, as in wrap.
		if ( msgToken.getM_qop() == 1 ) {
			keyLength = 16;
		} else if ( msgToken.getM_qop() == 2 )  {
			keyLength = 24;
		} else {
			keyLength = GSS_SESSION_KEYSIZE;
		}
		
		final AES MsgCrypt = new AES();
		MsgCrypt.initializeEnc(m_SessionKey, keyLength, AES.Mode.ECB);
		// decrypt message
        MsgCrypt.CMNDecrypt(msgBody, 0, (int)msgToken.m_blockSize, m_InitVect);

        if ( msgToken.getM_qop() > 0 ) {
        	prop.setPrivacy( true );
    	} else {
    		prop.setPrivacy( false );
    	}
        
        prop.setQOP( (int)msgToken.getM_qop() );
	    // The counter advances only after all checks pass, so a rejected message leaves it
	    // unchanged.
	    m_InMsgCounter = (int)msgToken.getM_seqNr();

		MsgCrypt.encFree();
		out = new byte[(int)msgToken.m_dataLen];
		System.arraycopy(msgBody, 0, out, 0, out.length);
		return out;
		
	}
	
	public void verifyMIC(InputStream arg0, InputStream arg1, MessageProp arg2)
			throws GSSException {
		throw new GSSException( GSSException.UNAVAILABLE );

	}

	public void verifyMIC(byte[] arg0, int arg1, int arg2, byte[] arg3, int arg4, int arg5, MessageProp arg6) throws GSSException {
		throw new GSSException( GSSException.UNAVAILABLE );
	}

	/**
	 * Seals msg for the partner context; relative to msgPos the buffer holds the hash at +1, the
	 * QOP byte at +21 and the body at +34.
	 */
	public byte[] wrap(byte[] msg, int offset, int len, MessageProp  p)
			throws GSSException {
		AES 	MsgCrypt = new AES();
		byte[]	msgBody;
		MsgToken msgToken = new MsgToken();;

		// QOP values above 4 are refused; with confidentiality requested, values below 2 are
		// refused too.
		if ( p.getQOP() > 4 ) {
			throw new GSSException ( GSSException.BAD_QOP,
					                 1002,
					                 "QOP out of range" );						
		}
		if ( ( m_ReqFlags & GSS_C_CONF_FLAG ) == GSS_C_CONF_FLAG
			 && p.getQOP()  < 2 ) { // testing for QOP > 1 for encrypted messages only
				throw new GSSException( GSSException.BAD_QOP,
						                1002,
						                "QOP lower than static defined min QOP( 2)" );													
		}

		if ( !( m_State == STATE.ACCEPTED || m_State == STATE.CONNECTED ) ) {
			throw new GSSException ( GSSException.BAD_STATUS,
	                 1002,
	                 "Wrong connection state" );			
		}

		// build header
		msgBody = msgToken.buildMsg(msg, offset, len, m_PartnerCtxID, m_OutMsgCounter+1);
		
		// Start of the sealed part inside msgBody; the offsets below are relative to it.
		int msgPos = (int)(msgToken.m_wholeSize - msgToken.m_innerBufSize);
		int keyLength;

		if ( p.getQOP() == 1 ) {
			keyLength = 16;
		} else if ( p.getQOP() == 2 ) {
			keyLength = 24;
		} else {
			keyLength = GSS_SESSION_KEYSIZE;
		}
		
		MsgCrypt.initializeEnc(m_SessionKey, keyLength, AES.Mode.ECB);
		// if (is encrypted) encrypt message
		if ( p.getPrivacy() ) {
			MsgCrypt.CMNEncrypt(msgBody, msgPos + 34, (int)msgToken.m_blockSize, m_InitVect);
			msgBody[msgPos + 21] = (byte)p.getQOP();

		} else {
			msgBody[msgPos + 21] = 0x00; // no encryption
		}
		// build MD5 Hash
		byte[]	MsgHash;
		// The hash runs from +17 to the end, so it covers the QOP byte and the body as sent,
		// encrypted or not.
		try {
			MsgHash = CmnEnc.md5Generate(msgBody,
					                     msgPos + 17,
					                     (int)(msgToken.m_wholeSize - msgPos - 17));
		} catch (Exception e) {
			throw new GSSException( GSSException.FAILURE, 1006, "Error building MD5" );
		}
		// The 16-byte hash sits at +1..+16, then bytes +1..+32 are encrypted with the full 32-byte
		// key, whatever the QOP.
		System.arraycopy(MsgHash, 0, msgBody, msgPos + 1, MsgHash.length );
		MsgCrypt.encFree();
		MsgCrypt.initializeEnc(m_SessionKey, GSS_SESSION_KEYSIZE, AES.Mode.ECB);
		MsgCrypt.CMNEncrypt(msgBody, msgPos + 1, 32, m_InitVect);
		MsgCrypt.encFree();
		// The out counter rises only when sealing succeeds; an exception above leaves it
		// unchanged.
		m_OutMsgCounter++;
		return msgBody;
	}

	public void wrap(InputStream arg0, OutputStream arg1, MessageProp arg2)
			throws GSSException {
		throw new UnsupportedOperationException();

	}

}
