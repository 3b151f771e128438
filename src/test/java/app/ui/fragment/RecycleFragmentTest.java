/*
 * Checks RecycleFragment's paging through its presenter, using test classes. PagePresenter answers
 * any page synchronously through arrayCallback, ItemsAdapter shows each string with a platform
 * list layout, and ItemsFragment only fixes the generic types. Adding the fragment with commitNow
 * loads the first page during setup, and loadMore loads page 2 within the same call, so no looper
 * idle is needed.
 */
package app.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Context;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.dalbera.lib.bean.ArrayDataBean;
import com.dalbera.lib.bean.EntityResponseBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

import app.core.lib.widget.recycler.BaseRecyclerAdapter;
import app.core.lib.widget.recycler.BaseRecyclerHolder;
import app.ui.presenter.PagedListPresenter;

@RunWith(RobolectricTestRunner.class)
public class RecycleFragmentTest {

    // Two pages of two items, answered as a request of the page would be.
    public static class PagePresenter extends PagedListPresenter<ItemsFragment, String> {
        @Override
        public void loadPage(int page) {
            EntityResponseBean<ArrayDataBean<String>> response = new EntityResponseBean<>();
            response.data = new ArrayDataBean<>();
            // Page 1 gives a and b, and any other page gives c and d. currentPage compared with
            // totalPage 2 tells the fragment whether another page exists.
            response.data.list = page == 1 ? Arrays.asList("a", "b") : Arrays.asList("c", "d");
            response.data.currentPage = page;
            response.data.totalPage = 2;
            // onSuccess is called inside loadPage, so the fragment's list is already updated when
            // loadPage returns.
            arrayCallback.onSuccess(response);
        }
    }

    public static class ItemsAdapter extends BaseRecyclerAdapter<String> {
        @Override
        public BaseRecyclerHolder createHolder(View view, int viewType) {
            return new BaseRecyclerHolder(view, this);
        }

        @Override
        public int getLayoutId(Context context, int viewType) {
            return android.R.layout.simple_list_item_1;
        }
    }

    public static class ItemsFragment extends RecycleFragment<PagePresenter, String, ItemsAdapter> {
    }

    @Test
    public void loadsFirstPageThenNextPageThroughPresenter() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ItemsFragment fragment = new ItemsFragment();
        // commitNow runs the fragment's lifecycle at once, so the first page is in before the next
        // line.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();

        // getItems returns the fragment's live list, and the same reference is checked again after
        // loadMore.
        List<String> items = fragment.getItems();
        assertEquals(Arrays.asList("a", "b"), items);
        // The two rows and the "loading" footer, since a second page exists.
        assertEquals(3, fragment.recyclerView.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, fragment.loadingView.getVisibility());

        // loadMore asks for page 2. currentPage 2 reaches totalPage 2, so hasMore becomes false
        // and the footer is hidden.
        fragment.loadMore();

        assertEquals(Arrays.asList("a", "b", "c", "d"), items);
        assertFalse(fragment.hasMore);
        assertFalse(fragment.loading);
        assertEquals(View.GONE, fragment.loadingView.getVisibility());
    }
}
