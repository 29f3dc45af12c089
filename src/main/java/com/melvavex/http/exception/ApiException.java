/*
 * Checked exception that carries a server error code alongside its message.
 */
package com.melvavex.http.exception;

public class ApiException extends Exception {

    private String mErrorCode;

    public ApiException(String message,String errorCode){
        super(message);
        mErrorCode = errorCode;
    }

}
