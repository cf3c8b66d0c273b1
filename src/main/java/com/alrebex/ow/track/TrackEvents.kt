/*
 * Holds string constants for event names, such as the eventName a caller gives
 * EventTracker.trackEvent, grouped by a shared prefix. Every value is distinct, and all but the
 * two task_jump values begin with ow_. The value is what gets passed on, not the Kotlin name.
 * Since const val strings are inlined into the code that uses them, a changed value reaches a
 * caller only after that caller is recompiled.
 */
package com.alrebex.ow.track

object TrackEvents {
    /**
     * Unit-level names, one each for render, impression and click.
     */
    const val OW_UNIT_RENDER = "ow_unit_render"
    const val OW_UNIT_IMPRESSION = "ow_unit_impression"
    const val OW_UNIT_CLICK = "ow_unit_click"

    /**
     * Each protoc group pairs an impression with clicks for two choices: reject and accept here,
     * yes and no in the int group below.
     */
    const val OW_PROTOC_IMPRESSION = "ow_protoc_impression"
    const val OW_PROTOC_REJECT_CLICK = "ow_protoc_reject_click"
    const val OW_PROTOC_ACCEPT_CLICK = "ow_protoc_accept_click"

    const val OW_PROTOC_INT_IMPRESSION = "ow_protoc_int_impression"
    const val OW_PROTOC_INT_YES_CLICK = "ow_protoc_int_yes_click"
    const val OW_PROTOC_INT_NO_CLICK = "ow_protoc_int_no_click"

    /**
     * Same impression, reject and accept pattern as the protoc group, plus a back-button click.
     */
    const val OW_AUTH_IMPRESSION = "ow_auth_impression"
    const val OW_AUTH_REJECT_CLICK = "ow_auth_reject_click"
    const val OW_AUTH_ACCEPT_CLICK = "ow_auth_accept_click"
    const val OW_AUTH_BACK_BUTTON_CLICK = "ow_auth_back_botton_click"

    /**
     * The risk group has a back-button click and an impression and click pair for its ppwindow.
     */
    const val OW_RISK_BACK_BUTTON_CLICK = "ow_risk_back_botton_click"
    const val OW_RISK_PPWINDOW_IMPRESSION = "ow_risk_ppwindow_impression"
    const val OW_RISK_PPWINDOW_CLICK = "ow_risk_ppwindow_click"

    /**
     * Icon clicks for hp, ma and prize, one value each.
     */
    const val OW_HP_ICON_CLICK = "ow_hp_icon_click"
    const val OW_MA_ICON_CLICK = "ow_ma_icon_click"
    const val OW_PRIZE_ICON_CLICK = "ow_prize_icon_click"

    /**
     * Button clicks for og and cp.
     */
    const val OW_OG_BUTTON_CLICK = "ow_og_botton_click"
    const val OW_CP_BUTTON_CLICK = "ow_cp_botton_click"

    /**
     * hp, og and cp each have an impression. hp and og task values split into task and task_dt,
     * each with an impression and a button click, while cp has only a task impression.
     */
    const val OW_HP_IMPRESSION = "ow_hp_impression"
    const val OW_HP_BACK_BUTTON_CLICK = "ow_hp_back_botton_click"

    const val OW_OG_IMPRESSION = "ow_og_impression"

    const val OW_CP_IMPRESSION = "ow_cp_impression"
    const val OW_HP_TASK_IMPRESSION = "ow_hp_task_impression"
    const val OW_HP_TASK_BUTTON_CLICK = "ow_hp_task_botton_click"
    const val OW_HP_TASK_DT_IMPRESSION = "ow_hp_task_dt_impression"
    const val OW_HP_TASK_DT_BUTTON_CLICK = "ow_hp_task_dt_botton_click"
    const val OW_OG_TASK_IMPRESSION = "ow_og_task_impression"
    const val OW_OG_TASK_BUTTON_CLICK = "ow_og_task_botton_click"
    const val OW_OG_TASK_DT_IMPRESSION = "ow_og_task_dt_impression"
    const val OW_OG_TASK_DT_BUTTON_CLICK = "ow_og_task_dt_botton_click"

    const val OW_CP_TASK_IMPRESSION = "ow_cp_task_impression"

    /**
     * Success and fail pair for step reporting.
     */
    const val OW_REPORT_STEP_SUCCESS = "ow_report_step_success"
    const val OW_REPORT_STEP_FAIL = "ow_report_step_fail"
    const val OW_APP_OPEN = "ow_app_open"
    /**
     * sp values: a button click and impression, then an answer click and impression.
     */
    const val OW_SP_BUTTON_CLICK = "ow_sp_button_click"
    const val OW_SP_IMPRESSION = "ow_sp_impression"
    const val OW_SP_ANSWER_CLICK = "ow_sp_answer_click"
    const val OW_SP_ANSWER_IMPRESSION = "ow_sp_answer_impression"
    /**
     * Total-time ppwindow values come as impression and confirm-click pairs for hp and og.
     */
    const val OW_HP_TOTAL_TIME_PPWINDOW_IMPRESSION = "ow_hp_total_time_ppwindow_impression"
    const val OW_HP_TOTAL_TIME_PPWINDOW_CONFIRM_CLICK = "ow_hp_total_time_ppwindow_confirm_click"
    const val OW_OG_TOTAL_TIME_PPWINDOW_IMPRESSION = "ow_og_total_time_ppwindow_impression"
    const val OW_OG_TOTAL_TIME_PPWINDOW_CONFIRM_CLICK = "ow_og_total_time_ppwindow_confirm_click"
    const val OW_OG_TASK_TIME_BUTTON_IMPRESSION = "ow_og_task_time_button_impression"
    const val OW_OG_TASK_TIME_BUTTON_CLICK = "ow_og_task_time_buttone_click"
    const val OW_BACK_TO_THE_APP = "ow_back_to_the_app"

    /**
     * The only values without the ow_ prefix.
     */
    const val TASK_JUMP_SUCCESS = "task_jump_success"
    const val TASK_JUMP_FAIL = "task_jump_fail"

    /**
     * Prize values follow the impression-then-click shape: the prize page, then its pr, ex and cp
     * windows, each with an impression and its action or close clicks.
     */
    const val OW_PRIZE_IMPRESSION = "ow_prize_impression"
    const val OW_PRIZE_PR_CLICK = "ow_prize_pr_click"
    const val OW_PRIZE_PR_WINDOW_IMPRESSION = "ow_prize_pr_window_impression"
    const val OW_PRIZE_PR_WINDOW_CLOSE_BUTTON_CLICK = "ow_prize_pr_window_close_button_click"
    const val OW_PRIZE_CLICK = "ow_prize_click"
    const val OW_PRIZE_EX_WINDOW_IMPRESSION = "ow_prize_ex_window_impression"
    const val OW_PRIZE_EX_WINDOW_EXCHANGE_CLICK = "ow_prize_ex_window_exchange_click"
    const val OW_PRIZE_EX_WINDOW_CLOSE_BUTTON_CLICK = "ow_prize_ex_window_colse_button_click"
    const val OW_PRIZE_CP_WINDOW_IMPRESSION = "ow_prize_cp_window_impression"
    const val OW_PRIZE_CP_WINDOW_CHECK_PRIZE_CLICK = "ow_prize_cp_window_check_prize_click"
    const val OW_PRIZE_CP_WINDOW_CLOSE_BUTTON_CLICK = "ow_prize_cp_window_colse_button_click"
    const val OW_PRIZE_IN_APP_PRIZE_IMPRESSION = "ow_prize_in_app_prize_impression"

    /**
     * Call-charges prize impression and click.
     */
    const val OW_PRIZE_CALL_CHARGES_PRIZE_IMPRESSION = "ow_prize_call_charges_prize_impression"
    const val OW_PRIZE_CALL_CHARGES_PRIZE_CLICK = "ow_prize_call_charges_prize_click"

    /**
     * Phone window impression and click.
     */
    const val OW_PRIZE_PHONE_WINDOW_IMPRESSION = "ow_prize_phone_window_impression"
    const val OW_PRIZE_PHONE_WINDOW_CLICK = "ow_prize_phone_window_click"
}
