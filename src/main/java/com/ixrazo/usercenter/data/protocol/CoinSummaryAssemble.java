/*
 * Holds one row of a grouped coin history list, where getItemType tells a multi-item list adapter
 * whether to draw a header or a single entry. The first constructor fills the header fields date
 * and total. The second fills the entry fields coins, cents, intro, logtime, subject and isEnd.
 * Fields the chosen constructor skips stay null, or false for isEnd, so readers should use only
 * the getters that match the item type.
 */
package com.ixrazo.usercenter.data.protocol;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class CoinSummaryAssemble implements MultiItemEntity {
    /**
     * These are the values getItemType returns, and neither constructor checks that the itemType
     * passed in matches the fields it fills.
     */
    public static final int TYPE_HEADER = 1;
    public static final int TYPE_DATA = 2;
    String date;//月份
    Long total;//总数
    int itemType;
    Long coins; //币数
    Long cents; //零钱数
    String intro; //说明
    Long logtime; //记录日期
    String subject; //课题
    boolean isEnd;

    public CoinSummaryAssemble(int itemType,String date, Long total) {
        this.date = date;
        this.total = total;
        this.itemType = itemType;
    }

    public Long getCents() {
        return cents;
    }

    public Long getCoins() {
        return coins;
    }

    public String getDate() {
        return date;
    }

    public String getIntro() {
        return intro;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    public Long getLogtime() {
        return logtime;
    }

    public String getSubject() {
        return subject;
    }

    public Long getTotal() {
        return total;
    }

    public boolean isEnd() {
        return isEnd;
    }


    public void setCents(Long cents) {
        this.cents = cents;
    }

    public void setCoins(Long coins) {
        this.coins = coins;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setEnd(boolean end) {
        isEnd = end;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public void setLogtime(Long logtime) {
        this.logtime = logtime;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public void setTotal(Long total) {
        this.total = total;
    }

    /**
     * Builds a data row and takes itemType as given. Passing TYPE_HEADER here would give a header
     * whose date and total are null.
     */
    public CoinSummaryAssemble(int itemType,Long coins, Long cents, String intro, Long logtime, String subject, boolean isEnd) {
        this.itemType = itemType;
        this.coins = coins;
        this.cents = cents;
        this.intro = intro;
        this.logtime = logtime;
        this.subject = subject;
        this.isEnd = isEnd;
    }
}
