/*
 * Declares the data-binding class for gallery_popup_view, exposing a date text, a zoomable photo
 * view, a meta container and an ExoPlayer player view, plus a bindable MediaModel that drives
 * them. setViewModel is abstract and left to the concrete subclass. Every inflate and bind
 * overload passes the layout id to the data-binding library, with either a supplied binding
 * component or the default one, and the library creates the concrete binding.
 */
package net.garlevel.hbt_wallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.github.chrisbanes.photoview.PhotoView;
import com.google.android.exoplayer2.ui.PlayerView;

import net.garlevel.hbt_wallet.R;
import net.garlevel.hbt_wallet.models.MediaModel;

public abstract class GalleryPopupViewBinding extends ViewDataBinding {
  @NonNull
  public final TextView dateEvent;

  @NonNull
  public final PhotoView imageHolder;

  @NonNull
  public final LinearLayout meta;

  @NonNull
  public final PlayerView videoHolder;

  /**
   * Written by setViewModel implementations and returned by getViewModel; it stays null until a
   * model is set.
   */
  @Bindable
  protected MediaModel mViewModel;

  protected GalleryPopupViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView dateEvent, PhotoView imageHolder, LinearLayout meta, PlayerView videoHolder) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dateEvent = dateEvent;
    this.imageHolder = imageHolder;
    this.meta = meta;
    this.videoHolder = videoHolder;
  }

  public abstract void setViewModel(@Nullable MediaModel viewModel);

  @Nullable
  public MediaModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static GalleryPopupViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Overloads without a component use DataBindingUtil.getDefaultComponent(), which is null
    // unless the app has registered one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static GalleryPopupViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and binds it in one step; the view is added to root only
    // when attachToRoot is true.
    return ViewDataBinding.<GalleryPopupViewBinding>inflateInternal(inflater, R.layout.gallery_popup_view, root, attachToRoot, component);
  }

  @NonNull
  public static GalleryPopupViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static GalleryPopupViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<GalleryPopupViewBinding>inflateInternal(inflater, R.layout.gallery_popup_view, null, false, component);
  }

  public static GalleryPopupViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static GalleryPopupViewBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id lets the library choose the binding class for the view; the result is cast to
    // this abstract type.
    return (GalleryPopupViewBinding)bind(component, view, R.layout.gallery_popup_view);
  }
}
