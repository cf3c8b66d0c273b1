/*
 * Declares an empty class; its braces enclose no members at all.
 */
package com.ixrazo.provider.event

class RemoveSelectionStatusEvent{
}
