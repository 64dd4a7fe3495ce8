/*
 * Fills one dependent's RecyclerView row from a UserProfileModel, handing the model to the data
 * binding and setting age, email and phone text by hand, with "-" shown when a value is missing.
 */
package net.garlevel.hbt_wallet.features.profile.viewholders

import androidx.recyclerview.widget.RecyclerView

import java.util.Date
import java.util.Locale

import net.garlevel.hbt_wallet.databinding.DependentViewItemBinding
import net.garlevel.hbt_wallet.enums.DateTimeEnums
import net.garlevel.hbt_wallet.helpers.DateTimeFormatters
import net.garlevel.hbt_wallet.models.user.UserProfileModel

import org.joda.time.DateTime
import org.joda.time.Years

class DependentViewHolder(val binding: DependentViewItemBinding):RecyclerView.ViewHolder(binding.root) {

    fun bind(item: UserProfileModel) {
        binding.viewModel = item
        val time = DateTime(Date())

        if(item.dob != null){
            // yearsBetween counts only completed years, so someone whose birthday falls tomorrow
            // still shows the previous age.
            val userAge = Years.yearsBetween(DateTime(item.dob ?: "1991-01-16T21:00:00"), time).years
            // Shown as the formatted birth date followed by the age, e.g. "<date> (13)".
            binding.userAge.text = "${DateTimeFormatters.formatDate(item.dob ?: "1991-01-16T21:00:00", DateTimeEnums.DATE_DATE) } ($userAge)"
        }else{
            binding.userAge.text = "-"
        }

        binding.emailValue.text = item.email?.lowercase(Locale.getDefault())
        binding.phoneNumber.text = if(item.phoneNumber.isNullOrEmpty()) "-" else item.phoneNumber

    }
}
