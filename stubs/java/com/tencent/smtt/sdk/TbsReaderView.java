// Stand-in for the TBS X5 SDK's TbsReaderView (com.tencent.smtt.sdk.TbsReaderView): the X5
// document renderer is not available here, so the view only shows a short message saying the
// file can't be opened, and preOpen accepts no file type.
package com.tencent.smtt.sdk;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

public class TbsReaderView extends FrameLayout {

    /** Receives the reader's actions; no document is opened here, so none is reported. */
    public interface ReaderCallback {
        void onCallBackAction(Integer actionType, Object args, Object result);
    }

    public TbsReaderView(Context context, ReaderCallback callback) {
        super(context);
        TextView message = new TextView(context);
        // "This file can't be opened here"
        message.setText("无法在此打开该文件");
        message.setTextColor(Color.GRAY);
        message.setGravity(Gravity.CENTER);
        addView(message, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** Whether the reader can open files of this type (extension without the dot): never here. */
    public boolean preOpen(String fileType, boolean download) {
        return false;
    }

    /** Opens the file named by the bundle's "filePath": nothing can be rendered, the message stays. */
    public void openFile(Bundle params) {
    }

    /** Releases the reader when its screen goes away: no renderer or temporary file is held here. */
    public void onStop() {
    }
}
