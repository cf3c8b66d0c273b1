/*
 * Holds one row of a list of regions with area codes, which mixes header and data rows.
 * getItemType reports the row kind, TYPE_HEADER or TYPE_DATA, which a multi-type list adapter uses
 * to choose a layout. Each constructor fills only the fields its kind of row needs and leaves the
 * rest null or false. The currency fields are set only through setters.
 */
package com.ixrazo.logincenter.data.protocol;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class SelectAreaCodeBean implements MultiItemEntity {
    public static final int TYPE_HEADER = 1;
    public static final int TYPE_DATA = 2;

    /**
     * Set only by the constructors and has no setter, so a row cannot change kind after creation.
     */
    private int itemType;
    /** 英文名 */
    private String englishName;
    private String name;
    /** iso编码 */
    private String isoName;
    /** 区号 */
    private String areaCode;
    /** 币种代码 */
    private String currencyCode;
    /** 币种名称 */
    private String currencyName;
    /** 币种符号 */
    private String currencySymbol;
    private String flag;

    private String date;

    /**
     * Set by the first two constructors and by setEnd; the date-only constructor leaves it false.
     */
    private boolean isEnd;


    /**
     * Fills the English name and area code only; name, isoName and flag stay null.
     */
    public SelectAreaCodeBean(int itemType, String englishName, String areaCode, boolean isEnd) {
        this.itemType = itemType;
        this.englishName = englishName;
        this.areaCode = areaCode;
        this.isEnd = isEnd;
    }

    /**
     * Fills name, isoName, area code and flag; englishName stays null.
     */
    public SelectAreaCodeBean(int itemType, String name, String isoName, String areaCode, String flag, boolean isEnd) {
        this.itemType = itemType;
        this.name = name;
        this.isoName = isoName;
        this.areaCode = areaCode;
        this.flag = flag;
        this.isEnd = isEnd;
    }

    public String getName() {
        return name;
    }

    public String getIsoName() {
        return isoName;
    }

    public String getAreaCode() {
        return areaCode;
    }

    public String getFlag() {
        return flag;
    }

    public boolean isEnd() {
        return isEnd;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setIsoName(String isoName) {
        this.isoName = isoName;
    }

    public void setAreaCode(String areaCode) {
        this.areaCode = areaCode;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public void setEnd(boolean end) {
        isEnd = end;
    }

    /**
     * Sets only the date and item type; every other field stays null and isEnd stays false.
     */
    public SelectAreaCodeBean(int itemType, String date) {
        this.date = date;
        this.itemType = itemType;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }



    public String getEnglishName() {
        return englishName;
    }

    public void setEnglishName(String englishName) {
        this.englishName = englishName;
    }

    public String getCurrencyCode() {
        return currencyCode;
    }

    public void setCurrencyCode(String currencyCode) {
        this.currencyCode = currencyCode;
    }

    public String getCurrencyName() {
        return currencyName;
    }

    public void setCurrencyName(String currencyName) {
        this.currencyName = currencyName;
    }

    public String getCurrencySymbol() {
        return currencySymbol;
    }

    public void setCurrencySymbol(String currencySymbol) {
        this.currencySymbol = currencySymbol;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

}
