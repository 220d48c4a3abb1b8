package com.uc4.jgssapi;

/**
 * Error codes of the JAVA methods
 */
public class ErrorCode
{
    /**
     * These values become the minor code of GSSException, so renumbering changes what callers see.
     * Codes 1001..1009 form the first range.
     */
    public static final int ERR_MC_START						= 1001; // Throw all new error code after this error code    
    public static final int ERR_MC_WRONG_PARAM					= 1002; // Error if parameters are wrong
    public static final int ERR_MC_UC4GLOBAL_ERR				= 1004; // UC4 global error
    public static final int ERR_MC_CRYPTLIB_ERR					= 1005; // Internal cryptlib error
    public static final int ERR_MC_HASH_FAILED					= 1006; // Hash code not correct
    public static final int ERR_MC_ACCEPT_FAILED				= 1009; // Accept Token error
    /**
     * A second range starts at 5001; new codes must not reuse a number from either range.
     */
    public static final int ERR_MC_UNKNOWN						= 5001; // Unknown error when an exception is catched
    public static final int ERR_MC_DECRYPT_FAILED				= 5008; // Error when decrypting the refcode
    public static final int ERR_MC_BUFFER_TO_SMALL				= 5011; // Output buffer for key to small
    public static final int ERR_MC_WRONG_DATA					= 5012; // Wrong data supplied
    public static final int MC_ERR_WRONG_HASHCODE				= 5013; // wrong hash code
    public static final int MC_ERR_UNEXPECTED_MESSAGE			= 5014; // unexpected message from client
    public static final int MC_ERR_FILE_OPEN_FAILED				= 5015; // failed to open file
    public static final int MC_ERR_FILE_ACCESS_ERROR			= 5016; // file access permission denied


    public static final int MC_ERR_PLUGIN_UNDEFINED				= 5020; // missing base definitions for plugin
    public static final int ERR_MC_VERSION_CONFLICT				= 5022; // missing base table for key depot
    public static final int ERR_MC_PRIMTABLE_ERROR				= 5023; // prim table error
    public static final int ERR_MC_TOKEN_OUT_OF_SYNC			= 5024; // the token is out of sync with what the security context expect
    // or the token sequence number is not valid for the current context
}
