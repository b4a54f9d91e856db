/*
 * Base class for each screen. It holds the Activity and either a layout id or a ready View, and
 * onCreate sets that as the content before calling the subclass hooks init, viewScale and
 * viewScaleAdd. Dialog requests are posted to the scene's own Handler and acted on in
 * handleMessage on that Handler's looper. SceneElements add themselves to elementList, and
 * onDestroy has each one clear its messages before release runs and the list is emptied.
 */
package com.zalrifen.universal.scene;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.zalrifen.universal.net.MsgDecoder;
import com.zalrifen.universal.utils.DialogUtil;

import java.util.ArrayList;

public abstract class Scene implements Handler.Callback {
    /**
     * These are negative codes. handleMessage acts only on these three and ignores any other code.
     */
    private final int WhatRiseFallDia_Show = -10;
    private final int WhatTipDia_Show = -11;
    private final int WhatWaitDia_Dismiss = -12;
    /**
     * When true, SceneMgr does not post the loading-dialog dismissal after onCreate.
     */
    public boolean isCocos2dScene = false;
    public Activity act;
    int sceneId;
    int layout_id;
    View layout_view;
    ArrayList<SceneElements> elementList = new ArrayList<SceneElements>();
    /**
     * Uses this object as the callback and binds to the looper of the thread that constructs the
     * scene.
     */
    Handler handler = new Handler(this);
    public boolean Visibility = false;
    /**
     * Read by SceneMgr.pushInit: when false, this scene is removed from the back stack once
     * another scene is pushed over it.
     */
    public boolean isNeedPush = true;


    public Scene(int id, int layout_id, Activity act) {
        this.sceneId = id;
        this.layout_view = null;
        this.layout_id = layout_id;
        this.act = act;

    }

    public Scene(int id, View layout_view, Activity act) {
        this.sceneId = id;
        this.layout_view = layout_view;
        // A layout_id of -1 makes onCreate use layout_view instead of a resource id.
        this.layout_id = -1;
        this.act = act;
    }

    void addSceneElements(SceneElements element) {
        elementList.add(element);
    }

    public Handler getHandler() {
        return handler;
    }

    public Activity getAct() {
        return act;
    }


    public void onCreate() {
        MsgDecoder.isMsgDecoderException = false;
        // The content view must be set first, because init and the scaling hooks look up views
        // with findViewById.
        if (layout_id == -1) {

            act.setContentView(layout_view);
        } else {
            act.setContentView(layout_id);
        }
        /**初始化**/
        init();

        /**比例缩放**/
        viewScale();

        viewScaleAdd();

        Visibility = true;
    }

    public void onDestroy() {
        /**清除所有元素的消息**/
        for (SceneElements sceneElements : elementList) {

            sceneElements.clearMessage();

        }
        Visibility = false;
        release();
        // Emptying the list means the next onCreate starts with no elements until they register
        // again through SceneElements.init.
        elementList.clear();
    }

    public int getIDByName(String name) {
        // getIdentifier returns 0 when no resource of that name and type exists.
        return act.getResources().getIdentifier(name, "id", act.getPackageName());
    }

    public int getDrawbleIDByName(String name) {
        return act.getResources().getIdentifier(name, "drawable", act.getPackageName());
    }

    public int getRawIDByName(String name) {
        return act.getResources().getIdentifier(name, "raw", act.getPackageName());
    }

    public int getAnimIDByName(String name) {
        return act.getResources().getIdentifier(name, "anim", act.getPackageName());
    }

    public int getId() {
        return sceneId;
    }

    public int getLayoutId() {
        return layout_id;
    }

    public View getLayoutView() {
        return layout_view;
    }

    /**
     * 恢复显示
     */
    public abstract void onResume();

    /**
     * 失去焦点
     */
    public abstract void onPause();

    public abstract void onStart();

    public abstract void onStop();

    public abstract void init();

    public abstract void release();

    public abstract void viewScale();

    public abstract void viewScaleAdd();


    /**
     * 更新升降菊花
     */
    public void updateRiseFallDia() {
        // Posting the request lets callers on any thread ask for dialog changes, while DialogUtil
        // runs on the handler's looper.
        handler.sendEmptyMessage(WhatRiseFallDia_Show);
    }

    /**
     * 更新提示Dialog提显示
     */
    public void updateTipDia(String tipMessage) {
        Message msg = Message.obtain();
        msg.obj = tipMessage;
        msg.what = WhatTipDia_Show;
        handler.sendMessage(msg);
    }

    /**
     * 更新Dialog消失
     */
    public void updateDissmissWaitDia() {
        handler.sendEmptyMessage(WhatWaitDia_Dismiss);
    }

    @Override
    public boolean handleMessage(Message msg) {

        switch (msg.what) {
            case WhatRiseFallDia_Show:
                DialogUtil.showRiseFallDia();
                break;
            case WhatTipDia_Show:
                DialogUtil.showTipDia((String) msg.obj);
                break;
            case WhatWaitDia_Dismiss:
                DialogUtil.dismissWaitDialog();
                break;
            default:
                break;
        }

        // Returning false lets Handler.handleMessage run after this callback.
        return false;
    }

    public abstract void onWindowFocusChanged(boolean hasFocus);

}
