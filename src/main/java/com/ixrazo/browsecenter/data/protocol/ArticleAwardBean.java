/*
 * Holds one entry of an article view, either a text piece or an image, along with counters and
 * reward-progress values. Callers reach these through public fields or the matching getters and
 * setters. The item type, worked out from style, lets a multi-item list adapter pick a layout for
 * each entry.
 */
package com.ixrazo.browsecenter.data.protocol;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * Through MultiItemEntity, the list adapter asks getItemType for each entry to decide which view
 * to show.
 */
public class ArticleAwardBean implements MultiItemEntity {

    public static final int TEXT_STYLE = 1;//标明文字样式 标记为纯文本
    /**
     * Only style 0 counts as an image, and getItemType treats every other style value as text.
     */
    public static final int IMAGE_STYLE = 0;
    public String content;
    public int lineNum;
    public int line;
    public int style;
    public float currProgress;
    public  int chars;
    public float totalProgress;
    /**
     * This starts as null, unlike isFristFinish and isShowCoin, so call setReceiveFinish before
     * unboxing the result of getReceiveFinish.
     */
    public Boolean isReceiveFinish;
    public int coinsNum=0;
    public int mCharTotalNum;
    public int maxWordNum=0;        //默认当前节点存在字数
    public Boolean isFristFinish=false;      //默认首次未完成领取状态

    public Boolean isShowCoin=false;

    public int getChars() {
        return chars;
    }

    public int getCoinsNum() {
        return coinsNum;
    }

    public String getContent() {
        return content;
    }

    public float getCurrProgress() {
        return currProgress;
    }

    public Boolean getFristFinish() {
        return isFristFinish;
    }

    @Override
    public int getItemType() {
        // Folds style into the two known types: style 0 gives 0, and any other value, such as 5 or
        // -1, gives TEXT_STYLE, which is 1.
        return (style == IMAGE_STYLE ? IMAGE_STYLE : TEXT_STYLE);
    }

    public int getLine() {
        return line;
    }

    public int getLineNum() {
        return lineNum;
    }

    public Boolean getReceiveFinish() {
        return isReceiveFinish;
    }

    public Boolean getShowCoin() {
        return isShowCoin;
    }

    public int getStyle() {
        return style;
    }

    public float getTotalProgress() {
        return totalProgress;
    }

    public int getmCharTotalNum() {
        return mCharTotalNum;
    }

    public void setChars(int chars) {
        this.chars = chars;
    }

    public void setCoinsNum(int coinsNum) {
        this.coinsNum = coinsNum;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCurrProgress(float currProgress) {
        this.currProgress = currProgress;
    }

    public void setFristFinish(Boolean fristFinish) {
        isFristFinish = fristFinish;
    }

    public void setLine(int line) {
        this.line = line;
    }

    public void setLineNum(int lineNum) {
        this.lineNum = lineNum;
    }

    public void setReceiveFinish(Boolean receiveFinish) {
        isReceiveFinish = receiveFinish;
    }

    public void setShowCoin(Boolean showCoin) {
        isShowCoin = showCoin;
    }

    public void setStyle(int style) {
        this.style = style;
    }

    public void setTotalProgress(float totalProgress) {
        this.totalProgress = totalProgress;
    }

    public  void setmCharTotalNum(int mCharTotalNum){
        this.mCharTotalNum = mCharTotalNum;
    }

    public ArticleAwardBean() {
    }

    /**
     * The type argument is stored unchecked as style, so new ArticleAwardBean(0, s) becomes an
     * image item and any nonzero type becomes a text item.
     */
    public ArticleAwardBean(int type, String content) {
        this.style = type;
        this.content = content;
    }
}
