package com.solmetro.night.moon.utils.menu;

import android.content.Context;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListPopupWindow;

import java.util.List;

/**
 * A small pop-up list of actions shown at the touch point on a long-pressed list row.
 */
public class ItemActionMenu {
    private final Context context;

    public ItemActionMenu(Context context) {
        this.context = context;
    }

    /**
     * x and y are the touch point inside the anchor row; the listener first decides whether the
     * menu shows at all, then hears which action was picked for the row at viewPosition.
     */
    public void show(final View anchor, final int viewPosition, float x, float y, List<String> items,
                     final ItemActionListener listener) {
        // anchor.getParent() is passed as the list view, so the row must be attached to its list.
        if (!listener.onShowMenu((View) anchor.getParent(), anchor, viewPosition)) {
            return;
        }
        final ListPopupWindow popup = new ListPopupWindow(context);
        popup.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, items));
        popup.setAnchorView(anchor);
        // Offsets are measured from the anchor's bottom-left corner. Subtracting the row height
        // puts the popup's top at the touch point: a touch at y 30 in a 120 px row gives -90.
        popup.setHorizontalOffset((int) x);
        popup.setVerticalOffset((int) y - anchor.getHeight());
        // Modal, so a touch outside the popup dismisses it instead of reaching the list.
        popup.setModal(true);
        popup.setOnItemClickListener((parent, view, position, id) -> {
            // The popup is dismissed before the callback, so the listener may open another menu or
            // change the list.
            popup.dismiss();
            listener.onMenuItemClick(anchor, viewPosition, position);
        });
        popup.show();
    }

    public interface ItemActionListener {
        /** The action at menuItemPosition was picked for the row v at viewPosition. */
        void onMenuItemClick(View v, int viewPosition, int menuItemPosition);

        /** Return false to show no menu for this row. */
        boolean onShowMenu(View listView, View anchorView, int viewPosition);
    }
}
