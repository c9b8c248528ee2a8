package glidejob;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import glidemodel.ModelLoadData;
import glidemodel.SourceFetcher;

/**
 * Fetches a model's source data for a decode job: the load it is on, the data it parked for the
 * cache and the job it reports to.
 */
public class SourceGen {
    public Helper helper;
    public Callback callback;
    public volatile ModelLoadData loadData;
    public Object dataToCache;
    public Key originalKey;

    /** What the job was asked for: its cache strategy. */
    public static class Helper {
        public DiskCacheStrategy cacheStrategy;
    }

    /** The decode job, told when fetched data is ready or failed. */
    public interface Callback {

        /** Run the job again; 2 is on the source executor. */
        void reschedule(int reason);

        void onDataFetcherReady(Key sourceKey, Object data, SourceFetcher fetcher, DataSource dataSource, Key attemptedKey);

        void onDataFetcherFailed(Key attemptedKey, Exception error, SourceFetcher fetcher, DataSource dataSource);
    }
}
