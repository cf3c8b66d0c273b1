/*
 * Singleton AdAdapter subclass with no overrides, so it keeps AdAdapter's behaviour.
 */
package com.zj.ad.adapters

import com.zj.ad.base.AdAdapter

object DefaultAdAdapter : AdAdapter()
