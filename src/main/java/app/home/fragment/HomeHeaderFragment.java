/*
 * Drives the home page header: a pager of banner ads with a page indicator and a blurred
 * background image, plus a row of icon buttons backed by a second ad list. replaceAds and
 * setButtonAds only store the two lists, and bindData then sizes the indicator, adapter, offscreen
 * limit and BannerHelper from the item count, using one placeholder ad when the banner list is
 * empty. Page changes reach updateBanner, which takes the page index modulo adCount to choose the
 * indicator position and background. Banner and button clicks go through methods that build an
 * AspectJ join point and pass it, with a closure whose run calls the matching static body, to
 * StatisticAspect.aroundStatistic.
 */
package app.home.fragment;

import app.client.android.contract.home.HomeHeaderContract;
import app.client.android.helper.banner.BannerHelper;
import app.client.android.holder.home.HomeBannerHolder;
import app.client.android.presenter.home.HomeHeaderPresenter;
import app.aspect.StatisticAspect;
import app.ui.fragment.BaseBannerFragment;
import app.ui.base.listener.OnItemClickListener;
import app.client.lib.transform.BlurTransformation;
import app.client.lib.utils.BlurUtils;
import app.image.ImageLoadCallback;
import app.image.ImageLoader;
import app.core.lib.widget.recycler.BaseRecyclerHolder;
import ui.view.binding.FragmentHomeHeaderBinding;
import ui.view.binding.HomeHeaderButtonBinding;
import app.ui.holder.ViewBinding;
import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;

import com.dalbera.android.bean.ad.AdBean;
import com.dalbera.lib.annotation.StatisticMethod;

import java.lang.annotation.Annotation;
import java.util.List;

public class HomeHeaderFragment extends BaseBannerFragment<HomeHeaderPresenter, AdBean, FragmentHomeHeaderBinding> implements HomeHeaderContract
{
    /**
     * Button ads from setButtonAds; null until then, which bindData treats as no buttons. Entry i
     * feeds button child i and the click at position i.
     */
    private List<AdBean> ads;
    /**
     * Banner page count: items.size(), or 1 with the placeholder. getItem and updateBanner divide
     * by it, so both return early while it is still 0.
     */
    private int adCount;

    /**
     * Auto-scroll driver for the pager; set up in bindData, then paused and resumed through
     * pauseBanner and resumeBanner.
     */
    private BannerHelper bannerHelper = new BannerHelper();

    /**
     * Cover URL of the page whose background is wanted now; null while the placeholder is shown.
     */
    private String currentCoverUrl;

    @Override
    public void replaceAds(List<AdBean> adBeans) {
        // Replaces the list rather than appending; bindData must run afterwards for adCount, the
        // indicator and the adapter to follow the new items.
        items.clear();
        items.addAll(adBeans);
    }

    /**
     * Always a HomeBannerHolder on the shared adapter, matching the single view type 0 returned by
     * getItemViewType.
     */
    @Override
    public BaseRecyclerHolder createViewHolder(View itemView, int layoutId) {
        HomeBannerHolder header = new HomeBannerHolder(itemView, adapter);
        return header;
    }

    @Override
    public void pauseBanner() {
        bannerHelper.pause();
    }

    /**
     * Example: 3 ads give Integer.MAX_VALUE pages and getItem maps page 7 to ad 7 % 3 = 1; one ad
     * or the placeholder gives 1 page; before bindData it is 0.
     */
    @Override
    public int getLoopCount() {
        // Two or more ads scroll endlessly
        return adCount >= 2 ? Integer.MAX_VALUE : adCount;
    }

    @Override
    public void onViewCreated(View view, LayoutInflater inflater) {
        super.onViewCreated(view, inflater);
        // The child position picks which statistic method fires; positions 0 to 3 each record
        // their own event, and every position then opens ads.get(position).
        binding.buttonLayout.setOnChildClickListener(true, new OnItemClickListener<Integer>() {
            @Override
            public void onItemClick(View view, int position, Integer integer) {
                // Any exception, including one from ads.get when ads is null or has no entry at
                // position, is printed and ends this click.
                try {
                    if (position == 0) {
                        clickBtn0();
                    } else if (position == 1) {
                        clickBtn1();
                    } else if (position == 2) {
                        clickBtn2();
                    } else if (position == 3) {
                        clickBtn3();
                    }
                    // Runs after the statistic call, so the event is recorded before navigation
                    // starts from the fragment's activity.
                    AdBean.checkAndGoto(activity, ads.get(position));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void bindData() {
        // An empty list gets one placeholder ad that carries only a drawable resource; later code
        // recognises it by iconRes > 0.
        if (items.isEmpty()) {
            AdBean adBean = new AdBean();
            adBean.iconRes = com.dalbera.lib.R.drawable.icon_home_ad_def;
            items.add(adBean);
            adCount = 1;
            // Paints page 0's background here; with real ads the first background arrives only
            // through onPageSelected.
            updateBanner(0);
            // One page has nothing to indicate, so the indicator is hidden while still keeping its
            // space in the layout.
            binding.indicator.setVisibility(View.INVISIBLE);
        } else {
            adCount = items.size();
            binding.indicator.setVisibility(View.VISIBLE);
        }
        binding.indicator.setCount(adCount);
        adapter.notifyDataSetChanged();
        // Keeps every banner page attached offscreen; with 5 ads all 5 pages stay alive.
        binding.pagerLayout.viewPager.setOffscreenPageLimit(adCount);
        // Receives adCount, so the placeholder's single page is set up the same way as real ads.
        bannerHelper.setup(binding.bannerLayout, binding.pagerLayout.viewPager, adCount);
        // Buttons come from ads, not items, so the banner and the button row are sized
        // independently of each other.
        int btnCount = ads == null ? 0 : ads.size();
        if (btnCount == 0) {
            binding.buttonLayout.setVisibility(View.GONE);
        } else {
            binding.buttonLayout.setVisibility(View.VISIBLE);
            int itemCount = binding.buttonLayout.getChildCount();
            // Binds as many buttons as both the layout and ads allow: 4 children and 6 ads bind 4;
            // 4 children and 2 ads bind 2 and hide children 2 and 3.
            int max = Math.min(itemCount, btnCount);
            for (int i = 0; i < max; i++) {
                AdBean ad = ads.get(i);
                View item = binding.buttonLayout.getChildAt(i);
                // Set back to VISIBLE because an earlier bindData with fewer ads may have hidden
                // this child.
                item.setVisibility(View.VISIBLE);
                // A fresh binding is made for each child on every call and is used here only for
                // iconView and nameView.
                HomeHeaderButtonBinding holder = new HomeHeaderButtonBinding();
                holder.bind(item);
                ImageLoader.ImageLoadRequest request = new ImageLoader.ImageLoadRequest();
                // The default button drawable is shown as the placeholder while ad.icon loads into
                // the icon view.
                request.setContext(activity)
                        .setUrl(ad.icon)
                        .placeholder(com.dalbera.lib.R.drawable.icon_btn_default)
                        .setTarget(holder.iconView)
                        .load();
                holder.nameView.setText(ad.name);
            }
            // INVISIBLE rather than GONE keeps the space of the unused slots.
            for (int i = max; i < itemCount; i++) {
                View item = binding.buttonLayout.getChildAt(i);
                item.setVisibility(View.INVISIBLE);
            }
        }
    }

    @Override
    public AdBean getItem(int index) {
        // Guards the modulo below against division by zero before bindData has set adCount.
        if (adCount <= 0) {
            return null;
        }
        // Maps the looping pager index back to a real item: with 3 ads, index 7 returns item 1.
        return super.getItem(index % adCount);
    }

    /**
     * Banner page click: builds a join point for this call, packs the fragment, the arguments and
     * that join point into OnItemClickCall, and hands it to StatisticAspect together with this
     * method's StatisticMethod annotation; the click itself is handled in handleItemClick.
     */
    @Override
    @StatisticMethod(eventId = "Home", eventKey = "Home", eventValue = "首页_海报")
    public void onItemClick(View view, int position, AdBean adBean) {
        // The click body runs through the statistic advice
        try {
            // The static part comes from initJoinPoints; position is boxed because a join point
            // carries its arguments as objects.
            JoinPoint joinPoint = Factory.makeJP(onItemClickJoinPoint, this, this,
                    new Object[]{view, Conversions.intObject(position), adBean});
            StatisticAspect aspect = StatisticAspect.aspectOf();
            // Order matters: OnItemClickCall.run reads fragment, view, position, ad and join point
            // from these five slots by index.
            Object[] args = {this, view, Conversions.intObject(position), adBean, joinPoint};
            ProceedingJoinPoint proceedingJoinPoint = new OnItemClickCall(args).linkClosureAndJoinPoint(69648);
            Annotation annotation = onItemClickAnnotation;
            // Reflection runs only while the static cache is still null; later clicks reuse the
            // stored annotation.
            if (annotation == null) {
                annotation = HomeHeaderFragment.class.getDeclaredMethod("onItemClick", View.class, int.class, AdBean.class)
                        .getAnnotation(StatisticMethod.class);
                onItemClickAnnotation = annotation;
            }
            aspect.aroundStatistic(proceedingJoinPoint, (StatisticMethod) annotation);
        } catch (Throwable throwable) {
            // The original throwable is rethrown unchanged, so checked exceptions from the advice
            // escape without being wrapped.
            throw sneakyThrow(throwable);
        }
    }

    @Override
    public void resumeBanner() {
        bannerHelper.resume();
    }

    @Override
    public void onPageSelected(int index) {
        // The index can far exceed adCount while the pager loops, and updateBanner reduces it.
        updateBanner(index);
    }

    @Override
    public void setButtonAds(List<AdBean> ads) {
        // Only stores the list; the buttons change at the next bindData.
        this.ads = ads;
    }

    @Override
    public String getPageName() {
        return "HomeHeaderFragment";
    }

    @Override
    public int getItemLayoutId(Context context, int viewType) {
        return net.playmods.joker.R.layout.fragment_home_header_ad_item;
    }

    @Override
    public int getItemViewType() {
        // A single view type, so every page uses the same layout and holder.
        return 0;
    }

    @Override
    public boolean isAutoPlayEnabled() {
        return true;
    }

    /**
     * Moves the indicator to the page and sets a blurred background: the bundled default drawable
     * for the placeholder, otherwise the ad's cover loaded with a blur transformation. Any
     * throwable is swallowed, so the previous background stays.
     */
    private void updateBanner(int index) {
        try {
            if (adCount <= 0) {
                return;
            }
            // Example: adCount 4 and index 9 give page 1.
            int temp = index % adCount;
            binding.indicator.setSelection(temp);
            AdBean ad = items.get(temp);
            if (ad.iconRes > 0) {
                // Cleared before the synchronous repaint, so a cover load still in flight no
                // longer matches and its result is dropped.
                currentCoverUrl = null;
                // Blurs the default drawable's bitmap with the same 0.1 and 30 arguments used for
                // covers.
                BitmapDrawable bdBmp = (BitmapDrawable) getResources().getDrawable(com.dalbera.lib.R.drawable.icon_home_ad_def);
                binding.backgroundView.setBackgroundDrawable(new BitmapDrawable(BlurUtils.blur(bdBmp.getBitmap(),
                        0.1f, 30)));
            } else {
                String url = ad.cover;
                // Recorded before loading starts so the callback can compare against it; each
                // later updateBanner overwrites it.
                currentCoverUrl = url;
                BlurTransformation blur = new BlurTransformation(url, 0.1F, 30, 0);
                new ImageLoader.ImageLoadRequest()
                        .setContext(activity)
                        .setUrl(ad.cover)
                        .setTransformation(blur)
                        .listener(new ImageLoadCallback() {
                            @Override
                            public void onLoaded(int loadId, String loadUrl, Drawable drawable) {
                                // Ignore results of an earlier page
                                if (loadUrl != null && loadUrl.equals(currentCoverUrl)) {
                                    binding.backgroundView.setBackgroundDrawable(drawable);
                                }
                            }
                        }.setUrl(url))
                        .load();
            }
        } catch (Throwable throwable) {}
    }
	
	/**
	 * Static accessors giving outside code the activity, the ads list itself and the binding.
	 */
	public static Activity getActivity(HomeHeaderFragment fragment) {
		return fragment.activity;
	}
	
	public static List getAds(HomeHeaderFragment fragment) {
		return fragment.ads;
	}
	public static ViewBinding getBinding(HomeHeaderFragment fragment) {
		return fragment.binding;
	}

/**
 * clickBtn0 to clickBtn3 each record the statistic event for one header button, positions 0 to 3 in
 * order.
 */
@StatisticMethod(eventId = "Home", eventKey = "Home", eventValue = "首页_图标1")
    public static void clickBtn0() throws NoSuchMethodException {
        // Static method, so the join point has no this, no target and no arguments.
        try {
            JoinPoint joinPoint = Factory.makeJP(clickBtn0JoinPoint, null, null);
            StatisticAspect aspect = StatisticAspect.aspectOf();
            Object[] args = {joinPoint};
            // ClickBtn0Call.run reads this join point back from slot 0 and calls clickBtn0Body.
            ProceedingJoinPoint proceedingJoinPoint = new ClickBtn0Call(args).linkClosureAndJoinPoint(65536);
            Annotation annotation = clickBtn0Annotation;
            if (annotation == null) {
                // Looked up on clickBtn0 only once, then cached for later clicks.
                annotation = HomeHeaderFragment.class.getDeclaredMethod("clickBtn0").getAnnotation(StatisticMethod.class);
                clickBtn0Annotation = annotation;
            }
            // The advice gets the cached annotation, whose eventValue tells the four buttons
            // apart.
            aspect.aroundStatistic(proceedingJoinPoint, (StatisticMethod) annotation);
        } catch (Throwable throwable) {
            // Rethrown unchanged; the caller in onViewCreated catches and prints it.
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Empty, so the advice around clickBtn0 records the event and nothing else happens.
     */
    public static final void clickBtn0Body(JoinPoint joinPoint) {
        
    }

/**
 * Same flow as clickBtn0, with its own join point, closure and cached annotation; the position-1
 * button calls it.
 */
@StatisticMethod(eventId = "Home", eventKey = "Home", eventValue = "首页_图标2")
    public static void clickBtn1() throws NoSuchMethodException {
        try {
            JoinPoint joinPoint = Factory.makeJP(clickBtn1JoinPoint, null, null);
            StatisticAspect aspect = StatisticAspect.aspectOf();
            Object[] args = {joinPoint};
            ProceedingJoinPoint proceedingJoinPoint = new ClickBtn1Call(args).linkClosureAndJoinPoint(65536);
            Annotation annotation = clickBtn1Annotation;
            if (annotation == null) {
                annotation = HomeHeaderFragment.class.getDeclaredMethod("clickBtn1").getAnnotation(StatisticMethod.class);
                clickBtn1Annotation = annotation;
            }
            aspect.aroundStatistic(proceedingJoinPoint, (StatisticMethod) annotation);
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Empty like clickBtn0Body; reached through ClickBtn1Call.
     */
    public static final void clickBtn1Body(JoinPoint joinPoint) {
        
    }

/**
 * Same flow as clickBtn0 for the position-2 button, with its own join point, closure and
 * annotation cache.
 */
@StatisticMethod(eventId = "Home", eventKey = "Home", eventValue = "首页_图标3")
    public static void clickBtn2() throws NoSuchMethodException {
        try {
            JoinPoint joinPoint = Factory.makeJP(clickBtn2JoinPoint, null, null);
            StatisticAspect aspect = StatisticAspect.aspectOf();
            Object[] args = {joinPoint};
            ProceedingJoinPoint proceedingJoinPoint = new ClickBtn2Call(args).linkClosureAndJoinPoint(65536);
            Annotation annotation = clickBtn2Annotation;
            if (annotation == null) {
                annotation = HomeHeaderFragment.class.getDeclaredMethod("clickBtn2").getAnnotation(StatisticMethod.class);
                clickBtn2Annotation = annotation;
            }
            aspect.aroundStatistic(proceedingJoinPoint, (StatisticMethod) annotation);
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Empty; reached through ClickBtn2Call.
     */
    public static final void clickBtn2Body(JoinPoint joinPoint) {
        
    }

/**
 * Same flow as clickBtn0 for the position-3 button, with its own join point, closure and
 * annotation cache.
 */
@StatisticMethod(eventId = "Home", eventKey = "Home", eventValue = "首页_图标4")
    public static void clickBtn3() throws NoSuchMethodException {
        try {
            JoinPoint joinPoint = Factory.makeJP(clickBtn3JoinPoint, null, null);
            StatisticAspect aspect = StatisticAspect.aspectOf();
            Object[] args = {joinPoint};
            ProceedingJoinPoint proceedingJoinPoint = new ClickBtn3Call(args).linkClosureAndJoinPoint(65536);
            Annotation annotation = clickBtn3Annotation;
            if (annotation == null) {
                annotation = HomeHeaderFragment.class.getDeclaredMethod("clickBtn3").getAnnotation(StatisticMethod.class);
                clickBtn3Annotation = annotation;
            }
            aspect.aroundStatistic(proceedingJoinPoint, (StatisticMethod) annotation);
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Empty; reached through ClickBtn3Call.
     */
    public static final void clickBtn3Body(JoinPoint joinPoint) {
        
    }

/**
 * Banner click handling reached through OnItemClickCall once the advice proceeds: a null ad and
 * the placeholder return early, and any other ad opens through AdBean.checkAndGoto with the
 * fragment's activity.
 */
public static final void handleItemClick(HomeHeaderFragment fragment, View view, int position, AdBean adBean, JoinPoint joinPoint) {
        if (adBean == null) {
            return;
        }
        // The placeholder ad has no target
        if (adBean.iconRes > 0) {
            return;
        }
        AdBean.checkAndGoto(fragment.activity, adBean);
    }

    static {
        // Fills the StaticPart fields when the class loads, before any click method can read them.
        initJoinPoints();
    }

    /**
     * Each StaticPart describes one method execution and is reused for the join point built on
     * every call; modifier values 9 and 1 are the reflection codes for public static and public.
     */
    private static void initJoinPoints() {
        Factory factory = new Factory("HomeHeaderFragment.java",
                HomeHeaderFragment.class);
        clickBtn0JoinPoint = factory.makeSJP("method-execution",
            factory.makeMethodSig("9", "clickBtn0", "com.dalbera.android.fragment.main.home.HomeHeaderFragment", "", "", "", "void"), 91);
        clickBtn1JoinPoint = factory.makeSJP("method-execution",
            factory.makeMethodSig("9", "clickBtn1", "com.dalbera.android.fragment.main.home.HomeHeaderFragment", "", "", "", "void"), 96);
        clickBtn2JoinPoint = factory.makeSJP("method-execution",
            factory.makeMethodSig("9", "clickBtn2", "com.dalbera.android.fragment.main.home.HomeHeaderFragment", "", "", "", "void"), 101);
        clickBtn3JoinPoint = factory.makeSJP("method-execution",
            factory.makeMethodSig("9", "clickBtn3", "com.dalbera.android.fragment.main.home.HomeHeaderFragment", "", "", "", "void"), 106);
        onItemClickJoinPoint = factory.makeSJP("method-execution",
            factory.makeMethodSig("1", "onItemClick", "com.dalbera.android.fragment.main.home.HomeHeaderFragment", "android.view.View:int:com.dalbera.android.bean.ad.AdBean", "view:position:adBean", "", "void"), 176);
    }

    // Rethrows a checked throwable without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked cast to T lets a checked throwable pass as unchecked; it never returns
        // normally, which is why callers write throw sneakyThrow(...).
        throw (T) thrown;
    }

    /**
     * Annotation caches, each filled on the first call of its method.
     */
    private static Annotation clickBtn0Annotation;
    private static Annotation clickBtn1Annotation;
    private static Annotation clickBtn2Annotation;
    private static Annotation clickBtn3Annotation;
    private static Annotation onItemClickAnnotation;
    /**
     * Set once in initJoinPoints and never changed afterwards.
     */
    private static JoinPoint.StaticPart clickBtn0JoinPoint;
    private static JoinPoint.StaticPart clickBtn1JoinPoint;
    private static JoinPoint.StaticPart clickBtn2JoinPoint;
    private static JoinPoint.StaticPart clickBtn3JoinPoint;
    private static JoinPoint.StaticPart onItemClickJoinPoint;

}
