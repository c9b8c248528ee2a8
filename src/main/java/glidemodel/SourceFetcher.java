package glidemodel;

import com.bumptech.glide.load.DataSource;

/**
 * Fetches a model's data and says where that data comes from.
 */
public interface SourceFetcher {

    DataSource dataSource();
}
