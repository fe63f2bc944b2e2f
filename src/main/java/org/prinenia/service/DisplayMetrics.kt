package org.prinenia.service

import android.content.Context
import android.util.TypedValue

// 屏幕尺寸换算
object DisplayMetrics {
    /**
     * Converts dp into whole pixels for the display of the given context.
     */
    fun getDp(context: Context, dp: Int): Int {
        return TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            dp.toFloat(),
            context.resources.displayMetrics
        ).toInt()
    }
}
