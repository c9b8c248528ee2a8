package selection;

/**
 * The selected index of a list.
 */
public final class SelectionState {
    public int selectedIndex;

    public SelectionState(int selectedIndex) {
        this.selectedIndex = selectedIndex;
    }

    public void select(int index) {
        selectedIndex = index;
    }
}
