/*
 * DslMarker annotation that stops outer implicit receivers being used inside nested marked
 * lambdas.
 */
package com.ixrazo.baselibrary.utils.anko

@DslMarker
internal annotation class AnkoContextDslMarker
