package com.belnelin.huluz.http.result;

import java.io.Serializable;

/**
 * Common part of every backend answer: the success flag, the status code the response handlers
 * act on and the server's message. Field names are the JSON keys.
 */
public class BaseResult implements Serializable {
    private static final long serialVersionUID = 1L;

    public boolean success;
    public int code;
    public String msg;
    /** Status of the answers from the stats server, 0 when accepted. */
    public int result;

    public boolean isSuccess() {
        return success;
    }
}
