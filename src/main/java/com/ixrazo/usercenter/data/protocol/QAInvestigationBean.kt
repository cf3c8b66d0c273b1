/*
 * Bundles faq and feedback content with an integer version.
 */
package com.ixrazo.usercenter.data.protocol

data class QAInvestigationBean(
    val faq: Faq,
    val feedback: Feedback,
    val version: Int
)
