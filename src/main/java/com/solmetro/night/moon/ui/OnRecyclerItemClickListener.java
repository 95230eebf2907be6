/*
 * Turns raw touches on a RecyclerView into item click and long click callbacks, reporting the
 * touched child view and its adapter position. Each touch over a child goes through a gesture
 * detector. A completed tap makes the detector return true, which fires onItemClick and claims the
 * event. A long press is reported from inside the detector.
 */
package com.solmetro.night.moon.ui;

import android.support.v4.view.GestureDetectorCompat;
import android.support.v7.widget.RecyclerView;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

public class OnRecyclerItemClickListener extends RecyclerView.SimpleOnItemTouchListener {
    private GestureDetectorCompat gestureDetector;
    private ItemClickCallback callback;

    public OnRecyclerItemClickListener(final RecyclerView recyclerView, ItemClickCallback callback) {
        this.callback = callback;
        this.gestureDetector = new GestureDetectorCompat(recyclerView.getContext(), new GestureDetector.SimpleOnGestureListener() {

            @Override
            public void onLongPress(MotionEvent e) {
                View view = recyclerView.findChildViewUnder(e.getX(), e.getY());
                if (view != null && null != OnRecyclerItemClickListener.this.callback) {
                    OnRecyclerItemClickListener.this.callback.onItemLongClick(view, recyclerView.getChildAdapterPosition(view), e);
                }
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                // Returning true here is what makes gestureDetector.onTouchEvent return true on
                // the lifting event of a tap.
                return true;
            }

        });
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
        View view = rv.findChildViewUnder(e.getX(), e.getY());
        // Touches over empty space never reach the detector.
        if (view != null && callback != null && gestureDetector.onTouchEvent(e)) {
            callback.onItemClick(view, rv.getChildAdapterPosition(view));
            return true;
        }
        return false;
    }

    public interface ItemClickCallback {
        void onItemClick(View view, int position);

        void onItemLongClick(View view, int position, MotionEvent e);
    }
}
