package fontcontract;

import android.net.Uri;

import androidx.core.provider.FontsContractCompat;

/**
 * A fetched font (FontsContractCompat.FontInfo) whose result code and file URI read as fields.
 */
public class FontInfo extends FontsContractCompat.FontInfo {
    public final int resultCode;
    public final Uri uri;

    public FontInfo(Uri uri, int ttcIndex, int weight, boolean italic, int resultCode) {
        super(uri, ttcIndex, weight, italic, resultCode);
        this.resultCode = resultCode;
        this.uri = uri;
    }
}
