package com.prirevik.voxelgo;

import com.prirevik.voxelgo.errors.ErrorCode;

/**
 * Exception of a game rule that refuses an action; carries the error code to show and an optional
 * sub-code (-1 when none is given). Unchecked: the rules throw it without declaring it, and the
 * handlers that show the error catch it.
 */
public class GameException extends RuntimeException {
    private static final long serialVersionUID = 1L;
    private final ErrorCode errorCode;
    private final int subCode;

    public GameException(ErrorCode errorCode) {
        this(errorCode, -1);
    }

    public GameException(ErrorCode errorCode, int subCode) {
        super(String.valueOf(errorCode));
        this.errorCode = errorCode;
        this.subCode = subCode;
    }

    public ErrorCode getErrorCode() {
        return this.errorCode;
    }

    public int getSubCode() {
        return this.subCode;
    }
}
