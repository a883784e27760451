/*
 * Feeds a RecyclerView with ResponseObjects, reusing the pending reviews card layout for each row.
 * onCreateViewHolder inflates a card and ViewHolder binds its views. onBindViewHolder copies the
 * reviewer name, public response, rating and response date into the card. It also makes the card
 * open ResponseViewerActivity for that item. The list given to the constructor is kept by
 * reference, and its size is the item count.
 */
package com.zenrorel.UI.SubmittedReviews;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.zenrorel.Model.CustomObjects.ResponseObject;
import com.zenrorel.R;

import java.util.ArrayList;

public class SubmittedReviewsAdapter extends RecyclerView.Adapter<SubmittedReviewsAdapter.ViewHolder> {

    ArrayList<ResponseObject> responses;
    Context context;

    public SubmittedReviewsAdapter(Context context, ArrayList<ResponseObject> responses) {
        this.context = context;
        this.responses = responses;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with attachToRoot false applies the parent's layout parameters but leaves
        // adding the card to the RecyclerView.
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.pending_reviews_card, parent, false);
        ViewHolder holder = new ViewHolder(v);
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {

        final ResponseObject responseObject = responses.get(position);

        holder.txtTitle.setText(responseObject.getName());
        holder.txtDesc.setText(responseObject.getPublicResponse());
        holder.rating.setRating(responseObject.getRating());
        holder.txtDate.setText(responseObject.getResponseDate());
        // INVISIBLE rather than GONE keeps the icon's space in the card layout while hiding it.
        holder.imgReadMark.setVisibility(View.INVISIBLE);

        holder.cardCell.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(context, ResponseViewerActivity.class);
                // The ResponseObject goes as a Serializable extra under "response", the key
                // ResponseViewerActivity reads.
                i.putExtra("response", responses.get(position));
                context.startActivity(i);
            }
        });
    }

    @Override
    public int getItemCount() {
        return responses.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.txtPendingReviewsTitle)
        TextView txtTitle;
        @Bind(R.id.txtPendingReviewsDate)
        TextView txtDate;
        @Bind(R.id.ratingPendingReviews)
        RatingBar rating;
        @Bind(R.id.txtPendingReviewsDesc)
        TextView txtDesc;
        @Bind(R.id.cardPendingReviewsCell)
        CardView cardCell;
        @Bind(R.id.imgPendingReviewReadMark)
        ImageView imgReadMark;

        ViewHolder(View view) {
            super(view);
            // Binding in the constructor fills the fields once per inflated card, and recycled
            // holders keep them.
            ButterKnife.bind(this, view);
        }
    }
}
