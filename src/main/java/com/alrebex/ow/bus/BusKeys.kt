package com.alrebex.ow.bus

/**
 * String keys naming RXBus channels; each key gets one shared RXObservable.
 */
object BusKeys {
    const val REWARD_RESULT_KEY = "ma_rlt"
    const val REWARD_ERROR_KEY="ma_rle"
    const val REWARD_LOAD_ERROR_KEY="ma_rlet"
    const val COIN_REFRESH_KEY="cd_frl"
    const val REFRESH_INFO_KEY="bc_ri"
    const val NO_DATA_ERROR_KEY="dic_err_nodata"
}
