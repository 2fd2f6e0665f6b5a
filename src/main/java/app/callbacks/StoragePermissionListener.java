/*
 * Requests storage read and write access on each click with request code 2001, which the
 * activity's permission-result handling must match to recognise this request.
 */
package app.callbacks;

import android.Manifest;
import android.app.Activity;
import android.view.View;

/** OnClickListener that asks for the READ/WRITE external-storage permission. */
public class StoragePermissionListener implements View.OnClickListener {
    public final Activity activity;

    public StoragePermissionListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        String[] permissions = {
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
        };
        activity.requestPermissions(permissions, 2001);
    }
}
