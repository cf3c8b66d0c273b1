/*
 * Holds the data for one lottery ticket entry in a multi-type list: image URLs, info text, id,
 * order number, primary image, prize pool entries, a type string and two debris counts. Its list
 * item type is read from the style field, so the adapter picks a layout from style. Every other
 * member is a plain getter or setter with no checks or copying.
 */
package com.ixrazo.baselibrary.data.protocol;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public class LotteryTicket implements MultiItemEntity {
    private List<String> images;
    private String info;

    public final static int NORMAL_STYLE = 2;
    public final static int LAST_TAIL_STYLE = 1;

    /**
     * Starts at NORMAL_STYLE (2), so a ticket is a normal row until setStyle(LAST_TAIL_STYLE)
     * switches it to type 1.
     */
    private int style = NORMAL_STYLE;

    @Override
    public int getItemType() {
        // Returns style unchanged, so any int passed to setStyle, not just the two constants,
        // becomes the item type the adapter sees.
        return style;
    }

    public List<String> getImages() {
        return images;
    }

    public String getInfo() {
        return info;
    }

    public String getLotteryId() {
        return lotteryId;
    }

    public int getOrderNum() {
        return orderNum;
    }

    public String getPrimaryImage() {
        return primaryImage;
    }

    public List<PrizePool> getPrizePool() {
        return prizePool;
    }

    public int getStyle() {
        return style;
    }

    public int getTicketDebris() {
        return ticketDebris;
    }

    public String getType() {
        return type;
    }

    public int getUserDebris() {
        return userDebris;
    }

    /**
     * The remaining fields are declared here, below their getters, and are filled only through the
     * setters that follow.
     */
    private String lotteryId;
    private int orderNum;
    private String primaryImage;
    private List<PrizePool> prizePool;
    private int ticketDebris;
    private String type;
    private int userDebris;

    public void setImages(List<String> images) {
        this.images = images;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public void setLotteryId(String lotteryId) {
        this.lotteryId = lotteryId;
    }

    public void setOrderNum(int orderNum) {
        this.orderNum = orderNum;
    }

    public void setPrimaryImage(String primaryImage) {
        this.primaryImage = primaryImage;
    }

    public void setPrizePool(List<PrizePool> prizePool) {
        this.prizePool = prizePool;
    }

    public void setStyle(int style) {
        this.style = style;
    }

    public void setTicketDebris(int ticketDebris) {
        this.ticketDebris = ticketDebris;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUserDebris(int userDebris) {
        this.userDebris = userDebris;
    }
}
