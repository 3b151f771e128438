/*
 * Screen with three buttons. initView wires each button to its own listener, which passes the
 * click through AdManager's around advice and then calls the matching onFirstActionClick,
 * onSecondActionClick or onThirdActionClick. Each of those asks the presenter to run the
 * corresponding action.
 */
package app.ui.settings;

import android.view.LayoutInflater;
import android.view.View;

import app.presenter.settings.ApkManagerPresenter;
import app.ui.fragment.mvp.BaseMvpFragment;
import app.ui.holder.ApkManagerBinding;

public class ApkManagerFragment extends BaseMvpFragment<ApkManagerPresenter, ApkManagerBinding> {

    @Override
    public void initView(View view, LayoutInflater inflater) {
        super.initView(view, inflater);
        ((ApkManagerBinding) binding).firstButton.setOnClickListener(new ApkManagerFirstClickListener(this));
        ((ApkManagerBinding) binding).secondButton.setOnClickListener(new ApkManagerSecondClickListener(this));
        ((ApkManagerBinding) binding).thirdButton.setOnClickListener(new ApkManagerThirdClickListener(this));
    }

    @Override
    public String getPageName() {
        return "ApkManagerFragment";
    }

    public void onFirstActionClick() {
        presenter.runFirstAction();
    }

    public void onSecondActionClick() {
        presenter.runSecondAction();
    }

    public void onThirdActionClick() {
        presenter.runThirdAction();
    }
}
