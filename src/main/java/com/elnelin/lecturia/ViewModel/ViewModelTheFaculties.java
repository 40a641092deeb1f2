package com.elnelin.lecturia.ViewModel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import com.elnelin.lecturia.Models.Entities.TheFaculties;
import com.elnelin.lecturia.Repositories.RepositoryTheFaculties;

import java.util.List;

public class ViewModelTheFaculties extends AndroidViewModel {

    private RepositoryTheFaculties repositoryTheFaculties;
    private LiveData<List<TheFaculties>> theFacultiesList;

    public ViewModelTheFaculties(@NonNull Application application) {
        super(application);
        repositoryTheFaculties = new RepositoryTheFaculties(application);
    }


    public void insert(TheFaculties theFaculties){
        repositoryTheFaculties.insert(theFaculties);
    }

    public void delete(TheFaculties theFaculties){
        repositoryTheFaculties.delete(theFaculties);
    }

    /**
     * The device ID and parent college ID reach the repository unchanged. No null or range check
     * happens here.
     */
    public void download(String deviceID, int parentCollegeID) {
        repositoryTheFaculties.download(deviceID, parentCollegeID);
    }

    /**
     * parentCollegeID is the parent key for the lookup. The field is overwritten on each call, so
     * it tracks only the last requested parent.
     */
    public LiveData<List<TheFaculties>> getTheFacultiesListByParentID(int parentCollegeID) {

        theFacultiesList = repositoryTheFaculties.getTheFacultiesListByParentID(parentCollegeID);

        return theFacultiesList;
    }
}
