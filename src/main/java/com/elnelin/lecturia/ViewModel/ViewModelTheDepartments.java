package com.elnelin.lecturia.ViewModel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import com.elnelin.lecturia.Models.Entities.TheDepartments;
import com.elnelin.lecturia.Repositories.RepositoryTheDepartments;

import java.util.List;

public class ViewModelTheDepartments extends AndroidViewModel {

    private RepositoryTheDepartments repositoryTheDepartments;
    private LiveData<List<TheDepartments>> theDepartmentsList;

    public ViewModelTheDepartments(@NonNull Application application) {
        super(application);
        repositoryTheDepartments = new RepositoryTheDepartments(application);
    }


    public void insert(TheDepartments theDepartments){
        repositoryTheDepartments.insert(theDepartments);
    }

    public void delete(TheDepartments theDepartments){
        repositoryTheDepartments.delete(theDepartments);
    }

    /**
     * Both arguments reach the repository unchanged. The device ID and parent faculty ID are not
     * checked for null or range here.
     */
    public void download(String deviceID, int parentFacultyID) {
        repositoryTheDepartments.download(deviceID, parentFacultyID);
    }

    /**
     * parentFacultyID is used as the parent key. Each call replaces the field, so the field only
     * reflects the most recently requested parent.
     */
    public LiveData<List<TheDepartments>> getTheDepartmentsListByParentID(int parentFacultyID) {

        theDepartmentsList = repositoryTheDepartments.getTheDepartmentsListByParentID(parentFacultyID);

        return theDepartmentsList;
    }
}
