package component;

import databinding.FragmentTvEventsBinding;

/**
 * Creates the instance a component provides, from the container it is registered in.
 */
public interface InstanceFactory {
    Object create(FragmentTvEventsBinding container);
}
