// Stand-in for the Unity engine, which is not rebuilt here: the callbacks by which the player
// tells its activity that it was unloaded or quit.
package com.unity3d.player;

public interface IUnityPlayerLifecycleEvents {
    void onUnityPlayerUnloaded();

    void onUnityPlayerQuitted();
}
