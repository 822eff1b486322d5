/*
 * Lists LeaderDetails entries as cards and opens SelectedLeaderActivity for the card that is
 * tapped. onCreateViewHolder inflates leaders_list into a MyHolder that caches its views.
 * onBindViewHolder copies one record's fields into the text views, attaches the single shared
 * clickListener to the card and tags the card with its holder. On a tap, the listener takes the
 * holder back from the tag and puts the texts currently shown, not the list entry, into Intent
 * extras.
 */
package com.quavetra.eventsinfobank;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.Collections;
import java.util.List;

public class DataAdapterViewLeaders extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private LayoutInflater inflater;
    /**
     * Replaced by the constructor's list, which is stored by reference; the count and every bind
     * read from it.
     */
    List<ViewLeadersActivity.LeaderDetails> data = Collections.emptyList();
    List<String> data2 = Collections.emptyList();

    /**
     * Needed to resolve the accent color with ContextCompat during binding.
     */
    private Context context;

    public DataAdapterViewLeaders(Context context, List<ViewLeadersActivity.LeaderDetails> data) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.data = data;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.leaders_list, parent, false);
        MyHolder holder = new MyHolder(view);

        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        MyHolder myHolder = (MyHolder) holder;
        ViewLeadersActivity.LeaderDetails current = data.get(position);
        myHolder.leader_name.setText(current.leaderName);
        myHolder.registered_date.setText(current.registeredDate);
        myHolder.leader_id.setText(current.leaderid);
        myHolder.dob.setText(current.mDob);
        myHolder.church.setText(current.mChurch);
        myHolder.country.setText(current.mCountry);
        myHolder.gender.setText(current.mGender);
        myHolder.mRole.setText(current.mRole);
        myHolder.mCardView.setOnClickListener(clickListener);
        // The tag is reset on every bind, so a recycled card always points at its current holder
        // and the click reads the row it was last bound to.
        myHolder.mCardView.setTag(myHolder);
        myHolder.leader_name.setTextColor(ContextCompat.getColor(context, R.color.colorAccent));

    }
    /**
     * One listener instance serves every card and finds its row only through the view's tag, so it
     * works only on views tagged with a MyHolder.
     */
    View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            MyHolder myHolder = (MyHolder)v.getTag();
            String mLeaderName = myHolder.leader_name.getText().toString();
            String mRegDate = myHolder.registered_date.getText().toString();
            String mLeaderId = myHolder.leader_id.getText().toString();
            String mDob = myHolder.dob.getText().toString();
            // The role is sent under the "nTeam" key.
            String mRole = myHolder.mRole.getText().toString();
            String mCountry = myHolder.country.getText().toString();
            String mChurch = myHolder.church.getText().toString();
            String mGender = myHolder.gender.getText().toString();

            // Started from the clicked view's context, so the detail screen opens from whichever
            // activity hosts the list.
            Intent i = new Intent(v.getContext(), SelectedLeaderActivity.class);
            i.putExtra("nTeam", mRole);
            i.putExtra("nChurch", mChurch);
            i.putExtra("nGender", mGender);
            i.putExtra("nCountry",mCountry);
            i.putExtra("nDob", mDob);
            i.putExtra("nMid", mLeaderId);
            i.putExtra("nRegDate", mRegDate);
            // The key names are the same as in the members adapter: the leader's name goes under
            // nMembername and the id under nMid.
            i.putExtra("nMembername", mLeaderName);

            v.getContext().startActivity(i);
        }
    };

    @Override
    public int getItemCount() {
        return data.size();
    }

    class MyHolder extends RecyclerView.ViewHolder {

        TextView leader_name;
        TextView leader_id;
        TextView registered_date;
        TextView mRole;
        TextView dob;
        TextView gender;
        TextView country;
        TextView church;
        CardView mCardView;

        public MyHolder(View itemView) {
            super(itemView);
            leader_name = (TextView) itemView.findViewById(R.id.leadername);
            leader_id = (TextView) itemView.findViewById(R.id.leaderid);
            registered_date = (TextView) itemView.findViewById(R.id.regdate);
            mRole = (TextView) itemView.findViewById(R.id.role);
            dob = (TextView) itemView.findViewById(R.id.dob);
            gender = (TextView) itemView.findViewById(R.id.gender);
            country = (TextView) itemView.findViewById(R.id.country);
            church = (TextView) itemView.findViewById(R.id.church);
            mCardView = (CardView) itemView.findViewById(R.id.card_view);
        }
    }
}
