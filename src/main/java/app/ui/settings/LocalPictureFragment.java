/*
 * Grid of local photos, three per row, in which cell 0 is a camera tile and the other cells are
 * photos the user can pick. The presenter decides between two modes. In select mode, a tap on a
 * photo adds its path and at once reports the selection back through notifySelected, and no menu
 * is given. Otherwise, taps toggle photos up to the presenter's maximum, redraw the tapped cell
 * and the title, and the menu item reports the selection. Camera photos are added to the selection
 * and, outside select mode, are also inserted right after the camera tile.
 */
package app.ui.settings;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;

import app.ui.holder.FragmentRecyclerBinding;

import com.dalbera.android.bean.settings.LocalPhotoBean;
import com.dalbera.lib.R;

import app.contract.settings.LocalPictureContract;
import app.holder.photo.CameraHolder;
import app.holder.photo.PhotoHolder;
import app.presenter.settings.LocalPicturePresenter;
import app.ui.fragment.RecycleLinearFragment;
import app.util.Dimens;
import app.util.ToastManager;
import app.core.lib.widget.recycler.BaseRecyclerHolder;

public class LocalPictureFragment extends RecycleLinearFragment<LocalPicturePresenter, LocalPhotoBean, FragmentRecyclerBinding> implements LocalPictureContract {

    @Override
    public void onItemClick(View v, int position, LocalPhotoBean data) {
        super.onItemClick(v, position, data);
        if (presenter.isSelectMode()) {
            // In select mode, position 0 opens the camera. Any other tap adds the path and reports
            // the selection right away, and the title is not updated.
            if (position == 0) {
                presenter.openCamera();
            } else {
                ((LocalPicturePresenter) this.presenter).getSelectedPaths().add(data.filePath);
                refreshSelection();
            }
        } else {
            if (position == 0) {
                // At the maximum, the camera does not open and a toast shows the maximum count.
                // The return also skips the title update.
                if (presenter.isFull()) {
                    String toastText = activity.getResources()
                            .getString(R.string.playmods_toast_photo_num_not_more_than_three,
                                    String.valueOf(presenter.getMaxCount()));
                    ToastManager.getInstance().showToast(toastText);
                    return;
                } else {
                    presenter.openCamera();
                }
            } else {
                // Tapping a picked photo unpicks it. An unpicked photo is only picked while below
                // the maximum: with a maximum of 3 and 3 picked, a fourth tap only toasts. Only
                // the tapped cell is redrawn.
                if (presenter.isSelected(data.filePath)) {
                    presenter.removePath(data.filePath);
                    adapter.notifyItemChanged(position);
                } else {
                    if (presenter.isFull()) {
                        String toastText = activity.getResources()
                                .getString(R.string.playmods_toast_photo_num_not_more_than_three,
                                        String.valueOf(presenter.getMaxCount()));
                        ToastManager.getInstance().showToast(toastText);
                        return;
                    } else {
                        presenter.addPath(data.filePath);
                        adapter.notifyItemChanged(position);
                    }
                }
            }
            // Refreshes the count in the title, for example 2 picked out of 3.
            setTitleText(buildTitle());
        }

    }

    public void refreshSelection() {
        // Hands the presenter's selected paths back to it. This runs on select-mode taps, on
        // camera photos in select mode and on the menu item.
        presenter.notifySelected(((LocalPicturePresenter) presenter).getSelectedPaths());
    }

    public void setTitleText(CharSequence text) {
        actionBar.setTitle(text);
    }

    /**
     * How many pictures are picked, out of how many may be.
     */
    public CharSequence buildTitle() {
        // Reads both numbers from the presenter at call time, so call it after the selection
        // changes.
        return getString(R.string.playmods_text_local_picture_title, presenter.getSelectedPaths().size(), presenter.getMaxCount());
    }

    @Override
    public int getActionBarLayoutId() {
        return net.playmods.joker.R.layout.actionbar_title_layout;
    }


    @Override
    public void initView(View view, LayoutInflater inflater) {
        super.initView(view, inflater);
        // Padding of Dimens.space on all four sides, with divider drawables removed and gaps of 5
        // between cells.
        int s = Dimens.space;
        recyclerView.setPadding(s, s, s, s);
        recyclerView.setHorizontalDrawable(null);
        recyclerView.setVerticalDrawable(null);
        recyclerView.setDividerHeight(5.0F);
        recyclerView.setDividerWidth(5.0F);
    }

    @Override
    public BaseRecyclerHolder createItemHolder(View view, int viewType) {
        // View type 0 is the camera tile. Every other type is a photo cell given the presenter's
        // selected paths, so it can show whether its photo is picked.
        return viewType == 0 ?
                new CameraHolder(view, adapter)
                : new PhotoHolder(view, adapter)
                .setSelectedPaths(((LocalPicturePresenter) presenter).getSelectedPaths());
    }

    @Override
    public int getItemLayout(Context context, int viewType) {
        // Must agree with createItemHolder: type 0 gets the camera layout and every other type the
        // photo layout.
        return viewType == 0 ? net.playmods.joker.R.layout.fragment_local_picture_camera
                : net.playmods.joker.R.layout.fragment_local_picture_item;
    }

    @Override
    public int getSpanCount() {
        // Three photos per row.
        return 3;
    }

    @Override
    public String getPageName() {
        return "LocalPictureFragment";
    }

    @Override
    public void onPhotoAdded(LocalPhotoBean photoBean) {
        // The new photo's path is added to the selection in both modes before anything else.
        presenter.addPath(photoBean.filePath);
        if (presenter.isSelectMode()) {
            refreshSelection();
        } else {
            // Index 1 places the photo right after the camera tile at 0, and notifyItemInserted(1)
            // keeps the adapter in step with dataList.
            dataList.add(1, photoBean);
            adapter.notifyItemInserted(1);
            setTitleText(buildTitle());
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Any menu item reports the selection, and returning true marks the item as handled.
        refreshSelection();
        return true;
    }

    @Override
    public int getMenuResId() {
        // Returns 0, so no menu is given in select mode, because each tap there already reports
        // the selection.
        if (presenter.isSelectMode()) {
            return 0;
        }
        return net.playmods.joker.R.menu.menu_sure;
    }
}
