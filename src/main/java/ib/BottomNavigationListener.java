package ib;

import navigation.ItemSelectedListener;

/**
 * The listener the phone's bottom navigation is given.
 */
public interface n_2 extends ItemSelectedListener {
}
