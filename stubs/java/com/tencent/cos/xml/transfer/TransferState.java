// Stand-in for the COS XML SDK's com.tencent.cos.xml.transfer.TransferState.
package com.tencent.cos.xml.transfer;

public enum TransferState {
    WAITING, IN_PROGRESS, COMPLETED, FAILED, CANCELED
}
