// Stand-in for the COS XML SDK's com.tencent.cos.xml.transfer.TransferConfig: the transfer
// settings; this stand-in always sends an object in one request.
package com.tencent.cos.xml.transfer;

public class TransferConfig {

    private TransferConfig() {
    }

    public static class Builder {
        public TransferConfig build() {
            return new TransferConfig();
        }
    }
}
