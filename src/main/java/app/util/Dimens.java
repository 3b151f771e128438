package app.util;

import android.content.res.Resources;

/**
 * Fixed sizes (in pixels of this screen, from dp values) and colours shared by several screens.
 */
public class Dimens {

    private static int dp(float value) {
        return Math.round(value * Resources.getSystem().getDisplayMetrics().density);
    }

    // 通用间距
    public static final int space = dp(8);
    // 图文之间的固定空白
    public static final int spanSpace = dp(4);
    // 圆角
    public static final int cornerRadius = dp(4);
    public static final int iconCorner = dp(12);
    // 分享图片的尺寸（像素）
    public static final int SHARE_IMAGE_WIDTH = 750;
    public static final int SHARE_IMAGE_HEIGHT = 1334;
    public static final int qrCodeSize = dp(80);
    // 评分小数部分的字号
    public static final int scoreDecimalSize = dp(14);
    public static final int commentFooterHeight = dp(60);
    // 首页标题栏从透明到不透明的滑动距离
    public static final float actionBarFadeDistance = dp(200);
    // 链接文字颜色
    public static final int linkColor = 0xff2f80ed;
    // 设置项内容文字颜色
    public static final int ITEM_STYLE = 0xff999999;
}
