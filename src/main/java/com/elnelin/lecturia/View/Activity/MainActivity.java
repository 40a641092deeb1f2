/*
 * Shows the course list from ViewModelTheCourses in a RecyclerView, keyed by a device identifier,
 * and hosts buttons for contact links, an about dialog and a rating prompt. onCreate reads the
 * identifier through getDeviceImeiWithPermission. Below Android 10 it is built from the phone's
 * IMEI slots; from Android 10 on it is the secure ANDROID_ID; or, while READ_PHONE_STATE is being
 * requested, it is an empty string. A granted request restarts the activity so the identifier is
 * read again. The identifier goes to the view model's download in onCreate and again in every
 * onResume, and each observed list is pushed into the adapter.
 */
package com.elnelin.lecturia.View.Activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.telephony.PhoneNumberUtils;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.codemybrainsout.ratingdialog.RatingDialog;
import com.elnelin.lecturia.Adapters.AdapterRecyclerTheCourse;
import com.elnelin.lecturia.Models.Entities.TheCourses;
import com.elnelin.lecturia.R;
import com.elnelin.lecturia.ViewModel.ViewModelTheCourses;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class MainActivity extends AppCompatActivity {
    
    /**
     * Request code that onRequestPermissionsResult matches to recognise the answer to this
     * permission prompt.
     */
    public static final int MY_PERMISSIONS_REQUEST_READ_PHONE_STATUS = 1;
    /**
     * Static, so it keeps the last identifier read by any MainActivity instance; it stays empty
     * while the permission request is pending, and onCreate then calls download with the empty
     * string.
     */
    public static String deviceID = "";

    static final String TELEGRAM_ID = "LECTURIA";
    static final String FACEBOOK_ID = "000000000000000";
    static final String FACEBOOK_LINK = "Example.Developer";
    static final String WHATSAPP_NUMBER = "000000000000";

    private RelativeLayout rlMainActivity;

    private ViewModelTheCourses viewModelTheCourses;

    RecyclerView rvTheCourses;
    private RecyclerView.LayoutManager layoutManager;
    private AdapterRecyclerTheCourse adapterRecyclerTheCourse;
    /**
     * Replaced wholesale by the observer with each list the view model emits; the empty list built
     * in onCreate only seeds the adapter.
     */
    private List<TheCourses> theCoursesList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        rlMainActivity = findViewById(R.id.rlMainActivity);

        // Set the background Image
        Glide
                .with(this)
                .load(getResources().getDrawable(R.drawable.lecturia_background))
                .into(new CustomTarget<Drawable>() {
                    @Override
                    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                        rlMainActivity.setBackground(resource);
                    }

                    // Does nothing, so the layout keeps the loaded background drawable even after
                    // Glide clears the request.
                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {

                    }
                });

        // Read the device id, asking for the permission if it was not granted yet
        deviceID = getDeviceImeiWithPermission();

        rvTheCourses = findViewById(R.id.rvTheCourses);

        viewModelTheCourses = ViewModelProviders.of(this).get(ViewModelTheCourses.class);
        // The observer uses adapterRecyclerTheCourse, which is only assigned further down;
        // LiveData delivers values only to observers whose lifecycle is started, so the first call
        // comes after onCreate returns and the adapter exists by then.
        viewModelTheCourses.getTheCourses().observe(this, new Observer<List<TheCourses>>() {
            @Override
            public void onChanged(List<TheCourses> theCoursesList) {
                MainActivity.this.theCoursesList = theCoursesList;
                adapterRecyclerTheCourse.setData(theCoursesList);
            }
        });

        // On a fresh launch onResume calls download again right after this, so the list is
        // requested twice, once from each callback.
        viewModelTheCourses.download(deviceID);

        layoutManager = new LinearLayoutManager(this);
        rvTheCourses.setLayoutManager(layoutManager);

        theCoursesList = new ArrayList<>();
        adapterRecyclerTheCourse = new AdapterRecyclerTheCourse(this, theCoursesList);
        rvTheCourses.setAdapter(adapterRecyclerTheCourse);

        setupRatingDialog();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshes the list each time the activity returns to the foreground, using whatever
        // deviceID holds at that moment.
        viewModelTheCourses.download(deviceID);
    }

    /**
     * Returns the identifier sent to the view model. Below Android 10 it joins the IMEIs of slots
     * 0 and 1; from Android 10 on, getDeviceImei returns ANDROID_ID whatever the slot, so slot 0
     * alone is used.
     */
    private String buildImeiString() {

        String imeiDualString = "";

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            // Below Android 10: combine both IMEI slots, smaller value first

            String deviceImei0 =
                    getDeviceImei(0);  // get the first IMEI only


            String deviceImei1 =
                    getDeviceImei(1); // get the 2nd IMEI only

            // Ordering by numeric value makes the ID the same whichever slot holds which IMEI. For
            // example, slots "222" and "111" both give "111222". A slot that is no number (null
            // on a single-SIM device, "" from a failed read) joins them in slot order instead.
            try {
                // A 15-digit IMEI stays below 2^53, so converting it to double keeps every digit
                // and the comparison is exact.
                if (Double.parseDouble(deviceImei0) <= Double.parseDouble(deviceImei1)) {
                    imeiDualString = deviceImei0 + deviceImei1;
                } else {
                    imeiDualString = deviceImei1 + deviceImei0;
                }
            } catch (NullPointerException | NumberFormatException e) {
                imeiDualString = (deviceImei0 == null ? "" : deviceImei0)
                        + (deviceImei1 == null ? "" : deviceImei1);
            }


            return imeiDualString;

        } else {
            // for Android 29 and Above :
            return getDeviceImei(0);
        }
    }


    /**
     * Reads the identifier for one SIM slot. On Android 10 and up it returns
     * Settings.Secure.ANDROID_ID and ignores the slot; below that it asks TelephonyManager,
     * through getImei on Oreo and up and getDeviceId otherwise. A missing permission raises
     * SecurityException and a missing service NullPointerException; both are logged and become an
     * empty string, which buildImeiString then treats as a non-number.
     */
    private String getDeviceImei(int slot) {
        String imei = "";
        try
        {

            @SuppressLint("HardwareIds") TelephonyManager TelephonyMgr = (TelephonyManager)getSystemService(Context.TELEPHONY_SERVICE);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {

                return Settings.Secure.getString(getContentResolver(),
                        Settings.Secure.ANDROID_ID);
            }

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
                // if Android Version Oreo or Above
                return TelephonyMgr.getImei(slot);
            else if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                // if Android Version Marshmallow or Above
                return TelephonyMgr.getDeviceId(slot);
            else
                // else Lolipop
                return TelephonyMgr.getDeviceId(slot);



        }catch (NullPointerException error) {
            error.printStackTrace();
        }catch (SecurityException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Asks for READ_PHONE_STATE only below Android 10, where the IMEI needs it; from 10 on
     * ANDROID_ID needs no permission, so the identifier is built at once. While a request is
     * pending the result is empty and onRequestPermissionsResult takes over.
     */
    public String getDeviceImeiWithPermission()
    {

        // check first if permission was accepted to read the device Imei if not ask user to grant permission
        if (ActivityCompat.checkSelfPermission(this,
                android.Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED && Build.VERSION.SDK_INT < Build.VERSION_CODES.Q)
        {
            // ask the user to grant the permission
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_PHONE_STATE}, MY_PERMISSIONS_REQUEST_READ_PHONE_STATUS);

        } else
            return buildImeiString(); // if permission was already accepted call Method

        return "";

    }


    /**
     * A grant finishes this instance and starts a new one, so onCreate runs again and reads the
     * identifier with the permission in place. An empty grantResults, as when the prompt is
     * dismissed, counts as a denial; below Android 10 a denial shows a long toast and closes the
     * activity.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // check to make sure it's for the permissions request we need to make sure we get permission and not revoked

        if(requestCode == MY_PERMISSIONS_REQUEST_READ_PHONE_STATUS) {
            // if granted restart the activity to refresh it
            if(grantResults.length>0 && grantResults[0] == PackageManager.PERMISSION_GRANTED){
                Intent i = new Intent(this,MainActivity.class);
                finish();
                startActivity(i);
            } else {
                // if not granted just show Toast message "permission required"
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q)
                {
                    Toast.makeText(getApplicationContext(), "يجب إعطاء الصلاحيات الضرورية لعمل التطبيق",Toast.LENGTH_LONG).show();
                    finish();
                }
            }
        }

    }
    
    public void ivOpenActivationActivityOnClick(View view) {
        startActivity(new Intent(this, ActivationActivity.class));
    }

    public void ivAboutTheDeveloperOnClick(View view) {
        showAboutDeveloperDialog();
    }

    /**
     * Builds the about dialog on its own theme; the transparent window background lets the
     * inflated layout's own shape show. The label reads the installed package's versionName, for
     * example "v 1.4"; if the package lookup fails the label keeps its layout text.
     */
    private void showAboutDeveloperDialog() {
        final Dialog dialog = new Dialog(this, R.style.Theme_Dialog);
        Objects.requireNonNull(dialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        View view = getLayoutInflater().inflate(R.layout.dialog_about_developer,
                findViewById(R.id.custom_dialog_layout));
        try {
            String versionName = this.getPackageManager().getPackageInfo(this.getPackageName(), 0).versionName;
            TextView tvVersionNumber = view.findViewById(R.id.tvVersionNumber);
            tvVersionNumber.setText("v " + versionName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        dialog.setContentView(view);

        dialog.show();
    }

    public void bFacebookOnClick(View view) {
        openFacebookProfile("fb://page/" + FACEBOOK_ID,
                "https://www.facebook.com/" + FACEBOOK_LINK);
    }

    /**
     * Opens the Telegram link with ACTION_VIEW, leaving the choice of app to the system.
     */
    public void bTelegramOnClick(View view) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse("http://telegram.me/" + TELEGRAM_ID));
        startActivity(intent);
    }

    public void openFacebookProfile(String const_url_fb, String const_url_web){
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(const_url_fb)));
        } catch (Exception e) {
            // no application is installed to handle fb:// prefix or
            // device dont have facebook installed, so we will use the web link
            Intent intent_chrome = new Intent(Intent.ACTION_VIEW, Uri.parse(const_url_web));
            startActivity(intent_chrome);                    
        }
    }

    public void bWhatsappOnClick(View view) {
        whatsApp(WHATSAPP_NUMBER);
    }

    public void whatsApp(String number) {
        String formattedNumber;
        boolean isAppInstalled = whatsappInstalledOrNot("com.whatsapp");

        if(isAppInstalled) {
            Intent sendIntent = new Intent("android.intent.action.MAIN");
            sendIntent.setComponent(new ComponentName("com.whatsapp", "com.whatsapp.Conversation"));

            formattedNumber = PhoneNumberUtils.stripSeparators(number);
            sendIntent.putExtra("jid", formattedNumber + "@s.whatsapp.net");

            startActivity(sendIntent);
        } else {
            String url = "https://api.whatsapp.com/send?phone=" + number;

            Intent sendIntent = new Intent("android.intent.action.VIEW", Uri.parse(url));
            startActivity(sendIntent);
        }

    }

    /**
     * NameNotFoundException means the package is not installed.
     */
    private boolean whatsappInstalledOrNot(String packageName) {
        PackageManager pm = getPackageManager();
        boolean isWhatsappAppInstalled = false;
        try {
            // The GET_ACTIVITIES flag only shapes the returned info, which is ignored; reaching
            // the next line is itself the answer.
            pm.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
            isWhatsappAppInstalled = true;
        } catch (PackageManager.NameNotFoundException e) {

        }
        return isWhatsappAppInstalled;
    }

    /**
     * Configures the rating prompt and calls show on every onCreate; the session count of 20 is
     * passed to the library, which decides on which launches the prompt actually appears. A rating
     * that clears the threshold of 3 closes the dialog and opens the store page; one that fails
     * only closes it. The rating-changed and form-submit callbacks are empty, so submitted
     * feedback text goes nowhere.
     */
    private void setupRatingDialog() {
        RatingDialog ratingDialog = new RatingDialog.Builder(this)
                .icon(getResources().getDrawable(R.drawable.ic_stars))
                .session(20)
                .threshold(3)
                .title("هل أعجبك التطبيق؟")
                .titleTextColor(R.color.black)
                .positiveButtonText("لاحقا")
                .negativeButtonText("لا تطلب ثانية")
                .positiveButtonTextColor(R.color.black)
                .negativeButtonTextColor(R.color.grey_500)
                .formTitle("رأيكم يهمنا")
                .formHint("أخبرنا كيف يمكننا أن نتطور")
                .formSubmitText("إرسال")
                .formCancelText("إلغاء")
                .ratingBarColor(R.color.colorYellow)
                .playstoreUrl("https://play.google.com/store/apps/details?id=com.example.unitswebclient")
                .onThresholdCleared(new RatingDialog.Builder.RatingThresholdClearedListener() {
                    @Override
                    public void onThresholdCleared(RatingDialog ratingDialog, float rating, boolean thresholdCleared) {
                        ratingDialog.dismiss();
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.example.unitswebclient")));
                    }
                })
                .onThresholdFailed(new RatingDialog.Builder.RatingThresholdFailedListener() {
                    @Override
                    public void onThresholdFailed(RatingDialog ratingDialog, float rating, boolean thresholdCleared) {
                        ratingDialog.dismiss();
                    }
                })
                .onRatingChanged(new RatingDialog.Builder.RatingDialogListener() {
                    @Override
                    public void onRatingSelected(float rating, boolean thresholdCleared) {

                    }
                })
                .onRatingBarFormSumbit(new RatingDialog.Builder.RatingDialogFormListener() {
                    @Override
                    public void onFormSubmitted(String feedback) {

                    }
                }).build();
        ratingDialog.show();
    }
}
