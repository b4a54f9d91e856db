/*
 * Shows the registration-success screen. init paints the values from HuoDongInfo's getZSJinBi and
 * getZSHuaFei one digit per ImageView, using drawables named reg_ plus the digit. It then starts a
 * progress bar slide and posts a delayed jump to the Hall scene through SceneMgr. Scene.onCreate
 * sets the layout as content before calling init and viewScale, so the view lookups here can
 * resolve.
 */
package com.zalrifen.universal.scene;

import android.app.Activity;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.zalrifen.universal.MainActivity;
import com.zalrifen.universal.R;
import com.zalrifen.universal.obj.HuoDongInfo;
import com.zalrifen.universal.res.ResViewMgr;
import com.zalrifen.universal.utils.DeviceInfo;
import com.zalrifen.universal.utils.L;

public class RegisterSucceseScene extends SceneAdapter {
    /**
     * Passes R.layout.reg_success to Scene, so onCreate sets the content by resource id.
     */
    public RegisterSucceseScene(int id, Activity act) {
        super(id, R.layout.reg_success, act);
    }

    public ImageView reg_gold_num0, reg_gold_num1, reg_gold_num2, reg_gold_num3, reg_gold_num4, reg_gold_num5;
    public ImageView reg_hfd_num4, reg_hfd_num3, reg_hfd_num2, reg_hfd_num1, reg_hfd_num0;
    public static boolean isRun = false;

    @Override
    public void init() {

        long gold = HuoDongInfo.getInstance().getZSJinBi();
        long hfd = HuoDongInfo.getInstance().getZSHuaFei();
        reg_gold_num5 = (ImageView) act.findViewById(R.id.reg_gold_num5);
        reg_gold_num4 = (ImageView) act.findViewById(R.id.reg_gold_num4);
        reg_gold_num3 = (ImageView) act.findViewById(R.id.reg_gold_num3);
        reg_gold_num2 = (ImageView) act.findViewById(R.id.reg_gold_num2);
        reg_gold_num1 = (ImageView) act.findViewById(R.id.reg_gold_num1);
        reg_gold_num0 = (ImageView) act.findViewById(R.id.reg_gold_num0);
        reg_hfd_num4 = (ImageView) act.findViewById(R.id.reg_hfd_num4);
        reg_hfd_num3 = (ImageView) act.findViewById(R.id.reg_hfd_num3);
        reg_hfd_num2 = (ImageView) act.findViewById(R.id.reg_hfd_num2);
        reg_hfd_num1 = (ImageView) act.findViewById(R.id.reg_hfd_num1);
        reg_hfd_num0 = (ImageView) act.findViewById(R.id.reg_hfd_num0);
        // 位置3的图片不按数字设置
        int gold_num5 = (int) gold / 10000;
        // Worked example, gold = 12345: num5 = 1, num4 = 2, num2 = 3, num1 = 4, num0 = 5. The
        // thousands digit goes to slot 4 and the hundreds digit to slot 2. Each slot except num5
        // is reduced modulo its power of ten, while num5 takes the whole quotient.
        int gold_num4 = ((int) gold % 10000) / 1000;
        int gold_num2 = ((int) gold % 1000) / 100;
        int gold_num1 = ((int) gold % 100) / 10;
        int gold_num0 = ((int) gold % 10);
        // Same split with one position fewer. hfd = 2580 gives num4 = 2, num2 = 5, num1 = 8, num0
        // = 0, with slot 3 again skipped.
        int hfd_num4 = ((int) hfd / 1000);
        int hfd_num2 = ((int) hfd % 1000) / 100;
        int hfd_num1 = ((int) hfd % 100) / 10;
        int hfd_num0 = ((int) hfd % 10);
        // The drawable id is looked up by name at run time, so a drawable named reg_ plus each
        // digit must exist.
        reg_gold_num5.setBackgroundResource(getDrawbleIDByName("reg_"+gold_num5));
        reg_gold_num4.setBackgroundResource(getDrawbleIDByName("reg_"+gold_num4));
        reg_gold_num2.setBackgroundResource(getDrawbleIDByName("reg_"+gold_num2));
        reg_gold_num1.setBackgroundResource(getDrawbleIDByName("reg_"+gold_num1));
        reg_gold_num0.setBackgroundResource(getDrawbleIDByName("reg_"+gold_num0));
        reg_hfd_num4.setBackgroundResource(getDrawbleIDByName("reg_"+hfd_num4));
        reg_hfd_num2.setBackgroundResource(getDrawbleIDByName("reg_"+hfd_num2));
        reg_hfd_num1.setBackgroundResource(getDrawbleIDByName("reg_"+hfd_num1));
        reg_hfd_num0.setBackgroundResource(getDrawbleIDByName("reg_"+hfd_num0));
        // The bar animation and the delayed jump both last 3000 ms, so the bar completes as the
        // screen leaves.
        showPGAnime();
        Handler handler = new Handler(MainActivity.getApp()
                .getMainLooper());
        handler.postDelayed(new Runnable() {
            public void run() {
                L.D("时间过了3秒，自动跳转界面");
                // SceneMgr.pushInit then drops this scene from the back stack, because its
                // isNeedPush is false.
                SceneMgr.getInstance().getCurScene().updateDissmissWaitDia();
                SceneMgr.getInstance().showNextScene(SceneMgr.Hall);
                HallScene.isShowTuiGuangDlg = false;
            }
        }, 3000);
    }

    public ImageView reg_jindutiao;

    public void showPGAnime() {
        reg_jindutiao = (ImageView) act.findViewById(R.id.reg_jindutiao);
        // Moves the bar from one full width of itself to the left into its laid-out position, with
        // no vertical motion.
        TranslateAnimation ta = new TranslateAnimation(Animation.RELATIVE_TO_SELF,
                -1.0f, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF,
                0, Animation.RELATIVE_TO_SELF, 0);
        ta.setDuration(3000);// 设置动画时间
        ta.setFillAfter(true);
        reg_jindutiao.setAnimation(ta);
        reg_jindutiao.startAnimation(ta);
    }

    @Override
    public void release() {

    }

    @Override
    public void viewScale() {
                /* 每个Layout都是View或ViewGroup 按scale值,对后续所有子View都执行比例适应新分辨率 */
        boolean scale = false;
        ResViewMgr.viewScaleOprea(act.findViewById(R.id.phone_email_id), scale);
        View iv_card0 = act.findViewById(R.id.iv_card0);
        // Sizes the card as a fraction of an 854x480 reference screen, multiplying before the
        // integer division. On a 1920x1080 screen the size is 564*1920/854 = 1268 by 348*1080/480
        // = 783 pixels.
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(564 * DeviceInfo.ScreenWidth / 854, 348 * DeviceInfo.ScreenHeight / 480);
        iv_card0.setLayoutParams(lp);
    }

    public void chooseImg() {

    }
}
