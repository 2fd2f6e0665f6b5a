/*
 * Marks the both-genders choice: that button gets the primary background, the male and female
 * buttons get the grey circle, icon padding is reapplied, and genderFilter becomes 1 (the male
 * listener sets 2, the female one 3).
 */
package app.chat.ui;

import android.view.View;

import com.ixreria.chat_master.R;

public class SelectBothGendersClickListener implements View.OnClickListener {

    public final StrangerFragment owner;

    public SelectBothGendersClickListener(StrangerFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.maleButton.setBackgroundResource(R.drawable.grey_cicle_background);
        owner.femaleButton.setBackgroundResource(R.drawable.grey_cicle_background);
        owner.bothGenderButton.setBackgroundResource(R.drawable.radial_rectangle_primary_btn);
        StrangerFragment.applyIconPadding(owner);
        owner.genderFilter = 1;
    }
}
