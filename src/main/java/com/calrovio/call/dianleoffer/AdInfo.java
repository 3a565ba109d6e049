/*
 * Holds one ad's attributes in a string-keyed map, filled either by parse or by putParam and read
 * back by getters for fixed keys. Most getters return the raw string, or null when the key is
 * absent. The two time getters convert their values to int, and toString writes the whole map out
 * as a JSON object string.
 */
package com.calrovio.call.dianleoffer;

import java.util.HashMap;

import org.json.JSONObject;

final class AdInfo
{

  int type;

  /** 广告参数 */
  private HashMap params = new HashMap();

  int count = 0;

  long timestamp = 0L;

  /** 优先级 */
  int priority = 0;

  DownloadTask downloadTask;

  static AdInfo parse(String adinfo)
  {
    AdInfo ai = new AdInfo();
    ai.params = PrefsUtil.parseMap(adinfo);
    return ai;
  }

  final String getKey()
  {
    String key = null;
    key = (String) this.params.get("");
    return key;
  }

  /**
   * A null value is stored as an empty string, so a getter for a key set here never returns null,
   * while a key never set still does.
   */
  final void putParam(String key, String value)
  {
    String _v = (value == null) ? "" : value;
    this.params.put(key, _v);
  }

  final String getPackName()
  {
    String pack_name = null;
    pack_name = (String) this.params.get("pack_name");
    return pack_name;
  }

  final String getAdName()
  {
    String ad_name = null;
    ad_name = (String) this.params.get("ad_name");
    return ad_name;
  }

  final String getAdUrl()
  {
    String ad_url = null;
    ad_url = (String) this.params.get("ad_url");
    return ad_url;
  }

  final String getAdCurrentUrl()
  {
    String ad_current_url = null;
    ad_current_url = (String) this.params.get("ad_current_url");
    return ad_current_url;
  }

  final String getAdDown()
  {
    String ad_down = null;
    ad_down = (String) this.params.get("ad_down");
    return ad_down;
  }
  final String getAdInstallNotice()
  {
    String ad_install_notice = null;
    ad_install_notice = (String) this.params.get("ad_install_notice");
    return ad_install_notice;
  }

  final String getAdEfficacyUseType()
  {
    String ad_efficacy_use_type = null;
    ad_efficacy_use_type = (String) this.params.get("ad_efficacy_use_type");
    return ad_efficacy_use_type;
  }


  final String getAdShortcut()
  {
    String ad_shortcut = null;
    ad_shortcut = (String) this.params.get("ad_shortcut");
    return ad_shortcut;
  }

  final String getAdOpenTime()
  {
    String ad_opentime = null;
    ad_opentime = (String) this.params.get("ad_opentime");
    return ad_opentime;
  }

  /**
   * A missing or non-numeric value yields 0, for example an absent key or "abc" gives 0 and "30"
   * gives 30.
   */
  final int getAdActiveTime()
  {
    String active_time = null;
    active_time = (String) this.params.get("ad_active_time");
    int get = 0;
    if (active_time != null)
      try
      {
        get = Integer.parseInt(active_time);
      }
      catch (NumberFormatException _e)
      {
        get = 0;
      }
    return get;
  }

  /**
   * There is no fallback here: the key must be present and hold a decimal int, otherwise
   * Integer.parseInt throws NumberFormatException to the caller.
   */
  final int getAdStartTime()
  {
    String start_time = null;
    start_time = (String) this.params.get("ad_starttime");

    return Integer.parseInt(start_time);
  }

  @Override
  public final String toString()
  {
    HashMap _ret = this.params;
    // The JSON is built from the map entries, so it also includes the empty strings stored by
    // putParam for null values.
    JSONObject _json = new JSONObject(_ret);

    return _json.toString();

  }
}
