package net.garlevel.hbt_wallet.components.d3securewebview

import android.content.Context
import android.util.AttributeSet
import android.webkit.WebView

// reports itself as a text editor so that the soft keyboard can be used for inputs inside the page
class LiveWebView: WebView {

    // standard view constructors
    constructor(context: Context): super(context)
    /**
     * Inflating this view from a layout uses this constructor.
     */
    constructor(context: Context, attrs: AttributeSet?): super(context, attrs)
    constructor (context: Context, attrs: AttributeSet?, defStyle: Int): super(context, attrs, defStyle)

    /**
     * Always true, so the soft keyboard can open for fields inside the page.
     */
    override fun onCheckIsTextEditor(): Boolean {
        return true
    }
}
