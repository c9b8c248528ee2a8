package ib;

import navigation.ItemSelectedListener;

/**
 * The listener the phone's bottom navigation is given.
 */
public interface BottomNavigationListener extends ItemSelectedListener {
}
