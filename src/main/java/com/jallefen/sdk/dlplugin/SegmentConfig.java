/*
 * Parses a JSON string such as {"segment":8} into a segment count for split downloads, defaulting
 * to 100. parse returns null on null input, malformed JSON or a missing or non-integer "segment"
 * key.
 */
package com.jallefen.sdk.dlplugin;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * 分段下载配置
 */
public final class SegmentConfig
        implements Serializable
{
    public int segment;

    public SegmentConfig()
    {
        segment = 100;
    }

    private static SegmentConfig fromJson(JSONObject jsonobject)
    {
        SegmentConfig segmentconfig = null;
        if(jsonobject != null)
        {
            try
            {
                SegmentConfig segmentconfig1 = new SegmentConfig();
                int i = jsonobject.getInt("segment");
                // Values of 1 or below are ignored, so {"segment":0} yields 100 and {"segment":8}
                // yields 8.
                if(jsonobject.getInt("segment") > 1)
                    segmentconfig1.segment = i;
                segmentconfig = segmentconfig1;
            }
            catch(Exception exception)
            {
                // 解析失败时返回 null
            }
        }
        return segmentconfig;
    }

    public static SegmentConfig parse(String s)
    {
        SegmentConfig segmentconfig = null;
        if(s == null)
            return segmentconfig;
        try
        {
            segmentconfig = fromJson(new JSONObject(s));
        }
        catch(Exception exception)
        {
            // Only malformed JSON reaches here; key errors are swallowed inside fromJson.
            exception.printStackTrace();
            return null;
        }
        return segmentconfig;
    }
}
