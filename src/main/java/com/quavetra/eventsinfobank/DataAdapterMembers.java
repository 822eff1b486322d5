/*
 * RecyclerView adapter that shows one row_members row per label and pairs labels with icon
 * resource ids by index. onCreateViewHolder inflates a row and caches its two views in ViewHolder,
 * and onBindViewHolder fills them for position i.
 */
package com.quavetra.eventsinfobank;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

public class DataAdapterMembers extends RecyclerView.Adapter<DataAdapterMembers.ViewHolder> {
    private ArrayList<String> labels;
    ArrayList<Integer> myImageList = new ArrayList<Integer>();

    /**
     * Both lists are kept by reference, not copied. The item count comes from labels while binding
     * reads icon i, so the icon list must be at least as long: 5 labels need at least 5 icons.
     */
    public DataAdapterMembers(ArrayList<String> labels, ArrayList<Integer> menuicons) {
        this.labels = labels;
        this.myImageList = menuicons;

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View v = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.row_members, viewGroup, false);
        ViewHolder viewHolder = new ViewHolder(v);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int i) {

        viewHolder.iv_menuicon.setImageResource(myImageList.get(i));
        viewHolder.tv_member.setText(labels.get(i));
    }

    @Override
    public int getItemCount() {
        return labels.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private TextView tv_member;
        private ImageView iv_menuicon;

        public ViewHolder(View view) {
            super(view);

            iv_menuicon = (ImageView)view.findViewById(R.id.membermenuicon);
            tv_member = (TextView) view.findViewById(R.id.tv_country);
        }
    }
}
