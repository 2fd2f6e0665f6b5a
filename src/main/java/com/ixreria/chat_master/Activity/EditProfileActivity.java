/*
 * Lets the signed-in user edit their profile: the about text, interest topics, a VIP-only talk
 * switch and a set of picked images. onCreate binds the views, requests the user's "UserData"
 * document for UserDataLoadListener and builds one button per topic. openImagePicker checks
 * storage permission and starts the crop screen. onActivityResult takes the cropped file, adds it
 * to the grid list, re-encodes it, uploads the bytes to Firebase Storage and records the storage
 * name in imageNames. saveProfile writes the fields to Firestore and to UserSession.editor.
 * hasUnsavedChanges is shared state that makes a back press save instead of leaving.
 */
package com.ixreria.chat_master.Activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.provider.Settings;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import b.w.t;

import app.chat.resources.callbacks.NavigationClickListener;
import app.chat.resources.callbacks.MarkDeletedCompleteListener;
import app.chat.resources.callbacks.MarkDeletedFailureListener;
import app.chat.resources.callbacks.UserDataLoadListener;
import app.chat.resources.callbacks.UploadFailureListener;
import app.chat.resources.callbacks.UploadSuccessListener;
import app.chat.resources.callbacks.ActionCompleteListener;
import app.chat.resources.callbacks.ActionFailureListener;
import app.chat.resources.callbacks.TopicClickListener;
import app.callbacks.ProfileImagePickClickListener;
import app.callbacks.MarkAccountDeletedClickListener;
import app.callbacks.SaveProfileClickListener;
import app.callbacks.StoragePermissionListener;
import app.adapter.SelectedImageAdapter;
import app.resources.IdUtils;
import app.resources.UserSession;

import com.google.android.flexbox.FlexboxLayout;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ServerValue;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.storage.StorageReference;
import com.google.firebase.storage.UploadTask;
import com.ixreria.chat_master.Models.SelectedImage;
import com.ixreria.chat_master.R;
import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class EditProfileActivity extends AppCompatActivity {
    /**
     * Topic labels, one button each; a label's index is also its button's view id.
     */
    public ArrayList<String> topics = new ArrayList<>();
    /**
     * Bytes of the most recently re-encoded JPEG, passed to putBytes for upload.
     */
    public byte[] imageBytes;
    public SelectedImageAdapter imageAdapter;
    public String currentImagePath;
    /**
     * Static, so it holds the grid of the most recently created instance of this activity.
     */
    public static RecyclerView selectedImagesGrid;
    public TextView saveButton;
    public TextView deleteAccountButton;
    /**
     * Backing list of the grid adapter. A trailing null entry is kept while there are fewer than
     * five entries, e.g. [img, null] after the first pick.
     */
    public ArrayList<SelectedImage> selectedImages = new ArrayList<>();
    public static RelativeLayout addImagesLayout;
    public TextView userNameView, genderView;
    public EditText aboutEdit;
    public CircleImageView profileImage;
    public FloatingActionButton addPhotoButton;
    public ProgressBar progressBar;
    public RelativeLayout emptyImageBackground;
    public SwitchCompat vipTalkSwitch;
    public Toolbar toolbar;
    public FirebaseFirestore firestore;
    public UserSession session;
    /**
     * Set when the about text becomes non-empty or an image is processed, and cleared when a save
     * attempt ends; onBackPressed reads it.
     */
    public boolean hasUnsavedChanges =false;
    /**
     * Selected interest labels in click order; genreClick keeps duplicates out.
     */
    public ArrayList<String> selectedInterests = new ArrayList<>();
    /**
     * Storage names of started uploads, in order; the first becomes the profile picture on save.
     */
    public ArrayList<String> imageNames = new ArrayList<>();
    /**
     * Count of uploads started; the value minus one is the numeric prefix of an image name.
     */
    public int uploadCounter = 0;

    // Records in the realtime database that the user changed a profile image.
    public static void logImageUpdateAction(EditProfileActivity activity) {
        // setValue replaces the whole node under the user id, so only the latest action and its
        // server-side timestamp are kept.
        HashMap<String, Object> action = new HashMap<>();
        action.put("action_type", "u_img");
        action.put("action_time", ServerValue.TIMESTAMP);
        FirebaseDatabase.getInstance().getReference().child("user_action").child(activity.session.getUserId())
                .setValue(action)
                .addOnFailureListener(new ActionFailureListener(activity))
                .addOnCompleteListener(new ActionCompleteListener(activity));
    }

    // Flags the signed-in user's account as deleted.
    public static void markAccountDeleted(EditProfileActivity activity) {
        // When no Firebase user is signed in, nothing is written and no listener runs.
        if (FirebaseAuth.getInstance().getCurrentUser() != null) {
            HashMap<String, Object> update = new HashMap<>();
            update.put("isAccountMarkedDeleted", true);
            update.put("restrictNewUser", true);
            // The token field is set to the text "null", not to a null value.
            update.put("userDeviceToken", "null");
            activity.firestore.collection("UserData").document(activity.session.getUserId()).update(update)
                    .addOnFailureListener(new MarkDeletedFailureListener(activity))
                    .addOnCompleteListener(new MarkDeletedCompleteListener(activity));
        }
    }

    /**
     * Static entry so that callbacks holding the activity can start a save.
     */
    public static void triggerSaveProfile(EditProfileActivity activity) {
        activity.saveProfile();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.edit_profile_activity);

        emptyImageBackground = findViewById(R.id.empty_image_background);
        addImagesLayout = findViewById(R.id.add_images);
        selectedImagesGrid = findViewById(R.id.selectedImagesGridView);
        // Four columns per row.
        selectedImagesGrid.setLayoutManager(new GridLayoutManager(this, 4));
        imageAdapter = new SelectedImageAdapter(this, selectedImages, false);
        selectedImagesGrid.setAdapter(imageAdapter);

        vipTalkSwitch = findViewById(R.id.set_only_vip_member_talk);
        userNameView =findViewById(R.id._user_name);
        genderView = findViewById(R.id.userGender);
        aboutEdit = findViewById(R.id.about_user);
        profileImage = findViewById(R.id.userProfileImg);
        addPhotoButton = findViewById(R.id.add_user_photo);
        progressBar = findViewById(R.id.progress_bar);
        saveButton = findViewById(R.id.save_btn);
        deleteAccountButton = findViewById(R.id.delete_account);
        toolbar = findViewById(R.id.toolbar);

        firestore = FirebaseFirestore.getInstance();
        session = new UserSession(this);
        // Stores the screen density in a static field of JavaMainActivity, shared by every user of
        // that class.
        DisplayMetrics display = new DisplayMetrics();
        EditProfileActivity.this.getWindowManager().getDefaultDisplay().getMetrics(display);
        JavaMainActivity.screenDensity = display.density;

        aboutEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only non-empty text marks a change; clearing the field leaves the flag as it
                // was.
                if (aboutEdit.getText().toString().length()>0){
                    hasUnsavedChanges =true;
                }
            }
        });

        toolbar.setNavigationOnClickListener(new NavigationClickListener(this));


        addImagesLayout.setOnClickListener(new ProfileImagePickClickListener(this
        ));

        deleteAccountButton.setOnClickListener(new MarkAccountDeletedClickListener(this));

        saveButton.setOnClickListener(new SaveProfileClickListener(this));

        // The load is asynchronous, so the topic buttons below are built before the user data
        // arrives.
        firestore.collection("UserData").document(session.getUserId()).get()
                .addOnCompleteListener(new UserDataLoadListener(this));
        FlexboxLayout flowLayout = findViewById(R.id.flex_box);
             int i;
             topics.add("Just time pass");
             topics.add("");
             topics.add("Sexy topic");
             topics.add("Hot topics");
             topics.add("Friendship");
             topics.add("Story Share");
             topics.add("Casual Talks");
             topics.add("True friendship");
             topics.add("Mature Talks");
             topics.add("Dating");
             topics.add("Trending topics");
             topics.add("Good talks only");
             topics.add("Serious Dating");

            // With these 13 labels the buttons get ids 0 to 12, in list order.
            for (i=0; i<topics.size(); i++){
                Button topicButton = new Button(this);

                // Width wraps the text; height is fixed at 32dp, with 6dp side and 4dp top and
                // bottom margins.
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                        FlexboxLayout.LayoutParams.WRAP_CONTENT,
                        IdUtils.dpToPx(32));
                lp.setMargins(IdUtils.dpToPx(6), IdUtils.dpToPx(4), IdUtils.dpToPx(6), IdUtils.dpToPx(4));
                topicButton.setLayoutParams(lp);
                topicButton.setBackgroundResource(R.drawable.rectangle_filled_light_grey);
                topicButton.setAllCaps(false);
                topicButton.setTextColor(getResources().getColor(R.color.grey_800));
                topicButton.setOnClickListener(new TopicClickListener(this));
                topicButton.setText(topics.get(i));
                topicButton.setId(i);
                // Padding is set after the background, since setting a background resource can
                // replace the view's padding.
                topicButton.setPadding(IdUtils.dpToPx(12), 0, IdUtils.dpToPx(12), 0);
                flowLayout.addView(topicButton);
            }
    }

    public void genreClick(View clickView) {
        // Clicks on views that are not Buttons are ignored.
        if (clickView instanceof Button) {
            Button clicked = ((Button) clickView);
            // The toggled selected state decides both the list change and the style below.
            clicked.setSelected(!clicked.isSelected());
            if (clicked.isSelected()){
                // The label is turned into a String by concatenation, so the list is matched by
                // text and a label is added once.
                if (!selectedInterests.contains(clicked.getText()+"")){
                    selectedInterests.add(clicked.getText() + "");
                }
                clicked.setBackgroundResource(R.drawable.rectangle_active_selected);
                // Padding is reapplied after each background change so the button keeps its 12dp
                // sides.
                clicked.setPadding(IdUtils.dpToPx(12), 0, IdUtils.dpToPx(12), 0);
                clicked.setTextColor(getResources().getColor(R.color.white));
            }else{
                if (selectedInterests.contains(clicked.getText()+"")) {
                    // remove(Object) drops the first entry equal to the label.
                    selectedInterests.remove(clicked.getText() + "");
                }
                clicked.setBackgroundResource(R.drawable.rectangle_filled_light_grey);
                clicked.setTextColor(getResources().getColor(R.color.grey_800));
                clicked.setPadding(IdUtils.dpToPx(12), 0, IdUtils.dpToPx(12), 0);
            }
        }
    }


    public void openImagePicker() {
        int readPermission = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE);
        // PERMISSION_GRANTED is 0 and PERMISSION_DENIED is -1, so the sum is 0 only when both are
        // granted; granted plus denied gives -1.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) + readPermission == PackageManager.PERMISSION_GRANTED) {
            // The crop screen's result comes back to onActivityResult under
            // CROP_IMAGE_ACTIVITY_REQUEST_CODE.
            CropImage.ActivityBuilder picker = CropImage.activity();
            picker.setGuidelines(CropImageView.Guidelines.ON);
            picker.start(this);
        } else {
            // Before Android M the else branch does nothing.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                int currentReadPermission = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE);
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) + currentReadPermission != PackageManager.PERMISSION_GRANTED) {
                    // If a rationale is due, a Snackbar offers ENABLE through
                    // StoragePermissionListener; otherwise both permissions are requested under
                    // code 2001, which onRequestPermissionsResult handles.
                    if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.READ_EXTERNAL_STORAGE) || ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                        /*Explain to the user why gallery access is needed.*/
                        Snackbar.make(findViewById(android.R.id.content),
                                R.string.ALLOW_PERMISSION_TO_ACCESS_GALLERY,
                                Snackbar.LENGTH_INDEFINITE).setAction("ENABLE",
                                new StoragePermissionListener(this)).show();
                    } else {
                        /*No explanation needed, we can request the permission.*/
                        requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 2001);
                    }
                }
            }
        }
    }

    public final void saveProfile() {
        // The spinner stays visible until the Firestore update completes or an exception is caught
        // below.
        progressBar.setVisibility(View.VISIBLE);
        try {
            Map<String, Object> update = new HashMap();
            update.put("userAbout", aboutEdit.getText().toString());
            update.put("userIntrestList", selectedInterests);
            // Image fields are written only when at least one upload was started here, so a save
            // without new picks leaves the stored image list alone.
            if (imageNames.size() > 0) {
                update.put("userImgList", imageNames);
                // The first recorded name becomes the profile picture, both locally and in
                // "userImage".
                UserSession.editor.putString("userProfilePic", imageNames.get(0));
                UserSession.editor.commit();
                update.put("userImage", imageNames.get(0));
            }
            update.put("userVipTalkOnly", vipTalkSwitch.isChecked());

            // Joins interests with commas: ["Dating", "Friendship"] gives "Dating,Friendship", and
            // an empty list gives "".
            String lists ="";
            lists += selectedInterests.size() > 0 ? selectedInterests.get(0) : "";
            for (int i=1; i<selectedInterests.size(); i++){
                lists +=","+selectedInterests.get(i);
            }
            // Local values are committed before the remote update starts, so they stay even if
            // that update fails.
            UserSession.editor.putString("userKeyAbout", aboutEdit.getText().toString());
            UserSession.editor.putString("userKeyIntrest", lists);
            UserSession.editor.commit();

            // On success the flag is cleared, the spinner hidden and the activity finished.
            firestore.collection("UserData").document(session.getUserId())
                    .update(update).addOnCompleteListener(new OnCompleteListener<Void>() {
                @Override
                public void onComplete(@NonNull Task<Void> task) {
                    if (task.isSuccessful()) {
                        hasUnsavedChanges =false;
                        progressBar.setVisibility(View.GONE);
                        Toast.makeText(EditProfileActivity.this, "Profile update success", Toast.LENGTH_SHORT).show();
                        finish();
                    } else {
                        // the user is told, and back then leaves without saving
                        hasUnsavedChanges =false;
                        progressBar.setVisibility(View.GONE);
                        Toast.makeText(EditProfileActivity.this, "Profile update failed", Toast.LENGTH_SHORT).show();
                    }
                }
            });
        } catch (Exception e) {
            // Only exceptions thrown while building the update land here; remote failures arrive
            // in the listener's else branch.
            Log.e("", "this is error " + e.getMessage());
            hasUnsavedChanges =false;
            progressBar.setVisibility(View.GONE);
            Toast.makeText(this, "Profile update failed", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results from any other request are ignored.
        if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
            CropImageView.CropResult result = CropImage.getActivityResult(data);
            if (resultCode == RESULT_OK) {
                final Uri resultUri = Uri.fromFile(new File(result.getUri().getPath()));
                String originalImgUrl = result.getUri().getPath();
                // The cropped file's path, read again when the image is resized below.
                currentImagePath = originalImgUrl;
                if (selectedImages.size() > 0) {
                    // The trailing null entry is dropped before the new image is appended, then
                    // put back after it.
                    if (selectedImages.get(selectedImages.size() - 1) == null) {
                        selectedImages.remove(selectedImages.size() - 1);
                        selectedImagesGrid.getAdapter().notifyItemChanged(selectedImages.size() - 1);
                    }
                    if (!selectedImages.contains(originalImgUrl)) {
                        selectedImages.add(new SelectedImage(originalImgUrl, false, "Main",""));
                        selectedImagesGrid.getAdapter().notifyItemChanged(selectedImages.size() - 1);
                    }
                    // Trace: [a, null] becomes [a], then [a, b], then [a, b, null]; once the list
                    // reaches five entries, no null is added.
                    if (selectedImages.size() < 5) {
                        selectedImages.add(null);
                    }
                    selectedImagesGrid.getAdapter().notifyDataSetChanged();
                } else {
                    // On the first pick, the empty-state background is hidden.
                    emptyImageBackground.setVisibility(View.GONE);
                    if (!selectedImages.contains(originalImgUrl)) {
                        selectedImages.add(new SelectedImage(originalImgUrl, false, "Main",""));
                        selectedImagesGrid.getAdapter().notifyItemChanged(selectedImages.size() - 1);
                    }
                    selectedImages.add(null);
                    selectedImagesGrid.getAdapter().notifyDataSetChanged();
                }
                Log.e("", "this is image array list " + selectedImages.get(0).getImgLink()+" this is image url "+originalImgUrl);
                // Upload work runs only when the first entry is an image.
                if (selectedImages.get(0) != null) {
                    try {
                    Log.e("", " calling UploadImageToFirebase "+ (uploadCounter-1));
                    // Marked before any file work, so a back press will try to save.
                    hasUnsavedChanges = true;
                    Bitmap.CompressFormat mFormat = Bitmap.CompressFormat.JPEG;
                    String filePath = getCacheDir().getPath() + File.separator;

                    Bitmap.CompressFormat compressFormat = Bitmap.CompressFormat.WEBP;
                    // Both the source and destination paths below point to the public Pictures
                    // folder under the cropped file's name.
                    String path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getAbsolutePath();

                    File imageFile = new File(currentImagePath);
                    String fname = imageFile.getName();

                    // resized image path in the public Pictures folder
                    String sourcePath = path + File.separator + fname;
                    String destinationPath = path +File.separator + fname;
                    File file = new File(destinationPath);
                    File parentDir = file.getParentFile();
                    // Creates the Pictures folder if it does not exist.
                    if (!parentDir.exists()) {
                        parentDir.mkdirs();
                    }
                    FileOutputStream out = null;
                    try {
                        // Writes the bitmap from t.decodeSampledBitmap(imageFile, 1000, 1000) as
                        // WEBP at quality 60 over any file of the same name.
                        out = new FileOutputStream(sourcePath);
                        Bitmap bm = t.decodeSampledBitmap(imageFile, 1000, 1000);
                        bm.compress(compressFormat, 60, out);
                    } finally {
                        if (out != null) {
                            out.flush();
                            out.close();
                        }
                    }
                    String resizedImagePath = new File(sourcePath).getAbsolutePath();
                        Log.e(""," calling UploadImageToFirebase 580 "+ (uploadCounter-1));

                        Uri selectedImageUri = Uri.fromFile(new File(resizedImagePath));
                        // Reads the written file back and re-encodes it as JPEG at quality 90 into
                        // imageBytes.
                        Bitmap resizedImage = MediaStore.Images.Media.getBitmap(getContentResolver(), selectedImageUri);
                        final ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                        resizedImage.compress(Bitmap.CompressFormat.JPEG, 90, byteArrayOutputStream);
                        imageBytes = byteArrayOutputStream.toByteArray();
                        Log.e(""," calling UploadImageToFirebase 588 "+ (uploadCounter-1));

                        if (selectedImages.contains(new SelectedImage(originalImgUrl)) && imageBytes != null) {
                            Log.e(""," calling UploadImageToFirebase 593 array size  "+ selectedImages.size());
                            StorageReference storage = FirebaseStorage.getInstance().getReference();

                            Settings.Secure.getString(EditProfileActivity.this.getContentResolver(),
                                    Settings.Secure.ANDROID_ID);

                            String imageName = "";
                            // The counter is raised before naming, so the first upload uses prefix
                            // 0.
                            uploadCounter++;
                            // Trace: after the first pick the list is [img, null], entry 1 is
                            // null, so the name is "0_" plus the base name; after a second pick
                            // the size is 3, giving "1_" plus the base name.
                            if (selectedImages.size() <= 2 && selectedImages.get(1) != null) {
                                imageName = session.getImageBaseName();
                            }else{
                                imageName = (uploadCounter - 1) + "_" + session.getImageBaseName();
                            }
                            // Each image is stored under the "User_original_images/" folder.
                            StorageReference resizedRef = storage.child("User_original_images/" + imageName);

                        Log.e(""," calling UploadImageToFirebase 607 "+  (uploadCounter-1));

                            Log.e("", "this is image counter " + (uploadCounter-1));
                            // The name is recorded as soon as the upload starts; its outcome goes
                            // to UploadSuccessListener or UploadFailureListener.
                            imageNames.add(imageName);

                            UploadTask uploadTask = resizedRef.putBytes(imageBytes);
                        Log.e(""," calling UploadImageToFirebase 611 "+ (uploadCounter-1));

                            uploadTask.addOnSuccessListener(new UploadSuccessListener(EditProfileActivity.this)).addOnFailureListener(new UploadFailureListener(EditProfileActivity.this));

                        }
                    }catch (Exception ex){
                        Log.e("", "this is error " + ex.getMessage());
                        // Any failure in resizing, reading or starting the upload shows a toast,
                        // and hasUnsavedChanges stays true.
                        Toast.makeText(this, "Image upload failed", Toast.LENGTH_SHORT).show();
                    }
                }
            } else if (resultCode == CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE) {
                Exception error = result.getError();
            }
        }
    }

    @Override
    public void onBackPressed() {
        // With pending changes, back starts a save instead of leaving; the activity then closes
        // only on a successful save, or on a later back press once the flag is cleared.
        if (hasUnsavedChanges == true) {
            saveProfile();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String permissions[], int[] grantResults) {
        switch (requestCode) {
            // 2001 is the request code used in openImagePicker.
            case 2001: {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0
                        && ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                    // The result is judged by checking READ_EXTERNAL_STORAGE again, not by the
                    // values in grantResults.
                    CropImage.ActivityBuilder picker = CropImage.activity();
                    picker.setGuidelines(CropImageView.Guidelines.ON);
                    picker.start(this);
                }
                break;
            }
        }
    }
}
