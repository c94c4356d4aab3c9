// Stand-in for the 1.x API of CameraView (only 2.x, on AndroidX, is served): camera events.
package com.otaliastudios.cameraview;

public abstract class CameraListener {

    /** A JPEG taken by capturePicture. */
    public void onPictureTaken(byte[] jpeg) {
    }
}
