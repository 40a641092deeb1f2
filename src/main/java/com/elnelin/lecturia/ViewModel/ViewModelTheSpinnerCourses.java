package com.elnelin.lecturia.ViewModel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import com.elnelin.lecturia.Models.Entities.TheSpinnerCourses;
import com.elnelin.lecturia.Repositories.RepositoryTheSpinnerCourses;

import java.util.List;

public class ViewModelTheSpinnerCourses extends AndroidViewModel {

    private RepositoryTheSpinnerCourses repositoryTheSpinnerCourses;
    private LiveData<List<TheSpinnerCourses>> theSpinnerCoursesList;

    public ViewModelTheSpinnerCourses(@NonNull Application application) {
        super(application);
        repositoryTheSpinnerCourses = new RepositoryTheSpinnerCourses(application);
    }


    public void insert(TheSpinnerCourses theSpinnerCourses){
        repositoryTheSpinnerCourses.insert(theSpinnerCourses);
    }

    public void delete(TheSpinnerCourses theSpinnerCourses){
        repositoryTheSpinnerCourses.delete(theSpinnerCourses);
    }

    /**
     * The device ID, parent department ID and parent year reach the repository unchanged. Nothing
     * here checks them for null or empty values.
     */
    public void download(String deviceID, int parentDepartmentID, String parentYear) {
        repositoryTheSpinnerCourses.download(deviceID, parentDepartmentID, parentYear);
    }

    /**
     * Both parentDepartmentID and parentYear go to the repository lookup, not the ID alone. Each
     * call overwrites the field with the newest result, so hold on to the returned LiveData.
     */
    public LiveData<List<TheSpinnerCourses>> getTheSpinnerCoursesByParentID(int parentDepartmentID, String parentYear) {

        theSpinnerCoursesList = repositoryTheSpinnerCourses.getTheSpinnerCoursesByParentID(parentDepartmentID, parentYear);

        return theSpinnerCoursesList;
    }
}
