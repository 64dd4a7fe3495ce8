/*
 * Feeds a RecyclerView with UserProfileModel rows. Each row is inflated from
 * DependentViewItemBinding and filled by DependentViewHolder.bind. A tap on the row's
 * dependentHolder view reports that row's position to the listener lambda.
 */
package net.garlevel.hbt_wallet.features.profile.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import net.garlevel.hbt_wallet.databinding.DependentViewItemBinding
import net.garlevel.hbt_wallet.extentions.setSafeOnClickListener
import net.garlevel.hbt_wallet.features.profile.viewholders.DependentViewHolder
import net.garlevel.hbt_wallet.models.user.UserProfileModel

class UserAdapter(
    var list: List<UserProfileModel>? = emptyList(),
    val context: Context,
    val listener: (Int) -> Unit) : RecyclerView.Adapter<DependentViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DependentViewHolder {
        val binding = DependentViewItemBinding.inflate(LayoutInflater.from(context), parent, false)
        return DependentViewHolder(binding)
    }

    /**
     * A null list counts as zero rows, so onBindViewHolder is only reached while list is non-null.
     */
    override fun getItemCount(): Int = list?.size ?: 0

    override fun onBindViewHolder(holder: DependentViewHolder, position: Int) {
        holder.bind(list!![position])
        // The listener gets the position captured when the row was bound, not the model itself.
        holder.binding.dependentHolder.setSafeOnClickListener { listener(position) }
    }

}
