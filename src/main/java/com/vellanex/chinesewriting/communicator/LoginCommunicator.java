/*
 * Declares eight void callbacks; only goToLoginFB and goToLoginActivity carry data, a Bitmap and a
 * String respectively.
 */
package com.vellanex.chinesewriting.communicator;

import android.graphics.Bitmap;

public interface LoginCommunicator {

    void gotologinSlab();

    void DoFBLogin();

    void GoLoginScreen();

    void DoLogin();

    void goToRegistration();

    void goToLoginFB(Bitmap image);

    void goToLoginActivity(String url);

    void goToModuleActivity();
}
