package scheduling;

/**
 * Plans uploads; keeps the store whose drop counts go with each metrics upload.
 */
public class UploadScheduler {
    public Object metricsStore;
}
