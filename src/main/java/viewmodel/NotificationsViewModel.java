package viewmodel;

import androidx.lifecycle.ViewModel;

/** The Notifications screen's ViewModel: NotificationsFragment asks for it and keeps no state in it. */
public class NotificationsViewModel extends ViewModel {
}
