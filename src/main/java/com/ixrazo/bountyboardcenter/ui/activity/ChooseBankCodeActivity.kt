/*
 * Activity whose only behavior is showing the bank-code layout.
 */
package com.ixrazo.bountyboardcenter.ui.activity

import com.ixrazo.bountyboardcenter.R
import com.zj.provider.base.RBaseActivity

class ChooseBankCodeActivity: RBaseActivity() {
    override fun getContentId(): Int = R.layout.bounty_activity_choose_bank_code_layout


}
