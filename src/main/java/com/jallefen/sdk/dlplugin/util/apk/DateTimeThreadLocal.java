/*
 * Gives each thread its own yyyy-MM-dd HH:mm:ss SimpleDateFormat, as SimpleDateFormat is not
 * thread-safe.
 */
package com.jallefen.sdk.dlplugin.util.apk;

import java.text.SimpleDateFormat;

final class DateTimeThreadLocal extends ThreadLocal
{
    DateTimeThreadLocal()
    {
    }

    @Override
    protected final Object initialValue()
    {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    }
}
