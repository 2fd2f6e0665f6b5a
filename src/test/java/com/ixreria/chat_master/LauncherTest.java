/*
 * Checks under Robolectric that the manifest's launcher intent names LoginActivityScreen and that
 * the resumed sign-up screen shows its name, age, gender, terms and enter views. It also checks
 * that the gender spinner's adapter holds every entry of gender_array, of which there must be more
 * than two.
 */
package com.ixreria.chat_master;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Spinner;

import com.ixreria.chat_master.Activity.LoginActivityScreen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LauncherTest {
    @Test
    public void launcherOpensTheSignUpForm() throws Exception {
        Context ctx = RuntimeEnvironment.getApplication();
        Intent launch = ctx.getPackageManager().getLaunchIntentForPackage(ctx.getPackageName());
        assertEquals(LoginActivityScreen.class.getName(), launch.getComponent().getClassName());
        // setup() drives the activity through create, start and resume, so the visibility checks
        // below see the resumed layout.
        Activity a = Robolectric.buildActivity(LoginActivityScreen.class, launch).setup().get();
        for (int id : new int[]{R.id._user_name, R.id.userAge, R.id.user_gender, R.id.agree_terms, R.id.btnEnterIn}) {
            assertEquals(View.VISIBLE, a.findViewById(id).getVisibility());
        }
        Spinner gender = a.findViewById(R.id.user_gender);
        String[] options = ctx.getResources().getStringArray(R.array.gender_array);
        assertEquals(options.length, gender.getAdapter().getCount());
        assertTrue(options.length > 2);
    }
}
