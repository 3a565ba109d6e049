/*
 * Plugin-load failure; callers catching PluginException also receive it.
 */
package com.jallefen.sdk.dlplugin.exception;

/**
 * 插件加载异常
 * 
 * 
 */
public final class PluginLoadException
    extends PluginException
{

    public PluginLoadException(String reason)
    {
        super(reason);
    }
}
