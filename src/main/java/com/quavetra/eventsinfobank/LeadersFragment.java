/*
 * Builds a two-column grid of eight leader-related menu tiles and routes taps to activities.
 * onCreateView fills parallel label and drawable-id lists, hands them to DataAdapterLeaders, and
 * attaches a RecyclerViewTouchListener whose callbacks look up the touched label by position. A
 * tap launches an activity only for Add Church, Add Leader and View Leaders; a long press on any
 * tile shows a toast with its label.
 */
package com.quavetra.eventsinfobank;

import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import java.util.ArrayList;

public class LeadersFragment extends Fragment {
    /**
     * Kept as a field so the anonymous listener can index it by position; it is a raw ArrayList,
     * hence the toString calls on its elements.
     */
    private ArrayList labels;
    private  ArrayList imageicons;
    public LeadersFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflate the layout for this fragment
        View rootView =  inflater.inflate(R.layout.fragment_leaders, container, false);

        RecyclerView recyclerView = (RecyclerView) rootView.findViewById(R.id.card_recycler_view_leaders);
        // Declares that the RecyclerView's own size does not depend on adapter contents, so item
        // changes need not re-measure it.
        recyclerView.setHasFixedSize(true);
        RecyclerView.LayoutManager layoutManager = new GridLayoutManager(getActivity().getApplicationContext(),2);
        recyclerView.setLayoutManager(layoutManager);

        labels = new ArrayList<>();
        labels.add("Add Leader");
        labels.add("Add Church");
        labels.add("Search Leader");
        labels.add("Search Church");
        labels.add("Update Leaders");
        labels.add("Delete Church");
        labels.add("View Leaders");
        labels.add("Delete Leader");



        // Icons match labels by index: the first icon goes with Add Leader, the second with Add
        // Church, and so on for all eight.
        imageicons = new ArrayList<>();
        imageicons.add(R.drawable.ic_person_add_white_24dp);
        imageicons.add(R.drawable.ic_folder_shared_white_24dp);
        imageicons.add(R.drawable.ic_folder_shared_white_24dp);
        imageicons.add(R.drawable.ic_youtube_searched_for_white_24dp);
        imageicons.add(R.drawable.ic_person_pin_white_24dp);
        imageicons.add(R.drawable.ic_nature_people_white_24dp);
        imageicons.add(R.drawable.ic_folder_shared_white_24dp);
        imageicons.add(R.drawable.ic_delete_sweep_white_24dp);


        RecyclerView.Adapter adapter = new DataAdapterLeaders(labels,imageicons);

        recyclerView.setAdapter(adapter);
        recyclerView.addOnItemTouchListener(new RecyclerViewTouchListener(getActivity().getApplicationContext(),
                recyclerView, new RecyclerViewClickListener() {
            @Override
            public void onClick(View view, int position) {
                // Matching is by label text, ignoring case, so renaming a label above also means
                // changing the string here. The checks are separate ifs, but one label can match
                // at most one of them.
                if(labels.get(position).toString().equalsIgnoreCase("Add Church")){
                    Intent i = new Intent(getActivity(), AddChurchActivity.class);
                    startActivity(i);
                }
                if(labels.get(position).toString().equalsIgnoreCase("Add Leader")){
                    Intent i = new Intent(getActivity(), AddChurchLeaderActivity.class);
                    startActivity(i);
                }
                if(labels.get(position).toString().equalsIgnoreCase("View Leaders")){
                    Intent i = new Intent(getActivity(), ViewLeadersActivity.class);
                    startActivity(i);
                }

            }

            @Override
            public void onLongClick(View view, int position) {
                // Builds the message from the label, so a long press on the seventh tile shows
                // "View Leaders is long pressed!".
                Toast.makeText(getActivity().getApplicationContext(), labels.get(position).toString() + " is long pressed!", Toast.LENGTH_SHORT).show();
            }
        }));
        return rootView;
    }
}
