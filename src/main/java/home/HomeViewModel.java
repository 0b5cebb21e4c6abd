package home;

import androidx.lifecycle.ViewModel;

/** The Home screen's ViewModel: HomeFragment asks for it and keeps no state in it. */
public class HomeViewModel extends ViewModel {
}
