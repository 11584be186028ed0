/*
 * Exception that carries an error code and an optional integer sub-code, both readable after it is
 * caught.
 */
package com.prirevik.voxelgo;

import com.prirevik.voxelgo.errors.ErrorCode;

public final class ClientErrorCodeException extends GameException {
    private static final long serialVersionUID = 1L;
    private final ErrorCode errorCode;
    private final int subCode;

    public ClientErrorCodeException(ErrorCode errorCode) {
        super(errorCode);
        this.errorCode = errorCode;
        // -1 marks that no sub-code was given.
        this.subCode = -1;
    }

    public ClientErrorCodeException(ErrorCode errorCode, int subCode) {
        super(errorCode, subCode);
        this.errorCode = errorCode;
        this.subCode = subCode;
    }

    @Override
    public final String toString() {
        // Only the error code is printed, not the sub-code; a null code makes this throw
        // NullPointerException.
        return "ClientErrorCodeException : " + this.errorCode.toString();
    }

    public final ErrorCode getErrorCode() {
        return this.errorCode;
    }

    public final int getSubCode() {
        return this.subCode;
    }
}
