/*
 * Shows a demo list of 40 rows; a long press on a row opens a menu with a screenshot entry and a
 * share entry. The screenshot entry renders the rows around the pressed one into one bitmap,
 * writes it to the app's storage directory and opens ScreenShareActivity, which loads that same
 * file. The share entry opens ScreenShareActivity directly. Rows are drawn off screen through
 * fresh view holders from the list's own adapter.
 */
package com.solmetro.night.moon.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.LruCache;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.solmetro.night.moon.utils.FileUtils;
import com.solmetro.night.moon.utils.LogUtils;
import com.solmetro.night.moon.utils.menu.ItemActionMenu;
import com.novel.lightmusic.R;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

public class ScreenLockActivity extends AppCompatActivity {

    @BindView(R.id.recycleview)
    RecyclerView lv_main;

    /**
     * Only its size matters: it gives the adapter its count, while each row shows its position
     * number.
     */
    private List<String> dataList=new ArrayList<>();
    private ScreenAdapter adapter;
    /**
     * Menu labels in order; indices 0 and 1 are the actionItemPosition values handled in
     * onMenuItemClick.
     */
    private List<String> shareOptions=new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_screen_lock);
        ButterKnife.bind(this);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        lv_main.setLayoutManager(layoutManager);
        adapter =new ScreenAdapter();
        lv_main.setAdapter(adapter);
        shareOptions.add(getString(R.string.scrreen_shot));
        shareOptions.add(getString(R.string.scrreen_share));

        lv_main.addOnItemTouchListener(new OnRecyclerItemClickListener(lv_main, new OnRecyclerItemClickListener.ItemClickCallback() {
            @Override
            public void onItemClick(View view, int position) {

            }

            @Override
            public void onItemLongClick(View view, int position, MotionEvent e) {

                new ItemActionMenu(view.getContext())
                        .show(view, position, e.getX(), e.getY(), shareOptions, new ItemActionMenu.ItemActionListener() {
                            @Override
                            public void onMenuItemClick(View itemView, int position, int actionItemPosition) {
                                if (actionItemPosition==0){
                                    // Index 0 captures the rows around the long-pressed position.
                                    // Index 1 opens the share screen without writing a new file,
                                    // so that screen shows whatever screenshot.png already holds.
                                    captureRecyclerView(lv_main, position);
                                }else if (actionItemPosition==1){
                                    Intent intent=new Intent(ScreenLockActivity.this,ScreenShareActivity.class);
                                    startActivity(intent);
                                }
                            }

                            @Override
                            public boolean onShowMenu(View listView, View anchorView, int position) {
                                return true;
                            }
                        });
            }
        }));

        populateData();
    }

    private void populateData() {
        for (int i = 0; i < 40; i++) {
            dataList.add("No."+i);
        }
        // The adapter is already attached in onCreate, so this notification makes the 40 rows
        // appear.
        adapter.notifyDataSetChanged();
    }

    class ScreenAdapter extends RecyclerView.Adapter{
        private  View itemLayout;

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            itemLayout = LayoutInflater.from(ScreenLockActivity.this).inflate(R.layout.item_scren_demo, null);
            return new ItemViewHolder(itemLayout);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ItemViewHolder itemViewHolder= (ItemViewHolder) holder;
            // The row text is the position, 0 to 39, not the dataList entry.
            itemViewHolder.textView.setText(String.valueOf(position));
        }

        @Override
        public int getItemCount() {
            return dataList.size();
        }

        class ItemViewHolder extends RecyclerView.ViewHolder{
            public TextView textView;
            public ItemViewHolder(View itemView) {
                super(itemView);
                textView = itemView.findViewById(R.id.text1);
            }

        }
    }

    /**
     * Draws the rows from position-3 to position+3 into one bitmap, seven rows (fewer at the ends). For
     * position 10 that is rows 7 to 13. The bitmap is saved as screenshot.png, then the share
     * screen is opened.
     */
    public Bitmap captureRecyclerView(RecyclerView mRecyclerView, int position) {
        // Stays null when the list has no adapter; then nothing is saved but the share screen
        // still opens.
        Bitmap bigBitmap=null;
        RecyclerView.Adapter adapter = mRecyclerView.getAdapter();
        if (adapter != null) {
            int height = 0;
            Paint paint = new Paint();
            int iHeight = 0;
            // The range is clamped to the adapter, so near either end fewer rows are drawn.
            final int firstPosition=Math.max(position-3, 0);
            // position now holds the last row to draw. Example: position 38 of 40 rows gives
            // firstPosition 35 and last row 39, five rows in all.
            position=Math.min(position+3, adapter.getItemCount()-1);
            final int maxMemory = (int) (Runtime.getRuntime().maxMemory() / 1024);
            // Use 1/8th of the available memory for this memory cache.
            final int cacheSize = maxMemory / 8;
            // LruCache without an overridden sizeOf counts each entry as 1, so cacheSize acts as
            // an entry limit. With at most seven rows, nothing is evicted before the drawing loop
            // reads them back. Example: a 256 MB heap gives 262144 KB and a limit of 32768.
            LruCache<String, Bitmap> bitmapCache = new LruCache<>(cacheSize);
            for (int i = firstPosition; i <=position ; i++) {
                // Each row gets a new holder bound to position i, so rows that are off screen are
                // drawn too.
                RecyclerView.ViewHolder holder = adapter.createViewHolder(mRecyclerView, adapter.getItemViewType(i));
                adapter.onBindViewHolder(holder, i);
                // Measure it to the holderView to the same width with RecyclerView
                holder.itemView.measure(
                        View.MeasureSpec.makeMeasureSpec(
                                mRecyclerView.getWidth(), View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(0,
                                View.MeasureSpec.UNSPECIFIED));
                // Laying the view out at its measured size gives the drawing cache its dimensions.
                holder.itemView.layout(0, 0, holder.itemView.getMeasuredWidth(),
                        holder.itemView.getMeasuredHeight());
                holder.itemView.setDrawingCacheEnabled(true);
                holder.itemView.buildDrawingCache();
                Bitmap drawingCache = holder.itemView.getDrawingCache();
                if (drawingCache != null) {

                    bitmapCache.put(String.valueOf(i), drawingCache);
                }
                // Example: seven rows of 120 px give a height of 840.
                height += holder.itemView.getMeasuredHeight();
            }

            // ARGB_8888 takes 4 bytes a pixel: 1080 px wide by 840 px tall is 3,628,800 bytes.
            bigBitmap = Bitmap.createBitmap(
                    mRecyclerView.getMeasuredWidth(), height, Bitmap.Config.ARGB_8888);
            Canvas bigCanvas = new Canvas(bigBitmap);
            Drawable lBackground = mRecyclerView.getBackground();
            // Only a plain color background is copied; with any other background, the bitmap keeps
            // its initial transparent pixels under the rows.
            if (lBackground instanceof ColorDrawable) {
                ColorDrawable lColorDrawable = (ColorDrawable) lBackground;
                int lColor = lColorDrawable.getColor();
                bigCanvas.drawColor(lColor);
            }

            for (int i = firstPosition; i <=position ; i++) {
                Bitmap drawingCache = bitmapCache.get(String.valueOf(i));
                // Rows are stacked at a running offset: 0, then 120, then 240 for rows 120 px
                // tall.
                bigCanvas.drawBitmap(drawingCache, 0f, iHeight, paint);
                iHeight+=drawingCache.getHeight();
                // Each row bitmap is recycled once drawn, since it is not used again here.
                drawingCache.recycle();
            }
        }
        //保存图片到本地
        if (bigBitmap!=null){
            try {
                // This is the file name ScreenShareActivity loads, so each capture replaces the
                // picture shown there.
                String path= FileUtils.getStorageDirPath(this)+"screenshot.png";
                File file = new File(path);
                // try-with-resources closes the stream on both success and failure. The quality of
                // 100 is ignored for PNG, which is lossless.
                try (FileOutputStream fos = new FileOutputStream(file)) {
                    bigBitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
                    fos.flush();
                }
                LogUtils.debugTag("a7888","存储完成");
            } catch (Exception e) {
                // no picture to share: told, and the share screen is not opened
                Toast.makeText(this, getResources().getString(R.string.save_erro), Toast.LENGTH_LONG).show();
                return bigBitmap;
            }
        }
        Intent intent=new Intent(this,ScreenShareActivity.class);
        startActivity(intent);
        return bigBitmap;
    }

}
