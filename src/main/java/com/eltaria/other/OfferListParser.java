/*
 * Parses the offer wall response body. It reads the total count and list type, saves the wall logo
 * in preferences, and turns each list entry into an AppInfo, placing apps not installed on the
 * device ahead of installed ones. Items pile up across onBody calls because the list is never
 * cleared, and getItems returns that same live list. A JSON error is only printed, and items are
 * added only after the whole loop succeeds.
 */
package com.eltaria.other;

import com.eltaria.DianJinPlatform;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OfferListParser extends ResponseParser
{
    private int count;
    private List<AppInfo> items = new ArrayList<AppInfo>();

    /**
     * Uses opt getters, so a missing key gives 0, an empty string, or NaN for app_money instead of
     * an error; a missing app_name still works because optString returns an empty string before
     * trim.
     */
    private void fillAppInfo(AppInfo appInfo, JSONObject itemObject)
    {
        appInfo.setId(itemObject.optInt("app_id"));
        appInfo.setPackageName(itemObject.optString("app_key"));
        appInfo.setName(itemObject.optString("app_name").trim());
        appInfo.setVersion(itemObject.optString("app_version"));
        appInfo.setUpdateTime(itemObject.optString("app_time"));
        appInfo.setDesc(itemObject.optString("app_desc"));
        appInfo.setDetail(itemObject.optString("app_detail"));
        appInfo.setDownloadUrl(itemObject.optString("app_package"));
        appInfo.setIconUrl(itemObject.optString("app_icon"));
        appInfo.setSize(itemObject.optInt("app_size"));
        appInfo.setMoneyName(itemObject.optString("dev_money_name"));
        appInfo.setMoneyUnit(itemObject.optString("dev_money_unit"));
        appInfo.setOperate(itemObject.optString("operate"));
        appInfo.setMoney((float) itemObject.optDouble("app_money"));
        appInfo.setGrade(itemObject.optInt("app_grade"));
        // Only an adv_is_more value of 2 means registration is needed; any other value, including
        // a missing one, gives false.
        appInfo.setIsNeedRegister(itemObject.optInt("adv_is_more") == 2);
        appInfo.setAdvId(itemObject.optInt("adv_id"));
        appInfo.setActiveTime(itemObject.optLong("active_time"));
        appInfo.setEarnedDesc(itemObject.optString("award_desc"));

        // The global money unit and name are overwritten for every entry, so the last parsed entry
        // wins.
        AppSettings.getInstance().unitSingle = appInfo.getMoneyUnit();
        AppSettings.getInstance().unitCoin = appInfo.getMoneyName();

        Logger.debug("assignAppInfoFromJson", "appName="+appInfo.getName());
    }

    public int getCount()
    {
        return count;
    }

    @Override
    void onBody(String data)
    {
        try
        {
            JSONObject jsonObject = new JSONObject(data);
            // getInt throws if count is missing, which skips the logo and the whole list.
            this.count = jsonObject.getInt("count");
            
            int listType = jsonObject.optInt("list_type");
            
            // The logo is stored under LOGO_KEY in the preferences of the same name and committed;
            // a missing field stores an empty string.
            PrefsHelper.getInstance(DianJinPlatform.sContext, CacheKey.LOGO_KEY).putString(CacheKey.LOGO_KEY, jsonObject.optString("dianjin_offer_wall_logo"));
            PrefsHelper.getInstance(DianJinPlatform.sContext, CacheKey.LOGO_KEY).commit();
            
            List<AppInfo> visibleItems = new ArrayList<AppInfo>();
            List<AppInfo> invisibleItems = new ArrayList<AppInfo>();
            
            JSONArray appListArray = jsonObject.optJSONArray("list");
            // A missing list gives size 0, so no items are added but count and logo are still
            // saved.
            int size = appListArray == null ? 0 : appListArray.length();
    
            for (int i = 0; i < size; i++)
            {
                AppInfo appInfo = new AppInfo();
                JSONObject itemObject = appListArray.getJSONObject(i);
                fillAppInfo(appInfo, itemObject);
                // List type 1 sets sort 0 and type 2 sets sort 1; any other type leaves the
                // AppInfo's default sort.
                if(listType == 1)
                {
                    appInfo.setSort(0);
                }
                else if(listType == 2)
                {
                    appInfo.setSort(1);
                }
                
                if (!AppUtil.isPackageInstalled(DianJinPlatform.sContext, appInfo.getPackageName()))
                {
                    invisibleItems.add(appInfo);
                }
                else
                {
                    visibleItems.add(appInfo);
                }
            }
            // Not-installed apps come first, then installed ones, each group keeping the response
            // order.
            this.items.addAll(invisibleItems);
            this.items.addAll(visibleItems);

            Logger.debug("parseData finish");
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }
    }

    /**
     * 提供列表数据
     */
    public List<AppInfo> getItems()
    {
        return items;
    }
}
