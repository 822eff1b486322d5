/*
 * Builds the members section's menu: three labelled tiles in a two-column grid, each paired with
 * an icon by index. A touch listener on the grid maps a tapped tile's position back to its label
 * and opens the matching screen, while a long press shows the label in a toast.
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

/**
 * Menu of member actions shown as a two-column grid of tiles, each a label with an icon.
 */
public class MembersFragment extends Fragment {

    /**
     * Kept as fields so the click callbacks can read the label at a tapped position; both lists
     * are rebuilt on every onCreateView.
     */
    private ArrayList labels, imageicons;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_members, container, false);

        RecyclerView recyclerView = (RecyclerView) rootView.findViewById(R.id.card_recycler_view_members);
        recyclerView.setHasFixedSize(true);
        // With two columns, tiles 0 and 1 share the first row and tile 2 sits alone on the second.
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity().getApplicationContext(), 2));

        // Labels and icons are paired by index.
        labels = new ArrayList<>();
        labels.add("Add Member");
        labels.add("View Members");
        labels.add("Assign Team");

        imageicons = new ArrayList<>();
        imageicons.add(R.drawable.ic_person_add_white_24dp);
        imageicons.add(R.drawable.ic_folder_shared_white_24dp);
        imageicons.add(R.drawable.ic_nature_people_white_24dp);

        recyclerView.setAdapter(new DataAdapterMembers(labels, imageicons));
        recyclerView.addOnItemTouchListener(new RecyclerViewTouchListener(getActivity().getApplicationContext(), recyclerView, new RecyclerViewClickListener() {
            @Override
            public void onClick(View view, int position) {
                // Screens are chosen by comparing label text, ignoring case, so renaming a label
                // above needs the same change in these checks; a label with no match opens
                // nothing.
                if (labels.get(position).toString().equalsIgnoreCase("Add Member")) {
                    startActivity(new Intent(getActivity(), AddMemberActivity.class));
                }
                if (labels.get(position).toString().equalsIgnoreCase("View Members")) {
                    startActivity(new Intent(getActivity(), ViewMembersActivity.class));
                }
                if (labels.get(position).toString().equalsIgnoreCase("Assign Team")) {
                    startActivity(new Intent(getActivity(), AssignTeamActivity.class));
                }
            }

            @Override
            public void onLongClick(View view, int position) {
                // The long press only echoes the label, e.g. "Assign Team is long pressed!".
                Toast.makeText(getActivity().getApplicationContext(), labels.get(position).toString() + " is long pressed!", Toast.LENGTH_SHORT).show();
            }
        }));

        return rootView;
    }
}
