package com.elnelin.lecturia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elnelin.lecturia.View.Activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest extends RobolectricSupport {

    static MainActivity launch() {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName("com.elnelin.lecturia", MainActivity.class.getName());
        return start(MainActivity.class, launcher);
    }

    /** "name / N محاضرة" of each row on screen, top to bottom. */
    static List<String> rows(RecyclerView recyclerView) {
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < recyclerView.getChildCount(); i++) {
            rows.add(((TextView) recyclerView.getChildAt(i).findViewById(R.id.tvMaterialName)).getText()
                    + " / " + ((TextView) recyclerView.getChildAt(i).findViewById(R.id.tvMaterialNumberOfLectures)).getText());
        }
        return rows;
    }

    @Test
    public void listsTheValidCoursesActivatedForThisDeviceNewestFirst() {
        MainActivity activity = launch();
        RecyclerView rvTheCourses = activity.findViewById(R.id.rvTheCourses);

        // Linear Algebra's icon link is broken: it is listed all the same, with the app icon.
        // Mechanics is activated too, but not valid; Anatomy is another device's.
        waitUntil(() -> rvTheCourses.getChildCount() == 2);
        assertEquals(DEVICE_ID, MainActivity.deviceID);
        assertEquals(List.of("Linear Algebra / 2 محاضرة", "Calculus 1 / 3 محاضرة"), rows(rvTheCourses));
    }

    @Test
    public void anUnreachableServerLeavesTheScreenUpWithAnEmptyList() throws Exception {
        AtomicBoolean refused = new AtomicBoolean();
        SSLContext refusingContext = SSLContext.getInstance("TLS");
        refusingContext.init(null, new TrustManager[] {new X509TrustManager() {
            @Override
            public void checkClientTrusted(X509Certificate[] chain, String authType) {
            }

            @Override
            public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
                refused.set(true);
                throw new CertificateException("not the app's server");
            }

            @Override
            public X509Certificate[] getAcceptedIssuers() {
                return new X509Certificate[0];
            }
        }}, null);
        SSLSocketFactory trusting = HttpsURLConnection.getDefaultSSLSocketFactory();
        HttpsURLConnection.setDefaultSSLSocketFactory(refusingContext.getSocketFactory());
        try {
            MainActivity activity = launch();
            waitUntil(refused::get);
            runFor(1000);

            assertFalse(activity.isFinishing());
            assertEquals(0, ((RecyclerView) activity.findViewById(R.id.rvTheCourses)).getChildCount());
        } finally {
            HttpsURLConnection.setDefaultSSLSocketFactory(trusting);
        }
    }

    @Test
    public void belowAndroid10ASingleSimDeviceIsKnownByItsOneImei() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        TelephonyManager telephony = RuntimeEnvironment.getApplication().getSystemService(TelephonyManager.class);
        shadowOf(telephony).setImei(0, "490154203237518"); // the second slot gives null
        int sdk = Build.VERSION.SDK_INT;
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", Build.VERSION_CODES.P);
        try {
            launch();
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
        }
        assertEquals("490154203237518", MainActivity.deviceID);
    }
}
