package com.quanorix.commongui.gui.controls.recyclerview;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * View holder of the rows that BaseRecyclerViewAdapter binds.
 */
public class BaseRecycleViewViewHolder extends RecyclerView.ViewHolder {

    public BaseRecycleViewViewHolder(View view) {
        super(view);
    }
}
