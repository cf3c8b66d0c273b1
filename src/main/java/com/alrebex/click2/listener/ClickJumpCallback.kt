package com.alrebex.click2.listener

import com.alrebex.click2.bean.ClickableBean

/** Told of each step of a click: its start, the jump, and whether the target opened. */
interface ClickJumpCallback {
    fun onStart(pClickableBeanInterface: ClickableBean?)

    fun onClickJumpSuccess(pClickableBeanInterface: ClickableBean?, jumpResult: ClickableBean.JumpResult?)

    fun onClickJumpFailure(pClickableBeanInterface: ClickableBean?, jumpResult: ClickableBean.JumpResult?)

    fun onJump2TargetSuccess(pClickableBeanInterface: ClickableBean?, jumpResult: ClickableBean.JumpResult?)

    fun onJump2TargetFailure(pClickableBeanInterface: ClickableBean?, jumpResult: ClickableBean.JumpResult?)
}
