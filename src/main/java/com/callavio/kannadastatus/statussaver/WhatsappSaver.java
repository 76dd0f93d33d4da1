/*
 * Hosts the status saver screen: onCreate puts an image tab and a video tab into a ViewPager, with
 * their titles shown in a TabLayout. getStatusFiles is the loader both tabs call on resume. It
 * scans each known status folder under external storage, keeps the files whose name maps to the
 * requested AppUtil type, and sorts the merged list newest first.
 */
package com.callavio.kannadastatus.statussaver;

import android.os.Bundle;
import android.os.Environment;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.callavio.kannadastatus.R;
import com.callavio.kannadastatus.mediapicker.utils.AppUtil;

import org.apache.commons.io.comparator.LastModifiedFileComparator;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The WhatsApp status saver: the statuses WhatsApp keeps on the phone, images and videos in two
 * tabs.
 */
public class WhatsappSaver extends AppCompatActivity {

    /**
     * Where WhatsApp keeps the statuses it has shown: under Android/media since Android 11,
     * directly in the WhatsApp folder before.
     */
    static final String[] STATUS_FOLDERS = {"/Android/media/com.whatsapp/WhatsApp/Media/.Statuses", "/WhatsApp/Media/.Statuses"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_whatsapp_saver);
        ViewPager viewPager = findViewById(R.id.viewpager);
        TabLayout tabLayout = findViewById(R.id.tabs);
        ViewPagerAdapter adapter = new ViewPagerAdapter(getSupportFragmentManager());
        // Tabs appear in addFrag order, images first and then videos.
        adapter.addFrag(new WAImageFragment(), getString(R.string.wa_images));
        adapter.addFrag(new WAVideoFragment(), getString(R.string.videos));
        viewPager.setAdapter(adapter);
        tabLayout.setupWithViewPager(viewPager);
    }

    /**
     * The status files of one AppUtil type ("Image" or "Video"), newest first.
     */
    static ArrayList<File> getStatusFiles(String type) {
        ArrayList<File> files = new ArrayList<>();
        for (String folder : STATUS_FOLDERS) {
            // listFiles returns null when a folder is missing or unreadable, and the next check
            // treats that as no files, so a phone with only one of the two layouts still gets
            // results.
            File[] allFiles = new File(Environment.getExternalStorageDirectory() + folder).listFiles();
            if (allFiles != null) {
                for (File file : allFiles) {
                    // The type comes from the file name's extension; names with no image or video
                    // MIME type give "" and never match.
                    if (AppUtil.getFileType(file.getName()).equals(type)) {
                        files.add(file);
                    }
                }
            }
        }
        // Sorting after the merge orders both folders together, with the latest modification time
        // first.
        Collections.sort(files, LastModifiedFileComparator.LASTMODIFIED_REVERSE);
        return files;
    }

    /**
     * Pages and titles are kept in two parallel lists; addFrag appends to both.
     */
    public class ViewPagerAdapter extends FragmentPagerAdapter {
        /**
         * Index i in both lists belongs to the same tab, so the two lists may only grow together
         * through addFrag.
         */
        private final List<Fragment> mFragmentList = new ArrayList<>();
        private final List<String> mFragmentTitleList = new ArrayList<>();

        public ViewPagerAdapter(FragmentManager manager) {
            super(manager);
        }

        @Override
        public Fragment getItem(int position) {
            return mFragmentList.get(position);
        }

        @Override
        public int getCount() {
            return mFragmentList.size();
        }

        public void addFrag(Fragment fragment, String title) {
            mFragmentList.add(fragment);
            mFragmentTitleList.add(title);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mFragmentTitleList.get(position);
        }
    }
}
