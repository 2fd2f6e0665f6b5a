/*
 * Finishes sign-up once the guest account is created. It collects device build fields and MAC and
 * IP addresses, and stores the generated credentials in UserSession's preferences. It then writes
 * a profile document to UserData keyed by the new uid and passes the image name and Android ID to
 * ProfileSaveListener. Name, gender and age come from the login screen's inputs, which must be
 * filled before the account request starts. Nothing happens if the task failed or
 * screen.sessionChecked is already true.
 */
package app.callbacks;

import android.os.Build;
import android.provider.Settings;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.firestore.FieldValue;
import com.google.firebase.firestore.SetOptions;
import com.ixreria.chat_master.Activity.LoginActivityScreen;

import java.util.ArrayList;
import java.util.HashMap;

import app.resources.IdUtils;
import app.resources.UserSession;

public class LoginSuccessListener implements OnCompleteListener<AuthResult> {
    public final LoginActivityScreen screen;
    public final String email;
    public final String password;
    public final String token;

    public LoginSuccessListener(LoginActivityScreen screen, String email, String password, String token) {
        this.screen = screen;
        this.email = email;
        this.password = password;
        this.token = token;
    }

    @Override
    public void onComplete(@NonNull Task<AuthResult> task) {
        if (task.isSuccessful()) {
            // When sessionChecked is already true, the new account gets no profile document and no
            // stored credentials.
            if (!screen.sessionChecked) {
                String deviceManufacturer = Build.MANUFACTURER;
                String deviceBrand = Build.BRAND;
                String deviceBoard = Build.BOARD;
                String deviceHardware = Build.HARDWARE;
                String deviceSerial = Build.SERIAL;
                String deviceBootloader = Build.BOOTLOADER;
                String deviceUser = Build.USER;
                String deviceHost = Build.HOST;
                String deviceVersion = Build.VERSION.RELEASE;
                String macAddressLan = IdUtils.getMacAddress("wlan0");
                String macAddressEth = IdUtils.getMacAddress("");
                String ipV4 = IdUtils.getIpAddress(true);
                String ipV6 = IdUtils.getIpAddress(false);

                HashMap hashMap = new HashMap<String, Object>();

                hashMap.put("devmanufacturer", deviceManufacturer);
                hashMap.put("devbrand", deviceBrand);
                hashMap.put("devboard", deviceBoard);
                hashMap.put("devhardware", deviceHardware);
                hashMap.put("devserial", deviceSerial);
                hashMap.put("devbootloader", deviceBootloader);
                hashMap.put("devuser", deviceUser);
                hashMap.put("devhost", deviceHost);
                hashMap.put("devversion", deviceVersion);
                hashMap.put("devmacLan", macAddressLan);
                hashMap.put("devmacEth", macAddressEth);
                hashMap.put("devipV4", ipV4);
                hashMap.put("devipV6", ipV6);

                hashMap.put("user_email", email);
                // remember the generated credentials
                UserSession.editor.putString("user_email", email);
                UserSession.editor.putString("user_password", password);
                // commit() writes the preferences synchronously, so the credentials are saved
                // before the Firestore write starts.
                UserSession.editor.commit();

                String deviceId = Settings.Secure.getString(screen.getContentResolver(), Settings.Secure.ANDROID_ID);
                // Example: name " Ann " and Android ID "abc" give "Ann_profile_pic_abc.jpg", while
                // the userName stored on the next line keeps the untrimmed " Ann ".
                String imgName = screen.userNameInput.getText().toString().trim() +"_profile_pic_"+deviceId.trim()+".jpg";
                hashMap.put("userName", screen.userNameInput.getText().toString());
                hashMap.put("userGender", screen.selectedGender);
                hashMap.put("userImage", imgName);
                // userAgeInput must hold a whole number; otherwise parseInt throws
                // NumberFormatException and no profile is written.
                hashMap.put("userAge", Integer.parseInt(screen.userAgeInput.getText().toString()));
                hashMap.put("hasUserOnline", true);
                // Read after sign-up succeeded, so this is the new account's uid, which is also
                // the document id below.
                hashMap.put("userId", screen.auth.getUid());
                hashMap.put("userDeviceToken", token);
                // Filled in by Firestore at write time, so the device clock plays no part.
                hashMap.put("userLastActiveTime", FieldValue.serverTimestamp());
                hashMap.put("userDeviceId", deviceId);
                ArrayList<String> userImages = new ArrayList<>();
                // The list starts with the single profile image, so its first element matches
                // userImage; the message listeners read element 0 of this list.
                userImages.add(imgName);
                hashMap.put("userImgList", userImages);
                hashMap.put("restrictNewUser", false);
                hashMap.put("hasUserBlockedBySys", false);
                hashMap.put("hasUserAi", false);
                hashMap.put("user_type", 1);
                // merge() keeps fields already on this uid's document and overwrites only the keys
                // in the map.
                screen.firestore.collection("UserData")
                        .document(screen.auth.getUid())
                        .set(hashMap, SetOptions.merge())
                        .addOnCompleteListener(new ProfileSaveListener(screen, imgName, deviceId));

            }
        }
    }
}
