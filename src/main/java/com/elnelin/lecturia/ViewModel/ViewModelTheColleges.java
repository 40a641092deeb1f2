/*
 * Exposes college records to the UI by forwarding insert, delete and download calls to a
 * repository built from the Application, and returning its LiveData list of colleges.
 */
package com.elnelin.lecturia.ViewModel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import com.elnelin.lecturia.Models.Entities.TheColleges;
import com.elnelin.lecturia.Repositories.RepositoryTheColleges;

import java.util.List;

public class ViewModelTheColleges extends AndroidViewModel {

    private RepositoryTheColleges repositoryTheColleges;
    private LiveData<List<TheColleges>> theCollegesList;

    public ViewModelTheColleges(@NonNull Application application) {
        super(application);
        repositoryTheColleges = new RepositoryTheColleges(application);
    }


    public void insert(TheColleges theColleges){
        repositoryTheColleges.insert(theColleges);
    }

    public void delete(TheColleges theColleges){
        repositoryTheColleges.delete(theColleges);
    }

    public void download(String deviceID) {
        repositoryTheColleges.download(deviceID);
    }

    public LiveData<List<TheColleges>> getTheColleges() {

        // The repository is asked again on every call and the field is overwritten, so callers
        // should keep the returned LiveData rather than call again per update.
        theCollegesList = repositoryTheColleges.getTheColleges();

        return theCollegesList;
    }
}
