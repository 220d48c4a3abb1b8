package com.uc4.jgssapi;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;

import org.ietf.jgss.GSSException;

/**
 * Class defining various encryption methods
 */
public class CmnEnc
{
    // key type
    private final static byte CMN_KEYTYPE_ENCDEC = 0x01;
    // iteration count
    private final static int CMN_ITERATION_COUNT = 512;
    // length of result buffer (key result of the KDF algorithm)
    private final static int CMN_KEYLEN = 32;
    // length of result buffer (result of the md5 hash function)
    private final static int CMN_HASHLEN = 16;


    /**
     * Method to generate an MD5 hash code.
     *
     * @param inputBuffer Object which holds the inputbuffer
     * @return byte[] Object which holds the hash code
     * @see java.security.MessageDigest
     */
    public static byte[] md5Generate(byte[] inputBuffer)
    {
    	// Hashes the whole array; a null array throws NullPointerException.
    	return md5Generate(inputBuffer, 0, inputBuffer.length);
    }

    /**
     * Returns the 16-byte MD5 of length bytes starting at offset.
     */
    public static byte[] md5Generate(byte[] inputBuffer, int offset, int length)
    {
        try
        {
            // A new MessageDigest per call, so concurrent callers never share digest state.
            MessageDigest md = MessageDigest.getInstance("MD5");
            md.update(inputBuffer, offset, length);
            return md.digest();
        }
        catch (NoSuchAlgorithmException ex)
        {
            // Every Java platform must provide MD5, so this is not expected. Wrapping keeps the
            // signature free of checked exceptions; callers catch Exception and map it to
            // ERR_MC_HASH_FAILED.
            throw new RuntimeException(ex);
        }
    }

    /**
     * Method which fills the byte buffer with 0x00 values.
     *
     * @param  buffer Holds the byte buffer which will be cleaned up
     */
    private static void zeroMemory(byte[] buffer)
    {
        Arrays.fill(buffer, (byte) 0x00);
    }


    /**
     * Method to generate a key from bytes
     *
     * @param keyVal  the key value
     * @param keySalt the salt
     * @throws GSSException e.g. hash error
     */
    public static byte[] generateKeyFromBytes(byte[] keyVal, byte[] keySalt) throws GSSException
    {
        // Fixed key type 0x01 and 512 iterations. Note the argument order: the salt is placed
        // before the key in the hash input.
        return getKeyValue(CMN_KEYTYPE_ENCDEC, CMN_ITERATION_COUNT, keySalt, keyVal);
    }		

    /**
     * Method to generate a key from bytes. This method implements the key derivation function (kdf).
     *
     * @param keyType   Holds the type from the key
     * @param iterCount Holds the count of iteration
     * @param keySalt   Holds the salt value
     * @param keyVal    Holds the original value from the key
     * @return byte[] Holds the derived key value
     * @throws GSSException e.g. parameter error
     */
    private static byte[] getKeyValue(byte keyType, int iterCount, byte[] keySalt, byte[] keyVal) throws GSSException
    {
        // The 32-byte result is assembled from two 16-byte MD5 results.
        byte[] valueBuffer = new byte[CMN_KEYLEN];     // key buffer (result of KDF)
        byte[] keyPaddingBuffer;                                // key padding buffer
        byte[] saltPaddingBuffer;                               // salt padding buffer
        byte[] inputBuffer;                                 // input buffer used for hash calculation
        byte[] inputFeedbackBuffer;                             // input feedback buffer
        byte[] hashTarget;                                  // target of the hashing
        byte[] resultBuffer;                                 // result buffer
        int keyPaddingLen;                              // length of padded key
        int saltPaddingLen;                             // length of padded salt
        int inputBufferIdx;                             // index to input buffer

        // size of the work buffers
        int bufferLen = 1024 + keyVal.length;

        // create the work buffers
        keyPaddingBuffer = new byte[bufferLen];
        // Work buffers are 1024 + keyVal.length bytes. The padded salt and padded key are each
        // rounded up to a multiple of 64.
        saltPaddingBuffer = new byte[bufferLen];
        inputBuffer = new byte[bufferLen];
        hashTarget = new byte[bufferLen];

        // add padding to the salt
        // length of padded salt is returned
        saltPaddingLen = padKey(keySalt, keySalt.length, CMN_HASHLEN * 4, saltPaddingBuffer);

        // add padding to the key
        keyPaddingLen = padKey(keyVal, keyVal.length, CMN_HASHLEN * 4, keyPaddingBuffer);

        // creating input buffer for MD5 hash
        if ((saltPaddingLen + keyPaddingLen) > inputBuffer.length)
        {
            // Rejects input whose padded salt and key together do not fit the work buffer.
            throw new GSSException(GSSException.FAILURE, ErrorCode.ERR_MC_WRONG_PARAM, "ValueBuffer to small");
        }

        // insert the salt and key
        System.arraycopy(saltPaddingBuffer, 0, inputBuffer, 0, saltPaddingLen);
        // The key follows the salt directly, giving [padded salt][padded key]. Example: salt 10
        // and key 20 bytes give 64 + 64 = 128 bytes.
        System.arraycopy(keyPaddingBuffer, 0, inputBuffer, saltPaddingLen, keyPaddingLen);

        // calculate the length of the inputbuffer based on the lengths of the padded salt and key
        inputBufferIdx = keyPaddingLen + saltPaddingLen;

        // clean up buffers
        zeroMemory(keyPaddingBuffer);
        // The padded copies are no longer needed once merged into inputBuffer.
        zeroMemory(saltPaddingBuffer);

        // define number of iterations to retrieve the key
        final int iterNum = CMN_KEYLEN / CMN_HASHLEN;

        // index on the destination buffer
        int destBufIndex = 0;

        // iterNum = 32 / 16 = 2 rounds, each adding 16 bytes to valueBuffer.
        for (int i = 1; i <= iterNum; i++)
        {
            resultBuffer = new byte[CMN_HASHLEN];
            inputFeedbackBuffer = new byte[bufferLen];

            // form the hash target: 64 bytes of the key type followed by the input buffer
            Arrays.fill(hashTarget, (byte) 0x00);
            for (int k = 0; k < CMN_HASHLEN * 4; k++)
            {
                // Prefix of 64 bytes, each equal to keyType.
                hashTarget[k] = keyType;
            }
            // hashTarget = [64 x keyType][padded salt][padded key]. Example: salt 10 and key 20
            // give 64 + 128 = 192 bytes.
            System.arraycopy(inputBuffer, 0, hashTarget, CMN_HASHLEN * 4, inputBufferIdx);

            // length to process
            int totalLen = CMN_HASHLEN * 4 + inputBufferIdx;

            // The hash iteration is done 512 times
            for (int k = 0; k < CMN_ITERATION_COUNT; k++)
            {
                // prepare hash target buffer
                byte[] tmpBuffer = new byte[totalLen];

                // copy the elements from the hash target buffer
                System.arraycopy(hashTarget, 0, tmpBuffer, 0, totalLen);

                // perform hash operation
                try
                {
                    // Only the first of the 512 hashes covers the full totalLen. After it totalLen
                    // is 16, so the other 511 hash the previous digest alone.
                    resultBuffer = md5Generate(tmpBuffer);
                }
                catch (Exception ex)
                {
                    // Any hashing failure ends the derivation; no partial key is returned.
                    throw new GSSException(GSSException.FAILURE, ErrorCode.ERR_MC_HASH_FAILED, "MD5  error while getKeyValue");
                }
                // copy the result back to the hash target buffer
                System.arraycopy(resultBuffer, 0, hashTarget, 0, 16);
                // update the length of the buffer
                totalLen = 16;
            }

            // copy the hash result into the value buffer
            System.arraycopy(hashTarget, 0, valueBuffer, destBufIndex, totalLen);
            // increase destination buffer index
            destBufIndex += totalLen;

            // pad the hash result into the input feedback buffer
            padKey(hashTarget, totalLen, CMN_HASHLEN * 4, inputFeedbackBuffer);
            
            // start modify the original key
            for (int p = 0; p < inputBufferIdx; p += 4 * CMN_HASHLEN)
            {
                // add up all 4 parts
                modifyInputBuffer(inputBuffer, p, inputFeedbackBuffer, CMN_KEYTYPE_ENCDEC, CMN_HASHLEN * 4);
            }

            // clean-up all buffers which should not be kept on the memory of the size of a hash result
            zeroMemory(resultBuffer);
            // By now each 64-byte block of inputBuffer has had the digest, repeated four times to
            // 64 bytes, added to it as a big-endian number plus carry 1. The second round
            // therefore hashes a different input. The step of 64 fits because inputBufferIdx is a
            // multiple of 64.
            zeroMemory(inputFeedbackBuffer);
        }

        // fewer bytes than the key length have been produced
        if (destBufIndex < valueBuffer.length)
        {
            // With CMN_KEYLEN 32 and CMN_HASHLEN 16, two rounds give exactly 32 bytes, so this
            // branch is reached only if those constants change. Buffers are zeroed before the
            // throw.
            zeroMemory( inputBuffer);
            zeroMemory( hashTarget);
            throw new GSSException(GSSException.FAILURE, ErrorCode.ERR_MC_CRYPTLIB_ERR, "CMN Enc error");
        }
        
        // Returns a copy so valueBuffer can be zeroed below.
        byte[] result = new byte[CMN_KEYLEN];
        System.arraycopy(valueBuffer, 0, result, 0, result.length);

        // clean up all buffers
        zeroMemory(inputBuffer);
        zeroMemory( valueBuffer);
        zeroMemory( hashTarget);
        
        //result of the key derivation function
        return result;
    }


    /**
     * Method that retrieves the complete key (original + padding bytes)
     * The original key is repeated until the length is a multiple of the chunk size
     *
     * @param keyBuffer      Holds data from the original key
     * @param keyBufferLen   Holds length of the data from the original key
     * @param saltBufferLen  Holds the chunk size the length is rounded up to
     * @param destBufLen     Holds the destination buffer
     * @return int Holds the anticipated length
     */
    private static int padKey(byte[] keyBuffer, int keyBufferLen, int saltBufferLen, byte[] destBufLen)
    {
        int anticipLength = 0;                          // desired resulted length

        // growing into chunk size
        anticipLength = ((keyBufferLen + saltBufferLen - 1) / saltBufferLen);
        // Rounds up to a multiple of the chunk size: 20 becomes (20 + 63) / 64 * 64 = 64, 64 stays
        // 64, 65 becomes 128, and 0 stays 0.
        anticipLength *= saltBufferLen;


        // form desired length from the original key
        // the length of the anticipated value should be a multiple of the chunk size
        if (anticipLength > 0)
        {
            int destLen = 0;                        // Length of the destination buffer

            // The key is repeated whole while it fits, then cut. Example: 20 bytes into 64 copies
            // 20, 20, 20, then 4.
            while (anticipLength > destLen)
            {
                if ((anticipLength - destLen) >= keyBufferLen)
                {
                    System.arraycopy(keyBuffer, 0, destBufLen, destLen, keyBufferLen);
                    destLen += keyBufferLen;
                }
                else
                {
                    System.arraycopy(keyBuffer, 0, destBufLen, destLen, anticipLength - destLen);
                    destLen += anticipLength - destLen;
                }
            }

            return destLen;
        }

        // An empty key returns 0 and leaves the destination untouched.
        return 0;
    }

    /**
     * Modify value toValue by adding value fromValue to toValue[toLen - 1] and so on till toLen - 1 has been added
     * Every addition will produce an MSB and LSB the LSB will be stored in toLen - x, while the value of the MSB
     * will be added to toValue[toLen - (x - 1)] and so forth
     *
     * @param toValue Holds the byte buffer which is modified
     * @param toIndex Holds the index where the update of the value should start
     * @param fromValue Holds the byte buffer which holds the values to add
     * @param fromLen Holds the initial carry value
     * @param toLen Holds the quantity of bytes the modify operation should perform
     */
    private static void modifyInputBuffer(byte[] toValue, int toIndex, byte[] fromValue, byte fromLen, int toLen)
    {
        // Adds fromValue to toValue[toIndex..toIndex+toLen-1] as big-endian numbers, from the last
        // byte to the first, with fromLen as the carry into the last byte.
        int sum = 0;                                    // sum
        byte nextValue = fromLen;                       // next value
        for ( int currentIndex = toLen - 1; currentIndex >= 0; currentIndex--)
        {
            // At most 255 + 255 + 1 = 511, so the carry is 0 or 1. Example: 0xFF + 0x01 + 1 =
            // 0x101 stores 0x01 and carries 1.
            sum = (toValue[currentIndex + toIndex] & 0xff) + (fromValue[currentIndex] & 0xff) + nextValue;
            toValue[currentIndex + toIndex] = (byte)(sum & 0xff);
            // The carry out of the first byte is dropped, so the result wraps modulo 2^(8*toLen).
            nextValue = (byte)((sum >> 8) & 0xff);
        }
    }		
}
