package com.ixrazo.challengecenter.ui.fragment

import com.ixrazo.challengecenter.ui.adapter.FragmentProgressListAdapter

/**
 * 进行中的 adapter
 */
private val FragmentProgressListAdapterProvider: () -> FragmentProgressListAdapter = {
    FragmentProgressListAdapter()
}
