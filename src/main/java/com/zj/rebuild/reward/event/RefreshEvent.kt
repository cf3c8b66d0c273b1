/*
 * Empty marker type with no fields, so its type carries all the meaning.
 */
package com.zj.rebuild.reward.event

class RefreshEvent
