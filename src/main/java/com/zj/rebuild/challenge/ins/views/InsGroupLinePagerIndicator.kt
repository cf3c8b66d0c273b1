package com.zj.rebuild.challenge.ins.views

import android.content.Context
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator

/**
 * The interest group tabs' indicator: a rounded bar under the selected title, as tall as the
 * navigator bar less its offsets, so it reads as the selected tab's background.
 */
class InsGroupLinePagerIndicator(context: Context) : LinePagerIndicator(context)
