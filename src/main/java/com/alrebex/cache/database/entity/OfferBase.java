package com.alrebex.cache.database.entity;

import com.alrebex.click2.bean.ClickableBean;
import com.alrebex.rcommonlib.freeza.annotation.ColumnInfo;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The fields that every offer of the ad server carries, read from one entry of its "ad_info"
 * array; a subclass reads its own with parseJson. Tracking URLs are kept as JSON array text.
 */
public abstract class OfferBase implements ClickableBean {

    @ColumnInfo(name = "unit_id")
    private String unitId = "";
    @ColumnInfo(name = "offer_id")
    private String offerId = "";
    @ColumnInfo(name = "request_id")
    private String requestId = "";
    @ColumnInfo(name = "template_id")
    private int templateId;
    @ColumnInfo(name = "price")
    private double price;
    @ColumnInfo(name = "rid")
    private String rid = "";
    @ColumnInfo(name = "title")
    private String title = "";
    @ColumnInfo(name = "description")
    private String description = "";
    @ColumnInfo(name = "icon")
    private String icon = "";
    @ColumnInfo(name = "image")
    private String image = "";
    @ColumnInfo(name = "click_url")
    private String clickUrl = "";
    @ColumnInfo(name = "deeplink")
    private String deepLink = "";
    @ColumnInfo(name = "open_type")
    private int openType;
    @ColumnInfo(name = "interactive_type")
    private int interactiveType;
    @ColumnInfo(name = "impression_url")
    private String impressionUrl = "[]";
    @ColumnInfo(name = "notice_url")
    private String noticeUrl = "[]";
    @ColumnInfo(name = "cache_time")
    private long cacheTime;

    public void fromJson(JSONObject json) {
        offerId = json.optString("offer_id");
        rid = json.optString("rid");
        templateId = json.optInt("template_id");
        price = json.optDouble("price", 0.0);
        title = json.optString("title");
        description = json.optString("desc");
        icon = json.optString("icon");
        JSONArray images = json.optJSONArray("image_list");
        image = images != null && images.length() > 0 ? images.optJSONObject(0).optString("url") : json.optString("image");
        clickUrl = json.optString("click_url");
        deepLink = json.optString("deeplink");
        openType = json.optInt("open_type");
        interactiveType = json.optInt("interactive_type");
        JSONArray impressions = json.optJSONArray("impression_url");
        impressionUrl = impressions == null ? "[]" : impressions.toString();
        JSONArray notices = json.optJSONArray("notice_url");
        noticeUrl = notices == null ? "[]" : notices.toString();
        cacheTime = System.currentTimeMillis();
        parseJson(json);
    }

    public abstract void parseJson(JSONObject json);

    public String getPreloadImageUrl() {
        return image;
    }

    /** True while the offer is younger than cacheDuration seconds. */
    public boolean isCacheValid(long cacheDuration) {
        return System.currentTimeMillis() - cacheTime < cacheDuration * 1000;
    }

    @Override
    public ClickableBean.AdInfo getAdInfo() {
        return new ClickableBean.AdInfo(clickUrl, deepLink, openType, offerId + "_" + requestId);
    }

    public String getUnitId() { return unitId; }
    public void setUnitId(String unitId) { this.unitId = unitId; }
    public String getOfferId() { return offerId; }
    public void setOfferId(String offerId) { this.offerId = offerId; }
    public String getRequestId() { return requestId; }
    public void setRequestId(String requestId) { this.requestId = requestId; }
    public int getTemplateId() { return templateId; }
    public double getPrice() { return price; }
    public String getRid() { return rid; }
    public String getTitle() { return title; }
    public String getDescription() { return description; }
    public String getIcon() { return icon; }
    public String getImage() { return image; }
    public String getClickUrl() { return clickUrl; }
    public String getDeepLink() { return deepLink; }
    public int getOpenType() { return openType; }
    public int getInteractiveType() { return interactiveType; }
    public String getImpressionUrl() { return impressionUrl; }
    public String getNoticeUrl() { return noticeUrl; }
    public long getCacheTime() { return cacheTime; }
}
