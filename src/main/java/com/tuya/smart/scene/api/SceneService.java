package com.tuya.smart.scene.api;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/** The scene module's service: the scene bar that the Home tab shows above its rooms. */
public abstract class SceneService {

    /**
     * Takes the Activity on every call, so one service instance can serve several Activities.
     */
    public abstract View createSceneView(Activity activity, LayoutInflater inflater, ViewGroup container, boolean attachToRoot);

    public abstract void refresh(Activity activity);

    public abstract void onDestroy(Activity activity);
}
