/*
 * Unchecked exception that carries an integer error code beside the usual message, cause and stack
 * trace; callers read the code through getErrorCode.
 */
package com.x.mymall.core.contract;

public class ServiceException extends RuntimeException
{

    /**
     * Passes no message to the superclass, so getMessage returns null for this form.
     */
    public ServiceException(int errorCode)
    {
        this.errorCode = errorCode;
    }

    public ServiceException(int errorCode, String message)
    {
        super(message);
        this.errorCode = errorCode;
    }

    public ServiceException(int errorCode, String message, Throwable cause, boolean enableSuppression, boolean writableStackTrace)
    {
        super(message, cause, enableSuppression, writableStackTrace);
        this.errorCode = errorCode;
    }

    /**
     * Only delegates to Throwable's version, so stack capture works as usual.
     */
    public synchronized Throwable fillInStackTrace()
    {
        return super.fillInStackTrace();
    }

    public int getErrorCode()
    {
        return errorCode;
    }

    private int errorCode = 10000;
}
