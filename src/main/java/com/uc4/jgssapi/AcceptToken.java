package com.uc4.jgssapi;

import org.ietf.jgss.GSSException;

/*
 * Class defining the accept GSSAPI token
 */
public class AcceptToken extends TokenBase
{
    // length of the accept token
    static final int AT_LEN = 100;
    // offset in accept token (error code)
    static final int AT_OFF_ERRCODE = 2;
    // offset in accept token (hash code)
    static final int AT_OFF_HASH = 3;
    // offset in accept token (reference code)
    static final int AT_OFF_RCODE = 19;
    // offset in accept token (token-code)
    static final int AT_OFF_TCODE = 23;
    // offset in accept token (destination context ID)
    static final int AT_OFF_DCONT_ID = 24;
    // offset in accept token (send sequence ID)
    static final int AT_OFF_TSEQ_ID = 28;
    // offset in accept token (confidentiality data - reference code)
    static final int AT_OFF_COD_RCODE = 32;
    // offset in accept token (confidentiality data - initialization vector)
    static final int AT_OFF_COD_IV = 36;
    // offset in accept token (protected initial hash)
    static final int AT_OFF_PI_HASH = 68;
    // offset in accept token (spare bytes)
    static final int AT_OFF_SPARE = 84;
    // length of the part to be decrypted
    static final int AT_CRYPTLEN = 96;
    // error code OK
    static final byte AT_ERR_CODE_OK = 0;
    // error code NOK
    static final byte AT_ERR_CODE_NOK = (byte)-1;

    // static part of the accept token buffer
    final static byte[] ACCEPTTOKENBUFFER =
            {
                    3,98,(byte)0xFF,0,0,0,0,0,
                    0, 0, 0, 0,0, 0, 0, 0,
                    0, 0, 0,67,82,89,49, 2,
                    0, 0, 0, 0,0, 0, 0, 1,
                    0, 0 ,0, 0,0, 0, 0, 0,
                    0, 0, 0, 0,0, 0, 0, 0,
                    0, 0, 0, 0,0, 0, 0, 0,
                    0, 0, 0, 0,0, 0, 0, 0,
                    0, 0, 0, 0,0, 0, 0, 0,
                    0, 0, 0, 0,0, 0, 0, 0,
                    0, 0, 0, 0,0, 0, 0, 0,
                    0, 0, 0, 0,0, 0, 0, 0,
                    0, 0, 0, 0
            };

    // error code (OK/NOK)
    private byte m_ErrCode;
    // initialization vector (encrypted)
    public byte[] m_codIV;
    // protected hash code of the initial token
    public byte[] m_PIHash;
    // hash code of the accept token
    public byte[] m_Hash;
    // destination context ID
    private long m_DestCtxId;

    /**
     * Method to create an accept token on server side
     *
     * @param codIV     initialization vector (encrypted)
     * @param ctxId     context ID
     * @param piHash    protected hash code of the initial token
     * @param errorCode error code
     * @return byte[]   the accept token
     */
    private byte[] buildAcceptToken(byte[] codIV, int ctxId, byte[] piHash, byte errorCode) throws GSSException
    {
        // construct accept token
        byte[] resultAcceptToken = new byte[AT_LEN];
        // Copying the 100-byte template first supplies the header bytes, the token code at offset
        // 23 and the 1 at offset 31. The writes below overwrite only their own ranges, and offset
        // 2 (0xFF in the template) is replaced by errorCode.
        System.arraycopy(ACCEPTTOKENBUFFER, 0, resultAcceptToken, 0, resultAcceptToken.length);
        // set the confidential data
        System.arraycopy(codIV, 0,resultAcceptToken,AT_OFF_COD_IV,32);
        // The reference code goes in twice: once at offset 19, in front of the confidential data,
        // and once at offset 32, inside it.
        System.arraycopy(REFCODE, 0,resultAcceptToken,AT_OFF_RCODE, REFCODE.length);
        System.arraycopy(REFCODE, 0,resultAcceptToken,AT_OFF_COD_RCODE, REFCODE.length);
        // Exactly 16 bytes are taken (offsets 68..83), so piHash must hold at least 16. The spare
        // bytes from 84 stay as in the template.
        System.arraycopy(piHash,0,resultAcceptToken,AT_OFF_PI_HASH, 16);
        // set context ID
        uInt32ToTrans(ctxId,resultAcceptToken,AT_OFF_DCONT_ID);
        // set sequence ID
        uInt32ToTrans(0,resultAcceptToken,AT_OFF_TSEQ_ID);
        // set error code
        resultAcceptToken[AT_OFF_ERRCODE] = errorCode;
        // The hash field (offsets 3..18) is still zero here. constructAcceptToken fills it and
        // encrypts, while buildNOKToken returns this buffer as it is.
        return resultAcceptToken;
    }


    /**
     * method to return an accept token
     *
     * @param secCtx    security context
     * @param initToken initial token
     * @return byte[]   the accept token
     * @throws GSSException e.g. connection state fail
     */
    public byte[] constructAcceptToken(SecContext secCtx, byte[] initToken) throws GSSException
    {
        AES aesEnc; // AES crypter
        // Both buffers are 32 bytes, so secCtx.m_InitVect must hold at least 32 bytes or the copy
        // below throws.
        byte[] iv = new byte[32];
        // The same iv2 array is passed to both CMNEncrypt calls, so whatever the first call leaves
        // in it is what the second call receives.
        byte[] iv2 = new byte[32];

        // check connection state
        if (secCtx.m_State != SecContext.STATE.INITIALIZING)
        {
            // Only a context still in INITIALIZING may produce an accept token. The check runs
            // before any key material is touched.
            throw new GSSException(GSSException.BAD_STATUS, ErrorCode.ERR_MC_ACCEPT_FAILED, "wrong connection state");
        }

        // protected hash code (currently a dummy - always zero)
        byte[] piHash = new byte[16];


        byte[] plainBuf;    // plain data buffer
        byte[] iniHash;     // initial hash
        // build protected hash code
        //
        // create AES crypter
        aesEnc = new AES();

        // init to enc
        aesEnc.initializeEnc(secCtx.m_SessionKey, 32, AES.Mode.ECB);

        // setup encoded token
        //
        // get initialization vector
        System.arraycopy(secCtx.m_InitVect, 0, iv, 0, iv.length);
        // encrypt the initialization vector
        aesEnc.CMNEncrypt(iv, 0, iv.length, iv2);

        // build the accept token (hash code not filled!)
        byte[] resultAcceptToken = buildAcceptToken(iv, secCtx.getM_CtxId(), piHash, AT_ERR_CODE_OK);

        // build MD5 hash
        plainBuf = resultAcceptToken;
        try
        {
            // MD5 is taken over the plaintext from the reference code to the end: offsets 19..99,
            // 81 bytes. The hash field itself is not part of the input.
            iniHash = CmnEnc.md5Generate(plainBuf,AT_OFF_RCODE, AT_LEN-AT_OFF_RCODE);
        }
        catch (Exception ex)
        {
            // md5Generate only throws a RuntimeException when MD5 is unavailable; it is mapped to
            // ERR_MC_HASH_FAILED.
            throw new GSSException(GSSException.FAILURE, ErrorCode.ERR_MC_HASH_FAILED, "cant MD5 hash");
        }

        // The 16-byte digest fills offsets 3..18, between the error code and the reference code.
        System.arraycopy(iniHash, 0, resultAcceptToken,AT_OFF_HASH, iniHash.length);

        // crypt accept token
        aesEnc.CMNEncrypt(resultAcceptToken, AT_OFF_HASH,AT_CRYPTLEN, iv2);
        // clean-up
        aesEnc.encFree();
        // The token is encrypted from offset 3 for 96 bytes (offsets 3..98), hash included. Bytes
        // 0..2 (header and error code) and the last byte 99 stay plain.
        return resultAcceptToken;
    }

    /**
     * method to split the contToken
     *
     * @param tok    token to be split
     * @param offs   offset inside the token
     * @param length length of the token
     * @throws GSSException e.g. wrong token type
     */
    public void splitAcceptToken(byte[] tok, int offs, int length) throws GSSException
    {

        // check token type
        if (!GssHelper.compareBAry(tok, offs, ACCEPTTOKENBUFFER, 0, AT_OFF_HASH - 1))
            throw new GSSException(GSSException.BAD_STATUS, ErrorCode.ERR_MC_ACCEPT_FAILED, "unknown token");
        // get error code
        m_ErrCode = tok[offs + AT_OFF_ERRCODE];
        // check reference code
        if (!GssHelper.compareBAry(REFCODE, 0, tok, offs + AT_OFF_RCODE, REFCODE.length))
            throw new GSSException(GSSException.BAD_STATUS, ErrorCode.ERR_MC_ACCEPT_FAILED, "wrong reference code");
        // get initialization vector
        m_codIV = new byte[32];
        // Only the two header bytes were compared (AT_OFF_HASH - 1 = 2), so any error code is
        // accepted. No length check is made: tok must hold at least offs + 84 bytes or the copies
        // throw.
        System.arraycopy(tok, offs + AT_OFF_COD_IV, m_codIV, 0, m_codIV.length);
        // get protected initial token hash
        m_PIHash = new byte[16];
        System.arraycopy(tok, offs + AT_OFF_PI_HASH, m_PIHash, 0, m_PIHash.length);
        // get hash code
        m_Hash = new byte[16];
        // Fields are read from tok as given. This method neither decrypts nor checks the hash.
        System.arraycopy(tok, offs + AT_OFF_HASH, m_Hash, 0, m_Hash.length);

        // get destination context-ID
        m_DestCtxId = transToUInt32(tok, offs + AT_OFF_DCONT_ID);
    }

    /**
     * Method to fetch error code
     */
    public byte getErrCode()
    {
        // This is 0, equal to AT_ERR_CODE_OK, until splitAcceptToken has run.
        return m_ErrCode;
    }

    /**
     * Method to fetch destination context ID
     */
    public long getDestCtxId()
    {
        // Unsigned 32-bit value held in a long, so it never reads as negative. It is 0 before
        // splitAcceptToken.
        return m_DestCtxId;
    }

    /**
     * Method to return an NOK token
     */
    public byte[] buildNOKToken(byte[] codIV, int ctxId) throws GSSException
    {
        // protected hash code (currently a dummy - always zero)
        byte[] piHash = new byte[16];

        // A NOK token carries a zero hash and is not encrypted; only the error code differs from
        // the build step of a normal token.
        return buildAcceptToken(codIV,ctxId,piHash,AT_ERR_CODE_NOK);
    }
}
