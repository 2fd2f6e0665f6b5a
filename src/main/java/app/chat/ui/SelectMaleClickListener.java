/*
 * Marks the male choice: the male button gets the primary background, female and both get the grey
 * circle, and genderFilter becomes 2 (1 is both, 3 female) before the icon padding is reapplied.
 */
package app.chat.ui;

import android.view.View;

import com.ixreria.chat_master.R;

public class SelectMaleClickListener implements View.OnClickListener {

    public final StrangerFragment owner;

    public SelectMaleClickListener(StrangerFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.maleButton.setBackgroundResource(R.drawable.radial_rectangle_primary_btn);
        owner.femaleButton.setBackgroundResource(R.drawable.grey_cicle_background);
        owner.bothGenderButton.setBackgroundResource(R.drawable.grey_cicle_background);
        owner.genderFilter = 2;
        StrangerFragment.applyIconPadding(owner);
    }
}
