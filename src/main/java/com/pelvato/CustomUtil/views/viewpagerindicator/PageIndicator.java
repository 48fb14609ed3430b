/*
 * Declares an empty interface, so implementers take on no methods.
 */
package com.pelvato.CustomUtil.views.viewpagerindicator;

public abstract interface PageIndicator
{
}
