/*
 * Serializable holder for one nullable readingReport string, empty rather than null by default.
 */
package com.ixrazo.baselibrary.data.protocol

import java.io.Serializable

class H5:Serializable{
    var readingReport: String? = ""
}
