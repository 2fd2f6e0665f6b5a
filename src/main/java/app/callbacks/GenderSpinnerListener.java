/*
 * Copies the gender label chosen in the spinner into the login screen's selectedGender field,
 * which SignUpClickListener checks before sign-up.
 */
package app.callbacks;

import android.view.View;
import android.widget.AdapterView;

import com.ixreria.chat_master.Activity.LoginActivityScreen;

public class GenderSpinnerListener implements AdapterView.OnItemSelectedListener {

    public final LoginActivityScreen screen;

    public GenderSpinnerListener(LoginActivityScreen screen) {
        this.screen = screen;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // position indexes genderOptions directly, so the array must follow the spinner's item
        // order; position 0 is later rejected as no choice.
        screen.selectedGender = screen.genderOptions[position];
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }
}
