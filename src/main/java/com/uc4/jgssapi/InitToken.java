package com.uc4.jgssapi;

import java.util.Arrays;

import org.ietf.jgss.GSSException;

/**
 * Class defining the initial GSSAPI token, sent by the initiator (the engine) to open a security
 * context. Bytes 18 to 145 are encrypted with the transfer key, the session key and the initiator
 * name once more; the hash covers bytes 34 to the end. A 406 byte token carries a credentials
 * token (255 bytes, see {@link CredToken}) after its 151 bytes.
 */
public class InitToken extends TokenBase
{
    // length of the init token
    static final int IT_LEN = 151;
    // length of an init token with credentials token
    static final int IT_LEN_CRED = IT_LEN + CredToken.CT_LEN;
    // offset in init token (token code)
    static final int IT_OFF_TCODE = 3;
    // offset in init token (zip flag: a credentials token follows)
    static final int IT_OFF_ZIP = 15;
    // offset in init token (hash code, first encrypted byte)
    static final int IT_OFF_HASH = 18;
    // offset in init token (reference code)
    static final int IT_OFF_RCODE = 34;
    // offset in init token (session key)
    static final int IT_OFF_SESSIONKEY = 38;
    // offset in init token (initiator name)
    static final int IT_OFF_CODNAME = 70;
    // offset in init token (source context ID)
    static final int IT_OFF_SCONT_ID = 102;
    // offset in init token (request flags)
    static final int IT_OFF_REQ_FLAGS = 106;
    // offset in init token (plug-in name)
    static final int IT_OFF_PLUGIN = 110;
    // length of the encrypted part
    static final int IT_CRYPTLEN = 128;

    // static part of the init token: header, length of the rest, token code 1
    static final byte[] INITTOKENHEADER = { 3, (byte) 0x81, (byte) (IT_LEN - 3), 1 };

    byte[] m_pHashCode;
    byte[] m_pRefCode;
    byte[] m_pSessionKey;
    byte[] m_pCodName;
    byte[] m_pPlugInName;
    private long m_SrcCtxID;
    private long m_Req_Flags;
    private CredToken m_CredToken;

    /**
     * Method to split a decrypted init token; the session key and name stay encrypted
     *
     * @param tok    token to be split
     * @param offs   offset inside the token
     * @param length length of the token (151 or 406)
     * @throws GSSException e.g. unknown token format
     */
    public void parseToken(byte[] tok, int offs, int length) throws GSSException
    {
        // Only 151 or 406 bytes starting with the fixed header are accepted; anything else is
        // rejected before any field is read.
        if ((length != IT_LEN && length != IT_LEN_CRED)
                || !GssHelper.compareBAry(tok, offs, INITTOKENHEADER, 0, INITTOKENHEADER.length))
            throw new GSSException(GSSException.DEFECTIVE_TOKEN, ErrorCode.ERR_MC_ACCEPT_FAILED, "unknown token format");
        // Hash 18-33 (16 bytes), reference code 34-37 (4), session key 38-69 (32), name 70-101
        // (32).
        m_pHashCode = Arrays.copyOfRange(tok, offs + IT_OFF_HASH, offs + IT_OFF_RCODE);
        m_pRefCode = Arrays.copyOfRange(tok, offs + IT_OFF_RCODE, offs + IT_OFF_SESSIONKEY);
        m_pSessionKey = Arrays.copyOfRange(tok, offs + IT_OFF_SESSIONKEY, offs + IT_OFF_CODNAME);
        m_pCodName = Arrays.copyOfRange(tok, offs + IT_OFF_CODNAME, offs + IT_OFF_SCONT_ID);
        m_SrcCtxID = transToUInt32(tok, offs + IT_OFF_SCONT_ID);
        m_Req_Flags = transToUInt32(tok, offs + IT_OFF_REQ_FLAGS);
        // Plug-in name, 32 bytes at 110-141.
        m_pPlugInName = Arrays.copyOfRange(tok, offs + IT_OFF_PLUGIN, offs + IT_OFF_PLUGIN + 32);
        // A 406-byte token (151 + 255) has a credentials token after the init token.
        m_CredToken = length == IT_LEN_CRED ? new CredToken() : null;
    }

    /**
     * Method to build an init token (151 bytes) on the initiator side
     *
     * @param transferKey the key both sides derive from the logon (32 bytes)
     * @param sessionKey  the session key chosen by the initiator (32 bytes)
     * @param name        the initiator name (up to 32 bytes)
     * @param ctxId       the initiator's context ID
     * @param reqFlags    the request flags (e.g. sequence 8, confidentiality 16)
     * @param plugInName  the plug-in name (up to 32 bytes)
     * @return the encrypted token
     */
    public byte[] buildToken(byte[] transferKey, byte[] sessionKey, byte[] name, long ctxId, long reqFlags, byte[] plugInName)
    {
        // Bytes not set below stay 0, e.g. the rest of a name shorter than 32 bytes.
        byte[] tok = new byte[IT_LEN];
        byte[] iv = new byte[32];
        System.arraycopy(INITTOKENHEADER, 0, tok, 0, INITTOKENHEADER.length);
        System.arraycopy(REFCODE, 0, tok, IT_OFF_RCODE, REFCODE.length);
        // sessionKey must hold at least 32 bytes.
        System.arraycopy(sessionKey, 0, tok, IT_OFF_SESSIONKEY, 32);
        // Names and plug-in names longer than 32 bytes are cut.
        System.arraycopy(name, 0, tok, IT_OFF_CODNAME, Math.min(name.length, 32));
        uInt32ToTrans(ctxId, tok, IT_OFF_SCONT_ID);
        uInt32ToTrans(reqFlags, tok, IT_OFF_REQ_FLAGS);
        System.arraycopy(plugInName, 0, tok, IT_OFF_PLUGIN, Math.min(plugInName.length, 32));
        AES aesEnc = new AES();
        // Only the first 32 bytes of transferKey are used.
        aesEnc.initializeEnc(transferKey, 32, AES.Mode.ECB);
        // session key and name are encrypted twice
        aesEnc.CMNEncrypt(tok, IT_OFF_SESSIONKEY, 64, iv);
        // The MD5 hash is taken after the inner pass and before the outer one. It covers bytes
        // 34-150 (117 bytes), with key and name already encrypted. It must be in place first
        // because the outer pass also covers bytes 18-33.
        System.arraycopy(CmnEnc.md5Generate(tok, IT_OFF_RCODE, IT_LEN - IT_OFF_RCODE), 0, tok, IT_OFF_HASH, 16);
        // 128 bytes from 18 end at 145, so bytes 146-150 stay plain. ECB ciphers each block by
        // itself, so bytes 38-101 carry both passes.
        aesEnc.CMNEncrypt(tok, IT_OFF_HASH, IT_CRYPTLEN, iv);
        // Drops the ciphers once the token is built.
        aesEnc.encFree();
        return tok;
    }

    public long getM_SrcCtxID()
    {
        return m_SrcCtxID;
    }

    public long getM_Req_Flags()
    {
        return m_Req_Flags;
    }

    public CredToken getM_CredToken()
    {
        return m_CredToken;
    }
}
