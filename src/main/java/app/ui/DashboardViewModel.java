package app.ui;

import androidx.lifecycle.b0_2;
import androidx.lifecycle.s_2;

public class DashboardViewModel extends b0_2 {

    public DashboardViewModel() {
        // The object built here is kept in no field.
        new s_2<String>().h("This is dashboard fragment");
    }
}
