package com.quavetra.eventsinfobank;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import java.util.ArrayList;

/**
 * Grid adapter for the leaders menu: the team menu's adapter with the leaders' own row.
 */
public class DataAdapterLeaders extends DataAdapterTeams {

    public DataAdapterLeaders(ArrayList<String> labels, ArrayList<Integer> menuicons) {
        super(labels, menuicons);
    }

    /**
     * Only the row layout differs from the team menu's adapter.
     */
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new ViewHolder(LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.row_leaders, viewGroup, false));
    }
}
