/*
 * Follows a status from the categories tab and CatPostNew into DetailTextNew or DetailImageNew. It
 * checks that the screen shows the post, the heading title, and a related list of one category and
 * type. It also checks that see-more leads back to CatPostNew with the matching tab index. Users'
 * posts are also opened directly: the poster heads the screen. Back only closes the screen from a
 * feed row, but starts DashBoard when the intent carries "from" 1.
 */
package com.callavio.kannadastatus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.callavio.kannadastatus.models.StatusReadNew;
import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DetailsTest {

    @Before
    public void setUp() throws Exception {
        TestServer.start();
    }

    /** The list of a CatPostNew tab once it shows rows. */
    static RecyclerView tab(CatPostNew screen, int index) throws Exception {
        ViewPager pager = screen.findViewById(R.id.viewpager);
        // instantiateItem returns the fragment the pager keeps for that index, creating it if
        // needed, so its view can be polled.
        Fragment f = (Fragment) pager.getAdapter().instantiateItem(pager, index);
        // Waits for both a view and at least one row in main_recycler before the list is handed
        // back.
        TestServer.waitFor(() -> f.getView() != null && ((RecyclerView) f.getView().findViewById(R.id.main_recycler)).getChildCount() > 0);
        return f.getView().findViewById(R.id.main_recycler);
    }

    /**
     * As a user gets there: the categories tab (which keeps the categories), "Love", then the first
     * row of its text ("Status", index 2) or image ("DP", index 3) tab; the detail screen it opens.
     */
    static <T extends Activity> T open(Class<T> detail) throws Exception {
        // categoriesTab is run only for its side effect; the DashBoard it builds is thrown away.
        CategoriesTest.categoriesTab(Robolectric.buildActivity(DashBoard.class).setup().get(), 4);
        int index = detail == DetailTextNew.class ? 2 : 3;
        CatPostNew love = Robolectric.buildActivity(CatPostNew.class, new Intent().putExtra("cat", 1).putExtra("index", index)).setup().get();
        // Text rows are tapped on mainClick and image rows on image.
        tab(love, index).getChildAt(0).findViewById(index == 2 ? R.id.mainClick : R.id.image).performClick();
        Intent intent = shadowOf(love).getNextStartedActivity();
        // The tap must target the detail class asked for before that screen is built from the
        // intent.
        assertEquals(detail.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(detail, intent).setup().get();
    }

    static StatusReadNew shown(Activity detail) {
        // The status is decoded back from the same "myjson" extra that started the screen, so
        // checks compare against what was sent.
        return new Gson().fromJson(detail.getIntent().getStringExtra("myjson"), StatusReadNew.class);
    }

    /** The related list once it is in: each of the category and type asked. */
    static List<StatusReadNew> related(Activity detail, int cat, int type) throws Exception {
        RecyclerView list = detail.findViewById(R.id.cat_recycler);
        // The adapter is set and filled asynchronously, so both are awaited; the footer is left
        // out by items before each entry is checked.
        TestServer.waitFor(() -> list.getAdapter() != null && list.getChildCount() > 0);
        List<StatusReadNew> items = CategoriesTest.items(list);
        for (StatusReadNew s : items) {
            assertEquals(cat, s.getCat());
            assertEquals(type, s.getType());
        }
        return items;
    }

    @Test
    public void aTextRowOpensTheStatusWithItsCategoryAndRelatedStatuses() throws Exception {
        DetailTextNew detail = open(DetailTextNew.class);
        assertEquals(shown(detail).getStatus(), ((TextView) detail.findViewById(R.id.posttext)).getText().toString());
        assertEquals("Love", ((TextView) detail.findViewById(R.id.profile_title)).getText().toString());
        assertFalse(related(detail, 1, 1).isEmpty());
        assertEquals("Love", ((TextView) detail.findViewById(R.id.cattitle)).getText().toString());
        detail.findViewById(R.id.catseemore).performClick();
        Intent more = shadowOf(detail).getNextStartedActivity();
        assertEquals(CatPostNew.class.getName(), more.getComponent().getClassName());
        assertEquals(1, more.getIntExtra("cat", 0));
        // Text see-more opens category 1 at tab index 2, the same tab the row came from.
        assertEquals(2, more.getIntExtra("index", 0));

        // A user's text (type 2 in the users' feed codes): the poster heads it, the related list keeps the category's title.
        StatusReadNew post = new StatusReadNew(19, 1, 2, "Love grows where kindness lives.", 1, 3, 0L, "user-asha", "Asha", "", "");
        DetailTextNew user = Robolectric.buildActivity(DetailTextNew.class, new Intent().putExtra("myjson", new Gson().toJson(post))).setup().get();
        // related asks for cat 1, type 1: a user's text post gets the category's text statuses.
        assertFalse(related(user, 1, 1).isEmpty());
        assertEquals("Asha", ((TextView) user.findViewById(R.id.profile_title)).getText().toString());
        assertEquals("Love", ((TextView) user.findViewById(R.id.cattitle)).getText().toString());
    }

    @Test
    public void anImageRowOpensTheImageWithRelatedImages() throws Exception {
        DetailImageNew detail = open(DetailImageNew.class);
        // The main image loads asynchronously, so its ImageView is polled until it has a drawable.
        TestServer.waitFor(() -> ((ImageView) detail.findViewById(R.id.mainImage)).getDrawable() != null);
        assertEquals("Love", ((TextView) detail.findViewById(R.id.profile_title)).getText().toString());
        // Type 2 here is the category feeds' image type, the counterpart of the text check above.
        assertFalse(related(detail, 1, 2).isEmpty());
        detail.findViewById(R.id.catseemore).performClick();
        Intent more = shadowOf(detail).getNextStartedActivity();
        assertEquals(CatPostNew.class.getName(), more.getComponent().getClassName());
        assertEquals(1, more.getIntExtra("cat", -1));
        // Image see-more opens tab index 0, unlike 2 for text; -1 as default would expose a
        // missing extra.
        assertEquals(0, more.getIntExtra("index", -1));
        // Back from a feed row just closes the screen.
        detail.onBackPressed();
        // No activity must be started on Back from a feed row.
        assertNull(shadowOf(detail).getNextStartedActivity());
    }

    @Test
    public void fromANotificationBackOpensDashBoardAndAUserPostsRelatedAreOfItsKind() throws Exception {
        // A user's image (type 1 in the users' feed codes), as a notification opens it.
        Context app = RuntimeEnvironment.getApplication();
        String server = app.getString(R.string.server_url);
        StatusReadNew post = new StatusReadNew(22, 2, 1, server + "media/teal.png", 2, 3, 0L, "user-ravi", "Ravi", "", "");
        // "from" 1 marks the launch as a notification's, which changes what Back does.
        Intent intent = new Intent(app, DetailImageNew.class).putExtra("from", 1).putExtra("myjson", new Gson().toJson(post));
        DetailImageNew detail = Robolectric.buildActivity(DetailImageNew.class, intent).setup().get();
        assertEquals("Ravi", ((TextView) detail.findViewById(R.id.profile_title)).getText().toString());
        // cat 2, type 2: a user's image gets related images from its own category.
        assertFalse(related(detail, 2, 2).isEmpty());
        detail.onBackPressed();
        // Instead of only closing, Back must start DashBoard.
        assertEquals(DashBoard.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
    }
}
