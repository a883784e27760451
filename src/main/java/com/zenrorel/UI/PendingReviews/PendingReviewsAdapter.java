/*
 * Backs the pending-reviews list with one card per ReviewObject plus a single footer row holding a
 * progress bar and a no-more-reviews message. A scroll listener registered by the constructor
 * calls the OnLoadMoreListener when the last review comes fully into view. The isLoading flag then
 * blocks further calls until setLoaded runs. stopLoading clears moreReviews, so the listener stops
 * asking and the footer shows its message. The footer's views are captured when it is bound, which
 * is how setLoaded and stopLoading reach them.
 */
package com.zenrorel.UI.PendingReviews;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.zenrorel.Model.CustomObjects.ReviewObject;
import com.zenrorel.R;
import com.zenrorel.UI.General.OnLoadMoreListener;

import java.util.ArrayList;

/**
 * Adapter for pending reviews
 */
public class PendingReviewsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Rows before reviews.size() are review cards; the one extra row counted by getItemCount is
     * the loading footer.
     */
    private final int VIEW_TYPE_ITEM = 0;
    private final int VIEW_TYPE_LOADING = 1;
    private int visibleThreshold = 5;
    private OnLoadMoreListener onLoadMoreListener;
    /**
     * Set when the scroll listener asks for a page and cleared by setLoaded, so repeated scroll
     * events do not send duplicate page requests.
     */
    private boolean isLoading = false;
    /**
     * Footer views taken from the last bound LoadingViewHolder; both stay null until the footer
     * has been bound once.
     */
    private ProgressBar progressBar;
    private TextView textView;

    /**
     * Cleared by stopLoading and not set back by this instance, so only a new adapter pages again
     * after the list has run out.
     */
    private boolean moreReviews = true;
    Context context;
    ArrayList<ReviewObject> reviews;

    public PendingReviewsAdapter(Context context, ArrayList<ReviewObject> reviews, RecyclerView recyclerView) {
        this.context = context;
        this.reviews = reviews;
        onLoadMoreListener = null;
        moreReviews = true;
        if (textView != null)
            textView.setVisibility(View.INVISIBLE);

        final LinearLayoutManager linearLayoutManager =
                (LinearLayoutManager) recyclerView.getLayoutManager();

        // a list gets a new adapter on each reload: only this one may ask for more pages
        recyclerView.clearOnScrollListeners();
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // The end is reached when the last fully visible position is at or past the last
                // review's index; with 10 reviews that is position 9, or the footer at 10. An
                // empty list never triggers a request.
                if (!isLoading && reviews.size() > 0 && linearLayoutManager.findLastCompletelyVisibleItemPosition() >= reviews.size() - 1 && moreReviews) {
                    // End has been reached
                    isLoading = true;
                    if (onLoadMoreListener != null) {
                        onLoadMoreListener.onLoadMore();
                        if (progressBar != null)
                            progressBar.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
    }

    /**
     * Called by the activity after each response or failure, to re-enable end-of-list loading and
     * hide the footer spinner.
     */
    public void setLoaded() {
        isLoading = false;
        if (progressBar != null)
            progressBar.setVisibility(View.INVISIBLE);
    }

    public void setOnLoadMoreListener(OnLoadMoreListener mOnLoadMoreListener) {
        onLoadMoreListener = null;
        this.onLoadMoreListener = mOnLoadMoreListener;
    }

    @Override
    public int getItemViewType(int position) {
        // Example: with 3 reviews, positions 0 to 2 are items and position 3 is the footer.
        return reviews.size() - 1 < position ? VIEW_TYPE_LOADING : VIEW_TYPE_ITEM;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        if (viewType == VIEW_TYPE_ITEM) {
            View v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.pending_reviews_card, parent, false);

            holder = new ReviewViewHolder(v);
        } else if (viewType == VIEW_TYPE_LOADING) {
            View v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.recycler_loader, parent, false);

            holder = new LoadingViewHolder(v);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof ReviewViewHolder) {

            ReviewViewHolder rHolder = (ReviewViewHolder) holder;
            ReviewObject reviewObject = reviews.get(position);

            rHolder.txtTitle.setText(reviewObject.getTitle());
            // Cards without a short message hide the description instead of showing an empty line.
            if (reviewObject.getShortMsg().length() > 0) {
                rHolder.txtDesc.setVisibility(View.VISIBLE);
                rHolder.txtDesc.setText(reviewObject.getShortMsg());
            } else {
                rHolder.txtDesc.setVisibility(View.GONE);
                rHolder.txtDesc.setText(reviewObject.getShortMsg());
            }
            rHolder.rating.setRating(reviewObject.getRating());
            rHolder.txtDate.setText(reviewObject.getDateString());

            // The read mark is shown only for unread reviews.
            if (reviewObject.isRead()) {
                rHolder.imgReadMark.setVisibility(View.INVISIBLE);
            } else {
                rHolder.imgReadMark.setVisibility(View.VISIBLE);
            }

            // The listener keeps this bind's position and opens ReviewResponseActivity with the
            // review at that position.
            rHolder.cardCell.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent i = new Intent(context, ReviewResponseActivity.class);
                    i.putExtra("review", reviews.get(position));
                    context.startActivity(i);
                }
            });

            // has_response "1" shows a green Responded label; any other value shows a red Respond
            // label. mutate() gives this button its own drawable state, so it does not change
            // other drawables loaded from the same resource. setBackground is called only on API
            // levels that provide it.
            if (reviewObject.getHas_response().equals("1")) {
                rHolder.response_button.setText("Responded");
                Drawable drawable = ContextCompat.getDrawable(context, R.drawable.button_tv_rounded_green).mutate();
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
                    rHolder.response_button.setBackground(drawable);
                else
                    rHolder.response_button.setBackgroundDrawable(drawable);
            } else {
                rHolder.response_button.setText("Respond");
                Drawable drawable = ContextCompat.getDrawable(context, R.drawable.button_tv_rounded_red).mutate();
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
                    rHolder.response_button.setBackground(drawable);
                else
                    rHolder.response_button.setBackgroundDrawable(drawable);
            }

        } else if (holder instanceof LoadingViewHolder) {
            LoadingViewHolder lHolder = (LoadingViewHolder) holder;
            // The spinner starts hidden on each bind, and the scroll listener shows it while a
            // page loads. Keeping these views in fields lets setLoaded and stopLoading update the
            // footer later.
            lHolder.progressBar.setVisibility(View.INVISIBLE);
            progressBar = lHolder.progressBar;
            textView = lHolder.textView;
            if (moreReviews)
                lHolder.textView.setVisibility(View.GONE);
            else
                lHolder.textView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        // One more than the review count for the footer, so an empty list still shows the footer.
        return reviews.size() + 1;
    }

    /**
     * notifyDataSetChanged rebinds every visible row, the footer included.
     */
    public void addItems(ArrayList<ReviewObject> reviews) {
        this.reviews.addAll(reviews);
        notifyDataSetChanged();
    }

    /**
     * Stops further page requests and shows the footer message if the footer has been bound;
     * otherwise the message appears when it is bound, because onBindViewHolder reads moreReviews.
     */
    public void stopLoading() {

        moreReviews = false;
        if (textView != null) {
            textView.setVisibility(View.VISIBLE);
        }

    }

    static class ReviewViewHolder extends RecyclerView.ViewHolder {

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
        @Bind(R.id.response_button)
        TextView response_button;

        ReviewViewHolder(View view) {
            super(view);

            ButterKnife.bind(this, view);
        }
    }

    /**
     * Finds the footer views by id lookup in the constructor instead of using binding annotations.
     */
    static class LoadingViewHolder extends RecyclerView.ViewHolder {

        public ProgressBar progressBar;
        public TextView textView;

        public LoadingViewHolder(View itemView) {
            super(itemView);
            progressBar = (ProgressBar) itemView.findViewById(R.id.progressBar1);
            textView = (TextView) itemView.findViewById(R.id.txtPendingNoReviews);
        }
    }

}
