/*
 * Feeds a chat thread into a RecyclerView and chooses, per message, between the user's own bubble
 * and the other party's bubble. getItemViewType decides ownership from the stored user type and
 * id, and onCreateViewHolder inflates the matching layout. onBindViewHolder works out a day label
 * from each message and the one before it. Every holder receives the message, that label and a
 * click forwarder to the constructor's callback. Because each message is compared with its
 * neighbour by position, the day labels follow the order of the list.
 */
package net.garlevel.hbt_wallet.features.messaging.detail.adapters

import android.content.Context
import android.text.format.DateUtils
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import java.util.Date

import net.garlevel.hbt_wallet.WatersportsApplication
import net.garlevel.hbt_wallet.databinding.MessageLayoutOtherBubbleBinding
import net.garlevel.hbt_wallet.databinding.MessagingLayoutUserBubbleBinding
import net.garlevel.hbt_wallet.enums.DateTimeEnums
import net.garlevel.hbt_wallet.features.messaging.detail.viewholders.BaseViewHolder
import net.garlevel.hbt_wallet.features.messaging.detail.viewholders.MessageOtherViewHolder
import net.garlevel.hbt_wallet.features.messaging.detail.viewholders.MessageUserViewHolder
import net.garlevel.hbt_wallet.helpers.DateTimeFormatters
import net.garlevel.hbt_wallet.models.messaging.SingleMessageModel

class MessageDetailAdapter(
  var list: List<SingleMessageModel>? = emptyList(),
  val context: Context,
  val callback: (String?, String?, Int) -> Unit
  ) : RecyclerView.Adapter<BaseViewHolder<*, String>>() {

  companion object {
    const val TYPE_CURRENT = 0
    const val TYPE_OTHER = 1

  }

  override fun getItemCount(): Int {
    // A null list counts as empty, so no rows are bound then.
    return list?.size ?: 0
  }

  override fun onBindViewHolder(holder: BaseViewHolder<*, String>, position: Int) {
    val _currentItem = list!![position]
    var _prevItem: SingleMessageModel? = if (position != 0) list!![position - 1] else null
    val _datePlus = _currentItem.dateTimeCreated?.let { DateTimeFormatters.formatDate(it, DateTimeEnums.DATE_DATE) } ?: ""
    // Without a creation time the message falls back to now, so it counts as today.
    val _dateCurrent = _currentItem.dateTimeCreated?.let { DateTimeFormatters.toDate(it) } ?: Date()

    val _isToday = DateUtils.isToday(_dateCurrent.time)
    // True when the message was sent yesterday
    val _isTomorrow = DateUtils.isToday(_dateCurrent.time + 24 * 60 * 60 * 1000L)

    // The first item always gets a label. For example, with messages at 09:00 and 15:00 on the
    // same day, the second message's formatted date matches the first, so it gets null and only
    // the first message shows the day header.
    var _date: String? = if (position == 0) {
      if (_isToday) {
        "Today"
      } else if (_isTomorrow) {
        "Yesterday"
      } else {
        _datePlus
      }
    } else {
      if (_datePlus == (_prevItem?.dateTimeCreated?.let { DateTimeFormatters.formatDate(it, DateTimeEnums.DATE_DATE) } ?: "") ) {
        null
      } else {
        if (_isToday) {
          "Today"
        } else if (_isTomorrow) {
          "Yesterday"
        } else {
          _datePlus
        }
      }
    }

    @Suppress("UNCHECKED_CAST")
    (holder as BaseViewHolder<SingleMessageModel, String>).bind(_currentItem, _date) { user, story, itemImgae ->
      callback(user, story, itemImgae!!)
    }

  }

  override fun getItemViewType(position: Int): Int {

    // For user types 1, 2 and 6 a message is the user's own when sendUserId is null; for any other
    // type it is the user's own when sendUserId equals the stored userId.
    val _isUser = if(WatersportsApplication.prefs.userType != null && WatersportsApplication.prefs.userType == 1) {
      list!![position].sendUserId == null
    } else if(WatersportsApplication.prefs.userType != null && WatersportsApplication.prefs.userType == 2) {
      list!![position].sendUserId == null
    } else if(WatersportsApplication.prefs.userType != null && WatersportsApplication.prefs.userType == 6) {
      list!![position].sendUserId == null
    } else {
      list!![position].sendUserId == WatersportsApplication.prefs.userId
    }

    return if (_isUser) {
      TYPE_CURRENT
    } else {
      TYPE_OTHER
    }
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<*, String> {
    val _context = parent.context
    val _inflater = LayoutInflater.from(_context)

    when(viewType) {
      TYPE_CURRENT -> {
        val _binding = MessagingLayoutUserBubbleBinding.inflate(_inflater, parent, false)
        return MessageUserViewHolder(_binding, _context)
      }
      TYPE_OTHER -> {
        val _binding = MessageLayoutOtherBubbleBinding.inflate(_inflater, parent, false)
        return MessageOtherViewHolder(_binding, _context)
      }
      else -> {
        val _binding = MessageLayoutOtherBubbleBinding.inflate(_inflater, parent, false)
        return MessageOtherViewHolder(_binding, _context)
      }
    }
  }
}
