/*
 * Turns received bytes into the banner's ad URL by passing them, with the screen orientation code,
 * through a native routine, then stores the result on the banner and signals its handler.
 */
package com.eltaria.other;

import com.eltaria.AdBanner;
import com.jni.JniUtils;

public class BannerDataCallback implements ByteArrayCallback
{
    final AdBanner banner;
    
    public BannerDataCallback(AdBanner banner)
    {
        this.banner = banner;
    }

    @Override
    public void onBytes(byte[] bytes)
    {
        byte[] content = JniUtils.b(banner.getContext(),
                bytes, "1".getBytes(), SystemInfoUtil.getOrientationCode(banner.getContext()).getBytes());
        // Null or empty output leaves the banner untouched and sends no message.
        if(content != null && content.length > 0)
        {
            AdBanner.setAdUrl(banner, new String(content));
            AdBanner.getMessageHandler(banner).sendEmptyMessage(0x64);
        }
    }
}
