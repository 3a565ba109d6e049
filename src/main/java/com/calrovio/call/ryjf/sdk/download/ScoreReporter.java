/*
 * Lazily created singleton that posts an item's id, page type and banner tag, with the device uuid
 * and sid, to a score service. It parses the JSON reply and hands the result to the listener set
 * through setListener, always with event type 3. An "ok" status delivers score, updateScore and
 * unit through onWallEventDetailed. An "error" status with a non-blank message delivers its code
 * and message. Missing network gives code 404 before any request.
 */
package com.calrovio.call.ryjf.sdk.download;

import android.content.Context;

import com.calrovio.call.ryjf.sdk.net.HttpHelper;
import com.calrovio.call.ryjf.sdk.util.DensityUtil;
import com.calrovio.call.ryjf.sdk.util.JsonUtil;
import com.calrovio.call.ryjf.sdk.widget.OnWallActionListener;
import com.calrovio.call.ryjf.sdk.widget.WallInfo;

import org.json.JSONObject;

public final class ScoreReporter
{

	public static ScoreReporter instance = null;

	private ScoreReporter()
	{
	}

	public static ScoreReporter
	getInstance()
	{
		if(instance == null)
		{
			instance = new ScoreReporter();
		}
		
		return instance;
	}
	
	public final void
	reportScore(Context context, WallInfo info)
	{
		// check
		if(!DensityUtil.isNetworkAvailable(context))
		{
			if(listener != null)
			{
				listener.onWallEvent(3, 404, "当前网络不可用, 请检查网络!");
			}
			return;
		}
		// report
		byte[] response_data = 
				HttpHelper.post(
					context, 
					"http://sdk.example/EScore_Service/visit/uuid_addScoreE.do", 
					"uuid=" + DensityUtil.getUuid(context)
					+ "&sid=" + DensityUtil.getSid(context)
					+ "&id=" + info.id 
					+ "&pageType=" + info.pageType
					+ "&bannerTag=" + info.bannerTag
					);
		// A null response produces no callback at all.
		if(response_data != null)
		{
			try
			{
				JSONObject json = JsonUtil.parse(response_data);
				String log = "addScoreFromServer returnJson: " + json.toString();
				
				String status = json.getString("status");
				JSONObject obj = json.getJSONObject("data");
				if(obj == null)
                {
                    return;
                }
                
                // call-back activate
                if(status.equalsIgnoreCase("ok"))
                {
                    int score = obj.getInt("score");
                    int score_get = obj.getInt("updateScore");
                    String unit = obj.getString("unit");
                    if(listener != null)
                    {
                    	listener.onWallEventDetailed(3, score, score_get, unit);
                    }
                }
                
                // A status that is neither "ok" nor "error" produces no callback.
                if(status.equalsIgnoreCase("error"))
                {
                    int code = obj.getInt("code");
                    String message = obj.getString("message");
                    if(message != null && !message.trim().equals(""))
                    {
                    	if(listener != null)
                    	{
                    		listener.onWallEvent(3, code, message);
                    	}
                    }
                }
                
			}
			catch(Exception e)
			{
				// Any parse failure or missing field is reported to the listener as code 200 with
				// a fixed message.
				if(listener != null)
				{
					listener.onWallEvent(3, 200, "重复激活");
				}
			}
		}
	}
	
	/**
	 * Left null until setListener is called; until then every result, including the no-network
	 * case, is dropped silently.
	 */
	private OnWallActionListener listener = null;
	public final void
	setListener(OnWallActionListener cb)
	{
		this.listener = cb;
	}
	
	private OnWallActionListener p_listener = null;
	
	private OnWallActionListener f_listener = null;
	
}
