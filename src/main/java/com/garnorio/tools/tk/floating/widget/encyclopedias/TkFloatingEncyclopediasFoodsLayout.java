/*
 * Foods page: a FoodsPresenter, attached after inflation, loads data the first time show() runs
 * and takes search names passed on by the container. Each time the page is set VISIBLE, it also
 * goes through d(), which hands a fresh join point in a FoodsClosure to the StatisticAspect's
 * aroundStatistic advice, together with d()'s StatisticMethod annotation. That annotation is read
 * by reflection once and kept in a static field. The static join-point part is built in the class
 * initializer.
 */
package com.garnorio.tools.tk.floating.widget.encyclopedias;

import core.tk.archive.floating.main.presenter.encyclopedias.FoodsPresenter;
import core.tk.archive.floating.main.aspect.encyclopedias.FoodsClosure;
import core.base.tool.tab.TabPage;
import app.aspect.StatisticAspect;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.dalbera.lib.annotation.StatisticMethod;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

import java.lang.annotation.Annotation;

/**
 * 食谱界面
 */
public class TkFloatingEncyclopediasFoodsLayout extends LinearLayout implements TabPage {

    /**
     * Becomes true on the first show() so that later calls don't reload; nothing in this class
     * sets it back to false.
     */
    private boolean initialized;
    private FoodsPresenter presenter;

    public TkFloatingEncyclopediasFoodsLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        presenter = new FoodsPresenter();
    }

    @Override
    public void show() {
        if (!initialized) {
            initialized = true;
            presenter.loadData();
        }
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        presenter.attach(this);
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        // super runs first. Only VISIBLE triggers the statistic path, and it does so on every such
        // call; other visibilities do nothing more.
        if (visibility == VISIBLE) {
            d();
        }
    }

    // Looked up by name "d" to read its StatisticMethod annotation.
    @StatisticMethod(eventId = "TocaTool", eventValue = "\u60ac\u6d6e\u7a97\u7269\u54c1\u767e\u79d1\uff08\u98df\u8c31\uff09")
    private void d() {
        try {
            JoinPoint showJoinPoint = Factory.makeJP(joinPoint, this, this);
            StatisticAspect aspect = StatisticAspect.aspectOf();
            Object[] state = {this, showJoinPoint};
            ProceedingJoinPoint proceedingJoinPoint = new FoodsClosure(state).linkClosureAndJoinPoint(69648);
            Annotation annotation = statisticAnnotation;
            // The first call looks up the annotation and caches it; if d() is renamed,
            // getDeclaredMethod throws NoSuchMethodException, which rethrow passes out of
            // setVisibility.
            if (annotation == null) {
                annotation = TkFloatingEncyclopediasFoodsLayout.class.getDeclaredMethod("d").getAnnotation(StatisticMethod.class);
                statisticAnnotation = annotation;
            }
            aspect.aroundStatistic(proceedingJoinPoint, (StatisticMethod) annotation);
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * The container calls this only when this page is shown and the goods page is not; the name
     * goes straight to the presenter.
     */
    public void search(String name) {
        presenter.search(name);
    }


    private static JoinPoint.StaticPart joinPoint;

    /**
     * Shared by all instances; null until d() first runs.
     */
    private static Annotation statisticAnnotation;

    static {
        initJoinPoints();
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("TkFloatingEncyclopediasFoodsLayout.java", TkFloatingEncyclopediasFoodsLayout.class);
        // Describes a no-argument void method-execution named showFoods on this class, used for
        // the join points that d() creates.
        joinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("2", "showFoods", "com.garnorio.tools.tk.floating.widget.encyclopedias.TkFloatingEncyclopediasFoodsLayout", "", "", "", "void"), 52);
    }


    public static final void showFoodsBody(TkFloatingEncyclopediasFoodsLayout tkFloatingEncyclopediasFoodsLayout, JoinPoint joinPoint) {

    }

    // Rethrows checked exceptions from the advice without declaring them.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
