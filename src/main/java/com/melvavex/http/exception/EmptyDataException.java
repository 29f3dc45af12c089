/*
 * Checked exception that carries only a message, with no code or cause.
 */
package com.melvavex.http.exception;

public class EmptyDataException extends Exception {

    public EmptyDataException(String message){
        super(message);
    }

}
