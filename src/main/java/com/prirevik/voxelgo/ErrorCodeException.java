package com.prirevik.voxelgo;

import com.prirevik.voxelgo.errors.ErrorCode;

/**
 * A GameException raised by the resource rules; the sub-code holds an amount where one applies,
 * such as the shortfall of a currency.
 */
public class ErrorCodeException extends GameException {
    private static final long serialVersionUID = 1L;

    public ErrorCodeException(ErrorCode errorCode) {
        super(errorCode);
    }

    public ErrorCodeException(ErrorCode errorCode, int subCode) {
        super(errorCode, subCode);
    }
}
