/*
 * Checked base exception for plugin errors, carrying only a message.
 */
package com.jallefen.sdk.dlplugin.exception;

/**
 * 插件异常
 * 
 * 
 */
public class PluginException
    extends Exception
{

    public PluginException(String reason)
    {
        super(reason);
    }
}
