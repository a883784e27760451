/*
 * Checks that the launcher intent opens the login screen and that its form refuses incomplete or
 * malformed input, with no stub server started.
 */
package com.zenrorel;

import static com.zenrorel.TestHelper.click;
import static com.zenrorel.TestHelper.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;

import com.zenrorel.UI.Login.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    @Test
    public void launcherOpensTheLoginScreen() {
        Intent launch = TestHelper.launchIntent();
        // The launcher intent's component must be the login activity itself.
        assertEquals(LoginActivity.class.getName(), launch.getComponent().getClassName());
        LoginActivity login = TestHelper.launch();
        assertNotNull(login.findViewById(R.id.etxtEmail));
        assertNotNull(login.findViewById(R.id.btnLogIn));
    }

    @Test
    public void loginFormChecksItsFields() {
        LoginActivity login = TestHelper.launch();
        // An address without a password gives the combined message for both fields.
        type(login, R.id.etxtEmail, TestHelper.EMAIL);
        click(login, R.id.btnLogIn);
        assertEquals("Please enter the Email and Password", ShadowToast.getTextOfLatestToast());

        // With both fields filled in, the address format is checked next.
        type(login, R.id.etxtEmail, "not-an-address");
        type(login, R.id.etxtPass, "secret");
        click(login, R.id.btnLogIn);
        assertEquals("Please enter proper Email Address", ShadowToast.getTextOfLatestToast());
    }
}
