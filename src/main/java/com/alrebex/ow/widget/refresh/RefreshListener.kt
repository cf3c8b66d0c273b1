package com.alrebex.ow.widget.refresh

interface RefreshListener {
    fun onPullDownRefresh()
    fun onPullUpRefresh()
}
