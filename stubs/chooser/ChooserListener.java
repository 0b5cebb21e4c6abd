// Stand-in for a share chooser's listener: told what the user picked.
package chooser;

public interface ChooserListener {
    void onChooserResult(ChooserResult res);
}
