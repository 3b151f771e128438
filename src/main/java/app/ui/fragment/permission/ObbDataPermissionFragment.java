package app.ui.fragment.permission;

import android.content.Intent;
import android.provider.DocumentsContract;

import app.storage.ExternalStorageBase;
import app.ui.fragment.PresenterFragment;
import app.ui.presenter.permission.ObbDataPermissionPresenter;
import app.view.permission.ObbDataPermissionView;

/**
 * The folder access page of PermissionRequest: opens the system's folder picker at Android/data
 * (or Android/obb); the picked folder goes to the presenter, which answers the caller.
 */
public class ObbDataPermissionFragment extends PresenterFragment<ObbDataPermissionPresenter> implements ObbDataPermissionView {

    private static final int REQUEST_FOLDER = 1;

    @Override
    public void initData() {
        Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT_TREE);
        intent.putExtra(DocumentsContract.EXTRA_INITIAL_URI, DocumentsContract.buildDocumentUri(
                "com.android.externalstorage.documents", ExternalStorageBase.toDocumentId(presenter.getFolder())));
        startActivityForResult(intent, REQUEST_FOLDER);
    }
}
