package app.ui;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.s_2;

public class DashboardViewModel extends ViewModel {

    public DashboardViewModel() {
        // The object built here is kept in no field.
        new s_2<String>().h("This is dashboard fragment");
    }
}
