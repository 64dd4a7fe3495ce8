/*
 * Shows credit cards as expandable rows, each with a default-payment switch and a remove button.
 * onBindViewHolder fills a row from list and wires its header toggle. It reports switch and remove
 * events to the owner through defaultChanged and removeListener, passing the bound position. The
 * adapter itself sets isDefault on the models it holds.
 */
package net.garlevel.hbt_wallet.features.profile.billinginformation.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.recyclerview.widget.RecyclerView

import net.garlevel.hbt_wallet.R
import net.garlevel.hbt_wallet.databinding.BillingDetailCreditCardViewBinding
import net.garlevel.hbt_wallet.extentions.setSafeOnClickListener
import net.garlevel.hbt_wallet.features.profile.billinginformation.viewholders.CreditCardItemViewHolder
import net.garlevel.hbt_wallet.models.payments.CreditCardModel

class CreditCardItemAdapter(
    var list : List<CreditCardModel>? = emptyList(),
    val context: Context,
    var isDefaultPaymentType: Boolean,
    val removeListener : (Int) -> Unit,
    val defaultChanged : (Int) -> Unit
) : RecyclerView.Adapter<CreditCardItemViewHolder>() {

    fun manuallySetCardList(cardList: List<CreditCardModel> = emptyList(), position: Int? = null) {
        list = cardList
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent : ViewGroup, viewType : Int) : CreditCardItemViewHolder {
        return CreditCardItemViewHolder(
            BillingDetailCreditCardViewBinding.inflate(
                LayoutInflater.from(context),
                parent,
                false
            )
        )
    }

    /**
     * A null list counts as empty, which gives zero rows.
     */
    override fun getItemCount(): Int = list?.size ?: 0

    override fun onBindViewHolder(holder : CreditCardItemViewHolder, position: Int) {
        val model = list!![position]
        holder.bind(model)

        //to prevent recycled condition
        holder.binding.setDefaultPayment.setOnCheckedChangeListener(null)
        // A null isDefault shows as unchecked.
        holder.binding.setDefaultPayment.isChecked = model.isDefault ?: false

        holder.binding.apply {
            // Each bind resets the row to collapsed, so a recycled view does not keep another
            // card's expanded state; the tag records "closed" or "open".
            valueHolder.visibility = View.GONE
            cardIcon.setImageResource(R.drawable.ic_chevron_down)
            valueHolder.tag = "closed"
            (position + 1).toString().padStart(2, '0')
            cardTitle.text = "${model.maskedNumber}"
            titleHolder.setSafeOnClickListener {
                // The visibility, the icon and the tag all read the old tag, and the tag flips
                // last; from "closed", the details show with a right chevron and the tag becomes
                // "open".
                valueHolder.visibility = if (valueHolder.tag == "closed") View.VISIBLE else View.GONE
                cardIcon.setImageResource(if (valueHolder.tag == "closed") R.drawable.ic_chevron_right else R.drawable.ic_chevron_down)
                valueHolder.tag = if (valueHolder.tag == "closed") "open" else "closed"
            }
        }

        holder.binding.setDefaultPayment.setOnCheckedChangeListener { _, isChecked ->
            if(isChecked != model.isDefault) {
                // Only unchecking the card whose isDefault is true is refused. A card with a null
                // isDefault that gets unchecked still enters this branch and stores false.
                if (isChecked || model.isDefault != true) {
                    // Get the currently default item
                    val currentlyDefaultItem = list?.firstOrNull { it.isDefault == true }
                    val defaultIndex = list?.indexOfFirst { it == currentlyDefaultItem }
                    if (defaultIndex != null && defaultIndex != RecyclerView.NO_POSITION) {
                        // NO_POSITION is -1, the same value indexOfFirst returns when nothing
                        // matches, so with no current default nothing is cleared.
                        list!![defaultIndex].isDefault = false
                    }
                    isDefaultPaymentType = isChecked
                    list!![position].isDefault =  isDefaultPaymentType
                    // Every row is redrawn so the old default's switch turns off, and then the
                    // owner is told the tapped position.
                    notifyDataSetChanged()
                    defaultChanged(position)
                } else {
                    // Turning the switch back on calls this listener again, but isChecked then
                    // equals isDefault, so that second call does nothing.
                    holder.binding.setDefaultPayment.isChecked = true
                    Toast.makeText(
                        context,
                        "This card is already your default payment method",
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }
        }

        holder.binding.removeBtn.setSafeOnClickListener {
            removeListener(position)
        }

    }


}
