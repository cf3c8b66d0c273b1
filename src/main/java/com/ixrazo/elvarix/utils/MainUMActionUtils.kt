/*
 * Turns a position index into one or more Umeng MobclickAgent.onEvent calls, each sending an event
 * name from UMBehaviorCollection with a label constant and the BaseApplication context. The three
 * methods each switch on pos on their own, and an index without a branch sends nothing, so no
 * event is logged for it.
 */
package com.ixrazo.elvarix.utils

import com.ixrazo.baselibrary.common.BaseApplication
import com.ixrazo.baselibrary.common.UMBehaviorCollection
import com.umeng.analytics.MobclickAgent

/**
 * 功能： main界面 友盟行为统计
 */
object MainUMActionUtils {
    /**
     * Handles positions 0 to 3 with one TableClick event each: 0 sends TABLECLICK_VIDEO, 1
     * TABLECLICK_GAMES, 2 TABLECLICK_TASK and 3 TABLECLICK_PERSONAL.
     */
    fun uMAppAction(pos: Int){
        when (pos) {
            0 -> {
                MobclickAgent.onEvent(
                    BaseApplication.getContext(),
                    UMBehaviorCollection.TableClick.EVENT_NAME,
                    UMBehaviorCollection.TableClick.TABLECLICK_VIDEO
                )
            }
            1 -> {
                MobclickAgent.onEvent(
                    BaseApplication.getContext(),
                    UMBehaviorCollection.TableClick.EVENT_NAME,
                    UMBehaviorCollection.TableClick.TABLECLICK_GAMES
                )
            }
            2 -> {
                MobclickAgent.onEvent(
                    BaseApplication.getContext(),
                    UMBehaviorCollection.TableClick.EVENT_NAME,
                    UMBehaviorCollection.TableClick.TABLECLICK_TASK
                )
            }
            3 -> {
                MobclickAgent.onEvent(
                    BaseApplication.getContext(),
                    UMBehaviorCollection.TableClick.EVENT_NAME,
                    UMBehaviorCollection.TableClick.TABLECLICK_PERSONAL
                )
            }
        }
    }

    /**
     * Handles positions 0 to 2, and one position can send several events: pos 0 sends three
     * (VideoPageClicks, ClapcoinClick and TurnOnMyClapcoins), pos 1 sends one, pos 2 sends two,
     * and pos 3 sends nothing.
     */
    fun uMAppmCMoneyAction(pos: Int){
        when (pos) {
            0 -> {
                MobclickAgent.onEvent(
                    BaseApplication.getContext(),
                    UMBehaviorCollection.VideoPageClicks.EVENT_NAME,
                    UMBehaviorCollection.VideoPageClicks.VIDEOPAGECLICKS_TOPCOIN
                )
                // Sent in addition to the VideoPageClicks event above, so a single call with pos 0
                // records three separate events.
                MobclickAgent.onEvent(
                    BaseApplication.getContext(),
                    UMBehaviorCollection.ClapcoinClick.EVENT_NAME,
                    UMBehaviorCollection.ClapcoinClick.CLAPCOINCLICK_VIDEO
                )
                MobclickAgent.onEvent(
                    BaseApplication.getContext(),
                    UMBehaviorCollection.TurnOnMyClapcoins.EVENT_NAME,
                    UMBehaviorCollection.TurnOnMyClapcoins.VIDEOS_PAGE
                )
            }
            1 -> {
                MobclickAgent.onEvent(
                    BaseApplication.getContext(),
                    UMBehaviorCollection.ClapcoinClick.EVENT_NAME,
                    UMBehaviorCollection.ClapcoinClick.CLAPCOINCLICK_GAME
                )
            }
            // Pairs the ClapcoinClick task label with the TurnOnMyClapcoins TASKS_PAGE label.
            2 -> {
                MobclickAgent.onEvent(
                    BaseApplication.getContext(),
                    UMBehaviorCollection.ClapcoinClick.EVENT_NAME,
                    UMBehaviorCollection.ClapcoinClick.CLAPCOINCLICK_TASK
                )
                MobclickAgent.onEvent(
                    BaseApplication.getContext(),
                    UMBehaviorCollection.TurnOnMyClapcoins.EVENT_NAME,
                    UMBehaviorCollection.TurnOnMyClapcoins.TASKS_PAGE
                )
            }
        }
    }

    /**
     * Same layout as uMAppmCMoneyAction but with CashClick labels: pos 0 sends a VideoPageClicks
     * TOPDOLLAR event plus CASHCLICK_VIDEO, while 1 and 2 each send one CashClick event, and no
     * TurnOnMyClapcoins event is sent for any position.
     */
    fun uMAppmDMoneyAction(pos: Int){
        when (pos) {
            0 -> {
                MobclickAgent.onEvent(
                    BaseApplication.getContext(),
                    UMBehaviorCollection.VideoPageClicks.EVENT_NAME,
                    UMBehaviorCollection.VideoPageClicks.VIDEOPAGECLICKS_TOPDOLLAR
                )
                MobclickAgent.onEvent(
                    BaseApplication.getContext(),
                    UMBehaviorCollection.CashClick.EVENT_NAME,
                    UMBehaviorCollection.CashClick.CASHCLICK_VIDEO
                )
            }
            1 -> {
                MobclickAgent.onEvent(
                    BaseApplication.getContext(),
                    UMBehaviorCollection.CashClick.EVENT_NAME,
                    UMBehaviorCollection.CashClick.CASHCLICK_GAME
                )
            }
            2 -> {
                MobclickAgent.onEvent(
                    BaseApplication.getContext(),
                    UMBehaviorCollection.CashClick.EVENT_NAME,
                    UMBehaviorCollection.CashClick.CASHCLICK_TASK
                )
            }
        }
    }

}
