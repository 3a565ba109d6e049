/*
 * Holds one app listing as a serializable bean: its identity, download and icon URLs, reward
 * amount and unit, install state, timing values and screenshot URLs. parseResponseData builds an
 * instance from a JSON object, copying a fixed set of string and number fields, an optional
 * reward-action object and the screenshot array. Every field it does not touch keeps its default
 * until a setter fills it. getRewardTip turns money, moneyUnit and moneyName into a reward line,
 * and obtainAppIconName derives a file name from an icon URL.
 */
package com.eltaria.other;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AppInfo implements Serializable {

    /**
     * Fixed serialization version, so serialized forms stay readable across builds as long as the
     * fields stay compatible.
     */
    private static final long serialVersionUID = 782347823478467L;
    private String name;
    private String packageName;
    private String version;
    private String updateTime;
    private String downloadUrl;
    private String iconUrl;
    private String detail;
    /**
     * Filled from "app_downloads" by parseResponseData, and 0 when that key is absent.
     */
    private long downloadTimes;
    private float money;
    private int size;
    private float progress;
    private long activationTime;
    private long firstActiveTime;
    private long activeTime;
    /**
     * Starts false and changes only through setCanSignIn.
     */
    private boolean canSignIn = false;
    /**
     * Stays null unless the response holds an "award_action_list" object; DetailResponseListener
     * shows the reward view only when it is non-null.
     */
    private MoreRewardBean moreRewardBean;
    /**
     * Backs getId and setId; parseResponseData never sets it, so a parsed object reports 0 until
     * setId is called.
     */
    private int app_id;

    // 描述
    private String desc;
    // 操作
    private String operate;
    // 积分单位
    private String moneyUnit;
    // 显示的积分名称
    private String moneyName;

    private int sort = 0;

    // 是否需要注册
    private boolean isNeedRegister = false;

    /**
     * Raw List of String URLs; parseResponseData always sets it to a non-null list, which may be
     * empty.
     */
    private List screenshotshotsUrl;
    private int grade;
    /**
     * Set only through setAdvId; parseResponseData leaves it at 0.
     */
    private int advId;
    public int getAdvId() {
        return advId;
    }

    public void setAdvId(int advId) {
        this.advId = advId;
    }

    /*
     * 方法说明：解析应用细节信息
     */
    public static AppInfo parseResponseData(JSONObject jsonObject) {
        // org.json's optString returns "" for a missing key and optLong returns 0, so absent
        // fields become empty strings or zero rather than null.
        AppInfo info = new AppInfo();
        info.setPackageName(jsonObject.optString("app_key"));
        info.setName(jsonObject.optString("app_name"));
        info.setVersion(jsonObject.optString("app_version"));
        info.setUpdateTime(jsonObject.optString("app_time"));
        // The introduction text goes into desc, while detail stays null.
        info.setDesc(jsonObject.optString("app_introduce"));
        // The "app_package" value is used as the download URL.
        info.setDownloadUrl(jsonObject.optString("app_package"));
        info.setIconUrl(jsonObject.optString("app_icon"));
        info.setDownloadTimes(jsonObject.optLong("app_downloads"));
        JSONArray screenArray = jsonObject.optJSONArray("app_screenshot");
        JSONObject moreRewardObj = jsonObject.optJSONObject("award_action_list");
        if (moreRewardObj != null) {
            info.moreRewardBean = MoreRewardBean.parse(moreRewardObj);
        }

        // The list is created even when there are no screenshots, so a missing or non-array
        // "app_screenshot" yields an empty list, never null.
        List urls = new ArrayList();
        if (screenArray != null) {
            for (int index = 0; index < screenArray.length(); index++) {
                try {
                    // An element that getString rejects is logged and skipped, so the rest still
                    // load; with three elements and the second failing, the list holds two URLs.
                    urls.add(String.valueOf(screenArray.getString(index)));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }

        Logger.debug("parseResponseData", "app name=" + info.getName());
        info.setScreenshotshotsUrl(urls);
        return info;
    }

    /**
     * Starts as APP_NOT_INSTALLED; parseResponseData does not change it.
     */
    private AppInstallState appInstallState = AppInstallState.APP_NOT_INSTALLED;

    public long getActivationTime() {
        return activationTime;
    }

    public long getActiveTime() {
        return activeTime;
    }

    public AppInstallState getAppInstallState() {
        return appInstallState;
    }

    public String getDesc() {
        return desc;
    }

    public String getDetail() {
        return detail;
    }

    public long getDownloadTimes() {
        return downloadTimes;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    /**
     * Filled only through setEarnedDesc.
     */
    private String earnedDesc;

    public String getEarnedDesc() {
        return earnedDesc;
    }

    public long getFirstActiveTime() {
        return firstActiveTime;
    }

    public int getGrade() {
        return grade;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    /**
     * Returns app_id, which is 0 unless setId was called.
     */
    public int getId() {
        return this.app_id;
    }

    public float getMoney() {
        return money;
    }

    public String getMoneyName() {
        return moneyName;
    }

    public String getMoneyUnit() {
        return moneyUnit;
    }

    public MoreRewardBean getMoreRewardBean() {
        return moreRewardBean;
    }

    public String getName() {
        return name;
    }

    public String getOperate() {
        return operate;
    }

    public String getPackageName() {
        return packageName;
    }

    public float getProgress() {
        return progress;
    }

    /**
     * Builds rewardDesc, then money truncated to int, then unit, then name. For example, "Earn "
     * with 12.7, "x" and "pts" gives "Earn 12xpts". If either unit or name is null it returns ""
     * and ignores rewardDesc.
     */
    public String getRewardTip(String rewardDesc) {
        String reward = "";
        if (getMoneyUnit() != null && getMoneyName() != null) {
            StringBuffer sb = new StringBuffer(rewardDesc);
            sb.append((int) getMoney());
            sb.append(getMoneyUnit());
            sb.append(getMoneyName());
            reward = sb.toString();
        }
        return reward;
    }

    public List getScreenshotshotsUrl() {
        return screenshotshotsUrl;
    }

    public int getSize() {
        return size;
    }

    public int getSort() {
        return sort;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public String getVersion() {
        return version;
    }

    public boolean isCanSignIn() {
        return canSignIn;
    }

    /*
     * 方法说明：是否需要注册
     */
    public boolean isNeedRegister() {
        return isNeedRegister;
    }

    /**
     * 根据图片url获取文件名
     */
    public String obtainAppIconName(String iconUrl) {
        int startIndex = iconUrl.lastIndexOf("/") + 1;
        String iconName = iconUrl.substring(startIndex);
        return iconName;
    }

    public void setActivationTime(long activationTime) {
        this.activationTime = activationTime;
    }

    public void setActiveTime(long activeTime) {
        this.activeTime = activeTime;
    }

    public void setAppInstallState(AppInstallState appState) {
        this.appInstallState = appState;
    }

    public void setCanSignIn(boolean canSignIn) {
        this.canSignIn = canSignIn;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public void setDownloadTimes(long downloadTimes) {
        this.downloadTimes = downloadTimes;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public void setEarnedDesc(String earnedDesc) {
        this.earnedDesc = earnedDesc;
    }

    public void setFirstActiveTime(long firstActiveTime) {
        this.firstActiveTime = firstActiveTime;
    }

    public void setGrade(int grade) {
        this.grade = grade;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public void setId(int id) {
        this.app_id = id;
    }

    public void setIsNeedRegister(boolean needRegister) {
        this.isNeedRegister = needRegister;
    }

    public void setMoney(float money) {
        this.money = money;
    }

    public void setMoneyName(String moneyName) {
        this.moneyName = moneyName;
    }

    public void setMoneyUnit(String moneyUnit) {
        this.moneyUnit = moneyUnit;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOperate(String operate) {
        this.operate = operate;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setProgress(float progress) {
        this.progress = progress;
    }

    /**
     * Stores the given list as is.
     */
    public void setScreenshotshotsUrl(List screenshotshotsUrl) {
        this.screenshotshotsUrl = screenshotshotsUrl;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
