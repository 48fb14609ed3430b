/*
 * Subclass of ServiceException that adds no state; three constructors forward their arguments
 * unchanged, and the message-only one supplies its own error code.
 */
package com.x.mymall.core.contract;

public class OtherServiceException extends ServiceException
{

    public OtherServiceException(int errorCode)
    {
        super(errorCode);
    }

    public OtherServiceException(int errorCode, String message)
    {
        super(errorCode, message);
    }

    public OtherServiceException(int errorCode, String message, Throwable cause, boolean enableSuppression, boolean writableStackTrace)
    {
        super(errorCode, message, cause, enableSuppression, writableStackTrace);
    }

    /**
     * Fixes the error code at 10001 for callers that pass only a message.
     */
    public OtherServiceException(String message)
    {
        super(10001, message);
    }
}
