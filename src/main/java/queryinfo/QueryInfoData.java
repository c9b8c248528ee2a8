package queryinfo;

/**
 * The signals gathered for a SCAR ad request.
 */
public class QueryInfoData {
}
