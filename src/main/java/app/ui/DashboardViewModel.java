/*
 * Keeps no fields; the constructor only sets a MutableLiveData's text.
 */
package app.ui;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.MutableLiveData;

public class DashboardViewModel extends ViewModel {

    public DashboardViewModel() {
        new MutableLiveData<String>().setValue("This is dashboard fragment");
    }
}
