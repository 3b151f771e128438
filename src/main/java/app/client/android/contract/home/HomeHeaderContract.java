package app.client.android.contract.home;

import com.dalbera.android.bean.ad.AdBean;

import java.util.List;

/**
 * The home header (banner and icon buttons) as its presenter sees it: the presenter hands over
 * both ad lists, then asks for them to be drawn.
 */
public interface HomeHeaderContract {

    void replaceAds(List<AdBean> adBeans);

    void setButtonAds(List<AdBean> ads);

    void bindData();
}
