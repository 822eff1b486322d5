/*
 * Shows ViewMembersActivity.DataRefs entries as member cards and opens SelectedMemberActivity for
 * the card that is tapped. Each row inflates members_list into a MyHolder that caches its views.
 * Binding copies the name, id, registration date, birth date, church, country, gender and team
 * into them, sets the shared clickListener on the card and tags the card with its holder. The
 * listener gets the holder back from that tag and forwards the displayed texts as eight string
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

public class DataAdapterViewMembers extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private LayoutInflater inflater;
    /**
     * Overwritten by the constructor's list; no copy is made, so getItemCount and binding see the
     * caller's list as it changes.
     */
    List<ViewMembersActivity.DataRefs> data = Collections.emptyList();
    List<String> data2 = Collections.emptyList();

    /**
     * Kept to resolve the accent color on each bind.
     */
    private Context context;

    public DataAdapterViewMembers(Context context, List<ViewMembersActivity.DataRefs> data) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.data = data;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.members_list, parent, false);
        MyHolder holder = new MyHolder(view);

        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        MyHolder myHolder = (MyHolder) holder;
        ViewMembersActivity.DataRefs current = data.get(position);
        myHolder.member_name.setText(current.memberName);
        myHolder.registered_date.setText(current.registeredDate);
        myHolder.member_id.setText(current.memberId);
        myHolder.dob.setText(current.mDob);
        myHolder.church.setText(current.mChurch);
        myHolder.country.setText(current.mCountry);
        myHolder.gender.setText(current.mGender);
        myHolder.team.setText(current.mTeam);
        myHolder.mCardView.setOnClickListener(clickListener);
        // Re-tagging on every bind means a recycled card always carries its current holder, so a
        // tap reads the row it last showed.
        myHolder.mCardView.setTag(myHolder);
        // The color is applied on every bind, so recycled rows show the name in the accent color
        // too.
        myHolder.member_name.setTextColor(ContextCompat.getColor(context,R.color.colorAccent));

    }
    View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The data comes back from the bound views' text rather than from the list, so the
            // extras hold exactly what the card displays.
            MyHolder myHolder = (MyHolder)v.getTag();
            String mMemberName = myHolder.member_name.getText().toString();
            String mRegDate = myHolder.registered_date.getText().toString();
            String mMid = myHolder.member_id.getText().toString();
            String mDob = myHolder.dob.getText().toString();
            String mTeam = myHolder.team.getText().toString();
            String mCountry = myHolder.country.getText().toString();
            String mChurch = myHolder.church.getText().toString();
            String mGender = myHolder.gender.getText().toString();

            Intent i = new Intent(v.getContext(), SelectedMemberActivity.class);
            // The team goes under nTeam, the same key the leaders adapter uses for the role; the
            // other seven keys also match that adapter.
            i.putExtra("nTeam", mTeam);
            i.putExtra("nChurch", mChurch);
            i.putExtra("nGender", mGender);
            i.putExtra("nCountry",mCountry);
            i.putExtra("nDob", mDob);
            i.putExtra("nMid", mMid);
            i.putExtra("nRegDate", mRegDate);
            i.putExtra("nMembername", mMemberName);

            v.getContext().startActivity(i);
        }
    };

    @Override
    public int getItemCount() {
        return data.size();
    }

    class MyHolder extends RecyclerView.ViewHolder {

        TextView member_name;
        TextView member_id;
        TextView registered_date;
        TextView team;
        TextView dob;
        TextView gender;
        TextView country;
        TextView church;
        CardView mCardView;

        public MyHolder(View itemView) {
            super(itemView);
            member_name = (TextView) itemView.findViewById(R.id.membername);
            member_id = (TextView) itemView.findViewById(R.id.memberid);
            registered_date = (TextView) itemView.findViewById(R.id.regdate);
            team = (TextView) itemView.findViewById(R.id.team);
            dob = (TextView) itemView.findViewById(R.id.dob);
            gender = (TextView) itemView.findViewById(R.id.gender);
            country = (TextView) itemView.findViewById(R.id.country);
            church = (TextView) itemView.findViewById(R.id.church);
            mCardView = (CardView) itemView.findViewById(R.id.card_view);
        }
    }
}
