/*
 * Shows a vertical list of terms strings in a RecyclerView inside an inflated layout, starting
 * with two built-in entries. Assigning list runs setupView again. On its first call, from init,
 * setupView creates the adapter and layout manager. On later calls it hands the new list to the
 * existing adapter and refreshes it.
 */
package net.garlevel.hbt_wallet.features.transport.components.tccomponent

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import net.garlevel.hbt_wallet.R
import net.garlevel.hbt_wallet.features.transport.components.tccomponent.adapter.TermsConditionsAdapter

class TermsConditionsComponent @JvmOverloads constructor(context: Context, attributeSet: AttributeSet? = null) :
    LinearLayout(context, attributeSet) {

    var list: List<String> = listOf(
        "Reservation Starting time is considered as the starting time of the transfer",
        "Cancel up to 1 hour before transfer without any penalty"
    )
        set(value) {
            field = value
            setupView()
        }

    private val recycler: RecyclerView by lazy { findViewById(R.id.recycler) }
    private var adapter: TermsConditionsAdapter? = null

    init {
        // Inflation must come before setupView, because recycler is found lazily in the inflated
        // views.
        LayoutInflater.from(context).inflate(R.layout.terms_conditions_component_view, this, true)
        orientation = VERTICAL
        setupView()
    }

    private fun setupView() {
        // Reusing the adapter keeps the RecyclerView wiring, and notifyDataSetChanged redraws
        // every row because no per-item changes are worked out.
        adapter?.run {
            this.list = this@TermsConditionsComponent.list
            notifyDataSetChanged()
        } ?: run {
            val manager = LinearLayoutManager(context)
                adapter = TermsConditionsAdapter(list, context)
                recycler.layoutManager = manager
                recycler.adapter = adapter

        }

    }


}
