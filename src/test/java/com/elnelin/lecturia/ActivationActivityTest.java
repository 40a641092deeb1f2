/*
 * Robolectric tests that drive ActivationActivity the way a student does: they open it from the
 * home screen, pick the college, faculty, department, year and course spinners in order, and wait
 * for the downloaded rows. They then check the decoded QR code, the choices saved with Paper, the
 * hiding of saved levels, the reset, and the toast shown when there is no device ID. The static
 * helpers are shared by the tests: rows reads a spinner's text through its adapter, pick waits for
 * a row before selecting it, and recordRows logs each list a spinner is given.
 */
package com.elnelin.lecturia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.DataSetObserver;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.Adapter;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import com.elnelin.lecturia.View.Activity.ActivationActivity;
import com.elnelin.lecturia.View.Activity.MainActivity;
import com.elnelin.lecturia.ViewModel.ViewModelTheDepartments;
import com.elnelin.lecturia.ViewModel.ViewModelTheFaculties;
import com.elnelin.lecturia.ViewModel.ViewModelTheSpinnerCourses;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import androidx.lifecycle.ViewModelProviders;

import io.paperdb.Paper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class ActivationActivityTest extends RobolectricSupport {

    /** From the home screen's image, as the student opens it. */
    static ActivationActivity openActivation() {
        // Uses the home screen's click handler and the intent it started, so the test enters
        // through the same path the student does; null is passed as the clicked view.
        MainActivity home = MainActivityTest.launch();
        home.ivOpenActivationActivityOnClick(null);
        Intent intent = shadowOf(home).getNextStartedActivity();
        return start(ActivationActivity.class, intent);
    }

    /** The rows a spinner shows, by their text. */
    static List<String> rows(Spinner spinner) {
        List<String> rows = new ArrayList<>();
        Adapter adapter = spinner.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            // Each row is built with no view to reuse and cast to TextView, so the helper expects
            // the spinner adapters to return plain TextViews.
            rows.add(((TextView) adapter.getView(i, null, spinner)).getText().toString());
        }
        return rows;
    }

    /** Waits for the downloaded rows; on a time-out, shows what is there instead. */
    static void assertRows(List<String> expected, Spinner spinner) {
        try {
            // A time-out surfaces as an AssertionError; re-asserting with assertEquals reports the
            // expected and actual row lists instead of a bare time-out.
            waitUntil(() -> rows(spinner).equals(expected));
        } catch (AssertionError timedOut) {
            assertEquals(expected, rows(spinner));
        }
    }

    /**
     * Waits for the row, then picks it as the student would, at a person's pace: the lists'
     * refreshes and the spinners' selection notices run out before and after.
     */
    static void pick(Spinner spinner, String row) {
        waitUntil(() -> rows(spinner).contains(row));
        runFor(500);
        // The index is looked up after the wait, because a row's position shifts as downloaded
        // rows join the placeholder.
        spinner.setSelection(rows(spinner).indexOf(row));
        runFor(500);
    }

    /** Each list the spinner is given from now on, by its rows' text. */
    static List<List<String>> recordRows(Spinner spinner) {
        List<List<String>> given = new ArrayList<>();
        // The observer is attached to the adapter in place now; an adapter swapped in later is not
        // recorded. The returned list fills up as changes arrive.
        spinner.getAdapter().registerDataSetObserver(new DataSetObserver() {
            @Override
            public void onChanged() {
                given.add(rows(spinner));
            }
        });
        return given;
    }

    /**
     * The bitmap's pixels go into an RGBLuminanceSource, HybridBinarizer turns them to black and
     * white, and QRCodeReader decodes them; decode throws when no code is found, which fails the
     * test.
     */
    static String decodeQr(ImageView imageView) throws Exception {
        Bitmap bitmap = ((BitmapDrawable) imageView.getDrawable()).getBitmap();
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        RGBLuminanceSource source = new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels);
        return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(source))).getText();
    }

    @Test
    public void pickingEachLevelDownToACourseSavesTheChoicesAndShowsItsQrCode() throws Exception {
        ActivationActivity activation = openActivation();
        pick(activation.findViewById(R.id.sColleges), "Damascus University");
        pick(activation.findViewById(R.id.sFaculties), "Faculty of Science");
        Spinner sDepartments = activation.findViewById(R.id.sDepartments);
        // The placeholder that RepositoryTheDepartments inserts at ID 0 is expected first, then
        // the faculty's downloaded departments.
        assertRows(List.of("- اختر القسم -", "Mathematics", "Physics"), sDepartments);
        pick(sDepartments, "Mathematics");
        Spinner sYears = activation.findViewById(R.id.sYears);
        // Five rows are the year placeholder plus one per year, matching the years count FOUR
        // checked as saved below.
        assertEquals(5, rows(sYears).size());
        pick(sYears, "السنة الأولى");
        Spinner sCourses = activation.findViewById(R.id.sCourses);
        assertRows(List.of("- اختر المادة -", "Calculus 1", "Linear Algebra"), sCourses);
        pick(sCourses, "Linear Algebra");

        ImageView ivActivationQr = activation.findViewById(R.id.ivActivationQr);
        waitUntil(() -> ivActivationQr.getDrawable() != null);
        // The QR text is the device ID and the picked course's code, joined by a comma.
        assertEquals(DEVICE_ID + ",MATH102", decodeQr(ivActivationQr));
        assertEquals("السنة الأولى", rows(sYears).get(sYears.getSelectedItemPosition()));
        assertEquals(List.of(1, 1, 1, "FOUR", "FIRST"), List.of(Paper.book().read("ChosenCollegeID"),
                Paper.book().read("ChosenFacultyID"), Paper.book().read("ChosenDepartmentID"),
                Paper.book().read("ChosenYearsCount"), Paper.book().read("ChosenYear")));
    }

    @Test
    public void aLevelPickedAgainShowsOnlyTheLatestChoicesRowsWhenTheListsChange() {
        ActivationActivity activation = openActivation();
        Spinner sColleges = activation.findViewById(R.id.sColleges);
        Spinner sFaculties = activation.findViewById(R.id.sFaculties);
        Spinner sDepartments = activation.findViewById(R.id.sDepartments);
        Spinner sYears = activation.findViewById(R.id.sYears);
        Spinner sCourses = activation.findViewById(R.id.sCourses);
        // Each level is picked twice, so rows for the earlier choice are downloaded as well; the
        // end of the test checks that they never reach a spinner.
        pick(sColleges, "Aleppo University");
        pick(sColleges, "Damascus University");
        pick(sFaculties, "Faculty of Science");
        pick(sFaculties, "Faculty of Engineering");
        pick(sDepartments, "Civil Engineering");
        pick(sYears, "السنة الأولى");
        assertRows(List.of("- اختر المادة -", "Statics"), sCourses);
        pick(sYears, "السنة الثانية");
        // Only the placeholder is left, since the second year brings no courses.
        assertRows(List.of("- اختر المادة -"), sCourses);

        // The rows on screen after the last picks are snapshotted, then every list each spinner
        // receives during the new downloads is recorded.
        List<List<String>> latest = List.of(rows(sFaculties), rows(sDepartments), rows(sCourses));
        List<List<List<String>>> given = List.of(recordRows(sFaculties), recordRows(sDepartments), recordRows(sCourses));
        // The lists are downloaded again, and each table changes.
        ViewModelProviders.of(activation).get(ViewModelTheFaculties.class).download(DEVICE_ID, 0);
        ViewModelProviders.of(activation).get(ViewModelTheDepartments.class).download(DEVICE_ID, 0);
        ViewModelProviders.of(activation).get(ViewModelTheSpinnerCourses.class).download(DEVICE_ID, 0, "null");
        // Waits until every spinner has received at least one list, then keeps running so late
        // refreshes are caught too.
        waitUntil(() -> given.stream().noneMatch(List::isEmpty));
        runFor(1500);
        for (int level = 0; level < 3; level++) {
            // distinct() folds repeated identical lists, so this passes only if every list each
            // spinner was given equals the rows shown before, meaning no rows from the earlier
            // college, faculty or year appeared.
            assertEquals(List.of(latest.get(level)), given.get(level).stream().distinct().collect(Collectors.toList()));
        }
    }

    @Test
    public void savedLevelsAreHiddenUntilTheChoicesAreReset() {
        // Saved down to the department: its years are offered next.
        Paper.book().write("ChosenCollegeID", 1);
        Paper.book().write("ChosenFacultyID", 1);
        Paper.book().write("ChosenDepartmentID", 2);
        Paper.book().write("ChosenYearsCount", "THREE");
        ActivationActivity activation = openActivation();
        List<Integer> visibility = new ArrayList<>();
        for (int id : new int[] {R.id.sColleges, R.id.sFaculties, R.id.sDepartments, R.id.sYears}) {
            visibility.add(activation.findViewById(id).getVisibility());
        }
        // Saved levels are GONE; the years spinner, the first level not yet saved, stays visible.
        assertEquals(List.of(View.GONE, View.GONE, View.GONE, View.VISIBLE), visibility);
        // Three years plus the placeholder, from the saved years count THREE.
        assertEquals(List.of("- اختر السنة -", "السنة الأولى", "السنة الثانية", "السنة الثالثة"),
                rows(activation.findViewById(R.id.sYears)));

        // Reset starts ActivationActivity again: the new instance shows the colleges, the saved
        // department reads back as 0, and picking works as before.
        activation.ivResetSelectionsOnClick(null);
        Intent restart = shadowOf(activation).getNextStartedActivity();
        ActivationActivity reset = start(ActivationActivity.class, restart);
        assertEquals(View.VISIBLE, reset.findViewById(R.id.sColleges).getVisibility());
        assertEquals(0, (int) Paper.book().read("ChosenDepartmentID"));
        pick(reset.findViewById(R.id.sColleges), "Aleppo University");
    }

    @Test
    public void withNoDeviceIdPickingACourseShowsTheToastAndNoQrCode() {
        // The saved department and year lead straight to the courses; with the device ID emptied,
        // picking a course gives the toast and leaves the QR image without a drawable.
        Paper.book().write("ChosenDepartmentID", 1);
        Paper.book().write("ChosenYear", "FIRST");
        MainActivity.deviceID = "";
        ActivationActivity activation = start(ActivationActivity.class, new Intent(RuntimeEnvironment.getApplication(), ActivationActivity.class));
        pick(activation.findViewById(R.id.sCourses), "Calculus 1");

        assertEquals("يجب إعطاء الصلاحيات الضرورية لعمل التطبيق", ShadowToast.getTextOfLatestToast());
        assertNull(((ImageView) activation.findViewById(R.id.ivActivationQr)).getDrawable());
    }
}
