/*
 * Binds the message_detail_view tree, whose root is a SwipeRefreshLayout holding a message list,
 * an input field, an image picker view, containers and a ProgressBar. The inflate overloads create
 * the tree and pass the root to bind. bind looks up six children below the root and then takes the
 * root itself as swipeRefresh, so rootView and swipeRefresh end up as the same object. If any
 * child is absent, bind throws and names the first missing id.
 */
package net.garlevel.hbt_wallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.garlevel.hbt_wallet.R;

public final class MessageDetailViewBinding implements ViewBinding {
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final LinearLayout bottom;

  @NonNull
  public final EditText chatMessage;

  @NonNull
  public final RecyclerView chatMessageList;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ImageView selectImage;

  @NonNull
  public final LinearLayout sndContainer;

  /**
   * This holds the same SwipeRefreshLayout as rootView, so getRoot() and swipeRefresh can be used
   * interchangeably.
   */
  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  /**
   * The constructor is private, so every instance comes from bind after the six child lookups have
   * succeeded.
   */
  private MessageDetailViewBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull LinearLayout bottom, @NonNull EditText chatMessage,
      @NonNull RecyclerView chatMessageList, @NonNull ProgressBar progressBar,
      @NonNull ImageView selectImage, @NonNull LinearLayout sndContainer,
      @NonNull SwipeRefreshLayout swipeRefresh) {
    this.rootView = rootView;
    this.bottom = bottom;
    this.chatMessage = chatMessage;
    this.chatMessageList = chatMessageList;
    this.progressBar = progressBar;
    this.selectImage = selectImage;
    this.sndContainer = sndContainer;
    this.swipeRefresh = swipeRefresh;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MessageDetailViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MessageDetailViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps the SwipeRefreshLayout as the returned view. The optional
    // addView follows, and it needs a non-null parent.
    View root = inflater.inflate(R.layout.message_detail_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MessageDetailViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The id is assigned before each search, so a break leaves it pointing at the missing view.
    // Children are checked from bottom to snd_container in that order.
    missingId: {
      id = R.id.bottom;
      LinearLayout bottom = ViewBindings.findChildViewById(rootView, id);
      if (bottom == null) {
        break missingId;
      }

      id = R.id.chat_message;
      EditText chatMessage = ViewBindings.findChildViewById(rootView, id);
      if (chatMessage == null) {
        break missingId;
      }

      id = R.id.chat_message_list;
      RecyclerView chatMessageList = ViewBindings.findChildViewById(rootView, id);
      if (chatMessageList == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.select_image;
      ImageView selectImage = ViewBindings.findChildViewById(rootView, id);
      if (selectImage == null) {
        break missingId;
      }

      id = R.id.snd_container;
      LinearLayout sndContainer = ViewBindings.findChildViewById(rootView, id);
      if (sndContainer == null) {
        break missingId;
      }

      // The root is taken directly instead of being searched for, because findChildViewById skips
      // the view it is called on and could never return the root. A root that is not a
      // SwipeRefreshLayout throws ClassCastException here.
      SwipeRefreshLayout swipeRefresh = (SwipeRefreshLayout) rootView;

      // This cast repeats the one just above on the same object, so both constructor arguments
      // refer to the one root view.
      return new MessageDetailViewBinding((SwipeRefreshLayout) rootView, bottom, chatMessage,
          chatMessageList, progressBar, selectImage, sndContainer, swipeRefresh);
    }
    // The stored id is turned into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
