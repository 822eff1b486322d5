/*
 * RecyclerView adapter for row_teams rows, where row i shows labels[i] next to the drawable id at
 * index i of the icon list. Views are looked up once per inflated row in ViewHolder and refilled
 * on each bind.
 */
package com.quavetra.eventsinfobank;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

public class DataAdapterTeams extends RecyclerView.Adapter<DataAdapterTeams.ViewHolder> {
    private ArrayList<String> labels;
    ArrayList<Integer> myImageList = new ArrayList<Integer>();

    /**
     * The lists are held by reference, so the caller's later edits appear after a notify call. The
     * count follows labels, and the icon list needs an entry for every label index: 8 labels need
     * 8 icons.
     */
    public DataAdapterTeams(ArrayList<String> labels, ArrayList<Integer> menuicons) {
        this.labels = labels;
        this.myImageList = menuicons;

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View v = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.row_teams, viewGroup, false);
        ViewHolder viewHolder = new ViewHolder(v);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int i) {

        viewHolder.iv_menuicon.setImageResource(myImageList.get(i));
        viewHolder.tv_team.setText(labels.get(i));
    }

    @Override
    public int getItemCount() {
        return labels.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private TextView tv_team;
        private ImageView iv_menuicon;

        public ViewHolder(View view) {
            super(view);

            iv_menuicon = (ImageView)view.findViewById(R.id.teammenuicon);
            tv_team = (TextView) view.findViewById(R.id.tv_teammenu);
        }
    }
}
