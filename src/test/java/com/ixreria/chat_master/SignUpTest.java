package com.ixreria.chat_master;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;

import com.google.firebase.auth.FirebaseAuth;
import com.ixreria.chat_master.Activity.VideoPlayFullScreen;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SignUpTest {
    @Before
    public void setUp() {
        TestSupport.reset();
    }

    @Test
    public void guestSignUpCreatesTheAccountAndOpensTheFeed() {
        Intent next = TestSupport.signUp("Robin");
        assertNotNull(next);
        assertEquals(VideoPlayFullScreen.class.getName(), next.getComponent().getClassName());
        assertNotNull(FirebaseAuth.getInstance().getCurrentUser());
    }
}
