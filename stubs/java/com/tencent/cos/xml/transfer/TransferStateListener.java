// Stand-in for the COS XML SDK's com.tencent.cos.xml.transfer.TransferStateListener.
package com.tencent.cos.xml.transfer;

public interface TransferStateListener {
    void onStateChanged(TransferState state);
}
