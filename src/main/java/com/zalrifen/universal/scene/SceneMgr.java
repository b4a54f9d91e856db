/*
 * Singleton registry and navigator for scenes. It keeps an id-to-Scene map, a back stack and
 * curSceneid, and routes every transition through its own Handler so that the old scene is
 * destroyed before the new one is created. showNextScene posts a push, and pushInit posts the
 * previous scene's destroy. That handler then posts onCreate for curSceneid, which dismisses the
 * loading dialog. Back and exit post a pop that follows the same destroy-then-create path.
 */
package com.zalrifen.universal.scene;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ListView;

import com.zalrifen.universal.BaseActivity;
import com.zalrifen.universal.R;
import com.zalrifen.universal.gamedlg.GuideExitDlg;
import com.zalrifen.universal.gamedlg.PaymentgetInstance;
import com.zalrifen.universal.net.GameClient;
import com.zalrifen.universal.utils.DialogUtil;
import com.zalrifen.universal.utils.L;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Stack;

public class SceneMgr implements Handler.Callback {

    /**
     * These scene ids are the keys of map and the values held in curSceneid.
     */
    public static final int Loading = 1;
    public static final int Login = 2;
    public static final int Hall = 4;
    public static final int Register = 105;//注册输用户名密码界面
    public static final int Rgt_success = 110;//注册成功
    public static final int FindPwd = 107;

    private int curSceneid;
    private static SceneMgr sceneMgr;
    Dialog dlg_reg_phone;
    ArrayList<Scene> list;
    private final int dismissLoadingDia = 11;
    private final int showLoadingDiaPush = 10;
    private final int showLoadingDiaPop = 12;
    private final int onDestroy = 0;
    private final int onDestroyNonPush = 1;
    private final int connectTimeOut = 2;
    private final int onCreate = 3;
    private final int connectSocket = 4;
    private final int connectInstability = 5;

    public SceneMgr() {
    }

    public static SceneMgr getInstance() {
        // The instance is created on the first call and kept in a static field.
        if (sceneMgr == null) {
            sceneMgr = new SceneMgr();
        }
        return sceneMgr;
    }

    public boolean onBackPressed() {
        boolean isFinish = true;
        L.D("点击back键");
        // Every back press drops the game server connection first, whichever branch follows.
        GameClient.getInstance().isConnectGameServer = false;
        GameClient.getInstance().disConnect();
        // A lone scene ends the flow: curSceneid becomes 0, an id used by no scene registered in
        // onCreate, and the method returns true. Only this case and LoginScene return true; every
        // other branch handles the press and returns false.
        if (stack.size() <= 1) {
            curSceneid = 0;
        } else if (getCurScene() instanceof LoginScene) {
        } else if (getCurScene() instanceof RegisterSucceseScene) {
            // Back does nothing on the registration-success screen, which leaves by its own timer.
            isFinish = false;
        } else if (getCurScene() instanceof HallScene) {
            HallScene hall = (HallScene) getCurScene();
            ListView lv = (ListView) BaseActivity.getApp().findViewById(R.id.myListView);
            // In Hall, back first hides a visible list, then returns to the big hall view. Only
            // after that does it offer to leave, and confirming the dialog posts a pop.
            if (lv.getVisibility() == View.VISIBLE) {
                lv.setVisibility(View.INVISIBLE);
            } else {
                if (!hall.showBigHall) {
                    hall.showBigHallOpera();
                    hall.showBigHall = true;
                } else {
                    // The guide exit dialog is used when getCrossPromotion returns 1; otherwise a
                    // plain confirm dialog is shown.
                    if (PaymentgetInstance.getInstance() != null && PaymentgetInstance.getInstance().getCrossPromotion() == 1) {
                        HallScene.showGuideExitDlg(new GuideExitDlg.DlgDismissListener() {
                            @Override
                            public void dismiss() {
                                sendMsg(SceneMgr.this.showLoadingDiaPop, null);
                            }
                        });
                    } else {
                        new AlertDialog.Builder(hall.getAct())
                                .setTitle("温馨提示").setMessage("确定要退出吗？")
                                .setPositiveButton("确定",
                                        new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                sendMsg(SceneMgr.this.showLoadingDiaPop, null);
                                            }
                                        }
                                )
                                .setNegativeButton("取消",
                                        new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                dialog.dismiss();
                                            }
                                        }
                                ).create().show();
                    }
                }
            }
            isFinish = false;

        } else {
            sendMsg(showLoadingDiaPop, null);
            isFinish = false;
        }
        return isFinish;
    }

    /**
     * 创建并登记所有scene
     */
    public void onCreate(Activity act) {
        // Must run before any other navigation call, because list and map are filled here.
        list = new ArrayList<Scene>();
        Scene registerScene;
        registerScene = new RegisterScene(Register, act);
        // Both registration screens are dropped from the back stack once the next scene is pushed.
        registerScene.isNeedPush = false;
        RegisterSucceseScene registerSuccessScene = new RegisterSucceseScene(Rgt_success, act);
        registerSuccessScene.isNeedPush = false;
        list.add(new LoginScene(Login, act));
        list.add(new HallScene(Hall, act));
        list.add(registerScene);
        list.add(registerSuccessScene);
        for (Scene scene : list) {
            map.put(scene.getId(), scene);
        }
    }

    public void addOnCreate(Scene scene) {
        list.add(scene);
        map.put(scene.getId(), scene);
    }


    private HashMap<Integer, Scene> map = new HashMap<Integer, Scene>();
    /**
     * Holds the visited scenes with the current scene on top, and curSceneid follows the top after
     * each push or pop.
     */
    Stack<Scene> stack = new Stack<Scene>();
    private Handler handler = new Handler(this);

    public Scene getCurScene() {
        return map.get(curSceneid);
    }

    public Scene getScene(int sceneid) {
        return map.get(sceneid);
    }

    /**
     * Example: with the stack [Login, Register], pushing Rgt_success gives [Login, Register,
     * Rgt_success]. Register has isNeedPush false, so it is removed, leaving [Login, Rgt_success],
     * and its destroy is posted.
     */
    public void pushInit(int curSceneid) {
        this.curSceneid = curSceneid;
        stack.push(map.get(this.curSceneid));
        if (stack.size() > 1) {
            Scene scene = stack.get(stack.size() - 2);
            sendMsg(onDestroy, scene);
            if (!scene.isNeedPush) {
                stack.remove(scene);
            }
        }
    }

    /**
     * Used for the first scene: it is created at once, with no loading dialog and no queued
     * destroy.
     */
    public void pushInitFirst(int curSceneid) {
        this.curSceneid = curSceneid;
        stack.push(map.get(this.curSceneid));
        map.get(this.curSceneid).onCreate();
    }

    public void popCurScene() {

        // With one scene or none on the stack, nothing is popped and curSceneid stays the same.
        if (stack.size() > 1) {
            Scene scene = stack.pop();
            sendMsg(onDestroy, scene);
            this.curSceneid = stack.lastElement().getId();

        }
    }


    @Override
    public boolean handleMessage(Message msg) {
        // The scene is null for the connection messages, which carry no scene.
        Scene scene = (Scene) msg.obj;
        switch (msg.what) {
            case connectSocket:
                L.D("网络连接失败，请检查当前网络!");
                DialogUtil.dismissWaitDialog();
                DialogUtil.showTipDia(R.string.dia_tip_connect_socket);
                break;
            case connectTimeOut:
                L.D("网络连接超时，请重新登录!");
                DialogUtil.dismissWaitDialog();
                DialogUtil.showTipDia(R.string.dia_tip_connect_timeout);
                break;
            case onCreate:
                if (scene != null) {
                    scene.onCreate();
                    if (!scene.isCocos2dScene)
                        sendMsg(dismissLoadingDia, map.get(curSceneid));
                }
                break;
            case showLoadingDiaPush:
                DialogUtil.showLoadingDia();
                if (scene != null) {
                    pushInit(scene.getId());
                }
                break;
            case showLoadingDiaPop:
                DialogUtil.showLoadingDia();
                popCurScene();
                break;
            case dismissLoadingDia:
                DialogUtil.dismissLoadingDia();
                break;

            case onDestroy:
                if (scene != null) {
                    scene.onDestroy();
                    // The new scene is read from curSceneid when this message runs, so it is
                    // created only after the old one has released.
                    sendMsg(onCreate, map.get(curSceneid));
                }
                break;
            case onDestroyNonPush:
                if (scene != null) {
                    scene.onDestroy();
                    popCurScene();
                }
                break;
            case connectInstability:
                DialogUtil.showTipDia(R.string.dia_tip_connect_instability);
                break;
            default:
                break;
        }

        return false;
    }

    /**
     * Every step goes through this queue, so steps run one at a time on the handler's looper in
     * the order they were posted.
     */
    private void sendMsg(int what, Scene scene) {
        Message msg = Message.obtain();
        msg.what = what;
        msg.obj = scene;
        handler.sendMessage(msg);
    }


    public void showNextScene(int sceneID) {
        // If sceneID is not registered, the loading dialog is still shown but nothing is pushed.
        sendMsg(showLoadingDiaPush, map.get(sceneID));
    }

    public void connectTimeOut() {
        // Callable from any thread, while the tip dialogs are shown on the handler's looper.
        sendMsg(connectTimeOut, null);
    }

    public void connectSocket() {
        sendMsg(connectSocket, null);
    }

    public void connectInstability() {
        sendMsg(connectInstability, null);
    }
}
