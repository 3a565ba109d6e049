/*
 * Gives each thread its own yyyy-MM-dd SimpleDateFormat, since that class is not thread-safe.
 */
package com.jallefen.sdk.dlplugin.util.apk;

import java.text.SimpleDateFormat;

final class DateThreadLocal extends ThreadLocal
{
	DateThreadLocal()
    {
    }

    @Override
    protected final Object initialValue()
    {
        return new SimpleDateFormat("yyyy-MM-dd");
    }
}
