/*
 * Shows the call screen for the partner passed as the serializable "userData" extra: the partner's
 * name, plus the first picture in their image list loaded through Glide from storage. The hang-up
 * button only finishes the activity.
 */
package com.ixreria.chat_master.Activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.google.firebase.storage.FirebaseStorage;
import com.ixreria.chat_master.Models.UserDataModel;
import com.ixreria.chat_master.R;

// The call screen: shows whom the user calls (extra "userData"); hanging up closes it.
public class CallingActivity extends AppCompatActivity {

    public UserDataModel userData;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_calling);
        // The caller must put a UserDataModel under "userData"; every view below is filled from
        // it.
        userData = (UserDataModel) getIntent().getSerializableExtra("userData");
        ((TextView) findViewById(R.id.userName)).setText(userData.getUserName());
        if (userData.getUserImgList().size() > 0) {
            // Picture names in the image list are stored under User_original_images. The
            // placeholder is ic_female when the gender equals "Female" in any case and ic_male for
            // anything else. No picture is loaded when the list is empty.
            Glide.with(this).load(FirebaseStorage.getInstance().getReference().child("User_original_images").child(userData.getUserImgList().get(0)))
                    .placeholder(userData.getUserGender().equalsIgnoreCase("Female") ? R.drawable.ic_female : R.drawable.ic_male)
                    .into((ImageView) findViewById(R.id.user_pic));
        }
        findViewById(R.id.ivHangup).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
