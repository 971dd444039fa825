// Stand-in for CameraKit's com.wonderkiln.camerakit.CameraKitEventCallback (see CameraView).
package com.wonderkiln.camerakit;

public interface CameraKitEventCallback<T> {
    void callback(T event);
}
