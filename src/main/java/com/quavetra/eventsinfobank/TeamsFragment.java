/*
 * Builds a two-column grid of six tiles for team actions. labels and imageicons are parallel lists
 * handed to DataAdapterTeams, so index i of one belongs with index i of the other. A touch
 * listener turns taps into positions. A tap on the "Add Team" tile opens AddTeamsActivity and taps
 * on other tiles do nothing. A long press shows a toast naming the tile.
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

public class TeamsFragment extends Fragment {

    /**
     * Raw lists kept as fields so the click callbacks can look up a tile's label by position.
     */
    private ArrayList labels, imageicons;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.fragment_teams, container, false);


        RecyclerView recyclerView = (RecyclerView) rootView.findViewById(R.id.card_recycler_view_teams);
        // Tells the RecyclerView that its own size does not change when its items do, so it can
        // skip a relayout.
        recyclerView.setHasFixedSize(true);

        // Two spans per row, so the six tiles fill three rows.
        RecyclerView.LayoutManager mLayoutManager = new GridLayoutManager(getActivity().getApplicationContext(),2);
        recyclerView.setLayoutManager(mLayoutManager);

        // List order sets each tile's position: position 0 is "Add Team" and position 5 is "Delete
        // Team".
        labels = new ArrayList<>();
        labels.add("Add Team");
        labels.add("All Teams");
        labels.add("Search Members");
        labels.add("Update Members");
        labels.add("Assign Leaders");
        labels.add("Delete Team");



        imageicons = new ArrayList<>();

        // Icons go in the same order as the labels; adding, removing or moving one list without
        // the other mismatches the tiles.
        imageicons.add(R.drawable.ic_person_add_white_24dp);
        imageicons.add(R.drawable.ic_folder_shared_white_24dp);
        imageicons.add(R.drawable.ic_youtube_searched_for_white_24dp);
        imageicons.add(R.drawable.ic_person_pin_white_24dp);
        imageicons.add(R.drawable.ic_nature_people_white_24dp);
        imageicons.add(R.drawable.ic_delete_sweep_white_24dp);



        RecyclerView.Adapter adapter = new DataAdapterTeams(labels,imageicons);
        recyclerView.setAdapter(adapter);
        recyclerView.addOnItemTouchListener(new RecyclerViewTouchListener(getActivity().getApplicationContext(), recyclerView, new RecyclerViewClickListener() {
            @Override
            public void onClick(View view, int position) {
                // Compares by label text, ignoring case, not by position, so a reordered list
                // still works but renaming the label stops the navigation.
                if(labels.get(position).toString().equalsIgnoreCase("Add Team")){

                    Intent i = new Intent(getActivity(),
                            AddTeamsActivity.class);
                    startActivity(i);

                }

            }

            @Override
            public void onLongClick(View view, int position) {
                // Uses the application context, so the toast does not hold a reference to the
                // activity.
                Toast.makeText(getActivity().getApplicationContext(), labels.get(position).toString() + " is long pressed!", Toast.LENGTH_SHORT).show();


            }
        }));

        return rootView;
    }
}
