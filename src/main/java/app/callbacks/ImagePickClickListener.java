/*
 * Handles the image-pick button on the chat screen. If the activity reports storage permission, it
 * opens the cropper with guidelines shown, started from the activity. Otherwise, on API 23 and
 * above, it either requests read and write external storage with request code 2001 or, when
 * Android says a rationale should be shown, shows an indefinite snackbar whose ENABLE action goes
 * to StoragePermissionListener. Below API 23 a failed check does nothing.
 */
package app.callbacks;

import android.os.Build;
import android.view.View;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import com.google.android.material.snackbar.Snackbar;
import com.ixreria.chat_master.Activity.ChatMessageActivity;
import com.ixreria.chat_master.R;
import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageView;

public class ImagePickClickListener implements View.OnClickListener{

    public final ChatMessageActivity activity;
    public ImagePickClickListener(ChatMessageActivity activity){
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        if(ChatMessageActivity.hasStoragePermissions(activity)){
            // Open the image cropper
            CropImage.ActivityBuilder cropBuilder = CropImage.activity();
            cropBuilder.setGuidelines(CropImageView.Guidelines.ON);
            cropBuilder.start(activity);
        }else{
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
                int readPermission = ContextCompat.checkSelfPermission(activity, "android.permission.READ_EXTERNAL_STORAGE");
                // checkSelfPermission returns 0 for granted and -1 for denied, so the sum is
                // non-zero when either permission is missing. With both granted the sum is 0 + 0
                // and no prompt appears.
                if(ContextCompat.checkSelfPermission(activity, "android.permission.WRITE_EXTERNAL_STORAGE") + readPermission != 0){
                    if(!ActivityCompat.shouldShowRequestPermissionRationale(activity, "android.permission.READ_EXTERNAL_STORAGE")
                            && !ActivityCompat.shouldShowRequestPermissionRationale(activity, "android.permission.WRITE_EXTERNAL_STORAGE")){
                        // Activity.requestPermissions exists only from API 23, which is why this
                        // call sits inside the version check.
                        activity.requestPermissions(new String[]{"android.permission.READ_EXTERNAL_STORAGE",
                                "android.permission.WRITE_EXTERNAL_STORAGE"}, 2001);
                    }else{
                        Snackbar.make(activity.findViewById(android.R.id.content), R.string.ALLOW_PERMISSION_TO_ACCESS_GALLERY,
                                Snackbar.LENGTH_INDEFINITE).setAction("ENABLE", new StoragePermissionListener(activity)).show();
                    }
                }
            }
        }
    }
}
