/*
 * Lets the user crop images one at a time, shows them in a four-column grid, and uploads each
 * cropped image to Firebase Storage under User_private_images with a random name. onCreate wires
 * the views and hands this activity to the click and Firestore listeners, and it starts an
 * asynchronous read of the user's UserData document. checkStoragePermission either opens the
 * cropper or asks for storage permission, and onRequestPermissionsResult opens the cropper once
 * permission is granted. onActivityResult adds the cropped image to selectedImages, re-encodes the
 * file into the bytes in imageBytes, and starts the upload. The uploaded names are collected in
 * privateImageNames.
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
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.appcompat.app.AppCompatActivity;
import b.w.t;


import app.resources.IdUtils;
import app.resources.UserSession;
import app.adapter.SelectedImageAdapter;
import app.callbacks.AddImagesClickListener;
import app.callbacks.StoragePermissionListener;
import app.callbacks.SaveClickListener;
import app.callbacks.UploadFailureListener;
import app.callbacks.UploadSuccessListener;
import app.callbacks.UserDataCompleteListener;

import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.storage.StorageReference;
import com.google.firebase.storage.UploadTask;
import com.ixreria.chat_master.Models.SelectedImage;
import com.ixreria.chat_master.R;
import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

//This activity is responsible for adding private images


public class AddPrivateImages extends AppCompatActivity {

    /**
     * Supplies the user id that selects which UserData document onCreate reads.
     */
    public UserSession userSession;
    
    public SelectedImageAdapter imageAdapter;
    /**
     * These two fields are static, so each new instance of this activity overwrites them, and any
     * static read sees the views of the most recent instance.
     */
    public static RelativeLayout addImagesLayout;
    public static RecyclerView selectedImagesGrid;
    public TextView saveButton;
    public RelativeLayout emptyImageBackground;

    /**
     * A name is added when its upload starts, not when it finishes, so the list can hold names
     * whose upload later fails.
     */
    public ArrayList<String> privateImageNames = new ArrayList<>();

    /**
     * Grid contents handed to the adapter; a null entry may sit at the end, and every change here
     * is followed by a notify call on the adapter.
     */
    public ArrayList<SelectedImage> selectedImages = new ArrayList<>();

    public FirebaseFirestore firestore;



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_private_images);

        firestore = FirebaseFirestore.getInstance();
        userSession = new UserSession(AddPrivateImages.this);
        saveButton = findViewById(R.id.save_btn);
        emptyImageBackground = findViewById(R.id.empty_image_background);
        addImagesLayout =  findViewById(R.id.add_images);
        selectedImagesGrid = findViewById(R.id.selectedImagesGridView);
        // Four columns, so up to five images plus the trailing null fill two rows.
        selectedImagesGrid.setLayoutManager(new GridLayoutManager(AddPrivateImages.this, 4));
        imageAdapter = new SelectedImageAdapter(AddPrivateImages.this, selectedImages,false);
        selectedImagesGrid.setAdapter(imageAdapter);


        // Each listener receives this activity instance so it can work with the activity's fields
        // and methods.
        addImagesLayout.setOnClickListener(new AddImagesClickListener(this));
        saveButton.setOnClickListener(new SaveClickListener(this));

        //get the data document of the user
        DocumentReference documentReference = firestore.collection("UserData").document(userSession.getUserId());
        // The read runs asynchronously, and onCreate returns before UserDataCompleteListener gets
        // the result.
        documentReference.get().addOnCompleteListener(new UserDataCompleteListener(this));

    }

    ///////////////////////////////////////////////////ADD IMAGES//////////////////////////////////////////////////




    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
        // Assigned only inside the crop branch below; other request codes leave it unused.
        CropImageView.CropResult result;
        // 203: result of the image cropper
        if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
            result = CropImage.getActivityResult(data);
            if (resultCode == RESULT_OK) {
                Uri resultUri = Uri.fromFile(new File(result.getUri().getPath()));
                // Kept in a field because the re-encoding and the contains check below both read
                // it.
                imagePath = result.getUri().getPath();
                // Removes the trailing null first so the new image goes before it, then adds the
                // null again while fewer than 5 entries remain. For example, [A, null] becomes
                // [A], then [A, B], then [A, B, null]; with [A, B, C, D, null], adding E gives
                // five entries and no null.
                if(selectedImages.size() > 0){
                    if(selectedImages.get(selectedImages.size() - 1 ) == null)
                    {
                        selectedImages.remove(selectedImages.size() - 1 );
                        selectedImagesGrid.getAdapter().notifyItemChanged(selectedImages.size()-1);
                    }
                    if(!selectedImages.contains(imagePath)){
                        selectedImages.add(new SelectedImage(imagePath,false,"Main",""));
                        selectedImagesGrid.getAdapter().notifyItemChanged(selectedImages.size()-1);
                    }
                    // a trailing null entry is kept while fewer than 5 entries are present
                    if(selectedImages.size() < 5){
                        selectedImages.add(null);
                    }
                    selectedImagesGrid.getAdapter().notifyDataSetChanged();

                }else{
                    // First image: the empty-state background is hidden and the list becomes
                    // [image, null].
                    emptyImageBackground.setVisibility(View.GONE);
                    if(!selectedImages.contains(imagePath)){
                        selectedImages.add(new SelectedImage(imagePath,false,"Main",""));
                        selectedImagesGrid.getAdapter().notifyItemChanged(selectedImages.size()-1);
                    }
                    selectedImages.add(null);
                    selectedImagesGrid.getAdapter().notifyDataSetChanged();
                }


                Log.e("", "this is image array list " + selectedImages.get(0).getImgLink() + " this is image url " + imagePath);
// post image in firebase



                try{

                    // The re-encoding and upload run only when the first grid entry holds an
                    // image.
                    if(selectedImages.get(0) != null){
                    Log.e("", " calling UploadImageToFirebase ");

                    Bitmap.CompressFormat compressFormat = Bitmap.CompressFormat.JPEG;
                    getCacheDir().getPath();

                    Bitmap.CompressFormat outputFormat = Bitmap.CompressFormat.WEBP;
                    String directoryLink;
                    // The output goes into a Pictures folder inside the app cache and keeps the
                    // cropped file's name, so cropping a file with the same name again overwrites
                    // it.
                    directoryLink = new File(getCacheDir(),
                            Environment.DIRECTORY_PICTURES).getAbsolutePath();
                    File sourceImage = new File(imagePath);
                    String fileName = sourceImage.getName();
                    String outputFileLink = directoryLink + File.separator + fileName;

                    FileOutputStream out = null;
                    File outputFile = new File(outputFileLink);
                    // create folder if need
                    File outputDirectory = outputFile.getParentFile();
                    // Creates the Pictures cache folder the first time, so the FileOutputStream
                    // below can open its file.
                    if (!outputDirectory.exists()) {
                        outputDirectory.mkdirs();
                    }


                    try {
                        out = new FileOutputStream(outputFileLink);
                        Bitmap bitmap =  t.decodeSampledBitmap(sourceImage,1000, 1000);
                        // Written as WEBP at quality 60 into the cache file.
                        bitmap.compress(outputFormat, 60, out);
                    } finally {
                        if (out != null) {
                            out.flush();
                            out.close();
                        }
                    }

                    String uriLink = new File(outputFileLink).getAbsolutePath();
                    Uri uri = null;
                    Log.e("", " calling UploadImageToFirebase 580 ");

                    uri = Uri.fromFile(new File(uriLink));
                    // Reads the WEBP file back and re-encodes it as JPEG at quality 90 in memory,
                    // and those bytes are what gets uploaded.
                    Bitmap bm = MediaStore.Images.Media.getBitmap(AddPrivateImages.this.getContentResolver(), uri);
                    ByteArrayOutputStream baos = new ByteArrayOutputStream();
                    bm.compress(Bitmap.CompressFormat.JPEG, 90, baos); //bm is the bitmap object
                    imageBytes = baos.toByteArray();

                    Log.e("", " calling UploadImageToFirebase 588 ");
                    // Whether this matches depends on how SelectedImage's equals compares an entry
                    // built from the path alone.
                    if (selectedImages.contains(new SelectedImage(imagePath))) {
                        if (imageBytes != null) {
                            Log.e("", " calling UploadImageToFirebase 593 array size  " + selectedImages.size());
                            StorageReference storageReference = FirebaseStorage.getInstance().getReference();
                            String android_id = Settings.Secure.getString(AddPrivateImages.this
                                    .getContentResolver(),
                                    Settings.Secure.ANDROID_ID);
                            // The stored name is "private_" followed by the uppercased result of
                            // IdUtils.randomString(16).
                            String privatePicName = "private_"+IdUtils.randomString(16).toUpperCase();
                            StorageReference privateImageRef = storageReference.child("User_private_images/"
                                    +  privatePicName);
                            privateImageNames.add(privatePicName);

                            // putBytes starts an asynchronous upload, and its outcome goes to the
                            // success and failure listeners, which both receive this activity.
                            UploadTask uploadTask = privateImageRef.putBytes(imageBytes);

                            Log.e("", " calling UploadImageToFirebase 611 ");
                            uploadTask.addOnSuccessListener(new UploadSuccessListener(this)).addOnFailureListener(new UploadFailureListener(this));
                           }
                        }

                    }

                    } catch (Exception e) {
                    // Any exception from decoding, file writing or starting the upload ends here,
                    // and the cropped image stays in the grid anyway.
                    Log.e("", "this is error " + e.getMessage());
                    Toast.makeText(this, "Image upload failed", Toast.LENGTH_SHORT).show();
                    }



            } else if (resultCode == CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE) {
                Exception error = result.getError();
            }

        }

    }


    public byte[] imageBytes;
    public   String imagePath;
    /**
     * Opens the cropper directly when both storage permissions are held; otherwise it shows a
     * rationale or requests them.
     */
    public void checkStoragePermission() {
        int hasReadExternalStoragePermission = ContextCompat.checkSelfPermission(AddPrivateImages.this, Manifest.permission.READ_EXTERNAL_STORAGE);
        int hasWriteExternalStoragePermission = ContextCompat.checkSelfPermission(AddPrivateImages.this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // PERMISSION_GRANTED is 0 and PERMISSION_DENIED is -1, so the sum is 0 only when both are
        // granted. For example, 0 + -1 = -1 fails the check.
        boolean permissionGranted = hasReadExternalStoragePermission + hasWriteExternalStoragePermission == PackageManager.PERMISSION_GRANTED;
        if (permissionGranted) {
            CropImage.ActivityBuilder cropActivityBuilder = CropImage.activity();
            cropActivityBuilder.setGuidelines(CropImageView.Guidelines.ON);
            cropActivityBuilder.start(AddPrivateImages.this);
        } else {

            // Below API 23 there is no runtime request, so this path does nothing there.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // Check for permissions
                boolean hasReadExternalPermission = ContextCompat.checkSelfPermission(AddPrivateImages.this, Manifest.permission.READ_EXTERNAL_STORAGE) + ContextCompat.checkSelfPermission(AddPrivateImages.this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        == PackageManager.PERMISSION_GRANTED;
                if(!hasReadExternalPermission){
                    // Request permissions if needed
                    if (ActivityCompat.shouldShowRequestPermissionRationale(AddPrivateImages.this, Manifest.permission.READ_EXTERNAL_STORAGE) ||
                            ActivityCompat.shouldShowRequestPermissionRationale(AddPrivateImages.this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                        // The snackbar stays until dismissed, and its ENABLE action is handled by
                        // StoragePermissionListener.
                        Snackbar.make(findViewById(android.R.id.content), R.string.ALLOW_PERMISSION_TO_ACCESS_GALLERY,
                                Snackbar.LENGTH_INDEFINITE).setAction("ENABLE", new StoragePermissionListener(this)).show();

                    } else {
                        // Request code 2001 is the one onRequestPermissionsResult checks for.
                        requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE}, 2001);
                    }
                }
            }

        }
    }
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {

        // Only the current READ permission is checked, not the values in grantResults; an empty
        // result, as when the request is cancelled, does nothing.
        if(requestCode == 2001){
            if (grantResults.length > 0) {
                if (ContextCompat.checkSelfPermission(AddPrivateImages.this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                    CropImage.ActivityBuilder cropActivityBuilder = CropImage.activity();
                    cropActivityBuilder.setGuidelines(CropImageView.Guidelines.ON);
                    cropActivityBuilder.start(AddPrivateImages.this);

                }
            }

        }

    }


}
