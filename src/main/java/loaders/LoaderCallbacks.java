package loaders;

import androidx.loader.app.LoaderManager;

/**
 * The callbacks of a loader whose results are of any type.
 */
public interface LoaderCallbacks extends LoaderManager.LoaderCallbacks<Object> {
}
