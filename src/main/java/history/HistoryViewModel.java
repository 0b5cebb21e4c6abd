package history;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.s_2;

public class HistoryViewModel extends ViewModel {

    public HistoryViewModel() {
        // Like DashboardViewModel: the object built here is kept in no field.
        new s_2<String>().h("This is history fragment");
    }
}
