package load;

/**
 * What a load fetched: its data type.
 */
public class LoadData {

    public int type;
}
