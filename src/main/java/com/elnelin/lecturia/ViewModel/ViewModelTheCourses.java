/*
 * Exposes course records to the UI, forwarding insert, delete and download calls to a repository
 * built from the Application.
 */
package com.elnelin.lecturia.ViewModel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import com.elnelin.lecturia.Models.Entities.TheCourses;
import com.elnelin.lecturia.Repositories.RepositoryTheCourses;

import java.util.List;

public class ViewModelTheCourses extends AndroidViewModel {

    private RepositoryTheCourses repositoryTheCourses;
    private LiveData<List<TheCourses>> theCourseList;

    public ViewModelTheCourses(@NonNull Application application) {
        super(application);
        repositoryTheCourses = new RepositoryTheCourses(application);
        // The list is fetched once here, so every getTheCourses call returns this same LiveData
        // instance for the ViewModel's lifetime.
        theCourseList = repositoryTheCourses.getTheCourses();
    }


    public void insert(TheCourses theCourses){
        repositoryTheCourses.insert(theCourses);
    }

    public void delete(TheCourses theCourses){
        repositoryTheCourses.delete(theCourses);
    }

    /**
     * The device ID reaches the repository unchanged, with no null check here.
     */
    public void download(String deviceID) {
        repositoryTheCourses.download(deviceID);
    }

    public LiveData<List<TheCourses>> getTheCourses() {
        return theCourseList;
    }
}
