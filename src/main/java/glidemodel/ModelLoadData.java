package glidemodel;

import com.bumptech.glide.load.Key;

/**
 * What a model loader offers for one model: the key of its source and the fetcher of its data.
 */
public class ModelLoadData {
    public final Key sourceKey;
    public final SourceFetcher fetcher;

    public ModelLoadData(Key sourceKey, SourceFetcher fetcher) {
        this.sourceKey = sourceKey;
        this.fetcher = fetcher;
    }
}
