/*
 * Builds a request that carries an app key and an ad id. The constructor fixes the action code and
 * the encryption selector passed to BaseHttpRequest, and addParams writes the two fields into the
 * request JSON.
 */
package com.eltaria.other;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

public class AwardActionRequest extends BaseHttpRequest {
  private int advId;
  private  String appKey = "11";
  
  public AwardActionRequest(Context context)
  {
   super(context);
   setAct((short)2020);
   setEncryptMethod((byte)2);
  }

  public void setAdvId(int adv_id){
	  this.advId = adv_id;
  }
  
  public void setAppKey(String appKey){
	  this.appKey = appKey;
  }
  
  @Override
  protected void addParams(JSONObject jsonObject)
    throws JSONException
  {
	  jsonObject.put("app_key",this.appKey);
	  jsonObject.put("adv_id",this.advId);
	  
	  Logger.debug("AwardActionRequest", jsonObject.toString());
  }
}
