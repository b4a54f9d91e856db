/*
 * Runs a seven-card lottery dialog. A card tap records which card was chosen and starts
 * ApplyLotteryResultAsyncTask. A later call to showAnim flips that card to show the won box, then
 * flips the other six to random boxes, fades the card stage out and slides the result stage in.
 * click_btnID and lottery_card_list are shared by the click handler, showAnim and the flip
 * callbacks, so a card tap must come before showAnim. Prize data come from static fields of
 * Receive4_221ShowLotteryResultMessage, and the confirm button's final listener is chosen by prize
 * number.
 */
package com.zalrifen.universal.gamedlg;

import android.graphics.Camera;
import android.graphics.Color;
import android.graphics.Matrix;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Transformation;
import android.view.animation.TranslateAnimation;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalrifen.universal.R;
import com.zalrifen.universal.async.ApplyLotteryInfoAsyncTask;
import com.zalrifen.universal.async.ApplyLotteryResultAsyncTask;
import com.zalrifen.universal.async.UploadUserLotteryInfoAsyncTask;
import com.zalrifen.universal.dialog.DialogUniversalFullScreen;
import com.zalrifen.universal.dialog.DialogUniversalWrapContent;
import com.zalrifen.universal.net.login.Receive4_221ShowLotteryResultMessage;
import com.zalrifen.universal.res.ResViewMgr;
import com.zalrifen.universal.scene.SceneMgr;
import com.zalrifen.universal.utils.DeviceInfo;
import com.zalrifen.universal.utils.DialogUtil;

import java.util.ArrayList;
import java.util.Collections;

/**
 * 抽奖对话框
 */
public class LotteryDlg extends DialogUniversalFullScreen implements View.OnClickListener {
    /**
     * Indexed by prize number minus one in flushLayer. The last three entries are the same name,
     * matching prizes 7 to 9 sharing one box image and one pool count.
     */
    String[] boxNames = new String[]{"紫金", "黄金", "白银", "青铜", "黑铁", "灰土", "红木", "红木", "红木"};

    /**
     * Set by onClick and read by showAnim and the flip callbacks to find the tapped card's views
     * by name suffix. showAnim indexes lottery_card_list with it, so a value of -1 there throws.
     */
    int click_btnID = -1; //点击的卡片序号,-1 未点击
    /**
     * The index is the card position 0-6 and the value is the level-info entry that card shows
     * when flipped. showAnim fills it as a permutation of 0-6.
     */
    ArrayList<Integer> lottery_card_list; //7张抽奖卡片对应的宝箱序号

    /**
     * Builds the dialog from dia_lottery and wires the seven cards and the confirm button to this
     * onClick. The local linearLayout hides the field of the same name.
     */
    public LotteryDlg() {
        super(SceneMgr.getInstance().getCurScene().getAct(), R.layout.dia_lottery, false);

        LinearLayout linearLayout = (LinearLayout) findViewById(R.id.ll_lottery);
        for (int i = 0; i < 7; i++) {
            // Cards are found by the resource names iv_card0 to iv_card6, so the layout must use
            // exactly those ids.
            ImageView iv_card = (ImageView) linearLayout.findViewById(
                    linearLayout.getResources().getIdentifier("iv_card" + i, "id",
                            linearLayout.getContext().getPackageName()));
            iv_card.setOnClickListener(this);
        }
        // Confirm starts on this dialog's onClick; flushLayer later replaces its listener for the
        // result stage.
        iv_confirm = (ImageView) linearLayout.findViewById(R.id.iv_confirm);
        iv_confirm.setOnClickListener(this);

        ResViewMgr.viewScaleOprea(findViewById(R.id.ll_lottery), false);
        // Alpha 200 of 255 gives a black background about 78 percent opaque.
        linearLayout.setBackgroundColor(Color.argb(200, 0, 0, 0));
    }

    ImageView iv_confirm;

    /**
     * Java runs these field initializers right after the super constructor returns and before the
     * constructor body, so the lookups only see views the superclass has already set up.
     */
    LinearLayout linearLayout = (LinearLayout) findViewById(R.id.ll_lottery);
    /**
     * stage1 is faded out and stage2 slid in at the end of the clicked card's animation.
     */
    LinearLayout ll_stage1 = (LinearLayout) findViewById(R.id.ll_lottery_stage1);
    LinearLayout ll_stage2 = (LinearLayout) findViewById(R.id.ll_lottery_stage2);

    @Override
    public void onBackPressed() {
        // Back opens a confirmation instead of closing; only its OK button closes this dialog.
        new CancelLotteryDlg().show();
    }

    @Override
    public void onClick(View v) {
        // Each card branch records the position and starts ApplyLotteryResultAsyncTask. The
        // position is not passed to the task; it is kept only in click_btnID for showAnim.
        int vID = v.getId();
        if (vID == R.id.iv_card0) {
            click_btnID = 0;
            new ApplyLotteryResultAsyncTask().execute(0);
        } else if (vID == R.id.iv_card1) {
            click_btnID = 1;
            new ApplyLotteryResultAsyncTask().execute(0);
        } else if (vID == R.id.iv_card2) {
            click_btnID = 2;
            new ApplyLotteryResultAsyncTask().execute(0);
        } else if (vID == R.id.iv_card3) {
            click_btnID = 3;
            new ApplyLotteryResultAsyncTask().execute(0);
        } else if (vID == R.id.iv_card4) {
            click_btnID = 4;
            new ApplyLotteryResultAsyncTask().execute(0);
        } else if (vID == R.id.iv_card5) {
            click_btnID = 5;
            new ApplyLotteryResultAsyncTask().execute(0);
        } else if (vID == R.id.iv_card6) {
            click_btnID = 6;
            new ApplyLotteryResultAsyncTask().execute(0);
        }

        // Disabling all seven cards after a tap keeps a second card from overwriting click_btnID
        // or starting another request.
        linearLayout.findViewById(R.id.iv_card0).setClickable(false);
        linearLayout.findViewById(R.id.iv_card1).setClickable(false);
        linearLayout.findViewById(R.id.iv_card2).setClickable(false);
        linearLayout.findViewById(R.id.iv_card3).setClickable(false);
        linearLayout.findViewById(R.id.iv_card4).setClickable(false);
        linearLayout.findViewById(R.id.iv_card5).setClickable(false);
        linearLayout.findViewById(R.id.iv_card6).setClickable(false);
    }

    /**
     * 显示抽奖结果动画
     */
    public void showAnim() {
        // A fresh list is built on each call, so earlier results never leak into this one.
        lottery_card_list = new ArrayList<Integer>();
        for (int i = 0; i < 7; i++) {
            lottery_card_list.add(i); //添加0-6序号
        }

        // The shuffle gives each card position a random level entry for its face.
        Collections.shuffle(lottery_card_list); //随机排序

        // The message value is used as an entry index here. For example, 8 is clamped to 6, so the
        // won entry is slot 6. For the clicked card, flushLayer instead adds one to the same
        // message value, so a message value of 0 shows as prize 1.
        int wonBox = Receive4_221ShowLotteryResultMessage.dwPrizeNumber;
        if (wonBox > 6) wonBox = 6;//抽中7-9宝箱时，位置恒在第7位
        // A card must have been tapped first; with click_btnID at -1 this get throws.
        int clickedBox = lottery_card_list.get(click_btnID);
        // Swap so the clicked card holds the won box while the list stays a permutation of 0-6.
        // Example: list [3,0,5,1,6,2,4], click 2, prize 1: clickedBox is 5, box 1 sits at index 3, so
        // index 3 becomes 5 and index 2 becomes 1, giving [3,0,1,5,6,2,4].
        lottery_card_list.set(lottery_card_list.indexOf(wonBox), clickedBox); //抽中的替换掉点击的
        lottery_card_list.set(click_btnID, wonBox);

        // The permutation is complete before the post, so the runnable on the main looper sees the
        // final list when it touches the views.
        Handler handler = new Handler(SceneMgr.getInstance().getCurScene().getAct().getMainLooper());
        handler.post(new Runnable() //在主线程执行动画
        {
            @Override
            public void run() {
                // Resolves the tapped card's four views by name suffix. click_btnID is passed as
                // point, but flushLayer ignores point when conitueAnim is true.
                int iv_cardID = linearLayout.getResources().getIdentifier("iv_card" + click_btnID, "id",
                        linearLayout.getContext().getPackageName());
                int iv_boxID = linearLayout.getResources().getIdentifier("iv_box" + click_btnID, "id",
                        linearLayout.getContext().getPackageName());
                int tv_cardID = linearLayout.getResources().getIdentifier("tv_card" + click_btnID, "id",
                        linearLayout.getContext().getPackageName());
                int tv_cardTitleID = linearLayout.getResources().getIdentifier("tv_card_title" + click_btnID, "id",
                        linearLayout.getContext().getPackageName());

                // The first half turns the card from 0 to 90 degrees, leaving it edge-on so the
                // face swap is hidden. Passing true marks it as the clicked card and chains the
                // rest of the sequence.
                applyRotation(0, 90, iv_cardID, iv_boxID, tv_cardID, tv_cardTitleID, click_btnID, true);
            }
        });

    }

    /**
     * Flips one card in two halves: start to end with the camera receding, then a fixed -90 to 0
     * half with the camera returning, and flushLayer swaps the face in between. viewId, boxId,
     * tvId and titleId are the card, box icon, count text and title. point is the level-info index
     * read for non-clicked cards. Only the first half uses start and end.
     */
    private void applyRotation(float start, float end, final int viewId, final int boxId, final int tvId, final int titleId, final int point, final boolean conitueAnim) {
        // The rotation runs on the card's parent so the card, box icon and texts turn together.
        // Each flip keeps its own container, since six cards turn at once.
        final ViewGroup mContainer = (ViewGroup) findViewById(viewId).getParent();

        // Find the center of the container
        final float centerX = mContainer.getWidth() / 2.0f;
        // Both halves pivot on the container size measured at this call. For example, 120 by 180
        // gives a pivot of (60, 90).
        final float centerY = mContainer.getHeight() / 2.0f;

        // Create a new 3D rotation with the supplied parameter
        // The animation listener is used to trigger the next animation

        final Rotate3dAnimation rotation = new Rotate3dAnimation(start, end, centerX, centerY, 200.0f, true);
        // Each half lasts 250 ms, so a full flip takes 500 ms. Accelerating here and decelerating
        // on the return makes the card fastest at the edge-on point.
        rotation.setDuration(250);
        rotation.setInterpolator(new AccelerateInterpolator());
        rotation.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationEnd(Animation animation) {
                // flushLayer and the return half run as one posted task, so the face changes just
                // before the return half starts.
                mContainer.post(new Runnable() {
                    @Override
                    public void run() {
                        flushLayer(point);
                        rotationBack();
                    }

                    // Starting at -90 rather than 90 keeps the turn in the same direction, so the
                    // new face comes in from the opposite edge. Passing false brings the camera
                    // depth back from 200 to 0.
                    private void rotationBack() {
                        // -90度到0度
                        Rotate3dAnimation rotatiomAnimation = new Rotate3dAnimation(
                                -90, 0, centerX, centerY, 200.0f, false);
                        rotatiomAnimation.setDuration(250);
                        rotatiomAnimation.setInterpolator(new DecelerateInterpolator());
                        rotatiomAnimation.setAnimationListener(new Animation.AnimationListener() {
                            @Override
                            public void onAnimationStart(Animation animation) {
                            }

                            @Override
                            public void onAnimationRepeat(Animation animation) {
                            }

                            @Override
                            public void onAnimationEnd(Animation animation) {
                                // Only the clicked card plays the lottery_anim_scale pulse on its
                                // frame once it lands.
                                if (conitueAnim) {
                                    int iv_cardID = linearLayout.getResources().getIdentifier("iv_card" + click_btnID, "id",
                                            linearLayout.getContext().getPackageName());
                                    Animation scaleAnimation = AnimationUtils.loadAnimation(LotteryDlg.this.getContext(), R.anim.lottery_anim_scale);
                                    FrameLayout frameLayout = (FrameLayout) findViewById(iv_cardID).getParent();
                                    frameLayout.startAnimation(scaleAnimation);
                                }
                                if (conitueAnim) {
                                    // 2000 ms after the clicked card lands, each of the other six
                                    // flips, all at once. Each passes lottery_card_list.get(i) as
                                    // point so flushLayer reads that entry, and each passes false
                                    // so none re-enters this chain.
                                    new Handler().postDelayed(new Runnable() {
                                        @Override
                                        public void run() {

                                            for (int i = 0; i < 7; i++) {
                                                if (i != click_btnID) {
                                                    int iv_cardID = linearLayout.getResources().getIdentifier("iv_card" + i, "id",
                                                            linearLayout.getContext().getPackageName());
                                                    int iv_boxID = linearLayout.getResources().getIdentifier("iv_box" + i, "id",
                                                            linearLayout.getContext().getPackageName());
                                                    int tv_cardID = linearLayout.getResources().getIdentifier("tv_card" + i, "id",
                                                            linearLayout.getContext().getPackageName());
                                                    int tv_cardTtileID = linearLayout.getResources().getIdentifier("tv_card_title" + i, "id",
                                                            linearLayout.getContext().getPackageName());
                                                    applyRotation(0, 90, iv_cardID, iv_boxID, tv_cardID, tv_cardTtileID, lottery_card_list.get(i), false);
                                                }
                                            }
                                        }
                                    }, 2000);

                                    // The stage1 fade waits 5000 ms after the clicked card lands,
                                    // about three seconds after the other six begin their 500 ms
                                    // flips, and then lasts 250 ms.
                                    AlphaAnimation alphaAnimation = new AlphaAnimation(1.0f, 0.0f);
                                    alphaAnimation.setDuration(250);
                                    alphaAnimation.setStartOffset(5000);
                                    alphaAnimation.setAnimationListener(new Animation.AnimationListener() {
                                        @Override
                                        public void onAnimationStart(Animation animation) {
                                        }

                                        @Override
                                        public void onAnimationEnd(Animation animation) {
                                            // Stages are swapped only after the fade ends. stage2
                                            // then slides down from one screen height above its
                                            // place over 500 ms.
                                            ll_stage1.setVisibility(View.GONE);
                                            ll_stage2.setVisibility(View.VISIBLE);
                                            TranslateAnimation translateAnimation = new TranslateAnimation(0, 0, -DeviceInfo.ScreenHeight, 0);
                                            translateAnimation.setDuration(500);
                                            ll_stage2.startAnimation(translateAnimation);
                                        }

                                        @Override
                                        public void onAnimationRepeat(Animation animation) {
                                        }
                                    });
                                    ll_stage1.startAnimation(alphaAnimation);
                                }
                            }
                        });
                        mContainer.startAnimation(rotatiomAnimation);
                    }

                    // The clicked card uses the message prize number plus one; every other card
                    // uses the dwPrizeNumber field of level entry point. A number outside 1-9
                    // leaves the face unchanged, though the return half still plays.
                    private void flushLayer(int point) {
                        int dwPrizeNumber = 0;
                        if (conitueAnim) {
                            dwPrizeNumber = Receive4_221ShowLotteryResultMessage.dwPrizeNumber + 1;
                        } else {
                            dwPrizeNumber = Receive4_221ShowLotteryResultMessage.tagLotteryLevelInfoParamters[point].dwPrizeNumber;
                        }

                        if (dwPrizeNumber >= 1 && dwPrizeNumber <= 9) {
                            findViewById(viewId).setBackgroundResource(R.drawable.lottery_card_front);

                            // Prizes 7-9 share lottery_box7. Prizes 1-6 resolve their icon by
                            // name, so 4 loads lottery_box4.
                            if (6 < dwPrizeNumber) {
                                findViewById(boxId).setBackgroundResource(R.drawable.lottery_box7);
                            } else {
                                findViewById(boxId).setBackgroundResource(
                                        linearLayout.getResources()
                                                .getIdentifier("lottery_box" + dwPrizeNumber, "drawable",
                                                        linearLayout.getContext().getPackageName())); //宝箱图标

                            }
                            // The box icon is recentred in its frame before it is shown.
                            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) findViewById(boxId).getLayoutParams();
                            layoutParams.gravity = Gravity.CENTER;
                            findViewById(boxId).setLayoutParams(layoutParams);
                            findViewById(boxId).setVisibility(View.VISIBLE);

                            TextView tv_card = (TextView) findViewById(tvId);
                            // Alpha 155 of 255 gives a backing about 61 percent opaque under the
                            // count text.
                            tv_card.setBackgroundColor(Color.argb(155, 0, 0, 0));
                            // Prizes 7-9 share one pool: their remaining-count text is the sum of
                            // level entries 6, 7 and 8.
                            if (dwPrizeNumber > 6) {
                                int count = Receive4_221ShowLotteryResultMessage.tagLotteryLevelInfoParamters[6].lPrizeCount
                                        + Receive4_221ShowLotteryResultMessage.tagLotteryLevelInfoParamters[7].lPrizeCount +
                                        Receive4_221ShowLotteryResultMessage.tagLotteryLevelInfoParamters[8].lPrizeCount;
                                tv_card.setText("奖池还有" + count + "个");
                            } else {
                                // Prizes 1-6 read the count from entry n minus one, so prize 2
                                // reads entry 1.
                                tv_card.setText("奖池还有" + Receive4_221ShowLotteryResultMessage.tagLotteryLevelInfoParamters[dwPrizeNumber - 1].lPrizeCount + "个");
                            }
                            tv_card.setVisibility(View.VISIBLE);

                            ((TextView) findViewById(titleId)).setText(boxNames[dwPrizeNumber - 1] + "宝箱");
                            FrameLayout.LayoutParams titleParams = (FrameLayout.LayoutParams) findViewById(titleId).getLayoutParams();
                            titleParams.gravity = Gravity.CENTER_HORIZONTAL;
                            // The top margin scales as 8 pixels per 480 of screen height with
                            // integer division. For example, 800 gives 6400 / 480 = 13.
                            titleParams.topMargin = DeviceInfo.ScreenHeight * 8 / 480;
                            findViewById(titleId).setLayoutParams(titleParams);

                            findViewById(titleId).setVisibility(View.VISIBLE);

                            // Only the clicked card fills the result-stage views: the title with
                            // the box name, the prize name, the memo and the remaining draws.
                            if (conitueAnim) {
                                ((TextView) findViewById(R.id.tv_lt_title)).setText("恭喜您获得了" + boxNames[dwPrizeNumber - 1] + "宝箱");
                                ((TextView) findViewById(R.id.tv_lt_content)).setText(Receive4_221ShowLotteryResultMessage.tagLotteryLevelInfoParamters[dwPrizeNumber - 1].szPrizeName);
                                // Prizes 3 to 5 hide the plain prize text, show the name in the
                                // second title after a leading space, and show the input area.
                                if (dwPrizeNumber == 3 || dwPrizeNumber == 4 || dwPrizeNumber == 5) {
                                    findViewById(R.id.tv_lt_content).setVisibility(View.GONE); //不显示奖品内容
                                    ((TextView) findViewById(R.id.tv_lt_title2)).setText(" " + Receive4_221ShowLotteryResultMessage.tagLotteryLevelInfoParamters[dwPrizeNumber - 1].szPrizeName);
                                    findViewById(R.id.tv_lt_title2).setVisibility(View.VISIBLE);
                                    findViewById(R.id.ll_lottery_input).setVisibility(View.VISIBLE);
                                }
                                ((TextView) findViewById(R.id.tv_lt_tip)).setText(Receive4_221ShowLotteryResultMessage.tagLotteryLevelInfoParamters[dwPrizeNumber - 1].szgiftMEMO);
                                ((TextView) findViewById(R.id.tv_lt_surplus)).setText("您剩余抽奖次数：" + Receive4_221ShowLotteryResultMessage.lUserOwnLotteryCount);
                                // The confirm drawable is swapped only while draws remain; at zero
                                // the layout's image stays.
                                if (Receive4_221ShowLotteryResultMessage.lUserOwnLotteryCount > 0) {
                                    if (dwPrizeNumber == 3 || dwPrizeNumber == 4 || dwPrizeNumber == 5) {
                                        findViewById(R.id.iv_confirm).setBackgroundResource(R.drawable.bt_qued0);
                                    } else {
                                        findViewById(R.id.iv_confirm).setBackgroundResource(R.drawable.bt_zlyh);
                                    }
                                }
                                // Each branch below replaces the listener set in the constructor.
                                // Prizes 3 and 4 take a phone number entered twice.
                                if (dwPrizeNumber == 3 || dwPrizeNumber == 4) {
                                    findViewById(R.id.iv_confirm).setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            String inputStr1 = ((EditText) findViewById(R.id.et_phone_num1)).getText().toString();
                                            String inputStr2 = ((EditText) findViewById(R.id.et_phone_num2)).getText().toString();
                                            // Both entries must be 11 characters and the first
                                            // must be all digits. Because equality is required
                                            // next, the second is then digits too. A 10-character
                                            // entry goes to the error tip.
                                            if (inputStr1.length() != 11 || inputStr2.length() != 11 ? false : isNUM(inputStr1)) {
                                                if (inputStr1.equals(inputStr2)) {
                                                    // The phone number is sent as the first argument
                                                    // with an empty second. This dialog closes and a
                                                    // wait dialog is shown; nothing here closes the wait
                                                    // dialog.
                                                    new UploadUserLotteryInfoAsyncTask(inputStr1, "").execute(0);
                                                    LotteryDlg.this.dismiss();
                                                    DialogUtil.showWaitDialog();
                                                } else {
                                                    DialogUtil.showTipDia(R.string.phone_num_diffrent);
                                                }
                                            } else {
                                                DialogUtil.showTipDia(R.string.phone_num_erro);
                                            }
                                        }
                                    });
                                }
                                // Prize 5 reuses the same two fields, relabelled for a QQ number.
                                // Only a length of at least 4 and a match between the entries are
                                // checked.
                                if (dwPrizeNumber == 5) {
                                    ((TextView) findViewById(R.id.tv_lt_etitle1)).setText("请输入QQ号：");
                                    ((TextView) findViewById(R.id.tv_lt_etitle2)).setText("请确认QQ号：");
                                    findViewById(R.id.iv_confirm).setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            String inputStr1 = ((EditText) findViewById(R.id.et_phone_num1)).getText().toString();
                                            String inputStr2 = ((EditText) findViewById(R.id.et_phone_num2)).getText().toString();

                                            if (inputStr1.length() < 4) {
                                                DialogUtil.showTipDia(R.string.qq_num_erro);
                                                return;
                                            } else {
                                                if (!inputStr1.equals(inputStr2)) {
                                                    DialogUtil.showTipDia(R.string.qq_num_diffrent);
                                                } else {
                                                    // The QQ number is sent as the second argument with
                                                    // an empty first.
                                                    new UploadUserLotteryInfoAsyncTask("", inputStr1).execute(0);
                                                    LotteryDlg.this.dismiss();
                                                    DialogUtil.showWaitDialog();
                                                }
                                            }
                                        }
                                    });
                                }
                                // Prizes 1, 2 and 6-9 just close the dialog.
                                // ApplyLotteryInfoAsyncTask starts again only when the message
                                // reports remaining draws.
                                if (dwPrizeNumber < 3 || dwPrizeNumber > 5) {
                                    findViewById(R.id.iv_confirm).setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            LotteryDlg.this.dismiss();
                                            if (Receive4_221ShowLotteryResultMessage.lUserOwnLotteryCount > 0)
                                                new ApplyLotteryInfoAsyncTask().execute(0);
                                        }
                                    });
                                }
                            }

                        }
                    }
                });
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationStart(Animation animation) {
            }

        });
        // The animation runs on the parent container, not the card view, so the whole card frame
        // turns.
        mContainer.startAnimation(rotation);
    }

    /**
     * Returns true only if every character is an ASCII digit; an empty string returns true, and
     * non-ASCII digits fail.
     */
    public boolean isNUM(String s) {
        int j = s.length();
        for (int i = 0; i < j; i++) {
            char tch = s.charAt(i);
            if (tch < '0' || tch > '9') {
                return false;
            }
        }
        return true;
    }

    /**
     * Rotates a view about the Y axis around a fixed pivot, while a camera z-translation pushes it
     * away or brings it back.
     */
    public class Rotate3dAnimation extends Animation {
        private final float mFromDegrees;
        private final float mToDegrees;
        private final float mCenterX;
        private final float mCenterY;
        private final float mDepthZ;
        /**
         * When true, the camera depth grows from 0 to mDepthZ; when false, it shrinks from mDepthZ
         * to 0.
         */
        private final boolean mReverse;
        private Camera mCamera;

        public Rotate3dAnimation(float fromDegrees, float toDegrees, float centerX, float centerY,
                                 float depthZ, boolean reverse) {
            mFromDegrees = fromDegrees;
            mToDegrees = toDegrees;
            mCenterX = centerX;
            mCenterY = centerY;
            mDepthZ = depthZ;
            mReverse = reverse;
        }

        @Override
        public void initialize(int width, int height, int parentWidth, int parentHeight) {
            super.initialize(width, height, parentWidth, parentHeight);
            // The Camera is created here because the animation framework calls initialize before
            // any frame, and applyTransformation relies on it being set.
            mCamera = new Camera();
        }

        @Override
        protected void applyTransformation(float interpolatedTime, Transformation t) {
            final float fromDegrees = mFromDegrees;
            // Angles interpolate linearly in the already-interpolated time, so -90 to 0 at 0.5
            // gives -45.
            float degrees = fromDegrees + (mToDegrees - fromDegrees) * interpolatedTime;
            final float centerX = mCenterX;
            final float centerY = mCenterY;
            final Camera camera = mCamera;

            final Matrix matrix = t.getMatrix();

            camera.save();
            // With depth 200 at time 0.25, reverse moves z to 50 and non-reverse to 150. The first
            // half ends at 200 and the second starts at 200, so depth is continuous at the edge-on
            // point.
            if (mReverse) {
                camera.translate(0.0f, 0.0f, mDepthZ * interpolatedTime);
            } else {
                camera.translate(0.0f, 0.0f, mDepthZ * (1.0f - interpolatedTime));
            }
            camera.rotateY(degrees);
            camera.getMatrix(matrix);
            // save and restore keep camera moves from piling up across frames.
            camera.restore();
            // The pre- and post-translation move the pivot from the origin to (centerX, centerY),
            // so the turn happens about the container's center.
            matrix.preTranslate(-centerX, -centerY);
            matrix.postTranslate(centerX, centerY);
        }
    }

    /**
     * A yes/no prompt built from dia_yes_no, shown when the lottery dialog gets a back press.
     */
    class CancelLotteryDlg extends DialogUniversalWrapContent {
        public CancelLotteryDlg() {
            super(SceneMgr.getInstance().getCurScene().getAct(), R.layout.dia_yes_no, true);
            ImageView iv_ok, iv_cancel;
            iv_ok = (ImageView) findViewById(R.id.dia_ok);
            iv_cancel = (ImageView) findViewById(R.id.dia_cancel);
            ResViewMgr.viewScaleOprea(findViewById(R.id.bg), true);

            iv_ok.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // OK closes both dialogs; cancel below closes only this one.
                    CancelLotteryDlg.this.dismiss();
                    LotteryDlg.this.dismiss();
                }
            });

            iv_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CancelLotteryDlg.this.dismiss();
                }
            });
        }

        @Override
        public void onBackPressed() {
            // Back closes only this prompt and leaves the lottery dialog open.
            this.dismiss();
        }
    }
}
