/*
 * Base for parts of a Scene. init records the scene and registers with it so that Scene.onDestroy
 * can call clearMessage. Each element owns a Handler whose default callback consumes nothing.
 */
package com.zalrifen.universal.scene;

import android.os.Handler;
import android.os.Message;

public abstract class SceneElements implements Handler.Callback {
    Scene scene;

    protected Handler handler = new Handler(this);

    /**初始化函数**/
    public void init(Scene scene) {
        this.scene = scene;
        scene.addSceneElements(this);

    }

    /**清除接收的所有消息**/
    public abstract void clearMessage();

    public Scene getScene() {
        return scene;
    }

    @Override
    public boolean handleMessage(Message msg) {
        return false;
    }
}
