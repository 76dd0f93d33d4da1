/*
 * Supplies ViewPager pages for an intro slide show, one page per integer in the given list, where
 * the codes 1 to 6 pick the layouts item_slide_1 to item_slide_6. Each page view is its own key:
 * instantiateItem adds it to the container and returns it, destroyItem removes it, and
 * isViewFromObject compares by identity. The slide with code 1 also loads an image from the
 * configured ad URL through GlideImageLoader, falling back to R.drawable.welcome.
 */
package com.callavio.kannadastatus.adapter;

import android.content.Context;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Priority;
import com.callavio.kannadastatus.R;
import com.callavio.kannadastatus.ui.GlideImageLoader;
import com.callavio.kannadastatus.utils.UserStatus;

import java.util.ArrayList;
import java.util.List;

import com.bumptech.glide.request.RequestOptions;

public class IntroAdapter extends PagerAdapter {
    private List<Integer> audioList= new ArrayList<>();
        private Context mContext;

    public IntroAdapter(Context context,List<Integer> audioList) {
        this.audioList=audioList;
        this.mContext = context;

        }

        /**
         * Each page fills the full pager width.
         */
        public float getPageWidth(int position) {
            return (1f);
        }

        @Override
        public int getCount() {
            return audioList.size();
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes the pager destroy and recreate every page on
            // notifyDataSetChanged, so the pages always match the current list.
            return POSITION_NONE;
            }

@Override
            public Object instantiateItem(ViewGroup collection, int position) {
                LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            // Default layout for a code outside 1 to 6; when the code is 1, item_slide_1 is
            // inflated once more in the switch.
            View v = inflater.inflate(R.layout.item_slide_1, collection, false);
        switch (audioList.get(position)){

            case 1:
                v = inflater.inflate(R.layout.item_slide_1, collection, false);
                break;
            case 2:
                v = inflater.inflate(R.layout.item_slide_2, collection, false);
                break;
            case 3:
                v = inflater.inflate(R.layout.item_slide_3, collection, false);
                break;
            case 4:
                v = inflater.inflate(R.layout.item_slide_4, collection, false);
                break;
            case 5:
                v = inflater.inflate(R.layout.item_slide_5, collection, false);
                break;
            case 6:
                v = inflater.inflate(R.layout.item_slide_6, collection, false);
                break;
        }
        // Only code 1 gets an image here: it comes from UserStatus.getConfig(mContext).getAdurl()
        // at full encode quality and high priority.
        if (audioList.get(position)==1) {
            ImageView imageView = (ImageView) v.findViewById(R.id.mainimage);
            RequestOptions options = new RequestOptions()
                    .error(R.drawable.welcome)
                    .encodeQuality(100)
                    .priority(Priority.HIGH);
            new GlideImageLoader(imageView).loadSimpleSplash(UserStatus.getConfig(mContext).getAdurl(), options);
        }
            // The page is attached here before its view is returned as the key the pager later
            // passes to destroyItem.
            collection.addView(v);

            return v;
            }

@Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }

@Override
            public void destroyItem(View container, int position, Object object) {
    ((ViewPager) container).removeView((View) object);
    }

@Override
            public boolean isViewFromObject(View arg0, Object arg1) {
                return (arg0 == ((View) arg1));
            }

@Override
            public Parcelable saveState() {
                // Returning null means no pager state is saved.
                return null;
            }
        }
