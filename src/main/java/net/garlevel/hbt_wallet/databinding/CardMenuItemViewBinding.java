/*
 * Binds the card_menu_item_view layout, giving typed handles to its icon, title, subtitle,
 * notification count and notification holder views. inflate creates the view without attaching it
 * through the inflater, adds it to parent only on request, and then calls bind. bind resolves each
 * child id in turn and exits to a NullPointerException naming the first id not found. The
 * LinearLayout root is stored twice, as rootView and as parent.
 */
package net.garlevel.hbt_wallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.garlevel.hbt_wallet.R;

public final class CardMenuItemViewBinding implements ViewBinding {

    /**
     * Returned by getRoot. It holds the same object as the parent field.
     */
    private final LinearLayout rootView;

    public final ImageView menuItemIcon;
    public final TextView menuItemTitle;
    public final TextView notificationCount;
    public final LinearLayout notificationHolder;
    /**
     * Not a child lookup: this is the root LinearLayout itself.
     */
    public final LinearLayout parent;
    public final TextView subtitle;

    private CardMenuItemViewBinding(LinearLayout rootView, ImageView menuItemIcon, TextView menuItemTitle, TextView notificationCount, LinearLayout notificationHolder, LinearLayout parent, TextView subtitle) {
        this.rootView = rootView;
        this.menuItemIcon = menuItemIcon;
        this.menuItemTitle = menuItemTitle;
        this.notificationCount = notificationCount;
        this.notificationHolder = notificationHolder;
        this.parent = parent;
        this.subtitle = subtitle;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static CardMenuItemViewBinding bind(View rootView) {
        // Declared before the labelled block so that the failing id survives the break and can be
        // named in the exception.
        int id;
        missingId: {
            id = R.id.menu_item_icon;
            ImageView menuItemIcon = ViewBindings.findChildViewById(rootView, id);
            if (menuItemIcon == null) {
                break missingId;
            }

            id = R.id.menu_item_title;
            TextView menuItemTitle = ViewBindings.findChildViewById(rootView, id);
            if (menuItemTitle == null) {
                break missingId;
            }

            id = R.id.notification_count;
            TextView notificationCount = ViewBindings.findChildViewById(rootView, id);
            if (notificationCount == null) {
                break missingId;
            }

            id = R.id.notification_holder;
            LinearLayout notificationHolder = ViewBindings.findChildViewById(rootView, id);
            if (notificationHolder == null) {
                break missingId;
            }

            // The root view itself is the "parent" view
            LinearLayout parent = (LinearLayout) rootView;
            id = R.id.subtitle;
            TextView subtitle = ViewBindings.findChildViewById(rootView, id);
            if (subtitle == null) {
                break missingId;
            }

            // The same LinearLayout fills both rootView and parent, so getRoot() and parent always
            // refer to one view.
            return new CardMenuItemViewBinding(parent, menuItemIcon, menuItemTitle, notificationCount, notificationHolder, parent, subtitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Inflates the layout of this binding with the given inflater and optionally
     * adds the created view to {@code parent}.
     */
    public static CardMenuItemViewBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // false is passed even when attaching, so inflate returns the layout's root for bind while
        // parent still provides layout params. parent must be non-null when attachToParent is
        // true.
        View view = inflater.inflate(R.layout.card_menu_item_view, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    /**
     * Inflates the layout of this binding with the given inflater, without a parent.
     */
    public static CardMenuItemViewBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }
}
