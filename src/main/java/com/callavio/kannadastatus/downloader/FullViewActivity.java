/*
 * Pages through a list of files, then shares, sends or deletes whichever file the pager currently
 * shows. The file list and start index arrive as intent extras. The list is the only state, shared
 * by the three buttons and the pager adapter; a page's position is its index in the list. A delete
 * removes the file from disk first and from the list only if that succeeds. The adapter then
 * rebuilds every page so they follow the shorter list.
 */
package com.callavio.kannadastatus.downloader;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.MediaController;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.callavio.kannadastatus.R;
import com.callavio.kannadastatus.downloader.utils.ShareUtil;
import com.callavio.kannadastatus.mediapicker.utils.AppUtil;

import java.io.File;
import java.util.ArrayList;

/**
 * Pages through the downloaded files ("ImageDataFile"), starting at "Position". The current file
 * can be shared, sent to WhatsApp or deleted.
 */
public class FullViewActivity extends AppCompatActivity {
    ViewPager viewPager;
    ArrayList<File> fileArrayList;
    FullViewAdapter fullViewAdapter;

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_full_view);
        // The cast is unchecked, so a list holding some other element type fails only when an
        // element is used.
        fileArrayList = (ArrayList<File>) getIntent().getSerializableExtra("ImageDataFile");
        viewPager = findViewById(R.id.vp_view);
        fullViewAdapter = new FullViewAdapter();
        viewPager.setAdapter(fullViewAdapter);
        // Opens at index 0 when "Position" is absent.
        viewPager.setCurrentItem(getIntent().getIntExtra("Position", 0));

        findViewById(R.id.share).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The current page index is also the file's index in the list, because there is
                // one page per file in list order.
                ShareUtil.share(FullViewActivity.this, fileArrayList.get(viewPager.getCurrentItem()));
            }
        });
        findViewById(R.id.whatsapp).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShareUtil.shareWhatsapp(FullViewActivity.this, fileArrayList.get(viewPager.getCurrentItem()));
            }
        });
        findViewById(R.id.delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int current = viewPager.getCurrentItem();
                // File.delete returns false when the file stays on disk. In that case the list and
                // pages are left unchanged.
                if (fileArrayList.get(current).delete()) {
                    fileArrayList.remove(current);
                    // For example, deleting index 1 of three files leaves two. Every page is then
                    // rebuilt through getItemPosition.
                    fullViewAdapter.notifyDataSetChanged();
                    // Nothing left to show once the last file is gone.
                    if (fileArrayList.isEmpty()) {
                        finish();
                    }
                }
            }
        });
    }

    /**
     * One page per file: videos in a VideoView with playback controls, images through Glide.
     */
    class FullViewAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return fileArrayList.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            // Each page view is its own key object, so an identity check is enough.
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            File file = fileArrayList.get(position);
            View page;
            // Only a file type of exactly "Video" gets a player; every other file is shown as an
            // image.
            if (AppUtil.getFileType(file.getPath()).equals("Video")) {
                VideoView videoView = new VideoView(FullViewActivity.this);
                videoView.setVideoPath(file.getPath());
                // Playback waits for the user, since nothing calls start on the view.
                videoView.setMediaController(new MediaController(FullViewActivity.this));
                page = videoView;
            } else {
                ImageView imageView = new ImageView(FullViewActivity.this);
                Glide.with(FullViewActivity.this).load(file).into(imageView);
                page = imageView;
            }
            // The page must be added to the container before it is returned, as PagerAdapter
            // requires.
            container.addView(page);
            return page;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            // Removes the same view that instantiateItem added and returned.
            container.removeView((View) object);
        }

        /**
         * Rebuilds every page after a delete, so the pages follow the shortened list.
         */
        @Override
        public int getItemPosition(@NonNull Object object) {
            return POSITION_NONE;
        }
    }
}
