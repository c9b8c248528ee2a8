package parsers;

import android.net.Uri;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

import upstream.ParsingLoadable;
import util.TimeUtil;

/**
 * A parser picked by an index. Index 19 reads an xs:dateTime from the first line of a server
 * response and gives it in milliseconds since the epoch.
 */
public final class IndexedParser implements ParsingLoadable.Parser {
    public final int index;

    public IndexedParser(int index) {
        this.index = index;
    }

    @Override
    public Long parse(Uri uri, InputStream inputStream) throws IOException {
        String firstLine = new BufferedReader(new InputStreamReader(inputStream, StandardCharsets.UTF_8)).readLine();
        return TimeUtil.parseXsDateTime(firstLine);
    }
}
