/*
 * Hook interface. Returning false lets the invoker's own exception handling run too.
 */
package com.x.mymall.andrclient;

/**
 * Sees every exception of a service call before its invoker does. Returning true means the
 * exception was dealt with here, and the invoker gets no call.
 */
public abstract interface ServiceInvokeExceptionHandler
{
  public abstract boolean onExceptionInvoke(Exception ex);
}
