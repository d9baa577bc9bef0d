package app.hybrid.bridge;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import app.reward.model.RewardMoney;
import app.reward.model.ToastContent;

/**
 * UI服务接口
 * 处理UI相关操作，包括Toast、图片加载等
 */
public interface UiService {

    /**
     * 展示奖励Toast
     * @param context 上下文
     * @param rewardResult 奖励信息
     * @param title 标题
     */
    @Nullable
    void showRewardToast(Context context, RewardMoney rewardResult, String title);

    /**
     * 展示文案自定义Toast
     * @param context 上下文
     * @param tips 展示内容
     */
    @Nullable
    void showToast(Context context, String tips);

    /**
     * toast
     * @param context 上下文
     * @param toastContent toastContent内容
     */
    void showAlveNixToast(Context context, ToastContent toastContent);


    /**
     * 加载网络图片到ImageView
     * @param url 图片链接
     * @param imageView 目标ImageView
     * @param errDrawable 出错时显示的图片
     */
    void loadImage(String url, ImageView imageView, Drawable errDrawable);
}
