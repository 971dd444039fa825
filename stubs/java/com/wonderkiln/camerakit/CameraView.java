// Stand-in for CameraKit's com.wonderkiln.camerakit.CameraView (CameraKit is not served): this
// device has no camera. The view shows nothing, the settings are kept, and a capture finds no
// camera: it logs so and never calls back with a picture.
package com.wonderkiln.camerakit;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.FrameLayout;

public class CameraView extends FrameLayout {

    private int method;
    private int focus;
    private boolean cropOutput;
    private int facing;
    private boolean started;

    public CameraView(Context context) {
        this(context, null);
    }

    public CameraView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMethod(int method) { this.method = method; }

    public void setFocus(int focus) { this.focus = focus; }

    public void setCropOutput(boolean cropOutput) { this.cropOutput = cropOutput; }

    public void setFacing(int facing) { this.facing = facing; }

    public void start() { started = true; }

    public void stop() { started = false; }

    /** No camera: nothing is captured, the callback is not called. */
    public void captureImage(CameraKitEventCallback<CameraKitImage> callback) {
        Log.w("CameraView", "no camera on this device: nothing captured");
    }
}
