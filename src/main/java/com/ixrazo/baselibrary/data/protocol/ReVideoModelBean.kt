package com.ixrazo.baselibrary.data.protocol

/**
 * A video of the voting (funny-or-not) feed: a clip with the same fields as the other feeds' clips,
 * plus its "not funny" votes (funny ones are [funny]).
 */
class ReVideoModelBean : DailyClipsBeanEntity() {
    var notFunny = 0
}
