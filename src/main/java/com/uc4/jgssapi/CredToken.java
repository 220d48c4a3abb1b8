package com.uc4.jgssapi;

import org.ietf.jgss.GSSCredential;
import org.ietf.jgss.GSSException;
import org.ietf.jgss.GSSManager;
import org.ietf.jgss.GSSName;

/**
 * Class defining the credentials token
 */
public class CredToken extends TokenBase
{
    // length of the credentials buffer
    static final int CT_LEN = 255;
    // offset in creds token (hash code)
    static final int CT_OFF_HASH = 3;
    // offset in creds token (reference code)
    static final int CT_OFF_RCODE = 19;
    // offset in creds token (token-code)
    static final int CT_OFF_TCODE = 23;
    // offset in creds token (destination context ID)
    static final int CT_OFF_CTX_ID = 24;
    // offset in creds token (send sequence ID)
    static final int CT_OFF_TSEQ_NR = 28;
    // offset in creds token (crypt started index)
    static final int CT_OFF_DOCRYPT = 31;
    // offset in creds token (request flags)
	static final int CT_OFF_REQ_FLAGS = 32;
    // offset in creds token (error code)
	static final int CT_OFF_ECODE = 36;
    // offset in creds token (agent name)
    static final int CT_OFF_TARGETNAME = 40;
    // offset in creds token (session key)
    static final int CT_OFF_SESSIONKEY = 72;
    // offset in creds token (initial token start index)
    static final int CT_OFF_IC_TOKEN = 104;
    // length of the part to be decrypted
    static final int CT_CRYPTLEN = 96;

    // static part of the creds buffer
    final byte[] creadtoken =
            {
                    3, (byte) 0x81, (byte) 0xDC,        // token header
                    0, 0, 0, 0, 0, 0, 0, 0,             // hash
                    0, 0, 0, 0, 0, 0, 0, 0,             // hash
                    67, 82, 89, 49,                     // reference code
                    4,                                  // token code
                    0, 0, 0, 0,                         // context ID
                    0, 0, 0,                            // sequence number
                    1,                                  // crypt start
                    0, 0, 0, 0,                         // request flags
                    0, 0, 0, 0,                         // error code
                    0, 0, 0, 0,                         // agent name
                    0, 0, 0, 0,                         // agent name
                    0, 0, 0, 0,                         // agent name
                    0, 0, 0, 0,                         // agent name
                    0, 0, 0, 0,                         // agent name
                    0, 0, 0, 0,                         // agent name
                    0, 0, 0, 0,                         // agent name
                    0, 0, 0, 0,                         // agent name
                    0, 0, 0, 0,                         // sessionkey
                    0, 0, 0, 0,                         // sessionkey
                    0, 0, 0, 0,                         // sessionkey
                    0, 0, 0, 0,                         // sessionkey
                    0, 0, 0, 0,                         // sessionkey
                    0, 0, 0, 0,                         // sessionkey
                    0, 0, 0, 0,                         // sessionkey
                    0, 0, 0, 0                          // sessionkey
            };

    // agent name
    byte[] m_TargetName;
    // session key
    byte[] m_SessionKey;
    // initial token
    byte[] m_InitialToken;
    // size of the initial token of the credtoken
    int m_IT_Size;
    // the context id
    private long m_CtxId;

    /**
     * Method to split the contToken
     *
     * @param tok    token to be split
     * @param offs   offset inside the token
     * @param length length of the token
     * @throws GSSException e.g. hash code wrong
     */
    void splitCredToken(byte[] tok,int offs,int length) throws GSSException
    {
        byte[] tempBuf;
        // Only the 3 header bytes of the template are compared.
        if (!GssHelper.compareBAry(creadtoken,0,tok,offs,3))
            throw new GSSException(GSSException.FAILURE, ErrorCode.ERR_MC_HASH_FAILED, "unknown token format");
        // The reference code is checked before the costlier hash.
        if (!GssHelper.compareBAry(REFCODE,0,tok,offs+CT_OFF_RCODE,REFCODE.length))
            throw new GSSException(GSSException.FAILURE, ErrorCode.ERR_MC_HASH_FAILED, "wrong reference code");
        // get the context id
        m_CtxId = transToUInt32(tok,offs+CT_OFF_CTX_ID);
        // get the token code
        if (tok[offs+CT_OFF_TCODE] != 4)
            throw new GSSException(GSSException.FAILURE, ErrorCode.ERR_MC_HASH_FAILED, "wrong token type");
        // MD5 is taken over offsets 19..254 (236 bytes) of the already decrypted token and
        // compared with offsets 3..18. tok must hold at least offs + 255 bytes.
        try
        {
            // the hash code is in the buffer itself from the CT_REFCODE
            // so just read them till the end including the CRYPT buffers
            tempBuf = CmnEnc.md5Generate(tok,offs+CT_OFF_RCODE,CT_LEN - CT_OFF_RCODE);
        }
        catch (Exception e)
        {
            // Hash failure and mismatch both report ERR_MC_HASH_FAILED.
            throw new GSSException(GSSException.FAILURE, ErrorCode.ERR_MC_HASH_FAILED, "cant MD5 hash");
        }
        if (!GssHelper.compareBAry(tempBuf,0, tok,offs+CT_OFF_HASH,tempBuf.length))
            throw new GSSException(GSSException.FAILURE, ErrorCode.ERR_MC_HASH_FAILED, "wrong MD5 Hash code");
        // get the ICT size
        m_IT_Size = length-CT_OFF_IC_TOKEN;
        // get the INIT token
        m_InitialToken = new byte[m_IT_Size];
        // The initial token runs from offset 104 to length. If length is below 104, the size is
        // negative and the array allocation throws.
        System.arraycopy(tok,offs+CT_OFF_IC_TOKEN,m_InitialToken,0, m_InitialToken.length);
        // get the session key
        m_SessionKey = new byte[32];
        // Session key at offsets 72..103.
        System.arraycopy(tok,offs+CT_OFF_SESSIONKEY,m_SessionKey,0,m_SessionKey.length);
        // get the agent name
        m_TargetName = new byte[32];
        // Agent name at offsets 40..71; the 32 bytes are taken as they are.
        System.arraycopy(tok,offs+CT_OFF_TARGETNAME,m_TargetName,0,m_TargetName.length);
    }

    /**
     * Method to generate a delegation credential from this cred token
     *
     * @param sKey      the session key
     * @param sKeyLen   length of the session key
     * @param inBuf     the input buffer
     * @param inOffs    offset inside the input buffer
     * @param inLen     length inside the input buffer
     * @param gssManager    (UC4 like) manager
     * @return delegation credential
     * @throws GSSException e.g. decryption fail
     */
    GSSCredential getCredFromToken(byte[] sKey,int sKeyLen,byte[] inBuf,int inOffs, int inLen, GSSManager gssManager) throws GSSException
    {
        AES aesDec; // AES crypter
        GSSCredential tmpCred;  // returned credential
        GSSName targetId;       // target id

        // initialization vector for the decryption
        byte[] pain = new byte[32];

        // create AES crypter
        aesDec = new AES();
        // The same AES object and session key decrypt the token; sKeyLen is passed through
        // unchanged.
        aesDec.initializeEnc(sKey,sKeyLen,AES.Mode.ECB);

        // decrypt the token in place from the crypt start index to the end
        aesDec.CMNDecrypt(inBuf,inOffs + CT_OFF_DOCRYPT, CT_LEN - CT_OFF_DOCRYPT, pain);
        // inBuf has been decrypted in place from offset 31 for 224 bytes (255 - 31, 14 AES
        // blocks), so the caller's buffer is changed. Offsets 0..30 (header, hash, reference code,
        // token code, context ID) were read as sent.
        splitCredToken(inBuf,inOffs,inLen);
        // 104 + 151 = 255 = CT_LEN, so the initial token must end exactly at the end of the hashed
        // range.
        if (m_IT_Size != 151)
            throw new GSSException(GSSException.FAILURE, ErrorCode.ERR_MC_HASH_FAILED, "wrong init-token size");
        // build the target name
        targetId = gssManager.createName(m_TargetName,GSSName.NT_MACHINE_UID_NAME);
        // clean-up
        aesDec.encFree();

        // create credentials from token
        tmpCred = CredentialFactory.buildDelegCred(targetId,
                m_SessionKey,
                m_InitialToken,
                m_CtxId,
                gssManager);
        return tmpCred;
    }

}
