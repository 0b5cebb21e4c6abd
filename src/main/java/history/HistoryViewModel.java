package history;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.MutableLiveData;

public class HistoryViewModel extends ViewModel {

    public HistoryViewModel() {
        // Like DashboardViewModel: the object built here is kept in no field.
        new MutableLiveData<String>().setValue("This is history fragment");
    }
}
