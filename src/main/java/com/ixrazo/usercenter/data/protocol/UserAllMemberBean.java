/*
 * Holds one member's daily activity and reward progress for a multi-item list. The row layout is
 * not stored but derived in getItemType from the reward, activity and wakeup fields. That method
 * tests rewardNum first, then activeToday, then either condition against count or wakeupToday.
 */
package com.ixrazo.usercenter.data.protocol;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class UserAllMemberBean implements MultiItemEntity {
    /**
     * These four constants are the view types returned by getItemType, and their numeric values do
     * not follow the order in which getItemType tests for them.
     */
    public static final int WAKE = 0;  //感应
    public static final int ACTIVE = 3; //完成
    public static final int GET = 2; //领取
    public static final int MESSAGE = 1; //消息
    private Boolean activeToday; //今日是否活跃
    private int activeDays; //已活跃天数
    private String avator;
    private int cashReward;
    private int coinReward;
    private int condition; //完成奖励条件（活跃天数）
    private int count; //已完成步骤
    private String nickName;
    private int rewardId; //奖励位置标识
    private int rewardNum; //奖励可领取数量
    private int userid;
    private Boolean wakeupToday; //今日是否感应

    public int getActiveDays() {
        return activeDays;
    }

    public Boolean getActiveToday() {
        return activeToday;
    }

    public String getAvator() {
        return avator;
    }

    public int getCashReward() {
        return cashReward;
    }

    public int getCoinReward() {
        return coinReward;
    }

    public int getCondition() {
        return condition;
    }

    public int getCount() {
        return count;
    }

    /**
     * Any claimable reward gives GET. Otherwise an active member gives MESSAGE while steps remain
     * and ACTIVE once count reaches condition. An inactive member gives MESSAGE if woken today,
     * else WAKE. For example, rewardNum 0, activeToday true, condition 7 and count 5 leave 2
     * steps, so the result is MESSAGE; with count 7 the difference is 0, so the result is ACTIVE.
     */
    @Override
    public int getItemType() {
        if(rewardNum>0){
            return GET;
        }else{
            // When rewardNum is 0 or less, activeToday must be non-null because it is unboxed
            // here. The same holds for wakeupToday whenever activeToday is false.
            if(activeToday){
                if(condition-count>0){
                    return MESSAGE;
                }else{
                    return ACTIVE;
                }
            }else{
                if(wakeupToday){
                    return MESSAGE;
                }else{
                    return WAKE;
                }
            }
        }
    }

    public String getNickName() {
        return nickName;
    }

    public int getRewardId() {
        return rewardId;
    }

    public int getRewardNum() {
        return rewardNum;
    }

    public int getUserid() {
        return userid;
    }

    public Boolean getWakeupToday() {
        return wakeupToday;
    }

    public void setActiveDays(int activeDays) {
        this.activeDays = activeDays;
    }

    public void setActiveToday(Boolean activeToday) {
        this.activeToday = activeToday;
    }

    public void setAvator(String avator) {
        this.avator = avator;
    }

    public void setCashReward(int cashReward) {
        this.cashReward = cashReward;
    }

    public void setCoinReward(int coinReward) {
        this.coinReward = coinReward;
    }

    public void setCondition(int condition) {
        this.condition = condition;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setRewardId(int rewardId) {
        this.rewardId = rewardId;
    }

    public void setRewardNum(int rewardNum) {
        this.rewardNum = rewardNum;
    }

    public void setUserid(int userid) {
        this.userid = userid;
    }

    public void setWakeupToday(Boolean wakeupToday) {
        this.wakeupToday = wakeupToday;
    }
}
