/*
 * Shows a row of Bar views, one per UtilitiesGraphModel, each with a month label, inside an
 * inflated layout. Setting barList or selected rebuilds every bar from scratch. Each bar is scaled
 * against the entry with the largest absolute amount, and the bar whose month matches selected is
 * highlighted. Tapping a bar sets selected, which triggers a rebuild, and then passes the date and
 * index to the registered DateSelectedListener.
 */
package net.garlevel.hbt_wallet.features.utilities.components.graph

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import net.garlevel.hbt_wallet.R
import net.garlevel.hbt_wallet.extentions.setSafeOnClickListener
import net.garlevel.hbt_wallet.models.utilities.UtilitiesGraphModel
import java.text.SimpleDateFormat
import java.util.Date
import kotlin.math.abs

class BarGraph @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? =null
) : LinearLayout(context,attrs) {



    /**
     * Looked up lazily because the child views exist only after the init block inflates the
     * layout.
     */
    private val barHolder:LinearLayout by lazy{
        findViewById(R.id.bar_holder)
    }
    private val progress:ProgressBar by lazy{
        findViewById(R.id.progress)
    }
    var barList: List<UtilitiesGraphModel> = ArrayList()
        set(value){
            field = value
            buildRecycler()
        }
    private val formatter = SimpleDateFormat("MMM")
    private var listener:DateSelectedListener?=null
    var selected = Date()
        set(value){
            field = value
            buildRecycler()
        }

    init{
        LayoutInflater.from(context).inflate(R.layout.bar_graph_view,this,true)
        buildRecycler()
    }

    fun addDateListener(listener:DateSelectedListener){
        this.listener = listener
    }
    private fun buildRecycler(){
        progress.visibility = View.VISIBLE
        barHolder.removeAllViews()
        // Largest bar by magnitude sets the full scale of every bar
        val largest = barList.maxByOrNull { abs(it.amount) }
        // Keeps the signed amount of the largest entry, and Bar takes its absolute value: amounts
        // -50 and 20 give a full scale of 50. An empty list leaves 0, but then no bars are built.
        val h = largest?.amount ?: 0f
        barList.forEachIndexed { index, f ->
            val view = LayoutInflater.from(context).inflate(R.layout.bar_layout,barHolder,false)
            view.findViewById<Bar>(R.id.bar_layout_holder).fullValue = h
            // Negative amounts are flipped so every bar grows upward. With the example above, -50
            // fills completely and 20 fills two fifths.
            view.findViewById<Bar>(R.id.bar_layout_holder).currentValue = if(f.amount<0f) f.amount * -1 else f.amount
            view.findViewById<TextView>(R.id.date_view).text = formatter.format(f.date)
            // Every bar gets the same selected date, and each Bar compares it with its own date by
            // month and year to decide whether to highlight.
            view.findViewById<Bar>(R.id.bar_layout_holder).selected = selected
            view.findViewById<Bar>(R.id.bar_layout_holder).currentDate = f.date
            view.findViewById<Bar>(R.id.bar_layout_holder).setSafeOnClickListener {
                // Assigning selected rebuilds the whole graph before the listener hears of the
                // change.
                selected = f.date
                listener?.dateSelected(selected,index)
            }
            barHolder.addView(view)
            // The spinner hides after the last bar is added. With an empty list the loop never
            // runs, so it stays visible.
            if(index == barList.size-1){
                progress.visibility = View.GONE
            }
        }
    }
}
