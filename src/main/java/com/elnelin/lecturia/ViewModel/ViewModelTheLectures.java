package com.elnelin.lecturia.ViewModel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import com.elnelin.lecturia.Models.Entities.TheLectures;
import com.elnelin.lecturia.Repositories.RepositoryTheLectures;

import java.util.List;

public class ViewModelTheLectures extends AndroidViewModel {

    private RepositoryTheLectures repositoryTheLectures;
    private LiveData<List<TheLectures>> theLecturesList;

    public ViewModelTheLectures(@NonNull Application application) {
        super(application);
        repositoryTheLectures = new RepositoryTheLectures(application);
    }


    public void insert(TheLectures theLectures){
        repositoryTheLectures.insert(theLectures);
    }

    public void delete(TheLectures theLectures){
        repositoryTheLectures.delete(theLectures);
    }


    /**
     * deviceID and courseCode reach the repository as given. A null or empty course code is not
     * rejected here.
     */
    public void download(String deviceID, String courseCode) {
        repositoryTheLectures.download(deviceID, courseCode);
    }

    /**
     * parentCourseID is used as the parent key. Each call overwrites the field, so keep the
     * returned LiveData instead of calling again per update.
     */
    public LiveData<List<TheLectures>> getTheLecturesByParentId(int parentCourseID) {

        theLecturesList = repositoryTheLectures.getTheLecturesByParentId(parentCourseID);

        return theLecturesList;
    }
}
