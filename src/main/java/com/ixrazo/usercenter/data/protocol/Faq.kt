package com.ixrazo.usercenter.data.protocol

/**
 * The FAQ half of QAInvestigationBean: its sections fill the help list.
 */
data class Faq(
    val sections: List<Section>
)
