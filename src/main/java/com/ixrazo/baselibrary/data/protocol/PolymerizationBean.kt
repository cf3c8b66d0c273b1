/*
 * Declares an empty class with no fields, members or constructor parameters.
 */
package com.ixrazo.baselibrary.data.protocol

class PolymerizationBean
