package org.cocos2dx.lib;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the cocos2d-x engine's activity (the engine is not rebuilt here): it shows the view
 * that onCreateView() returns, and runs engine tasks on the main looper, as it has no GL thread.
 */
public abstract class Cocos2dxActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(onCreateView());
    }

    public abstract Cocos2dxGLSurfaceView onCreateView();

    public void runOnGLThread(Runnable task) {
        new Handler(Looper.getMainLooper()).post(task);
    }
}
