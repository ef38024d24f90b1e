// Stand-in for the vendor SDK's camera pairing session: it first makes the QR code the camera reads.
package com.tuya.smart.sdk.api;

public interface ITuyaCameraDevActivator extends ITuyaActivator {
    void createQRCode();
}
