package app.dialog2;

import android.view.View;

/**
 * 监听开关切换
 */
public interface OnToggleListener {
    /**
     * 切换了选中状态
     * @param toggle 被点击的 view 对象
     * @param on 是否是选中状态
     */
    void onCheckedChanged(View toggle, boolean on);
}
