/*
 * Declares an empty event class with no fields or behaviour.
 */
package com.ixrazo.baselibrary.event

class DailyGameEvent {

}
