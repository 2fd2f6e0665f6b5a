/*
 * Drives the profile screens end to end under Robolectric, with Firebase Auth, Firestore and
 * Storage answering in-process. These screens are viewing another user's profile and photo
 * carousel, paying gems for their private gallery, editing one's own profile photos and topics,
 * deleting the account, and uploading private photos. Each test starts from a freshly signed-up
 * user "Robin". Photo picks go through the cropper and a generated PNG, and results are checked in
 * the user's Firestore document and in Storage files under the app's files directory. Helpers
 * answer the permission and cropper requests the screens start for a result, so each test taps,
 * answers, then idles the looper.
 */
package com.ixreria.chat_master;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.storage.StorageReference;
import com.ixreria.chat_master.Activity.AddPrivateImages;
import com.ixreria.chat_master.Activity.ChatMessageActivity;
import com.ixreria.chat_master.Activity.EditProfileActivity;
import com.ixreria.chat_master.Activity.LoginActivityScreen;
import com.ixreria.chat_master.Activity.OpenMediaFile;
import com.ixreria.chat_master.Activity.ShowPrivateMoments;
import com.ixreria.chat_master.Activity.UserProfileView;
import com.ixreria.chat_master.Models.UserDataModel;
import com.theartofdev.edmodo.cropper.CropImageActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

import app.resources.UserSession;

@RunWith(RobolectricTestRunner.class)
public class ProfilesTest {
    /**
     * Both storage permissions, in the order the screens request them; answerPermissions reports
     * results in this same order.
     */
    private static final String[] STORAGE = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    private String uid;
    private String base;

    @Before
    public void setUp() {
        // Clears the shared Firebase and preference state so no test sees another's users, files
        // or session.
        TestSupport.reset();
        TestSupport.signUp("Robin");
        uid = FirebaseAuth.getInstance().getCurrentUser().getUid();
        // The image name written at sign-up; numbered photos are saved as "1_" + base, "2_" + base
        // and so on, so tests build expected names from it.
        base = (String) userDoc(uid).get("userImage");
    }

    @Test
    public void profileFromAnIdShowsTheUserScrollsThePhotosAndOpensTheChat() throws Exception {
        // Mia, 24, with three public photos and no about text, so the screen must build the about
        // line itself.
        putUser("u2", "Female", null, Arrays.asList("a.jpg", "b.jpg", "c.jpg"), null);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UserProfileView.class).putExtra("is_full_data", false).putExtra("", "u2");
        UserProfileView profile = TestSupport.open(UserProfileView.class, intent);
        // putUser stores name "Mia" and age 24, shown joined as "Mia(24)".
        assertEquals("Mia(24)", text(profile, R.id.user_name));
        // With about set to null, the line falls back to a greeting followed by the interest list,
        // here the single interest "Dating".
        assertEquals("Here for making new friends,   Dating", text(profile, R.id.userAbout));
        // The carousel list holds the first photo twice, ahead of the full list: three stored
        // names become four entries.
        assertEquals(Arrays.asList("a.jpg", "a.jpg", "b.jpg", "c.jpg"), profile.imageList);
        RecyclerView carousel = profile.findViewById(R.id.recycler_view);
        int before = profile.carouselLayoutManager.getCenterItemPosition();
        assertEquals("/User_original_images/" + profile.imageList.get(before), shownImage(profile.userImageView));
        // Scrolling by two item widths moves the centre item far enough that it must change, so
        // the large image is checked to follow the carousel.
        carousel.scrollBy(carousel.getChildAt(0).getWidth() * 2, 0);
        TestSupport.idle();
        int after = profile.carouselLayoutManager.getCenterItemPosition();
        assertNotEquals(profile.imageList.get(before), profile.imageList.get(after));
        assertEquals("/User_original_images/" + profile.imageList.get(after), shownImage(profile.userImageView));

        profile.findViewById(R.id.chat_btn).performClick();
        Intent chat = shadowOf(profile).getNextStartedActivity();
        assertEquals(ChatMessageActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("u2", ((UserDataModel) chat.getSerializableExtra("userData")).getUserId());
        // Opening the chat also finishes the profile, so the back-button check needs a second
        // instance.
        assertTrue(profile.isFinishing());

        UserProfileView again = TestSupport.open(UserProfileView.class, intent);
        again.findViewById(R.id.backBtn).performClick();
        assertTrue(again.isFinishing());
    }

    @Test
    public void privateGalleryCostsTenGemsListsThePhotosAndOpensOneFullScreen() throws Exception {
        putUser("u2", "Male", "Just here", Arrays.asList("a.jpg"), Arrays.asList("private_P1"));
        // Reads the stored document back as a model, the form the full-data path of the screen
        // receives.
        UserDataModel user = FirebaseFirestore.getInstance().collection("UserData").document("u2").get().getResult().toObject(UserDataModel.class);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UserProfileView.class).putExtra("is_full_data", true).putExtra("usr_prof_data", user);
        UserProfileView profile = TestSupport.open(UserProfileView.class, intent);
        assertEquals("Just here", text(profile, R.id.userAbout));
        // A new user starts with 10 gems, exactly the gallery price, so one visit leaves 0.
        assertEquals(10, profile.gemWallet.getGems());

        profile.findViewById(R.id.view_private_gallery).performClick();
        assertEquals(0, profile.gemWallet.getGems());
        Intent gallery = shadowOf(profile).getNextStartedActivity();
        ShowPrivateMoments moments = TestSupport.open(ShowPrivateMoments.class, gallery);
        RecyclerView list = moments.findViewById(R.id.view_img_rv);
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals(View.GONE, moments.findViewById(R.id.no_private_collection).getVisibility());
        assertEquals(View.GONE, moments.findViewById(R.id.progress_bar).getVisibility());
        // Tapping the only private photo must open the viewer flagged as private, so it loads from
        // the private-images folder.
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent media = shadowOf(moments).getNextStartedActivity();
        assertTrue(media.getBooleanExtra("is_private", false));
        OpenMediaFile viewer = TestSupport.open(OpenMediaFile.class, media);
        assertEquals("/User_private_images/private_P1", shownImage(viewer.mediaImageView));
        moments.findViewById(R.id.go_back).performClick();
        assertTrue(moments.isFinishing());

        // with fewer than 10 gems the panel tells the cost and what I own, and opens nothing
        profile.findViewById(R.id.view_private_gallery).performClick();
        assertNull(shadowOf(profile).getNextStartedActivity());
        assertEquals(View.VISIBLE, profile.subscriptionLayout.getVisibility());
        assertEquals("You Need 10 ", text(profile, R.id.private_content_cost));
        assertEquals("Currently you have 0 ", text(profile, R.id.currently_own_gem));
        profile.findViewById(R.id.close_btn).performClick();
        // Advances the main looper 200 ms, so the panel's timed hiding has run before its
        // visibility is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertEquals(View.GONE, profile.subscriptionLayout.getVisibility());

        // a user without private photos: the viewer says there are none
        user.userPrivateImgList = null;
        // Copies the gallery intent and overrides the user extra with one whose private list is
        // null.
        ShowPrivateMoments empty = TestSupport.open(ShowPrivateMoments.class, new Intent(gallery).putExtra("usr_prof_data", user));
        assertEquals(View.VISIBLE, empty.findViewById(R.id.no_private_collection).getVisibility());
    }

    @Test
    public void editProfileLoadsMyDataAndSavesTopicsAboutVipAndANewPhoto() throws Exception {
        EditProfileActivity edit = openEditProfile();
        assertEquals("Robin", text(edit, R.id._user_name));
        clickTopic(edit, "Dating");
        clickTopic(edit, "Friendship");
        clickTopic(edit, "Hot topics");
        // A second tap on "Hot topics" deselects it, so only Dating and Friendship are saved, in
        // tap order.
        clickTopic(edit, "Hot topics");
        ((EditText) edit.findViewById(R.id.about_user)).setText("Hello there");
        ((SwitchCompat) edit.findViewById(R.id.set_only_vip_member_talk)).setChecked(true);
        // One stored photo plus the trailing "add more" tile, which the list holds as null.
        assertEquals(2, edit.selectedImages.size());
        // After the pick the upload is already in Storage as "1_" + base, and the null tile moves
        // to the end: photo, new photo, null.
        pickPhoto(edit, 1);
        assertTrue(new File(RuntimeEnvironment.getApplication().getFilesDir(), "firebase-storage/User_original_images/1_" + base).isFile());
        assertEquals(3, edit.selectedImages.size());
        assertTrue(edit.selectedImages.get(1).isUploadStatus());
        assertNull(edit.selectedImages.get(2));
        View newTile = grid(edit).findViewHolderForAdapterPosition(1).itemView;
        assertEquals(View.VISIBLE, newTile.findViewById(R.id.galleryImageView).getVisibility());
        assertEquals(View.GONE, newTile.findViewById(R.id.add_more_images).getVisibility());

        edit.findViewById(R.id.save_btn).performClick();
        TestSupport.idle();
        Map<String, Object> doc = userDoc(uid);
        assertEquals("Hello there", doc.get("userAbout"));
        // Topics are saved both as a list in Firestore and comma-joined in the session
        // preferences.
        assertEquals(Arrays.asList("Dating", "Friendship"), doc.get("userIntrestList"));
        assertEquals("Dating,Friendship", UserSession.preferences.getString("userKeyIntrest", ""));
        assertEquals(Arrays.asList(base, "1_" + base), doc.get("userImgList"));
        // The main image stays the first photo; the new one is only appended to the list.
        assertEquals(base, doc.get("userImage"));
        assertEquals(true, doc.get("userVipTalkOnly"));
        assertEquals("Profile update success", ShadowToast.getTextOfLatestToast());
        assertTrue(edit.isFinishing());
    }

    @Test
    public void editProfileKeepsFivePhotosRemovesOneAndSavesOnBack() throws Exception {
        EditProfileActivity unchanged = openEditProfile();
        toolbarBack(unchanged);
        assertTrue(unchanged.isFinishing());
        // Backing out with nothing changed writes no about field to the document.
        assertFalse(userDoc(uid).containsKey("userAbout"));

        // Four stored photos, in Storage and in the document, so the edit grid opens with five
        // tiles: four photos and the add tile.
        List<String> four = Arrays.asList(base, "1_" + base, "2_" + base, "3_" + base);
        for (String name : four) {
            FirebaseStorage.getInstance().getReference().child("User_original_images/" + name).putBytes(new byte[]{1});
        }
        FirebaseFirestore.getInstance().collection("UserData").document(uid).update(Collections.<String, Object>singletonMap("userImgList", four));
        TestSupport.idle();
        EditProfileActivity edit = openEditProfile();
        assertEquals(5, edit.selectedImages.size());
        pickPhoto(edit, 4);
        // A fifth photo takes the add tile's place instead of adding a sixth tile, so the grid
        // holds five photos and no null.
        assertEquals(5, edit.selectedImages.size());
        assertFalse(edit.selectedImages.contains(null));

        View secondTile = grid(edit).findViewHolderForAdapterPosition(1).itemView;
        // Removing tile 1 deletes "1_" + base from Storage at once; the save on back then drops it
        // from the list, keeping the others in order.
        secondTile.findViewById(R.id.remove_image).performClick();
        TestSupport.idle();
        assertEquals(4, edit.selectedImages.size());
        assertFalse(new File(RuntimeEnvironment.getApplication().getFilesDir(), "firebase-storage/User_original_images/1_" + base).exists());
        toolbarBack(edit);
        assertEquals(Arrays.asList(base, "2_" + base, "3_" + base, "4_" + base), userDoc(uid).get("userImgList"));
        assertTrue(edit.isFinishing());

        // a photo added after one was deleted takes a new name, past the highest there is
        EditProfileActivity again = openEditProfile();
        // With 2_ to 4_ left, the new name is "5_" + base, one past the highest number, not the
        // freed 1_.
        pickPhoto(again, 5);
        assertEquals(Arrays.asList(base, "2_" + base, "3_" + base, "4_" + base, "5_" + base), again.imageNames);
    }

    @Test
    public void aFailedPhotoOrProfileSaveIsToldAndBackThenLeaves() throws Exception {
        EditProfileActivity edit = openEditProfile();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(STORAGE);
        // Tile 1 is the add tile, sitting right after the single stored photo.
        grid(edit).findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.add_more_images).performClick();
        // storage that can't be written: a file stands where the pictures folder goes
        File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        // delete clears whatever file sits at the path, mkdirs restores its parent, and
        // createNewFile succeeds only when the path was free, so the folder cannot be made.
        pictures.delete();
        pictures.getParentFile().mkdirs();
        assertTrue(pictures.createNewFile());
        answerCropper(edit, 1);
        assertEquals("Image upload failed", ShadowToast.getTextOfLatestToast());
        // The failed upload leaves the name list as it was.
        assertEquals(Collections.singletonList(base), edit.imageNames);

        // the profile document is gone from the server, so the update is refused
        FirebaseFirestore.getInstance().collection("UserData").document(uid).delete();
        TestSupport.idle();
        // Back saves the profile first; with the document gone the update fails, the progress bar
        // is hidden and the screen stays open.
        edit.onBackPressed();
        TestSupport.idle();
        assertEquals("Profile update failed", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, edit.findViewById(R.id.progress_bar).getVisibility());
        assertFalse(edit.isFinishing());
        // A second back after the failure finishes without trying to save again.
        edit.onBackPressed();
        assertTrue(edit.isFinishing());
    }

    @Test
    public void deleteAccountMarksMyDocumentAndGoesBackToSignUp() {
        EditProfileActivity edit = openEditProfile();
        edit.findViewById(R.id.delete_account).performClick();
        TestSupport.idle();
        Map<String, Object> doc = userDoc(uid);
        assertEquals(true, doc.get("isAccountMarkedDeleted"));
        assertEquals(true, doc.get("restrictNewUser"));
        // The device token is stored as the text "null", not as a missing value.
        assertEquals("null", doc.get("userDeviceToken"));
        // Deleting the account also signs out, then the sign-up screen is started.
        assertNull(FirebaseAuth.getInstance().getCurrentUser());
        assertEquals(LoginActivityScreen.class.getName(), shadowOf(edit).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void privatePhotosAreUploadedOneIsRemovedAndTheRestSaved() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(STORAGE);
        AddPrivateImages add = TestSupport.open(AddPrivateImages.class, new Intent(RuntimeEnvironment.getApplication(), AddPrivateImages.class));
        // On an empty collection the header button adds the first photo; later photos come from
        // the grid's add tile, which sits at position 1 after one photo.
        add.findViewById(R.id.add_images).performClick();
        answerCropper(add, 1);
        assertEquals(View.GONE, add.findViewById(R.id.empty_image_background).getVisibility());
        grid(add).findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.add_more_images).performClick();
        answerCropper(add, 2);
        assertEquals(2, add.privateImageNames.size());
        String first = add.privateImageNames.get(0), second = add.privateImageNames.get(1);
        // Private uploads are named with a "private_" prefix and stored under the private-images
        // folder.
        assertTrue(first.startsWith("private_"));
        File firstFile = new File(RuntimeEnvironment.getApplication().getFilesDir(), "firebase-storage/User_private_images/" + first);
        assertTrue(firstFile.isFile());

        // Removing the first tile deletes its Storage file straight away; saving then writes only
        // the photo that is left.
        grid(add).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.remove_image).performClick();
        TestSupport.idle();
        assertFalse(firstFile.exists());
        add.findViewById(R.id.save_btn).performClick();
        TestSupport.idle();
        assertEquals(Arrays.asList(second), userDoc(uid).get("userPrivateImgList"));
        assertTrue(add.isFinishing());
    }

    @Test
    public void refusedStoragePermissionOffersToEnableItInASnackbar() {
        AddPrivateImages add = TestSupport.open(AddPrivateImages.class, new Intent(RuntimeEnvironment.getApplication(), AddPrivateImages.class));
        EditProfileActivity edit = openEditProfile();
        // Runs the same permission flow on both screens that pick photos; the edit screen's add
        // tile is at position 1 after the one stored photo.
        for (Activity screen : new Activity[]{add, edit}) {
            View addButton = screen == add ? screen.findViewById(R.id.add_images)
                    : grid((EditProfileActivity) screen).findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.add_more_images);
            ShadowActivity shadow = shadowOf(screen);
            // Drains every request already recorded for this screen, so the asserts below see only
            // what the next taps start.
            while (shadow.getNextStartedActivityForResult() != null) {
                // only what this screen starts from here on counts
            }
            addButton.performClick();
            // A denied answer with no rationale to show starts nothing, not even the cropper.
            answerPermissions(screen, PackageManager.PERMISSION_DENIED);
            assertNull(shadow.getNextStartedActivityForResult());

            // Once the system says a rationale should be shown, a tap shows a snackbar instead of
            // asking again.
            shadowOf(screen.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.READ_EXTERNAL_STORAGE, true);
            addButton.performClick();
            TestSupport.idle();
            TextView enable = screen.findViewById(R.id.snackbar_action);
            assertEquals("ENABLE", enable.getText().toString());
            assertEquals(screen.getString(R.string.ALLOW_PERMISSION_TO_ACCESS_GALLERY), ((TextView) screen.findViewById(R.id.snackbar_text)).getText().toString());
            enable.performClick();
            // The snackbar's ENABLE action asks for both storage permissions together.
            assertEquals(Arrays.asList(STORAGE), Arrays.asList(shadow.getLastRequestedPermission().requestedPermissions));
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(STORAGE);
            answerPermissions(screen, PackageManager.PERMISSION_GRANTED);
            // Granting them starts the cropper with no further tap.
            assertEquals(CropImageActivity.class.getName(), shadow.getNextStartedActivityForResult().intent.getComponent().getClassName());
            // Puts permission and rationale back to the start state for the next screen of the
            // loop.
            shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(STORAGE);
            shadowOf(screen.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.READ_EXTERNAL_STORAGE, false);
        }
    }

    // ---- helpers ----

    /** Answers the screen's storage permission request (code 2001) the way the system does. */
    private static void answerPermissions(Activity screen, int result) {
        // Robolectric records a permission request as an activity started for a result; the result
        // is fed back through that intent.
        ShadowActivity.IntentForResult request = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(2001, request.requestCode);
        // The extras carry the names asked for and one result per name, both set to the same
        // answer.
        shadowOf(screen).receiveResult(request.intent, Activity.RESULT_OK, new Intent()
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", STORAGE)
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", new int[]{result, result}));
    }

    private EditProfileActivity openEditProfile() {
        return TestSupport.open(EditProfileActivity.class, new Intent(RuntimeEnvironment.getApplication(), EditProfileActivity.class));
    }

    private static void toolbarBack(EditProfileActivity edit) {
        Toolbar toolbar = edit.findViewById(R.id.toolbar);
        // Clicks every ImageButton among the toolbar's children, which is how the navigation arrow
        // is reached, then idles so the save or finish can run.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) {
                toolbar.getChildAt(i).performClick();
            }
        }
        TestSupport.idle();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static RecyclerView grid(Activity activity) {
        return activity.findViewById(R.id.selectedImagesGridView);
    }

    private static void clickTopic(EditProfileActivity edit, String topic) {
        ViewGroup topics = edit.findViewById(R.id.flex_box);
        // Every child is cast to Button and each one whose text matches is clicked.
        for (int i = 0; i < topics.getChildCount(); i++) {
            if (((Button) topics.getChildAt(i)).getText().toString().equals(topic)) {
                topics.getChildAt(i).performClick();
            }
        }
    }

    /** Taps the grid's "add more" tile of the edit screen with the permission granted, and answers the cropper. */
    private static void pickPhoto(EditProfileActivity edit, int number) throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(STORAGE);
        RecyclerView grid = grid(edit);
        // The add tile is always the last grid position, so its index is the list size minus one.
        grid.findViewHolderForAdapterPosition(edit.selectedImages.size() - 1).itemView.findViewById(R.id.add_more_images).performClick();
        answerCropper(edit, number);
    }

    /** The cropper replacement was started by host: it asks for an image, gets a picture file, and hands its copy back. */
    private static void answerCropper(Activity host, int number) throws Exception {
        ShadowActivity.IntentForResult crop = shadowOf(host).getNextStartedActivityForResult();
        // 203 is the request code the screens use for the cropper.
        assertEquals(203, crop.requestCode);
        // Runs the cropper itself; on start it asks the system for content, recorded here as a
        // pending result.
        CropImageActivity cropper = Robolectric.buildActivity(CropImageActivity.class, crop.intent).setup().get();
        ShadowActivity.IntentForResult pick = shadowOf(cropper).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "picked" + number + ".png");
        // Width 40 + number gives each pick its own size, e.g. 41 by 30 for number 1.
        ImageIO.write(new BufferedImage(40 + number, 30, BufferedImage.TYPE_INT_RGB), "png", picture);
        shadowOf(cropper).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        assertTrue(cropper.isFinishing());
        // Forwards the cropper's own result code and intent to the host, as the system would on
        // finish.
        shadowOf(host).receiveResult(crop.intent, shadowOf(cropper).getResultCode(), shadowOf(cropper).getResultIntent());
        TestSupport.idle();
    }

    /** Puts another user's document in the Firestore stand-in, as the server holds it. */
    private static void putUser(String id, String gender, String about, List<String> images, List<String> privateImages) {
        // Every field is set, even to null, so the document holds the same keys whether or not
        // about or private photos are given.
        Map<String, Object> user = new HashMap<>();
        user.put("userId", id);
        user.put("userName", "Mia");
        user.put("userAge", 24);
        user.put("userGender", gender);
        user.put("userAbout", about);
        user.put("userImgList", images);
        user.put("userIntrestList", Arrays.asList("Dating"));
        user.put("userPrivateImgList", privateImages);
        FirebaseFirestore.getInstance().collection("UserData").document(id).set(user);
        TestSupport.idle();
    }

    private static Map<String, Object> userDoc(String id) {
        // Reads the result without waiting, so it relies on the task being complete when get
        // returns.
        return FirebaseFirestore.getInstance().collection("UserData").document(id).get().getResult().getData();
    }

    /** The Storage path Glide was last asked to show in this view (the model of the view's request). */
    static String shownImage(ImageView view) throws Exception {
        Object request = view.getTag(R.id.glide_custom_view_target_tag);
        // The request keeps its model in a private field named "model", read here by reflection;
        // the cast holds because the screens load from Storage references.
        Field model = request.getClass().getDeclaredField("model");
        model.setAccessible(true);
        return ((StorageReference) model.get(request)).getPath();
    }
}
