/*
 * Lets a student pick a college, faculty, department, study year and course through chained
 * spinners, and then shows a QR code that encodes the device ID together with the chosen course
 * code. onCreate binds the views and initialises Paper, then manipulateSpinners reads the saved
 * choices, starts the view-model downloads and hides the spinners for levels already chosen.
 * customSetListeners wires each spinner so that a real pick saves its value and reloads the next
 * level through the fill methods. The fill methods swap the observed LiveData, so only the newest
 * parent choice feeds each adapter. Picking a course builds the QR bitmap on a background thread,
 * and the reset handler clears every stored choice and restarts the screen.
 */
package com.elnelin.lecturia.View.Activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;
import com.elnelin.lecturia.Adapters.AdapterSpinnerTheColleges;
import com.elnelin.lecturia.Adapters.AdapterSpinnerTheCourses;
import com.elnelin.lecturia.Adapters.AdapterSpinnerTheDepartments;
import com.elnelin.lecturia.Adapters.AdapterSpinnerTheFaculties;
import com.elnelin.lecturia.Models.Entities.TheColleges;
import com.elnelin.lecturia.Models.Entities.TheDepartments;
import com.elnelin.lecturia.Models.Entities.TheFaculties;
import com.elnelin.lecturia.Models.Entities.TheSpinnerCourses;
import com.elnelin.lecturia.R;
import com.elnelin.lecturia.ViewModel.ViewModelTheColleges;
import com.elnelin.lecturia.ViewModel.ViewModelTheDepartments;
import com.elnelin.lecturia.ViewModel.ViewModelTheFaculties;
import com.elnelin.lecturia.ViewModel.ViewModelTheSpinnerCourses;

import io.paperdb.Paper;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

public class ActivationActivity extends AppCompatActivity {

    /**
     * Spinners for the chain college, faculty, department, year and course; each level's choice
     * decides what the next level lists.
     */
    private Spinner sColleges, sFaculties, sDepartments, sCourses, sYears;
    private ImageView ivActivationQr;
    private ProgressBar pbLoading;
    private ViewModelTheColleges viewModelTheColleges;
    private ViewModelTheFaculties viewModelTheFaculties;
    private ViewModelTheDepartments viewModelTheDepartments;
    private ViewModelTheSpinnerCourses viewModelTheSpinnerCourses;
    // Spinner Adapters
    AdapterSpinnerTheColleges adapterSpinnerTheColleges;
    AdapterSpinnerTheFaculties adapterSpinnerTheFaculties;
    AdapterSpinnerTheDepartments adapterSpinnerTheDepartments;
    AdapterSpinnerTheCourses adapterSpinnerTheCourses;
    // Years Spinner String ArrayList
    ArrayList<String> yearsSpinnerList = new ArrayList<>();
    ArrayAdapter<String> yearsArrayAdapter;
    // Chosen Items
    int chosenCollegeID, chosenFacultyID, chosenDepartmentID;
    /**
     * chosenYearsCount holds a word count from "ONE" to "SIX", taken from the department;
     * chosenYear holds "FIRST" to "SIXTH" once a year is picked.
     */
    String chosenYearsCount, chosenYear;
    // Spinner Data Lists
    private List<TheColleges> theCollegesList = new ArrayList<>();
    private List<TheFaculties> theFacultiesList = new ArrayList<>();
    private List<TheDepartments> theDepartmentsList = new ArrayList<>();
    private List<TheSpinnerCourses> theSpinnerCoursesList = new ArrayList<>();
    // The lists observed for the latest choices; the one before is let go on a new choice
    private LiveData<List<TheFaculties>> observableFacultiesList;
    private LiveData<List<TheDepartments>> observableDepartmentsList;
    private LiveData<List<TheSpinnerCourses>> observableSpinnerCoursesList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Paper.init must run before manipulateSpinners, because that method reads the saved
        // choices from Paper.book().
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_activation);

        sColleges = findViewById(R.id.sColleges);
        sFaculties = findViewById(R.id.sFaculties);
        sDepartments = findViewById(R.id.sDepartments);
        sYears = findViewById(R.id.sYears);
        sCourses = findViewById(R.id.sCourses);
        ivActivationQr = findViewById(R.id.ivActivationQr);
        pbLoading = findViewById(R.id.pbLoading);

        // Final Definitions
        Paper.init(this);
        // The adapters must be attached before the listeners are set, since the listeners read the
        // lists that those adapters display.
        manipulateSpinners();
        customSetListeners();
    }

    /**
     * This method populates the PREDEFINED information inside the Spinners and their Adapters
     */
    private void manipulateSpinners() {
        // Getting the Chosen IDs
        chosenCollegeID = Paper.book().read("ChosenCollegeID", 0);
        chosenFacultyID = Paper.book().read("ChosenFacultyID", 0);
        chosenDepartmentID = Paper.book().read("ChosenDepartmentID", 0);
        chosenYearsCount = Paper.book().read("ChosenYearsCount", "null");
        chosenYear = Paper.book().read("ChosenYear", "null");

        viewModelTheColleges = ViewModelProviders.of(this).get(ViewModelTheColleges.class);
        viewModelTheFaculties = ViewModelProviders.of(this).get(ViewModelTheFaculties.class);
        viewModelTheDepartments = ViewModelProviders.of(this).get(ViewModelTheDepartments.class);
        viewModelTheSpinnerCourses = ViewModelProviders.of(this).get(ViewModelTheSpinnerCourses.class);

        // All four downloads are started with whatever was saved, the defaults included; the
        // observers below receive the results through LiveData.
        viewModelTheColleges.download(MainActivity.deviceID);
        viewModelTheFaculties.download(MainActivity.deviceID, chosenCollegeID);
        viewModelTheDepartments.download(MainActivity.deviceID, chosenFacultyID);
        viewModelTheSpinnerCourses.download(MainActivity.deviceID, chosenDepartmentID,
                chosenYear);

        // A saved year means the whole chain is already fixed, so every picker spinner is hidden
        // and only the course spinner is filled.
        if (chosenYear.equals("null"))
        {
            // There is no chosenYear yet
            if (chosenDepartmentID == 0) {
                // There is no chosenDepartment yet
                if (chosenFacultyID == 0) {
                    // There is no chosenFaculty yet
                    if (chosenCollegeID == 0) {
                        // There is no chosenCollege yet
                        viewModelTheColleges.getTheColleges().observe(this,
                                new Observer<List<TheColleges>>() {
                            @Override
                            public void onChanged(@Nullable List<TheColleges> theColleges) {
                                adapterSpinnerTheColleges.setData(theColleges);
                                theCollegesList = theColleges;
                            }
                        });
                        adapterSpinnerTheColleges = new AdapterSpinnerTheColleges(this,
                                theCollegesList);
                        sColleges.setAdapter(adapterSpinnerTheColleges);
                    } else {
                        // A saved college hides its spinner, but the faculty list below is still
                        // loaded for that college ID.
                        sColleges.setVisibility(View.GONE);
                    }

                    // Kept in a local variable so the observer can remove itself. The startup
                    // faculty list is taken once, and later reloads go through
                    // fillFacultiesSpinner and its observableFacultiesList field.
                    LiveData observableFaculties = viewModelTheFaculties.getTheFacultiesListByParentID
                            (chosenCollegeID);
                    observableFaculties.observe(this,
                            new Observer<List<TheFaculties>>() {
                        @Override
                        public void onChanged(@Nullable List<TheFaculties> theFaculties) {
                            adapterSpinnerTheFaculties.setData(theFaculties);
                            theFacultiesList = theFaculties;
                            // Detaching after the first delivery stops this startup query from
                            // later overwriting a list that fillFacultiesSpinner loaded for a
                            // newer college.
                            observableFaculties.removeObserver(this);
                        }
                    });
                    adapterSpinnerTheFaculties = new AdapterSpinnerTheFaculties(this,
                            theFacultiesList);
                    sFaculties.setAdapter(adapterSpinnerTheFaculties);
                } else {
                    sColleges.setVisibility(View.GONE);
                    sFaculties.setVisibility(View.GONE);
                }

                // Same one-shot pattern as the faculties: it loads the departments for the saved
                // faculty ID, or for 0 when no faculty is saved.
                LiveData observableDepartments = viewModelTheDepartments
                        .getTheDepartmentsListByParentID(chosenFacultyID);
                observableDepartments.observe(this,
                        new Observer<List<TheDepartments>>() {
                    @Override
                    public void onChanged(@Nullable List<TheDepartments> theDepartments) {
                        adapterSpinnerTheDepartments.setData(theDepartments);
                        theDepartmentsList = theDepartments;
                        observableDepartments.removeObserver(this);
                    }
                });
                adapterSpinnerTheDepartments = new AdapterSpinnerTheDepartments(this,
                        theDepartmentsList);
                sDepartments.setAdapter(adapterSpinnerTheDepartments);

            } else {
                sColleges.setVisibility(View.GONE);
                sFaculties.setVisibility(View.GONE);
                sDepartments.setVisibility(View.GONE);
            }
            // The prompt row is added here and then replaced when fillYearsSpinner clears and
            // rebuilds the list.
            yearsSpinnerList.add("- اختر السنة -");
            yearsArrayAdapter = new ArrayAdapter<>(this, R.layout.custom_spinner, yearsSpinnerList);
            sYears.setAdapter(yearsArrayAdapter);
            // A saved department gives its saved years count to the years spinner.
            fillYearsSpinner();
        } else {
            sColleges.setVisibility(View.GONE);
            sFaculties.setVisibility(View.GONE);
            sDepartments.setVisibility(View.GONE);
            sYears.setVisibility(View.GONE);
        }
        // This is stored in the field, unlike the faculty and department queries, because
        // fillCoursesSpinner removes its observers before it observes a new query. With a saved
        // year this returns the saved courses straight away; otherwise it queries with the "null"
        // year until a year is picked.
        observableSpinnerCoursesList = viewModelTheSpinnerCourses.getTheSpinnerCoursesByParentID(chosenDepartmentID, chosenYear);
        observableSpinnerCoursesList.observe(this, new Observer<List<TheSpinnerCourses>>() {
            @Override
            public void onChanged(@Nullable List<TheSpinnerCourses> theSpinnerCourses) {
                adapterSpinnerTheCourses.setData(theSpinnerCourses);
                theSpinnerCoursesList = theSpinnerCourses;
            }
        });
        adapterSpinnerTheCourses = new AdapterSpinnerTheCourses(this, theSpinnerCoursesList);
        sCourses.setAdapter(adapterSpinnerTheCourses);
    }

    /**
     * This method sets the CUSTOM listeners for the spinners.
     */
    private void customSetListeners() {
        sColleges.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, final int i, long l) {
                // Position 0 is treated as the prompt row and is ignored. This also covers the
                // setSelection(0) calls made by the listeners above it, so resetting a lower
                // spinner never triggers a reload.
                if (i != 0)
                {
                    pbLoading.setVisibility(View.VISIBLE);
                    // Every spinner below the college is put back on its prompt, so a stale
                    // faculty, department, year or course is not kept after the parent changes.
                    sFaculties.setSelection(0);
                    sDepartments.setSelection(0);
                    sYears.setSelection(0);
                    sCourses.setSelection(0);
                    // This relies on theCollegesList having the same order as the adapter's rows,
                    // which holds because each observer updates both with the same list.
                    chosenCollegeID = theCollegesList.get(i).getCollegeID();
                    Paper.book().write("ChosenCollegeID", chosenCollegeID);
                    fillFacultiesSpinner();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });

        // Same steps one level down: it resets the levels below, saves the faculty ID, and loads
        // the departments for that faculty.
        sFaculties.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, final int i, long l) {
                if (i != 0)
                {
                    pbLoading.setVisibility(View.VISIBLE);
                    sDepartments.setSelection(0);
                    sYears.setSelection(0);
                    sCourses.setSelection(0);
                    chosenFacultyID = theFacultiesList.get(i).getFacultyID();
                    Paper.book().write("ChosenFacultyID", chosenFacultyID);
                    fillDepartmentsSpinner();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });

        sDepartments.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, final int i, long l) {

                if (i != 0) {
                    pbLoading.setVisibility(View.VISIBLE);
                    sYears.setSelection(0);
                    sCourses.setSelection(0);
                    // Both the department ID and its years count are saved; the count decides how
                    // many year rows fillYearsSpinner offers, for example "THREE" gives the prompt
                    // plus three years.
                    chosenDepartmentID = theDepartmentsList.get(i).getDepartmentID();
                    chosenYearsCount = theDepartmentsList.get(i).getYearsCount();
                    Paper.book().write("ChosenDepartmentID", chosenDepartmentID);
                    Paper.book().write("ChosenYearsCount", chosenYearsCount);
                    fillYearsSpinner();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });

        sYears.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                if (i != 0) {
                    pbLoading.setVisibility(View.VISIBLE);
                    sCourses.setSelection(0);
                    // Maps the displayed label to the stored year constant, for example position 2
                    // holds the second-year label, which becomes "SECOND". A label that matches no
                    // case leaves chosenYear unchanged.
                    switch (yearsSpinnerList.get(i))
                    {
                        case "السنة الأولى":
                            chosenYear = "FIRST";
                            break;
                        case "السنة الثانية":
                            chosenYear = "SECOND";
                            break;
                        case "السنة الثالثة":
                            chosenYear = "THIRD";
                            break;
                        case "السنة الرابعة":
                            chosenYear = "FOURTH";
                            break;
                        case "السنة الخامسة":
                            chosenYear = "FIFTH";
                            break;
                        case "السنة السادسة":
                            chosenYear = "SIXTH";
                            break;
                    }
                    // The year is saved before the courses reload, so a restart with this value
                    // takes the branch that shows only the course spinner.
                    Paper.book().write("ChosenYear", chosenYear);
                    fillCoursesSpinner();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        sCourses.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, final int i, long l) {
                if (i != 0)
                {
                    // An empty device ID shows a toast instead of a code, because the QR payload
                    // begins with the device ID.
                    if (!MainActivity.deviceID.equals(""))
                    {
                        pbLoading.setVisibility(View.VISIBLE);
                        // The QR bitmap is built off the main thread, and refreshQrCode posts the
                        // result back to the UI thread itself. The course code is read when the
                        // row is picked, so a list replaced before the task runs does not change it.
                        final String spinnerCourseCode = theSpinnerCoursesList.get(i).getSpinnerCourseCode();
                        AsyncTask.execute(new Runnable() {
                            @Override
                            public void run() {
                                refreshQrCode(spinnerCourseCode);
                            }
                        });
                    }
                    else
                    {
                        Toast.makeText(ActivationActivity.this,
                                "يجب إعطاء الصلاحيات الضرورية لعمل التطبيق", Toast.LENGTH_SHORT)
                                .show();
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }

    /**
     * observableSpinnerCoursesList is never null here, since manipulateSpinners always assigns it.
     * Removing its observers first stops the old department and year query from still updating the
     * course adapter.
     */
    private void fillCoursesSpinner() {
        observableSpinnerCoursesList.removeObservers(this);
        observableSpinnerCoursesList = viewModelTheSpinnerCourses.getTheSpinnerCoursesByParentID(chosenDepartmentID, chosenYear);
        observableSpinnerCoursesList.observe(this,
                        new Observer<List<TheSpinnerCourses>>() {
                    @Override
                    public void onChanged(@Nullable List<TheSpinnerCourses> theSpinnerCourses) {
                        adapterSpinnerTheCourses.setData(theSpinnerCourses);
                        theSpinnerCoursesList = theSpinnerCourses;
                        // The progress bar shown by the years listener is hidden only when the new
                        // course list arrives.
                        pbLoading.setVisibility(View.GONE);
                    }
                });
    }

    /**
     * This method fills the years section of the screen
     */
    private void fillYearsSpinner() {
        // The list is cleared and rebuilt on each call, so choosing another department replaces
        // the year rows instead of adding to them.
        yearsSpinnerList.clear();
        yearsSpinnerList.add("- اختر السنة -");
        // A count that matches no case, including the "null" default, leaves only the prompt row.
        switch (chosenYearsCount)
        {
            case "ONE":
                yearsSpinnerList.add("السنة الأولى");
                break;
            case "TWO":
                yearsSpinnerList.add("السنة الأولى");
                yearsSpinnerList.add("السنة الثانية");
                break;
            case "THREE":
                yearsSpinnerList.add("السنة الأولى");
                yearsSpinnerList.add("السنة الثانية");
                yearsSpinnerList.add("السنة الثالثة");
                break;
            case "FOUR":
                yearsSpinnerList.add("السنة الأولى");
                yearsSpinnerList.add("السنة الثانية");
                yearsSpinnerList.add("السنة الثالثة");
                yearsSpinnerList.add("السنة الرابعة");
                break;
            case "FIVE":
                yearsSpinnerList.add("السنة الأولى");
                yearsSpinnerList.add("السنة الثانية");
                yearsSpinnerList.add("السنة الثالثة");
                yearsSpinnerList.add("السنة الرابعة");
                yearsSpinnerList.add("السنة الخامسة");
                break;
            case "SIX":
                yearsSpinnerList.add("السنة الأولى");
                yearsSpinnerList.add("السنة الثانية");
                yearsSpinnerList.add("السنة الثالثة");
                yearsSpinnerList.add("السنة الرابعة");
                yearsSpinnerList.add("السنة الخامسة");
                yearsSpinnerList.add("السنة السادسة");
                break;
        }
        // A new ArrayAdapter is set each time rather than notifying the old one. The progress bar
        // is hidden at once because no loading is involved.
        yearsArrayAdapter = new ArrayAdapter<>(ActivationActivity.this,
                R.layout.custom_spinner,
                yearsSpinnerList);
        sYears.setAdapter(yearsArrayAdapter);
        pbLoading.setVisibility(View.GONE);
    }

    /**
     * This method fills the DepartmentsSpinner
     */
    private void fillDepartmentsSpinner() {
        // The field is null until the first faculty pick, because the startup department query
        // uses a local variable that has already detached itself.
        if (observableDepartmentsList != null) {
            observableDepartmentsList.removeObservers(ActivationActivity.this);
        }
        // Observing the query for the new faculty ID replaces the old one; the progress bar shown
        // by the faculty listener is hidden in onChanged.
        observableDepartmentsList = viewModelTheDepartments.getTheDepartmentsListByParentID(chosenFacultyID);
        observableDepartmentsList.observe(ActivationActivity.this,
                        new Observer<List<TheDepartments>>() {
                    @Override
                    public void onChanged(@Nullable List<TheDepartments> theDepartments) {
                        adapterSpinnerTheDepartments.setData(theDepartments);
                        theDepartmentsList = theDepartments;
                        pbLoading.setVisibility(View.GONE);
                    }
                });
    }

    /**
     * This method fills the FacultiesSpinner
     */
    private void fillFacultiesSpinner() {
        // Same swap as fillDepartmentsSpinner, keyed on chosenCollegeID; only the newest college's
        // faculties update the adapter and theFacultiesList.
        if (observableFacultiesList != null) {
            observableFacultiesList.removeObservers(ActivationActivity.this);
        }
        observableFacultiesList = viewModelTheFaculties.getTheFacultiesListByParentID(chosenCollegeID);
        observableFacultiesList.observe(ActivationActivity.this,
                        new Observer<List<TheFaculties>>() {
                    @Override
                    public void onChanged(@Nullable List<TheFaculties> theFaculties) {
                        adapterSpinnerTheFaculties.setData(theFaculties);
                        theFacultiesList = theFaculties;
                        pbLoading.setVisibility(View.GONE);
                    }
                });
    }

    /**
     * This method refreshes the QrCode
     */
    void refreshQrCode(String spinnerCourseCode) {
        Bitmap bitmap;
        try
        {
            // The payload is the device ID and course code joined by a comma, for example device
            // "abc" and course "CS101" give "abc,CS101".
            final String TO_ENCODE = MainActivity.deviceID + "," + spinnerCourseCode;
            MultiFormatWriter multiFormatWriter = new MultiFormatWriter();
            Map<EncodeHintType, Object> hints = new EnumMap<>(EncodeHintType.class);
            hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
            // A one-module quiet zone, the lowest error-correction level and UTF-8 text are passed
            // as hints to the encoder.
            hints.put(EncodeHintType.MARGIN, 1);
            hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.L);
            BitMatrix bitMatrix = multiFormatWriter.encode
                    (TO_ENCODE, BarcodeFormat.QR_CODE, 200, 200, hints);
            // The real size is read back from the matrix rather than assumed to be the 200 by 200
            // that was requested.
            int width = bitMatrix.getWidth();
            int height = bitMatrix.getHeight();
            bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);

            // Each module is copied pixel by pixel: set modules become colorBlack and the others
            // colorWhite, both looked up from the app's colour resources.
            for (int x = 0 ; x < width ; ++ x) {
                for (int y = 0 ; y < height ; ++ y) {
                    bitmap.setPixel(x, y, bitMatrix.get(x, y) ?
                            getResources().getColor(R.color.colorBlack) :
                            getResources().getColor(R.color.colorWhite));
                }
            }

            // A final copy is needed so the anonymous Runnable can capture the finished bitmap.
            final Bitmap finalBmp = bitmap;
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ivActivationQr.setImageBitmap(finalBmp);
                    pbLoading.setVisibility(View.GONE);
                }
            });
        }
        catch(WriterException e)
        {
            // On an encoding failure the stack trace is printed and the ImageView keeps its
            // previous image.
            e.printStackTrace();
        }
    }

    /**
     * This method shall RESET the selection made by the student.
     * @param view the image that triggered the reset of the selection
     */
    public void ivResetSelectionsOnClick(View view) {
        // Writes the same defaults that manipulateSpinners falls back to, so the restarted screen
        // shows every spinner from the college level down.
        Paper.book().write("ChosenCollegeID", 0);
        Paper.book().write("ChosenFacultyID", 0);
        Paper.book().write("ChosenDepartmentID", 0);
        Paper.book().write("ChosenYearsCount", "null");
        Paper.book().write("ChosenYear", "null");
        // finish followed by startActivity gives a fresh instance whose onCreate re-runs the whole
        // setup with the cleared choices.
        finish();
        startActivity(new Intent(this, ActivationActivity.class));
    }
}
