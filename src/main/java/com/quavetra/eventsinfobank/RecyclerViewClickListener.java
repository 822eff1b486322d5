/*
 * Tap and long-press callbacks for a list item, each given the item's view and position.
 */
package com.quavetra.eventsinfobank;

import android.view.View;

public interface RecyclerViewClickListener {
    void onClick(View view, int position);

    void onLongClick(View view, int position);
}
