// Stand-in for the Unity engine's interface of the same name (not the engine): what the
// UnityPlayer tells its activity.
package com.unity3d.player;

public interface IUnityPlayerLifecycleEvents {
    void onUnityPlayerUnloaded();

    void onUnityPlayerQuitted();
}
