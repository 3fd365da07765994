/*
 * Holder for one strand position whose item view is the ViewGroup the adapter fills and empties;
 * the constructor's cast requires itemView to be a ViewGroup.
 */
package com.inmobi.ads;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

public final class NativeStrandViewHolder extends RecyclerView.ViewHolder {
    final NativeStrandAdapter adapter;
    ViewGroup container;

    public NativeStrandViewHolder(NativeStrandAdapter owner, View itemView) {
        super(itemView);
        this.adapter = owner;
        this.container = (ViewGroup) itemView;
    }
}
