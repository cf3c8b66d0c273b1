/*
 * Holds one optional flag for whether to show the progress guide.
 */
package com.zj.provider.service.login

class Extra {
    var showProgressGuide: Boolean? = false
}
