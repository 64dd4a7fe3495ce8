package net.garlevel.hbt_wallet.components.cardmenuitem

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import net.garlevel.hbt_wallet.R
import net.garlevel.hbt_wallet.extentions.setSafeOnClickListener
import net.garlevel.hbt_wallet.extentions.setViewBackgroundWithoutResettingPadding

/**
 * Child views exist only after init inflates the layout into this view, so every lookup and setter
 * depends on that inflate running first.
 */
class CardMenuItem @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    // Holds a reference to the click listener
    private var listener: CardMenuClickListener? = null

    /**
     * These lookups are lazy because the children are found only after the inflate call in init
     * has run.
     */
    private val parentHolder by lazy { findViewById<LinearLayout>(R.id.parent) }
    private val menuItemIcon by lazy { findViewById<ImageView>(R.id.menu_item_icon) }
    private val notificationHolder by lazy { findViewById<LinearLayout>(R.id.notification_holder) }
    private val notificationText by lazy { findViewById<TextView>(R.id.notification_count) }

    private val menuItemTitle by lazy { findViewById<TextView>(R.id.menu_item_title) }
    private val menuSubTitle by lazy { findViewById<TextView>(R.id.subtitle) }

    // Holds a reference to the icon shown on the menu item
    var icon: Drawable? = null
        set(value) {
            field = value

            // A null icon keeps the previous background rather than clearing it.
            if (value != null) {
                menuItemIcon.setViewBackgroundWithoutResettingPadding(value)
            }
        }

    // Determines the notification counter on the component
    var showHideNotification: Int = 0
        set(value) {
            field = value
            notificationText.text = field.toString()
            // Zero or negative counts hide the badge. For example, 3 shows "3" and 0 hides it.
            notificationHolder.visibility = if (field > 0) View.VISIBLE else View.GONE
        }

    // Determines the title of the component
    var mainTitle: String? = null
        set(value) {
            field = value
            menuItemTitle.text = field
        }

    var mainSubtitle: String? = null
        set(value) {
            field = value
            // Null hides the subtitle but leaves its old text on the view.
            if (field != null) {
                menuSubTitle.text = field
                menuSubTitle.visibility = View.VISIBLE
            } else {
                menuSubTitle.visibility = View.GONE
            }

        }

    // Create an init block to build the component
    init {
        // First inflate the view
        LayoutInflater.from(context).inflate(R.layout.card_menu_item_view, this, true)

        // Set all the custom defined values
        val array = context.obtainStyledAttributes(attrs, R.styleable.CardMenuItem)

        // Index 0: icon
        if (array.hasValue(R.styleable.CardMenuItem_cardIcon)) {
            icon = array.getDrawable(R.styleable.CardMenuItem_cardIcon)
        }

        // Index 1: notification counter
        if (array.hasValue(R.styleable.CardMenuItem_cardNotification)) {
            showHideNotification = array.getInt(R.styleable.CardMenuItem_cardNotification, 0)
        }

        // Index 3: title
        if (array.hasValue(R.styleable.CardMenuItem_cardTitle)) {
            mainTitle = array.getString(R.styleable.CardMenuItem_cardTitle)
        }

        // Index 2: subtitle
        if (array.hasValue(R.styleable.CardMenuItem_cardSubtitle)) {
            mainSubtitle = array.getString(R.styleable.CardMenuItem_cardSubtitle)
        }

        // All attribute reads must finish before the array is recycled, because the array can't be
        // used after that.
        array.recycle()

        // Clicks are taken from the inner parent layout, not from this view. When no listener is
        // set, a click does nothing.
        parentHolder.setSafeOnClickListener {
            listener?.clicked()
        }
    }

    // Allows users to set a click listener for the fired event
    fun setClickListener(listener: CardMenuClickListener) {
        // A new listener replaces any earlier one.
        this.listener = listener
    }
}
