package com.zj.cf.unitive

/**
 * value is a bit mask: CREATED 3, START and RESTART 9, RESUME 15, PAUSE 8, STOP 4, DESTROY 2. NONE
 * and CREATE share -1.
 */
@Suppress("unused")
enum class Lifecycle(val value: Int) {
    /**
     * none,before onCreate
     */
    NONE(-1),

    /**
     * create but not [Activity.onCreate]
     */
    CREATE(-1),

    /**
     * created [Activity.onCreate]
     */
    CREATED(1 shl 1 or 1 shl 0),

    /**
     * start [Activity.onStart]
     */
    START(1 shl 3 or 1 shl 0),

    /**
     * restart [Activity.onRestart]
     */
    RESTART(1 shl 3 or 1 shl 0),

    /**
     * resume [Activity.onResume]
     */
    RESUME((1 shl 3) or (1 shl 2) or (1 shl 1) or (1 shl 0)),

    /**
     * pause [Activity.onPause]
     */
    PAUSE(1 shl 3),

    /**
     * stop [Activity.onStop]
     */
    STOP(1 shl 2),

    /**
     * destroyed [Activity.onDestroy]
     */
    DESTROY(1 shl 1)
}
