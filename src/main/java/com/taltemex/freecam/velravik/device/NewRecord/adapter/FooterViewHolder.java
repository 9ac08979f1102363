/*
 * A RecyclerView view holder that only wraps the given item view and adds no fields or bindings.
 */
package com.taltemex.freecam.velravik.device.NewRecord.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public class FooterViewHolder extends RecyclerView.ViewHolder {
    public FooterViewHolder(View itemView) {
        super(itemView);
    }
}
