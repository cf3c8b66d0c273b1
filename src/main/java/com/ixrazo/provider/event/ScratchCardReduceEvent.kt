/*
 * Declares an empty class whose instances carry no data, only their type.
 */
package com.ixrazo.provider.event

class ScratchCardReduceEvent
